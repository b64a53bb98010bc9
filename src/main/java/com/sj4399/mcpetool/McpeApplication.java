/*
 * Sets up the process when Android creates the application object. It stores itself in a static
 * field, initializes DBFlow, installs LeakCanary, then starts the download, analytics, login and
 * emoji singletons and hands the launcher Utils the application context. The static accessors read
 * what onCreate stored, so they must not be called before it runs. exitApp finishes the tracked
 * activities and kills the process.
 */
package com.sj4399.mcpetool;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sj4399.comm.library.base.ActivityStack;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.core.download.DownloadManager;
import com.sj4399.mcpetool.core.emoji.EmojiManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;
import com.sj4399.mcpetool.sdk.AnalyticsProvider;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class McpeApplication extends MultiDexApplication {

    private static McpeApplication instance;
    public static long startTime = 0;

    public static McpeApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Throws ClassCastException if the application object is not a McpeApplication, and
        // returns null until onCreate has run initRefWatcher.
        McpeApplication application = (McpeApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    private RefWatcher refWatcher;

    public static Context getAppContext() {
        // instance is null before onCreate, so calling this earlier throws NullPointerException.
        return McpeApplication.instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so any later step that reaches getInstance or getAppContext already finds
        // this object.
        instance = this;

        FlowManager.init(new FlowConfig.Builder(this).build());

        initRefWatcher();

        initComponents();

        Utils.setContext(this.getApplicationContext());
    }

    private void initComponents() {
        DownloadManager.getInstance().init(this.getApplicationContext());
        AnalyticsProvider.getInstance().init();
        LoginServiceProvider.getInstance().init(this.getApplicationContext());
        EmojiManager.getInstance().loadEmojis();
        TimeFormatUtils.refreshTimestamp();
    }

    private void initRefWatcher() {
        // Passes false, so LeakCanary is always installed here; a subclass can override
        // createRefWatcher to change that.
        refWatcher = createRefWatcher(false);
    }

    protected RefWatcher createRefWatcher(boolean debug) {
        return debug ? RefWatcher.DISABLED : LeakCanary.install(this);
    }


    public static void exitApp() {
        ActivityStack.getInstance().finishAll();
        System.gc();
        // Ends the process at once, so no code after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
