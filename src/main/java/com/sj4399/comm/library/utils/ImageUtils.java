/*
 * Compresses an image file in three steps: decodeScaled reads the bounds, picks a power-of-two
 * sample size and scales the decoded bitmap down to fit; rotateUpright optionally turns it by its
 * EXIF tag; compressToBytes lowers JPEG quality until the bytes fit. The result goes to a new file
 * under tempDir named by the current time and the source name, and its path is returned.
 */
package com.sj4399.comm.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures for upload: scaled to fit a box, then saved as JPEG in tempDir at the highest
 * quality that stays within a size in KB.
 */
public class ImageUtils {
    /**
     * Resolved once, when the class loads, from the external storage root.
     */
    public static final String tempDir = Environment.getExternalStorageDirectory().getPath() + "/4399MCPE/tmp/image/";

    private static final int MIN_QUALITY = 10;

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static String compressImage(String path, int maxWidth, int maxHeight, int maxKb) throws IOException {
        return compressImageWithOption(path, maxWidth, maxHeight, false, maxKb);
    }

    /**
     * With rotate set, a photo is first turned upright by its EXIF orientation. Returns the path
     * of the compressed copy.
     */
    public static String compressImageWithOption(String path, int maxWidth, int maxHeight, boolean rotate, int maxKb)
            throws IOException {
        Bitmap bitmap = decodeScaled(path, maxWidth, maxHeight);
        if (bitmap == null) throw new IOException("Cannot decode image " + path);
        if (rotate) bitmap = rotateUpright(bitmap, path);

        File dir = new File(tempDir);
        FileNameUtils.ensureDir(dir);
        // The millisecond prefix keeps repeated compressions of one source from overwriting each
        // other: photo.png becomes a name such as 123_photo.jpg when the clock reads 123.
        File target = new File(dir, System.currentTimeMillis() + "_" + FileNameUtils.removeExtension(new File(path).getName()) + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            out.write(compressToBytes(bitmap, maxKb));
        } finally {
            out.close();
        }
        return target.getPath();
    }

    /**
     * JPEG bytes at the highest quality (in steps of 10, not below 10) whose size is within
     * maxKb.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division floors the size, so 100.9 KB counts as 100 and passes a 100 KB limit.
        // Quality goes 100, 90 and so on down to 10 at most; if even 10 is too large, those bytes
        // are returned anyway.
        while (out.size() / 1024 > maxKb && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode yields no pixels; non-positive sizes mean the file could not be
        // read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        // Doubles the sample only while the halved image still covers the box in both directions,
        // so decoding never falls below the target: 4000x3000 for a 1000x1000 box stops at 2,
        // since 4000/4 = 1000 but 3000/4 = 750.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        // Fits by the tighter side and never enlarges: the 2000x1500 decode above scales by
        // min(0.5, 0.667) = 0.5 to 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) return bitmap;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static Bitmap rotateUpright(Bitmap bitmap, String path) throws IOException {
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Any other orientation, including the mirrored ones and a missing tag, leaves the
            // bitmap as decoded.
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
