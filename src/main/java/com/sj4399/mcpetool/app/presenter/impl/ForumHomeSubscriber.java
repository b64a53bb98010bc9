/*
 * Turns one forum home response into a list with headers for the view. On code 10000 it splits the
 * entries into a hot section and a normal section. Every non-empty page is passed to setData,
 * including later pages, and no page is appended.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.view.DisplayItemsPageCallback;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.ForumHomeItemEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * PageSubscriber is an inner class of ListPagePresenter. The qualified presenter.super() call
 * binds this subscriber to the presenter it reports to.
 */
class ForumHomeSubscriber extends ListPagePresenter<DisplayItemsPageCallback>.PageSubscriber<ResponseEntity<ForumHomeEnity>> {

    final ForumHomePresenter presenter;
    final int page;

    ForumHomeSubscriber(ForumHomePresenter presenter, int page) {
        presenter.super();
        this.presenter = presenter;
        this.page = page;
    }


    @Override
    protected void onPageLoaded(ResponseEntity<ForumHomeEnity> response) {

        // Responses with any other code are dropped without a view update.
        if (response.getCode() == 10000) {
            List<ForumHomeItemEntity> dataList = response.getData().getList();
            // On an empty first page the view only gets the empty-content message. Because the
            // list is empty, neither setData branch below runs.
            if (page == 0 && dataList.isEmpty()) {
                presenter.view.showError("没有内容");
            }

            List<DisplayItem> itemEntities = new ArrayList<>();

            // The first two entries are shown under the "hot" header, the rest under "normal"
            ResourceTitleHeaderEntity hotTitle = new ResourceTitleHeaderEntity();
            hotTitle.setTitle(ResourceUtils.getString(R.string.title_bbs_hot));
            itemEntities.add(hotTitle);
            if (dataList.size() > 2) {
                // For example, 5 entries give the hot header, 2 entries, the normal header, then 3
                // entries: 7 items in all. With one or two entries, only the hot header and those
                // entries are shown.
                itemEntities.addAll(dataList.subList(0, 2));
                ResourceTitleHeaderEntity normalTitle = new ResourceTitleHeaderEntity();
                normalTitle.setTitle(ResourceUtils.getString(R.string.title_bbs_normal));
                itemEntities.add(normalTitle);
                itemEntities.addAll(dataList.subList(2, dataList.size()));
                presenter.view.setData(itemEntities);
            } else if (!dataList.isEmpty()) {
                itemEntities.addAll(dataList);
                presenter.view.setData(itemEntities);
            }

        }

    }


}
