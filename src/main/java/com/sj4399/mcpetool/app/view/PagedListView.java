/*
 * Generic BaseView that shows a List of T and switches a loading flag on or off.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;

import java.util.List;

public interface PagedListView<T> extends BaseView {

    void showList(List<T> items);

    void setLoading(boolean loading);
}
