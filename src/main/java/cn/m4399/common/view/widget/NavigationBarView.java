/*
 * Builds a horizontal title bar in code: a fixed green background, a tappable back glyph on the
 * left and a single-line title taking the rest of the width. The two listener fields are read only
 * when back is tapped, so they can be set or replaced at any time after construction.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK pages' title bar: a back button and a title. A tap on back goes to the back listener
 * set with setBackListener, or else to the one set with setOnBackListener.
 */
public class NavigationBarView extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    /**
     * Takes precedence: while it is set, onBackListener is not called.
     */
    private OnClickListener backListener;
    private OnBackListener onBackListener;

    public interface OnClickListener {
        void onClick();
    }

    public interface OnBackListener {
        void onBack();
    }

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x3c, 0x8d, 0x2f));
        // 12 dp in pixels, e.g. 36 px at density 3.0; the back view gets it left and right and
        // half of it (18 px) above and below.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        backView = new TextView(context);
        backView.setText("\u2039");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        backView.setPadding(padding, padding / 2, padding, padding / 2);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither listener set, the tap does nothing.
                if (backListener != null) {
                    backListener.onClick();
                } else if (onBackListener != null) {
                    onBackListener.onBack();
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 lets the title take all the width left after the back view.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    /**
     * Passing null makes back taps fall through to the OnBackListener.
     */
    public void setBackListener(OnClickListener listener) {
        this.backListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        this.onBackListener = listener;
    }
}
