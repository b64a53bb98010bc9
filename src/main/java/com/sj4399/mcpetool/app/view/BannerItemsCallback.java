/*
 * Fixes ListDataView to a List of DisplayItem and declares nothing more, so implementers supply
 * only the inherited methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface BannerItemsCallback extends ListDataView<List<DisplayItem>> {


}
