/*
 * Builds the script home screen as one list of display items: a script header, then the newest
 * scripts, then the hot scripts, each group under a title header. The response is mapped into that
 * list before delivery, and JsHomeSubscriber passes it to the view.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.VideoHomePresenter;
import com.sj4399.mcpetool.app.view.RecommendItemsCallback;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JsHomePresenter extends ListPagePresenter<RecommendItemsCallback> implements VideoHomePresenter {


    public JsHomePresenter(RecommendItemsCallback view) {
        super(view);

    }


    /**
     * Whatever page is passed in, page 0 is requested, so every load rebuilds the whole home list.
     */
    @Override
    protected void loadPage(int page) {

        ApiProvider.getJsApi().getJsHome(0)
                .map(new Func1() {

                         @Override
                         public Object call(Object o) {
                             return buildItems((ResponseEntity<JsHomeEntity>) o);
                         }

                         public List<DisplayItem> buildItems(ResponseEntity<JsHomeEntity> responseEntity) {
                             // Throwing inside map sends the failure to onError, so a bad code
                             // reaches errorAction with the server's message.
                             if (responseEntity.getCode() != 10000) {
                                 throw new RuntimeException(responseEntity.getMessage());
                             }
                             JsHomeEntity homeEntity = responseEntity.getData();
                             List<DisplayItem> itemEntities = new ArrayList<>();
                             JsHeaderEntity JsHeaderEntity = new JsHeaderEntity();

                             itemEntities.add(JsHeaderEntity);

                             ResourceTitleHeaderEntity newestTitle = new ResourceTitleHeaderEntity();
                             newestTitle.setTitle(ResourceUtils.getString(R.string.title_js_newest));
                             itemEntities.add(newestTitle);

                             // At most five of the newest scripts are listed
                             List<JsNormalEntity> newestList = homeEntity.getNewJsList();
                             if (newestList.size() > 5) {
                                 newestList = newestList.subList(0, 5);
                             }
                             itemEntities.addAll(newestList);

                             ResourceTitleHeaderEntity hotTitle = new ResourceTitleHeaderEntity();
                             hotTitle.setTitle(ResourceUtils.getString(R.string.title_js_hot));

                             itemEntities.add(hotTitle);

                             itemEntities.addAll(homeEntity.getHotJsList());

                             return itemEntities;
                         }
                     }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsHomeSubscriber(this), errorAction);

    }

}
