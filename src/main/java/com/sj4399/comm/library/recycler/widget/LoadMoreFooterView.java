/*
 * Builds the footer row in code: a centered horizontal layout with 12dp padding, filled from a
 * layout that holds a progress bar and a text. Each public show method goes through one private
 * helper that makes the row visible, restores its wrap-content height, toggles the spinner, sets
 * the text and installs or clears the click listener. hideFooter undoes these and collapses the
 * row's height to zero.
 */
package com.sj4399.comm.library.recycler.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.comm.library.R;

/**
 * The load-more row under a list: a spinner and a line of text for loading, no more, idle and
 * error (which takes a retry click); hidden, it takes no space.
 */
public class LoadMoreFooterView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp to pixels, truncated: at density 2.0 this is 24px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams are set here, before the view is attached, so setRowHeight has
        // params to change from the start.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.xm_view_load_more_footer, this, true);
        progressBar = (ProgressBar) findViewById(R.id.iam_progress_load_more);
        textView = (TextView) findViewById(R.id.iam_text_load_more);
    }

    public void hideFooter() {
        setOnClickListener(null);
        setVisibility(GONE);
        setRowHeight(0);
    }

    public void showLoading() {
        show(true, R.string.msg_load_more_loading, null);
    }

    public void showNoMore() {
        show(false, R.string.msg_load_more_no_more, null);
    }

    public void showIdle() {
        show(false, R.string.msg_load_more_idle, null);
    }

    public void showError(View.OnClickListener retryListener) {
        show(false, R.string.msg_load_more_error, retryListener);
    }

    private void show(boolean progress, int textId, View.OnClickListener listener) {
        setVisibility(VISIBLE);
        setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        textView.setText(textId);
        setOnClickListener(listener);
        // setOnClickListener(null) leaves the view clickable, so clickability is set explicitly
        // from whether a listener is present.
        setClickable(listener != null);
    }

    private void setRowHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Skips setLayoutParams when the height already matches, which avoids a needless layout
        // request; with no params nothing changes.
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
