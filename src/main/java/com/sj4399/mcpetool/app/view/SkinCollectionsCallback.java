/*
 * Types ListDataView to one SkinCollectionsListEntity rather than a List, and declares nothing
 * more.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;

public interface SkinCollectionsCallback extends ListDataView<SkinCollectionsListEntity> {

}
