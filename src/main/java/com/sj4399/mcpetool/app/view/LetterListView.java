/*
 * A BaseView that takes a List of GoodsEntity, a title and a subtitle string, and can hide its
 * progress and empty states.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.GoodsEntity;

import java.util.List;

public interface LetterListView extends BaseView {

    void showLetters(List<GoodsEntity> result);

    void showTitle(String title);

    void showSubtitle(String text);


    void hideProgress();

    void hideEmpty();

}
