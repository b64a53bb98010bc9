/*
 * Shows the signed-in user's profile header, counters and three item lists, and routes taps to
 * other screens. initViews creates the presenter, fills the header from LoginServiceProvider and
 * wires the click handlers. The presenter then pushes data back through the ProfileDataView
 * callbacks (showTopics, showArticle, showComment, showNewGamesEntry, showPortrait), and onResume
 * refreshes both header and presenter. When a login-gated tap happens while logged out, the
 * handler starts login and stores the tapped path in pendingAction. An AccountEvent with code 100
 * later replays that path through handlePendingAction, and any other code discards it.
 * MessageCountEvent updates the notice badge on the event-bus subscriptions made in initData.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ActivityNavigator;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.MapCallback;
import com.sj4399.mcpetool.app.presenter.impl.PersonCenterPresenter;
import com.sj4399.mcpetool.app.view.ProfileDataView;
import com.sj4399.mcpetool.app.ui.adapter.PersonCenterAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.ChannelsEntity;
import com.sj4399.mcpetool.data.source.entities.CommentEntity;
import com.sj4399.mcpetool.data.source.entities.ResourceInfoEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as the presenter's view. The ProfileDataView callbacks replace adapters and labels and
 * never call the presenter back.
 */
public class PersonCenterFragment extends BaseFragment implements ProfileDataView{

    /**
     * All of these fields are filled by the view binder before initViews runs. They are read from
     * every callback and click handler below.
     */
    @Bind(R.id.list_action_person_center)
    LinearListView listActionPersonCenter;
    @Bind(R.id.list_my_person_center)
    LinearListView listMyPersonCenter;
    @Bind(R.id.list_setting_person_center)
    LinearListView listSettingPersonCenter;
    @Bind(R.id.img_person_center_portrait)
    ImageView imgPortrait;
    @Bind(R.id.tv_person_center_name)
    TextView userName;
    @Bind(R.id.tv_person_center_follow_amount)
    TextView followAmount;
    @Bind(R.id.tv_person_center_fans_amount)
    TextView fansAmount;
    @Bind(R.id.tv_person_center_coins_num)
    TextView coinsAmount;
    @Bind(R.id.btn_exchange_center)
    TextView btnExchangeCenter;
    @Bind(R.id.ll_user_assets_detail)
    LinearLayout userAssetDetail;
    @Bind(R.id.img_person_center_user_info)
    ImageView editButton;
    @Bind(R.id.ll_person_center_attention)
    RelativeLayout llPersonCenterAttention;
    @Bind(R.id.ll_person_center_followed)
    RelativeLayout llPersonCenterFollowed;
    @Bind(R.id.tv_person_center_home)
    TextView tvPersonHome;
    @Bind(R.id.tv_person_center_no_login)
    TextView tvNoLogin;
    @Bind(R.id.rl_person_center_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.tv_person_center_login)
    TextView tvUserLogin;
    @Bind(R.id.toolbar_menu_setting)
    ImageView settingBtn;
    @Bind(R.id.person_center_notice_center)
    RelativeLayout noticyCenterBtn;
    @Bind(R.id.person_center_mcmessage_tips_item_count)
    TextView tipsCount;
    @Bind(R.id.tv_person_center_coins_detail)
    TextView coinsDetail;
    @Bind(R.id.img_personcenter_decoration_dec)
    ImageView imgDecoration;
    @Bind(R.id.tv_person_center_fans_new)
    TextView tvFansNew;
    @Bind(R.id.img_person_center_exchange_new)
    ImageView imgExchangeNew;

    /**
     * The three adapters are rebuilt whenever the presenter delivers new data. They are kept only
     * as the current adapter for each list.
     */
    PersonCenterAdapter myAdapter;
    PersonCenterAdapter actionAdapter;
    PersonCenterAdapter settingAdapter;
    /**
     * The presenter is created in initViews. Every method that uses it, including the logged-in
     * branch of updateUserInfo and every login check, depends on initViews having run first.
     */
    MapCallback presenter;

    /**
     * Path of a list item or shortcut tapped while logged out, replayed by handlePendingAction. It
     * is also set by action-list taps made while logged in. It is cleared after a replay, on any
     * AccountEvent code other than 100, and when the login text is tapped directly.
     */
    private String pendingAction = null;

    /**
     * Creates a fragment with no arguments. All of its state comes from LoginServiceProvider and
     * the presenter once the view exists.
     */
    public static PersonCenterFragment newInstance() {
        PersonCenterFragment fragment = new PersonCenterFragment();

        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        presenter = new PersonCenterPresenter(this);
        presenter.loadMaps();
        presenter.clearMaps();
        updateUserInfo();
        bindListeners();
    }

