/*
 * Another ListDataView over a List of DisplayItem, with no methods beyond those it inherits.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface DisplayItemsCallback extends ListDataView<List<DisplayItem>> {


}
