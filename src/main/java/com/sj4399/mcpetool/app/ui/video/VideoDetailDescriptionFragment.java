/*
 * Shows a video's description text on the first tab of the detail screen. newInstance stores the
 * text in the fragment's arguments, and initViews reads it back and puts it into the bound text
 * view. Nothing is loaded, and no event subscriptions are used.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;

public class VideoDetailDescriptionFragment extends BaseFragment {
    private String description;
    @Bind(R.id.text_video_detail_description)
    TextView mDesc;

    public static VideoDetailDescriptionFragment newInstance(String desc) {
        VideoDetailDescriptionFragment detail = new VideoDetailDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_video_detail_desc", desc);
        detail.setArguments(bundle);
        return detail;
    }

    @Override
    protected void initViews(View mView) {
        // Falls back to the fixed default text only when the key is absent or mapped to null.
        description = getArguments().getString("extra_video_detail_desc","视频描述");
        mDesc.setText(description);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_video_detail_description;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
