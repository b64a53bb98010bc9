/*
 * Types ListDataView to a single MapListEntity and declares nothing more.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public interface MapListCallback extends ListDataView<MapListEntity> {


}
