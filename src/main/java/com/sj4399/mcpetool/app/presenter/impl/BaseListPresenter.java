/*
 * Shared base for the favorites list presenters: a ListPagePresenter over a GenericCallback view
 * that also implements FavoritePresenter.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.FavoritePresenter;
import com.sj4399.mcpetool.app.view.GenericCallback;

public abstract class BaseListPresenter<T extends GenericCallback> extends ListPagePresenter<T> implements FavoritePresenter {

    public BaseListPresenter(T view) {
        super(view);
    }
}
