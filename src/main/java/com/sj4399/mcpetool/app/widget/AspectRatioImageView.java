/*
 * Sizes an ImageView so that one side follows the other through the drawable's intrinsic aspect
 * ratio. init copies the framework's max width and height into local fields by reflection and
 * reads the mode attribute. The setMaxWidth and setMaxHeight overrides keep those copies current,
 * and onMeasure clamps the derived side with them. When neither branch of onMeasure applies,
 * ImageView's own measurement stands.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sj4399.mcpetool.R;

import java.lang.reflect.Field;

/**
 * 长宽比不变，如果要改变长宽的最大值，使用 android:maxWidth 、android:maxHeight 属性;或者在代码中使用 setMaxWidth setMaxHeight 方法
 */
public class AspectRatioImageView extends ImageView {
    private static final String TAG = AspectRatioImageView.class.getSimpleName();
    /**
     * Read from the first styleable attribute, and -1 when absent. -1 matches neither mode, so
     * then only a zero size on the exact side triggers the ratio.
     */
    private int aspectMode; // 1 表示按宽度计算高度, 0 表示按高度计算宽度
    int maxWidth = Integer.MAX_VALUE;
    int maxHeight = Integer.MAX_VALUE;

    public AspectRatioImageView(Context context) {
        super(context);
        init(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            // Reads ImageView's private fields, so limits set by android:maxWidth/maxHeight during
            // super construction are mirrored here. On any failure the exception is swallowed and
            // the Integer.MAX_VALUE defaults stay, so the clamp has no effect.
            Field maxWidthField = ImageView.class.getDeclaredField("mMaxWidth");
            Field maxHeightField = ImageView.class.getDeclaredField("mMaxHeight");
            maxWidthField.setAccessible(true);
            maxHeightField.setAccessible(true);
            maxWidth = (Integer) maxWidthField.get(this);
            maxHeight = (Integer) maxHeightField.get(this);
        } catch (SecurityException | NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectMode = ta.getInt(0, -1);
        ta.recycle();
        setAdjustViewBounds(true);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        // Mirrored because onMeasure clamps with this field, not with ImageView's.
        this.maxWidth = maxWidth;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        super.setMaxHeight(maxHeight);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean set = false;
        Drawable d = getDrawable();
        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Height is EXACTLY and either zero or mode 1: width stays as given and height becomes
            // width times dh/dw, kept between the suggested minimum and maxHeight. Example: a
            // 400x200 drawable at width 300 gives height 150.
            if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec) && (height == 0 || 1 == aspectMode)) {
                float dw = d.getIntrinsicWidth();
                if (dw > 0) {
                    float dh = d.getIntrinsicHeight();
                    setMeasuredDimension(width, (int) Math.max(this.getSuggestedMinimumHeight(), Math.min((dh / dw) * width, maxHeight)));
                    set = true;
                }
            } else if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthMeasureSpec)) {
                if (width == 0 || 0 == aspectMode) {
                    float dh = d.getIntrinsicHeight();
                    if (dh > 0) {
                        float dw = d.getIntrinsicWidth();
                        setMeasuredDimension((int) Math.max(this.getSuggestedMinimumWidth(), Math.min((dw / dh) * height, maxWidth)), height);
                        set = true;
                    }
                }
            }
        }
        // No ratio applied, so measure again with ImageView's rules and let that result stand.
        if (!set) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
