/*
 * Builds the input bar and its panel in code, then switches between the soft keyboard and the
 * panel. The emoji adapter and the image-picker fragment are made only when their button is first
 * pressed, and each gets the current ChatMenuListener; setOnOperationListener passes a later
 * listener on to whichever of them already exists. Sending asks the listener first and clears the
 * input only when it returns true. resetLayout removes the picker fragment, so the next
 * image-button press builds a fresh one with an empty image list.
 */
package com.sj4399.mcpetool.app.widget.chat.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.app.widget.chat.ChatFunctionFragment;
import com.sj4399.mcpetool.app.widget.chat.ChatMenuListener;
import com.sj4399.mcpetool.app.widget.chat.adapter.EmojiPagerAdapter;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconEditText;

import java.util.ArrayList;

/**
 * The chat input bar: a text box, an emoji button, an image button and a send button, over a
 * panel that shows either the emoji pages or the image picker (ChatFunctionFragment). Its type
 * sets which parts show: 0 (reply) all of them, 5 (comment) no image button, 3 (post, where the
 * page has its own text box) only the emoji and image buttons. The host must be a
 * FragmentActivity.
 */
public class KJChatKeyboard extends LinearLayout {
    /**
     * setType compares against these two values only; any other value, such as 0, leaves every
     * part visible.
     */
    private static final int TYPE_COMMENT = 5;
    private static final int TYPE_POST = 3;

    /**
     * Holds the typed text and any reply head; clearInput drops both.
     */
    private final EmojiconEditText editText;
    private final Button sendButton;
    private final TextView imageButton;
    /**
     * Sits under the bar and stacks the emoji pager and the picker container; togglePanel keeps
     * exactly one of the two visible while the panel is open.
     */
    private final FrameLayout panel;
    private final ViewPager emojiPager;
    private final FrameLayout functionContainer;
    private ChatMenuListener listener;
    private EmojiPagerAdapter emojiAdapter;
    private ChatFunctionFragment functionFragment;

    public KJChatKeyboard(Context context) {
        this(context, null);
    }

    public KJChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 6 dp converted to pixels, e.g. 12 px at density 2.0; used for the bar padding and the
        // side padding of the bar buttons.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        editText = new EmojiconEditText(context);
        editText.setMaxLines(4);
        // Zero width with weight 1 gives the text box whatever width the buttons leave.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView emojiButton = barButton(context, "\u263a", padding);
        bar.addView(emojiButton);
        imageButton = barButton(context, "+", padding);
        bar.addView(imageButton);
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        bar.addView(sendButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel = new FrameLayout(context);
        panel.setVisibility(GONE);
        // The panel height is fixed at 200 dp, e.g. 600 px at density 3.0.
        int panelHeight = (int) (200 * context.getResources().getDisplayMetrics().density);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
        emojiPager = new ViewPager(context);
        // A ViewPager whose adapter adds fragments needs a view id to hold them; generateViewId
        // gives an id unique in the process.
        emojiPager.setId(View.generateViewId());
        panel.addView(emojiPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        functionContainer = new FrameLayout(context);
        // The picker fragment transaction in togglePanel places the fragment by this id.
        functionContainer.setId(View.generateViewId());
        panel.addView(functionContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(true);
            }
        });
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(false);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole text goes out, reply head included; with no listener or a false return
                // the text stays so the user can send again.
                if (listener != null && listener.onTextSubmitted(editText.getText().toString())) {
                    clearInput();
                }
            }
        });
    }

    private static TextView barButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(22);
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    public Button getSendBtn() {
        return sendButton;
    }

    public EditText getEditTextBox() {
        return editText;
    }

    /**
     * Every call sets all three visibilities, so a later call with another type fully replaces the
     * earlier layout.
     */
    public void setType(int type) {
        boolean post = type == TYPE_POST;
        editText.setVisibility(post ? GONE : VISIBLE);
        sendButton.setVisibility(post ? GONE : VISIBLE);
        imageButton.setVisibility(type == TYPE_COMMENT ? GONE : VISIBLE);
    }

    /**
     * Parts made after this call read the field in togglePanel; parts that already exist are
     * updated here.
     */
    public void setOnOperationListener(ChatMenuListener listener) {
        this.listener = listener;
        if (emojiAdapter != null) emojiAdapter.setChatMenuListener(listener);
        if (functionFragment != null) functionFragment.setListener(listener);
    }

    /**
     * Shows the emoji pages or the image picker; the same button again closes the panel.
     */
    private void togglePanel(boolean emoji) {
        // Pressing the button of the part already showing closes the panel; pressing the other
        // button switches parts and leaves the panel open.
        View shown = emoji ? emojiPager : functionContainer;
        if (panel.getVisibility() == VISIBLE && shown.getVisibility() == VISIBLE) {
            panel.setVisibility(GONE);
            return;
        }
        // The soft keyboard is hidden first so the panel takes its place instead of showing under
        // it.
        hideSoftInput(getContext());
        // Throws ClassCastException unless the view's context is a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) getContext();
        if (emoji && emojiAdapter == null) {
            // Made on the first emoji open and kept for the life of this view.
            emojiAdapter = new EmojiPagerAdapter(activity.getSupportFragmentManager(), 1);
            emojiAdapter.setChatMenuListener(listener);
            emojiPager.setAdapter(emojiAdapter);
        }
        if (!emoji && functionFragment == null) {
            functionFragment = new ChatFunctionFragment();
            Bundle args = new Bundle();
            // The picker starts with an empty image list under this key.
            args.putStringArrayList("image_data_key", new ArrayList<String>());
            functionFragment.setArguments(args);
            functionFragment.setListener(listener);
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state; the change is then not kept if that state is restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(functionContainer.getId(), functionFragment).commitAllowingStateLoss();
        }
        emojiPager.setVisibility(emoji ? VISIBLE : GONE);
        functionContainer.setVisibility(emoji ? GONE : VISIBLE);
        panel.setVisibility(VISIBLE);
    }

    public void showKeyboard(Context context) {
        panel.setVisibility(GONE);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(Context context) {
        panel.setVisibility(GONE);
        hideSoftInput(context);
    }

    private void hideSoftInput(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Closes the panel and drops the chosen images, so the next reply starts with none.
     */
    public void resetLayout() {
        // Removing the fragment discards its chosen images, and clearing the field makes
        // togglePanel build a new one on the next image press.
        panel.setVisibility(GONE);
        if (functionFragment != null) {
            FragmentActivity activity = (FragmentActivity) getContext();
            activity.getSupportFragmentManager().beginTransaction().remove(functionFragment).commitAllowingStateLoss();
            functionFragment = null;
        }
    }

    public void clearInput() {
        // The head goes first, so getHead reports none for the next message; setText then empties
        // whatever body was left.
        editText.setHead(null);
        editText.setText("");
    }
}
