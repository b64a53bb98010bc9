/*
 * Declares a LocalSkinEntity list method and a loading flag like PagedListView's, but extends
 * neither it nor BaseView.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

import java.util.List;

public interface LocalSkinView {

    void showLocalSkins(List<LocalSkinEntity> skinEntities);


    void setLoading(boolean b);
}
