/*
 * A TextView drawn with a rounded-rectangle outline, used as a tag label. Border width, corner
 * radius and color come from styled attributes, with 1 dp and 2 dp defaults, along with a flag for
 * whether the border follows the text color. Any padding side left at zero gets a small default so
 * the text clears the outline. onDraw draws the text first and then strokes the border over it.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;

public class McTagTextView extends TextView {

    /** 边框宽度 */
    private int borderWidth;
    /** 边框圆角弧度 */
    private int cornerRadius;
    /** 边框颜色 */
    private int borderColor;
    /** 是否自动设置边框颜色和文字颜色相同 */
    private boolean autoColor = true;

    private Paint borderPaint = new Paint();
    private RectF borderRect;

    public McTagTextView(Context context) {
        this(context, null);
    }

    public McTagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化默认值
        borderWidth = DensityUtils.dp2px(context, 1);
        cornerRadius = DensityUtils.dp2px(context, 2);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.McTagTextView);
        // Styleable indices: 0 is radius, 1 width, 2 color and 3 autoColor; an absent color reads
        // as 0.
        borderWidth = typedArray.getDimensionPixelSize(1, borderWidth);
        cornerRadius = typedArray.getDimensionPixelSize(0, cornerRadius);
        borderColor = typedArray.getColor(2, 0);
        autoColor = typedArray.getBoolean(3, true);
        typedArray.recycle();

        borderRect = new RectF();

        // 自动设置Padding
        int paddingLeft = getPaddingLeft() == 0 ? DensityUtils.dp2px(context, 3) : getPaddingLeft();
        int paddingTop = getPaddingTop() == 0 ? DensityUtils.dp2px(context, 2) : getPaddingTop();
        int paddingRight = getPaddingRight() == 0 ? DensityUtils.dp2px(context, 3) : getPaddingRight();
        int paddingBottom = getPaddingBottom() == 0 ? DensityUtils.dp2px(context, 2) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);

        // With autoColor on, the border takes the current text color, but only while the text is
        // non-empty; otherwise the last border color is kept.
        if (autoColor && (borderColor != getCurrentTextColor()) && !StringUtils.isEmpty(getText().toString()))
            borderColor = getCurrentTextColor();

        borderPaint.setColor(borderColor);

        // The stroke is centered on the rectangle's edge, so insetting by half the width keeps the
        // top and left lines inside the view.
        borderRect.left = borderRect.top = 0.5F * borderWidth;
        borderRect.right = getMeasuredWidth() - borderWidth;
        borderRect.bottom = getMeasuredHeight() - borderWidth;

        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);

    }
}
