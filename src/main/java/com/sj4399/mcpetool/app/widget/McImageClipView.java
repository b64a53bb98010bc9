/*
 * Draws a circular number badge split horizontally: an orange copy above a line and a white copy
 * below it, with the line's position set by itemRate. createBadges builds the two badge TextViews
 * off-screen, and viewToBitmap renders each to a 20dp bitmap. onDraw re-renders both with the
 * current number, builds the two clip paths and draws each bitmap inside its path. setItemrate
 * stores the value and schedules a redraw.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

/**
 * 按比例把白色和橙色两种圆形数字标签上下裁剪拼接绘制
 */
public class McImageClipView extends View {


    private Paint paint;
    private Context context;
    private Path whiteClipPath;
    private int layoutCount = -1;
    /**
     * item在两个标签容器中的比例
     */
    private int itemRate = 0;
    private Bitmap whiteBadgeBitmap;
    private Bitmap orangeBadgeBitmap;
    private TextView whiteBadge;
    private TextView orangeBadge;
    private float textSize = 10f;

    /**
     * The same layer type goes to this view and to the orange badge.
     */
    private final int layerType = 1;
    private Matrix whiteMatrix;
    private Matrix orangeMatrix;
    private Path orangeClipPath;


    public McImageClipView(Context context) {
        this(context, null);
    }

    public McImageClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McImageClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * dp转换成px
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. Example: 20dp at density 1.33 gives 26.6 + 0.5, which
        // truncates to 27.
        return (int) (dp * density + 0.5f);
    }

    private void init() {
        setLayerType(layerType, null);
        createBadges();
    }

    private void createBadges() {
        // A single params object sized 20dp by 20dp is shared by both badges.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = McImageClipView.dpToPx(context, 20);
        params.height = McImageClipView.dpToPx(context, 20);
        whiteBadge = new TextView(context);
        whiteBadge.setText(""+itemRate);
        whiteBadge.setGravity(Gravity.CENTER);
        whiteBadge.setBackgroundResource(R.drawable.ic_imageclip_circle);
        whiteBadge.setLayoutParams(params);
        whiteBadge.setTextColor(context.getResources().getColorStateList(R.color.white));
        whiteBadge.setTextSize(textSize);
        whiteBadge.setIncludeFontPadding(false);
        orangeBadge = new TextView(context);
        orangeBadge.setLayerType(layerType, null);
        orangeBadge.setText(""+itemRate);
        orangeBadge.setGravity(Gravity.CENTER);
        orangeBadge.setBackgroundResource(R.drawable.ic_imageclip_circle2);
        orangeBadge.setLayoutParams(params);
        orangeBadge.setIncludeFontPadding(false);
        orangeBadge.setTextColor(context.getResources().getColorStateList(R.color.orange_color));
        orangeBadge.setTextSize(textSize);
        // First render happens here so onDraw's null check passes. onDraw renders again with the
        // current number.
        whiteBadgeBitmap = viewToBitmap(whiteBadge);
        orangeBadgeBitmap = viewToBitmap(orangeBadge);
        paint = new Paint();
        paint.setAntiAlias(true);
        initMatrices();
    }

    public Bitmap viewToBitmap(View view) {

        Bitmap bitmap = null;
        if (view == null) {
            return bitmap;
        }
        //如果不设置宽高度则创建的bitmap为空
        view.measure(View.MeasureSpec.makeMeasureSpec(McImageClipView.dpToPx(context, 20), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(McImageClipView.dpToPx(context, 20), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The exact 20dp measure and the layout above give the view a size, so the ARGB_8888
        // bitmap matches the badge.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing is skipped only if the first render produced no bitmap.
        if (whiteBadgeBitmap == null) {
            return;
        }
        // Paths are rebuilt on each draw from the current size and itemRate, so a resize or a new
        // rate needs no extra step.
        buildClipPaths();
        //绘制_白色的
        whiteBadge.setText(""+itemRate);
        orangeBadge.setText(""+itemRate);
        // Re-rendered on every draw because the badge text follows itemRate.
        whiteBadgeBitmap = viewToBitmap(whiteBadge);
        orangeBadgeBitmap = viewToBitmap(orangeBadge);
        Log.i("rateheight",""+itemRate);
        canvas.save();
        canvas.clipPath(whiteClipPath);
        // Identity matrices place each bitmap at the view's top-left, so both copies overlap
        // exactly and only the clip decides which color shows.
        canvas.drawBitmap(whiteBadgeBitmap, whiteMatrix, paint);
        canvas.restore();
        //绘制_橙色的
        canvas.save();
        canvas.clipPath(orangeClipPath);
        canvas.drawBitmap(orangeBadgeBitmap, orangeMatrix, paint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layoutCount <= 0) {
            layoutCount = 1;
        }
    }

    /**
     * 初始化矩阵结构
     */
    private void initMatrices() {
        //先初始化matrix
        whiteMatrix = new Matrix();
        whiteMatrix.setScale(1, 1);
        orangeMatrix = new Matrix();
        orangeMatrix.setScale(1, 1);
    }


    private void buildClipPaths() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float viewWidth2 = viewWidth / 2f;
        float viewHeight2 = viewHeight / 2f;

        // The split line sits at y = width - itemRate * width/44. Example: width 88px and itemRate
        // 11 give rate 2 and y 66, so white fills 66 to the bottom and orange 0 to 66. itemRate 44
        // puts y at 0 (all white); itemRate 0 puts it at y = width.
        float rate = viewWidth/44f;
        float fHeight = viewWidth - itemRate*rate;
        //创建绘制路径
        whiteClipPath = new Path();
        orangeClipPath = new Path();
        whiteClipPath.moveTo(0, fHeight);
        whiteClipPath.lineTo(viewWidth, fHeight);
        whiteClipPath.lineTo(viewWidth, viewHeight);
        whiteClipPath.lineTo(0, viewHeight);
        whiteClipPath.lineTo(0, fHeight);
        whiteClipPath.close();
        orangeClipPath.moveTo(0, 0);
        orangeClipPath.lineTo(viewWidth, 0);
        orangeClipPath.lineTo(viewWidth, fHeight);
        orangeClipPath.lineTo(0, fHeight);
        orangeClipPath.lineTo(0, 0);
        orangeClipPath.close();
    }

    /**
     * 设置比例
     *
     * @param itemrate
     */
    public void setItemrate(int itemrate) {
        this.itemRate = itemrate;
        // postInvalidate rather than invalidate, so this may be called from a thread other than
        // the UI thread.
        this.postInvalidate();
    }


}
