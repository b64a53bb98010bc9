/*
 * Joins a ListDataView of MapListEntity with Refreshable, adding setRefreshing to implementers.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public interface MapListRefreshView extends ListDataView<MapListEntity>, Refreshable {
}
