/*
 * Logs the user in through an external authorization activity. When the schema type read from the
 * arguments is 1, onActivityCreated launches that activity if OauthChecker reports it available.
 * onActivityResult turns the returned result code and data into a LoginResult and passes it to the
 * SDK callback when one is set. It then calls navigator.onViewReady to close the host. rootView,
 * schemaType and navigator are fields inherited from BaseFragment.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.net.OauthChecker;
import cn.m4399.common.net.ResUtils;
import cn.m4399.operate.OperateListener;
import cn.m4399.operate.controller.FragmentSchema;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

/**
 * This fragment is used to login by the g-box, can perform applying authorization.
 */
public class GboxOauthFragment extends BaseFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResUtils.getLayoutId("m4399loginsdk_fragment_gbox_oauth"), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Other schema types only show the inflated layout.
        if (schemaType == 1) {
            startOauth(this);
        }
    }
    /**
     * To show a page to confirm the login from the g-box.
     */
    private void startOauth(Fragment fragment) {
        // When it is unavailable, nothing is launched, no result arrives and the page stays open.
        if (OauthChecker.isOauthAvailable()) {
            String appId = OperateListener.getInstance().getAppInfo().getClientId();
            Intent launcher = new Intent("com.m4399.gamecenter.action.OAUTH");
            launcher.putExtra("client_id", appId);
            // Both extras carry the same client id.
            launcher.putExtra("game_id", appId);

            // Started from the fragment so the result comes back to onActivityResult below; that
            // method does not check the request code 0.
            fragment.startActivityForResult(launcher, 0);
        }
    }

    /**
     * Collect the authorization result from user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Preset result. A result code other than RESULT_OK or RESULT_CANCELED reaches the default
        // branch and reports this result unchanged.
        LoginResult result = new LoginResult(2,
                ResUtils.getString("m4399loginsdk_login_success_gbox"));

        switch (resultCode){
            case Activity.RESULT_OK:
                getActivity().setVisible(false); // Hide the host activity right away.
                if (result.parseIntent(data)) {
                    OperateListener.Callback callback = SdkContext.getInstance().getCallback();
                    if (callback != null) {
                        callback.onResult(result);
                    }
                    navigator.onViewReady();
                    // Returns here so the shared reporting below does not send a second result.
                    return;
                } else {
                    result = new LoginResult(259,
                            ResUtils.getString("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                }
                break;
            case Activity.RESULT_CANCELED:
                result = new LoginResult(259,
                        ResUtils.getString("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
            default:
                break;
        }

        // Shared tail for a parse failure, a cancellation and any other result code.
        OperateListener.Callback callback = SdkContext.getInstance().getCallback();
        if (callback != null) {
            callback.onResult(result);
        }
        navigator.onViewReady();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        navigator = null;
    }

    @Override
    protected void loadArguments() {
        Bundle arguments = getArguments();
        // Requires arguments holding a FragmentSchema under "schema"; otherwise this throws.
        FragmentSchema schema = (FragmentSchema) arguments.getSerializable("schema");
        schemaType = schema.getType();
    }
}
