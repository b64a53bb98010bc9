/*
 * Fixes PagedListView to LocalMapEntity, so showList takes LocalMapEntity items.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

public interface LocalMapView extends PagedListView<LocalMapEntity> {
}
