package com.sj4399.comm.library.mpermission;

/**
 * The answer to a permission request: onGranted when every permission asked for was granted,
 * otherwise onDenied once for each one refused.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
