/*
 * Wraps a title-less Dialog whose layout is inflated once in the constructor, keeping references
 * to the message text, a content frame and two buttons. Each setter changes one of those views and
 * returns this, so callers chain setters and end with show. Setters called after show update the
 * visible dialog, since they change the views in place. No code here dismisses the dialog on a
 * button click, so a listener that should close it must call dismiss itself.
 */
package com.sj4399.mcpetool.libs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;

/**
 * A message (or any content view) with up to two buttons. The setters chain; a button appears
 * only once it is set, and its listener decides whether to dismiss.
 */
public class ConfirmDialog {

    private final Context context;
    private final Dialog dialog;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final Button positiveButton;
    private final Button negativeButton;

    public ConfirmDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Window features must be requested before a content view is set, so the title is removed
        // ahead of setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, because the dialog's window becomes the parent only when
        // setContentView attaches root.
        View root = LayoutInflater.from(context).inflate(R.layout.mclib_dialog_confirm, null);
        messageView = (TextView) root.findViewById(R.id.mclib_dialog_confirm_message);
        contentLayout = (FrameLayout) root.findViewById(R.id.mclib_dialog_confirm_content);
        positiveButton = (Button) root.findViewById(R.id.mclib_dialog_confirm_positive);
        negativeButton = (Button) root.findViewById(R.id.mclib_dialog_confirm_negative);
        dialog.setContentView(root);
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog setOutsideCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resolves the resource through context and then uses the CharSequence version, so both
     * overloads make the message visible in the same way.
     */
    public ConfirmDialog setMessage(int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    /** Replaces the message with the given view. */
    public ConfirmDialog setContentView(View view) {
        // Hiding the message lets the supplied view take its place. removeAllViews makes repeated
        // calls swap the content instead of stacking views.
        messageView.setVisibility(View.GONE);
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return setPositiveButton(context.getString(textRes), listener);
    }

    public ConfirmDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return setNegativeButton(context.getString(textRes), listener);
    }

    public ConfirmDialog show() {
        dialog.show();
        return this;
    }

    /**
     * Checks isShowing first, so calling dismiss on a dialog that was never shown, or is already
     * closed, does nothing.
     */
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
