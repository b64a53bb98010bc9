/*
 * Joins a ListDataView over a List of DisplayItem with MessageView, and adds calls that show or
 * append a UserLetterDetailEntity and set the page index.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import java.util.List;

public interface LetterDetailView extends ListDataView<List<DisplayItem>>,MessageView {

    void showLetterDetail(UserLetterDetailEntity result);

    void setPageIndex(int page);

    void appendLetterDetail(UserLetterDetailEntity result);
}
