/*
 * Full-screen pager of images whose URLs, scale type and starting index come from the intent
 * extras. handleExtras stores these values, and initViews uses them to build an ImagePagerAdapter,
 * jump to the starting page and fill the page label. A page-change listener rewrites the label
 * from the selected position, using the size of the URL list as the total.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.ImagePagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

import java.util.List;

public class DisplayMultiImageActivity extends BaseActivity {

    private static final String TAG = DisplayMultiImageActivity.class.getSimpleName();

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_page)
    TextView mPage;

    private ImagePagerAdapter mAdapter;

    private List<String> mImageUrls;
    private int mScaleType;
    private int mCurrentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the window setup comes
        // before super.onCreate.
        getWindow().setBackgroundDrawable(null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        mImageUrls = extras.getStringArrayList("extra_image_urls");
        mScaleType = extras.getInt("extra_image_scale_type", 1);
        // Zero-based pager position, passed straight to setCurrentItem; when the extra is missing
        // the default of 1 opens the second image.
        mCurrentIndex = extras.getInt("extra_image_index", 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_display_multi_image;
    }

    @Override
    protected void initViews() {
        mAdapter = new ImagePagerAdapter(this, mImageUrls, mScaleType);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentIndex);
        // The label shows the page number one-based; index 0 with 5 URLs passes 1 and 5 to the
        // format string.
        mPage.setText(String.format(getString(R.string.display_multi_image_page), mCurrentIndex + 1, mImageUrls.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the label follows the selected page; mCurrentIndex keeps the starting
                // value.
                mPage.setText(String.format(getString(R.string.display_multi_image_page), position + 1, mImageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


}
