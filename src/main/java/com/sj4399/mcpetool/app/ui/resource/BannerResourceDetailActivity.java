/*
 * Base for resource detail screens whose layout holds an image slider. It supplies that layout and
 * turns a list of image URLs into slider items. loadBanners reads the inherited resource field, so
 * the resource must be set before banners are loaded.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.SliderDetailItem;
import com.sj4399.mcpetool.libs.widget.slider.SliderItem;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerResourceDetailActivity extends BaseResourceDetailActivity {


    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_resource_detail2;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    protected void loadBanners(List<String> banners) {
        // A null or empty list returns early and leaves the slider showing whatever it had before.
        if (banners == null || banners.isEmpty()) return;
        List<SliderItem> list = new ArrayList<>();
        for (String url : banners) {
            // One item per URL, in list order, and every slide gets the same caption: the
            // version-compat string filled with the resource's game versions. Two URLs give two
            // slides with identical text.
            list.add(new SliderDetailItem(BannerResourceDetailActivity.this, getString(R.string.version_compat, resource.getGameVersions()))
                    .setErrorImage(R.drawable.bg_default_banner)
                    .setPlaceholder(R.drawable.bg_default_banner)
                    .setImageUrl(url)
                    .setExtras(new Bundle()));
        }
        mSliderBanner.setDataSource(list);
    }
}
