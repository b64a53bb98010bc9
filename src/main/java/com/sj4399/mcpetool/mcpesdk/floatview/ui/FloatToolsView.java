/*
 * A floating panel for adding items to the player's inventory. A category tab group swaps the
 * contents of the block grid, and a second grid shows FloatItemManager's off list. Tapping a cell
 * in either grid opens the shared floatitemsOp panel with the item's icon and name and stores it
 * in addedItems. The seek bar sets an amount shown in a label, and OK parses that label and passes
 * the stored material and the amount to nativeAddItemInventory.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.adapter.FloatAddItemAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.FloatAddItemsOffAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialIcon;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatItemManager;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

public class FloatToolsView extends FloatBaseView implements
        View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    private RadioGroup rgToolTab;

    /**
     * Shows the selected category, and its adapter contents are replaced on each tab change.
     */
    private FixedGridView floatBlockGridView;

    private FloatAddItemAdapter adapter;

    /**
     * Uses its own anonymous click listener rather than this class's onItemClick.
     */
    private GridView floatItemOffice;

    private FloatAddItemsOffAdapter floatItemoffAdapter;

    private ImageView floatItemIcon;

    private TextView floatItemName;

    private TextView floatItemSeekbarNum;

    private SeekBar floatItemSeekbar;

    private RelativeLayout floatItemZoom;

    /**
     * The LayoutParams of floatItemZoom, changed in place and applied again to resize it for the
     * current row count.
     */
    private ViewGroup.LayoutParams params;

    /**
     * This field is static, so every instance shares it and each call to initView overwrites it.
     */
    public static RelativeLayout floatitemsOp;

    /**
     * The material from the last tap in either grid, null until a tap, and read by the OK button.
     */
    private Material addedItems;

    public FloatToolsView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        if (view != null) {
            rgToolTab = (RadioGroup) view.findViewById(R.id.float_items_tab);
            // The block tab is checked before the listener is attached, so onCheckedChanged does
            // not run now and the block list is loaded directly below instead.
            rgToolTab.check(R.id.float_inv_block_btn);
            rgToolTab.setOnCheckedChangeListener(this);
            floatItemIcon = (ImageView) view.findViewById(R.id.float_item_icon);
            floatItemName = (TextView) view.findViewById(R.id.float_item_name);
            floatItemSeekbarNum = (TextView) view.findViewById(R.id.float_item_seekbar_num);
            floatItemSeekbar = (SeekBar) view.findViewById(R.id.float_item_seekbar);
            floatItemZoom = (RelativeLayout)view.findViewById(R.id.float_item_zoom);
            params = floatItemZoom.getLayoutParams();
            floatItemSeekbar.setOnSeekBarChangeListener(this);
            floatItemOffice = (GridView) view.findViewById(R.id.float_item_office_grid);
            floatBlockGridView = (FixedGridView) view.findViewById(R.id.float_block_grid);
            floatitemsOp = (RelativeLayout) view.findViewById(R.id.float_items_op);
            Button btnItemOK = (Button) view.findViewById(R.id.float_item_btn_ok);
            Button btnItemCancel = (Button) view.findViewById(R.id.float_item_btn_cancel);
            btnItemOK.setOnClickListener(this);
            btnItemCancel.setOnClickListener(this);
            floatItemoffAdapter = new FloatAddItemsOffAdapter(context,
                    FloatItemManager.getInstance().getFloatItemOffList(mContext));
            adapter = new FloatAddItemAdapter(context);
            floatItemOffice.setAdapter(floatItemoffAdapter);
            floatBlockGridView.setAdapter(adapter);
            adapter.replaceAll(FloatItemManager.getInstance().getFloatBlockList(mContext));
            floatBlockGridView.setOnItemClickListener(this);
            floatItemOffice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView,
                                        int pos, long id) {

                    // Resetting to 0 also resets the amount label through onProgressChanged, so OK
                    // adds nothing until the bar moves.
                    floatItemSeekbar.setProgress(0);

                    floatitemsOp.setVisibility(View.VISIBLE);

                    // Looks the material up again by position in the list, so this list must keep
                    // the order the adapter shows.
                    Material material = FloatItemManager.getInstance().getFloatItemOffList(mContext).get(pos);

                    // The icon is found by id and damage, with damage 0 as the fallback for
                    // variants that have no icon of their own.
                    MaterialIcon icon = MaterialIcon.icons.get(new MaterialKey(
                            (short) material.getId(), material.getDamage()));

                    if (icon == null)
                        icon = MaterialIcon.icons.get(new MaterialKey(
                                (short) material.getId(), (short) 0));
                    // Dithering, anti-aliasing and filtering are turned off so the small bitmap
                    // keeps sharp pixels when it is scaled.
                    BitmapDrawable thisDrawable = new BitmapDrawable(icon.bitmap);
                    thisDrawable.setDither(false);              //不进行图片抖动处理
                    thisDrawable.setAntiAlias(false);           //设置画笔的锯齿效果。 true是去除，大家一看效果就明白了
                    thisDrawable.setFilterBitmap(false);        //设置过滤
                    floatItemIcon.setImageDrawable(thisDrawable);

                    floatItemName.setText(material.getName());

                    addedItems = material;
                }
            });

        }
    }


    /**
     * Each tab loads its list and sets the height to ceil(count / 9) rows of dip2px(57) plus
     * dip2px(34). For example, 20 items give 3 rows, or 3 × dip2px(57) + dip2px(34). An unknown id
     * changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.float_inv_block_btn) {

            adapter.replaceAll(FloatItemManager.getInstance().getFloatBlockList(mContext));

            // Dividing by 9.0 makes the division floating point, so ceil rounds a partial row up,
            // and an empty list gives 0 rows and only the 34dp part.
            int numRow = (int)Math.ceil(adapter.getCount()/9.0);

            params.height = FloatUtil.dip2px(mContext,57)*numRow + FloatUtil.dip2px(mContext,34);

            floatItemZoom.setLayoutParams(params);

        } else if (checkedId == R.id.float_inv_other_btn) {
            adapter.replaceAll(FloatItemManager.getInstance().getFloatOtherList(mContext));
            int numRow = (int)Math.ceil(adapter.getCount()/9.0);

            params.height = FloatUtil.dip2px(mContext,57)*numRow + FloatUtil.dip2px(mContext,34);
            floatItemZoom.setLayoutParams(params);

        } else if (checkedId == R.id.float_inv_tools_btn) {
            adapter.replaceAll(FloatItemManager.getInstance().getFloatToolsList(mContext));

            int numRow = (int)Math.ceil(adapter.getCount()/9.0);

            params.height = FloatUtil.dip2px(mContext,57)*numRow + FloatUtil.dip2px(mContext,34);
            floatItemZoom.setLayoutParams(params);

        } else if (checkedId == R.id.float_inv_food_btn) {
            adapter.replaceAll(FloatItemManager.getInstance().getFloatFoodList(mContext));

            int numRow = (int)Math.ceil(adapter.getCount()/9.0);

            params.height = FloatUtil.dip2px(mContext,57)*numRow + FloatUtil.dip2px(mContext,34);
            floatItemZoom.setLayoutParams(params);

        }
    }

    /**
     * An amount of 0 does nothing: no item is added, no toast shows and the panel stays open.
     */
    private void floatAddItems(Material material, int amount) {

        if (amount != 0) {
            ScriptManager.nativeAddItemInventory(material.getId(), amount, material.getDamage());
            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            floatitemsOp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int btnid = v.getId();
        if (btnid == R.id.float_item_btn_ok) {

            // The amount is read back from the label that onProgressChanged fills, not from the
            // seek bar, so the two must stay in step.
            int number = Integer.parseInt("" + floatItemSeekbarNum.getText());
            floatAddItems(addedItems, number);
            // Resetting the bar after adding also resets the label to 0.
            floatItemSeekbar.setProgress(0);

        } else if (btnid == R.id.float_item_btn_cancel) {
            floatitemsOp.setVisibility(View.GONE);
        }
    }

    /**
     * Works like the off-grid listener but reads from the adapter's current category list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
        floatItemSeekbar.setProgress(0);
        floatitemsOp.setVisibility(View.VISIBLE);
        MaterialIcon icon = MaterialIcon.icons.get(new MaterialKey(
                (short) adapter.getItem(pos).getId(), adapter.getItem(pos).getDamage()));
        if (icon == null)
            icon = MaterialIcon.icons.get(new MaterialKey(
                    (short) adapter.getItem(pos).getId(), (short) 0));
        BitmapDrawable thisDrawable = new BitmapDrawable(icon.bitmap);
        thisDrawable.setDither(false);              //不进行图片抖动处理
        thisDrawable.setAntiAlias(false);           //设置画笔的锯齿效果。 true是去除，大家一看效果就明白了
        thisDrawable.setFilterBitmap(false);        //设置过滤
        floatItemIcon.setImageDrawable(thisDrawable);

        floatItemName.setText(adapter.getItem(pos).getName());

        addedItems = adapter.getItem(pos);
    }


    /**
     * The raw progress becomes the amount, so the bar's maximum limits how many items one press of
     * OK can add.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        floatItemSeekbarNum.setText(progress + "");
    }


    /**
     * The tracking callbacks are required by the interface and do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
