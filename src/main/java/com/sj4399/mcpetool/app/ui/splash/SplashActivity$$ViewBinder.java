/*
 * Connects SplashActivity's three bound fields to views in its layout. bind looks up each required
 * id through the Finder and casts the view to the field's type, with the field description used if
 * an id is missing. unbind nulls the same three fields so the views can be released.
 */
package com.sj4399.mcpetool.app.ui.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.splash_view, "field 'splashView'");
        target.splashView = finder.castView(view, R.id.splash_view, "field 'splashView'");
        view = finder.findRequiredView(source, R.id.splash_view_page, "field 'splashViewPage'");
        target.splashViewPage = finder.castView(view, R.id.splash_view_page, "field 'splashViewPage'");
        view = finder.findRequiredView(source, R.id.btn_splash_home_pass, "field 'btnSplashHomePass'");
        target.btnSplashHomePass = finder.castView(view, R.id.btn_splash_home_pass, "field 'btnSplashHomePass'");
    }

    /**
     * Must clear exactly the fields that bind sets.
     */
    @Override public void unbind(T target) {
        target.splashView = null;
        target.splashViewPage = null;
        target.btnSplashHomePass = null;
    }
}
