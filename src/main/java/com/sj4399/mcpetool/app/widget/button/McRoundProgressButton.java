/*
 * Draws its own rounded button over a TextView: a background whose color or fill depends on an
 * integer status, and centered text that setStatus or setProgress picks. In status 3 and 4 the
 * background is a hard-edged gradient that fills left of the progress ratio. In status 3 the text
 * is split at the same edge into two colors. setProgress moves the drawn progress toward its
 * target with a short ValueAnimator, and SavedState carries status, progress and text across
 * instance-state saves. Subclasses change the status texts and background through
 * updateTextForStatus and drawBackground.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;

/**
 * 带进度的圆角直角按钮
 */
public class McRoundProgressButton extends TextView implements StatefulProgress {


    /**
     * The value setProgress asks for. Each animator frame moves the drawn progress toward it.
     */
    private float targetProgress;

    /**
     * One animator is reused for every setProgress call. A call while it is running restarts it
     * from ratio 0.
     */
    private ValueAnimator progressAnimator;

    protected RectF buttonRect;
    /**
     * 进度条颜色
     */
    protected int progressColor;

    /**
     * 底色颜色
     */
    protected int trackColor;

    /**
     * 画笔
     */
    protected Paint paint;

    /**
     * 按钮圆角半径
     */
    protected float buttonRadius;

    /**
     * 文字颜色
     */
    private int textColor;

    /**
     * 文字盖色
     */
    private int textCoverColor;

    /**
     * 最大进度
     */
    protected int maxProgress;

    /**
     * 当前进度
     */
    protected float progress = -1;

    /**
     * Returned by getTextSize. The paint itself starts at 16dp from initPaints, and only
     * setTextSize changes both.
     */
    private float textSize = 50;

    /**
     * 最小进度
     */
    private int minProgress;

    /**
     * 进度比例
     */
    protected float progressRatio;

    /**
     * 进度条渐变器
     */
    protected LinearGradient gradient;
    /**
     * Rebuilt on each status-3 draw where the progress edge falls inside the text.
     */
    private LinearGradient textGradient;

    /**
     * 文字画笔
     */
    private volatile Paint textPaint;

    /**
     * 当前文本
     */
    protected CharSequence currentText;

    /**
     * 当前状态
     */
    protected int status;
    /**
     * Set only outside edit mode.
     */
    private Context context;

    public McRoundProgressButton(Context context) {
        this(context,null);
    }

