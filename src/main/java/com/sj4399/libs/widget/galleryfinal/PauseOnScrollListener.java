/*
 * Maps the grid's scroll states to the subclass's pause and resume hooks: a stop always resumes, a
 * drag pauses only when pauseOnScroll is set and a fling only when pauseOnFling is set, so (false,
 * true) keeps loading while dragging and pauses on a fling.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Pauses image loading while the picker grid scrolls (and/or flings, as chosen) and resumes it
 * when the grid stops. getActivity is the picker screen showing the grid.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * Set to the picker when it adds this listener to its grid and reset to null when the picker
     * is destroyed, so getActivity is null outside that time.
     */
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void pauseRequests();

    public abstract void resumeRequests();

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) pauseRequests();
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) pauseRequests();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
