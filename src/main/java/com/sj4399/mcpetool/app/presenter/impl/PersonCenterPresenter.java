/*
 * Supplies the profile page's data: fixed shortcut entries, a channel grid assembled from four
 * zipped requests, a portrait, a comment and an unread message total. Each request runs on the io
 * scheduler and reaches the view on the main thread. None of the subscriptions is kept, so each
 * one runs until it finishes. Besides the view, the only state shared between calls is a set of
 * SharedPreferences keys that hideMaps reads and writes to decide whether the exchange entry is
 * badged. The message total goes to the EventBus rather than to the view.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.MapCallback;
import com.sj4399.mcpetool.app.view.ProfileDataView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.ChannelsEntity;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceInfoEntity;
import com.sj4399.mcpetool.data.source.entities.ShowableEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveProperties;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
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
import rx.functions.Func4;
import rx.schedulers.Schedulers;

public class PersonCenterPresenter implements MapCallback {
    /**
     * Set once in the constructor; every callback writes its result here.
     */
    ProfileDataView view;

    public PersonCenterPresenter(ProfileDataView view) {

        this.view = view;
    }

    @Override
    public void showMapPath(String path) {
        // Fetches the comment data for the given path and shows it only on code 10000; other codes
        // and failures change nothing on the view.
        ApiProvider.getResourceDetailApi().getComment(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<CommentEntity>>() {
                    @Override
                    public void call(ResponseEntity<CommentEntity> commentEntityResponseEntity) {
                        if (commentEntityResponseEntity.getCode() == 10000) {
                            view.showComment(commentEntityResponseEntity.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("PersonCenterPresenterImpl", throwable.getMessage());
                    }
                });




    }

    @Override
    public void clearMaps() {

        // Requests the game show state. The new games entry is only ever shown here, never hidden,
        // and it appears only when the code is 10000 and isShow is exactly "1".
        ApiProvider.getGamesRecommendApi()
                .getShowState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ShowableEntity>() {
                            @Override
                            public void call(ShowableEntity responseEntity) {
                                if (responseEntity.getCode() == 10000 && responseEntity.getIsShow().equals("1")) {
                                    view.showNewGamesEntry();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.d("PersonCenterPresenterImpl", "throwable=" + throwable, throwable);
                            }
                        }
                );
    }

    @Override
    public void loadMaps() {
        // Builds three fixed entries without any request. ResourceInfoEntity fields are reused:
        // url carries the label text, count the drawable resource id, and path a fixed key.
        List<ResourceInfoEntity> channel = new ArrayList<>();

        ResourceInfoEntity submission = new ResourceInfoEntity();
        submission.setUrl(ResourceUtils.getString(R.string.name_item_my_submission));
        submission.setCount(R.drawable.ic_my_submission);
        submission.setPath("submit");
        channel.add(submission);

        ResourceInfoEntity favorite = new ResourceInfoEntity();
        favorite.setUrl(ResourceUtils.getString(R.string.name_item_my_favorite));
        favorite.setCount(R.drawable.ic_my_favorite);
        favorite.setPath("favorite");
        channel.add(favorite);

        ResourceInfoEntity topic = new ResourceInfoEntity();
        topic.setUrl(ResourceUtils.getString(R.string.name_item_my_topic));
        topic.setCount(R.drawable.ic_my_topic);
        topic.setPath("topic");
        channel.add(topic);

        view.showTopics(channel);
    }

    @Override
    public void hideMaps() {

        // zip waits for all four responses and then calls the combiner once. If any one request
        // fails, the combiner never runs and only the error action below logs the failure.
        Observable.zip(
                ApiProvider.getProfileApi().getOfferChannels(),
                ApiProvider.getMessageApi().getActiveList(ChannelUtils.getChannel()),
                ApiProvider.getExchangeApi().getGoodsList(),
                ApiProvider.getDressupPortraitApi().getPortraitList(0), new Func4<ResponseEntity<OfferChannelListEntity>, ResponseEntity<ItemListEntity>, ResponseEntity<ExchangeGoodsListEntity>, ResponseEntity<DressupPortraitListEntity>, ChannelsEntity>() {
            @Override
            public ChannelsEntity call(
                    ResponseEntity<OfferChannelListEntity> responseChannel,
                    ResponseEntity<ItemListEntity> responseEntity,
                    ResponseEntity<ExchangeGoodsListEntity> responseGoods,
                    ResponseEntity<DressupPortraitListEntity> responsePortrait

            ) {


                // Stays null unless the active list response has code 10000; the subscriber skips
                // a null result, so the view keeps its previous grid.
                ChannelsEntity channelList = null;
                if (responseEntity.getCode() == 10000) {
                    channelList = new ChannelsEntity();
                    List<ResourceInfoEntity> channel = new ArrayList<>();

                    // The sign entry is always the first item in the grid.
                    ResourceInfoEntity sign = new ResourceInfoEntity();
                    sign.setUrl(ResourceUtils.getString(R.string.name_item_coin_sign));
                    sign.setCount(R.drawable.ic_coins_sign);
                    sign.setPath("sign");
                    channel.add(sign);

                    // The offer entry and the offer channels are added only when the code is 10000
                    // and at least one channel exists. The offer entry is placed right after the
                    // sign entry.
                    if (responseChannel.getCode() == 10000 && responseChannel.getData() != null &&
                            responseChannel.getData().getChannels() != null &&
                            !responseChannel.getData().getChannels().isEmpty()) {
                        responseChannel.getData().getChannels();
                        List<ResourceInfoEntity> offers = new ArrayList<>();

                        ResourceInfoEntity offer = new ResourceInfoEntity();
                        offer.setUrl(ResourceUtils.getString(R.string.name_item_coin_offer));
                        offer.setCount(R.drawable.ic_zhuanzhubi);
                        offer.setPath("offer");
                        channel.add(offer);

                        channelList.setOfferChannels(responseChannel.getData().getChannels());
                    }


                    List<UserActiveEntity> list = responseEntity.getData().getList()
                            ;

                    // A null active list adds no active entries, and the exchange entry is still
                    // added after it.
                    if (list != null) {
                        LogUtils.i("PersonCenterPresenterImpl", "responselist no null");
                        for (UserActiveEntity user : list) {


                            // Runs one local database query per active item, and an item is marked
                            // selected when no stored row has its id. For example, with ids 5 and
                            // 7 and only 5 stored, only 7 is selected.
                            List<UserActiveEntity> dbUsers = SQLite.select().from(UserActiveEntity.class)
                                    .where(UserActiveProperties.id.eq(user.getId())).queryList();
                            ResourceInfoEntity entity = new ResourceInfoEntity();
                            LogUtils.i("PersonCenterPresenterImpl", "response list :  " + user.getTitle());
                            // Active entries reuse the fields differently: name holds the id, url
                            // the title, description the icon and path the link.
                            entity.setName(user.getId());
                            entity.setUrl(user.getTitle());
                            entity.setDescription(user.getIcon());
                            entity.setPath(user.getLink());
                            entity.setSelected(dbUsers.isEmpty());
                            channel.add(entity);
                        }
                    }

                    // Each update time is used only when its response has code 10000 and data.
                    // Otherwise it is null, and that source leaves its stored time and the flag
                    // alone.
                    String time1 = responseGoods.getCode() == 10000 && responseGoods.getData() != null
                            ? responseGoods.getData().getUpdateTime() : null;
                    String time2 = responsePortrait.getCode() == 10000 && responsePortrait.getData() != null
                            ? responsePortrait.getData().getUpdateTime() : null;

                    String time3 = (String) PreferenceUtils.get(McpeApplication.getAppContext(), "pref_update_exchange_update_time", "");
                    String time4 = (String) PreferenceUtils.get(McpeApplication.getAppContext(), "pref_update_decoration_update_time", "");

                    // When the server time differs from the stored one, for example stored t1 and
                    // server t2, t2 is saved and the shared notify flag is set to true.
                    if (time1 != null && !time3.equals(time1)) {
                        PreferenceUtils.put(McpeApplication.getAppContext(), "pref_update_exchange_update_time", time1);
                        PreferenceUtils.put(McpeApplication.getAppContext(), "pref_update_exchange_center_notify", true);
                    }

                    // The decoration time uses its own stored key but sets the same notify flag,
                    // so a change in either source badges the exchange entry.
                    if (time2 != null && !time4.equals(time2)) {
                        PreferenceUtils.put(McpeApplication.getAppContext(), "pref_update_decoration_update_time", time2);
                        PreferenceUtils.put(McpeApplication.getAppContext(), "pref_update_exchange_center_notify", true);
                    }

                    // The flag is read back after both writes. Nothing in this class sets it to
                    // false, so once set it stays true here.
                    boolean isSelected = (Boolean) PreferenceUtils.get(McpeApplication.getAppContext(), "pref_update_exchange_center_notify", false);

                    // the exchange entry, badged by the flag above
                    ResourceInfoEntity exchange = new ResourceInfoEntity();
                    exchange.setUrl(ResourceUtils.getString(R.string.name_item_coin_exchange));
                    exchange.setPath("exchange");

                    exchange.setCount(
                            R.drawable.ic_coin_exchange
                    );


                    // The exchange entry is always the last item in the grid and is badged from
                    // that flag.
                    exchange.setSelected(isSelected);
                    channel.add(exchange);
                    // The channel list is set only inside this branch.
                    channelList.setChannels(channel);

                }
                return channelList;
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChannelsEntity>() {
                    @Override
                    public void call(ChannelsEntity channels) {

                        // A null result means the active list code was not 10000.
                        if (channels != null) {
                            view.showArticle(channels);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("PersonCenterPresenterImpl", throwable.getMessage());
                    }
                });


    }

    @Override
    public boolean isUserLogin() {
        // Any non-null user counts as logged in, with no check of the id.
        UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
        return user != null;
    }

    @Override
    public void showMapError(String path) {
        // Fetches the portrait for the given path and shows its icon when the code is 10000.
        ApiProvider.getDressupPortraitApi().getPortrait(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<DressupPortraitEntity>>() {
                    @Override
                    public void call(ResponseEntity<DressupPortraitEntity> responseEntity) {

                        if (responseEntity.getCode() == 10000) {
                            LogUtils.d("PersonCenterPresenterImpl", "img:  " + responseEntity.getData().getIcon());
                            view.showPortrait(responseEntity.getData().getIcon());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("PersonCenterPresenterImpl", " img err " + throwable.getMessage());
                        // On failure the view gets an empty icon value, which replaces any
                        // portrait shown earlier.
                        view.showPortrait("");
                    }
                });
    }

    @Override
    public void refreshMaps() {


        // Waits for both message requests and adds their counts. A source whose code does not
        // match counts as zero; for example, 3 tips and 2 comments give 5, and a tip code other
        // than 10000 gives 2.
        Observable.zip(
                ApiProvider.getUserCenterApi().getMessageTip(),
                ApiProvider.getForumApi().getMessageStats(),
                new Func2<ResponseEntity<McMessageTipEntity>, ApiResponse<MessageStats>, Integer>() {
                    @Override
                    public Integer call(ResponseEntity<McMessageTipEntity> mcMessageTipEntityResponseEntity,
                                        ApiResponse<MessageStats> messageStatsApiResponse) {

                        int tipCount = 0;
                        int commentCount = 0;

                        if (mcMessageTipEntityResponseEntity.getCode() == 10000) {
                            tipCount = mcMessageTipEntityResponseEntity.getData().getAmount();
                        }

                        // The forum response is an ApiResponse and is checked against code 100
                        // rather than 10000.
                        if (messageStatsApiResponse.getCode() == 100) {
                            commentCount = messageStatsApiResponse.getResult().getCommentTotal();
                        }
                        return tipCount + commentCount;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The sum is posted on the EventBus with the tag "000". If either request fails,
                        // nothing is posted.
                        EventBus.getInstance().post(new MessageCountEvent().setCount("000", integer, 0));
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed without any log entry.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }
}
