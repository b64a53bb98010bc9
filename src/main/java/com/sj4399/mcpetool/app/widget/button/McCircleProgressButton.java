/*
 * Shows a download control that swaps between a text button and a circular progress view with a
 * separate cancel label, driven by integer status codes. setStatus stores the code, forwards it to
 * the circle view, then picks the label text, background and which of the three children are
 * shown. setProgress goes straight to the circle view. Taps on the text or the circle report
 * onDownloadClick, and taps on the cancel label report onCancelClick, to one optional listener.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;

import rx.functions.Action1;

/**
 * 带圆形进度的按钮
 */
public class McCircleProgressButton extends RelativeLayout implements StatefulProgress {

    private McDownloadCircleView circleView;
    private TextView downloadText;
    private TextView cancelText;
    private OnDownloadClickListener downloadClickListener;

    /**
     * Starts at 1, but the constructor never calls applyStatus, so the inflated layout's own
     * visibility holds until setStatus is first called.
     */
    private int status = 1;

    public McCircleProgressButton(Context context) {
        this(context, null);
    }

    public McCircleProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCircleProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated and looked up here, because setStatus and setProgress use
        // circleView and downloadText without null checks.
        initView(context);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener downloadClickListener){
        this.downloadClickListener = downloadClickListener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.mc4399_widget_circle_progress_button, this);
        circleView = (McDownloadCircleView) findViewById(R.id.circle_view_widget_download_button);
        downloadText = (TextView) findViewById(R.id.text_widget_download_button);
        cancelText = (TextView) findViewById(R.id.text_widget_download_cancel);
        // The listener is read when the tap happens, not when the click handler is registered, so
        // setOnDownloadClickListener may be called before or after construction. With no listener
        // set, taps do nothing.
        ViewClickUtils.setClickListener(downloadText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(downloadClickListener != null) {
                    downloadClickListener.onDownloadClick(McCircleProgressButton.this);
                }
            }
        });
        // A tap on the progress circle goes to the same callback as the text button, so in status
        // 3 or 4 the listener's onDownloadClick can pause or resume.
        ViewClickUtils.setClickListener(circleView, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(downloadClickListener != null) {
                    downloadClickListener.onDownloadClick(McCircleProgressButton.this);
                }
            }
        });
        // The cancel label is shown only in status 2 and 4 by applyStatus, so only then can
        // onCancelClick fire.
        ViewClickUtils.setClickListener(cancelText, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(downloadClickListener != null) {
                    downloadClickListener.onCancelClick(McCircleProgressButton.this);
                }
            }
        });
    }

    @Override
    public void setStatus(int status) {
        // The field must be stored before applyStatus, which switches on it rather than on the
        // argument.
        this.status = status;
        circleView.setStatus(status);
        applyStatus();
    }

    /**
     * Codes used: 1 blue download, 2 grey waiting with cancel, 3 circle only, 4 circle with
     * cancel, 5 green open. Any other code changes nothing, so the previous look stays.
     */
    private void applyStatus() {
        switch (status) {
            case 5:
                setTextAndBackground(ResourceUtils.getString(R.string.open), ResourceUtils.getDrawable(R.drawable.bg_btn_download_green));
                setViewVisible(downloadText, true);
                setViewVisible(circleView, false);
                setViewVisible(cancelText, false);
                break;

            case 3:
                // The label and background are still set on the hidden text view, so it already
                // has them when a later status shows it.
                setTextAndBackground("下载中", ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
                setViewVisible(downloadText, false);
                setViewVisible(circleView, true);
                setViewVisible(cancelText, false);
                break;

            case 4:
                setTextAndBackground("暂停", ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
                setViewVisible(downloadText, false);
                setViewVisible(circleView, true);
                setViewVisible(cancelText, true);
                break;

            case 1:
                setTextAndBackground(ResourceUtils.getString(R.string.download), ResourceUtils.getDrawable(R.drawable.bg_btn_download_blue));
                setViewVisible(downloadText, true);
                setViewVisible(circleView, false);
                setViewVisible(cancelText, false);
                break;

            case 2:
                setTextAndBackground(ResourceUtils.getString(R.string.waiting), ResourceUtils.getDrawable(R.drawable.bg_btn_download_gray));
                setViewVisible(downloadText, true);
                setViewVisible(circleView, false);
                setViewVisible(cancelText, true);
                break;
        }
    }

    @Override
    public void setProgress(final int progress) {
        circleView.setProgress(progress);
    }

    public void setTextAndBackground(String text, Drawable background) {
        downloadText.setText(text);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            downloadText.setBackground(background);
        } else {
            downloadText.setBackgroundDrawable(background);
        }
    }

    /**
     * Hidden views become INVISIBLE rather than GONE, so they keep their space and the layout does
     * not shift between states.
     */
    private void setViewVisible(View v, boolean visible) {
        if(visible) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnDownloadClickListener{
        void onDownloadClick(View v);
        void onCancelClick(View v);
    }
}
