/*
 * Detects the soft keyboard opening and closing by watching the global layout passes of a view. On
 * each pass it compares the root view's height with the height of the visible window frame. A gap
 * above 100 px counts as shown, and a gap below 100 px counts as hidden. Listeners are called only
 * when that state flips, and onKeyboardShown receives the gap as the keyboard height.
 */
package com.sj4399.mcpetool.app.widget.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }

    private final View view;
    private boolean keyboardShown;
    private int keyboardHeight;
    private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();

    /**
     * Registers itself with the view's tree observer as soon as it is constructed.
     * initialKeyboardState sets the starting state, so the first layout pass notifies only if the
     * state actually changes.
     */
    public SoftKeyboardObserver(View contentView, boolean initialKeyboardState) {
        this.view = contentView;
        this.keyboardShown = initialKeyboardState;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public SoftKeyboardObserver(View contentView) {
        this(contentView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        // Height of the root view not covered by the visible window frame
        int heightDifference = view.getRootView().getHeight() - (r.bottom - r.top);

        // For example, a 1920 px root and a 1100 px visible frame give a gap of 820, which is
        // reported as shown with height 820. A gap of exactly 100 leaves the state unchanged.
        if (!keyboardShown && heightDifference > 100) {
            keyboardShown = true;
            notifyKeyboardShown(heightDifference);
        } else if (keyboardShown && heightDifference < 100) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    /**
     * Null entries in the listener list are skipped, so they cause no failure.
     */
    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (final KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (final KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}
