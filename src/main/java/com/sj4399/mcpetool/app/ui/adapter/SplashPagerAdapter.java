/*
 * Drives a splash guide ViewPager over a caller-supplied list of page views: setImageIds gives
 * each page its background image, mode picks the skip button style, and the last page swaps the
 * skip button for a start button. Both buttons lead to gotoHome, which records the current version
 * code in preferences, opens HomeActivity and finishes the hosting activity. setImageIds must
 * supply at least one id per view before pages are instantiated, since each page reads its id by
 * position.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashPagerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();
    private List<Integer> pageImageIds = new ArrayList<>();
    private Context context;
    /**
     * 0 styles the skip button for a first launch with gray text; any other value uses the update
     * style with white text.
     */
    private int mode = 0;     //0表示启动，1表示更新

    public SplashPagerAdapter(Context context, List<View> views, int mode) {
        this.context = context;
        // The caller's list is kept by reference, not copied.
        this.views = views;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        pager.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mView = views.get(position);
        ImageView gif = (ImageView) mView.findViewById(R.id.img_splash_view);
        Button gotoMain = (Button) mView.findViewById(R.id.btn_splash_view_pass);
        Button startBtn = (Button) mView.findViewById(R.id.btn_splash_view_start);
        gif.setBackgroundResource(pageImageIds.get(position));

        if(mode == 0) {
            gotoMain.setBackgroundResource(R.drawable.bg_btn_splash_pass_new);
            gotoMain.setTextColor(ResourceUtils.getColor(R.color.font_gray));
        } else {
            gotoMain.setBackgroundResource(R.drawable.bg_btn_splash_pass_update);
            gotoMain.setTextColor(ResourceUtils.getColor(R.color.font_white));
        }

        // For three views only position 2 hides skip and shows start; other pages keep the
        // layout's own visibility.
        if(position == (views.size()-1)) {
            gotoMain.setVisibility(View.GONE);
            startBtn.setVisibility(View.VISIBLE);
        }
        gotoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome();
            }
        });
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHome();
            }
        });
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.addView(mView);

        return mView;
    }

    public void setImageIds(List<Integer> imageIds) {
        pageImageIds.clear();
        pageImageIds.addAll(imageIds);
        notifyDataSetChanged();
    }

    /**
     * The context must be an Activity, as it is cast to one to finish it after starting
     * HomeActivity.
     */
    public void gotoHome() {
        PreferenceUtils.put(context, "pre_splash_version_code", AppUtils.getVersionCode(context));
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
