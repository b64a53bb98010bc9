/*
 * Binds the rows of the file list and keeps the selection. The head row shows an export, import or
 * upload title chosen by mode, and item rows show the name, an icon by extension (a Glide
 * thumbnail for images) and a checkbox for selectable files. Tapping a directory reports its path
 * through SelectionListener.onItemChosen. Tapping a selectable file toggles it in the selected
 * list, which is shared with FileManagerListView, and then calls onCancel.
 */
package com.sj4399.mcpetool.libs.widget.filemanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.filemanager.callback.FileActionCallbacks.SelectionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 适配器 逻辑 FileManagerListAdapter继承
 */

public class FileManagerSelectAdapter extends FileManagerListAdapter {

    private List<File> selected = new ArrayList<>();

    private int mode;

    public FileManagerSelectAdapter(Context context, List<File> selected) {
        super(context);
        // Replaces the field's initial empty list with the caller's list, so both sides see the
        // same selection.
        this.selected = selected;
    }

    // 适配器数据绑定
    @Override
    public void onBindHeadHolder(HeadHolder holder, int position) {
        // mode 0 shows export, 1 shows import, and any other value shows upload.
        if(mode == 0){
            holder.titleView.setText(R.string.filemanager_head_export);
        }else if(mode == 1){
            holder.titleView.setText(R.string.filemanager_head_import);
        }else{
            holder.titleView.setText(R.string.filemanager_head_upload);
        }

    }

    // PATH 适配控制
    @Override
    public void onBindItemHolder(ItemHolder holder, int position) {
        holder.titleView.setText(files.get(position).getName());
        // Image files are loaded by Glide with both caches off, so the thumbnail is read from the
        // file each time, with the placeholder shown meanwhile.
        if(R.drawable.icon_img == iconFor(files.get(position)))
            Glide.with(context)
                    .load(files.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.icon_img)
                    .into(holder.iconView);
        else
            holder.iconView.setImageResource(iconFor(files.get(position)));

        if(isSelectable(files.get(position))) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Reset first because holders are reused, and a recycled row would otherwise keep the
        // check of the file it showed before.
        holder.checkBox.setChecked(false);

        for(File file : selected) {
            // Matching is by path string, so any File object with the same path counts as
            // selected.
            if(file.getPath().equals(files.get(position).getPath())) {
                holder.checkBox.setChecked(true);
                break;
            }else{
                holder.checkBox.setChecked(false);
            }
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // position is the one given at bind time, and the listener reads files at that
                    // index when the row is tapped.
                    if(files.get(position).isDirectory()) {
                        listener.onItemChosen(files.get(position).getAbsolutePath());
                    } else if(isSelectable(files.get(position)))  {
                        // An entry is removed only when the box is already checked; contains and
                        // remove use File.equals, which compares paths.
                        if(holder.checkBox.isChecked() && selected.contains(files.get(position))) {
                            selected.remove(files.get(position));
                        } else {
                            selected.add(files.get(position));
                        }
                        // The box is flipped to match the change just made to selected.
                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        listener.onCancel();
                    }
                }
            }
        });
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private int iconFor(File file) {
        int icon;

        if(file.isDirectory()) {
            icon = R.drawable.icon_file;
        } else {
            // The match is case-sensitive, so "photo.JPG" gets the generic icon.
            switch (getExtension(file)) {
                case "jpg":
                case "png":
                    icon = R.drawable.icon_img;
                    break;
                case "zip":
                    icon = R.drawable.icon_zip;
                    break;
                default:
                    icon = R.drawable.icon_othe_file;
                    break;

            }
        }

        return icon;

    }

    private boolean isSelectable(File file) {

        boolean result = false;
        String name = file.getName();
        // zip and js files are selectable only in mode 1 or 2, while png files are selectable in
        // every mode.
        if((mode == 1 ||
                mode == 2) &&
                (name.endsWith(".zip") || name.endsWith(".js"))){
            result = true;
        }
        if(name.endsWith(".png")){
            result = true;
        }

        return result;

    }

    private String getExtension(File file) {
        String name = file.getName();
        // Returns the text after the last dot; with no dot, lastIndexOf gives -1 and the whole
        // name comes back, e.g. "readme" gives "readme".
        return name.substring(name.lastIndexOf(".") + 1);

    }

    // 类型映射
    public void setMode(int mode){
        this.mode = mode;
    }

}
