/*
 * Opens the picker through static state, so only one request is tracked at a time: each open call
 * records the config, request code and callback, then starts PhotoSelectActivity with the mode in
 * its intent. The activity reads the config back through getFunctionConfig and ends by calling
 * deliverSuccess or deliverFailure, which pass the saved request code to the callback and then
 * drop it.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.content.Intent;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Opens the photo picker (one photo, several photos, or straight to the camera) and reports the
 * photos picked, or a failure, to the caller's callback with its request code. init must have
 * given a CoreConfig first.
 */
public class GalleryFinal {
    static final int MODE_SINGLE = 1;
    static final int MODE_MULTI = 2;
    static final int MODE_CAMERA = 3;

    /**
     * Set by init; until then, and whenever it has no image loader, every open call fails at once.
     */
    private static CoreConfig coreConfig;
    private static FunctionConfig currentConfig;
    private static int currentRequestCode;
    /**
     * Cleared after one delivery, so a request reports at most one result; a later open replaces
     * it.
     */
    private static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    static FunctionConfig getFunctionConfig() {
        return currentConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, defaultConfig(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_SINGLE, requestCode, config, callback);
    }

    /**
     * Copies the app-wide defaults except the maximum, which comes from maxSize, and the starting
     * selection, which is left empty.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        FunctionConfig defaults = defaultConfig();
        openGalleryMuti(requestCode, new FunctionConfig.Builder().setMutiSelectMaxSize(maxSize)
                .setEnableCamera(defaults.isCamera()).setEnableEdit(defaults.isEditPhoto())
                .setEnableRotate(defaults.isRotate()).setEnableCrop(defaults.isCrop())
                .setCropSquare(defaults.isCropSquare()).setForceCrop(defaults.isForceCrop())
                .setCropWidth(defaults.getCropWidth()).setCropHeight(defaults.getCropHeight()).build(), callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_MULTI, requestCode, config, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, defaultConfig(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(MODE_CAMERA, requestCode, config, callback);
    }

    private static FunctionConfig defaultConfig() {
        // Without an app-wide function config the builder defaults apply: up to nine photos, no
        // camera cell and no crop.
        if (coreConfig != null && coreConfig.getFunctionConfig() != null) return coreConfig.getFunctionConfig();
        return new FunctionConfig.Builder().build();
    }

    private static void open(int mode, int requestCode, FunctionConfig config, OnHanlderResultCallback resultCallback) {
        // Reports the failure straight to the given callback, since the stored callback and
        // request code have not been replaced yet.
        if (coreConfig == null || coreConfig.getImageLoader() == null) {
            if (resultCallback != null) resultCallback.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            return;
        }
        currentConfig = config;
        currentRequestCode = requestCode;
        callback = resultCallback;
        Intent intent = new Intent(coreConfig.getContext(), PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MODE, mode);
        // The stored context is the application context, and Android requires this flag to start
        // an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    static void deliverSuccess(List<PhotoInfo> photos) {
        if (callback != null) callback.onHanlderSuccess(currentRequestCode, photos);
        callback = null;
    }

    static void deliverFailure(String message) {
        if (callback != null) callback.onHanlderFailure(currentRequestCode, message);
        callback = null;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