    /**
     * Reads the current user on every call and switches the header between its two states. With a
     * user, the name, coins and portrait show. Without one, only the login prompt shows, with a
     * default portrait. It is called from initViews, onResume and handlePendingAction, so the
     * header follows logins and logouts.
     */
    private void updateUserInfo() {
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        if (userInfo != null) {
            // Both presenter calls receive the user ID, so any data they load is for the user read
            // just above.
            presenter.showMapPath(userInfo.getUserId());
            coinsAmount.setText(userInfo.getZhubi());
            // The portrait address is built from the user ID alone; no image field of userInfo is
            // read.
            String imageUrl = TimeFormatUtils.buildImageUrl(userInfo.getUserId());
            userName.setText(userInfo.getUserName());
            tvNoLogin.setVisibility(View.GONE);
            rlUserInfo.setVisibility(View.VISIBLE);
            tvUserLogin.setVisibility(View.GONE);
            imgDecoration.setVisibility(View.VISIBLE);
            presenter.showMapError(userInfo.getUserId());
            btnExchangeCenter.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(getActivity()).displayHeadPortrait(imgPortrait, imageUrl);
        } else {
            tvNoLogin.setVisibility(View.VISIBLE);
            rlUserInfo.setVisibility(View.GONE);
            tvUserLogin.setVisibility(View.VISIBLE);
            imgPortrait.setImageResource(R.drawable.bg_dressup_portrait);
            // Resource ID 0 clears the decoration image instead of hiding the view. Its visibility
            // stays whatever the logged-in branch last set.
            imgDecoration.setImageResource(0);
            btnExchangeCenter.setVisibility(View.GONE);
            ImageLoaderFactory.create(getActivity()).displayHeadPortrait(imgPortrait,null);
        }
    }

