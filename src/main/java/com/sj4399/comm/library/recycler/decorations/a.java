package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal dividers under the items of a vertical list, inset on the left and right by a margin
 * provider. Built with a.a_2.
 */
public class a extends FlexibleDividerDecoration {
    private final b marginProvider;

    /**
     * Left (a) and right (b_) insets of the divider after the item at a position, in pixels.
     */
    public interface b {
        int a(int position, RecyclerView parent);

        int b_(int position, RecyclerView parent);
    }

    protected a(a_2 builder) {
        super(builder.paintProvider, builder.visibilityProvider, builder.drawable, builder.size);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.a(position, parent);
            right -= marginProvider.b_(position, parent);
        }
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + getDividerSize(position, parent));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    /**
     * Builder: a(drawable res) or a(paint provider) sets how the divider is drawn, b(px) its
     * size, a(visibility provider) and a(margin provider) the per-item rules, and b() builds.
     */
    public static class a_2 {
        private final Context context;
        private d paintProvider;
        private f visibilityProvider;
        private b marginProvider;
        private Drawable drawable;
        private int size;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(int drawableRes) {
            this.drawable = ContextCompat.getDrawable(context, drawableRes);
            return this;
        }

        public a_2 b(int size) {
            this.size = size;
            return this;
        }

        public a_2 a(d paintProvider) {
            this.paintProvider = paintProvider;
            return this;
        }

        public a_2 a(f visibilityProvider) {
            this.visibilityProvider = visibilityProvider;
            return this;
        }

        public a_2 a(b marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        public a_2 a(final MarginDividerDecoration.MarginProvider provider) {
            return a(new b() {
                @Override
                public int a(int position, RecyclerView parent) {
                    return provider.getStartMargin(position, parent);
                }

                @Override
                public int b_(int position, RecyclerView parent) {
                    return provider.getEndMargin(position, parent);
                }
            });
        }

        public a b() {
            if (paintProvider == null && drawable == null) {
                drawable = new ColorDrawable(Color.LTGRAY);
            }
            return new a(this);
        }
    }
}
