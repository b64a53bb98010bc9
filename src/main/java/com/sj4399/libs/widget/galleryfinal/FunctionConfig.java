/*
 * Carries the options for one opening of the picker as an immutable, serializable value: the
 * Builder starts from defaults (up to nine photos, every switch off, crop size zero, nothing
 * chosen), each setter overwrites one field and returns the builder for chaining, and build copies
 * the fields across.
 */
package com.sj4399.libs.widget.galleryfinal;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What one opening of the picker allows: how many photos, whether the camera cell shows, which
 * photos start chosen, and the crop of a single pick (its size, square or not). The edit and
 * rotate switches are kept for the editing step, which this picker does not offer.
 */
public class FunctionConfig implements Serializable {
    private final int mutiSelectMaxSize;
    private final boolean enableCamera;
    private final boolean enableEdit;
    private final boolean enableRotate;
    private final boolean enableCrop;
    private final boolean cropSquare;
    private final boolean forceCrop;
    /**
     * Zero, the default, turns cropping off even when enableCrop is set, since the picker crops
     * only when this width is above zero.
     */
    private final int cropWidth;
    /**
     * A height of zero or less makes the crop square at cropWidth, the same as cropSquare.
     */
    private final int cropHeight;
    /**
     * Holds paths rather than PhotoInfo objects, because the picker matches chosen photos by path.
     */
    private final ArrayList<String> selected;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        enableCamera = builder.enableCamera;
        enableEdit = builder.enableEdit;
        enableRotate = builder.enableRotate;
        enableCrop = builder.enableCrop;
        cropSquare = builder.cropSquare;
        forceCrop = builder.forceCrop;
        cropWidth = builder.cropWidth;
        cropHeight = builder.cropHeight;
        selected = builder.selected;
    }

    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public boolean isEditPhoto() {
        return enableEdit;
    }

    public boolean isRotate() {
        return enableRotate;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * Paths of the photos shown as chosen when the picker opens.
     */
    public ArrayList<String> getSelectedList() {
        return selected;
    }

    public static class Builder {
        /**
         * Used when the caller never sets a maximum; multi mode stops adding photos once this many
         * are chosen.
         */
        private int mutiSelectMaxSize = 9;
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableRotate;
        private boolean enableCrop;
        private boolean cropSquare;
        private boolean forceCrop;
        private int cropWidth;
        private int cropHeight;
        private ArrayList<String> selected = new ArrayList<>();

        /**
         * A maximum of zero or less means multi-mode taps can only remove photos, never add them.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            this.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.enableEdit = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            this.enableRotate = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.enableCrop = enable;
            return this;
        }

        /**
         * When true, the crop height setting is ignored and the crop is cropWidth square.
         */
        public Builder setCropSquare(boolean square) {
            this.cropSquare = square;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            this.forceCrop = force;
            return this;
        }

        public Builder setCropWidth(int width) {
            this.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            this.cropHeight = height;
            return this;
        }

        /**
         * Replaces any earlier selection with a fresh list of the photos' paths, skipping null
         * photos and photos without a path, so a null or empty list leaves nothing chosen; for
         * example three photos, one with a null path, give two paths in the same order.
         */
        public Builder setSelected(List<PhotoInfo> photos) {
            selected = new ArrayList<>();
            if (photos != null) {
                for (PhotoInfo photo : photos) {
                    if (photo != null && photo.getPhotoPath() != null) selected.add(photo.getPhotoPath());
                }
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
