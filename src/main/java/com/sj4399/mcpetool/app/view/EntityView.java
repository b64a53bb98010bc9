/*
 * Carries only the CategoryEntity list method and extends no base view.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

public interface EntityView {

    void showEntities(List<CategoryEntity> entities);

}
