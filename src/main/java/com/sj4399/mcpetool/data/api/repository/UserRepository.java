/*
 * Implements LoginApi by syncing login data with UserSyncApi on the uncached v2 client and keeping
 * the signed-in user both in memory and in UserPreference. login builds its parameters from
 * whichever credentials are non-empty, adds the device id, and saves the user only when the
 * response code is 10000. getCurrentUser loads lazily from preferences, while clearCurrentUser
 * empties both stores; logout only makes the remote call.
 */
package com.sj4399.mcpetool.data.api.repository;

import android.text.TextUtils;

import com.sj4399.comm.library.utils.DeviceUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.api.LoginApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.UserSyncApi;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.prefs.UserPreference;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserRepository implements LoginApi {

    /**
     * Memory copy of the user; null means not yet loaded or cleared.
     */
    private UserInfoEntitiy cachedUser = null;


    private UserSyncApi api = ServiceFactory.createV2Service(UserSyncApi.class);

    public UserRepository() {
    }

    @Override
    public Observable<ResponseEntity<UserInfoEntitiy>> login(
            String code,
            String userId,
            String refreshToken
    ) {
        // LinkedHashMap keeps the fields in insertion order: code, uId, refreshToken, then device.
        Map<String, String> loginSyncParams = new LinkedHashMap<>();

        // TextUtils.isEmpty treats null and "" alike, so both leave the field out of the request.
        if (!TextUtils.isEmpty(code)) {
            loginSyncParams.put("code", code);
        }
        if (!TextUtils.isEmpty(userId)) {
            loginSyncParams.put("uId", userId);
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            loginSyncParams.put("refreshToken", refreshToken);
        }
        loginSyncParams.put("device", DeviceUtils.getDeviceId(McpeApplication.getAppContext()));
        return api.syncUserData(loginSyncParams)
                .map(new Func1<ResponseEntity<UserInfoEntitiy>, ResponseEntity<UserInfoEntitiy>>() {
                    @Override
                   public ResponseEntity<UserInfoEntitiy> call(ResponseEntity<UserInfoEntitiy> userInfoEntitiyResponseEntity) {
                        LogUtils.info("UserService", "userInfoEntitiyResponseEntity1:" + userInfoEntitiyResponseEntity);
                        // Any other code, or a null response, is passed through without touching
                        // the stored user.
                        if (userInfoEntitiyResponseEntity != null && userInfoEntitiyResponseEntity.getCode() == 10000) {
                            saveUser(userInfoEntitiyResponseEntity.getData());
                            LogUtils.info("UserService", "userInfoEntitiyResponseEntity2:" + userInfoEntitiyResponseEntity.getData().getUserName());

                        }
                        return userInfoEntitiyResponseEntity;
                    }

                });
    }

    @Override
    public Observable<BaseResponseEntity> logout() {
        // Only calls the server; cachedUser and UserPreference keep the user until
        // clearCurrentUser is called.
        return api.updateUser();
    }

    private void saveUser(UserInfoEntitiy userInfo) {
        this.cachedUser = userInfo;
        UserPreference.saveUser(userInfo);
    }

    @Override
    public UserInfoEntitiy getCurrentUser() {
        if (cachedUser == null) {
            // If preferences hold no user this stays null, and the next call reads preferences
            // again.
            cachedUser = UserPreference.loadUser();
        }
        return cachedUser;
    }

    @Override
    public boolean clearCurrentUser() {
        // Memory is cleared even if UserPreference.clearUser reports failure.
        this.cachedUser = null;
        return UserPreference.clearUser();
    }

}
