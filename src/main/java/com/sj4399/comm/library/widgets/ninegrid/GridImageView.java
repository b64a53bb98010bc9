/*
 * Multiplies the image by grey while a finger is down and clears the filter on up or cancel. The
 * event still goes to ImageView's own handling, so clicks keep working.
 */
package com.sj4399.comm.library.widgets.ninegrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A cell of NineGridImageView: its image darkens while pressed.
 */
public class GridImageView extends ImageView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // MULTIPLY with GRAY scales each colour channel by about half, so the image
                // darkens and keeps its hues.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