    /**
     * In the layout editor nothing is set up, and onDraw skips drawButton there, so the null
     * paints are never used.
     */
    public McRoundProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.context = context;
            loadAttributes(context, attrs);
            initPaints();
            initAnimator();
        }
    }//end of method

    /**
     * 获取xml中定义的属性
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index into the styleable: 0 radius, 1 progress color, 2 track
        // color, 3 text color, 4 text cover color.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.McRoundProgressButton);
        progressColor = a.getColor(1, Color.parseColor("#18b7f9"));
        trackColor = a.getColor(2, Color.parseColor("#cccccc"));
        // Before layout the measured height is 0, so the default radius is 0 and drawBackground
        // replaces it with half the height on first draw.
        buttonRadius = a.getFloat(0, getMeasuredHeight() / 2);
        textColor = a.getColor(3, Color.WHITE);
        textCoverColor = a.getColor(4, Color.WHITE);
        a.recycle();
    }//end of method

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Range 0 to 100 and progress 0 are set here, so the -1 field default never reaches a
        // draw.
        maxProgress = 100;
        minProgress = 0;
        progress = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 16));
        // 使用软件绘制层
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // The view is put on a software layer with the text paint.
            setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        }
        // Set directly, not through setStatus, so updateTextForStatus is not run and the text
        // stays empty until a status change or setProgress.
        status = 1;
        invalidate();
    }//end of method

    private void initAnimator() {
        // Runs 0 to 1 over 500 ms.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                // Each frame moves progress a fraction of the remaining gap, and at ratio 1 it
                // reaches the target. Example: progress 20, target 60, ratio 0.5 gives 20 + 0.5 ×
                // 40 = 40.
                progress += ratio * (targetProgress - progress);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            drawButton(canvas);
        }
    }// end of method

    /**
     * 绘制
     */
    private void drawButton(Canvas canvas) {
        // 绘制进度条.
        drawBackground(canvas);
        drawText(canvas);
    }//end of method

    /**
     * 绘制背景
     *
     */
    protected void drawBackground(Canvas canvas) {
        //长宽不变
        buttonRect = new RectF();
        // A radius of 0 from attributes or setButtonRadius is replaced with half the height. After
        // that it stays fixed, even if the view is resized.
        if (buttonRadius == 0) {
            buttonRadius = getMeasuredHeight() / 2;
        }
        // A 2-pixel inset on every side keeps the rounded edges from being clipped at the view
        // bounds.
        buttonRect.left = 2;
        buttonRect.top = 2;
        buttonRect.right = getMeasuredWidth() - 2;
        buttonRect.bottom = getMeasuredHeight() - 2;
        // 根据不同状态去绘制背景
        switch (status) {
            case 1:
                if (paint.getShader() != null) {
                    paint.setShader(null);
                }
                paint.setColor(progressColor);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 3:
                // Stops at ratio and ratio + 0.001 make a near-hard edge, and CLAMP spreads the
                // progress color left of it and the track color right of it. Example: progress 40
                // of 100 colors the left 40% of the width.
                progressRatio = progress / (maxProgress + 0f);
                // 创建渐变(进度以前为有色，进度以后为无色)
                gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                        new int[]{progressColor, trackColor},
                        new float[]{progressRatio, progressRatio + 0.001f},
                        Shader.TileMode.CLAMP);
                paint.setColor(progressColor);
                paint.setShader(gradient);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 4:
                progressRatio = progress / (maxProgress + 0f);
                // 创建渐变
                gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                        new int[]{progressColor, trackColor},
                        new float[]{progressRatio, progressRatio + 0.001f},
                        Shader.TileMode.CLAMP);
                paint.setColor(progressColor);
                paint.setShader(gradient);
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 2:
                paint.setShader(null);
                paint.setColor(Color.parseColor("#cccccc"));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;

            case 5:
                paint.setShader(null);
                paint.setColor(Color.parseColor("#65ca00"));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;
            case 7:
                paint.setShader(null);
                paint.setColor(Color.parseColor("#65ca00"));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;
            case 8:
                paint.setShader(null);
                paint.setColor(ResourceUtils.getColor(R.color.color_default_banner));
                canvas.drawRoundRect(buttonRect, buttonRadius, buttonRadius, paint);
                break;
        }
    }//end of method

    /**
     * 绘制文本
     */
    private void drawText(Canvas canvas) {
        // Half the height minus the midpoint of descent and ascent, where ascent is negative, puts
        // the baseline so the glyphs sit vertically centered.
        float textY = canvas.getHeight() / 2 - (textPaint.descent() / 2 + textPaint.ascent() / 2);
        // Null text is turned into an empty string so that measureText and drawText always get a
        // value.
        if (currentText == null) {
            currentText = "";
        }

        float textWidth = textPaint.measureText(currentText.toString());
        switch (status) {
            case 1:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;

            case 3:
                // Uses the progressRatio that drawBackground just stored, which is why the
                // background is drawn first.
                float currentLength = getMeasuredWidth() * progressRatio;
                // 文字外框左侧 X 坐标
                float textLeftBorder = getMeasuredWidth() / 2 - textWidth / 2;
                // 文字外框右侧 X坐标
                float textRightBorder = getMeasuredWidth() / 2 + textWidth / 2;
                // 进度在文字外框内所处的 gradient 百分比位置
                float positionRatio = (textWidth / 2 - getMeasuredWidth() / 2 + currentLength) / textWidth;
                // Example: width 200, text 40 and ratio 0.5 give currentLength 100 and borders 80
                // and 120. positionRatio = (20 − 100 + 100) / 40 = 0.5, so the left half of the
                // text gets the cover color and the right half the normal color.
                if (currentLength <= textLeftBorder) {
                    // 当前进度在文字外框左侧
                    textPaint.setShader(null);
                    textPaint.setColor(textColor);
                } else if ((textLeftBorder < currentLength) && (currentLength <= textRightBorder)) {
                    // 当前进度在文字外框内
                    textGradient = new LinearGradient((getMeasuredWidth() - textWidth) / 2, 0, (getMeasuredWidth() + textWidth) / 2, 0, new int[]{textCoverColor, textColor}, new float[]{positionRatio, positionRatio + 0.001f}, Shader.TileMode.CLAMP);
                    textPaint.setColor(textColor);
                    textPaint.setShader(textGradient);
                } else {
                    // 当前进度在文字外框右侧
                    textPaint.setShader(null);
                    textPaint.setColor(textCoverColor);
                }
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;

            case 2:
            case 6:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;

            // As in the other cases, the shader is cleared here.
            case 5:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;
            case 8:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;
            case 7:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;
            case 4:
                textPaint.setShader(null);
                textPaint.setColor(textCoverColor);
                canvas.drawText(currentText.toString(), (getMeasuredWidth() - textWidth) / 2, textY, textPaint);
                break;
        }

    }


    /**
     * 获得当前状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设定状态
     */
    @Override
    public void setStatus(int status) {
        // Setting the same status again does nothing, so the text set by setProgress is not
        // replaced. Status 3 has no case in updateTextForStatus, so its text comes only from
        // setProgress.
        if (this.status != status) {
            this.status = status;
            updateTextForStatus(status);
            invalidate();
        }
    }
    protected void updateTextForStatus(int status) {
        switch (status) {
            case 5:
                // Status 5 shows the open_js string when setType was given 2, and the plain open
                // string otherwise.
                if (type == 2) {
                    setCurrentText(ResourceUtils.getString(R.string.open_js));
                } else {
                    setCurrentText(ResourceUtils.getString(R.string.open));
                }
                break;
            case 7:
                setCurrentText(ResourceUtils.getString(R.string.open_js));
                break;
            case 1:

                setCurrentText(ResourceUtils.getString(R.string.download));
                break;
            case 8:

                setCurrentText(ResourceUtils.getString(R.string.close_js));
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
     * 设定显示的文字
     */
    public void setCurrentText(CharSequence currentText) {
        this.currentText = currentText;
        invalidate();
    }

    /**
     * 设定进度
     */
    @Override
    public void setProgress(int progress) {
        // Values inside the range animate toward the target and show the formatted percentage.
        // Values outside it jump at once without animation.
        if (progress >= minProgress && progress <= maxProgress) {
            currentText = getResources().getString(R.string.download_progress, progress);
            targetProgress = progress;

            // Both branches call start, so a call during a running animation restarts it.
            if (progressAnimator.isRunning()) {
                progressAnimator.start();
            } else {
                progressAnimator.start();
            }
        } else if (progress < minProgress) {
            // Below the range, the animator is stopped first so a pending frame cannot pull
            // progress back away from 0.
            progressAnimator.cancel();
            targetProgress = 0;
            this.progress = 0;
            this.currentText = getResources().getString(R.string.download_progress, 0);
            invalidate();
        } else if (progress > maxProgress) {
            progressAnimator.cancel();
            // Above the range, progress becomes the literal 100, whatever maxProgress is set to.
            targetProgress = 100;
            this.progress = 100;
            this.currentText = getResources().getString(R.string.download_progress, (int) this.progress);
            invalidate();
        }
    }

    /**
     * 获得当前进度
     */
    public float getProgress() {
        return progress;
    }

    // region Setters & Getters

    public void setProgress(float progress) {
        // Sets the drawn value directly, with no animation, no text change and no invalidate, so
        // it shows only on the next redraw.
        this.progress = progress;
    }

    public float getButtonRadius() {
        return buttonRadius;
    }

    public void setButtonRadius(float buttonRadius) {
        this.buttonRadius = buttonRadius;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int textColor) {
        // This overrides TextView's setter, stores only the color drawText uses, and does not
        // redraw.
        this.textColor = textColor;
    }

    public int getTextCoverColor() {
        return textCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.textCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return minProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    @Override
    public void setTextSize(float textSize) {
        // This overrides TextView's setter and sizes only the custom text paint, with no
        // invalidate.
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    // endregion

    // 用于保存当前按钮状态、进度、文字显示。
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state this class saved. Status, progress and text are restored
        // directly, without updateTextForStatus or a redraw request.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.status = ss.status;
        this.progress = ss.progress;
        this.currentText = ss.text;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is cut to int, so 42.7 is restored as 42. Null text is saved as an empty
        // string.
        return new SavedState(superState, (int) progress, status, currentText == null ? "" : currentText.toString());
    }

    /**
     * Adds status, progress and text after the parent's view state in the parcel.
     */
    public static class SavedState extends BaseSavedState {
        private int progress;
        private int status;
        private String text;

        public SavedState(Parcelable superState, int progress, int status, String text) {
            super(superState);
            this.progress = progress;
            this.status = status;
            this.text = text;
        }

        /**
         * The fields are read in the same order writeToParcel writes them: progress, status, then
         * text.
         */
        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.status = in.readInt();
            this.text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(status);
            out.writeString(text);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    /**
     * Read only by updateTextForStatus for status 5. It defaults to 0, which gives the plain open
     * text.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
