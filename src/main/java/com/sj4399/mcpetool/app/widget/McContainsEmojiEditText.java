/*
 * An EditText whose input filter drops a fixed list of chars from typed or pasted text, with an
 * optional length cap. applyAttributes reads android:maxLength from the attribute set and installs
 * the filter chain.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 过滤 emoji 的输入框。
 * 如果要限制允许字符的最大长度，设置 android:maxLength 属性,默认不限制
 */
public class McContainsEmojiEditText extends EditText {
    public McContainsEmojiEditText(Context context) {
        super(context);
        applyAttributes(null);
    }

    public McContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);

    }

    public McContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    int maxLength = -1;

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null)
            maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", -1);
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Collects the kept chars of source[start, end); the returned text replaces that
                // range.
                StringBuffer buffer = new StringBuffer();
                char[] blackArray = {0xd83c, 0xd83d, 0x274c, 0x2615, 0x26bd, 0x2753, 0x2728, 0x2b50, 0x26a1, 0x2601, 0x2b55, 0x26c4};
                for (int index = start; index < end; index++) {
                    char codePoint = source.charAt(index);
                    boolean blocked = false;
                    for (char black : blackArray) {
                        if (black == codePoint) {
                            blocked = true;
                            break;
                        }
                    }
                    // 命中时跳过；若为代理对高位，连同下一个字符一起跳过
                    if (blocked) {
                        // A hit on a high surrogate also skips the char after it; a hit on the last
                        // char of the range skips only that char, because the loop ends.
                        if (Character.isHighSurrogate(codePoint)) {
                            ++index;
                        }
                        continue;
                    }
                    buffer.append(codePoint);
                }
                // source 为 Spanned 且未删除字符时保留其 span
                if (source instanceof Spanned && buffer.length() == end - start) {
                    // Example: pasting a 4-char Spanned with nothing dropped returns a
                    // SpannableString carrying the source spans. With one char dropped the lengths
                    // differ, and a plain buffer comes back.
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                }
                return buffer;
            }
        };

        if (maxLength > 0) {
            // setFilters replaces any filters set before, including the LengthFilter the
            // superclass built from the XML attribute, so the cap is added back here. It comes
            // second and counts the text after chars are dropped.
            this.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(maxLength)});
        } else {
            this.setFilters(new InputFilter[]{emojiFilter});
        }
    }
}
