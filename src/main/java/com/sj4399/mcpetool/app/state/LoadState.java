package com.sj4399.mcpetool.app.state;

import android.content.Context;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;

/**
 * A navigation menu entry: its icon (a drawable id, or a URL in tag), its title (key) and, in
 * value, what it stands for. type is the row kind the menu adapter shows: 0 entry, 1 subheader,
 * 2 separator. status is fixed at construction and has no setter; saved (the entry is new until
 * opened) changes only through load and remove.
 */
public class LoadState<T> {
    private int status;
    private String key;
    private String tag;
    private int type;
    private int iconRes;
    private boolean saved = false;
    private T value;

    /**
     * @param iconRes 图标
     * @param key  键值
     */
    public LoadState(int iconRes, String key) {
        this.iconRes = iconRes;
        this.key = key;
        // An empty key gives status 2 and any other key gives 1.
        if (StringUtils.isEmpty(key)) {
            this.status = 2;
        } else {
            this.status = 1;
        }
    }

    /**
     * @param tag 图标地址
     * @param key 键值
     */
    public LoadState(String tag, String key) {
        this.tag = tag;
        this.key = key;
        // Both empty gives 2 and only tag empty gives 1; a non-empty tag gives 0 even when key is
        // empty.
        if (StringUtils.isEmpty(tag) && StringUtils.isEmpty(key)) {
            this.status = 2;
        } else if (StringUtils.isEmpty(tag)) {
            this.status = 1;
        } else {
            this.status = 0;
        }

    }

    /**
     * @param key 键值
     */
    public LoadState(String key) {
        this(0, key);
    }

    public LoadState() {
        this(null);
    }

    /**
     * Uses the key argument, not the stored key field; the same holds for remove.
     */
    public void load(Context context, String key) {
        saved = NavigationPrefs.isNavigationEnabled(context, key);
    }

    public void remove(Context context, String key) {
        saved = false;
        NavigationPrefs.disableNavigation(context, key);
    }

    public int getStatus() {
        return status;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    /** The icon URL, held in tag. */
    public String getIconUrl() {
        return tag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return key;
    }

    /** Shows the "new" badge until the entry is opened (see load and remove). */
    public boolean isNew() {
        return saved;
    }

    public boolean isSaved() {
        return saved;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
