/*
 * Serializable row model for one spawnable entity: its type, display name, count, tag and a
 * checked flag. getData flattens a list of these rows into string maps.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatAnimalDataItem implements Serializable {
	private Integer count;

	private EntityType entityType;

	private CharSequence names;

	private Integer tag;
	
	private boolean checked;

	public Integer getCount() {
		return count;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public CharSequence getNames() {
		return names;
	}

	public Integer getTag() {
		return tag;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}

	public void setNames(CharSequence names) {
		this.names = names;
	}

	public void setTag(Integer tag) {
		this.tag = tag;
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Builds one HashMap per item with the keys "name", "count" and "tag", each filled by
	 * toString(). An empty list gives an empty result. An item whose name, count or tag is null
	 * throws NullPointerException. The fields of the object it is called on are not read.
	 */
	public List<Map<String, String>> getData(List<FloatAnimalDataItem> animalDataList) {
		List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
		for (int i = 0; i < animalDataList.size(); i++) {
			FloatAnimalDataItem d = animalDataList.get(i);
			Map<String, String> tempMap = new HashMap<String, String>();
			tempMap.put("name", d.getNames().toString());
			tempMap.put("count", d.getCount().toString());
			tempMap.put("tag", d.getTag().toString());
			dataList.add(tempMap);
		}
		return dataList;
	}

}
