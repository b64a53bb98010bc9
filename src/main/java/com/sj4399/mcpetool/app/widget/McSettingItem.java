/*
 * A reusable settings row inflated into this LinearLayout. It holds an icon, a title, an optional
 * gray hint text, a container for a caller-supplied right-hand view and a clickable inner layout.
 * Each constructor runs initViews, so the child fields are bound before any setter is used.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import rx.functions.Action1;

/**
 * 公共的设置项
 */
public class McSettingItem extends LinearLayout {

    ImageView iconView;
    TextView titleView;
    TextView grayTextView;
    FrameLayout rightContainer;
    RelativeLayout itemLayout;

    public McSettingItem(Context context) {
        super(context);
        initViews(context);
    }

    public McSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public McSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.mc4399_widget_item_setting, this);
        iconView = ButterKnife.findById(this, R.id.image_setting_item_icon);
        titleView = ButterKnife.findById(this, R.id.text_setting_item_title);
        grayTextView = ButterKnife.findById(this, R.id.text_setting_item_gray);
        rightContainer = ButterKnife.findById(this, R.id.frame_layout_setting_item_right);
        itemLayout = ButterKnife.findById(this, R.id.relative_setting_item);
    }

    //icon
    public void setmIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    public void setmTitle(String title) {
        titleView.setText(title);
    }

    public void setmGrayText(String grayText) {
        // Setting the hint also makes it visible, and no setter here hides it again.
        grayTextView.setText(grayText);
        grayTextView.setVisibility(VISIBLE);
    }

    public void setmRightLayout(View view) {
        // Each call adds another child; views added by earlier calls stay in the container.
        rightContainer.addView(view);
    }

    public void setOnItemClick(Action1 action) {
        // Clicks are wired to the inner row layout, not to this outer view.
        ViewClickUtils.setClickListener(itemLayout, action);
    }
}
