package com.sj4399.mcpetool.app.widget.emojicon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An emoji drawn as an image in text. Subclasses make the drawable in getDrawable and size it from
 * the fields: size (the emoji's height), width and height (the drawn bounds) and textSize (the
 * line height it is centred in, taken from the height given at construction).
 */
public abstract class EmojiconSpan extends DynamicDrawableSpan {
    protected final Context context;
    protected Drawable drawable;
    protected int size;
    protected int width;
    protected int height;
    protected int top;
    protected int textSize;

    public EmojiconSpan(Context context, int size, int width, int height) {
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.context = context;
        this.size = size;
        this.width = width;
        this.height = height;
        this.textSize = height;
    }
}
