/*
 * Shows state screens (no network, error, loading, loading dialog) by inflating a layout through a
 * StateTarget and swapping it in place of the target; hide puts the original content back. Each
 * call inflates a fresh view, so repeated calls replace one state view with another instead of
 * reusing it.
 */
package com.sj4399.comm.library.state;

import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.utils.StringUtils;

public class StateViewController {

    private StateTarget target;

    public StateViewController(View target) {
        // A plain view is wrapped in ViewSwapTarget, which swaps it within its parent.
        this(new ViewSwapTarget(target));
    }

    public StateViewController(StateTarget target) {
        this.target = target;
    }

    public void showNoNetwork(View.OnClickListener refreshListener) {
        View view = this.target.inflate2(R.layout.xm_view_state_no_network);
        LinearLayout btnRetry = (LinearLayout)view.findViewById(R.id.iam_btn_state_retry);

        // Only the retry button gets the listener here, whereas showError makes the whole view
        // clickable.
        if (refreshListener != null)
            btnRetry.setOnClickListener(refreshListener);

        this.target.swapView(view);
    }

    private String getString2(@StringRes int resId) {
        return this.target.getContext().getResources().getString(resId);
    }

    public void showError(String message, View.OnClickListener refreshListener) {
        View view = this.target.inflate2(R.layout.xm_view_state_error);
        TextView tvMsg = (TextView)view.findViewById(R.id.iam_text_state_error);

        // A message that StringUtils.isEmpty rejects falls back to the default string resource.
        if (!StringUtils.isEmpty(message))
            tvMsg.setText(message);
        else
            tvMsg.setText(getString2(R.string.msg_state_error));

        if(refreshListener != null)
            view.setOnClickListener(refreshListener);

        this.target.swapView(view);
    }

    public void showLoading(String message) {
        View view = this.target.inflate2(R.layout.xm_view_state_loading);

        TextView tvMsg = (TextView)view.findViewById(R.id.iam_text_state_loading);
        ImageView ivMsg = (ImageView)view.findViewById(R.id.iam_img_state_loading);
        // The image's drawable must be an AnimationDrawable, or the cast fails; the frame
        // animation starts before the view is swapped in.
        AnimationDrawable adMsg = (AnimationDrawable)ivMsg.getDrawable();
        adMsg.start();

        if (!StringUtils.isEmpty(message))
            tvMsg.setText(message);
        else
            tvMsg.setText(getString2(R.string.msg_state_loading));

        this.target.swapView(view);
    }

    public void hide() {
        this.target.restoreTarget();
    }



    public void showLoadingDialog() {
        View view = this.target.inflate2(R.layout.xm_view_state_loading_dialog);
        ImageView ivMsg = (ImageView)view.findViewById(R.id.iam_img_state_loading_dialog);
        AnimationDrawable adMsg = (AnimationDrawable)ivMsg.getDrawable();
        adMsg.start();

        this.target.swapView(view);
    }
}
