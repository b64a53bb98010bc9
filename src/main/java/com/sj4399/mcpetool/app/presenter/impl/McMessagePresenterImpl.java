/*
 * Pages the user-center messages of one messageType into the view and supports bulk selection and
 * deletion. Each loaded message is tagged with messageType before it is shown. Deletion sends the
 * selected ids as one comma-separated string, removes them from the caller's lists, then reloads
 * from the first page.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.app.contract.McMessageListContract;
import com.sj4399.mcpetool.app.view.McMessageView;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessagePageEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McMessagePresenterImpl extends ListPagePresenter<McMessageView> implements McMessageListContract {

	/**
	 * Used for fetching, for tagging each loaded entity and for the delete request, so one
	 * instance serves exactly one message type.
	 */
	private String messageType;

	public McMessagePresenterImpl(McMessageView view, String type) {
		super(view);
		this.messageType = type;
	}

	@Override
	protected void loadPage(int index) {
		// The list page index is passed straight through as the server page number.
		ApiProvider.getUserCenterApi().getMessages(messageType, index)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<McMessagePageEntity>>() {
					@Override
					public void call(ResponseEntity<McMessagePageEntity> response) {
						handleResponse(response);
					}

					private void handleResponse(ResponseEntity<McMessagePageEntity> response) {
						// Content is shown before the code is checked, so a failing response shows
						// content and then the error message.
						view.showContent();
						if (response.getCode() == 10000) {
							McMessagePageEntity page = response.getData();
							assignMessageTypes(page);
							// Any page with no messages shows the empty error, including pages
							// after the first.
							if (page.getMessages() == null || page.getMessages().size() == 0) {
								view.showError("没有内容~");
							} else {
								// The server's hasNext flag decides whether to keep loading
								// (hideLoading2) or stop the progress (dismissProgress).
								if (page.isHasNext()) {
									LogUtils.debug("notice_log", "has_next");
									view.hideLoading2();
								} else {
									view.dismissProgress();
								}
								if (index == 0) {
									view.setData(page.getMessages());
								} else {
									view.appendData(page.getMessages());
								}
							}
						} else {
							view.showError(response.getMessage());
						}
					}
				}, errorAction);
	}

	/**
	 * Sets the type on every entity in place; a null list is left as it is.
	 */
	private void assignMessageTypes(McMessagePageEntity page) {
		List<McMessageEntity> result = page.getMessages();
		if (result == null) {
			return;
		}
		for (McMessageEntity entity : result) {
			entity.setType(messageType);
		}
		page.setMessages(result);
	}

	@Override
	public void setAllSelected(List<McMessageEntity> messages, List<McMessageEntity> selected) {
		// Acts as a toggle. For example, 5 messages with 2 selected selects all 5, while 5 with 5
		// selected clears everything. The flag is applied to each entity and mirrored in the
		// selected list.
		boolean isAllSelected = messages.size() != selected.size();

		for (McMessageEntity entity : messages) {
			entity.setSelected(isAllSelected);
		}
		selected.clear();
		if (isAllSelected) {
			selected.addAll(messages);
		}
		view.showEmptyState();
	}

	@Override
	public void deleteSelected(final List<McMessageEntity> messages, final List<McMessageEntity> selected) {
		// An empty selection produces an empty string, and no request is sent.
		String messageIds = joinMessageIds(selected);
		if (!messageIds.isEmpty()) {
			ApiProvider.getUserCenterApi().deleteMessages(messageType, messageIds)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new PageSubscriber<ResponseEntity<McMessagePageEntity>>() {
						@Override
						protected void onPageLoaded(ResponseEntity<McMessagePageEntity> response) {
							if (response.getCode() == 10000) {
								// Selected entries are removed from the shown list only after the
								// server reports code 10000.
								for (McMessageEntity entity : selected) {
									if (messages.contains(entity)) {
										messages.remove(entity);
									}
								}
								selected.clear();
								view.showEmptyState();
								// Reloads from page 0 so the shown list matches the server after
								// deletion.
								refresh();
							}
						}
					}, errorAction);
		}
	}

	private String joinMessageIds(List<McMessageEntity> selected) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < selected.size(); i++) {
			builder.append(selected.get(i).getId()).append(",");
		}
		// Removes the trailing comma left by the loop. For example, ids 3 and 7 build "3,7," and
		// return "3,7"; an empty selection returns "" unchanged.
		return builder.toString().isEmpty() ? builder.toString() : builder.toString().substring(0, builder.toString().length() - 1);
	}

}
