/*
 * Drives the daily sign-in screen: it sends a sign-in, works out the sign-in state from the
 * server's date list, builds the exchange-item list, and stores the reminder switch.
 * loadSigninState and loadExchangeItems each fire two requests and join them with Observable.zip,
 * so the combining function runs once both replies exist. Every result reaches the ShopView on the
 * main thread. In several calls, code 20023 logs the account out and finishes the screen. Request
 * failures are only logged.
 */
package com.sj4399.mcpetool.app.presenter.impl;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.PersonSigninPresenter;
import com.sj4399.mcpetool.app.view.ShopView;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.core.alarm.SigninAlarmScheduler;
import com.sj4399.mcpetool.data.ApiProvider;
import com.sj4399.mcpetool.data.source.entities.AttendanceRuleEntity;
import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.ShopEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveProperties;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 用户签到activity -> Presenter for MVP
 *
 */
public class PersonSigninPresenterImpl implements PersonSigninPresenter {

    /**
     * The only view this presenter talks to. It is set once in the constructor.
     */
    ShopView view;

    public PersonSigninPresenterImpl(ShopView view) {
        this.view = view;
    }

    @Override
    public void signIn(String md5data) {
        // The timestamp is the current time in whole seconds. The same string is sent with the
        // request and mixed into the token, so both describe one moment.
        String timestamp = String.valueOf(new Date().getTime() / 1000);
        // The token is a double HashUtils hash of a constant prefix, the timestamp and the
        // caller's md5data, in that order; changing the order or the prefix changes the token.
        String token = HashUtils.hash(HashUtils.hash("YOUR_SIGNIN_SALT" + timestamp + md5data));
        ApiProvider.getMessageApi().signIn(timestamp, token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ResponseEntity<Object>>() {
                    @Override
                    public void call(ResponseEntity<Object> responseEntity) {
                        // Code 20023 logs out and closes the screen. After a 10000 reply the user
                        // info is refreshed and showLoading is called. Any other code does
                        // nothing.
                        if (responseEntity.getCode() == 20023) {
                            LoginServiceProvider.getInstance().logout();
                            view.showMessageAndFinish(responseEntity.getMessage());
                        } else if (responseEntity.getCode() == 10000) {
                            //签到成功后刷新用户信息
                            LoginServiceProvider.getInstance().refreshUserInfo();
                            view.showLoading();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("PersonSigninPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadSigninState() {
        // The signed-in dates and the attendance rules are fetched together. The zip function
        // returns one ShopEntity once both replies have arrived.
        Observable.zip(ApiProvider.getMessageApi().getSigninDates(), ApiProvider.getMessageApi().getAttendanceRules(),
                new Func2<ResponseEntity<StringListEntity>, ResponseEntity<AttendanceRuleEntity>,
                        ShopEntity>() {
                    @Override
                    public ShopEntity call(ResponseEntity<StringListEntity> stringListEntityResponseEntity,
                                           ResponseEntity<AttendanceRuleEntity>
                                                   attendanceRuleEntityResponseEntity) {
                        // entity stays null unless the date reply is 20023 or both replies are
                        // 10000. In those other cases the subscriber passes null straight to
                        // showShopDetail.
                        ShopEntity entity = null;
                        // Only the date reply is checked for 20023. Its message becomes the error
                        // message, which later finishes the screen.
                        if (stringListEntityResponseEntity.getCode() ==
                                20023) {
                            entity = new ShopEntity();
                            entity.setErrorMessage(stringListEntityResponseEntity.getMessage());
                        } else if (stringListEntityResponseEntity.getCode() == 10000 &&
                                attendanceRuleEntityResponseEntity.getCode() == 10000) {
                            entity = new ShopEntity();
                            StringListEntity listEntity = stringListEntityResponseEntity.getData();
                            List<String> datas = listEntity.getItems();
                            String lastSiginDate = "";
                            if (datas != null) {
                                if (datas.size() > 0) {
                                    // The last date in server order is taken as the last sign-in.
                                    // After the reverse that same date sits at index 0, so isToday
                                    // below checks the date that lastSigninDate reports.
                                    lastSiginDate = datas.get(datas.size() - 1);
                                }
                                // Reversing puts the newest date first, which is the order
                                // countContinuousDays needs.
                                Collections.reverse(datas);
                            }
                            entity.setLastSigninDate(lastSiginDate);
                            entity.setContinuousDays(countContinuousDays(datas));
                            // A null or empty date list means not signed today. lastSigninDate
                            // then stays an empty string and the streak stays zero.
                            if (datas == null || datas.size() == 0) {
                                entity.setSignedToday(false);
                            } else {
                                entity.setSignedToday(isToday(datas.get(0)));
                            }
                            entity.setAttendanceRule(attendanceRuleEntityResponseEntity.getData());
                        }
                        return entity;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<ShopEntity>() {
                    @Override
                    public void call(ShopEntity shopEntity) {

                        // A null entity or one without an error message is shown as detail. Only a
                        // non-empty error message, set in the 20023 case, finishes the screen.
                        if (shopEntity == null || shopEntity.getErrorMessage() == null || shopEntity.getErrorMessage().isEmpty()) {
                            view.showShopDetail(shopEntity);
                        } else {
                            view.showMessageAndFinish(shopEntity.getErrorMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("PersonSigninPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadExchangeItems() {
        // The offer channels and the active item list for this app channel are fetched together
        // and merged into one list of exchange entries.
        Observable.zip(ApiProvider.getProfileApi().getOfferChannels(), ApiProvider.getMessageApi().getActiveList(ChannelUtils
                .getChannel()), new Func2<ResponseEntity<OfferChannelListEntity>,
                ResponseEntity<ItemListEntity>,
                List<UserActiveEntity>>() {
            @Override
            public List<UserActiveEntity> call(ResponseEntity<OfferChannelListEntity>
                                                       offerChannel,
                                               ResponseEntity<ItemListEntity> response) {
                // A null result, which happens whenever the active list code is not 10000, makes
                // the subscriber skip the view call. The offer channel reply alone cannot produce
                // a list.
                List<UserActiveEntity> responseList = null;
                if (response.getCode() == 10000) {
                    responseList = new ArrayList<>();

                    // The offer entry is added first, and only when the channel reply is 10000
                    // with a non-empty channel list.
                    if (offerChannel.getCode() == 10000) {
                        if (offerChannel.getData() != null && offerChannel.getData().getChannels() != null
                                && !offerChannel.getData().getChannels().isEmpty()) {

                            UserActiveEntity offer = new UserActiveEntity();
                            offer.setTitle(ResourceUtils.getString(R.string.name_item_coin_offer));
                            offer.setIconLocal(R.drawable.ic_zhuanzhubi);
                            offer.setLink("offer");
                            responseList.add(offer);
                        }
                    }

                    ItemListEntity itemListEntity = response.getData();
                    List<UserActiveEntity> list = itemListEntity.getList();
                    if (list != null) {
                        LogUtils.debug("PersonSigninPresenterImpl", "responselist no null");
                        for (UserActiveEntity entity : list) {
                            // An item is marked selected when no UserActiveEntity with its id is
                            // stored in the local database, so stored ids come out unselected.
                            List<UserActiveEntity> ret = SQLite.select().from
                                    (UserActiveEntity.class).where(UserActiveProperties.id.eq
                                    (entity.getId())).queryList();
                            // Each server item is copied into a new entity carrying only id,
                            // title, icon and link, plus the selected flag computed here.
                            UserActiveEntity newentity = new UserActiveEntity();
                            LogUtils.debug("PersonSigninPresenterImpl", "response list :  " + entity
                                    .getTitle());
                            newentity.setId(entity.getId());
                            newentity.setTitle(entity.getTitle());
                            newentity.setIcon(entity.getIcon());
                            newentity.setLink(entity.getLink());
                            newentity.setSelected(ret.isEmpty());
                            responseList.add(newentity);
                        }
                    }
                    // The exchange entry is always appended last. Its selected flag comes from a
                    // stored preference that defaults to false.
                    boolean isNotifyCoin = (boolean) PreferenceUtils.get(McpeApplication
                            .getAppContext(), "pref_update_exchange_center_notify",
                            false);
                    UserActiveEntity entity = new UserActiveEntity();
                    entity.setTitle(ResourceUtils.getString(R.string.name_item_coin_exchange));
                    entity.setLink("exchange");
                    entity.setIconLocal(R.drawable.ic_coin_exchange);
                    entity.setSelected(isNotifyCoin);
                    responseList.add(entity);
                }
                return responseList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<List<UserActiveEntity>>() {
                    @Override
                    public void call(List<UserActiveEntity> userActiveEntities) {
                        if (userActiveEntities != null) {
                            view.showShopItems(userActiveEntities);
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.debug("PersonSigninPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadNotifySetting(Context context) {
        // The reminder switch defaults to on when nothing has been saved.
        boolean isOn = (boolean) PreferenceUtils.get(context, "pref_isnotify_sign",
                true);
        view.setLoading(isOn);
    }

    @Override
    public void saveNotifySetting(Context context, boolean isOn) {
        // The new value is written before the alarm is rescheduled, so anything that reads the
        // preference during scheduling sees the new setting.
        PreferenceUtils.put(context, "pref_isnotify_sign", isOn);
        SigninAlarmScheduler.schedule(context);
        view.setLoading(isOn);
    }

    /**
     * 通过日期计算所连续签到天数
     */
    private int countContinuousDays(List<String> stringList) {
        // The dates must be newest first, as loadSigninState leaves them. A null or empty list
        // gives 0.
        int countDays = 0;

        if (stringList == null || stringList.isEmpty()) {
            return countDays;
        }

        Date today = DateUtils.parseDate(DateUtils.getCurrentDate("yyyy-MM-dd"),
                "yyyy-MM-dd");
        // If the newest date is today, the streak is counted from today. Otherwise every day gap
        // is reduced by one, so the streak is counted from yesterday.
        boolean checkin = isToday(stringList.get(0));

        for (String param : stringList) {
            Date paramDate = DateUtils.parseDate(param, "yyyy-MM-dd");
            // The time difference is divided by 60 and then by 24 to give a whole number of days
            // between today and the listed date.
            int timeDiff = DateUtils.getTimeDifference(today.getTime(), paramDate.getTime()) /
                    60 / 24;

            // A date adds to the streak only when its day gap equals the current count. Example:
            // signed today, yesterday and three days ago gives gaps 0, 1 and 3, which match counts
            // 0 and 1 and then miss 2, so the result is 2. Not signed today, with yesterday and
            // two days ago, gives gaps 1 and 2, reduced to 0 and 1, so the result is 2.
            if (checkin && timeDiff == countDays) {
                countDays++;
            } else if (!checkin) {
                timeDiff--;
                if (timeDiff == countDays) {
                    countDays++;
                }
            }
        }

        // The streak wraps every seven days. For example, 8 days becomes 1 and 7 days becomes 0.
        countDays = countDays % 7;


        return countDays;
    }

    /**
     * 判断是否是今天
     */
    private boolean isToday(String date) {
        // Today and the given date are both parsed with the yyyy-MM-dd pattern, so any time of day
        // is dropped. The same whole-day gap is used as in countContinuousDays.
        Date today = DateUtils.parseDate(DateUtils.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
        Date paramDate = DateUtils.parseDate(date, "yyyy-MM-dd");
        int timeDiff = DateUtils.getTimeDifference(today.getTime(), paramDate.getTime()) /
                60 / 24;
        return (timeDiff == 0);
    }

}
