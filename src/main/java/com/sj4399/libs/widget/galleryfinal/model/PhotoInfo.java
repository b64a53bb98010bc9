package com.sj4399.libs.widget.galleryfinal.model;

import java.io.Serializable;

/**
 * A picked photo: its media id (0 for one taken with the camera) and its file path.
 */
public class PhotoInfo implements Serializable {
    private int photoId;
    private String photoPath;

    public int getPhotoId() {
        return photoId;
    }

    public void setPhotoId(int photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public String toString() {
        return "PhotoInfo{photoId=" + photoId + ", photoPath='" + photoPath + "'}";
    }
}
