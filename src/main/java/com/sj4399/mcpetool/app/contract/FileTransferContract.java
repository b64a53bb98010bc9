package com.sj4399.mcpetool.app.contract;

import java.io.File;
import java.util.List;

/**
 * Imports maps, scripts and skins into the game folders, and exports them to a target folder.
 */
public interface FileTransferContract {

    void importFiles(List<File> files);

    void exportFiles(List<File> files, String targetDir);

    void importJsFiles(List<File> files);

    void importSkinFiles(List<File> files);

    void exportSkinFiles(List<File> files, String targetDir);

    void exportJsFiles(List<File> files, String targetDir);
}
