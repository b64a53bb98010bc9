/*
 * Joins a ListDataView of JsListEntity with Refreshable, so implementers must also take
 * setRefreshing.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;

public interface JsListRefreshCallback extends ListDataView<JsListEntity>,Refreshable {


}
