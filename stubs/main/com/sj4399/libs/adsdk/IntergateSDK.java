// Stand-in for the offer-wall SDK (com.sj4399.libs.adsdk.IntergateSDK, Dianle), reached by
// reflection through sdk.offer.OfferSdkWrapper: it records each call and shows no offers.
package com.sj4399.libs.adsdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IntergateSDK {

    /**
     * Every call made, as "method:arguments", oldest first.
     */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static IntergateSDK instance;

    public static synchronized IntergateSDK getInstance() {
        if (instance == null) {
            instance = new IntergateSDK();
        }
        return instance;
    }

    public void init(Activity activity) {
        CALLS.add("init");
    }

    public void initDianleSDKAtSplash(Activity activity) {
        CALLS.add("initDianleSDKAtSplash");
    }

    public void setUserId(Activity activity, String userId) {
        CALLS.add("setUserId:" + userId);
    }

    public void showOffers(Activity activity, String channelId) {
        CALLS.add("showOffers:" + channelId);
    }
}
