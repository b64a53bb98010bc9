/*
 * Contract for offer-wall operations; OfferSdkWrapper implements it through reflection.
 */
package com.sj4399.mcpetool.sdk.offer;

public interface OfferSdk {
    void init();

    void setUserId(String userId);

    void initDianleSDKAtSplash();

    void showOffers(String placement);
}
