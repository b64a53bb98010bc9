package com.sj4399.mcpetool.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.data.api.cookie.CookiePersistence;
import com.sj4399.mcpetool.data.api.repository.UserRepository;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.event.AccountEvent;

import cn.m4399.operate.AppInfo;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.controller.FragmentSchema;
import cn.m4399.operate.controller.OpeHostActivity;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The signed-in user and the bridge to the login SDK (cn.m4399).
 *
 * login opens the SDK's OpeHostActivity; the OAuth code it returns is synced with the server
 * (user/user/syncData), which answers the user. The login state goes out on the bus as
 * AccountEvent: 100 logged in, 101 login failed, 200 user info refreshed, 300 logged out.
 */
public class LoginServiceProvider {

    private static final String CLIENT_ID = "mcpetool";
    private static final String REDIRECT_URL = "http://web.portal.example/oauth/callback";

    private static LoginServiceProvider instance;

    private UserRepository repository;

    public static synchronized LoginServiceProvider getInstance() {
        if (instance == null) {
            instance = new LoginServiceProvider();
        }
        return instance;
    }

    private LoginServiceProvider() {
    }

    private synchronized UserRepository getRepository() {
        if (repository == null) {
            repository = new UserRepository();
        }
        return repository;
    }

    /**
     * Hands the login SDK the app's identity and the callbacks that receive its results.
     */
    public void init(Context context) {
        OperateListener.getInstance().setAppInfo(new AppInfo(CLIENT_ID, REDIRECT_URL,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false));
        SdkContext.getInstance().init(context.getApplicationContext(), new OperateListener.Callback() {
            @Override
            public void onResult(LoginResult result) {
                onLoginResult(result);
            }
        }, new OperateListener.Listener() {
            @Override
            public void onLoginFinished(LoginResult result) {
                // Cancelled by the user (260): the login state stays as it was.
            }
        });
    }

    /**
     * Opens the SDK's login screen.
     */
    public void login(Context context) {
        Intent intent = new Intent(context, OpeHostActivity.class);
        intent.putExtra("schema", new FragmentSchema(1));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Codes 0, 1 and 2 are a web login, a web registration and a game-box login that gave an
     * OAuth code; every other code is a failure.
     */
    private void onLoginResult(LoginResult result) {
        int code = result.getCode();
        if (code == 0 || code == 1 || code == 2) {
            getRepository().login(result.getAuthCode(), null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseEntity<UserInfoEntitiy>>() {
                        @Override
                        public void call(ResponseEntity<UserInfoEntitiy> response) {
                            EventBus.getInstance().post(new AccountEvent(response.getCode() == 10000 ? 100 : 101));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            EventBus.getInstance().post(new AccountEvent(101));
                        }
                    });
        } else {
            EventBus.getInstance().post(new AccountEvent(101));
        }
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public UserInfoEntitiy getUserInfo() {
        return getRepository().getCurrentUser();
    }

    /**
     * Syncs the signed-in user with the server again; the server's answer is stored.
     */
    public Observable<BaseResponseEntity> loadUserInfo() {
        UserInfoEntitiy user = getUserInfo();
        return getRepository().login(null, user == null ? null : user.getUserId(), null)
                .map(new Func1<ResponseEntity<UserInfoEntitiy>, BaseResponseEntity>() {
                    @Override
                    public BaseResponseEntity call(ResponseEntity<UserInfoEntitiy> response) {
                        return response;
                    }
                });
    }

    /**
     * Reloads the signed-in user and tells the screens (AccountEvent 200) once it is stored.
     */
    public void refreshUserInfo() {
        if (getUserInfo() == null) {
            return;
        }
        loadUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponseEntity>() {
                    @Override
                    public void call(BaseResponseEntity response) {
                        if (response.getCode() == 10000) {
                            EventBus.getInstance().post(new AccountEvent(200));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Forgets the signed-in user and the forum session (also on an expired login) and tells the
     * screens.
     */
    public void logout() {
        // Clears the stored user and its cache.
        getRepository().clearCurrentUser();
        new CookiePersistence(McpeApplication.getAppContext()).clearCookies();
        EventBus.getInstance().post(new AccountEvent(300));
    }

    /**
     * Opens the signed-in user's own home page.
     */
    public void openUserCenter(Activity activity) {
        UserInfoEntitiy user = getUserInfo();
        if (user != null) {
            ActivityLauncher.openPersonHome(activity, user.getUserId(), user.getUserName());
        }
    }
}
