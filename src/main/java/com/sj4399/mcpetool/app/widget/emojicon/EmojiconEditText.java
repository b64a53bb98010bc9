package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that shows emoji as the forum's emoji images and can carry a head: a reply prefix such
 * as "Reply to Steve: " at the start of the text. The head counts only while the text still
 * starts with it; getPostText is the text after it.
 */
public class EmojiconEditText extends EditText {
    private String head;

    public EmojiconEditText(Context context) {
        this(context, null);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int textSize = (int) getTextSize();
                EmojiconHandler.addEmojis(getContext(), editable, textSize, textSize);
            }
        });
    }

    /**
     * Replaces any earlier head and puts the cursor after the new one.
     */
    public void setHead(String head) {
        String body = getPostText();
        this.head = head;
        setText(head == null ? body : head + body);
        setSelection(length());
    }

    /**
     * The head, or null when none was set or the user has deleted into it.
     */
    public String getHead() {
        if (head != null && !getText().toString().startsWith(head)) {
            head = null;
        }
        return head;
    }

    public String getPostText() {
        String text = getText().toString();
        String currentHead = getHead();
        return currentHead == null ? text : text.substring(currentHead.length());
    }
}
