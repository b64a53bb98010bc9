/*
 * Draws dividers below list items. setItemOffsets reserves each divider's thickness under its
 * item, and getDividerBounds places the divider in that space, spanning the list's padded width
 * less the per-item margins. The base class decides which positions get a divider and how it is
 * painted. The Builder gathers the providers, drawable and size, and the constructor copies them
 * once, so later Builder changes do not reach a built decoration.
 */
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
 * provider. Built with HorizontalDividerItemDecoration.Builder.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    /**
     * Null means the divider spans the full padded width.
     */
    private final MarginProvider marginProvider;

    /**
     * Left and right insets of the divider after the item at a position, in pixels.
     */
    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder.paintProvider, builder.visibilityProvider, builder.drawable, builder.size);
        this.marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBounds(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (marginProvider != null) {
            left += marginProvider.dividerLeftMargin(position, parent);
            right -= marginProvider.dividerRightMargin(position, parent);
        }
        // Starts below the item's bottom margin and moves with its translationY, so the divider
        // follows an animating item. Example: bottom 200, bottomMargin 8 and translation 3.6 give
        // top 212; with width 1080, padding 16 on each side and margins 32 and 0, the rect runs
        // from 48 to 1064.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + getDividerSize(position, parent));
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Only the bottom edge gets space, exactly the divider's thickness; positions without a
        // divider get none, through getItemOffsets.
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    /**
     * Builder: drawable(drawable res) or paintProvider sets how the divider is drawn, size(px) its
     * size, visibilityProvider and marginProvider the per-item rules, and build() builds.
     */
    public static class Builder {
        private final Context context;
        private PaintProvider paintProvider;
        private VisibilityProvider visibilityProvider;
        private MarginProvider marginProvider;
        private Drawable drawable;
        /**
         * 0 means unset: the base class then uses the drawable's own height, else 2 px, unless a
         * paint provider is set, which always wins.
         */
        private int size;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder drawable(int drawableRes) {
            // Resolved at once against the builder's context; a later call replaces the drawable.
            this.drawable = ContextCompat.getDrawable(context, drawableRes);
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder paintProvider(PaintProvider paintProvider) {
            this.paintProvider = paintProvider;
            return this;
        }

        public Builder visibilityProvider(VisibilityProvider visibilityProvider) {
            this.visibilityProvider = visibilityProvider;
            return this;
        }

        public Builder marginProvider(MarginProvider marginProvider) {
            this.marginProvider = marginProvider;
            return this;
        }

        /**
         * Adapts the other MarginProvider type: its start margin becomes the left inset and its
         * end margin the right.
         */
        public Builder marginProvider(final MarginDividerDecoration.MarginProvider provider) {
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return provider.getStartMargin(position, parent);
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return provider.getEndMargin(position, parent);
                }
            });
        }

        public HorizontalDividerItemDecoration build() {
            // Default light grey fill. ColorDrawable has no intrinsic height, so with no size set
            // the divider is 2 px thick.
            if (paintProvider == null && drawable == null) {
                drawable = new ColorDrawable(Color.LTGRAY);
            }
            // With a paint provider set, any drawable is kept, but onDraw paints with the paint
            // instead.
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
