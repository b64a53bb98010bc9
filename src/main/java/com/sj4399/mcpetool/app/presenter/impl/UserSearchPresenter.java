/*
 * Runs a keyword search for users and feeds each page into a UserSearchCallback. The keyword set
 * by setKeyword is sent with a zero-based page on the io scheduler, and the answer is handled on
 * the main thread, with errors going to errorAction. On code 10000, every returned item is stamped
 * with the keyword before the list reaches the view. Page 0 replaces the list, later pages append
 * to it, and hasNext decides whether more loading stays enabled.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.KeywordListContract;
import com.sj4399.mcpetool.app.view.UserSearchCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.UserSearchItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserSearchPresenter extends ListPagePresenter<UserSearchCallback> implements KeywordListContract {
	private String keyword;

	public UserSearchPresenter(UserSearchCallback view) {
		super(view);
	}

	@Override
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	protected void loadPage(final int page) {
		ApiProvider.getSearchApi()
				.searchUsers(keyword, page)
				.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseEntity<UserSearchListEntity>>() {
               @Override
               public void call(ResponseEntity<UserSearchListEntity> userSearchListEntityResponseEntity) {
                   onResponse(userSearchListEntityResponseEntity);
               }

               public void onResponse(ResponseEntity<UserSearchListEntity> response) {
					if (response.getCode() == 10000) {
						view.showContent();
						UserSearchListEntity data = response.getData();
						List<UserSearchItemEntity> itemList = data.getList();
						// The keyword used here is the field's value when the response arrives,
						// not when the request was made, so a setKeyword call in between stamps
						// the items with the newer term.
						for(UserSearchItemEntity item : itemList){
							item.setKeword(keyword);
						}
						data.setList(itemList);
						// The empty check runs after stamping; an empty first page shows the
						// filemanager_empty text and is still passed to setData.
						if (page == 0 && data.getList().isEmpty()) {
							view.showError(ResourceUtils.getString(R.string.filemanager_empty));
						}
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
