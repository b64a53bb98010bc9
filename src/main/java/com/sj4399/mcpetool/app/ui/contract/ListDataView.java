/*
 * Separates setting the first page from appending further pages.
 */
package com.sj4399.mcpetool.app.ui.contract;

public interface ListDataView<M> extends DataView {

    void setData(M data);//加载第一页的时候数据的塞配方式

    void appendData(M data);//上滑加载时，数据的塞配方式
}
