/*
 * Adds image spans in place on the Spannable the caller passes, walking EmojiManager's bitmap map
 * one key at a time and covering every occurrence of that key.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.text.Spannable;

import com.sj4399.mcpetool.app.widget.ChatImageSpan;
import com.sj4399.mcpetool.core.emoji.EmojiManager;

import java.util.Map;

/**
 * Puts an image span over each emoji in a text that has an image in EmojiManager.
 */
class EmojiconHandler {

    static void addEmojis(Context context, Spannable text, int emojiSize, int textSize) {
        Map<?, ?> bitmaps = EmojiManager.getInstance().getEmojiBitmaps();
        // Empty text or an empty map returns with the text unchanged.
        if (text.length() == 0 || bitmaps.isEmpty()) return;
        String source = text.toString();
        for (Object key : bitmaps.keySet()) {
            String emoji = String.valueOf(key);
            // Positions are searched in a String copy; spans do not change characters, so these
            // indexes stay valid in the Spannable.
            int start = source.indexOf(emoji);
            while (start >= 0) {
                int end = start + emoji.length();
                // A range that already has an EmojiconSpan is left as it is.
                if (text.getSpans(start, end, EmojiconSpan.class).length == 0) {
                    EmojiManager.EmojiEntry entry = new EmojiManager.EmojiEntry(emoji, emoji, 0);
                    text.setSpan(new ChatImageSpan(context, entry, emojiSize, emojiSize, textSize),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching on from end finds each non-overlapping occurrence: in "aXaXa" the key
                // "aX" matches at 0, then at 2, then no more.
                start = source.indexOf(emoji, end);
            }
        }
    }
}
