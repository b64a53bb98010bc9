package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.ForumBoardEntity;

import java.util.List;

/**
 * showWarning matches MessageView's signature without extending it.
 */
public interface ForumBoardCallback extends ListDataView<List<ForumBoardEntity>> {

    void showWarning(String errorMessage);
}
