/*
 * Finishes a script download by recording the file's resolved name on its entity, saving the
 * entity, and copying the file into the scripts folder. It runs through the onItemFinished hook,
 * which the base onFinish calls after marking the button finished.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.IOException;

public class JsNormalDownloadCallback extends DownloadTaskCallback {

    @Override
    protected void onItemFinished(int id, String path, DisplayItem item) {
        if (item instanceof JsNormalEntity) {
            JsNormalEntity entity = (JsNormalEntity) item;
            // This acts only when the finished path equals the library's default save path for the
            // entity's file; a download saved anywhere else leaves the entity untouched.
            if (FileDownloadUtils
                    .getDefaultSaveFilePath(entity.getFile())
                    .equals(path)) {
                // The entity is saved before the copy, so a failed copy still leaves the new path
                // recorded; the IOException is only printed.
                entity.setPath(FileNameUtils.resolvePath(path));
                entity.save();
                // The local Scripts tab lists its own folder: the file goes there under the recorded name.
                try {
                    FileNameUtils.copyFile(new File(path), new File(StoragePaths.Dirs.jsDir, entity.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
