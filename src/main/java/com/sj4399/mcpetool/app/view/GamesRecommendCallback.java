/*
 * Types ListDataView to one GamesRecommendListEntity, not a List of them, and declares no methods.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

public interface GamesRecommendCallback extends ListDataView<GamesRecommendListEntity> {


}
