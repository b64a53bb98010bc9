/*
 * Both calls go through Glide.with(getActivity()), so getActivity() must return a live activity
 * whenever the scroll listener pauses or resumes; the two flags pass unchanged to
 * PauseOnScrollListener.
 */
package com.sj4399.mcpetool.core.gallery.glide;

import com.bumptech.glide.Glide;
import com.sj4399.libs.widget.galleryfinal.PauseOnScrollListener;

/**
 *   滚动时暂停/恢复 Glide 的图片请求
 */

public class GlideRequestController extends PauseOnScrollListener {
    public GlideRequestController(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void pauseRequests() {
        Glide.with(getActivity()).pauseRequests();
    }

    @Override
    public void resumeRequests() {
        Glide.with(getActivity()).resumeRequests();
    }
}
