/*
 * Wraps HorizontalDividerItemDecoration.Builder with only drawable and size exposed, so the result
 * has no paint, visibility or margin provider.
 */
package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;

/**
 * A plain horizontal divider of one drawable and size under every item but the last.
 */
public class DividerDecoration extends HorizontalDividerItemDecoration {

    private DividerDecoration(HorizontalDividerItemDecoration.Builder builder) {
        super(builder);
    }

    public static class Builder {
        private final HorizontalDividerItemDecoration.Builder builder;

        public Builder(Context context) {
            builder = new HorizontalDividerItemDecoration.Builder(context);
        }

        public Builder drawable(int drawableRes) {
            builder.drawable(drawableRes);
            return this;
        }

        public Builder size(int size) {
            builder.size(size);
            return this;
        }

        public DividerDecoration build() {
            // Called for its effect: it gives the wrapped builder a light grey drawable when none
            // was set, which the constructor below then reads. The decoration it returns is
            // dropped.
            builder.build();
            return new DividerDecoration(builder);
        }
    }
}
