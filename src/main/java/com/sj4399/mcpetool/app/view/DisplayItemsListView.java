/*
 * Extends DataView with a single method that takes a List of DisplayItem to show.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.DataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface DisplayItemsListView extends DataView {

    void showItems(List<DisplayItem> items);

}
