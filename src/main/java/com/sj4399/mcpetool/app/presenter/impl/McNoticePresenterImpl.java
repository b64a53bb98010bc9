/*
 * Builds the message-tips list from letters stored in the local SQLite database through DBFlow,
 * filtered to the logged-in user and newest first. Page 0 starts with a system-notice item before
 * the letters. loadNotices fetches the unread count and tip items from the server. syncLetters
 * downloads letters page by page, replaces matching local rows and then refreshes the list from
 * the database. A response code of 20023 logs the user out and closes the screen.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.McNoticePresenter;
import com.sj4399.mcpetool.app.view.MessageTipsView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity_Table;
import com.sj4399.mcpetool.data.source.entities.UserLetterListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McNoticePresenterImpl extends ListPagePresenter<MessageTipsView> implements McNoticePresenter {

	/**
	 * Server page for syncLetters, separate from the inherited list page. It is reset to 0
	 * whenever a sync ends or fails.
	 */
	private int pageIndex=0;

	public McNoticePresenterImpl(MessageTipsView view) {
		super(view);
	}

	@Override
	protected void loadPage(int index) {
		// Letters are read from the local database, 20 per page
		UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
		// Offset is index × 20; for example, index 2 reads rows 40 to 59 of this user's letters.
		List<UserLetterEntity> letters = SQLite.select().from(UserLetterEntity.class)
				.where(UserLetterEntity_Table.fromId.eq(userInfo.getUserId()))
				.limit(20)
				.offset(index * 20)
				.orderBy(UserLetterEntity_Table.sendTime, false)
				.queryList();
		// The method does not return here, so the system-notice item is still set and showContent
		// is called afterwards.
		if (index == 0 && letters.isEmpty()) {
			view.showError("没有内容");
		}
		// Only a full page of 20 calls hideLoading2; a shorter page is taken as the end.
		if (letters.size() == 20) {
			view.hideLoading2();
		}
		// A raw list is used because it mixes the notice item with UserLetterEntity rows.
		List tips = new ArrayList();
		McMessageTipItemEntity sysNoticeItem = new McMessageTipItemEntity();
		// The system-notice item goes only at the top of the first page.
		if (index == 0) {
			tips.add(sysNoticeItem);
			tips.addAll(letters);
			view.setData(tips);
		} else {
			tips.addAll(letters);
			view.appendData(tips);
		}

		view.showContent();

	}

	private final String logTag = "McNoticePresenterImplLog";

	@Override
	public void loadNotices() {
		ApiProvider.getUserCenterApi().getMessageTip()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<McMessageTipEntity>>() {
					@Override
					public void call(ResponseEntity<McMessageTipEntity> response) {
						handleNotices(response);
					}

					private void handleNotices(ResponseEntity<McMessageTipEntity> response) {
						// 20023 ends the session; 10000 updates the count and tips. Other codes
						// and any errors, whose handler is empty, change nothing.
						if (response.getCode() == 20023) {
							LoginServiceProvider.getInstance().logout();
							view.showMessageAndFinish(response.getMessage());
						} else if (response.getCode() == 10000) {
							view.setUnreadCount(response.getData().getAmount());
							view.showTips(response.getData().getItems());
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						handleError(throwable);
					}

					private void handleError(Throwable throwable) {

					}
				});
	}

	@Override
	public void syncLetters() {
		ApiProvider.getResourceDetailApi().getLetters(pageIndex)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<UserLetterListEntity>>() {
					@Override
					public void call(ResponseEntity<UserLetterListEntity> response) {
						handleLetters(response);
					}

					private void handleLetters(ResponseEntity<UserLetterListEntity> response) {

						if (response.getCode() == 20023) {
							LoginServiceProvider.getInstance().logout();
							view.showMessageAndFinish(response.getMessage());
						} else if (response.getCode() == 10000) {

							// For each downloaded letter, local rows with the same userId stored
							// for the current user are deleted before the letter is saved. This
							// keeps one row per userId for this user, and a later letter in the
							// sync replaces an earlier one.
							for (UserLetterEntity letter : response.getData().getList()) {
								UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
								List<UserLetterEntity> result = SQLite.select().from(UserLetterEntity.class)
										.where(UserLetterEntity_Table.userId.eq(letter.getUserId()))
										.and(UserLetterEntity_Table.fromId.eq(userInfo.getUserId()))
										.queryList();
								if (!result.isEmpty()) {
									for (UserLetterEntity localLetter : result) {
										localLetter.delete();
									}
								}
								// fromId is set before saving, because loadPage filters on it.
								letter.setFromId(userInfo.getUserId());
								letter.save();
							}

							// Calls itself for each further server page and refreshes the list
							// only after the last page is stored.
							if (response.getData().getHasNext()) {
								pageIndex++;
								syncLetters();
							} else {
								pageIndex = 0;
								refresh();
							}
						} else {
							// Other codes stop the sync without refreshing.
							pageIndex = 0;
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						handleError(throwable);
					}

					private void handleError(Throwable throwable) {
						// Both the sync page and the inherited list page are reset, and the list
						// is reloaded from whatever is already stored.
						pageIndex = 0;
						page = 0;
						refresh();
						LogUtils.error(logTag, throwable.getMessage());
					}
				});
	}
}
