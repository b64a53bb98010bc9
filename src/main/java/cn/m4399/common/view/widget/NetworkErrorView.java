/*
 * Shows a centred message over a settings button, built in code with its texts looked up by
 * resource name through ResUtils. It starts in the network-error state, and showNetworkError and
 * showLoadError switch between the two states by changing the message and whether the button is
 * visible.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.common.net.ResUtils;

/**
 * The SDK's offline page: a message (no network, or the page failed to load) and a button to
 * the system settings. A tap anywhere else reaches the view's own click listener.
 */
public class NetworkErrorView extends LinearLayout {
    private final TextView messageView;
    private final Button settingsButton;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Makes taps on the empty area go to the view's own click listener instead of passing to
        // views beneath it.
        setClickable(true);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        settingsButton = new Button(context);
        settingsButton.setText(ResUtils.getStringId("m4399loginsdk_network_settings"));
        addView(settingsButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Called here so a new view already shows the offline message with the button.
        showNetworkError();
    }

    /**
     * Only the button gets this listener; the rest of the view keeps its own.
     */
    public void setOnSettingsClickListener(OnClickListener listener) {
        settingsButton.setOnClickListener(listener);
    }

    public void showNetworkError() {
        messageView.setText(ResUtils.getStringId("m4399loginsdk_network_error_message"));
        settingsButton.setVisibility(VISIBLE);
    }

    public void showLoadError() {
        messageView.setText(ResUtils.getStringId("m4399loginsdk_load_error_message"));
        // Gone rather than invisible, so the message stays centred on its own.
        settingsButton.setVisibility(GONE);
    }
}
