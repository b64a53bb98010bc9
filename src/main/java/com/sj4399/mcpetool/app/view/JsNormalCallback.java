/*
 * Types ListDataView to a List of JsNormalEntity and declares no members of its own.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import java.util.List;

public interface JsNormalCallback extends ListDataView<List<JsNormalEntity>> {

}
