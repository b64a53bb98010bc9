package com.sj4399.mcpetool.mcsdk.editor;

/**
 * Callback with no arguments, signalling that level data has loaded.
 */
public interface LevelDataLoadListener {
	void onLevelDataLoad();
}
