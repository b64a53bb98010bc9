/*
 * A RecyclerView that lists one directory on external storage, filtered by viewType and
 * fileViewType and sorted with directories first. loadDirectory lists the directory through
 * fileFilter, clears the selection and hands the result to a FileManagerSelectAdapter that shares
 * the selectedFiles list with this view. The adapter reports back through SelectionListener:
 * choosing a directory is forwarded as onItemSelected and toggling a file as onRefresh, both on
 * the FileActionListener set by setCallBack. setViewType sets the adapter mode and reloads the
 * root, so the first listing follows the new mode.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionCallbacks.SelectionListener;
import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionListener;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * ListView
 */

public class FileManagerListView extends RecyclerView implements SelectionListener {

    /**
     * Read once when the class loads; the head view and the adapters compare paths against this
     * exact string.
     */
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    private Context context;
    private FileActionListener callback;

    private LinearLayoutManager layoutManager;
    private FileManagerSelectAdapter adapter;
    /**
     * The same list object is given to the adapter, which adds and removes entries in it, and
     * getSelectList returns it directly.
     */
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Both values are read by fileFilter on every call, so a change affects the next listing, not
     * the one on screen.
     */
    private int viewType;
    private int fileViewType;
    private FileFilter fileFilter;

    public FileManagerListView(Context context) {
        this(context, null);
    }

    public FileManagerListView(Context context, AttributeSet attrs) { // 构造函数
        super(context, attrs);
        this.context = context;
        initFileFilter();
        initAdapter();
    }

    private void initAdapter() {
        // Passing selectedFiles shares the list, so selections made in the rows are visible here.
        adapter = new FileManagerSelectAdapter(this.context, selectedFiles);
        setAdapter(adapter);
        adapter.setListener(this);

        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
    }

    // 切换
    public void loadDirectory(String path) {

        List<File> files = listFiles2(path);
        // Selections are not kept across directories.
        selectedFiles.clear();

        if(files != null) {
            adapter.setFiles(files);
        }

    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        adapter.setMode(this.viewType);
        loadDirectory(rootPath);
    }

    public void setFileViewType(int fileViewType) {
        // Nothing is reloaded here; the new filter applies on the next loadDirectory.
        this.fileViewType = fileViewType;
    }


    // 返回 目录files
    private List<File> listFiles2(String path) {
        File directory = new File(path);
        List<File> files = new ArrayList<>();
        // Returns null for a directory that is missing or unreadable.
        File[] childs = directory.listFiles(fileFilter);

        // At the root, the root itself becomes the first entry and is shown as the head row; File
        // ordering compares paths, and rootPath is a prefix of every child path, so the root stays
        // first after sortFiles.
        if(path.equals(rootPath)) {
            files.add(new File(rootPath));
        }

        // 目录不可读时 listFiles 返回 null
        if(childs != null) {
            for(File child : childs) {
                files.add(child);
            }
        }

        return sortFiles(files); // 排序
    }

    private void initFileFilter() {
        fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                boolean result = false;
                String name = pathname.getName();

                // Hidden entries, whose names start with a dot, are rejected in every mode.
                if (name.substring(0, 1).equals(".")) // leading dot
                    return false;

                // In zip mode directories pass; in viewType 1 or 2 only .zip files pass, and in
                // other view types every file passes.
                if (fileViewType == 0) { // 判断zip
                    if (pathname.isDirectory()) //是文件夹
                        result = true;
                    else
                    if ((viewType == 1
                            || viewType == 2)
                            && !name.endsWith(".zip")) {  // just display zip file
                        result = false;
                    }else{
                        result = true;
                    }
                }else if(fileViewType == 1){  // 判断图片
                    if(pathname.isDirectory())
                        result = true;
                    else
                    if ((viewType == 1
                            || viewType == 2)
                            && !name.endsWith(".png")) {
                        result = false;
                    }else{
                        // A .png passes only if it decodes with height 32, or with a size of
                        // 64x64; e.g. 64x32 passes and 128x128 does not.
                        if(pathname.isFile() && name.endsWith(".png")){
                            try {
                                Bitmap bg = BitmapFactory.decodeFile(pathname.getPath());
                                if((bg.getHeight() == 32) || (bg.getHeight() == 64 && bg.getWidth() == 64)){
                                    result = true;
                                }else{
                                    result = false;
                                }
                            }catch (java.lang.Exception e){
                                // decodeFile returns null for an image it cannot decode, so
                                // getHeight throws and the file is rejected here.
                                result = false;
                            }
                        }else{
                            result = true;
                        }
                    }
                }else if(fileViewType == 2){ // 判断js
                    if(pathname.isDirectory())
                        result = true;
                    else
                    if ((viewType == 1
                            || viewType == 2)
                            && !name.endsWith(".js")) {  // just display js file
                        result = false;
                    }else{
                        result = true;
                    }
                }

                // For any other fileViewType, result stays false, so nothing is listed,
                // directories included.
                return result;
            }
        };
    }

    // 返回 sorted files set
    private List<File> sortFiles(List<File> files) {
        List<File> result = new ArrayList<>();
        List<File> directories = new ArrayList<>();
        List<File> regularFiles = new ArrayList<>();

        // Entries that are neither a directory nor a regular file are dropped.
        for(File file : files) {
            if(file.isDirectory()) {
                directories.add(file);
            } else if(file.isFile()) {
                regularFiles.add(file);
            }
        }

        //调用Collections类的静态方法sort()对ArrayList进行排序
        Collections.sort(directories);
        // Files compare by pathname, so each group sorts by name and case-sensitively; e.g. "B"
        // sorts before "a".
        Collections.sort(regularFiles);
        //调用addAll() 方法，把directories和regularFiles中的所有元素依次添加到result中
        result.addAll(directories);
        // Directories come first and then files, so the root entry stays at position 0.
        result.addAll(regularFiles);
        return result;
    }

    public boolean isEmptyDirectory(String path) {
        File file = new File(path);
        // Uses the same filter, so a directory that holds only hidden or filtered-out entries
        // counts as empty, as does an unreadable one.
        File[] files = file.listFiles(fileFilter);
        if(files == null || files.length == 0)
            return true;
        else
            return false;
    }

    public List<File> getSelectList() {
        return selectedFiles;
    }


    @Override
    public void onItemChosen(String path) {
        // Called when a directory row is tapped; without a callback the tap is ignored.
        if(this.callback != null) {
            this.callback.onItemSelected(path);
        }
    }

    @Override
    public void onCancel() {
        // Called after a file row's selection is toggled.
        if(this.callback != null) {
            this.callback.onRefresh();
        }
    }

    public void setCallBack(FileActionListener callback) {
        this.callback = callback;
    }
}
