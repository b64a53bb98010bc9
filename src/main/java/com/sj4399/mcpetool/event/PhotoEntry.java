/*
 * Bundles a path string, an int index and a PhotoInfo object in public fields, all supplied by the
 * constructor.
 */
package com.sj4399.mcpetool.event;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

public class PhotoEntry {
    public String path;
    public int index;
    public PhotoInfo photo;

    public PhotoEntry(String path, int index, PhotoInfo photo) {
        this.path = path;
        this.index = index;
        this.photo = photo;
    }
}
