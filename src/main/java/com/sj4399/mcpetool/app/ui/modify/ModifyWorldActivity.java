/*
 * Screen that edits one saved world, found at the path passed in the extras, through a
 * WorldModifier presenter and the Level it receives in showLevel. initViews wires the buttons,
 * creates the presenter and starts a load, and onResume asks the presenter to load again each time
 * the screen returns. level stays null until showLevel runs: onCheckedChanged and the seek bar
 * handlers check for null, while the click and event handlers use it directly. Edits made here
 * (game type, player level, name) and edits arriving as EventBus events from other screens each go
 * to the presenter together with level and modifyPath.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.presenter.impl.ModifyMapPresentImpl;
import com.sj4399.mcpetool.app.contract.WorldModifier;
import com.sj4399.mcpetool.app.view.LevelView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McModifyItemView;
import com.sj4399.mcpetool.event.TransmitPointHolder;
import com.sj4399.mcpetool.event.MaterialHolder;
import com.sj4399.mcpetool.event.InventoryState;
import com.sj4399.mcpetool.event.FlagHolder;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;

import rx.functions.Action1;

public class ModifyWorldActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, LevelView {
    @Bind(R.id.mcmiv_modify_world_add_inventory)
    McModifyItemView mAddInventoryItem;
    @Bind(R.id.mcmiv_modify_world_backpack)
    McModifyItemView mBackpackItem;
    @Bind(R.id.mcmiv_modify_world_tppotin)
    McModifyItemView mTPPointItem;
    @Bind(R.id.tv_modify_level_name)
    TextView mLevelName;
    @Bind(R.id.btn_modify_game_type)
    ToggleButton btnGameType;
    @Bind(R.id.tv_modify_level)
    TextView mModifyLevel;
    @Bind(R.id.sb_modify_level)
    SeekBar sbModifyLevel;
    @Bind(R.id.img_modify_edit)
    ImageView imgModifyEdit;
    @Bind(R.id.fab_modify_goto_game)
    FloatingActionButton fabButton;
    @Bind(R.id.rl_modify_level)
    RelativeLayout mModifyLevelView;

    /**
     * Path of the world being edited, read in handleExtras and passed to every presenter call, so
     * each load and save targets the same world.
     */
    private String modifyPath;

    private WorldModifier presenter;
    /**
     * Current world model, assigned only in showLevel. It is null before the first load finishes
     * and for a moment while showLevel sets the toggle.
     */
    private Level level;
    /**
     * Kept in a field so the sure, cancel and root-view listeners can dismiss it. Each call to
     * showRenameDialog replaces it.
     */
    private PopupWindow renamePopup;
    private InputMethodManager inputMethodManager;

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        // Handles a material picked on another screen. Nothing is added once the player inventory
        // holds 53 or more entries. Below that, the material is added only when getGameType() is
        // 0; any other game type shows an error message instead.
        subscriptions.add(EventBus.getInstance().subscribe(MaterialHolder.class, new Action1<MaterialHolder>() {
            @Override
            public void call(MaterialHolder materialHolder) {
                onMaterialAdded(materialHolder);
            }

            public void onMaterialAdded(MaterialHolder materialHolder) {
                if (level.getPlayer().getInventory().size() >= 53) {
                    ToastUtils.show(ModifyWorldActivity.this, getString(R.string.add_inventory_too_much));
                } else {
                    if (level.getGameType() == 0) {
                        AnalyticsEvents.trackAddInventoryName(ModifyWorldActivity.this, materialHolder.getMaterial().getName());
                        presenter.applyMaterials(level, materialHolder.getMaterial(), modifyPath);
                        ToastUtils.show(ModifyWorldActivity.this, getString(R.string.add_inventory));
                        // Size and slots are read after applyMaterials, so InventoryState
                        // listeners see the inventory as the presenter left it.
                        EventBus.getInstance().post(new InventoryState().setIndexAndSlots(level.getPlayer().getInventory().size(), level.getPlayer().getInventory()));
                    } else {
                        ToastUtils.show(ModifyWorldActivity.this, getString(R.string.add_inventory_error));
                    }
                }
            }
        }));

        // A FlagHolder carries a slot change. It is applied through the presenter, and the
        // inventory is then broadcast the same way as for an added material.
        subscriptions.add(EventBus.getInstance().subscribe(FlagHolder.class, new Action1<FlagHolder>() {
            @Override
            public void call(FlagHolder flagHolder) {
                onFlagChanged(flagHolder);
            }

            public void onFlagChanged(FlagHolder flagHolder) {
                presenter.applyInventorySlot(level, flagHolder.getFlag(), modifyPath);
                EventBus.getInstance().post(new InventoryState().setIndexAndSlots(level.getPlayer().getInventory().size(), level.getPlayer().getInventory()));
            }
        }));

        // The chosen transmit point goes straight to the presenter's applySpawnPoint. Unlike the
        // other two events, no InventoryState follows.
        subscriptions.add(EventBus.getInstance().subscribe(TransmitPointHolder.class, new Action1<TransmitPointHolder>() {
            @Override
            public void call(TransmitPointHolder transmitPointHolder) {
                onTransmitPointSelected(transmitPointHolder);
            }

            public void onTransmitPointSelected(TransmitPointHolder transmitPointHolder) {
                presenter.applySpawnPoint(level, transmitPointHolder.getTransmitPoint(), modifyPath);
            }
        }));
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getString returns null when this key is absent, and initViews calls isEmpty on
        // the value, so callers must supply the extra.
        modifyPath = extras.getString("extra_modify_path");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_modify_world;
    }

    @Override
    protected void initViews() {

        // The floating button launches the game through MinecraftPackages and records the click.
        ViewClickUtils.setClickListener(fabButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MinecraftPackages.launchGame(ModifyWorldActivity.this);
                AnalyticsEvents.trackMapEditBuildClick(ModifyWorldActivity.this);
            }
        });

        // Each of the three item views gets a title, an icon and a click action. The number passed
        // to trackMapEditClick (0, 1 or 2) differs per item.
        mAddInventoryItem.setTitle("添加物品");
        mAddInventoryItem.setIconImg(R.drawable.icon_modify_item_add_inventory);
        ViewClickUtils.setClickListener(mAddInventoryItem, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both the inventory and backpack screens receive the current inventory size and
                // slots, which requires level to be loaded.
                ActivityLauncher.openInventory(ModifyWorldActivity.this, level.getPlayer().getInventory().size(), level.getPlayer().getInventory());
                AnalyticsEvents.trackMapEditClick(ModifyWorldActivity.this, 0);
            }
        });
        mBackpackItem.setTitle("游戏背包");
        mBackpackItem.setIconImg(R.drawable.icon_modify_item_backpack);
        ViewClickUtils.setClickListener(mBackpackItem, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ActivityLauncher.openBackPack(ModifyWorldActivity.this, level.getPlayer().getInventory().size(), level.getPlayer().getInventory());
                AnalyticsEvents.trackMapEditClick(ModifyWorldActivity.this, 1);
            }
        });
        mTPPointItem.setTitle("传送点");
        mTPPointItem.setIconImg(R.drawable.icon_modify_item_tppotin);
        ViewClickUtils.setClickListener(mTPPointItem, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The entity records the path, the player's current x, y and z, and the world
                // name, and is passed to the transmit screen.
                TransmitPointEntity entity = new TransmitPointEntity();
                entity.setPath(modifyPath);
                entity.setPosx(level.getPlayer().getLocation().getX());
                entity.setPosy(level.getPlayer().getLocation().getY());
                entity.setPosz(level.getPlayer().getLocation().getZ());
                entity.setLevelName(level.getLevelName());
                ActivityLauncher.openTransmit(ModifyWorldActivity.this, entity);
                AnalyticsEvents.trackMapEditClick(ModifyWorldActivity.this, 2);
            }
        });
        // The player-level row is hidden when no Minecraft package is found or hasVersionPrefix is
        // true. The seek bar below still gets its listener either way.
        if (MinecraftPackages.getMinecraftPackage() == null || MinecraftPackages.hasVersionPrefix()) {
            mModifyLevelView.setVisibility(View.GONE);

        }
        sbModifyLevel.setOnSeekBarChangeListener(this);
        /**
         * 添加监听事件
         */
        ViewClickUtils.setClickListener(imgModifyEdit, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showRenameDialog(level.getLevelName());
            }
        });
        // this is passed in as the LevelView that showLevel belongs to. Loading is skipped when
        // the path is empty.
        presenter = new ModifyMapPresentImpl(this);
        if (!modifyPath.isEmpty()) presenter.loadLevel(modifyPath);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onInitToolbar() {
    }

    /**
     * 改变游戏模式的事件监听
     */
    @OnCheckedChanged(R.id.btn_modify_game_type)
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (level != null) {
            // Checked maps to game type 1 and unchecked to 0, the same mapping showLevel uses to
            // set the toggle, and the change is saved at once. The null check also skips the call
            // that showLevel triggers itself.
            level.setGameType(isChecked ? 1 : 0);
            presenter.saveLevel(level, modifyPath);
        }
    }

    /**
     * 显示数据
     *
     * @param level level
     */
    @Override
    public void showLevel(Level level) {
        mLevelName.setText(level.getLevelName());
        // Clear the field and set it afterwards, so a load or reload does not pass through
        // onCheckedChanged and save the world again.
        this.level = null;
        btnGameType.setChecked(level.getGameType() == 1);
        this.level = level;
        // level is already set again here, so the setProgress call below fires onProgressChanged,
        // which writes the same value back to the player without saving.
        setLevelText(level.getPlayer().getPlayerLevel());
        sbModifyLevel.setProgress(level.getPlayer().getPlayerLevel());
    }

    /**
     * 设置等级数字
     *
     * @param level 等级
     */
    public void setLevelText(int level) {
        // Example: 12 gives the text "12级".
        String text = level + "级";
        mModifyLevel.setText(text);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Every progress change, whether from a drag or from code, updates the label and the
        // player's level in memory. Saving waits for onStopTrackingTouch, so a drag from 5 to 20
        // changes memory several times but writes the world once.
        setLevelText(i);
        if (level!=null&&level.getPlayer()!=null){
            level.getPlayer().setPlayerLevel(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Minecraft processes are stopped before the reload, and the reloaded level then replaces
        // the current one through showLevel.
        MinecraftPackages.killMinecraftProcesses(this);
        presenter.loadLevel(modifyPath);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (level!=null&&level.getPlayer()!=null){
            // Saves once when the drag ends, with the value set by the last onProgressChanged.
            presenter.saveLevel(level, modifyPath);
        }
    }

    /**
     * 显示重命名地图的弹窗
     *
     * @param message 当前地图名
     */
    private void showRenameDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.mc4399_view_dialog_rename_map, null);
        // A focusable full-screen popup with a transparent background, so only the dialog layout
        // inside it shows over the activity.
        renamePopup = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        renamePopup.setFocusable(true);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        renamePopup.setBackgroundDrawable(dw);
        // 获取控件
        final EditText content = (EditText) v.findViewById(R.id.dlg_content);
        Button sure = (Button) v.findViewById(R.id.dlg_sure);
        Button cancel = (Button) v.findViewById(R.id.dlg_cancel);
        RelativeLayout dialogLayout = (RelativeLayout) v.findViewById(R.id.dialog_game_support_rl);
        content.setText(message);
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        // 弹出软键盘
        inputMethodManager = (InputMethodManager) mLevelName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String contentText = content.getText().toString();
                // Names are checked by length: an empty name is refused, 1 to 15 characters are
                // saved, and 16 or more are refused with a message. For example, a 15-character
                // name passes because 15 < 16, while a 16-character one fails.
                if (contentText.isEmpty()) {
                    ToastUtils.showMessage(ModifyWorldActivity.this, "名字不能为空");
                } else if (contentText.length() < 16) {
                    mLevelName.setText(content.getText().toString());
                    // The label, the level and the saved world are updated together before the
                    // popup closes. A refused name leaves the popup open for another try.
                    level.setLevelName(content.getText().toString());
                    presenter.saveLevel(level, modifyPath);
                    renamePopup.dismiss();
                } else {
                    ToastUtils.showMessage(ModifyWorldActivity.this, "地图名称15个字以内");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                renamePopup.dismiss();
            }
        });
        // A click that reaches the root view dismisses the popup as cancel does, and nothing is
        // saved.
        v.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                renamePopup.dismiss();
            }
        });
        // mLevelName supplies the window the popup shows in, and Gravity.CENTER with zero offsets
        // centers it.
        renamePopup.showAtLocation(mLevelName, Gravity.CENTER, 0, 0);
    }
}
