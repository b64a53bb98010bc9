package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;

/**
 * Space of a given size, filled with a drawable (often transparent), between the items of a
 * vertical list.
 */
public class SpacingItemDecoration extends a {

    private SpacingItemDecoration(a_2 builder) {
        super(builder);
    }

    public static class Builder {
        private final a_2 builder;

        public Builder(Context context) {
            builder = new a_2(context);
        }

        public Builder setDrawable(int drawableRes) {
            builder.a(drawableRes);
            return this;
        }

        public Builder setSize(int size) {
            builder.b(size);
            return this;
        }

        public SpacingItemDecoration build() {
            builder.b();
            return new SpacingItemDecoration(builder);
        }
    }
}
