/*
 * A collapsible text block: a TextView whose height is clamped to maxLines lines, followed by a
 * right-aligned expand label with an arrow icon. The expand row is shown only when the laid-out
 * text needs more than maxLines lines, and this is checked in a posted runnable after the text is
 * set. A click while the row is showing flips expanded, rotates the arrow and animates the text
 * height between the clamped and full heights over 350 ms. setText puts everything back in the
 * collapsed state.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;

public class McMoreTextView extends LinearLayout {

    protected TextView contentView;
    protected float textSize;
    protected int maxLines;
    protected ImageView expandIcon;
    protected String text;
    /**
     * Fallbacks for absent styled attributes; defaultTextSize is passed to getDimensionPixelSize,
     * so it counts as pixels.
     */
    public int defaultTextColor = 0xff000000;
    public int defaultTextSize = 12;
    public int defaultMaxLines = 3;
    private TextView expandLabel;
    private LinearLayout expandLayout;
    // Starts collapsed and goes back to collapsed when the text is replaced.
    private boolean expanded = false;

    public McMoreTextView(Context context, AttributeSet attrs) {
        // Order matters: the content and expand views must exist before readAttributes calls
        // applyContent, which uses both.
        super(context, attrs);
        initContentView();
        readAttributes(context, attrs);
        setupToggleClick();
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        // Indices 0 to 3 of MoreTextStyle are read as text size, color, max lines and text, and
        // they must match the order the styleable declares.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);
        int textColor = ta.getColor(1, defaultTextColor);
        textSize = ta.getDimensionPixelSize(0, defaultTextSize);
        maxLines = ta.getInt(2, defaultMaxLines);
        // Null when the attribute is absent; the TextView then shows empty text.
        text = ta.getString(3);

        applyContent(textColor, textSize, maxLines, text);
        ta.recycle();
    }

    protected void initContentView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        contentView = new TextView(getContext());
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initExpandView();
    }

    private void initExpandView() {
        expandLayout = new LinearLayout(getContext());
        expandLabel = new TextView(getContext());
        expandLabel.setText(ResourceUtils.getString(R.string.expand));
        expandLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getContext().getResources().getDimension(R.dimen.font_size_12));
        expandLabel.setTextColor(Color.parseColor("#5680fb"));
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        expandLayout.addView(expandLabel, lp);
        expandIcon = new ImageView(getContext());
        // 5 dp of padding goes around the arrow, and around the expand row on every side but the
        // bottom.
        int paddingPx = dpToPx(getContext(), 5);
        expandIcon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        expandIcon.setImageResource(R.drawable.ic_expand_small_holo_light);
        expandLayout.addView(expandIcon, lp);
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        expandLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        expandLayout.setPadding(paddingPx, paddingPx, paddingPx, 0);
        addView(expandLayout, lp);
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.0 gives 10.5, truncated to 10; at density
     * 1.5, 7.5 + 0.5 gives 8.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected void applyContent(int textColor, float textSize, final int maxLines, String text) {
        contentView.setTextColor(textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setText(text);
        // Height is fixed at maxLines lines whatever the text length; for example, a 20 px line
        // height with 3 lines gives 60 px.
        contentView.setHeight(contentView.getLineHeight() * maxLines);
        // getLineCount() reflects new text only after layout, so the expand row's visibility is
        // decided in a posted runnable.
        post(new Runnable() {
            @Override
            public void run() {
                expandLayout.setVisibility(contentView.getLineCount() > maxLines
                        ? View.VISIBLE : View.GONE);
            }
        });

    }

    protected void setupToggleClick() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clicks do nothing while the text fits, since the expand row is then gone.
                if (expandLayout.isShown()) {
                    expanded = !expanded;
                    // Stops any running height animation so startHeight is the current height,
                    // possibly a mid-animation one.
                    contentView.clearAnimation();
                    final int deltaHeight;
                    int startHeight = contentView.getHeight();
                    if (expanded) {
                        // Full height is line height times line count; with 20 px and 5 lines that
                        // is 100 px, a delta of +40 from 60 px.
                        int endHeight = contentView.getLineHeight() * contentView.getLineCount();
                        deltaHeight = endHeight - startHeight;
                        RotateAnimation animation = new RotateAnimation(0, 180,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

                        animation.setDuration(350);
                        // fillAfter keeps the arrow at its end angle once the rotation finishes.
                        animation.setFillAfter(true);
                        expandIcon.startAnimation(animation);
                        expandLabel.setText(R.string.collapse);
                    } else {
                        // Returns to the clamped height; from 100 px with 3 lines of 20 px the
                        // delta is -40.
                        deltaHeight = contentView.getLineHeight() * maxLines - startHeight;
                        RotateAnimation animation = new RotateAnimation(180, 0,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(350);
                        animation.setFillAfter(true);
                        expandIcon.startAnimation(animation);
                        expandLabel.setText(R.string.expand);
                    }
                    Animation heightAnimation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Height moves from startHeight toward startHeight + deltaHeight in
                            // step with the interpolated time.
                            contentView.setHeight((int) (startHeight + deltaHeight * interpolatedTime));
                        }
                    };
                    heightAnimation.setDuration(350);
                    contentView.startAnimation(heightAnimation);

                }

            }
        });
    }

    public TextView getTextView() {
        return contentView;
    }

    //-----content refreshing methods------//
    public void setText(CharSequence text) {
        // Clears both animations and the expanded flag so new text always starts collapsed, with
        // the expand label shown and the arrow unrotated.
        contentView.clearAnimation();
        expandIcon.clearAnimation();
        expanded = false;
        expandLabel.setText(R.string.expand);
        contentView.setText(text);
        contentView.setHeight(contentView.getLineHeight() * maxLines);
        post(new Runnable() {
            @Override
            public void run() {
                expandLayout.setVisibility(contentView.getLineCount() > maxLines
                        ? View.VISIBLE : View.GONE);
                // Redraws after the expand row's visibility may have changed.
                McMoreTextView.this.postInvalidate();
            }
        });
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    /**
     * Colors only the expand/collapse label, not the arrow icon.
     */
    public void setEnpandTextColor(int color) {
        expandLabel.setTextColor(color);
    }

}
