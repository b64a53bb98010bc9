/*
 * Posts a favorite change for the signed-in user as a multipart form to the resource list API on
 * the io scheduler, and handles the reply on the main thread. The box only supplies a Context for
 * the login screen and the toast. Its checked state is never changed here, so after a failed
 * request the box still shows the state the user picked.
 */
package com.sj4399.mcpetool.core.favorite;

import android.widget.CheckBox;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Favorites or unfavorites one resource from a favorite box in the lists.
 */
public class FavoriteHelper {

    /**
     * Sends op "1" (favorite) when checked, else "2" (unfavorite), for type "1" maps, "2" skins or
     * "3" JS plugins; without a signed-in user the login opens instead.
     */
    public static void toggleFavorite(final CheckBox box, String type, String id, boolean checked) {
        // A null user means nobody is signed in; no request is sent.
        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        if (user == null) {
            LoginServiceProvider.getInstance().login(box.getContext());
            return;
        }
        // typeIds carries the single resource id, and op follows checked, so checked true sends 1.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userId", user.getUserId())
                .addFormDataPart("type", type)
                .addFormDataPart("typeIds", id)
                .addFormDataPart("op", checked ? "1" : "2")
                .build();
        ApiProvider.getResourceListApi()
                .updateFavorite(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ResourceEntity>>() {
                    @Override
                    public void call(ResponseEntity<ResourceEntity> response) {
                        // Only code 10000 counts as success, and success shows nothing; any other
                        // code shows the server's message as a toast.
                        if (response.getCode() != 10000) {
                            ToastUtils.show(box.getContext(), response.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parse failures are only logged; the user sees no message.
                        LogUtils.error("FavoriteHelper", throwable.getMessage());
                    }
                });
    }
}
