/*
 * Generic BaseView that receives a single result of type T.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;

public interface ValueView<T> extends BaseView {

    void showValue(T result);

}
