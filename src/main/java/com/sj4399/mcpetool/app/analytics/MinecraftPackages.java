/*
 * Finds installed game packages and starts the game. getNonSystemPackages narrows the installed
 * list to non-system apps; getMinecraftPackages keeps those whose package name matches the game
 * pattern and sorts them by name in descending order. Most other helpers build on that list, and
 * getMinecraftPackage takes its first entry as the package to use. launchGame first applies the
 * stored skin through SkinManager, then opens LauncherActivity when the float preference is on and
 * a supported version is installed, otherwise starts the package's launch intent, and shows a
 * download dialog when no package is found.
 */
package com.sj4399.mcpetool.app.analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.McVersion;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui.LauncherActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Extends AppUtils to reach isAppInstalled.
 */
public class MinecraftPackages extends AppUtils {

    public static boolean isMinecraftInstalled() {
        // Checks only the exact base package name, whereas getMinecraftPackages also accepts names
        // with numeric suffixes.
        return isAppInstalled(McpeApplication.getAppContext(), "com.mojang.minecraftpe");
    }

    public static PackageInfo getMinecraftPackage() {
        List<PackageInfo> l = getMinecraftPackages();
        // Takes the first entry of the descending sort, so if both the base name and the base name
        // plus 2 are installed, the suffixed one wins.
        return l.size() > 0 ? l.get(0) : null;
    }

    public final static boolean isMinecraftPackageName(String name)
    {
        // find with only an end anchor accepts any name that ends with the pattern plus optional
        // digits; the pattern is compiled again on every call.
        return Pattern.compile("com.mojang.minecraftpe\\d*$").matcher(name).find();
    }

    public static List<PackageInfo> getMinecraftPackages() {
        final List<PackageInfo> minecraftPackages = new ArrayList<>();
        for (PackageInfo pi : getNonSystemPackages()) {
            if (isMinecraftPackageName(pi.packageName)) {
                minecraftPackages.add(pi);
            }
        }
        Collections.sort(minecraftPackages, new Comparator<PackageInfo>() {

            @Override
            public int compare(PackageInfo lhs, PackageInfo rhs) {
                return compareByPackageNameDesc(lhs, rhs);
            }

            public int compareByPackageNameDesc(PackageInfo lhs, PackageInfo rhs) {
                // The negated compareTo gives descending lexicographic order, not numeric order,
                // so a name ending in 2 comes before one ending in 10.
                return -lhs.packageName.compareTo(rhs.packageName);
            }
        });
        return minecraftPackages;
    }

    public static List<PackageInfo> getNonSystemPackages() {
        List<PackageInfo> list = McpeApplication.getAppContext().getPackageManager().getInstalledPackages(0);
        List<PackageInfo> nonSystemPackages = new ArrayList<PackageInfo>();
        for (PackageInfo pi : list) {
            // Drops every package whose FLAG_SYSTEM bit is set.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0)
                continue;
            nonSystemPackages.add(pi);
        }
        return nonSystemPackages;
    }

    public static void launchPackage(Activity activity, String packageName) {
        // Does nothing if the package is not installed.
        if (isAppInstalled(activity, packageName)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            activity.startActivity(intent);
        }
    }

    public static void killMinecraftProcesses(Context context) {
        List<PackageInfo> minecraftPackages = getMinecraftPackages();
        ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (PackageInfo minecraftPackage : minecraftPackages) {
            // killBackgroundProcesses affects only background processes and needs the
            // KILL_BACKGROUND_PROCESSES permission.
            systemService.killBackgroundProcesses(minecraftPackage.packageName);
        }
    }

    public static String getDeviceModelInfo() {
        StringBuilder sb = new StringBuilder();
        // Produces MANUFACTURER_BRAND_MODEL/RELEASE/, which ends with a trailing slash.
        sb.append(Build.MANUFACTURER).append("_");
        sb.append(Build.BRAND).append("_");
        sb.append(Build.MODEL).append("/");
        sb.append(Build.VERSION.RELEASE).append("/");
        return sb.toString();
    }

    public static void launchGame(Activity context) {
        // The stored skin is copied into place before any launch branch runs, including the one
        // that shows the download dialog.
        SkinManager.create().changePlayerSkin(context, SkinManager.create().getCurrentSkin(context));
        PackageInfo minecraftPackage = getMinecraftPackage();
        if (minecraftPackage != null) {
            AnalyticsEvents.trackOpenMcGame(context);
            // The preference defaults to false, and the LauncherActivity path also needs an
            // installed package whose versionName starts with a supported version.
            if ((Boolean) PreferenceUtils.get(context, "pre_float_enable", false)
                    && MinecraftPackages.hasSupportedVersion()) {
                AnalyticsEvents.trackFloatOpen(context);
                Bundle bundle = new Bundle();
                // Looks the package up again; each call rescans the installed packages.
                PackageInfo packageInfo = MinecraftPackages.getMinecraftPackage();
                if (packageInfo != null) {
                    // Removes any "package:" text and passes the name under the key package_name.
                    bundle.putString("package_name", packageInfo.packageName.replace("package:", ""));
                }
                LogUtils.log("package_name", packageInfo.packageName);
                Intent intent = new Intent(context, LauncherActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                launchPackage(context, minecraftPackage.packageName);
            }
        } else {
            showDownloadDialog(context);
        }
    }

    public static void showDownloadDialog(final Activity context) {
        // The dialog can be cancelled. The positive button opens the version manager, and both
        // buttons dismiss it.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context).setCancelable(true);
        confirmDialog.setPositiveButton(R.string.dlg_download_game_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openMcVersionManager(context);
                confirmDialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        }).setMessage(ResourceUtils.getString(R.string.dlg_download_game_message)).show();
    }

    public static boolean hasMinecraftPackage() {
        return getMinecraftPackage() != null;
    }

    public static boolean hasSupportedVersion() {
        List<PackageInfo> packageInfos = getMinecraftPackages();
        for (PackageInfo packageInfo : packageInfos) {
            for (String supportVersion : McVersion.getSupportVersions()) {
                // Compares versionName prefixes with each supported version; one matching package
                // is enough.
                if (packageInfo.versionName.startsWith(supportVersion)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read once, when the class is loaded.
     */
    public static final Set<String> supportVersions = McVersion.getSupportVersions();
    public static final String[] versionPrefixes = new String[] {"0.10", "0.11"};

    public static boolean hasVersionPrefix() {
        List<PackageInfo> packageInfos = getMinecraftPackages();
        for (PackageInfo packageInfo : packageInfos) {
            for (String versionPrefix : versionPrefixes) {
                if (packageInfo.versionName.startsWith(versionPrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : pkgList) {
            // Scans every package instead of stopping at the first match; a null name always gives
            // false.
            isInstalled |= packageName != null && packageName.equals(pi.packageName);
        }
        return isInstalled;
    }
}
