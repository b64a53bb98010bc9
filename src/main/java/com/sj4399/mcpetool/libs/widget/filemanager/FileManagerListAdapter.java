/*
 * Base RecyclerView adapter for the file list: it holds the files and picks one of two row layouts
 * per position, leaving the binding of each row to a subclass. A file whose path equals
 * FileManagerListView.rootPath becomes the head row, and every other file becomes an item row with
 * an icon, a title and a checkbox. setFiles swaps in a new list and redraws all rows.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionCallbacks.SelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 适配器
 */

public abstract class FileManagerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String tag = "FileManagerListAdapter";

    public Context context;
    /**
     * Set by subclasses and used by them to report row taps.
     */
    public SelectionListener listener;
    public List<File> files = new ArrayList<>();

    public FileManagerListAdapter(Context context) { this.context = context; };

    /**
     * These codes must differ, because onCreateViewHolder tells the two layouts apart only by the
     * value from getItemViewType.
     */
    public int headViewType = 0;
    public int itemViewType = 1;

    // 视图渲染
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the head layout is inflated only for the root
        // entry.
        if(viewType == headViewType) {
            HeadHolder holder = new HeadHolder(LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_list_head, parent, false));
            return holder;
        } else {
            ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_list, parent, false));
            return holder;
        }
    }

    // 视图类型 //RootPath 判断
    @Override
    public int getItemViewType(int position) {
        // The comparison is an exact string match, so only a path written exactly like rootPath
        // counts as the head.
        if(files.get(position).getPath().equals(FileManagerListView.rootPath)) { //是Root
            return headViewType;
        } else return itemViewType;
    }

    // 视图数据绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and it matches the holder because the same
        // position decided which layout was inflated.
        if(getItemViewType(position) == headViewType) {
            onBindHeadHolder((HeadHolder)holder, position);
        } else {
            onBindItemHolder((ItemHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() { return files.size(); }

    public void setFiles(List<File> files) {
        // A null list is ignored; otherwise the given list itself is stored and every row is
        // rebound.
        if(files != null) {
            this.files = files;
            notifyDataSetChanged();
        }
    }

    /**
     * Subclasses fill the head row's title; this is called only for the position that holds the
     * root entry.
     */
    public abstract void onBindHeadHolder(HeadHolder holder, int position);

    /**
     * Subclasses fill the title, icon and checkbox of a file or directory row.
     */
    public abstract void onBindItemHolder(ItemHolder holder, int position);

    // 头布局管理器
    class HeadHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per holder, so binding does not repeat findViewById.
         */
        TextView titleView ;

        public HeadHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.filemanaget_list_head_tv);
        }
    }

    // 列表项布局管理器
    class ItemHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;
        LinearLayout itemLayout;
        CheckBox checkBox;

        /**
         * Caches the child views of one item row so that rebinding on scroll only changes their
         * contents.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.filemanager_list_title);
            iconView = (ImageView)itemView.findViewById(R.id.filemanager_list_icon);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.filemanager_list_item);
            checkBox = (CheckBox)itemView.findViewById(R.id.filemanager_list_cb);
        }
    }
}
