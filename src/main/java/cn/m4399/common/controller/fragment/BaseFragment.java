/*
 * Base for the SDK's dialog fragments. onCreate calls the subclass's loadArguments, so arguments
 * and schemaType are filled before any view is built. A Navigator set from outside carries page
 * switches until onDestroy drops it, and onCancel is an empty hook that subclasses override.
 */
package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.m4399.common.controller.Navigator;

public abstract class BaseFragment extends DialogFragment {

    protected Bundle arguments;
    protected View rootView;
    protected int schemaType;
    protected BaseFragment parentFragment;

    /**
     * 界面跳转接口
     */
    protected Navigator navigator;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        loadArguments();
    }

    /**
     * 设置跳转接口
     */
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    /**
     * 加载参数，将 arguments 里面传入的参数读入
     */
    protected abstract void loadArguments();

    public void setParentFragment(BaseFragment fragment) {
        this.parentFragment = fragment;
    }


    public void onCancel() {
    }

    @Override
    public void onDestroy() {
        // The super call runs first; after this method navigator is null, so subclass code running
        // later must check it before use.
        super.onDestroy();

        // Remove the reference to Navigator to free the memory for GC.
        navigator = null;
    }
}
