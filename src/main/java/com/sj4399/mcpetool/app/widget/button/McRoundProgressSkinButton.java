/*
 * Reuses the round progress button for skins, changing only which string each status shows and how
 * the background is filled. Status 5 reads as use on a green background, and 6 reads as used on
 * the banner color, as does waiting (2). Progress, animation, text drawing and state saving all
 * come from McRoundProgressButton.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;

/**
 * 皮肤的圆角矩形按钮
 */
public class McRoundProgressSkinButton extends McRoundProgressButton {
    public McRoundProgressSkinButton(Context context) {
        super(context);
    }

    public McRoundProgressSkinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设定显示文本，为皮肤文本操作提供的接口
     */
    @Override
    protected void updateTextForStatus(int status) {
        // Statuses 3, 7 and 8 have no case here, so the text is left as it was.
        switch (status) {
            case 5:
                setCurrentText(ResourceUtils.getString(R.string.skin_use));
                break;
            case 6:
                setCurrentText(ResourceUtils.getString(R.string.skin_used));
                break;
            case 1:
                setCurrentText(ResourceUtils.getString(R.string.download));
                break;
            case 2:
                setCurrentText(ResourceUtils.getString(R.string.waiting));
                break;
            case 4:
                setCurrentText(ResourceUtils.getString(R.string.download_continue));
                postInvalidate();
                break;
        }
    }

    /**
     * 为皮肤功能重写
     * 绘制按钮本身.
     */
    @Override
    protected void drawBackground(Canvas canvas) {
        buttonRect = new RectF();

        // As in the parent, a 0 radius becomes half the measured height on first draw and then
        // stays fixed.
        if (buttonRadius == 0) {
            buttonRadius = getMeasuredHeight() / 2;
        }
        //长宽不变
        buttonRect.left = 2;
        buttonRect.top = 2;
        buttonRect.right = getMeasuredWidth() - 2;
        buttonRect.bottom = getMeasuredHeight() - 2;
        // 根据状态绘制
        switch (status) {
            case 1:
                if (paint.getShader() != null) {
                    paint.setShader(null);
                }
                paint.setColor(progressColor);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 3:
                progressRatio = progress / (maxProgress + 0f);
                // 创建渐变
                gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{progressColor, trackColor}, new float[]{progressRatio, progressRatio + 0.001f}, Shader.TileMode.CLAMP);
                paint.setColor(progressColor);
                paint.setShader(gradient);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 4:
                progressRatio = progress / (maxProgress + 0f);
                // 创建渐变
                gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, new int[]{progressColor, trackColor}, new float[]{progressRatio, progressRatio + 0.001f}, Shader.TileMode.CLAMP);
                paint.setColor(progressColor);
                paint.setShader(gradient);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 2:
                paint.setShader(null);
                paint.setColor(ResourceUtils.getColor(R.color.color_default_banner));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 5:
                paint.setShader(null);
                paint.setColor(Color.parseColor("#65ca00"));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;
            // Status 7 and 8 have no case here, so no background is drawn for them, though
            // drawText in the parent still draws their text.
            case 6:
                paint.setShader(null);
                paint.setColor(ResourceUtils.getColor(R.color.color_default_banner));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;
        }
    }
}
