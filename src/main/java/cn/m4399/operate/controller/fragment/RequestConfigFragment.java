package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.net.OauthChecker;
import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.controller.FragmentSchema;
import cn.m4399.operate.core.LoginConfig;
import cn.m4399.operate.core.SdkContext;

/**
 * Shows a progress view while the login configuration is requested, then opens
 * the login or register page.
 */
public class RequestConfigFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(ResUtils.getLayoutId("m4399_com_dialog_progress"), container, false);

        NavigationBarView navigationBar = (NavigationBarView) rootView.findViewById(ResUtils.getId("webview_navigation_bar"));
        navigationBar.setOnBackListener(new NavigationBarView.OnBackListener() {
            @Override
            public void onBack() {
                navigator.onViewReady();
            }
        });

        // Perform request the configuration for this app to initialize.
        final LoginConfig loginConfig = SdkContext.getInstance().getLoginConfig();
        // On failure a toast is shown while attached, and the host is closed only if a navigator is still set.
        loginConfig.load(new LoginConfig.Callback() {
            @Override
            public void onFinished(boolean success) {
                Logger.verbose("config finished");
                if (success) {
                    proceed(); // Did configuration.
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), ResUtils.getString("m4399loginsdk_config_error"), Toast.LENGTH_SHORT).show();
                    }
                    if (navigator != null) {
                        navigator.onViewReady();
                    }
                }
            }
        });

        // Title by schema type: 1 is login, 3 is register; other types keep the layout's title.
        if (schemaType == 1) {
            navigationBar.setTitle(ResUtils.getStringId("m4399loginsdk_login_account_login"));
        } else if (schemaType == 3) {
            navigationBar.setTitle(ResUtils.getStringId("m4399loginsdk_login_account_register"));
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The real login entry.
     * @see #startLogin()
     */
    private void proceed() {
        // Does nothing once the navigator is gone.
        if (navigator == null) return;
        // Only types 1 and 3 navigate; any other type leaves the progress view showing.
        switch (schemaType) {
            case 1:
                startLogin();
                break;

            case 3:
                WebRegisterFragment fragment = new WebRegisterFragment();
                // Passing the same arguments on lets the next fragment read the same schema.
                fragment.setArguments(arguments);
                // Flags 0: plain replace, no back stack, no animation.
                navigator.showFragment(fragment, 0x00);
                break;

            default:
                break;
        }
    }

    /**
     * To select which login way should be used: the g-box oauth if it is available
     * and enabled by the configuration, otherwise the web oauth.
     *
     * @see GboxOauthFragment
     * @see WebOauthFragment
     */
    private void startLogin() {
        // The g-box is used only when it is available and the configuration enables it.
        boolean boxLogin = OauthChecker.isOauthAvailable();
        boolean decide = SdkContext.getInstance().getLoginConfig().isBoxLoginEnabled();
        if (boxLogin && decide) {
            GboxOauthFragment fragment = new GboxOauthFragment();
            fragment.setArguments(arguments);
            navigator.showFragment(fragment, 0x00);
        } else {
            WebOauthFragment fragment = new WebOauthFragment();
            fragment.setArguments(arguments);
            navigator.showFragment(fragment, 0x00);
        }
    }

    @Override
    protected void loadArguments() {
        // Without arguments, schemaType keeps its previous value.
        arguments = getArguments();
        if (arguments != null) {
            FragmentSchema schema = (FragmentSchema) arguments.getSerializable("schema");
            schemaType = schema.getType();
        }
    }
}
