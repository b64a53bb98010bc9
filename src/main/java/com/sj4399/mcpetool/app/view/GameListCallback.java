/*
 * Types ListDataView to a single McGameListEntity rather than a List, and declares nothing else.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;

public interface GameListCallback extends ListDataView<McGameListEntity> {


}
