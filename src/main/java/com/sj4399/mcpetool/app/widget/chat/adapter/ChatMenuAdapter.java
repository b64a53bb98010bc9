/*
 * GridView adapter over a path list owned by the caller; getCount and getView read it directly on
 * every call. Each getView builds a new cell in code instead of reusing convertView, and it sends
 * taps to the listener: the add tile to onAddClicked, a delete mark to onItemDeleted with that
 * cell's position. Context and item width come from optional setters. Without them the grid's own
 * context and WRAP_CONTENT are used.
 */
package com.sj4399.mcpetool.app.widget.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The chosen images of the chat keyboard in one row: each shows its picture with a delete mark;
 * an empty path is the add tile.
 */
public class ChatMenuAdapter extends BaseAdapter {
    private final GridView gridView;
    /**
     * The field holds the caller's list itself, so changes to it show on the next getView.
     */
    private final List<String> paths;
    private Context context;
    private ChatMenuAdapterListener listener;
    private int itemWidth;

    public interface ChatMenuAdapterListener {
        void onAddClicked();

        /**
         * position is the index in paths of the cell whose mark was tapped. The adapter itself
         * removes nothing.
         */
        void onItemDeleted(int position);
    }

    public ChatMenuAdapter(GridView gridView, List<String> paths) {
        this.gridView = gridView;
        this.paths = paths;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(ChatMenuAdapterListener listener) {
        this.listener = listener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public String getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context ctx = context != null ? context : gridView.getContext();
        // An itemWidth of 0 or less, as before setItemWidth is called, gives WRAP_CONTENT for both
        // width and height.
        int size = itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        String path = paths.get(position);
        // An empty string marks the add tile, so paths must not contain null.
        if (path.isEmpty()) {
            TextView add = new TextView(ctx);
            add.setText("+");
            add.setTextSize(24);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
            add.setLayoutParams(new AbsListView.LayoutParams(size, size));
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAddClicked();
                }
            });
            return add;
        }
        FrameLayout cell = new FrameLayout(ctx);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView image = new ImageView(ctx);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Glide loads the image from a local file at this path.
        Glide.with(ctx).load(new File(path)).into(image);
        TextView delete = new TextView(ctx);
        delete.setText("\u00d7");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        delete.setGravity(Gravity.CENTER);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the cell is built, so the index reported is the one
                // from bind time.
                if (listener != null) listener.onItemDeleted(position);
            }
        });
        // The delete mark is 16 dp square in the top-right corner; density 3 gives 48 px.
        int mark = (int) (16 * ctx.getResources().getDisplayMetrics().density);
        cell.addView(delete, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.RIGHT));
        return cell;
    }
}
