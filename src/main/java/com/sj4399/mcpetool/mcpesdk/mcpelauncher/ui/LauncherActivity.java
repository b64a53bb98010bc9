package com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.McVersion;

/**
 * Started with the extra "package_name" of the installed game (MinecraftPackages.launchGame has
 * checked that its version is supported). Records that version and starts the game; a package
 * that is gone starts nothing.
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
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        finish();
    }
}
