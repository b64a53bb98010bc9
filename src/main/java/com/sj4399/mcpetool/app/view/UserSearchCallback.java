/*
 * Types ListDataView to one UserSearchListEntity and declares nothing further.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.ListDataView;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;

public interface UserSearchCallback extends ListDataView<UserSearchListEntity> {


}
