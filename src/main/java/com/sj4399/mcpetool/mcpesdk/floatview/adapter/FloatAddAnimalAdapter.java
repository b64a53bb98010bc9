/*
 * Fills each cell of a mob grid with an icon found by name in the app's drawables, built from the
 * word "animal" and the entity type's numeric id.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.FloatAnimalDataItem;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.List;

/**
 * Mob grid: each cell shows the mob's "animal" + id drawable.
 */
public class FloatAddAnimalAdapter extends SimpleBaseAdapter<FloatAnimalDataItem> {

    public FloatAddAnimalAdapter(Context context, List<FloatAnimalDataItem> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.float_animal_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView animalIcon = holder.getView(R.id.animalicon);
        // COW has id 11, so the lookup is "animal11". When no such drawable exists, FloatUtil
        // returns null, which clears the image so a recycled cell shows no stale icon.
        animalIcon.setImageDrawable(FloatUtil.getDrawable(context,
                "animal" + data.get(position).getEntityType().getId()));
        return convertView;
    }
}
