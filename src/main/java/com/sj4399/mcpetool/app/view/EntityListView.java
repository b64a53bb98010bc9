/*
 * A BaseView that also takes a List of CategoryEntity; EntityView declares the same method without
 * extending BaseView.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public interface EntityListView extends BaseView {

    void showEntities(List<CategoryEntity> entities);
}