    @Override
    public void onResume() {
        // Running updateUserInfo on every resume picks up a login or logout that happened in
        // another screen. The presenter is then refreshed with that state.
        super.onResume();
        updateUserInfo();
        presenter.refreshMaps();
        presenter.hideMaps();
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_person_center;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initData() {
        // awake pending action
        subscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
               handleAccountEvent((AccountEvent) o);
            }

            public void handleAccountEvent(AccountEvent accountEvent){
                // A code of exactly 100 replays the remembered action. Any other code
                // discards it, so a stale tap cannot fire on a later event.
                switch (accountEvent.code) {
                    case 100:
                        handlePendingAction();
                        break;
                    default:
                        pendingAction = null;
                }
            }
        }));
        subscriptions.add(EventBus.getInstance().subscribe(MessageCountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
               handleMessageCount((MessageCountEvent) o);
            }

            // Sets the notice badge from the count. A count of 0 hides the badge with INVISIBLE,
            // so it keeps its space in the layout. A count below 100, for example 42, shows "42"
            // at text size 10. A count of 100 or more, for example 250, shows "99+" at text size
            // 6. A null event is ignored.
            public void handleMessageCount(MessageCountEvent event){
                if (event != null) {
                    int count = event.getCount();
                    if (count == 0) {
                        tipsCount.setVisibility(View.INVISIBLE);
                    } else if (count < 100) {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText(String.valueOf(count));
                        tipsCount.setTextSize(10);
                    } else {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText("99+");
                        tipsCount.setTextSize(6);
                    }
                }
            }
        }));
    }

    /**
     * Refreshes the header first, because this runs right after a successful login. It then opens
     * the screen for the stored path, as a live tap would, but records no analytics event.
     * "notice" and "personhome" are handled here as well as the list paths.
     */
    private void handlePendingAction() {
        updateUserInfo();
        if (pendingAction != null) {
            switch (pendingAction) {
                case "topic":
                    // currentUserId returns "" when no user is present.
                    ActivityLauncher.openPersonTopicList(getActivity(), currentUserId());
                    break;
                case "submit":
                    ActivityLauncher.openResourceSubmissionList(getActivity(), currentUserId(), 0);
                    break;
                case "favorite":
                    ActivityLauncher.openFavorites(getActivity(), 0);
                    break;
                case "sign":
                    ActivityLauncher.openPersonSignin(getActivity());
                    break;
                case "exchange":
                    ActivityLauncher.openAssetShop(getActivity(), 0);
                    break;
                case "offer":
                    ActivityLauncher.openOfferWall(getActivity(), null);
                    break;
                case "notice":
                    ActivityLauncher.openMcMessage(getActivity(), 0);
                    break;
                case "personhome":
                    // User info is read again here rather than reused from updateUserInfo.
                    UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                    ActivityLauncher.openPersonHome(getActivity(),userInfo.getUserId(),userInfo.getUserName());
                    break;
                default:
                    // A path matching none of the cases is opened as a web page with an empty title.
                    ActivityLauncher.openNormalWeb(getActivity(), "", pendingAction);
                    break;
            }
            // The path is cleared after dispatch, so one stored tap is replayed at most once.
            pendingAction = null;
        }
    }

    @Override
    public void showTopics(List<ResourceInfoEntity> infoEntities) {
        myAdapter = new PersonCenterAdapter(getActivity(), infoEntities);
        listMyPersonCenter.setDividerView(R.layout.mc4399_include_divider_gray);
        listMyPersonCenter.setAdapter(myAdapter);
    }

    @Override
    public void showArticle(ChannelsEntity recommendEntitys) {
        if (recommendEntitys.getChannels() != null) {
            actionAdapter = new PersonCenterAdapter(getActivity(), recommendEntitys.getChannels());
            listActionPersonCenter.setDividerView(R.layout.mc4399_include_divider_gray);
            listActionPersonCenter.setAdapter(actionAdapter);
            for(ResourceInfoEntity channel:recommendEntitys.getChannels()) {
                if ("exchange".equals(channel.getPath())) {
                    imgExchangeNew.setVisibility(channel.isSelected() ? View.VISIBLE : View.GONE);
                    break;
                }
            }
        }
    }

    @Override
    public void showComment(CommentEntity commentEntity) {
        followAmount.setText(String.valueOf(commentEntity.getFollowCount()));
        fansAmount.setText(String.valueOf(commentEntity.getFansCount()));
        if (commentEntity.getNewFansCount() == 0){
            tvFansNew.setVisibility(View.GONE);
        } else {
            tvFansNew.setVisibility(View.VISIBLE);
            tvFansNew.setText("+" + commentEntity.getNewFansCount());
        }
    }

    @Override
    public void showNewGamesEntry() {
        List<ResourceInfoEntity> infoEntities = new ArrayList<>();
        ResourceInfoEntity recommendInfoEntity = new ResourceInfoEntity();
        recommendInfoEntity.setUrl(ResourceUtils.getString(R.string.user_item_game_recommend));
        recommendInfoEntity.setCount(R.drawable.ic_game_recommend);
        recommendInfoEntity.setPath("recommend");
        infoEntities.add(recommendInfoEntity);

        settingAdapter = new PersonCenterAdapter(getActivity(), infoEntities);
        listSettingPersonCenter.setAdapter(settingAdapter);
    }

    @Override
    public void showPortrait(String item) {
        if (item.isEmpty()) {
            imgDecoration.setImageResource(0);
        } else {
            ImageLoaderFactory.create(getActivity()).displayPlaceholder(imgDecoration,item);
        }
    }

    /**
     * Attaches every click handler. It must run after the presenter exists, because several
     * handlers call presenter.isUserLogin on each tap.
     */
    private void bindListeners(){
        listMyPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                ResourceInfoEntity infoEntity = (ResourceInfoEntity) o;
                // Logged out: start login and remember the path, so the tap is replayed once an
                // code-100 event arrives.
                if (!presenter.isUserLogin()) {
                    LoginServiceProvider.getInstance().login(getActivity());
                    pendingAction = infoEntity.getPath();
                } else {
                    // When logged in, a path other than these three does nothing. Each matched
                    // case records a fixed label with analytics before opening its screen.
                    switch (infoEntity.getPath()) {
                        case "topic":
                            AnalyticsEvents.trackPersonCenterItem(context, "我的话题");
                            ActivityLauncher.openPersonTopicList(getActivity(), currentUserId());
                            break;
                        case "submit":
                            AnalyticsEvents.trackPersonCenterItem(context, "我的投稿");
                            ActivityLauncher.openResourceSubmissionList(getActivity(), currentUserId(), 0);
                            break;
                        case "favorite":
                            AnalyticsEvents.trackPersonCenterItem(context, "我喜欢的");
                            ActivityLauncher.openFavorites(getActivity(), 0);
                            break;
                    }
                }

            }
        });

        listActionPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                ResourceInfoEntity infoEntity = (ResourceInfoEntity) o;
                // This list follows the same logged-out rule as the "my" list: the tapped path is
                // stored and login starts.
                if (!presenter.isUserLogin()) {
                    LoginServiceProvider.getInstance().login(getActivity());
                    pendingAction = infoEntity.getPath();
                } else if (infoEntity.getPath() != null) {
                    switch (infoEntity.getPath()) {
                        case "sign":
                            ActivityLauncher.openPersonSignin(getActivity());
                            AnalyticsEvents.trackSignIn(context);
                            break;
                        case "offer":
                            ActivityLauncher.openOfferWall(getActivity(), null);
                            AnalyticsEvents.trackPersonCenterCustomItem(context, "下载应用赚助币");
                            break;
                        case "exchange":
                            ActivityLauncher.openAssetShop(getActivity(), 0);
                            AnalyticsEvents.trackPersonCenterExchange(context);
                            break;
                        // Paths without a case are treated as web entries. The entry's url value
                        // is passed as the page title and its path as the address.
                        default:
                            if (infoEntity.getPath() != null) {
                                UserActiveEntity activeEntity = new UserActiveEntity();
                                // A UserActiveEntity is built and saved only when the entry has a
                                // name. The name is saved as the id and the url as the title. The
                                // page still opens when no name is present.
                                if (infoEntity.getName() != null) {
                                    activeEntity.setId(infoEntity.getName());
                                    activeEntity.setTitle(infoEntity.getUrl());
                                    activeEntity.save();
                                }
                                ActivityLauncher.openNormalWeb(getActivity(), infoEntity.getUrl(), infoEntity.getPath());
                                AnalyticsEvents.trackPersonCenterCustomItem(context, infoEntity.getUrl());
                            }
                            break;

                    }

                }
            }
        });

        listSettingPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                ResourceInfoEntity infoEntity = (ResourceInfoEntity) o;
                // Only the "recommend" path is handled. This list is always built by
                // showNewGamesEntry.
                if (infoEntity.getPath().equals("recommend")) {
                    ActivityLauncher.openGamesRecommend(getActivity());
                }
            }
        });

        // When logged out, stores "notice", which handlePendingAction maps to the same message
        // screen after login.
        ViewClickUtils.setClickListener(noticyCenterBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (!presenter.isUserLogin()) {
                    LoginServiceProvider.getInstance().login(getActivity());
                    pendingAction = "notice";
                } else {
                    AnalyticsEvents.trackNoticeCenter(context);
                    ActivityLauncher.openMcMessage(getActivity(), 0);
                }
            }
        });

        // There is no login check here. updateUserInfo sets this button to GONE whenever no user
        // is present.
        ViewClickUtils.setClickListener(btnExchangeCenter, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openAssetShop(getActivity(), 0);
                AnalyticsEvents.trackPersonCenterExchange(context);
            }
        });

        ViewClickUtils.setClickListener(userAssetDetail, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openCoinsDetail(getActivity());
            }
        });

        ViewClickUtils.setClickListener(editButton, new Action1() {
            @Override
            public void call(Object o) {
                ActivityNavigator.startActivity(getActivity(), PersonModifyActivity.class);
                AnalyticsEvents.trackPersonCenterModify(context);
            }
        });

        // Opens the list with type "0" for the current user; the followed handler below passes
        // "1". Both do nothing when logged out.
        ViewClickUtils.setClickListener(llPersonCenterAttention, new Action1() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                if (userInfo != null) {
                    ActivityLauncher.openFansList(getActivity(), "0",userInfo.getUserId());
                    AnalyticsEvents.trackPersonCenterCareList(context);
                }
            }
        });

        ViewClickUtils.setClickListener(llPersonCenterFollowed, new Action1() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                if (userInfo != null) {
                    ActivityLauncher.openFansList(getActivity(), "1",userInfo.getUserId());
                    AnalyticsEvents.trackPersonCenterFansList(context);
                }
            }
        });

        ViewClickUtils.setClickListener(tvPersonHome, new Action1() {
            @Override
            public void call(Object o) {

                // The current user is read on each tap.
                UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                ActivityLauncher.openPersonHome(getActivity(), userInfo.getUserId(),userInfo.getUserName());

            }
        });

        ViewClickUtils.setClickListener(settingBtn, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openSettings(getActivity());
            }
        });

        // Clears any stored path before a direct login, so completing that login replays no
        // earlier tap.
        ViewClickUtils.setClickListener(tvUserLogin, new Action1() {
            @Override
            public void call(Object o) {
                pendingAction = null;
                LoginServiceProvider.getInstance().login(getActivity());
            }
        });

        ViewClickUtils.setClickListener(coinsDetail, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openCoinsDetail(getActivity());
            }
        });

        // When logged in, opens the decoration screen. When logged out, starts login without
        // storing a path, so nothing is replayed afterwards.
        ViewClickUtils.setClickListener(imgPortrait, new Action1() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
                if (userInfo != null) {
                    ActivityLauncher.openPersonDecoration(getActivity());
                } else {
                    LoginServiceProvider.getInstance().login(getActivity());
                }
            }
        });
        // Removes any click listener from the logged-out prompt text.
        this.tvNoLogin.setOnClickListener(null);
    }

    /**
     * Returns the current user's ID, or "" when no user is logged in. The list handlers and the
     * pending-action replay use it for this value.
     */
    private String currentUserId(){
        UserInfoEntitiy userInfo = LoginServiceProvider.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.getUserId();
    }
}
