package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

/**
 * 用于控制界面跳转的接口。
 */
public interface Navigator {

    /**
     * Fragments hold this only until onDestroy, where BaseFragment clears it.
     */
    public void onViewReady();

    /**
     * 展示碎片化界面
     *
     * @param fragment     要展示的碎片化界面实例。
     * @param navAnimation 进入动画
     */
    public void showFragment(BaseFragment fragment, int navAnimation);

    /**
     * 回退到之前界面。
     */
    public void onBackPressed();
}
