/*
 * Shows one grid cell per Material with its icon image. Icons come from the static
 * MaterialIcon.icons table, keyed by item id and damage. SimpleBaseAdapter supplies the row view
 * inflated from getItemResource(), and data is the list that getItemView indexes by position.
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

public class FloatAddItemAdapter extends SimpleBaseAdapter<Material> {

	public FloatAddItemAdapter(Context context) {
		super(context, null);
	}

	@Override
	public int getItemResource() {
		return R.layout.float_animal_item;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {

		Material type = data.get(position);

		ImageView animalIcon = (ImageView) convertView
				.findViewById(R.id.animalicon);

		MaterialIcon icon = null;
		// The exact id and damage key is tried first, then the same id with damage 0. For example,
		// id 35 with damage 14 falls back to id 35 with damage 0 when no damage-14 icon exists.
		if ((icon = MaterialIcon.icons.get(new MaterialKey((short) type.getId(), type.getDamage()))) == null)
			icon = MaterialIcon.icons.get(new MaterialKey((short) type.getId(), (short) 0));
		if (icon != null) {
			BitmapDrawable bd = new BitmapDrawable(icon.bitmap);
			// Turning off filtering, dithering and antialiasing keeps scaled icons sharp-edged
			// rather than blurred.
			bd.setDither(false);
			bd.setAntiAlias(false);
			bd.setFilterBitmap(false);
			animalIcon.setImageDrawable(bd);
			animalIcon.setVisibility(View.VISIBLE);
		} else {
			// 4 is View.INVISIBLE, so the cell keeps its space when no icon is found under either
			// key.
			animalIcon.setVisibility(4);
		}

		return convertView;
	}

}
