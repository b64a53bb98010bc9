/*
 * Lets the logged-in user preview and pick a head-portrait decoration. initViews sets up a
 * four-column grid adapter, loads the user's portrait and name into the preview, and registers the
 * item and exchange-button clicks. onResume asks the presenter to loadSkins, and the loaded list
 * arrives in showItems. showItems and refreshSelection share decorations, equippedId and
 * selectedId, and mark the chosen entry with a count of 2 and every other with 1. The exchange
 * button calls selectSkin only when the selection differs from what is equipped.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter.OnItemClickListener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.ResourceInfo;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.app.contract.SkinCallback;
import com.sj4399.mcpetool.app.presenter.impl.PersonDecorationPresenterImpl;
import com.sj4399.mcpetool.app.ui.adapter.TabContentAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.ItemListView;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import java.util.ArrayList;
import java.util.List;

public class PersonDecorationActivity extends BaseActivity implements ItemListView {

    @Bind(R.id.person_decoration_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.img_decoration_preview_portrait)
    ImageView portraitImage;


    @Bind(R.id.tv_decoration_preview_username)
    TextView userNameTextView;

    @Bind(R.id.img_decotation_preview_bg)
    ImageView headBgImageView;

    @Bind(R.id.btn_exchange_decoration)
    Button exchangeButton;
    @Bind(R.id.img_decoration_preview_dec)
    ImageView decImage;

    private SkinCallback decorationPresenter;
    private TabContentAdapter decorationAdapter;
    /**
     * Type of the decoration marked with count 2 in the last loaded list, or -1 when none is;
     * compared with selectedId to decide whether exchanging does anything.
     */
    private int equippedId = -1;
    /**
     * Type the user has currently picked; it equals equippedId after each load, and -1 means no
     * decoration.
     */
    private int selectedId = -1;
    private List<ResourceInfo> decorations = new ArrayList<>();

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void onInitToolbar() {
        setTitle("编辑头像装扮");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_person_decoration;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        decorationPresenter = new PersonDecorationPresenterImpl(this);
        decorationAdapter = new TabContentAdapter(mRecyclerView, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(decorationAdapter);
        UserInfoEntitiy userInfoEntitiy = LoginServiceProvider.getInstance().getUserInfo();
        String picUrl = TimeFormatUtils.buildImageUrl(userInfoEntitiy.getUserId());
        ImageLoaderFactory.create(PersonDecorationActivity.this).displayHeadPortrait(portraitImage, picUrl);
        // The header background uses the same portrait URL as the portrait, loaded through
        // loadBlurred.
        ImageLoaderFactory.create(PersonDecorationActivity.this).loadBlurred(headBgImageView, picUrl, 25);
        userNameTextView.setText(userInfoEntitiy.getUserName());
        decorationAdapter.setOnItemClickListener(new OnItemClickListener<ResourceInfo>() {
            @Override
            public void onItemClick(View view, ResourceInfo data, int position) {
                // An entry's height selects its role: 1 opens the asset shop, 2 clears the choice,
                // and 0 is a selectable decoration whose type becomes selectedId; any other height
                // is ignored. Example: with types 5 and 7 loaded and 7 equipped, tapping 5 sets
                // selectedId to 5 and turns the exchange button blue.
                if (data.getHeight() == 1) {
                    ActivityLauncher.openAssetShop(PersonDecorationActivity.this, 1);
                } else if (data.getHeight() == 2) {
                    selectedId = -1;
                    refreshSelection();
                } else if (data.getHeight() == 0) {
                    selectedId = data.getType();
                    refreshSelection();
                }
            }
        });
        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with nothing changed sends no request; selectedId may be -1 here when the
                // user cleared the choice.
                if (selectedId != equippedId) {
                    decorationPresenter.selectSkin(selectedId);
                }
            }
        });

    }

    @Override
    public void showItems(List<ResourceInfo> data) {
        // Keeps the loaded list, because refreshSelection later edits its counts in place.
        decorations = data;
        equippedId = -1;
        selectedId = -1;
        for (ResourceInfo info : decorations) {
            if (info.getHeight() == 0) {
                if (info.getCount() == 2) {
                    equippedId = info.getType();
                    selectedId = info.getType();
                    // equippedId and selectedId are reset before the loop, so when no entry has
                    // count 2 both stay -1.
                    if (selectedId != -1) {
                        ImageLoaderFactory.create(PersonDecorationActivity.this).displayPlaceholder(decImage, info.getUrl());
                    }
                }
            }
        }
        // The adapter gets the raw list first; refreshSelection then recomputes the counts and
        // sets it again.
        decorationAdapter.setData(data);
        refreshSelection();
    }

    @Override
    public void onPortraitSelected() {
        // Closes the screen when the view is told a portrait was selected.
        finish();
    }

    /**
     * Rewrites the count of every height-0 entry from selectedId: 2 for the selected type and 1
     * for the rest. It shows decImage for the match, pushes the edited list back to the adapter,
     * and makes the button blue when the pick differs from the equipped one and gray when they are
     * equal. Entries of other heights keep their counts. When selectedId is -1, every decoration
     * gets count 1 and decImage becomes invisible.
     */
    public void refreshSelection() {
        if (decorations != null) {
            for (ResourceInfo info : decorations) {
                if (info.getHeight() == 0) {
                    if (info.getType() == selectedId) {
                        info.setCount(2);
                        decImage.setVisibility(View.VISIBLE);
                        ImageLoaderFactory.create(PersonDecorationActivity.this).displayPlaceholder(decImage, info.getUrl());
                    } else {
                        if (selectedId == -1) {
                            decImage.setVisibility(View.INVISIBLE);
                        }
                        info.setCount(1);
                    }
                }
            }
            decorationAdapter.setData(decorations);
            if (selectedId != equippedId) {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_blue);
            } else {
                exchangeButton.setBackgroundResource(R.drawable.bg_btn_download_gray);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so it refreshes after returning from the asset shop;
        // showItems then resets the selection to the equipped decoration.
        decorationPresenter.loadSkins();
    }
}
