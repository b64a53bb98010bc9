/*
 * A list row with an icon and a name, inflated from a fixed layout. setIconImg and setTitle fill
 * the two views found in init.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * 修改列表项：图标加名称
 */
public class McModifyItemView extends RelativeLayout {


    ImageView icon;
    TextView nameText;

    public McModifyItemView(Context context) {
        super(context);
        init(context);
    }

    public McModifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McModifyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.mc4399_view_modify_item, this);
        icon = (ImageView) ButterKnife.findById(this, R.id.modify_item_img);
        nameText = (TextView) ButterKnife.findById(this, R.id.modify_item_name_text);
        // Full width and wrapped height, so a row created in code and added without params spans
        // its parent. Params given by the parent when adding the row replace these.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconImg(int iconId) {
        // The resource goes in as the background, stretched to the view's bounds, not as the
        // ImageView's image content.
        icon.setBackgroundResource(iconId);
    }

    public void setTitle(String iconTitle) {
        nameText.setText(iconTitle);
    }
}
