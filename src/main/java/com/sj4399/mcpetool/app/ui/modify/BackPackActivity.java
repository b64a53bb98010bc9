/*
 * Screen for editing a save's backpack. It gets the slot list and capacity level from extras. An
 * InventoryMaterialFiller turns the slots into MaterialModel rows using the material map and
 * reports back through showMaterials, which keeps the list for later removals. Two bus
 * subscriptions keep the screen current: InventoryState replaces the level and slots, and
 * FlagHolder removes an item and redraws. A capacity badge in a custom toolbar follows the level.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.recycler.decorations.DividerDecoration;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.InventoryFillCallback;
import com.sj4399.mcpetool.app.presenter.impl.InventoryMaterialFiller;
import com.sj4399.mcpetool.app.view.MaterialView;
import com.sj4399.mcpetool.app.ui.adapter.MaterialAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter.OnMenuActionListener;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McImageClipView;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialRepository;
import com.sj4399.mcpetool.event.FlagHolder;
import com.sj4399.mcpetool.event.InventoryState;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BackPackActivity extends BaseActivity implements MaterialView {//编辑背包
    @Bind(R.id.rv_inventory_list)
    RecyclerView mRvInventoryList;
    @Bind(R.id.tv_inventory_empty)
    TextView mInventoryEmpty;

    private MaterialAdapter inventoryAdapter;
    /**
     * Capacity level. The badge shows level minus 9, so level 36 shows 27.
     */
    private int inventoryLevel;
    /**
     * Set from the extras or an InventoryState event. An event after initViews replaces this field
     * but does not refill the list.
     */
    private List<InventorySlot> inventorySlots;
    /**
     * The list last given to showMaterials. FlagHolder events change it in place, and it is null
     * until the presenter reports.
     */
    private ArrayList<MaterialModel> materials;
    private InventoryFillCallback presenter;
    /**
     * Created in onInitToolbar. setInventoryLevel uses it, so it must exist before any level is set.
     */
    private McImageClipView clipView;

    @Override
    protected void onInitToolbar() {
        // The badge sits in a 20dp box inside a 48dp-high centred holder, aligned right with a
        // 13dp margin. The title TextView is added without rules, so it sits at the left.
        clipView = new McImageClipView(this);
        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.width = DensityUtils.dp2px(BackPackActivity.this, 20);
        lp.height = DensityUtils.dp2px(BackPackActivity.this, 20);
        lp.setMargins(0, 0, DensityUtils.dp2px(this, 13), 0);
        clipView.setLayoutParams(lp);

        LinearLayout clip = new LinearLayout(this);
        RelativeLayout.LayoutParams clipLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 48));
        clipLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        clipLp.setMargins(0, 0, DensityUtils.dp2px(this, 13), 0);
        clip.setLayoutParams(clipLp);
        clip.setGravity(Gravity.CENTER);
        clip.addView(clipView);

        TextView tv = new TextView(this);
        tv.setText(ResourceUtils.getString(R.string.activity_label_modify_inventory));
        tv.setTextColor(Color.WHITE);
        // The size is given in px because getDimensionPixelSize has already converted the
        // dimension.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_19));
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(this, 48));
        tv.setLayoutParams(mLp);
        tv.setGravity(Gravity.CENTER);

        // 添加到 toolbar
        rl.addView(tv);
        rl.addView(clip);
        toolbar.addView(rl);
    }

    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each InventoryState event sets the level and badge through setInventoryLevel, then
        // replaces the slot list.
        subscriptions.add(EventBus.getInstance().subscribe(InventoryState.class, new Action1<InventoryState>() {
            @Override
            public void call(InventoryState inventoryState) {
                handleState(inventoryState);
            }

            public void handleState(InventoryState state) {
                BackPackActivity.this.setInventoryLevel(state.getIndex());
                BackPackActivity.this.inventorySlots = state.getSlots();
            }
        }));
    }

    private void setInventoryLevel(int level) {
        this.inventoryLevel = level;
        // Level and badge are updated together, so level 9 gives a badge value of 0. clipView is
        // dereferenced here.
        clipView.setItemrate(level - 9);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from another screen.
        MinecraftPackages.killMinecraftProcesses(this);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // A missing level falls back to 0. A missing slot list is null and is passed unchanged to
        // the filler.
        inventoryLevel = extras.getInt("extra_modify_inventory", 0);
        inventorySlots = (List<InventorySlot>) extras.getSerializable("extra_inventory");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_modify_backpack;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(){
        presenter = new InventoryMaterialFiller(this);

        //删除物品后，刷新物品列表；
        subscriptions.add(EventBus.getInstance().subscribe(FlagHolder.class, new Action1<FlagHolder>() {
            @Override
            public void call(FlagHolder flagHolder) {
                handleFlag(flagHolder);
            }

            public void handleFlag(FlagHolder flagHolder) {
                // Removes the flagged item from materials and redraws through refreshList, so the
                // empty label is updated too.
                materials.remove(flagHolder.getFlag());
                refreshList(materials);
            }
        }));
        //背包内容
        mRvInventoryList.setLayoutManager(new LinearLayoutManager(this));
        mRvInventoryList.addItemDecoration(new DividerDecoration.Builder(this)
                .drawable(R.drawable.divider_gray)
                .size(1).build());
        inventoryAdapter = new MaterialAdapter(mRvInventoryList, this);
        mRvInventoryList.setAdapter(inventoryAdapter);
        // Menu actions inside a row only cause a full redraw.
        inventoryAdapter.setOnMenuActionListener(new OnMenuActionListener() {
            @Override
            public void onAction() {
                inventoryAdapter.notifyDataSetChanged();
            }
        });
        //填充背包素材
        presenter.fillMaterials(inventorySlots, MaterialRepository.getInstance().getMaterialMap(this));

        //设置存档容量
        setInventoryLevel(inventoryLevel);
    }


    @Override
    public void showMaterials(ArrayList<MaterialModel> materialList) {
        // Keeps the list so that later FlagHolder events can remove from it.
        materials = materialList;
        refreshList(materialList);
    }

    /**
     * The adapter always gets the list, so a removed last item leaves no row behind. The empty
     * label shows only for an empty list.
     */
    private void refreshList(ArrayList<MaterialModel> materialList) {
        if (materialList.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
        }
        inventoryAdapter.setData(materialList);
    }


}
