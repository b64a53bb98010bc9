/*
 * Abstract list presenter that keeps a keyword and a resource category, which starts as
 * EDITOR_CHOICE.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.ui.contract.DataView;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public abstract class ResourceCategoryPresenter<T extends DataView> extends ListPagePresenter<T> {
	String keyword = "";
	ResourceCategoryEnum category;
	
	public ResourceCategoryPresenter(T view, String keyword){
		super(view);
		this.keyword = keyword;
		this.category = ResourceCategoryEnum.EDITOR_CHOICE;
	}

	/**
	 * Resets the inherited page counter to 0, so the next load for the new category starts from
	 * the first page.
	 */
	public void setCategory(ResourceCategoryEnum category) {
		this.category = category;
		this.page = 0;
	}

}
