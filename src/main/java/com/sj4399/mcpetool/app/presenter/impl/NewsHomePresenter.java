/*
 * Loads the news home screen in one request and turns it into a single flat list for the view. The
 * list holds a banner built from the carousel, a news header followed by the news items, then a
 * strategy header followed by the strategy items. The page number passed in by ListPagePresenter
 * is not used, so every load fetches and shows the whole home screen again.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.DisplayItemsListView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsBannerEntity;
import com.sj4399.mcpetool.data.source.entities.NewsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsHomePresenter extends ListPagePresenter<DisplayItemsListView> implements CommentContract {

    public NewsHomePresenter(DisplayItemsListView view) {
        super(view);
    }

    @Override
    protected void loadPage(int page) {
        // Each call subscribes again with no paging parameter; failures go to errorAction from
        // ListPagePresenter.
        ApiProvider.getNewsApi().getNewsHome().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PageSubscriber<ResponseEntity<NewsHomeEntity>>() {
                @Override
                public void onPageLoaded(ResponseEntity<NewsHomeEntity> newsHomeEntityResponseEntity) {

                    if (newsHomeEntityResponseEntity.getCode() == 10000) {

                        NewsHomeEntity newsList = newsHomeEntityResponseEntity.getData();
                        List<DisplayItem> displayItems = new ArrayList<DisplayItem>();
                        // The banner and the two headers are plain DisplayItem entries, so the
                        // order they are added in is the order the view shows them.
                        NewsBannerEntity banner = new NewsBannerEntity();
                        banner.setCarousel(newsList.getCarousel());
                        displayItems.add(banner);
                        ResourceTitleHeaderEntity title1 = new ResourceTitleHeaderEntity();
                        title1.setTitle(ResourceUtils.getString(R.string.news_information));
                        displayItems.add(title1);
                        // getNews and getStrategy are appended whole, so each group's items follow
                        // directly after its own header.
                        displayItems.addAll(newsList.getNews());

                        ResourceTitleHeaderEntity title2 = new ResourceTitleHeaderEntity();
                        title2.setTitle(ResourceUtils.getString(R.string.news_stragy));
                        displayItems.add(title2);
                        displayItems.addAll(newsList.getStrategy());
                        // The full list is handed over before the content state is shown and the
                        // progress indicator is removed.
                        view.showItems(displayItems);
                        view.showContent();
                        view.dismissProgress();

                    } else {
                        // Any code other than 10000 shows the server's message as the error text.
                        view.showError(newsHomeEntityResponseEntity.getMessage());
                    }

                }
            }, errorAction);
    }
}
