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

    /** Photos are the same photo when their paths are: a copy handed through an Intent still matches. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PhotoInfo)) return false;
        String other = ((PhotoInfo) o).photoPath;
        return photoPath == null ? other == null : photoPath.equals(other);
    }

    @Override
    public int hashCode() {
        return photoPath == null ? 0 : photoPath.hashCode();
    }

    @Override
    public String toString() {
        return "PhotoInfo{photoId=" + photoId + ", photoPath='" + photoPath + "'}";
    }
}
