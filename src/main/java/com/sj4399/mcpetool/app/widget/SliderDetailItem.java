/*
 * A slider page that adds an optional caption to the image. createView inflates the page and hands
 * the image view to the inherited loadImage. It then shows the tag text only when that text is
 * non-empty and attaches the inherited click handling to the page.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.slider.ImageSlider;

public class SliderDetailItem extends ImageSlider {

    private String tag;

    public SliderDetailItem(Context context) {
        // Without a tag, the caption stays hidden.
        this(context, null);
    }

    public SliderDetailItem(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.mc4399_view_slider_detail_screen, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_slider_detail_image);
        loadImage(imageView);
        TextView tagText = (TextView) view.findViewById(R.id.text_slider_detail_tag);
        if (StringUtils.isEmpty(tag)) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(tag);
        }

        bindClickListener(view);
        return view;
    }
}
