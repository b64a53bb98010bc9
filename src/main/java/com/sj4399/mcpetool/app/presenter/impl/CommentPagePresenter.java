/*
 * Loads one page of a topic's comments and turns it into a flat list of display rows.
 * ListPagePresenter calls loadPage with a zero-based page number, and the request sends
 * currentPage + 1; it runs on the io scheduler, delivers on the main thread and sends failures to
 * the inherited errorAction. Before building rows, the total count is posted on the EventBus as a
 * LevelHolder level. Each comment row is followed by one CommentReplyEntity row holding that
 * comment's replies, when it has any.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.app.contract.CommentContract;
import com.sj4399.mcpetool.app.view.FeaturedItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.CommentReplyEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.event.LevelHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取评论列表接口实现
 */

public class CommentPagePresenter extends ListPagePresenter<FeaturedItemsCallback> implements CommentContract {

  /**
   * Fixed by the constructor and sent with every page request.
   */
  private String topicId;

  public CommentPagePresenter(FeaturedItemsCallback view, String topicId) {
    super(view);
    this.topicId = topicId;
  }

  @Override
  protected void loadPage(int currentPage) {
    ApiProvider.getCommentApi()
        .getCommentList(topicId, currentPage + 1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PageSubscriber<CommentListEntity>() {
          @Override
          protected void onPageLoaded(CommentListEntity commentListEntity) {
            // getNum holds the total comment count. Zero only stops the progress and leaves the
            // shown list as it was; a negative value matches neither branch and changes nothing.
            int resultCode = commentListEntity.getNum();
            if (resultCode == 0) {//没有评论
              view.dismissProgress();
            } else if(resultCode >0) {//有评论
              // 返回评论布局的各种bean
              EventBus.getInstance().post(new LevelHolder().setLevel(resultCode));
              List<DisplayItem> contentList = new ArrayList<>();
              // Reused for every comment: its contents are copied into a new ArrayList for the
              // reply row and then cleared, so each reply row holds only its own comment's
              // replies. Example: comments A with 2 replies, B with none and C with 1 give the
              // rows A, [2 replies], B, C, [1 reply].
              List replyList = new ArrayList<>();

              for (CommentListEntity.CommentItemEntity item : commentListEntity.getContent()) {
                contentList.add(item);
                if (item.getReply() != null) {
                  for (CommentListEntity.ReplyItemEntity reply : item.getReply()) {
                    replyList.add(reply);
                  }
                  CommentReplyEntity replyEntity = new CommentReplyEntity();
                  replyEntity.setReplyItemEntityList(new ArrayList<>(replyList));
                  contentList.add(replyEntity);
                  replyList.clear();
                }
              }
              // Pages hold 20 comments: loading stays enabled while the total count goes beyond
              // this page. The first page replaces the list and later pages append to it.
              if (resultCode > (currentPage + 1) * 20) {
                view.hideLoading2();
              } else {
                view.dismissProgress();
              }
              if (currentPage == 0) {

                view.setData(contentList);
              }else{
                view.appendData(contentList);
              }
            }
          }
        }, errorAction);
  }
}
