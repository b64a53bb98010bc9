/*
 * Immutable set of image-loading options made through Builder: a placeholder image resource, an
 * error image resource and a corner radius in dp.
 */
package com.sj4399.mcpetool.core.image;

/**
 * 图片加载选项类
 */
public final class ImageOptions {
    private final int placeholderRes;
    private final int errorRes;
    private final float cornerRadius;

    /**
     * Copies the builder's values, so setters called on the builder afterwards don't change an
     * instance already built.
     */
    private ImageOptions(Builder builder) {
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.cornerRadius = builder.cornerRadius;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public static class Builder {
        /**
         * Unset fields stay 0; the loader treats a 0 resource as no image, and only displayRounded
         * reads cornerRadius.
         */
        private int placeholderRes;
        private int errorRes;
        private float cornerRadius;

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
