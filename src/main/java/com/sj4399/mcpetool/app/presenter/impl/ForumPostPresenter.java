/*
 * Loads pages of a forum's threads for a BannerItemsCallback view. The page number from
 * ListPagePresenter is sent unchanged; the request runs on the io scheduler, results arrive on the
 * main thread and failures go to errorAction. Only response code 100 updates the view, and only
 * the normal threads of the returned thread list become rows; any other code is dropped without a
 * message.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.app.contract.TopicFeedPresenter;
import com.sj4399.mcpetool.app.view.BannerItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadPage;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumPostPresenter extends ListPagePresenter<BannerItemsCallback>
    implements TopicFeedPresenter {

  private String forumId;
  public ForumPostPresenter(BannerItemsCallback view, String forumId) {
    super(view);
    this.forumId = forumId;
  }

  @Override
  protected void loadPage(int page) {
    ApiProvider.getForumApi()
        .getForumThreads(forumId, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PageSubscriber<ApiResponse<ThreadPage>>() {
          @Override
          protected void onPageLoaded(ApiResponse<ThreadPage> apiResponse) {
            if (apiResponse.getCode() == 100){
              List<DisplayItem> list = new ArrayList<>();
              ThreadPage posts = apiResponse.getResult();
              list.addAll(posts.getThreadList().getNormal());
              // The server's page and totalPage decide when the list ends. For example, page 3 of
              // 3 dismisses the progress, while page 2 of 3 keeps loading enabled. The server's
              // first page is numbered 1, and only that page replaces the list.
              if (posts.getPage() >= posts.getTotalPage()) {
                view.dismissProgress();
              } else {
                view.hideLoading2();
              }
              if(posts.getPage() == 1){
                view.setData(list);
              }else {
                view.appendData(list);
              }
            }
          }
        }, errorAction);
  }

  public void release() {

  }
}
