package com.sj4399.comm.library.widgets.slider;

/**
 * One page of SliderGallery: an image (a URL or path, or null to use the resource) and a title.
 */
public class SliderItem {
    private final String image;
    private final int imageResId;
    private final String title;

    public SliderItem(String image, int imageResId, String title) {
        this.image = image;
        this.imageResId = imageResId;
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }
}
