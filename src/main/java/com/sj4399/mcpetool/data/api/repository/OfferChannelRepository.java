/*
 * Fetches the offer-wall channel list for the app's distribution channel and filters it before
 * callers see it. The mapping step keeps only channels whose names are in a fixed allow-list. It
 * also records in NavigationPrefs whether the offer wall should be shown. This side effect runs on
 * whichever thread emits the response, once for each subscription.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.data.api.ProfileApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.CoinChannelApi;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class OfferChannelRepository implements ProfileApi {
    private CoinChannelApi offerService = ServiceFactory.createV2Service(CoinChannelApi.class);

    /**
     * Matching uses List.contains, which is exact, case-sensitive string equality.
     */
    private static final List<String> allowedChannels = Arrays.asList("baidu", "youmi", "duomeng", "dianle", "wanpu", "zhonyi");

    @Override
    public Observable<ResponseEntity<OfferChannelListEntity>> getOfferChannels() {
        return offerService.getCoinChannel(ChannelUtils.getChannel())
                .map(new Func1<ResponseEntity<OfferChannelListEntity>, ResponseEntity<OfferChannelListEntity>>() {
                    @Override
                    public ResponseEntity<OfferChannelListEntity> call(ResponseEntity<OfferChannelListEntity> response) {

                        // All three conditions must hold: the code must be 10000, the data must be
                        // non-null and the channel list must be non-empty. Otherwise the flag is
                        // set to false and the response passes through unfiltered. A non-empty
                        // list that filters down to nothing still sets the flag to true.
                        if (response.getCode() == 10000 && response.getData() != null && !response.getData().getChannels().isEmpty()) {
                            ArrayList<OfferChannelEntity> channelList = response.getData().getChannels();
                            ArrayList<OfferChannelEntity> allowedChannelList = new ArrayList<>();
                            for (OfferChannelEntity channel : channelList) {
                                if (allowedChannels.contains(channel.getName())) {
                                    allowedChannelList.add(channel);
                                }
                            }
                            OfferChannelListEntity channelListEntity = response.getData();
                            // The same data object is changed in place and set back on the
                            // response. Kept channels stay in the server's order.
                            channelListEntity.setChannels(allowedChannelList);
                            response.setData(channelListEntity);
                            NavigationPrefs.setOfferwallShown(McpeApplication.getAppContext(), true);
                        }else{
                            NavigationPrefs.setOfferwallShown(McpeApplication.getAppContext(), false);
                        }
                        return response;
                    }
                });
    }
}
