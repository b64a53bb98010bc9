/*
 * Declares no methods; it only places BaseView beneath DataView.
 */
package com.sj4399.mcpetool.app.ui.contract;

public interface MessageView extends BaseView {

}
