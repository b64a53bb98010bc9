/*
 * Connects ModifyWorldActivity's view fields to the views of a layout and later undoes that link.
 * bind looks up each id in the given source with the finder, casts the found view to the field's
 * type and stores it on the target. It also forwards check changes of the game-type toggle to the
 * target's onCheckedChanged. unbind sets the same ten fields back to null, so it pairs with an
 * earlier bind on the same target.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.McModifyItemView;

public class ModifyWorldActivity$$ViewBinder<T extends com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife throws when the id is absent from
   * source, so all ten views must exist in the layout. The quoted text is the description used in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mcmiv_modify_world_add_inventory, "field 'mAddInventoryItem'");
    target.mAddInventoryItem = finder.castView(view, R.id.mcmiv_modify_world_add_inventory, "field 'mAddInventoryItem'");
    view = finder.findRequiredView(source, R.id.mcmiv_modify_world_backpack, "field 'mBackpackItem'");
    target.mBackpackItem = finder.castView(view, R.id.mcmiv_modify_world_backpack, "field 'mBackpackItem'");
    view = finder.findRequiredView(source, R.id.mcmiv_modify_world_tppotin, "field 'mTPPointItem'");
    target.mTPPointItem = finder.castView(view, R.id.mcmiv_modify_world_tppotin, "field 'mTPPointItem'");
    view = finder.findRequiredView(source, R.id.tv_modify_level_name, "field 'mLevelName'");
    target.mLevelName = finder.castView(view, R.id.tv_modify_level_name, "field 'mLevelName'");
    // The description names both the field and the handler because this one lookup serves two
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_modify_game_type, "field 'btnGameType' and method 'onCheckedChanged'");
    target.btnGameType = finder.castView(view, R.id.btn_modify_game_type, "field 'btnGameType'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(
          CompoundButton button,
          boolean isChecked
        ) {
          target.onCheckedChanged(button, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_modify_level, "field 'mModifyLevel'");
    target.mModifyLevel = finder.castView(view, R.id.tv_modify_level, "field 'mModifyLevel'");
    view = finder.findRequiredView(source, R.id.sb_modify_level, "field 'sbModifyLevel'");
    target.sbModifyLevel = finder.castView(view, R.id.sb_modify_level, "field 'sbModifyLevel'");
    view = finder.findRequiredView(source, R.id.img_modify_edit, "field 'imgModifyEdit'");
    target.imgModifyEdit = finder.castView(view, R.id.img_modify_edit, "field 'imgModifyEdit'");
    view = finder.findRequiredView(source, R.id.fab_modify_goto_game, "field 'fabButton'");
    target.fabButton = finder.castView(view, R.id.fab_modify_goto_game, "field 'fabButton'");
    view = finder.findRequiredView(source, R.id.rl_modify_level, "field 'mModifyLevelView'");
    target.mModifyLevelView = finder.castView(view, R.id.rl_modify_level, "field 'mModifyLevelView'");
  }

  /**
   * Clears exactly the ten fields that bind filled, so after unbinding the target no longer holds
   * these views.
   */
  @Override public void unbind(T target) {
    target.mAddInventoryItem = null;
    target.mBackpackItem = null;
    target.mTPPointItem = null;
    target.mLevelName = null;
    target.btnGameType = null;
    target.mModifyLevel = null;
    target.sbModifyLevel = null;
    target.imgModifyEdit = null;
    target.fabButton = null;
    target.mModifyLevelView = null;
  }
}
