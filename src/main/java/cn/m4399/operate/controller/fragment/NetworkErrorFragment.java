/*
 * Shown when the network is unavailable. It offers a back button that closes the host, a settings
 * shortcut and tap-to-retry. retry runs on every resume, so coming back from settings checks the
 * connection again. Once connected, it shows the parent fragment again if that is a web register
 * or web oauth page, otherwise a new RequestConfigFragment, and passes along the arguments this
 * fragment received.
 */
package cn.m4399.operate.controller.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.net.NetUtils;
import cn.m4399.common.net.ResUtils;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.common.view.widget.NetworkErrorView;

/**
 * It shows if there is no network when launching the SDK.
 */
public class NetworkErrorFragment extends BaseFragment {

    private NetworkErrorView errorView;
    private Toast toast;
    private Bundle arguments2;
    /**
     * 1 selects the network error view. loadArguments overwrites it with "error_type", which
     * Bundle.getInt returns as 0 when the key is absent, and in retry 0 behaves like 1.
     */
    private int errorType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResUtils.getLayoutId("m4399loginsdk_fragment_network_error"), container, false);

        NavigationBarView navigationBar = (NavigationBarView) rootView.findViewById(ResUtils.getId("webview_navigation_bar"));
        navigationBar.setTitle(ResUtils.getStringId("m4399loginsdk_login_network_error"));
        navigationBar.setOnBackListener(new NavigationBarView.OnBackListener() {
            @Override
            public void onBack() {
                navigator.onViewReady();
            }
        });

        errorView = (NetworkErrorView) rootView.findViewById(ResUtils.getId("webview_network_error"));
        errorView.setOnSettingsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNetworkSettings(NetworkErrorFragment.this);
            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });

        toast = Toast.makeText(getActivity(), ResUtils.getStringId("m4399loginsdk_please_check_network"), Toast.LENGTH_SHORT);
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Covers the first display as well as the return from the settings screen.
        retry();
    }

    /**
     * To retry if the network is valid.
     */
    private void retry() {
        if (NetUtils.isNetworkConnected()) {
            // Only these two page types are shown again; any other parent, or none, leads to a
            // fresh RequestConfigFragment.
            if (parentFragment instanceof WebRegisterFragment || parentFragment instanceof WebOauthFragment ) {
                parentFragment.setArguments(arguments2);
                navigator.showFragment(parentFragment,0);
            } else {
                RequestConfigFragment fragment = new RequestConfigFragment();
                fragment.setArguments(arguments2);
                navigator.showFragment(fragment, 0);
            }
        } else {
            // Example: error_type 2 shows the load error once and resets to 1, so a later failed
            // retry shows the network error with the toast.
            if (errorType == 2) {
                errorView.showLoadError();
                errorType = 1;
            } else {
                errorView.showNetworkError();
                toast.show();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Keeps a pending toast from staying on screen after the fragment is left, for example
        // while the settings screen is open.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * Entry the settings of network.
     */
    private void openNetworkSettings(Fragment fragment) {
        // API levels above 10 open the general settings screen, older ones the wireless settings.
        if (Build.VERSION.SDK_INT > 10) {
            fragment.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            fragment.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    @Override
    protected void loadArguments() {
        // Kept so retry can hand the same arguments to the next fragment.
        arguments2 = getArguments();
        if (arguments2 != null) {
            errorType = arguments2.getInt("error_type");
        }
    }
}
