/*
 * Places up to nine image cells in a custom ViewGroup. setImagesData sets the column and row
 * counts, adds one cached or new image view per item and has the adapter bind each. onMeasure
 * sizes every cell, and onLayout places the cells row by row from those counts. imageViews keeps
 * views by position across calls, so a cell's click listener is made only once.
 */
package com.sj4399.comm.library.widgets.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine images in square cells, three to a row (two to a row for four images). The
 * adapter makes the image views and loads the images; a tap on any cell goes to its
 * onImagesLoaded with the tapped index.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private int gap;
    private int gridSize;
    private int columnCount;
    private int rowCount;
    private NineGridAdapter<T> adapter;
    private List<T> imagesData = new ArrayList<>();
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels, e.g. 8 px at density 2.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Items past the ninth are not shown. An empty or null list hides the grid.
     */
    public void setImagesData(List<T> data) {
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imagesData = data.size() > MAX_COUNT ? data.subList(0, MAX_COUNT) : data;
        int count = imagesData.size();
        // Four images make a 2x2 square. Any other count fills up to three columns, so 2 images
        // give 2 columns.
        columnCount = count == 4 ? 2 : Math.min(count, 3);
        // Ceiling division: 5 images over 3 columns give (5+2)/3 = 2 rows.
        rowCount = (count + columnCount - 1) / columnCount;

        // Children are removed and added again on every call, but each position gets back its
        // cached view.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView imageView = getImageView(i);
            addView(imageView, generateDefaultLayoutParams());
            adapter.bindImage(getContext(), imageView, imagesData.get(i));
        }
        requestLayout();
    }

    private ImageView getImageView(final int position) {
        if (position < imageViews.size()) return imageViews.get(position);
        ImageView imageView = adapter.createImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // imagesData is read when the tap happens, so the adapter gets the list from the
                // latest setImagesData call.
                adapter.onImagesLoaded(getContext(), position, imagesData);
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // A cell is always a third of the width, whatever the column count. With 328 px of content
        // and an 8 px gap, cells are (328-16)/3 = 104 px, and two images fill two thirds of the
        // row.
        gridSize = (contentWidth - gap * 2) / 3;
        int height = getPaddingTop() + getPaddingBottom();
        // rowCount is 0 until data is set, so only the padding gives the height.
        if (rowCount > 0) height += gridSize * rowCount + gap * (rowCount - 1);
        int cellSpec = MeasureSpec.makeMeasureSpec(gridSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columnCount;
            int column = i % columnCount;
            int left = getPaddingLeft() + (gridSize + gap) * column;
            int top = getPaddingTop() + (gridSize + gap) * row;
            getChildAt(i).layout(left, top, left + gridSize, top + gridSize);
        }
    }
}
