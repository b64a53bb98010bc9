/*
 * Holds one java.io.File in a public, mutable field set by the constructor.
 */
package com.sj4399.mcpetool.libs.widget.filemanager.fileref;

import java.io.File;

public class FileNode {
    public File file;

    public FileNode(File file) {
        this.file = file;
    }
}
