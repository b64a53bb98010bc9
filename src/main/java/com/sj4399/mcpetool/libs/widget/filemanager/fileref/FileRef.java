/*
 * Wraps a single File in a public field that the constructor assigns.
 */
package com.sj4399.mcpetool.libs.widget.filemanager.fileref;

import java.io.File;

public class FileRef {

    public File file;

    public FileRef(File file) {
        this.file = file;
    }
}
