/*
 * Fixes PagedListView to LocalJsEntity, so showList takes LocalJsEntity items.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

public interface LocalJsView extends PagedListView<LocalJsEntity> {
}
