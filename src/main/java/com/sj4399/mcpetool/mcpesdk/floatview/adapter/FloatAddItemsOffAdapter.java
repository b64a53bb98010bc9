/*
 * Shows each material in a grid cell using an icon from the shared MaterialIcon table. The lookup
 * uses the material's id and damage, falls back to the damage-0 entry, and hides the image when
 * neither exists.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialIcon;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.MaterialKey;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.List;

/**
 * The "office" row of the item page: frequently used items, with the same icon lookup as
 * FloatAddItemAdapter.
 */
public class FloatAddItemsOffAdapter extends SimpleBaseAdapter<Material> {

    public FloatAddItemsOffAdapter(Context context, List<Material> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.float_items_off_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Material material = data.get(position);
        ImageView icon = holder.getView(R.id.animalicon);
        // The id is cast to short to match MaterialKey, so only its low 16 bits take part in the
        // lookup.
        MaterialIcon materialIcon = MaterialIcon.icons.get(new MaterialKey((short) material.getId(), material.getDamage()));
        if (materialIcon == null)
            materialIcon = MaterialIcon.icons.get(new MaterialKey((short) material.getId(), (short) 0));
        if (materialIcon != null) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), materialIcon.bitmap);
            // The icons are small solid bitmaps; turning off dithering, anti-aliasing and
            // filtering scales them up as sharp blocks instead of blurred ones.
            drawable.setDither(false);
            drawable.setAntiAlias(false);
            drawable.setFilterBitmap(false);
            icon.setImageDrawable(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell's size, so the grid layout does not shift
            // for items with no icon.
            icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
