/*
 * A module header row inflated from a layout into this RelativeLayout, showing a tag icon, a title
 * and a right-hand text that acts as a change action. All three constructors run initViews, which
 * binds the child views and requests full width with wrapped height. The right text is made
 * visible only by setOnChangeOtherClick or setRightText.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.DrawableUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import rx.functions.Action1;

public class McModuleHeaderTitle extends RelativeLayout {
    protected TextView titleText;
    protected TextView changeText;
    protected ImageView tagImage;
    FrameLayout titleLayout;

    public McModuleHeaderTitle(Context context) {
        super(context);
        initViews(context);
    }

    public McModuleHeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public McModuleHeaderTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        inflate(context, R.layout.mc4399_view_module_header_with_change, this);
        // Views are looked up by id in the inflated layout; an id missing from that layout would
        // leave the field null and make the setters fail.
        tagImage = (ImageView) ButterKnife.findById(this, R.id.img_view_module_header_tag);
        titleText = (TextView) ButterKnife.findById(this, R.id.text_view_module_header_title);
        changeText = (TextView) ButterKnife.findById(this, R.id.text_view_module_header_change);
        titleLayout = (FrameLayout) ButterKnife.findById(this, R.id.fl_mc_header_title);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnChangeOtherClick(Action1 action) {
        // Showing the text and wiring its click happen together, so one call is enough to enable
        // the action.
        changeText.setVisibility(VISIBLE);
        ViewClickUtils.setClickListener(changeText, action);
    }

    public void setTitleAndIcon(String title, Drawable drawableId) {
        titleText.setText(title);
        // The Drawable is passed through to DrawableUtils, which applies it to the tag icon.
        DrawableUtils.setDrawable(tagImage, drawableId);
    }

    public void setRightText(CharSequence textContent) {
        changeText.setText(textContent);
        // Clears any compound drawables the text had, leaving plain text on the right.
        changeText.setCompoundDrawables(null, null, null, null);
        changeText.setVisibility(VISIBLE);
    }

    public void resetTitlePadding() {
        // Drops all padding of the title frame, including any set by the layout.
        titleLayout.setPadding(0, 0, 0, 0);
    }
}
