package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;

/**
 * Splash display takes an entity, and ad display is switched by a boolean.
 */
public interface SplashPresenter {

    void showSplash(SplashEntity splash);
    void showAd(boolean openAd);
}
