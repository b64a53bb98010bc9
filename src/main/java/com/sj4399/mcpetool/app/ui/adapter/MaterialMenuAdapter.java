/*
 * Drives an expandable inventory list of MaterialModel entries: group rows and child rows are each
 * inflated from their own layout, then bound. A group row marked as type-named shows the type name
 * and an expand or collapse arrow, and a click on it goes to the MenuActionListener. Any other
 * group row, and every child row, opens a popup menu when clicked. The menu can post the material
 * on the EventBus, or save or delete it as a common material and then refresh the list. Whether a
 * row is common is read from MaterialRepository on every bind.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.adapter.base.GroupedExpandableAdapter;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialRepository;
import com.sj4399.mcpetool.event.MaterialHolder;

import rx.functions.Action1;

/**
 * Modify the inventory adapter.
 */
public class MaterialMenuAdapter extends GroupedExpandableAdapter<MaterialModel> {
    /**
     * Receives clicks on type-named group rows; set through setListener.
     */
    private MenuActionListener listener;

    public interface MenuActionListener {
        /**
         * isExpanded is the state at bind time, and position is the group position that was bound.
         */
        void onAction(boolean isExpanded, int position);
    }

    public MaterialMenuAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getGroupLayoutId() {
        return R.layout.mc4399_item_modify_inventory;
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.mc4399_item_modify_inventory_child;
    }


    @Override
    protected void initGroupView(int position, boolean isExpanded, View groupView, ViewGroup parent, ViewHolder holder) {
        holder.icon = (ImageView) groupView.findViewById(R.id.img_inventory_item_icon);
        holder.title = (TextView) groupView.findViewById(R.id.tv_inventory_item_title);
        holder.count = (TextView) groupView.findViewById(R.id.tv_inventory_item_count);
        holder.menu = (ImageView) groupView.findViewById(R.id.img_inventory_item_meun);
        holder.container = (RelativeLayout) groupView.findViewById(R.id.ll_inventory_item);
        holder.flag = (ImageView) groupView.findViewById(R.id.img_inventory_item_comm_flag);
    }

    @Override
    protected void bindGroupView(final int position, final MaterialModel item, final boolean isExpanded, final ViewHolder holder,
                                 final boolean isTypeNamed) {
        holder.icon.setImageBitmap(item.getIcon());
        // The count view is hidden for every group row.
        holder.count.setVisibility(View.GONE);
        // Looked up once per bind and captured by the click listener, so the menu reflects the
        // state at bind time until the list is refreshed.
        final boolean isCommon = MaterialRepository.getInstance().containsMaterial(item, context);
        if (isTypeNamed) {
            holder.title.setText(item.getTypeName());
            holder.flag.setVisibility(View.INVISIBLE);
            holder.menu.setImageResource(isExpanded ? R.drawable.ic_item_expand : R.drawable.ic_item_unexpand);
        } else {
            holder.title.setText(item.getName());

            //加载通用标志
            holder.flag.setVisibility(isCommon ? View.VISIBLE : View.INVISIBLE);

            holder.menu.setImageResource(R.drawable.ic_inventory_menu);
        }

        // The listener captures position, isExpanded and item as final values from this bind.
        ViewClickUtils.setClickListener(holder.container, new Action1() {
            @Override
            public void call(Object o) {
                if (isTypeNamed) {
                    listener.onAction(isExpanded, position);
                } else {
                    showMenu(holder.container, item, isCommon);
                }
            }
        });
    }


    @Override
    protected void initChildView(ViewHolder holder, View childView) {
        holder.icon = (ImageView) childView.findViewById(R.id.img_inventory_item_icon);
        holder.title = (TextView) childView.findViewById(R.id.tv_inventory_item_title);
        holder.count = (TextView) childView.findViewById(R.id.tv_inventory_item_count);
        holder.menu = (ImageView) childView.findViewById(R.id.img_inventory_item_meun);
        holder.subtitle = (TextView) childView.findViewById(R.id.tv_inventory_item_subtitle);
        holder.container = (RelativeLayout) childView.findViewById(R.id.ll_inventory_item);
        holder.flag = (ImageView) childView.findViewById(R.id.img_inventory_item_comm_flag);
    }

