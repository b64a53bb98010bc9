/*
 * Runs a keyword search for skins and feeds each page into a SkinListCallback. setKeyword stores
 * the term that every later loadPage sends, with a zero-based page number. The request runs on the
 * io scheduler, results are delivered on the main thread, and errors go to errorAction. Code 10000
 * shows the content, replaces the list on page 0 and appends on later pages; any other code shows
 * the server's message.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.KeywordListContract;
import com.sj4399.mcpetool.app.view.SkinListCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchSkinPresenter extends ListPagePresenter<SkinListCallback> implements KeywordListContract {
	private String keyword;

	public SearchSkinPresenter(SkinListCallback view) {
		super(view);
	}

	@Override
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void loadPage(final int page) {
		ApiProvider.getSearchApi()
				.searchSkins(keyword, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<SkinListEntity>>() {
               @Override
               public void call(ResponseEntity<SkinListEntity> skinListEntityResponseEntity) {
                   onResponse(skinListEntityResponseEntity);
               }

               public void onResponse(ResponseEntity<SkinListEntity> response) {
					if (response.getCode() == 10000) {
						view.showContent();
						SkinListEntity data = response.getData();
						if (page == 0 && data.getList().isEmpty()) {
							view.showError(ResourceUtils.getString(R.string.filemanager_empty));
						}
						// hasNext keeps further loading enabled; a false value ends paging by
						// dismissing the progress.
						if (data.isHasNext()) {
							view.hideLoading2();
						} else {
							view.dismissProgress();
						}
						if(page == 0){
							view.setData(data);
						}else {
							view.appendData(data);
						}
					} else {
						view.showError(response.getMessage());
					}

				}
			}, errorAction);
	}
}
