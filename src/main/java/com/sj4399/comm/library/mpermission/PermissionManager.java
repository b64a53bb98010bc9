/*
 * Asks for missing runtime permissions on behalf of an activity. requestPermissions compares the
 * permissions the manifest declares with those granted. With none missing it calls onGranted at
 * once; below Android 6.0 it reports each missing one through onDenied without asking. Otherwise
 * it adds a headless RequestFragment carrying the list and the callback, which asks the system
 * when created, forwards the answer and then removes itself.
 */
package com.sj4399.comm.library.mpermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. requestPermissions asks for every permission the app's manifest declares
 * that is not granted yet; a headless fragment receives the answer for the callback.
 */
public class PermissionManager {
    private static final String FRAGMENT_TAG = "mpermission_request";
    /**
     * Marks answers meant for this fragment; results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x4d50;
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        // A package that declares no permissions, or one not found, gives an empty list, so the
        // callback gets onGranted.
        for (String permission : declaredPermissions(activity)) {
            if (!hasPermission(activity, permission)) missing.add(permission);
        }
        // Runtime requests need API 23 (M). Before it, missing permissions are reported denied
        // without a prompt: two missing on API 22 give two onDenied calls and no onGranted.
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (missing.isEmpty()) {
                callback.onGranted();
            } else {
                for (String permission : missing) callback.onDenied(permission);
            }
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[missing.size()]);
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state; the fragment has no view, only a tag.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private static String[] declaredPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null ? new String[0] : info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }

    /**
     * Asks once when added, hands the answer to the callback and removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set directly before the fragment is added, not kept in its arguments, so a fragment
         * re-created by the system has both null.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            // An empty result counts as a refusal of every permission this fragment asked for, and
            // onGranted then never runs.
            boolean allGranted = grantResults.length > 0;
            if (!allGranted && callback != null) {
                for (String permission : this.permissions) callback.onDenied(permission);
            }
            // Each result not granted clears allGranted and reports that permission: results
            // {granted, denied} give one onDenied and no onGranted.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    if (callback != null) callback.onDenied(permissions[i]);
                }
            }
            if (allGranted && callback != null) callback.onGranted();
            // Removing itself ends the request, so the fragment does not stay in the activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
