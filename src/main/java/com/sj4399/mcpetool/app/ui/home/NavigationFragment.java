/*
 * Drives the side navigation panel: a header with the user's portrait and name, a menu list, and a
 * settings footer. Menu rows are LoadState items kept as built-in defaults plus server-sent
 * entries, which refreshMenu merges into mMenuItems; both the adapter and the click handler index
 * that list. A NavigationPresenter created in onViewCreated pushes user info, server menus and
 * offer visibility back through the UserProfileView callbacks. EventBus subscriptions react to
 * account results and item slot changes. Every change to row or prompt state ends in
 * updateMessageState, which posts a Toggle saying whether anything new is pending.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.rx.RxUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.BasePresenter;
import com.sj4399.mcpetool.app.presenter.impl.NavigationPresenter;
import com.sj4399.mcpetool.app.view.UserProfileView;
import com.sj4399.mcpetool.app.state.LoadState;
import com.sj4399.mcpetool.app.ui.adapter.NavMenuAdapter;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.NavMenuEntity;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;
import com.sj4399.mcpetool.event.ItemSlotEntry;
import com.sj4399.mcpetool.event.AccountEvent;
import com.sj4399.mcpetool.event.Toggle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NavigationFragment extends Fragment implements UserProfileView {
    /**
     * Set by ButterKnife.bind in onCreateView, so any use must come after that call.
     */
    @Bind(R.id.llayout_nav_menu)
    LinearListView mListView;
    NavMenuAdapter mAdapter;

    private View mHeaderView;
    private View mFooterView;
    private ImageView mHeadPortrait;
    private TextView mNameText;

    private String mPendingAction = null; // 待处理事情（未登录时点击需要登录的条目，待登陆成功后继续处理）
    /**
     * Rows in display order: mDefaultMenuItems followed by mServerMenuItems, rebuilt by
     * refreshMenu. Click positions and updateMessageState index this list, so it must stay in step
     * with the adapter.
     */
    private List<LoadState> mMenuItems = new ArrayList<LoadState>();
    /**
     * Rows built from the server's NavMenuListEntity; they are replaced wholesale only when a
     * non-empty list arrives.
     */
    private List<LoadState> mServerMenuItems = new ArrayList<>();
    /**
     * Built-in rows: upload and favorites at first, with the offer row inserted at index 2 while
     * offers are enabled.
     */
    private List<LoadState> mDefaultMenuItems = new ArrayList<>();

    /**
     * Offer channels last received through showOffers. They are passed to the offer wall both on a
     * direct click and when a pending action resumes after login.
     */
    private ArrayList<OfferChannelEntity> mOfferChannels = new ArrayList<>();
    /**
     * Holds the EventBus subscriptions made in registerEvents so onDestroy can drop them together.
     */
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Prebuilt rows kept outside the lists, so the same objects can be added and removed with
     * contains and remove.
     */
    LoadState mRecommendItem;
    LoadState mOfferItem;

    /**
     * Key of the item from the last ItemSlotEntry event, used as the preference key for the
     * footer's new prompt; null until such an event arrives.
     */
    private String mCurrentPackage;
    private BasePresenter mUserPresenter;
    /**
     * True while the footer's new prompt is visible; while it is set, updateMessageState reports
     * pending news regardless of the menu badges.
     */
    private boolean mShowNewPrompt = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.mc4399_nav_main, container, false);
        ButterKnife.bind(this, contentView);
        // Returning true consumes every touch on the panel root, so taps on empty areas are not
        // delivered to views behind it.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header and footer are attached to the list before the adapter is set, and mAdapter must
        // exist before initMenuItems calls setItems on it.
        initHeader();
        initFooter();

        mAdapter = new NavMenuAdapter(getContext());
        mListView.setAdapter(mAdapter);
        initMenuItems();
        initItemClick();
        registerEvents();

        // The click listeners installed above read mUserPresenter only when clicked, so it is
        // assigned before any tap can reach them.
        mUserPresenter = new NavigationPresenter(this);
        mUserPresenter.load();
    }

    /**
     * Seeds the menu with the two built-in rows, then builds the offer and recommended-games rows
     * without showing them. Each row is loaded under its own title string, the same key its click
     * handler later passes to remove.
     */
    private void initMenuItems() {
        mDefaultMenuItems.addAll(Arrays.asList(new LoadState[]{
                new LoadState<>(R.drawable.icon_menu_upload, ResourceUtils.getString(R.string.action_menu_upload)),
                new LoadState<>(R.drawable.icon_menu_like, ResourceUtils.getString(R.string.action_menu_melike))
        }));
        mMenuItems.addAll(mDefaultMenuItems);
        mAdapter.setItems(mMenuItems);

        mOfferItem = new LoadState<>(R.drawable.icon_menu_coin, ResourceUtils.getString(R.string.action_menu_offers_money));
        mOfferItem.load(getActivity(), ResourceUtils.getString(R.string.action_menu_offers_money));
        mRecommendItem = new LoadState<>(R.drawable.icon_recommend_game, ResourceUtils.getString(R.string.action_menu_rec_games));
        mRecommendItem.load(getActivity(), ResourceUtils.getString(R.string.action_menu_rec_games));
    }

    private void initHeader() {
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.mc4399_nav_main_header, null);
        mHeadPortrait = ButterKnife.findById(mHeaderView, R.id.image_nav_head_portrait);
        mNameText = ButterKnife.findById(mHeaderView, R.id.text_nav_head_name);
        mListView.setHeaderView(mHeaderView);

        initHeadClick();
    }

    /**
     * Tapping the portrait opens the user center when logged in and otherwise starts login. It
     * clears any pending action first, so a login started here does not resume an earlier menu
     * click.
     */
    private void initHeadClick() {
        ViewClickUtils.setClickListener(mHeadPortrait, new Action1() {
            @Override
            public void call(Object o) {
                mPendingAction = null;
                if (mUserPresenter.isLoggedIn()) {
                    LoginServiceProvider.getInstance().openUserCenter(getActivity());
                    AnalyticsEvents.trackUserHomeMine(getActivity());
                } else {
                    mUserPresenter.login(getActivity());
                }
            }
        });
    }

    /**
     * The settings row opens settings. If the new prompt is showing, it also disables the
     * navigation preference for mCurrentPackage and hides the prompt, which reposts the Toggle.
     */
    private void initFooter() {
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.mc4399_nav_menu_item_footer, null);
        mListView.setFooterView(mFooterView);
        ((TextView) ButterKnife.findById(mFooterView, R.id.text_nav_item_settings)).setText(ResourceUtils.getString(R.string.action_menu_setting));
        LinearLayout settingLayout = ButterKnife.findById(mFooterView, R.id.llayout_nav_item_settings);
        ViewClickUtils.setClickListener(settingLayout, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openSettings(getActivity());
                AnalyticsEvents.trackSiderItemClick(getContext(), 3);
                if (mShowNewPrompt) {
                    NavigationPrefs.disableNavigation(getContext(), mCurrentPackage);
                    setNewPromptVisible(false);
                }
            }
        });
    }

    /**
     * A null model means logged out: the name shows the login hint and the portrait gets a null
     * URL. Otherwise the portrait URL is built from the user id.
     */
    @Override
    public void showUserInfo(UserInfoEntitiy model) {
        if (model == null) {
            mNameText.setText(ResourceUtils.getString(R.string.nav_click_head_login));
            ImageLoaderFactory.create(getActivity()).displayHeadPortrait(mHeadPortrait, null);
        } else {
            mNameText.setText(model.getUserName());
            String userIcon = TimeFormatUtils.buildImageUrl(model.getUserId());
            ImageLoaderFactory.create(getActivity()).displayHeadPortrait(mHeadPortrait, userIcon);
        }
    }

    /**
     * Ignores a null model and an empty list, keeping the previous server rows. Each entry becomes
     * a LoadState that carries the NavMenuEntity as its value and is loaded under its link; the
     * click handler later uses that link to open the page and clear the badge.
     */
    @Override
    public void showNavMenu(NavMenuListEntity model) {
        if (model == null) {
            return;
        }
        LogUtils.log("NavigationFragment", model.toString());
        if (model.getList().size() > 0) {
            List<LoadState> list = new ArrayList<LoadState>();
            for (NavMenuEntity item : model.getList()) {
                LoadState loadState = new LoadState<>(item.getIcon(), item.getTitle());
                loadState.setValue(item);
                loadState.load(getContext(), item.getLink());
                list.add(loadState);
            }
            mServerMenuItems.clear();
            mServerMenuItems.addAll(list);
            refreshMenu();
        }
    }

    @Override
    public void setLoading(boolean isRecommendShow) {
        LogUtils.log("NavigationFragment", "isRecommendShow=" + isRecommendShow);
        if (!"google".equals("google")) {
            if (isRecommendShow) {
                if (!mDefaultMenuItems.contains(mRecommendItem)) {
                    mDefaultMenuItems.add(mRecommendItem);
                }
            } else {
                if (mDefaultMenuItems.contains(mRecommendItem)) {
                    mDefaultMenuItems.remove(mRecommendItem);
                }
            }
            refreshMenu();
        }
    }

    /**
     * Does nothing when the channel name contains "google". Otherwise the offer row is inserted
     * once at index 2, right after upload and favorites, which relies on mDefaultMenuItems holding
     * at least two rows. A null channel list keeps the channels received earlier.
     */
    @Override
    public void showOffers(boolean isOfferShow, ArrayList<OfferChannelEntity> channels) {
        if (!ChannelUtils.getChannel().contains("google")) {
            if (isOfferShow) {
                if (!mDefaultMenuItems.contains(mOfferItem)) {
                    mDefaultMenuItems.add(2, mOfferItem);
                }
                if (channels != null) {
                    mOfferChannels.clear();
                    mOfferChannels.addAll(channels);
                }
            } else {
                if (mDefaultMenuItems.contains(mOfferItem)) {
                    mDefaultMenuItems.remove(mOfferItem);
                }
            }
            refreshMenu();
        }
    }

    /**
     * Rebuilds the display order as defaults then server rows; for example, upload, favorites,
     * offers and two server links fill positions 0 to 4. The Toggle is reposted because the set of
     * rows with badges may have changed.
     */
    public void refreshMenu() {
        mMenuItems.clear();
        mMenuItems.addAll(mDefaultMenuItems);
        mMenuItems.addAll(mServerMenuItems);
        mAdapter.setItems(mMenuItems);

        updateMessageState();
    }

    /**
     * Dispatches on the row's key, which for built-in rows is its title string. Upload, favorites
     * and offers need login: when logged out, login starts and the key is saved in mPendingAction
     * for handlePendingAction to finish on success. Rows with badges clear their state with remove
     * under the key they were loaded with, then redraw the badge from isSaved and repost the
     * Toggle.
     */
    private void initItemClick() {
        mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                LoadState item = mMenuItems.get(position);
                String key = item.getKey();
                // 稿件投稿
                if (key.equals(ResourceUtils.getString(R.string.action_menu_upload))) {
                    if (mUserPresenter.isLoggedIn()) {
                        ActivityLauncher.openSubmission(getActivity());
                        AnalyticsEvents.trackSiderItemClick(getContext(), 0);
                    } else {
                        mUserPresenter.login(getActivity());
                        mPendingAction = key;
                    }
                } else if (key.equals(ResourceUtils.getString(R.string.action_menu_melike))) {
                    if (mUserPresenter.isLoggedIn()) {
                        ActivityLauncher.openFavorites(getActivity(), 0);
                        AnalyticsEvents.trackSiderItemClick(getContext(), 1);
                    } else {
                        mUserPresenter.login(getActivity());
                        mPendingAction = key;
                    }
                } else if (key.equals(ResourceUtils.getString(R.string.action_menu_offers_money))) {
                    if (mUserPresenter.isLoggedIn()) {
                        ActivityLauncher.openOfferWall(getActivity(), mOfferChannels);
                        AnalyticsEvents.trackSiderItemClick(getContext(), 4);
                    } else {
                        mUserPresenter.login(getActivity());
                        mPendingAction = key;
                    }
                    // The offer badge is cleared on any click, even when the click only started a
                    // login.
                    item.remove(getContext(), ResourceUtils.getString(R.string.action_menu_offers_money));
                    mAdapter.showNewBadge(view, item.isSaved());
                    updateMessageState();
                } else if (key.equals(ResourceUtils.getString(R.string.action_menu_rec_games))) {
                    ActivityLauncher.openGamesRecommend(getActivity());
                    AnalyticsEvents.trackSiderItemClick(getContext(), 2);
                    item.remove(getContext(), ResourceUtils.getString(R.string.action_menu_rec_games));
                    mAdapter.showNewBadge(view, item.isSaved());
                    updateMessageState();
                } else if (item.getValue() != null) {
                    NavMenuEntity m = (NavMenuEntity) item.getValue();
                    ActivityLauncher.openNormalWeb(getActivity(), m.getTitle(), m.getLink());
                    AnalyticsEvents.trackSiderDynamicItemClick(getContext(), m.getTitle());
                    item.remove(getContext(), m.getLink());
                    mAdapter.showNewBadge(view, item.isSaved());
                    updateMessageState();
                }
            }
        });
    }

    /**
     * Posts Toggle(true) as soon as any row reports isSaved, or whenever the footer prompt is
     * showing, and Toggle(false) only when neither holds. It walks mAdapter.getCount() positions
     * of mMenuItems, so the adapter's count must not exceed that list's size.
     */
    private void updateMessageState() {
        if (!mShowNewPrompt) {
            int count = mAdapter.getCount();
            for (int i = 0; i < count; i++) {
                LoadState loadState = mMenuItems.get(i);
                if (loadState.isSaved()) {
                    EventBus.getInstance().post(new Toggle(true));
                    return;
                }
            }

            EventBus.getInstance().post(new Toggle(false));
        } else {
            EventBus.getInstance().post(new Toggle(true));
        }
    }

    /**
     * Stores the flag, shows or hides the footer's prompt image, and reposts the Toggle so the
     * footer and the outside indicator agree.
     */
    private void setNewPromptVisible(boolean newPromptVisible) {
        mShowNewPrompt = newPromptVisible;
        ImageView newPromptImg = ButterKnife.findById(mFooterView, R.id.img_new_prompt);
        if (mShowNewPrompt) {
            newPromptImg.setVisibility(View.VISIBLE);
        } else {
            newPromptImg.setVisibility(View.GONE);
        }
        updateMessageState();
    }

    /**
     * Both subscriptions go into mSubscriptions and stay active until onDestroy.
     */
    private void registerEvents() {
        mSubscriptions.add(EventBus.getInstance().subscribe(AccountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((AccountEvent) o);
            }

            public void onLoginEvent(AccountEvent accountEvent) {
                // Codes 101, 201 and 300 all end by clearing user info. Code 100 refreshes user
                // info and resumes any pending menu action, while 200 only refreshes.
                switch (accountEvent.code) {
                    case 100:
                        // login succeeded
                        if (getUserVisibleHint()) {
                            // The success toast appears only while the fragment is visible to the
                            // user.
                            ToastUtils.show(getActivity(), R.string.error_login_success);
                        }
                        mUserPresenter.refreshUserInfo();
                        handlePendingAction();
                        break;
                    case 101:
                        // login failed, falls through to clear the user info
                        ToastUtils.show(getActivity(), R.string.error_login_failed);
                    case 201:
                    case 300:
                        mUserPresenter.clearUserInfo();
                        break;
                    case 200:
                        mUserPresenter.refreshUserInfo();
                        break;
                    default:
                        break;
                }
            }
        }));
        mSubscriptions.add(EventBus.getInstance().subscribe(ItemSlotEntry.class, new Action1() {
            @Override
            public void call(Object o) {
                onItemSlotEvent((ItemSlotEntry) o);
            }

            // Records the item's key and shows the footer prompt when NavigationPrefs reports
            // navigation enabled for that key.
            public void onItemSlotEvent(ItemSlotEntry itemSlotEntry) {
                mCurrentPackage = itemSlotEntry.getItem().getKey();
                setNewPromptVisible(NavigationPrefs.isNavigationEnabled(getContext(), mCurrentPackage));
            }
        }));
    }

    /**
     * Resumes the menu action started while logged out by matching the saved key against the three
     * login-only titles. It then clears the key, so the action runs at most once.
     */
    private void handlePendingAction() {
        if (mPendingAction != null) {
            if (mPendingAction.equals(ResourceUtils.getString(R.string.action_menu_upload))) {
                ActivityLauncher.openSubmission(getActivity());
            } else if (mPendingAction.equals(ResourceUtils.getString(R.string.action_menu_melike))) {
                ActivityLauncher.openFavorites(getActivity(), 0);
            } else if (mPendingAction.equals(ResourceUtils.getString(R.string.action_menu_offers_money))) {
                ActivityLauncher.openOfferWall(getActivity(), mOfferChannels);
            }
            mPendingAction = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserPresenter.destroy();
        // Drops the EventBus subscriptions so later events no longer reach this fragment's views or
        // presenter.
        if (mSubscriptions != null) {
            RxUtils.unsubscribe(new Subscription[]{mSubscriptions});
        }
    }

    /**
     * Sets the support Fragment's private mChildFragmentManager field to null by reflection when
     * the fragment detaches. If the field cannot be found or written, the error is rethrown as a
     * RuntimeException and propagates out of onDetach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
