/*
 * Adds toasts, progress dismissal and confirmation to MessageView.
 */
package com.sj4399.mcpetool.app.ui.contract;

public interface DataView extends MessageView {

    void showToast(String msg);//弹出某种提示信息

    void hideLoading2(); //隐藏加载框

    void dismissProgress();

    void showConfirm();
}
