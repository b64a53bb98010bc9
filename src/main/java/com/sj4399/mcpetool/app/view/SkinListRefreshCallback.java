/*
 * Joins a ListDataView of SkinListEntity with Refreshable, so implementers also receive
 * setRefreshing calls.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

public interface SkinListRefreshCallback extends ListDataView<SkinListEntity>, Refreshable {

}
