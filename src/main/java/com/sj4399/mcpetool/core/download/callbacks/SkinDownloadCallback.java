/*
 * Finishes a skin download by recording the file's resolved name on its entity, saving the entity,
 * and copying the file into the skins folder. It is reached through the base onItemFinished hook
 * and acts only on SkinEntity items.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.IOException;

public class SkinDownloadCallback extends DownloadTaskCallback {

    @Override
    protected void onItemFinished(int id, String path, DisplayItem item) {
        if (item instanceof SkinEntity) {
            SkinEntity entity = (SkinEntity) item;
            // Unlike the script and map callbacks, the match here uses the default save path of
            // the entity's icon rather than of its file.
            if (FileDownloadUtils
                    .getDefaultSaveFilePath(entity.getIcon())
                    .equals(path)) {
                entity.setPath(FileNameUtils.resolvePath(path));
                entity.save();
                // The local Skins tab lists its own folder: the file goes there under the recorded name.
                try {
                    // A failed copy is only printed; the entity has already been saved with its
                    // new path.
                    FileNameUtils.copyFile(new File(path), new File(StoragePaths.Dirs.skinDir, entity.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
