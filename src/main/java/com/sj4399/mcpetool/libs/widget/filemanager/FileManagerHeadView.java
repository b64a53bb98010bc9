/*
 * Shows the current directory as a horizontally scrolling row of path segments, with one inflated
 * item per segment inside a FileManagerHeadItem. setPath splits the path relative to the storage
 * root, replaces pathSegments and rebuilds the row, and buildPath turns a segment index back into
 * an absolute path. Tapping any segment except the last passes that segment's path to the
 * FileActionListener set by setCallBack, so setCallBack must be called before the user taps.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 导出 导入 FileManagerHead
 */

public class FileManagerHeadView extends HorizontalScrollView {

    private Context context;
    private FileManagerHeadItem headItem;
    private int itemHeight;
    private FileActionListener callback;

    private List<String> pathSegments = new ArrayList<>();

    public FileManagerHeadView(Context context) { this(context, null);}

    public FileManagerHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24 dp converted to pixels, e.g. 48 px at density 2.0.
        itemHeight = (int)(24 * getResources().getDisplayMetrics().density);
        headItem = new FileManagerHeadItem(context);
        addView(headItem, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void rebuildItems() {
        for(int i = 0;i < pathSegments.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.mclib_layout_filemanager_head_item, headItem, false);
            TextView tv = (TextView)view.findViewById(R.id.filemanager_head_item);
            tv.setText(pathSegments.get(i));
            // Computed here and captured by the listener, so each item keeps the path of its own
            // segment.
            final String path = buildPath(i);
            final boolean isLast = i == pathSegments.size() - 1;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last segment is the directory already shown, so tapping it does nothing.
                    if(isLast == false) {
                        FileManagerHeadView.this.callback.onItemLongPressed(path);
                    }
                }
            });
            headItem.addView(view);
        }
    }

    private String buildPath(int i)
    {
        // Index 0 is the root label, so the path starts at rootPath and appends segments 1 to i;
        // e.g. segments [root, a, b] with i 2 gives rootPath/a/b.
        String path = FileManagerListView.rootPath;

        for(int j = 1;j <= i; j++) {
            path += "/" + pathSegments.get(j);
        }
        return path;
    }

    public void setPath(String path) {
        List<String> segments = splitPath(path); //拆分 路径 获取数组

        if(segments != null) {
            pathSegments = segments;
            // Old items must be removed first, or the new items would be appended after them.
            headItem.removeAllViews();
            rebuildItems();
        }
    }

    public List<String> splitPath(String path) {
        List<String> pathSegments = new ArrayList<>();
        // Removing rootPath leaves a string that starts with "/", so split yields a leading empty
        // segment; e.g. rootPath + "/a/b" gives ["", "a", "b"], and rootPath alone gives [""],
        // which is a single root item.
        path = path.replace(FileManagerListView.rootPath, "");
        String[] segments = path.split("/");

        for(String segment : segments) { //每个成员
            // Empty segments, such as the leading one, are shown as the root name string.
            if(segment.equals("")) { //是空字符串
                String noTitle = getContext().getString(R.string.filemanager_root_path_name);
                pathSegments.add(noTitle);
            } else {
                pathSegments.add(segment); //所有segments的所有成员
            }
        }
        return pathSegments;
    }

    public void setCallBack(FileActionListener callback) {
        // A null argument is ignored, and the previous listener stays in place.
        if(callback != null) {
            this.callback = callback;
        }
    }




}
