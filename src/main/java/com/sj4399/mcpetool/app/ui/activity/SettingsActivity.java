/*
 * Builds the settings screen from four McSettingItem rows (version, cache, feedback, about) and a
 * logout button that is shown only to a logged-in user. initViews fills the rows and starts a
 * silent update request. initData subscribes to ItemSlotEntry on the EventBus, and each event sets
 * hasUpdate and downloadEvent. The version row's click reads those two fields to choose between
 * the update dialog and a toast. Cache clearing runs on the io scheduler and reports back on the
 * main thread, where the size label is refreshed. Row clicks report an index to AnalyticsEvents: 0
 * version, 1 cache, 2 feedback, 3 about.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.AppUtils;
import com.sj4399.comm.library.utils.CacheUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.base.BaseSwipeBackActivity;
import com.sj4399.mcpetool.app.widget.McSettingItem;
import com.sj4399.mcpetool.path.StoragePaths;
import com.sj4399.mcpetool.core.update.UpdateManager;
import com.sj4399.mcpetool.event.ItemSlotEntry;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseSwipeBackActivity {

	@Bind(R.id.widget_setting_item_version)
	McSettingItem mItemVersion;

	@Bind(R.id.widget_setting_item_cache)
	McSettingItem mItemCache;

	@Bind(R.id.widget_setting_item_feedback)
	McSettingItem mItemFeedback;

	@Bind(R.id.widget_setting_item_about)
	McSettingItem mItemAbout;


	@Bind(R.id.btn_setting_login_exit)
	TextView mBtnLogingExit;


    /**
     * Becomes true only in the ItemSlotEntry handler in initData, and nothing here sets it back to
     * false.
     */
    private boolean hasUpdate = false;//默认没有更新版本
    /**
     * Holds the latest update event; its item and index are passed to showUpdateDialog. It stays
     * null until an event arrives.
     */
    public ItemSlotEntry downloadEvent;


    @Override
    protected void setupToolbar() {
        this.setTitle(ResourceUtils.getString(R.string.action_menu_setting));
    }

    @Override
    protected void handleExtras(Bundle bundle) {
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_settings;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The silent update request starts first. Its result, if any, comes back as an ItemSlotEntry
     * on the EventBus and is handled in initData, not here.
     */
    @Override
    protected void initViews() {
        //静默版本更新请求
        UpdateManager.newInstance().requestSilentUpdate(this);

        mItemVersion.setmIcon(R.drawable.icon_version);
        // The version name from AppUtils is appended directly after the label, with no separator.
        mItemVersion.setmTitle(ResourceUtils.getString(R.string.set_current_version) + AppUtils.getVersionName(SettingsActivity.this));//当前版本
        // The button is placed unconditionally; whether a click opens the update dialog depends on
        // hasUpdate and downloadEvent, not on this button.
        showUpdateButton();//红色的更新按钮


        mItemVersion.setOnItemClick(
                new Action1() {
                    @Override
                    public void call(Object o) {
                        LogUtils.debug("UpdateManager", "hasUpdate=" + hasUpdate + ",mDownloadEvent=" + downloadEvent);
                        AnalyticsEvents.trackSettingsItemClick(SettingsActivity.this, 0);

                        // Both conditions must hold, because the dialog needs the event's item and
                        // index. Before the silent request answers, a click falls through to the
                        // toast.
                        if (hasUpdate && downloadEvent != null) {
                            UpdateManager.newInstance().showUpdateDialog(SettingsActivity.this, downloadEvent.getItem(), downloadEvent.getIndex());
                        } else {
                            ToastUtils.showToast(SettingsActivity.this, "已经是最新版本");
                        }
                    }
                }

        );


        mItemCache.setmIcon(R.drawable.icon_cache);//设置磁盘缓存
        mItemCache.setmTitle(ResourceUtils.getString(R.string.clean_cache));

        ImageView arrowView = new ImageView(this);
        // setPadding takes pixels, so the arrow gets 20 px of right padding, not 20 dp.
        arrowView.setPadding(0, 0, 20, 0);
        arrowView.setImageResource(R.drawable.icon_item_arrow);
        mItemCache.setmRightLayout(arrowView);

        // Fills the gray size text once at setup; clearCache calls this again after a successful
        // clear.
        refreshCacheSize();

        // Analytics index 1 for this row is sent only after the clear succeeds, from clearCache's
        // onNext, not on the click itself.
        mItemCache.setOnItemClick(new Action1() {
            @Override
            public void call(Object o) {
                clearCache();
            }
        });

        mItemFeedback.setmIcon(R.drawable.icon_suggest);//意见反馈
        mItemFeedback.setmTitle(ResourceUtils.getString(R.string.action_menu_feedback));
        mItemFeedback.setOnItemClick(new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openFeedBack(SettingsActivity.this);
                AnalyticsEvents.trackSettingsItemClick(SettingsActivity.this, 2);
            }
        });


        mItemAbout.setmIcon(R.drawable.icon_about);
        mItemAbout.setmTitle(ResourceUtils.getString(R.string.action_menu_about));
        mItemAbout.setOnItemClick(new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openAbout(SettingsActivity.this);
                AnalyticsEvents.trackSettingsItemClick(SettingsActivity.this, 3);
            }
        });


        // Runs after the rows are set up, so the button's visibility follows the login state at
        // the time the screen is built.
        setupLogoutButton();


    }

    private void setupLogoutButton() {
        // When there is no user info, the button's visibility is left untouched and keeps whatever
        // the layout gives it.
        if (LoginServiceProvider.getInstance().getUserInfo() != null) {

            mBtnLogingExit.setVisibility(View.VISIBLE);
            ViewClickUtils.setClickListener(mBtnLogingExit, new Action1() {
				@Override
				public void call(Object o) {
					final ConfirmDialog dialog = new ConfirmDialog(SettingsActivity.this);
					dialog.setOutsideCancelable(true);
					dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The steps run in the order logout, finish, dismiss; the dialog is
							// dismissed explicitly rather than left to the finishing activity.
							LoginServiceProvider.getInstance().logout();
							finish();
							dialog.dismiss();
						}
					}).setNegativeButton(R.string.cancel, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					}).setMessage("确认退出吗?").show();
				}
			});


        }
    }


    /**
     * Clears both the app cache and StoragePaths.Dirs.cachePath on the io scheduler. The result is
     * delivered on the main thread because it updates views. One null onNext marks success.
     * onError is empty, so a failure shows no toast, gives no refresh and logs no analytics.
     */
    private void clearCache() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // The app cache is cleared first and the StoragePaths directory is deleted second.
                // If the first call throws, the directory is not deleted and onNext is never
                // reached.
                CacheUtils.clearCache(SettingsActivity.this);

                FileNameUtils.deleteFile(StoragePaths.Dirs.cachePath);

                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The new size is read from getCacheDir() only, so the label shows that
                        // directory and not StoragePaths.Dirs.cachePath.
                        refreshCacheSize();

                        ToastUtils.showToast(SettingsActivity.this, R.string.clean_cache_success);

                        AnalyticsEvents.trackSettingsItemClick(SettingsActivity.this, 1);
                    }
                });

    }

    @Override
    public void showEmpty() {

    }


    private void showUpdateButton() {
        // Each call builds a new TextView, both from initViews and from every update event, and
        // hands it to setmRightLayout.
        TextView btnUpdate = new TextView(this);
        // The button is 76 by 28 dp, converted to pixels through DensityUtils so its size follows
        // the screen density.
        btnUpdate.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 76.0F), DensityUtils.dp2px(this, 28.0F)));
        btnUpdate.setText(ResourceUtils.getString(R.string.check_update));
        // setTextSize with a single argument takes scaled pixels, so 15 here means 15 sp.
        btnUpdate.setTextSize(15);
        btnUpdate.setTextColor(Color.WHITE);
        btnUpdate.setGravity(Gravity.CENTER);
        btnUpdate.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_btn_rect_red));
        mItemVersion.setmRightLayout(btnUpdate);//set the view in the item
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        // Any exception from computing the size is printed and swallowed, so the label keeps its
        // previous text.
        try {
            mItemCache.setmGrayText(CacheUtils.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // The handler runs for every ItemSlotEntry posted while subscribed, and each new event
        // replaces the stored downloadEvent.
        subscriptions.add(EventBus.getInstance().subscribe(ItemSlotEntry.class, new Action1<ItemSlotEntry>() {
            @Override
			public void call(ItemSlotEntry downloadEvent) {
				showUpdateButton();
				hasUpdate = true;
				// The qualified this is needed because the handler's parameter shadows the field
				// of the same name.
				SettingsActivity.this.downloadEvent = downloadEvent;
			}
		}));
    }

    @Override
    protected boolean hasTransitionAnimation() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }


}
