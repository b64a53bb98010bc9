/*
 * Types ListDataView to a single SkinListEntity and adds no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

public interface SkinListCallback extends ListDataView<SkinListEntity> {

}
