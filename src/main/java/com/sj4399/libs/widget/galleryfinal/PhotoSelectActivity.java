/*
 * Runs one picker request from start to finish. onCreate reads the mode from the intent and the
 * config from GalleryFinal and restores the chosen paths and camera Uri after recreation. It then
 * either starts the camera or builds the title bar and grid and fills the grid from the media
 * store. Taps, Done and camera results all end in deliver or deliverFailure, which set the
 * delivered flag, hand the result to GalleryFinal and finish. The paths in selected drive the Done
 * count and the cell marks, and onDestroy reports a cancel when the screen closes with nothing
 * delivered.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker screen: the device's photos, newest first, three to a row, with a camera cell first
 * when the config allows it. In single mode a tap picks the photo; in multi mode taps toggle
 * photos (up to the config's maximum) and Done returns them. In camera mode the camera opens at
 * once. Leaving without a pick reports a failure.
 */
public class PhotoSelectActivity extends Activity {
    static final String EXTRA_MODE = "galleryfinal_mode";
    private static final int REQUEST_CAMERA = 0x4746;
    private static final int COLUMNS = 3;
    private static final String STATE_SELECTED = "galleryfinal_selected";
    private static final String STATE_CAMERA_URI = "galleryfinal_camera_uri";

    private int mode;
    private FunctionConfig config;
    private final List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Chosen photos as paths, in the order they were tapped, which is also the order Done returns
     * them in.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Media store entry made for the pending camera photo, kept across recreation so its result
     * can still be resolved to a path.
     */
    private Uri cameraUri;
    /**
     * Set before a result goes to GalleryFinal, so onDestroy does not add a Cancelled failure
     * after it.
     */
    private boolean delivered;
    private TextView doneView;
    private PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, GalleryFinal.MODE_SINGLE);
        config = GalleryFinal.getFunctionConfig();
        if (config == null) config = new FunctionConfig.Builder().build();
        if (savedInstanceState != null) {
            // The saved selection wins over the config's starting one, so taps made before
            // recreation are kept.
            selected.addAll(savedInstanceState.getStringArrayList(STATE_SELECTED));
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        } else if (config.getSelectedList() != null) selected.addAll(config.getSelectedList());
        if (mode == GalleryFinal.MODE_CAMERA) {
            // A recreated camera-mode screen must not start a second camera, because its pending
            // result still arrives in onActivityResult; no grid is built in this mode.
            if (savedInstanceState == null) openCamera();
            return;
        }
        setContentView(buildContent());
        loadPhotos();
    }

    private View buildContent() {
        ThemeConfig theme = GalleryFinal.getCoreConfig().getThemeConfig();
        if (theme == null) theme = ThemeConfig.CYAN;
        // 12 density-independent pixels converted to pixels, e.g. 36 at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.getTitleBarBgColor());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(mode == GalleryFinal.MODE_MULTI ? "Choose photos" : "Choose a photo");
        title.setTextColor(theme.getTitleBarTextColor());
        // Weight 1 with zero width lets the title take the free space and pushes the Done text to
        // the right end.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mode == GalleryFinal.MODE_MULTI) {
            doneView = new TextView(this);
            doneView.setTextColor(theme.getTitleBarTextColor());
            doneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deliverPaths(selected);
                }
            });
            bar.addView(doneView);
            // Sets the first text, e.g. Done (2/9) when the config starts with two chosen and
            // allows nine.
            updateDone();
        }
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setHorizontalSpacing(2);
        grid.setVerticalSpacing(2);
        adapter = new PhotoAdapter(theme);
        grid.setAdapter(adapter);
        PauseOnScrollListener pauseListener = GalleryFinal.getCoreConfig().getPauseOnScrollListener();
        if (pauseListener != null) {
            // Lets the listener's getActivity return this screen while the grid scrolls; onDestroy
            // clears it again.
            pauseListener.setActivity(this);
            grid.setOnScrollListener(pauseListener);
        }
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        // Zero height with weight 1 gives the grid all the height below the title bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Newest first by date added; the projection order fixes column 0 as the id and column 1
        // as the path read below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so the grid shows only the camera cell if there is
        // one.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoId(cursor.getInt(0));
                    photo.setPhotoPath(cursor.getString(1));
                    photos.add(photo);
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private boolean hasCameraCell() {
        return config.isCamera();
    }

    private void onCellClick(int position) {
        // With the camera cell, grid positions are one ahead of the photo list: position 3 is
        // photos[2].
        if (hasCameraCell() && position == 0) {
            openCamera();
            return;
        }
        PhotoInfo photo = photos.get(hasCameraCell() ? position - 1 : position);
        // A single pick is returned at once, through deliver so the crop can apply.
        if (mode == GalleryFinal.MODE_SINGLE) {
            ArrayList<PhotoInfo> result = new ArrayList<>();
            result.add(photo);
            deliver(result);
            return;
        }
        if (selected.contains(photo.getPhotoPath())) {
            selected.remove(photo.getPhotoPath());
        } else if (selected.size() < config.getMaxSize()) {
            selected.add(photo.getPhotoPath());
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        // Only called in multi mode, the only mode that creates doneView.
        doneView.setText("Done (" + selected.size() + "/" + config.getMaxSize() + ")");
    }

    /**
     * The photo goes into the media store, so its path is a normal file path afterwards.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // insert returns the Uri the camera writes to, or null when the entry can't be made.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Without a Uri or an app to handle the capture, the empty entry is removed and the whole
        // request fails, in any mode.
        if (cameraUri == null || intent.resolveActivity(getPackageManager()) == null) {
            if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
            deliverFailure("No camera available");
            return;
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // A cancelled capture and a row with no readable path are handled alike.
        String path = resultCode == RESULT_OK ? pathOf(cameraUri) : null;
        if (path == null) {
            if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
            // In grid modes the screen stays open so the user can still pick from the grid.
            if (mode == GalleryFinal.MODE_CAMERA) deliverFailure("No photo was taken");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // In multi mode the new photo is appended to the photos already chosen and everything is
        // returned at once, e.g. two chosen plus the capture give three.
        if (mode == GalleryFinal.MODE_MULTI) paths.addAll(selected);
        paths.add(path);
        deliverPaths(paths);
    }

    private String pathOf(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Null when the row can't be queried or has no data, which the caller treats as no photo.
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void deliverPaths(List<String> paths) {
        ArrayList<PhotoInfo> result = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(path);
            result.add(photo);
        }
        deliver(result);
    }

    private void deliver(List<PhotoInfo> result) {
        // Cropping applies only with crop on, a positive crop width, a non-multi mode and exactly
        // one photo; if crop returns null the uncropped photo is returned instead.
        if (config.isCrop() && config.getCropWidth() > 0 && mode != GalleryFinal.MODE_MULTI && result.size() == 1) {
            String cropped = crop(result.get(0).getPhotoPath());
            if (cropped != null) {
                PhotoInfo photo = new PhotoInfo();
                photo.setPhotoPath(cropped);
                result = Collections.singletonList(photo);
            }
        }
        delivered = true;
        GalleryFinal.deliverSuccess(result);
        finish();
    }

    /**
     * The crop step, without a screen of its own: the photo's centre in the crop's shape (square
     * when asked) scaled to the crop size, saved as a PNG in the cache. Null when it can't be read.
     */
    private String crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) return null;
        int width = config.getCropWidth();
        // The height falls back to the width when a square is asked for or no height is set.
        int height = config.isCropSquare() || config.getCropHeight() <= 0 ? width : config.getCropHeight();
        // The larger ratio makes the scaled region cover the whole crop size. Example: a 4000x3000
        // photo and a 500x500 crop give scale max(0.125, 0.1667) = 0.1667, a 3000x3000 region at x
        // 500, y 0, scaled to 500x500.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap centre = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            Bitmap.createScaledBitmap(centre, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, stream);
            return out.getPath();
        } catch (IOException e) {
            // A write failure falls back to the uncropped photo in deliver.
            return null;
        }
    }

    private void deliverFailure(String message) {
        delivered = true;
        GalleryFinal.deliverFailure(message);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, selected);
        // The camera Uri survives recreation so a result arriving at a new instance can still be
        // read and cleaned up.
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoreConfig core = GalleryFinal.getCoreConfig();
        PauseOnScrollListener pauseListener = core == null ? null : core.getPauseOnScrollListener();
        if (pauseListener != null) pauseListener.setActivity(null);
        // isFinishing is false when the screen is destroyed only to be recreated, so a rotation is
        // not reported as a cancel.
        if (!delivered && isFinishing()) GalleryFinal.deliverFailure("Cancelled");
    }

    private class PhotoAdapter extends BaseAdapter {
        private final ThemeConfig theme;
        /**
         * One third of the screen width, e.g. 360 pixels on a 1080-pixel-wide screen.
         */
        private final int cellSize;

        PhotoAdapter(ThemeConfig theme) {
            this.theme = theme;
            this.cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        }

        @Override
        public int getCount() {
            // One extra item for the camera cell when the config shows it.
            return photos.size() + (hasCameraCell() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (hasCameraCell() && position == 0) {
                TextView camera = new TextView(PhotoSelectActivity.this);
                camera.setText("Camera");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.LTGRAY);
                camera.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
                return camera;
            }
            PhotoInfo photo = photos.get(hasCameraCell() ? position - 1 : position);
            FrameLayout cell = new FrameLayout(PhotoSelectActivity.this);
            cell.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
            GFImageView image = new GFImageView(PhotoSelectActivity.this);
            image.setScaleType(GFImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(cellSize, cellSize));
            GalleryFinal.getCoreConfig().getImageLoader().displayImage(PhotoSelectActivity.this, photo.getPhotoPath(),
                    image, new ColorDrawable(Color.LTGRAY), cellSize, cellSize);
            if (selected.contains(photo.getPhotoPath())) {
                View mark = new View(PhotoSelectActivity.this);
                mark.setBackgroundColor(theme.getCheckSelectedColor());
                // A square in the top-right corner, a fifth of the cell, e.g. 72 pixels in a
                // 360-pixel cell, marks a chosen photo.
                int markSize = cellSize / 5;
                cell.addView(mark, new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.RIGHT));
            }
            return cell;
        }
    }
}
