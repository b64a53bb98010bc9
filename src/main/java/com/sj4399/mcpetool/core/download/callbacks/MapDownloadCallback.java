/*
 * Finishes a map download by handing the archive to MapImporter and then recording and saving the
 * entity. It is reached through the base onItemFinished hook and acts only on MapEntity items
 * whose default save path matches the finished path.
 */
package com.sj4399.mcpetool.core.download.callbacks;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.core.download.task.DownloadTaskCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.io.IOException;

import net.lingala.zip4j.exception.ZipException;

public class MapDownloadCallback extends DownloadTaskCallback {

    @Override
    protected void onItemFinished(int id, String path, DisplayItem item) {
        if (item instanceof MapEntity) {
            MapEntity entity = (MapEntity) item;
            // The match is made against the save path derived from the entity's file.
            if (FileDownloadUtils
                    .getDefaultSaveFilePath(entity.getFile())
                    .equals(path)) {
                try {
                    // importMap runs first, so setPath and save happen only when the import throws
                    // nothing.
                    MapImporter.importMap(id, path, entity);
                    entity.setPath(FileNameUtils.resolvePath(path));
                    entity.save();
                } catch (InterruptedException e) {
                    // On any of the three failures the downloaded archive is deleted and the
                    // entity is not saved.
                    FileNameUtils.deleteFile(path);
                    e.printStackTrace();
                } catch (ZipException e) {
                    FileNameUtils.deleteFile(path);
                    e.printStackTrace();
                } catch (IOException e) {
                    FileNameUtils.deleteFile(path);
                    e.printStackTrace();
                }
            } else {
                // A path mismatch is only logged; nothing is imported or saved.
                LogUtils.error("MapDownloadTaskCallback", "_path title=xxxx");
            }
        }
    }
}
