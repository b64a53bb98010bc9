/*
 * Panel page that lists spawnable entity types in a grid and spawns a chosen number of one next to
 * the player. The FloatBaseView constructor runs initView, which binds the widgets and fills the
 * grid from getcanAddAnimal. Tapping a cell opens the op panel with that entity's icon and name
 * and stores its id in floatAddedAnimalId. The seek bar writes the count into a label. OK parses
 * that label and passes it to floatAddAnimal, which spawns through ScriptManager's native calls.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sj4399.mcpetool.mcpesdk.floatview.adapter.FloatAddAnimalAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityType;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.EntityTypeLocalization;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.FloatAnimalDataItem;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloatAnimalView extends FloatBaseView implements
		View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener{

	private GridView floatAnimalGrid;

	private TextView floatAnimalName;

	private ImageView floatAnimalIcon;

	private SeekBar floatAnimalSeekbar;

	private TextView floatAnimalSeekbarNum;

	private Button floatAddAnimalBtnOk;

	private Button floatAnimalBtnCancel;

	private RelativeLayout floatAnimalOp;

	/**
	 * Filled by getcanAddAnimal and indexed by grid position in onItemClick. It has no
	 * initializer, so the value set while the super constructor runs initView is not overwritten
	 * afterwards.
	 */
	private List<FloatAnimalDataItem> animallist;
	
	public int floatAddedAnimalId;

	public FloatAnimalView(Context context, int res) {
		super(context, res);
	}

	@Override
	public void initView(Context context) {
		super.initView(context);
		/* 加载floatAnimalView */
		if (view != null){
			floatAnimalGrid = (GridView) view.findViewById(R.id.float_animal_grid);
			floatAnimalName = (TextView) view.findViewById(R.id.float_animal_name);
			floatAnimalIcon = (ImageView) view.findViewById(R.id.float_animal_icon);
			floatAnimalSeekbar = (SeekBar) view.findViewById(R.id.float_animal_seekbar);
			floatAnimalSeekbarNum = (TextView) view.findViewById(R.id.float_animal_seekbar_num);
			floatAddAnimalBtnOk = (Button) view.findViewById(R.id.float_animal_btn_ok);
			floatAnimalOp = (RelativeLayout) view.findViewById(R.id.float_animal_op);
			floatAnimalBtnCancel = (Button) view.findViewById(R.id.float_animal_btn_cancel);
	
			// The adapter gets the same list that onItemClick indexes, so grid positions and list
			// positions must stay in step.
			FloatAddAnimalAdapter adapter = new FloatAddAnimalAdapter(context,
					getcanAddAnimal());
			floatAnimalGrid.setAdapter(adapter);
			
			floatAnimalSeekbar.setOnSeekBarChangeListener(this);
	
			floatAddAnimalBtnOk.setOnClickListener(this);
			floatAnimalBtnCancel.setOnClickListener(this);
			floatAnimalGrid.setOnItemClickListener(this);
		}
	}

	/**
	 * Builds one item per entry of namesMap, skipping the listed entity types, so the map's
	 * iteration order is the grid order. The map value serves as a string resource id for the
	 * display name. The tag repeats the same lookup and falls back to R.string.entity_unknown.
	 */
	private List<FloatAnimalDataItem> getcanAddAnimal() {
		animallist = new ArrayList<FloatAnimalDataItem>();
		for (Map.Entry<EntityType, Integer> entry : EntityTypeLocalization.namesMap
				.entrySet()) {
			EntityType key = entry.getKey();
			Integer value = entry.getValue();
			/*不显示一些暂不需要的实体*/
			if (key.equals(EntityType.UNKNOWN) || key.equals(EntityType.PLAYER)
					|| key.equals(EntityType.FALLING_BLOCK) || key.equals(EntityType.VILLAGER)				
					|| key.equals(EntityType.EGG) || key.equals(EntityType.MINECART)
					|| key.equals(EntityType.ARROW) || key.equals(EntityType.PAINTING)
					|| key.equals(EntityType.PRIMED_TNT) || key.equals(EntityType.SNOWBALL)
					|| key.equals(EntityType.ITEM)) {
				continue;
			}

			FloatAnimalDataItem item = new FloatAnimalDataItem();

			value = value == null? Integer.valueOf(String.valueOf(EntityType.UNKNOWN)) : value;
			Integer localizationPut = EntityTypeLocalization.namesMap.get(entry.getKey());
			localizationPut = localizationPut == null ? new Integer(
					R.string.entity_unknown) : localizationPut;

			// getText resolves the resource id through this page's context.
			item.setNames(new StringBuilder().append(mContext.getResources().getText(value)).toString());
			item.setEntityType(key);
			item.setTag(localizationPut);
			animallist.add(item);
		}
		return animallist;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.float_animal_btn_ok) {
			// The count is read back from the label that onProgressChanged writes. If no cell has
			// been tapped yet, floatAddedAnimalId is still 0.
			floatAddAnimal(floatAddedAnimalId,
					Integer.parseInt(floatAnimalSeekbarNum.getText() + ""));
			// Resetting progress to 0 also resets the label through onProgressChanged whenever the
			// value actually changes.
			floatAnimalSeekbar.setProgress(0);
		} else if (id == R.id.float_animal_btn_cancel) {
			floatAnimalOp.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each new selection starts its count at 0.
		floatAnimalSeekbar.setProgress(0);
		floatAnimalOp.setVisibility(View.VISIBLE);
		// The drawable is looked up by name: entity id 10 gives "animal10".
		Drawable drawable = FloatUtil.getDrawable(mContext, "animal"
				+ animallist.get(position).getEntityType().getId());
		floatAnimalIcon.setBackgroundDrawable(drawable);
		floatAnimalName.setText(animallist.get(position).getNames());
		floatAddedAnimalId = animallist.get(position).getEntityType().getId();
	}


	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Mirrors the progress as text, which onClick parses back into the spawn count.
		floatAnimalSeekbarNum.setText(progress+"");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	/**
	 * Reads the player's x, y and z with axis indices 0, 1 and 2, then spawns repeat entities at
	 * one spot offset by 2 on x and z. A player at (10, 64, -5) gets spawns at (12, 64, -3). With
	 * repeat 0 nothing spawns, no toast shows and the op panel stays open.
	 */
	private void floatAddAnimal(int id, int repeat) {
		float x = ScriptManager.nativeGetPlayerLoc(0);
		float y = ScriptManager.nativeGetPlayerLoc(1);
		float z = ScriptManager.nativeGetPlayerLoc(2);
		for (int i = 0; i < repeat; i++) {
			ScriptManager.nativeSpawnEntity((float) (x + 2), y, (float) (z + 2), id,
					null);
		}
		if(repeat != 0){
			Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
			floatAnimalOp.setVisibility(View.GONE);
		}
	}

}
