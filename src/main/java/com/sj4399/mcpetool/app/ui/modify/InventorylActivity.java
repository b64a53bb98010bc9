/*
 * Screen for changing one inventory slot: a tab group switches between material lists, and a
 * toolbar header shows the selected slot and opens the backpack view. handleExtras takes the
 * starting slot index and slot list from the intent extras. onInitToolbar builds the header,
 * including the clip view, and initViews picks the first tab and wires the header click. Later
 * InventoryState events from the event bus replace the index and slots, so a header click opens
 * the backpack with the latest values. Each tab change builds a new fragment from a copy of a
 * repository list.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.widget.McImageClipView;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialRepository;
import com.sj4399.mcpetool.event.InventoryState;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 修改物品栏信息界面
 */
public class InventorylActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_inventory_tab)
    RadioGroup rgInventoryTab;
    private List<InventorySlot> slots = new ArrayList<>(); // 物品栏slots

    /**
     * Index of the selected slot; update it through setItemRate so the clip view stays in step.
     */
    private int itemRate; // 选中物品栏位置

    private McImageClipView clipView; // 物品图裁剪
    private LinearLayout headerLayout; // toolbar头部

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_modify_inventory;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void onInitToolbar() {
        clipView = new McImageClipView(this);
        // 设置toolbar标题
        RelativeLayout layout = new RelativeLayout(this);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so this wrapper spans
        // the toolbar width and wraps its height.
        layout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        headerLayout = new LinearLayout(this);
        final RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(this, 48.0F));
        // The header group sits at the right edge and is 48dp tall, the same height as the second
        // title, so both line up vertically.
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerLayout.setLayoutParams(relativeParams);
        headerLayout.setGravity(Gravity.CENTER);

        final LinearLayout.LayoutParams clipParams = new LinearLayout.LayoutParams(-1, -1);
        // These lines override the match-parent size given above, making a 20dp square image with
        // 13dp of space on its right.
        clipParams.width = DensityUtils.dp2px(this, 20.0F);
        clipParams.height = DensityUtils.dp2px(this, 20.0F);
        clipParams.setMargins(0, 0, DensityUtils.dp2px(this, 13.0F), 0);
        clipView.setLayoutParams(clipParams);

        TextView text = new TextView(this);
        text.setText(ResourceUtils.getString(R.string.activity_label_modify_inventory));
        text.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, 0, DensityUtils.dp2px(this, 5.0F), 0);
        text.setLayoutParams(params);

        headerLayout.addView(text);
        headerLayout.addView(clipView);

        TextView text2 = new TextView(this);
        text2.setText(ResourceUtils.getString(R.string.activity_label_modify_material));
        text2.setTextColor(Color.WHITE);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_19));
        text2.setLayoutParams(new LinearLayout.LayoutParams(-2, DensityUtils.dp2px(this, 48.0F)));
        text2.setGravity(Gravity.CENTER);
        layout.addView(headerLayout);
        layout.addView(text2);
        toolbar.addView(layout);
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscription is kept in subscriptions, which useSubscriptions enables; each event
        // moves the selection and replaces the slot list.
        subscriptions.add(EventBus.getInstance().subscribe(InventoryState.class, new Action1() {
            @Override
            public void call(Object item) {
                // 更改选中物品
                handleInventoryState((InventoryState) item);
            }

            // 修改物栏中的slots
            public void handleInventoryState(InventoryState item) {
                setItemRate(item.getIndex());
                slots = item.getSlots();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MinecraftPackages.killMinecraftProcesses(this);
    }

    @Override
    protected void initViews() {
        // The listener is set before check, so the check below already calls onCheckedChanged and
        // loads the first fragment.
        rgInventoryTab.setOnCheckedChangeListener(this);
        // Opens on the common tab when the inventory list has entries, and on the search tab when
        // it is empty.
        if (MaterialRepository.getInstance().getInventoryMaterials(this).size() != 0) {
            rgInventoryTab.check(R.id.rb_inventory_tab_common);
        } else {
            rgInventoryTab.check(R.id.rb_inventory_tab_search);
        }

        ViewClickUtils.setClickListener(headerLayout, new Action1() {
            @Override
            public void call(Object o) {
                ActivityLauncher.openBackPack(InventorylActivity.this, itemRate, slots);
            }
        });
        // Shows the index read from the extras in the clip view; handleExtras only stores it.
        setItemRate(itemRate);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The slot index falls back to 0 when the extra is absent; the slot list is stored as a
        // Serializable and cast back to a List.
        itemRate = extras.getInt("extra_modify_inventory", 0);
        slots = (List<InventorySlot>) extras.getSerializable("extra_modify_inventory_list");
    }

    private void setItemRate(int itemRate) {
        this.itemRate = itemRate;
        // The clip view gets the index shifted down by 9: index 12 becomes 3, and index 0 becomes
        // -9. clipView must already exist, so this needs onInitToolbar to have run.
        clipView.setItemrate(itemRate - 9);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        BaseFragment fragment = null;
        // A fresh list is built on each tab change and the repository items are copied into it, so
        // the fragment's arguments hold their own list.
        ArrayList<MaterialModel> list = new ArrayList<>();
        switch (checkedId) {
            case R.id.rb_inventory_tab_common:
                list.addAll(MaterialRepository.getInstance().getInventoryMaterials(this));
                fragment = InventoryContentFragment.newInstance(list);
                break;
            case R.id.rb_inventory_tab_blocks:
                list.addAll(MaterialRepository.getInstance().getBlockList(this));
                fragment = InventoryContentFragment.newInstance(list);
                break;
            case R.id.rb_inventory_tab_omament:
                list.addAll(MaterialRepository.getInstance().getOrnamentList(this));
                fragment = InventoryContentFragment.newInstance(list);
                break;
            case R.id.rb_inventory_tab_equip:
                list.addAll(MaterialRepository.getInstance().getEquipList(this));
                fragment = InventoryContentFragment.newInstance(list);
                break;
            // The seed tab uses getOtherList and the expandable content fragment, unlike the other
            // list tabs.
            case R.id.rb_inventory_tab_seed:
                list.addAll(MaterialRepository.getInstance().getOtherList(this));
                fragment = InventoryContentExpandFragment.newInstance(list);
                break;
            case R.id.rb_inventory_tab_search:
                list.addAll(MaterialRepository.getInstance().getAllList(this));
                fragment = InventorySearchFragment.newInstance(list);
                break;
            default:
                break;
        }
        // replace drops the previous tab's fragment from the container; commitAllowingStateLoss
        // lets the swap run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_modify_inventory, fragment).commitAllowingStateLoss();
    }
}
