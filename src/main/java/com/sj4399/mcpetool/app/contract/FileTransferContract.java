package com.sj4399.mcpetool.app.contract;

import java.io.File;
import java.util.List;

/**
 * Every operation has two overloads, and the longer one adds a second string argument.
 */
public interface FileTransferContract {
    void moveFiles(List<File> fileList, String value);

    void copyFiles(List<File> fileList, String value);

    void deleteFiles(List<File> fileList, String message);

    void moveFiles(List<File> fileList);

    void copyFiles(List<File> fileList);

    void deleteFiles(List<File> fileList);
}
