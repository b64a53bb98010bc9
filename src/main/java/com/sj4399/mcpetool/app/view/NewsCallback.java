/*
 * Types ListDataView to a List of NewsItemEntity and declares no members of its own.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

import java.util.List;

public interface NewsCallback extends ListDataView<List<NewsItemEntity>> {

}
