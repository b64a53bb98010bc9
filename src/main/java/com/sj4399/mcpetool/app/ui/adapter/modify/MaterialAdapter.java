/*
 * Binds each inventory material row to its name, icon, amount and a flag for whether the material
 * is in the saved common list, and opens a small popup menu when the row is tapped. The common
 * flag is read from MaterialRepository once per bind and captured, so the menu built in showMenu
 * works on the state as it was when the row was last bound. The menu has two buttons. The first is
 * wired by the overridable setupDeleteAction hook and posts an EventBus event. The second saves or
 * deletes the material as a common item and then calls the registered OnMenuActionListener,
 * letting the owner refresh.
 */
package com.sj4399.mcpetool.app.ui.adapter.modify;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.RecyclerViewHolder;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemDelegate;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialRepository;
import com.sj4399.mcpetool.event.FlagHolder;

import rx.functions.Action1;

/**
 * Sole delegate for its list, since isForViewType accepts every model.
 */
public class MaterialAdapter extends BaseItemDelegate<MaterialModel> {

    /**
     * Set through setListener; the common-toggle button calls it on every click.
     */
    private OnMenuActionListener listener;

    public MaterialAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Callback fired after a material has been saved to or removed from the common list.
     */
    public interface OnMenuActionListener {
        void onAction();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mc4399_item_modify_inventory;
    }

    @Override
    public boolean isForViewType(MaterialModel model, int position) {
        return true;
    }

    @Override
    public void convert(MaterialModel material, final int position, RecyclerViewHolder holder) {
        super.convert(material, position, holder);
        holder.setText2(R.id.tv_inventory_item_title, material.getName());
        holder.setImageBitmap2(R.id.img_inventory_item_icon, material.getIcon());
        holder.setText2(R.id.tv_inventory_item_count, String.valueOf(material.getAmount()));
        final ImageView commonFlagView = (ImageView) holder.getView(R.id.img_inventory_item_comm_flag);
        // Computed at bind time and reused by the click handler below, so the menu label and
        // action match the flag icon shown.
        final boolean isCommon = MaterialRepository.getInstance()
                .containsMaterial(material, context);
        // INVISIBLE rather than GONE keeps the flag's space, so rows keep the same layout whether
        // or not the flag shows.
        commonFlagView.setVisibility(isCommon ? View.VISIBLE : View.INVISIBLE);

        final RelativeLayout menu = (RelativeLayout) holder.getView(R.id.ll_inventory_item);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v, material, isCommon, position);
            }
        });
    }

    /**
     * Builds a new popup on each call, sized 130 by 90 dp, and positions it against the tapped row
     * before wiring its buttons.
     */
    public void showMenu(View parentView, final MaterialModel material,
                         final boolean isCommon, final int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.mc4399_view_inventory_menu, null);
        // The final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, DensityUtils.dip2px(context, 130f),
                DensityUtils.dip2px(context, 90f), true);
        popupWindow.setTouchable(true);
        // A background drawable is set together with touchable mode.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_inventory_item_menu));
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Screen height picks the branch below by comparing it with the row's top edge.
        int height = wm.getDefaultDisplay().getHeight();
        int popupWindowX;
        int popupWindowY;
        // Align the menu with the item's top in the upper half of the screen, with its bottom otherwise
        if (location[1] < height / 2) {
            // Places the popup's right edge 2 dp past the row's right edge: at density 2, a row at
            // x=40 and 600 px wide with a 260 px popup gives 40-260+600+4=384, and the right edge
            // lands at 644.
            popupWindowX = location[0] - popupWindow.getWidth() + parentView.getWidth()
                    + DensityUtils.dip2px(context, 2f);
            popupWindowY = location[1];
        } else {
            popupWindowX = location[0] - popupWindow.getWidth() + parentView.getWidth()
                    + DensityUtils.dip2px(context, 2f);
            // Aligns bottoms: a row at y=1500 and 200 px tall with a 180 px popup gives y=1520,
            // and both end at 1700.
            popupWindowY = location[1] - popupWindow.getHeight() + parentView.getHeight();
        }
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, popupWindowX, popupWindowY);
        TextView addButton = (TextView) contentView.findViewById(R.id.btn_inventory_menu_add);
        TextView setCommonButton = (TextView) contentView.findViewById(R.id.btn_inventory_menu_set_common);

        // The label reflects the captured flag, offering removal when the material is already
        // common and adding it otherwise.
        if (isCommon) {
            setCommonButton.setText("取消常用");
        } else {
            setCommonButton.setText("设为常用");
        }

        // Subclasses replace this call's behaviour to change what the first button does.
        setupDeleteAction(material, popupWindow, addButton, position);

        ViewClickUtils.setClickListener(setCommonButton, new Action1() {
            @Override
            public void call(Object o) {
                // delete removes the material from the common list and save adds it; either way
                // the popup is closed before the listener is told.
                if (isCommon) {
                    material.delete();
                    popupWindow.dismiss();
                } else {
                    material.save();
                    popupWindow.dismiss();
                }
                listener.onAction();
            }
        });
    }

    /**
     * Labels the first button for removal and, on click, posts a FlagHolder carrying the row
     * position narrowed to a byte, then dismisses the popup.
     */
    protected void setupDeleteAction(MaterialModel material, final PopupWindow popupWindow, TextView addButton, final int position) {
        addButton.setText("删除");
        ViewClickUtils.setClickListener(addButton, new Action1() {
            @Override
            public void call(Object o) {
                EventBus.getInstance().post(new FlagHolder().setFlag((byte) position));
                popupWindow.dismiss();
            }
        });
    }

    public void setListener(OnMenuActionListener listener) {
        this.listener = listener;
    }
}
