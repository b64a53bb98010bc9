package com.sj4399.mcpetool.app.state;

import android.content.Context;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;

/**
 * status is fixed at construction and has no setter; saved changes only through load and remove.
 */
public class LoadState<T> {
    private int status;
    private String key;
    private String tag;
    private int type;
    private boolean saved = false;
    private T value;

    /**
     * @param type 类型
     * @param key  键值
     */
    public LoadState(int type, String key) {
        this.type = type;
        this.key = key;
        // For type 0, an empty key gives status 2 and any other key gives 1. Every other type
        // gives 0 whatever the key.
        if (type == 0 && StringUtils.isEmpty(key)) {
            this.status = 2;
        } else if (type == 0) {
            this.status = 1;
        } else {
            this.status = 0;
        }
    }

    /**
     * @param tag 标识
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
