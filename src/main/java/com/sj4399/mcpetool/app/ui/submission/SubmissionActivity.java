/*
 * Hosts three upload forms, for maps, skins and JS, as tabs over a pager whose own scrolling is
 * turned off through setEnableScroll(false). initData subscribes to ProgressEvent on the event bus
 * and shows or dismisses one shared upload dialog depending on the event's type. A failed upload
 * also shows a toast. The subscription goes into the base class's subscriptions collection. Event
 * types other than the handled codes are ignored.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.adapter.FragmentTabAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.submission.upload.JsSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.MapSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.SkinSubmissionFragment;
import com.sj4399.mcpetool.app.widget.dialog.McUploadDialogFragment;
import com.sj4399.mcpetool.event.ProgressEvent;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

public class SubmissionActivity extends BaseActivity {

    @Bind(R.id.tabs_submission)
    SlidingTabLayout mSlidingTabs;
    @Bind(R.id.vp_submission_content)
    XViewPager mViewPager;

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.title_submission);
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_submission;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        // The pager is filled before scrolling is disabled.
        setupViewPager();
        mViewPager.setEnableScroll(false);
    }

    private void setupViewPager() {
        // Tab order is map, skin, JS; each fragment is added together with its tab title.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(MapSubmissionFragment.newInstance(), ResourceUtils.getString(R.string.title_map));
        adapter.addFragment(SkinSubmissionFragment.newInstance(), ResourceUtils.getString(R.string.title_skin));
        adapter.addFragment(JsSubmissionFragment.newInstance(), ResourceUtils.getString(R.string.title_js));
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, 3, so every form stays alive and keeps what was entered
        // while the user switches tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // Called after setAdapter, so the pager already holds its pages and titles when the tab
        // strip is attached to it.
        mSlidingTabs.setViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // One dialog, with a fixed message, is created here and reused for every event that
        // follows.
        final McUploadDialogFragment dialog = McUploadDialogFragment.newInstance("正准备上传...");
        subscriptions.add(EventBus.getInstance().subscribe(ProgressEvent.class, new Action1<ProgressEvent>() {
            @Override
            public void call(ProgressEvent progressEvent) {
                onProgressEvent(progressEvent);
            }

            // 10 shows the upload dialog; 11, 22 and 23 close it, 23 also reports a failure
            public void onProgressEvent(ProgressEvent progressEvent) {
                if (progressEvent.type == 10) {
                    dialog.show(getSupportFragmentManager(), "upload");
                } else if (progressEvent.type == 11) {
                    // The state-loss variant still dismisses when the activity's state has already
                    // been saved, where a plain dismiss would throw.
                    dialog.dismissAllowingStateLoss();
                } else if (progressEvent.type == 23) {
                    ToastUtils.showToast(SubmissionActivity.this, ResourceUtils.getString(R.string.upload_failed));
                    dialog.dismissAllowingStateLoss();
                } else if (progressEvent.type == 22) {
                    dialog.dismissAllowingStateLoss();
                }

            }
        }));
    }
}
