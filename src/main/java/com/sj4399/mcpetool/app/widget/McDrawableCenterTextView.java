/*
 * Centers a left compound drawable and the text as one block by shifting the canvas before
 * TextView draws.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

// TextView 同时设置drawableLeft和text ,android:drawablePadding ，同时让文字和图标作为一个整体画在水平居中。
public class McDrawableCenterTextView extends TextView {

    public McDrawableCenterTextView(Context context) {
        super(context);
    }

    public McDrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McDrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取drawable[]
        Drawable[] drawables = getCompoundDrawables();
        // Only the left drawable triggers the shift; without one, TextView draws as usual.
        if (drawables != null) {
            if (drawables[0] != null) {
                // 获取文字的宽度
                float textWidth = getPaint().measureText(getText().toString());
                // 获取drawable宽度
                Drawable drawableLeft = drawables[0];
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shift by half the unused width. Example: a 200px view with 80px text, a 24px
                // drawable and 8px padding draws the 112px block 44px in.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
