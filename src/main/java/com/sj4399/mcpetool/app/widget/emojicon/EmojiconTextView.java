/*
 * Copies each non-empty text into a SpannableStringBuilder, marks its emoji through
 * EmojiconHandler at the view's current text size, and hands the result to TextView as spannable
 * text.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows the emoji in its text as the forum's emoji images.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty text are passed straight through, with no copy.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Emoji images are sized to the text size at the time of this call.
        int textSize = (int) getTextSize();
        EmojiconHandler.addEmojis(getContext(), builder, textSize, textSize);
        super.setText(builder, BufferType.SPANNABLE);
    }
}
