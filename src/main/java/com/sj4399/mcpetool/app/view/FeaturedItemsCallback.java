/*
 * A ListDataView over a List of DisplayItem that adds nothing to what it inherits.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface FeaturedItemsCallback extends ListDataView<List<DisplayItem>> {


}
