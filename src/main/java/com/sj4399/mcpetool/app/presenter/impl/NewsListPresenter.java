/*
 * Loads one page of a news list of a fixed type and passes it to the NewsCallback view. Each
 * page's hasNext flag chooses how the loading footer ends. An empty first page shows the
 * empty-list error text.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.NewsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListPresenter extends ListPagePresenter<NewsCallback> implements CommentContract {
    /**
     * Sent with every page request and fixed for the life of the presenter.
     */
    private int newsType;
    public NewsListPresenter(NewsCallback view,int newsType) {
        super(view);
        this.newsType=newsType;
    }

    @Override
    protected void loadPage(final int page) {

            ApiProvider.getNewsApi().getNewsList(newsType,page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PageSubscriber<ResponseEntity<NewsListEntity>>() {
                @Override
                protected void onPageLoaded(ResponseEntity<NewsListEntity> newsListEntityResponseEntity) {
                    if (newsListEntityResponseEntity.getCode()==10000){
                        NewsListEntity newsList=newsListEntityResponseEntity.getData();
                        if(page==0){
                            // Only page 0 can show the empty message, and an empty later page
                            // shows none. After showError the code still goes on to update the
                            // footer and pass the empty list to the view.
                            if (newsList.getList().isEmpty()) {
                                view.showError(ResourceUtils.getString(R.string.filemanager_empty));
                            }
                        }
                        // When more pages exist, hideLoading2 is called, and otherwise
                        // dismissProgress. The last page is therefore detected from hasNext, not
                        // from the list size.
                        if(newsList.isHasNext()){
                            view.hideLoading2();
                        }else{
                            view.dismissProgress();
                        }
                        if(page==0){
                            view.appendData(newsList.getList());
                        }else{
                            view.setData(newsList.getList());
                        }
                    }else{
                        view.showError(newsListEntityResponseEntity.getMessage());
                    }
                }
            }
                ,errorAction
            );

    }
}
