/*
 * Fills the home header's banner slider and routes banner taps. bindBanners builds one slider item
 * per banner, or a single default image when there are none, hands the items to the slider and
 * starts auto scrolling. A tap tracks the banner title under the section given by type, then opens
 * a screen chosen by the banner's link type. It reads headerView, so that must be set before the
 * call.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.app.Activity;
import android.os.Bundle;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.widget.SliderDetailItem;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.libs.widget.slider.SliderItem;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ResourceHomeBannerFragment extends ResourceHomeFragment {

    protected void bindBanners(List<BannerEntity> bannerList, final int type) {
        SliderLayout sliderLayout = (SliderLayout) headerView.findViewById(R.id.slider_home_banner);
        final Activity activity = getActivity();
        List<SliderItem> sliderItems = new ArrayList<>();
        // A null list and an empty list both yield one placeholder item with null extras and no
        // click listener, so tapping it does nothing.
        if (bannerList == null || bannerList.isEmpty()) {
            SliderItem sliderItem = new SliderDetailItem(activity)
                    .setErrorImage(R.drawable.bg_default_banner)
                    .setPlaceholder(R.drawable.bg_default_banner)
                    .setExtras(null)
                    .setImageRes(R.drawable.icon_default_mc_banner);
            sliderItems.add(sliderItem);
        } else {
            for (final BannerEntity banner : bannerList) {
                SliderItem sliderItem = new SliderDetailItem(activity)
                        .setErrorImage(R.drawable.bg_default_banner)
                        .setPlaceholder(R.drawable.bg_default_banner)
                        .setImageUrl(banner.getIcon())
                        .setExtras(new Bundle());
                sliderItems.add(sliderItem);
                sliderItem.setOnItemClickListener(new SliderItem.OnItemClickListener() {
                    @Override
                    public void onItemClick(Bundle bundle) {
                        // type selects the section: 0 map, 3 skin, 4 video, 5 server. Any other
                        // value, including 1 and 2, neither tracks nor navigates.
                        switch (type) {
                            case 0:
                                AnalyticsEvents.trackMapBanner(activity, banner.getTitle());
                                // For maps, link type 0 opens a collection, 1 a single map, and 2
                                // a web page titled with the banner title; any other link type is
                                // only tracked.
                                if (banner.getLinkType() == 0) {
                                    ActivityLauncher.openMapCollectionDetail((Activity) activity, banner.getLink());
                                } else if (banner.getLinkType() == 1) {
                                    ActivityLauncher.openMapDetail((Activity) activity, banner.getLink());
                                } else if (banner.getLinkType() == 2) {
                                    ActivityLauncher.openNormalWeb((Activity) activity, banner.getTitle(), banner.getLink());
                                }
                                break;
                            case 3:
                                AnalyticsEvents.trackSkinsBanner(activity, banner.getTitle());
                                // Skin banners follow the map rules, using the skin collection and
                                // skin detail screens.
                                if (banner.getLinkType() == 0) {
                                    ActivityLauncher.openSkinCollectionDetail((Activity) activity, banner.getLink());
                                } else if (banner.getLinkType() == 1) {
                                    ActivityLauncher.openSkinDetail((Activity) activity, banner.getLink());
                                } else if (banner.getLinkType() == 2) {
                                    ActivityLauncher.openNormalWeb((Activity) activity, banner.getTitle(), banner.getLink());
                                }
                                break;
                            case 4:
                                AnalyticsEvents.trackVideoBanner(activity, banner.getTitle());
                                // Video and server banners use only two link types: 0 opens the
                                // detail screen by link, and 1 opens a web page.
                                if (banner.getLinkType() == 0) {
                                    ActivityLauncher.openVideoDetailById(((Activity) activity), banner.getLink());
                                } else if (banner.getLinkType() == 1) {
                                    ActivityLauncher.openNormalWeb((Activity) activity, banner.getTitle(), banner.getLink());
                                }
                                break;
                            case 5:
                                AnalyticsEvents.trackServerBanner(activity, banner.getTitle());
                                if (banner.getLinkType() == 0) {
                                    ActivityLauncher.openServerDetail((Activity) activity, banner.getLink());
                                } else if (banner.getLinkType() == 1) {
                                    ActivityLauncher.openNormalWeb((Activity) activity, banner.getTitle(), banner.getLink());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }
        // Auto scrolling starts on every call, including when only the placeholder is shown.
        sliderLayout.setDataSource(sliderItems);
        sliderLayout.startAutoScroll();
    }
}
