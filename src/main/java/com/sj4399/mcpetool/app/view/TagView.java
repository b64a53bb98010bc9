/*
 * A BaseView that takes a single TagEntity from the forum entities to show.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;

public interface TagView extends BaseView{


    void showTag(TagEntity item);

}
