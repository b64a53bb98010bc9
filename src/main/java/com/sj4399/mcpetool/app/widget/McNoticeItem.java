/*
 * A notice row showing an icon, a title and a count badge, inflated from a layout into this
 * RelativeLayout. Every constructor chains to the three-argument one, which runs initViews.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

public class McNoticeItem extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView countView;

    public McNoticeItem(Context context) {
        this(context, null);
    }

    public McNoticeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McNoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.mc4399_item_mcnotice, this);
        iconView = ButterKnife.findById(this, R.id.mcmessage_tips_item_icon);
        titleView = ButterKnife.findById(this, R.id.mcmessage_tips_item_title);
        countView = ButterKnife.findById(this, R.id.mcmessage_tips_item_count);
    }

    public void setData(McMessageTipItemEntity data) {
        // The icon is taken as a resource id and the title from the entity; the badge is set
        // separately through setNoticeCount.
        iconView.setImageResource(data.getIconResId());
        titleView.setText(data.getTitle());
    }

    public void setNoticeCount(int count) {
        // 0 hides the badge; 1 to 99 show the number at 10 sp; 100 or more show "99+" at 6 sp.
        // Negative counts fall into the middle branch and show the number.
        if (count == 0) {
            countView.setVisibility(GONE);
        } else if (count < 100) {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf(count));
            countView.setTextSize(10);
        } else {
            countView.setVisibility(VISIBLE);
            countView.setText("99+");
            countView.setTextSize(6);
        }
    }
}
