/*
 * Types ListDataView to one MapCollectionsListEntity, not a List, and adds no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.MapCollectionsListEntity;

public interface MapCollectionsCallback extends ListDataView<MapCollectionsListEntity> {

}
