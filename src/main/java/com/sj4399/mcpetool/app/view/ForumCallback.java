/*
 * A ListDataView over a List of LetterEntity that adds a no-argument call for the empty state.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.LetterEntity;

import java.util.List;

public interface ForumCallback extends ListDataView<List<LetterEntity>> {

    void showEmpty();

}
