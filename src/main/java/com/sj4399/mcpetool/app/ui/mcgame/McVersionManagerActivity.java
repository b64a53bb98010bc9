/*
 * Shows which Minecraft package is installed, with its icon, a release or debug label with the
 * version name, and an uninstall button, above a list of game versions. A presenter created in
 * initViews fetches the list and hands it back through setData or appendData. Each of these
 * replaces the adapter's contents. Event bus subscriptions keep the screen current: a package
 * change re-reads the header and redraws the list, a SubtitleHolder redraws the list, and a
 * TitleHolder shows its title in a snackbar. hideLoading starts another fetch.
 */
package com.sj4399.mcpetool.app.ui.mcgame;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.decorations.SpacingItemDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.SnackbarUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.VersionManagerPresenter;
import com.sj4399.mcpetool.app.presenter.impl.VersionManagerPresenterImpl;
import com.sj4399.mcpetool.app.view.GameListCallback;
import com.sj4399.mcpetool.app.ui.adapter.SingleTypeAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.event.GamePackageChangedEvent;
import com.sj4399.mcpetool.event.SubtitleHolder;
import com.sj4399.mcpetool.event.TitleHolder;

import rx.functions.Action1;

/**
 * 修改游戏版本
 */
public class McVersionManagerActivity extends BaseActivity implements GameListCallback {
    @Bind(R.id.common_recyclerview)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.image_version_manager_icon)
    ImageView mGameIcon;
    @Bind(R.id.text_version_manager_version_name)
    TextView mCurrentVersionText;
    @Bind(R.id.btn_version_manager_uninstall)
    TextView mUnstallButton;
    /**
     * Assigned in initViews; hideLoading calls refresh on it, so initViews has to run before
     * hideLoading.
     */
    private VersionManagerPresenter presenter;

    /**
     * Shared with the event handlers, which redraw it with notifyDataSetChanged.
     */
    private SingleTypeAdapter adapter;

    /**
     * Set by the last showInstalledGame call. It is null when no package was found, which hides the
     * uninstall button and makes its click do nothing.
     */
    private PackageInfo installedPackage;

    /**
     * Appended and refreshed results are handled the same way: each replaces the adapter's whole
     * list, so a later appendData shows only its own items.
     */
    @Override
    public void setData(McGameListEntity object) {
        refreshVersionList((McGameListEntity) object);
    }

    @Override
    public void appendData(McGameListEntity object) {
        updateVersionList((McGameListEntity) object);
    }

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.title_version_manager);
    }

    @Override
    protected void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_version_manager;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        // The listener reads installedPackage when clicked, not when it is set up, so it sees
        // values from any later showInstalledGame call.
        setupUninstallClick();
        showInstalledGame();

        adapter = new SingleTypeAdapter(mRecyclerView, this);
        // When the view is absent, only the RecyclerView setup is skipped; the adapter and the
        // presenter are still created.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            // Puts gaps of size 20 between rows, drawn with a transparent drawable.
            mRecyclerView.addItemDecoration(new SpacingItemDecoration.Builder(this).setDrawable(com.sj4399.mcpetool.R.drawable.transparent).setSize(20).build());
            mRecyclerView.setAdapter(adapter);
        }
        presenter = new VersionManagerPresenterImpl(this);
        // Results come back through setData or appendData.
        presenter.refresh();
    }

    /**
     * Fills the header from the installed package. It runs once at startup and again on every
     * GamePackageChangedEvent.
     */
    private void showInstalledGame() {
        installedPackage = MinecraftPackages.getMinecraftPackage();
        if (installedPackage != null) {
            StringBuilder stringBuilder = new StringBuilder();

            // Only the package name com.mojang.minecraftpe gets the release label; any other
            // package from MinecraftPackages gets the debug label. The version name follows the
            // label with nothing in between.
            if (installedPackage.packageName.equals("com.mojang.minecraftpe")) {
                stringBuilder.append(ResourceUtils.getString(R.string.mcpe_version_release));
            } else {
                stringBuilder.append(ResourceUtils.getString(R.string.mcpe_version_debug));
            }
            stringBuilder.append(installedPackage.versionName);
            mCurrentVersionText.setText(stringBuilder.toString());
            mGameIcon.setImageDrawable(installedPackage.applicationInfo.loadIcon(getPackageManager()));

            mUnstallButton.setVisibility(View.VISIBLE);
        } else {
            mCurrentVersionText.setText(ResourceUtils.getString(R.string.not_install_game));
            // INVISIBLE keeps the button's space in the layout, so the header keeps its shape
            // whether or not a package is found.
            mUnstallButton.setVisibility(View.INVISIBLE);
            mGameIcon.setImageResource(R.drawable.bg_default_banner);
        }
    }

    private void setupUninstallClick() {
        ViewClickUtils.setClickListener(mUnstallButton, new Action1() {
            @Override
            public void call(Object o) {
                if (installedPackage != null) {
                    MinecraftPackages.uninstallPackage(McVersionManagerActivity.this, installedPackage.packageName);
                }
            }
        });
    }

    /**
     * 刷新版本列表
     */
    public void updateVersionList(McGameListEntity mcGameList) {
        // Same body as refreshVersionList: the adapter's list is replaced, not extended.
        adapter.setData(mcGameList.getList());
    }

    /**
     * 全部刷新
     */
    public void refreshVersionList(McGameListEntity mcGameList) {
        adapter.setData(mcGameList.getList());
    }

    /**
     * These view callbacks are left empty, so empty, progress, toast and confirm requests from the
     * presenter have no visible effect on this screen.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showConfirm() {

    }

    @Override
    protected void initData() {
        super.initData();
        subscriptions.add(EventBus.getInstance().subscribe(SubtitleHolder.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleEvent((SubtitleHolder) obj);
            }

            public void handleEvent(SubtitleHolder event) {
                // Only the rows are redrawn; the list data is not fetched again.
                adapter.notifyDataSetChanged();
            }

        }));
        subscriptions.add(EventBus.getInstance().subscribe(GamePackageChangedEvent.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleEvent((GamePackageChangedEvent) obj);
            }

            public void handleEvent(GamePackageChangedEvent event) {
                // The header is rebuilt first, so that installedPackage and the uninstall button
                // match the new package. The rows are redrawn after that.
                McVersionManagerActivity.this.showInstalledGame();
                adapter.notifyDataSetChanged();
            }

        }));


        subscriptions.add(EventBus.getInstance().subscribe(TitleHolder.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleEvent((TitleHolder) obj);
            }

            public void handleEvent(TitleHolder event) {
                // The snackbar is anchored to the toolbar.
                SnackbarUtils.showSnackbar(toolbar, event.title);
            }

        }));
    }

    @Override
    public void hideLoading() {
        // Ending a loading state triggers a fresh fetch, and its result arrives again through
        // setData or appendData.
        presenter.refresh();
    }
}
