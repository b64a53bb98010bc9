/*
 * Runs a keyword search for news of one type and feeds each page into a NewsCallback. The type is
 * fixed by the constructor, while the keyword comes from the last setKeyword call; both are sent
 * with the zero-based page. The request runs on the io scheduler, answers on the main thread, and
 * sends errors to errorAction. Unlike the other searches, only the inner list is passed to the
 * view, not the whole entity.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.KeywordListContract;
import com.sj4399.mcpetool.app.view.NewsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.NewsListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchNewsPresenter extends ListPagePresenter<NewsCallback> implements KeywordListContract {
	private String keyword;
	private int type;
	public SearchNewsPresenter(NewsCallback view, int type) {
		super(view);
		this.type = type;
	}

	@Override
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void loadPage(final int page) {
		ApiProvider.getSearchApi()
				.searchNews(type,keyword, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<NewsListEntity>>() {
					@Override
					public void call(ResponseEntity<NewsListEntity> newsListEntityResponseEntity) {
						onResponse(newsListEntityResponseEntity);
					}

					public void onResponse(ResponseEntity<NewsListEntity> response) {
						// This runs before the code check, so a failed response also shows the
						// content view before the error message replaces it.
						view.showContent();
						if (response.getCode() == 10000) {

							NewsListEntity data = response.getData();
							// On page 0, an empty list shows the filemanager_empty text, yet
							// setData still receives that empty list below.
							if (page == 0 && data.getList().isEmpty()) {
								view.showError(ResourceUtils.getString(R.string.filemanager_empty));
							}
							if (data.isHasNext()) {
								view.hideLoading2();
							} else {
								view.dismissProgress();
							}
							if (page == 0) {
								view.setData(data.getList());
							} else {
								view.appendData(data.getList());
							}
						} else {
							view.showError(response.getMessage());
						}

					}
				}, errorAction);
	}
}
