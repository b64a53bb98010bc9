package com.sj4399.mcpetool.app.contract;

import com.sj4399.mcpetool.data.source.entities.SplashEntity;

/**
 * Picks the splash mode, loads the splash ad and downloads its image.
 */
public interface SplashPresenter {

    void showSplash(boolean isFirstInstall);

    void loadAdInfo();

    void downloadAd(SplashEntity splashEntity);
}
