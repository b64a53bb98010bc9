/*
 * A ListDataView over DisplayItem lists that also takes a List of McMessageTipItemEntity and an
 * unread count as an int. The tips arrive as a different element type from the inherited list.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

import java.util.List;

public interface MessageTipsView extends ListDataView<List<DisplayItem>>{

    void showTips(List<McMessageTipItemEntity> list);

    void setUnreadCount(int i);

}
