package com.sj4399.mcpetool.mcsdk.editor;

/**
 * Callback that receives the entity and tile-entity lists as one EntityData.
 */
public interface EntityDataLoadListener {
	void onEntitiesLoaded(EntityDataConverter.EntityData entityTags);
}
