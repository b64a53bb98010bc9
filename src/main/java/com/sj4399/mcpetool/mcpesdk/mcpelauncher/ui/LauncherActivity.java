package com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.McVersion;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.IOException;

/**
 * Started with the extra "package_name" of the installed game (MinecraftPackages.launchGame has
 * checked that its version is supported). Records that version, hands the game the scripts of the
 * local js folder as they are switched (detail screens and the local Scripts tab) and starts the
 * game; a package that is gone starts nothing.
 */
public class LauncherActivity extends Activity {

    public static final String EXTRA_PACKAGE_NAME = "package_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            McVersion.genVersionInfo(info.versionCode);
            File[] scripts = new File(StoragePaths.Dirs.jsDir).listFiles();
            for (File script : scripts == null ? new File[0] : scripts) {
                try {
                    ScriptManager.setEnabled(script, (Boolean) PreferenceUtils.get(this, script.getName(), false, "pref_local_js_state"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        finish();
    }
}
