/*
 * Generic load-and-refresh pair; refreshData takes the shown list so that selections can be
 * carried over.
 */
package com.sj4399.mcpetool.app.contract;

import java.util.List;

public interface ListContract<T> {

    void loadData();

    void refreshData(List<T> l);
}
