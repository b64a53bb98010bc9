/*
 * Wraps HorizontalDividerItemDecoration's builder: the nested Builder forwards the drawable and
 * size to it, and build() passes that configured builder to the private constructor, which hands
 * it on to the superclass.
 */
package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;

/**
 * Space of a given size, filled with a drawable (often transparent), between the items of a
 * vertical list.
 */
public class SpacingItemDecoration extends HorizontalDividerItemDecoration {

    /**
     * Private, so a spacing decoration is only made through Builder.
     */
    private SpacingItemDecoration(HorizontalDividerItemDecoration.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private final HorizontalDividerItemDecoration.Builder builder;

        public Builder(Context context) {
            builder = new HorizontalDividerItemDecoration.Builder(context);
        }

        public Builder setDrawable(int drawableRes) {
            builder.drawable(drawableRes);
            return this;
        }

        public Builder setSize(int size) {
            builder.size(size);
            return this;
        }

        public SpacingItemDecoration build() {
            builder.build();
            return new SpacingItemDecoration(builder);
        }
    }
}
