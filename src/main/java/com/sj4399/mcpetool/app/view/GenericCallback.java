/*
 * Leaves the data type T of ListDataView open; the JsList, MapList and SkinList result callbacks
 * fix it.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;

public interface GenericCallback<T> extends ListDataView<T> {
}
