package com.sj4399.mcpetool.core.emoji;

import android.graphics.Bitmap;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.EmoticonList;
import com.sj4399.mcpetool.data.source.entities.forum.ForumTag;
import com.sj4399.mcpetool.data.source.entities.forum.SmileyGroup;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The forum's emoticons: each is a unicode emoji (its "unified" hex code points) that the forum
 * keeps as the tag "[id]" and shows with the image faces.url + id + ".png".
 */
public class EmojiManager {

    private static EmojiManager instance;

    /**
     * Entries by their emoji text.
     */
    private final Map<String, EmojiEntry> entries = new LinkedHashMap<>();
    /**
     * Emoticon images by their emoji text, filled as the images arrive.
     */
    private final HashMap<String, Bitmap> emojiBitmaps = new HashMap<>();

    public static synchronized EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
        }
        return instance;
    }

    /**
     * Loads the forum's emoticon index, then each emoticon's image.
     */
    public void loadEmojis() {
        ApiProvider.getForumApi().listForumSections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<EmoticonList>>() {
                    @Override
                    public void call(ApiResponse<EmoticonList> response) {
                        if (response.getResult() != null && response.getResult().getFaces() != null) {
                            addEmojis(response.getResult().getFaces());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void addEmojis(EmoticonList.EmoticonSet faces) {
        if (faces.getSmilies() == null) {
            return;
        }
        for (SmileyGroup group : faces.getSmilies()) {
            if (group.getSmilies() == null) {
                continue;
            }
            for (ForumTag smiley : group.getSmilies()) {
                String codePoint = toEmoji(smiley.getUnified());
                if (codePoint == null) {
                    continue;
                }
                final EmojiEntry entry = new EmojiEntry(codePoint, "[" + smiley.getId() + "]", 0);
                synchronized (entries) {
                    entries.put(codePoint, entry);
                }
                ImageLoaderFactory.create(McpeApplication.getAppContext()).loadBitmap(
                        faces.getUrl() + smiley.getId() + ".png", new ImageLoaderFactory.BitmapCallback() {
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                emojiBitmaps.put(entry.getCodePoint(), bitmap);
                            }
                        });
            }
        }
    }

    /**
     * "1f604" gives the emoji U+1F604; several code points are joined by '-'.
     */
    private static String toEmoji(String unified) {
        if (unified == null || unified.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (String hex : unified.split("-")) {
                builder.appendCodePoint(Integer.parseInt(hex, 16));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return builder.toString();
    }

    public Map getEmojiBitmaps() {
        return emojiBitmaps;
    }

    /**
     * Replaces each known emoticon in text with its forum tag.
     */
    public String replaceEmojisWithTags(String text) {
        if (text == null) {
            return null;
        }
        synchronized (entries) {
            for (EmojiEntry entry : entries.values()) {
                text = text.replace(entry.getCodePoint(), entry.getTag());
            }
        }
        return text;
    }

    /**
     * The text without emoji: code points outside the basic plane, dingbats and symbols
     * (U+2600 to U+27BF), variation selectors and the zero-width joiner.
     */
    public String removeEmojis(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        String source = text.toString();
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            i += Character.charCount(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27bf)
                    || (codePoint >= 0xfe00 && codePoint <= 0xfe0f)
                    || codePoint == 0x200d) {
                continue;
            }
            builder.appendCodePoint(codePoint);
        }
        return builder.toString();
    }

    /**
     * One emoticon: its emoji text, its forum tag and a drawable shown until its image arrives
     * (0 for none).
     */
    public static class EmojiEntry {
        private String codePoint;
        private String tag;
        private int resourceId;

        public EmojiEntry(String codePoint, String tag, int resourceId) {
            this.codePoint = codePoint;
            this.tag = tag;
            this.resourceId = resourceId;
        }

        public String getCodePoint() {
            return codePoint;
        }

        public String getTag() {
            return tag;
        }

        public int getResourceId() {
            return resourceId;
        }
    }
}
