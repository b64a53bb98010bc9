/*
 * Fetches home data on an IO thread and delivers results on the Android main thread. Each load
 * zips two API calls, so it emits only after both respond and fails if either fails. Banners go
 * back to the view, filtered by whether offer channels exist. The unread total goes out as a
 * MessageCountEvent on the EventBus rather than through the view.
 */
package com.sj4399.mcpetool.app.ui.home;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ApiResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageStats;
import com.sj4399.mcpetool.event.MessageCountEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Held for the presenter's whole lifetime and called only from the main-thread subscriber
     * callbacks.
     */
    HomeContract.HomeView view;

    public HomePresenter(HomeContract.HomeView view) {
        this.view = view;
    }



    @Override
    public void loadBanners() {
        // Banner list and offer channels are requested together, and the combiner receives one
        // result from each.
        Observable.zip(ApiProvider.getBannerApi().getBannerList(), ApiProvider.getProfileApi().getOfferChannels(), new Func2<List<BannerEntity>, ResponseEntity<OfferChannelListEntity>, List<BannerEntity>>() {
            @Override
            public List<BannerEntity> call(List<BannerEntity> bannerList, ResponseEntity<OfferChannelListEntity> offerChannelList) {
                // The result starts empty and is filled only when the offer response has code
                // 10000 with non-null data and a non-null channel list; in every other case no
                // banners are shown at all.
                final List<BannerEntity> banners = new ArrayList<>();
                boolean hasOfferChannel = true;
                if (offerChannelList.getCode() == 10000 && offerChannelList.getData() != null) {
                    if (offerChannelList.getData().getChannels() != null) {
                        if (offerChannelList.getData().getChannels().isEmpty()) {
                            hasOfferChannel = false;
                        }
                        for (BannerEntity banner : bannerList) {
                            // Banners with link type 6 are dropped only when the channel list is
                            // empty. Example: three banners, one of type 6, with no channels gives
                            // two banners; with at least one channel all three pass.
                            if (banner.getLinkType() == 6 && !hasOfferChannel){
                                //do nothing
                            }else{
                                banners.add(banner);
                            }
                        }
                    }
                }
                return banners;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BannerEntity>>() {
            @Override
            public void call(List<BannerEntity> banners) {
                view.showBanners(banners);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // If either request fails, the view receives null rather than an empty list, so
                // showBanners must accept null.
                LogUtils.log("HomePresenter", "Throwable=" + throwable, throwable);
                view.showBanners(null);
            }
        });
    }

    @Override
    public void loadMessageCount() {
        Observable.zip(ApiProvider.getUserCenterApi().getMessageTip(), ApiProvider.getForumApi().getMessageStats(), new Func2<ResponseEntity<McMessageTipEntity>, ApiResponse<MessageStats>, Integer>() {
            @Override
            public Integer call(ResponseEntity<McMessageTipEntity> mcMessageTipEntityResponseEntity,
                                ApiResponse<MessageStats> messageStatsApiResponse) {
                // Each part counts only when its own success code matches: 10000 for the message
                // tip and 100 for forum stats. Example: a tip amount of 3 and a comment total of 5
                // give 8; if the forum response carries another code, the result is 3.
                int msgCount = 0;
                if (mcMessageTipEntityResponseEntity.getCode() == 10000) {
                    msgCount += mcMessageTipEntityResponseEntity.getData().getAmount();
                }
                if (messageStatsApiResponse.getCode() == 100) {
                    msgCount += messageStatsApiResponse.getResult().getCommentTotal();
                }
                return msgCount;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // The count is posted on the EventBus, so any subscriber can show it, not only
                // this presenter's view.
                EventBus.getInstance().post(new MessageCountEvent().setCount("000", integer, 0));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
