/*
 * Builds the small-image URL for a file id; a null id becomes "0".
 */
package com.sj4399.mcpetool.core.image;

public class ImageUrls {
    public static String buildSmallImageUrl(String fid) {
        if (fid == null) {
            fid = "0";
        }
        return "http://a.images.example/" + fid + "/small";
    }
}