    @Override
    protected void bindChildView(final MaterialModel item, final ViewHolder holder) {
        holder.title.setText(item.getName());
        holder.icon.setImageBitmap(item.getIcon());
        holder.subtitle.setText(item.getSubname());
        holder.count.setVisibility(View.GONE);
        final boolean isCommon = MaterialRepository.getInstance().containsMaterial(item, context);
        holder.flag.setVisibility(isCommon ? View.VISIBLE : View.INVISIBLE);

        ViewClickUtils.setClickListener(holder.container, new Action1() {
            @Override
            public void call(Object o) {
                showMenu(holder.container, item, isCommon);
            }
        });
    }

    /**
     * Builds a 130 x 90 dp focusable popup and places its right edge 2 dp right of the container's
     * right edge. In the upper half of the screen its top lines up with the row's top; otherwise
     * its bottom lines up with the row's bottom. Example at density 2 on a 1920 px screen: a row
     * at y = 1200 with a height of 120 px is in the lower half (1200 >= 960), so showY = 1200 -
     * 180 + 120 = 1140.
     */
    public void showMenu(final View container, final MaterialModel item, final boolean isCommon) {
        View popMenu = LayoutInflater.from(context).inflate(R.layout.mc4399_view_inventory_menu, null);
        final PopupWindow popup = new PopupWindow(popMenu, DensityUtils.dpToPx(context, 130),
                DensityUtils.dpToPx(context, 90), true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_inventory_item_menu));
        int xy[] = new int[2];
        // Screen coordinates are used because showAtLocation with NO_GRAVITY places the popup in
        // screen space.
        container.getLocationOnScreen(xy);
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        int showX = 0;
        int showY = 0;
        // in the upper half of the screen the menu opens downward, otherwise upward
        if (xy[1] < (height / 2)) {
            // Example: a row at x = 100 that is 600 px wide, a 260 px popup and 2 dp = 4 px give
            // showX = 100 - 260 + 600 + 4 = 444.
            showX = xy[0] - popup.getWidth() + container.getWidth() + DensityUtils.dpToPx(context, 2);
            showY = xy[1];
        } else {
            showX = xy[0] - popup.getWidth() + container.getWidth() + DensityUtils.dpToPx(context, 2);
            showY = xy[1] - popup.getHeight() + container.getHeight();
        }

        popup.showAtLocation(container, Gravity.NO_GRAVITY, showX, showY);

        TextView btnAdd = (TextView) popMenu.findViewById(R.id.btn_inventory_menu_add);
        TextView btnSet = (TextView) popMenu.findViewById(R.id.btn_inventory_menu_set_common);
        // The label toggles with the current state: "取消常用" (remove from common) when the item is
        // common, and "设为常用" (set as common) when it is not.
        if (isCommon) {
            btnSet.setText("取消常用");
        } else {
            btnSet.setText("设为常用");
        }

        bindAddAction(item, popup, btnAdd);

        ViewClickUtils.setClickListener(btnSet, new Action1() {
            @Override
            public void call(Object o) {
                // delete() and save() act on the model itself. notifyDataSetChanged then rebinds
                // every row, so the common flag is read again from MaterialRepository.
                if (isCommon) {
                    item.delete();
                    popup.dismiss();
                } else {
                    item.save();
                    popup.dismiss();
                }
                notifyDataSetChanged();
            }
        });


    }

    /**
     * The add button always reads "添加" (add). A click posts a MaterialHolder with the model on the
     * EventBus and then closes the popup; subclasses may override this to change the add action.
     */
    protected void bindAddAction(final MaterialModel model, final PopupWindow popupWindow, TextView textview) {
        textview.setText("添加");

        ViewClickUtils.setClickListener(textview, new Action1() {
            @Override
            public void call(Object o) {
                //发送event
                EventBus.getInstance().post(new MaterialHolder().setMaterial(model));
                popupWindow.dismiss();
            }
        });
    }

    public void setListener(MenuActionListener l) {
        listener = l;
    }
}
