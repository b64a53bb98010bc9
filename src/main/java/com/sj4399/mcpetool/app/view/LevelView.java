/*
 * Standalone contract that receives a Level from the mcsdk editor package.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.mcsdk.editor.Level;

public interface LevelView  {

    void showLevel(Level result);
}
