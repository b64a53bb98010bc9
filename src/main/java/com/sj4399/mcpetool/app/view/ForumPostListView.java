/*
 * A ListDataView over a List of NoticeEntity that also accepts a page number through loadPage.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;

import java.util.List;

public interface ForumPostListView extends ListDataView<List<NoticeEntity>> {

    void loadPage(int page);

}
