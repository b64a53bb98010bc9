/*
 * A ListDataView over a List of McMessageEntity that adds a no-argument call to show the empty
 * state.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

import java.util.List;

public interface McMessageView extends ListDataView<List<McMessageEntity>> {


    void showEmptyState();
}
