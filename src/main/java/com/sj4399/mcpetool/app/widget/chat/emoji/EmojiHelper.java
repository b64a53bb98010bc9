package com.sj4399.mcpetool.app.widget.chat.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Editing helpers for emoji text.
 */
public class EmojiHelper {

    /**
     * Deletes what is before the cursor as the delete key does, so a whole emoji (a surrogate
     * pair or a span) goes at once.
     */
    public static void deleteEmoji(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
