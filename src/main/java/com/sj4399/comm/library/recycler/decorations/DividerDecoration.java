package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;

/**
 * A plain horizontal divider of one drawable and size under every item but the last.
 */
public class DividerDecoration extends a {

    private DividerDecoration(a_2 builder) {
        super(builder);
    }

    public static class Builder {
        private final a_2 builder;

        public Builder(Context context) {
            builder = new a_2(context);
        }

        public Builder drawable(int drawableRes) {
            builder.a(drawableRes);
            return this;
        }

        public Builder size(int size) {
            builder.b(size);
            return this;
        }

        public DividerDecoration build() {
            builder.b();
            return new DividerDecoration(builder);
        }
    }
}
