/*
 * A ListDataView over a List of FansEntity, plus one extra method that takes a warning message
 * string.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.FansEntity;

import java.util.List;

public interface ForumBoardCallback extends ListDataView<List<FansEntity>> {

    void showWarning(String errorMessage);
}
