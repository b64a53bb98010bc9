/*
 * Binds ListDataView to a List of DisplayItem and adds no methods beyond those it inherits.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface RecommendItemsCallback extends ListDataView<List<DisplayItem>> {


}
