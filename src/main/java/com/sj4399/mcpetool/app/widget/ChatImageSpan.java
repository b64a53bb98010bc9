/*
 * An emoji span whose drawable comes from the emoji manager's bitmap cache, falling back to the
 * entry's resource id and then to a default chat image. The drawable is created on the first
 * getDrawable() call and then kept. Whatever the source, updateBounds sizes it to the span's size.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconSpan;
import com.sj4399.mcpetool.core.emoji.EmojiManager;

public class ChatImageSpan extends EmojiconSpan {
    private static final String TAG = ChatImageSpan.class.getSimpleName();

    private EmojiManager.EmojiEntry imageInfo;

    public ChatImageSpan(Context context, EmojiManager.EmojiEntry imageInfo, int size, int width,
                         int height) {
        super(context, size, width, height);

        this.imageInfo = imageInfo;
    }

    @Override
    public Drawable getDrawable() {
        // Built once; later calls return the cached drawable.
        if (drawable == null) {
            // Looked up by code point; a miss yields null and moves on to the resource id, where 0
            // means none is set.
            Bitmap iconBit = (Bitmap) EmojiManager.getInstance().getEmojiBitmaps().get(imageInfo
                    .getCodePoint());
            if (iconBit != null) {
                drawable = new BitmapDrawable(iconBit);
                updateBounds();
            } else if (imageInfo.getResourceId() != 0) {      //获得对应的图标的R值
                drawable = McpeApplication.getAppContext().getResources().getDrawable(imageInfo
                        .getResourceId());
                updateBounds();
            } else {
                drawable = McpeApplication.getAppContext().getResources().getDrawable(R.drawable
                        .widget_icon_chat_image_default);
                updateBounds();
            }
        }

        return drawable;
    }

    // Scales the drawable to the emoji size and centers it vertically within the text height
    protected void updateBounds() {
        // Height is fixed to size and width keeps the aspect ratio. For example, size 40 with a
        // 60x30 image gives width 80, and with textSize 48 top is (48-40)/2 = 4.
        height = size;
        width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        top = (textSize - height) / 2;
        drawable.setBounds(0, top, width, top + height);
    }
}
