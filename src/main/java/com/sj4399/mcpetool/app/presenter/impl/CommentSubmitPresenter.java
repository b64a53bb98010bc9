/*
 * Posts a new comment or a reply to a comment and reports whether it went through to a ToggleView.
 * Both requests run on the io scheduler and deliver on the main thread. addComment reports through
 * setCheckedFirst and replyComment through setCheckedSecond, so the screen can tell the two
 * outcomes apart. A request succeeds only when the response message equals "success" exactly; any
 * other message, or a thrown error, reports false.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.CommentSubmitContract;
import com.sj4399.mcpetool.app.view.ToggleView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.comment.CommentMsgEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 提交评论和回复评论接口实现
 */

public class CommentSubmitPresenter implements CommentSubmitContract {

  /**
   * Set once by the constructor and shared by both requests; because each request reports on its
   * own flag, a comment and a reply in flight at the same time do not overwrite each other's
   * result.
   */
  ToggleView view;

  public CommentSubmitPresenter(ToggleView view) {
    this.view = view;
  }

  @Override
  public void addComment(String topicId, String content) {
    ApiProvider.getCommentApi()
        .addComment(topicId, content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CommentMsgEntity>() {
          @Override
          public void call(CommentMsgEntity commentMsgEntity) {
            onResponse(commentMsgEntity);
          }
          public void onResponse(CommentMsgEntity commentMsgEntity) {
            // The comparison is case-sensitive, so a message of "Success" counts as a failure.
            if (commentMsgEntity.getMsg().equals("success")) {
              view.setCheckedFirst(true);
            } else {
              view.setCheckedFirst(false);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            onError(throwable);
          }
          public void onError(Throwable e) {
            // On a failed request the first check reports failure.
            LogUtils.error("addComment-error", e.getMessage());
            view.setCheckedFirst(false);
          }
        });
  }

  @Override
  public void replyComment(String topicId, String commentId, String content) {
    ApiProvider.getCommentApi()
        .replyComment(topicId, commentId, content)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CommentMsgEntity>() {
          @Override
          public void call(CommentMsgEntity commentMsgEntity) {
                     onResponse(commentMsgEntity);
          }

          public void onResponse(CommentMsgEntity commentMsgEntity) {
            if (commentMsgEntity.getMsg().equals("success")) {
              view.setCheckedSecond(true);

            } else {
              view.setCheckedSecond(false);

            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            onError(throwable);
          }
          // Reports on the second flag, so a failed reply never changes the comment result.
          public void onError(Throwable e) {
            LogUtils.error("replyComment-error", e.getMessage());
            view.setCheckedSecond(false);
          }
        });
  }
}
