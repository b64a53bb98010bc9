/*
 * Types ListDataView to a List of MapEntity and declares nothing further.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

import java.util.List;

public interface MapsCallback extends ListDataView<List<MapEntity>> {

}
