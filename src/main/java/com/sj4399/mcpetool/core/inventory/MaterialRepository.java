/*
 * Builds and caches the catalog of game items from bundled XML resources and icon atlases, and
 * joins it with the inventory rows saved in the database. All caches are static, so every instance
 * from getInstance shares one catalog. loadMaterials fills the catalog on the first getter call
 * that finds its field null. For each category it reads the icon regions, then the item XML, crops
 * each item's icon from the category's asset atlas, and files the item into a list and an
 * id/damage map. Nothing here synchronizes.
 */
package com.sj4399.mcpetool.core.inventory;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 对Materials 的Icon, name, id 等管理类
 */
public class MaterialRepository {

    /**
     * Union of the four category maps keyed by id and damage; on a duplicate key the later
     * category wins, in the order blocks, ornament, equip, other.
     */
    public static Map<ItemKey, MaterialModel> allMaterials;

    public static Map<ItemKey, MaterialModel> blocksMap;
    public static Map<ItemKey, MaterialModel> ornamentMap;
    public static Map<ItemKey, MaterialModel> equipMap;
    public static Map<ItemKey, MaterialModel> otherMap;

    /**
     * The lists keep the XML order of items; allList joins them in category order and can hold
     * duplicates that the maps collapse.
     */
    public static List<MaterialModel> blockList;
    public static List<MaterialModel> ornamentList;
    public static List<MaterialModel> equipList;
    public static List<MaterialModel> otherList;
    public static List<MaterialModel> allList;

    /**
     * State lives in static fields, so fresh instances share the loaded catalog.
     */
    public static MaterialRepository getInstance() {
        return new MaterialRepository();
    }

    /**
     * Each getter loads only when its own field is null; because loadMaterials fills every field,
     * the first call to any getter fills the rest too.
     */
    public Map<ItemKey, MaterialModel> getMaterialMap(Context context) {
        if (allMaterials == null) {
            loadMaterials(context);
        }
        return allMaterials;
    }

    public List<MaterialModel> getBlockList(Context context) {
        if (blockList == null) {
            loadMaterials(context);
        }
        return blockList;
    }

    public List<MaterialModel> getOrnamentList(Context context) {
        if (ornamentList == null) {
            loadMaterials(context);
        }
        return ornamentList;
    }

    public List<MaterialModel> getEquipList(Context context) {
        if (equipList == null) {
            loadMaterials(context);
        }
        return equipList;
    }

    public List<MaterialModel> getOtherList(Context context) {
        if (otherList == null) {
            loadMaterials(context);
        }
        return otherList;
    }

    public List<MaterialModel> getAllList(Context context) {
        if (allList == null) {
            loadMaterials(context);
        }
        return allList;
    }

    /**
     * Reads allList directly and takes no Context, so a getter must have loaded the catalog first.
     * Matching is a case-sensitive substring test on name. An empty keyword returns the cached
     * allList itself, not a copy, so changes made by the caller alter the cache.
     */
    public List<MaterialModel> searchMaterials(String keyword) {
        List<MaterialModel> result = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (MaterialModel material : allList) {
                if (material.getName().contains(keyword)) {
                    result.add(material);
                }
            }
        } else {
            result = allList;
        }
        return result;
    }

    /**
     * Reads every saved MaterialModel row and swaps each for its catalog entry by id and damage,
     * so the results carry names and icons that the database lacks. A row whose key is not in the
     * catalog adds null.
     */
    public List<MaterialModel> getInventoryMaterials(Context context) {
        if (allMaterials == null) {
            loadMaterials(context);
        }
        final List<MaterialModel> inventorySlots = new Select().from(MaterialModel.class).queryList();
        List<MaterialModel> result = new ArrayList<>();
        for (MaterialModel slot : inventorySlots) {
            ItemKey key = new ItemKey();
            key.setId((short) slot.getId());
            key.setDamage((short) slot.getDamage());
            result.add(allMaterials.get(key));
        }
        return result;
    }

    /**
     * The returned entries are the catalog instances, so the argument is compared by equals
     * against those objects; each call reruns the database query.
     */
    public boolean containsMaterial(MaterialModel material, Context context) {
        List<MaterialModel> inventoryMaterials = getInventoryMaterials(context);
        return inventoryMaterials.contains(material);
    }


    /**
     * The lists are recreated before the maps load because addToCategory appends to them during
     * parsing.
     */
    private void loadMaterials(Context context) {
        blockList = new ArrayList<>();
        ornamentList = new ArrayList<>();
        equipList = new ArrayList<>();
        otherList = new ArrayList<>();

        allList = new ArrayList<>();


        blocksMap = loadMaterialMap(context, R.xml.item_data_blocks, R.xml.icon_blocks, "gui/blocks.png");
        ornamentMap = loadMaterialMap(context, R.xml.item_data_omament, R.xml.icon_omament, "gui/omament.png");
        equipMap = loadMaterialMap(context, R.xml.item_data_equip, R.xml.icon_equip, "gui/equip.png");
        otherMap = loadMaterialMap(context, R.xml.item_data_other, R.xml.icon_other, "gui/other.png");

        allList.addAll(blockList);
        allList.addAll(ornamentList);
        allList.addAll(equipList);
        allList.addAll(otherList);

        allMaterials = new HashMap<>();
        allMaterials.putAll(blocksMap);
        allMaterials.putAll(ornamentMap);
        allMaterials.putAll(equipMap);
        allMaterials.putAll(otherMap);
    }

    // 加载Item, 并设置好Icon的Bitmap
    private Map<ItemKey, MaterialModel> loadMaterialMap(Context context, int materialResArray, int materialIconId, String assetsFileName) {
        // Regions are read first so that the n-th item element can take the n-th kept region. The
        // icon XML must have at least as many kept regions as items, or get throws
        // IndexOutOfBoundsException.
        List<IconRegion> iconRegions = loadIconRegions(context, materialIconId);
        Map<ItemKey, MaterialModel> materialMap = new HashMap<>();
        XmlResourceParser xrp;
        xrp = context.getResources().getXml(materialResArray);
        InputStream is = null;

        try {
            is = context.getAssets().open(assetsFileName);
            // The whole atlas is decoded once, and each item's icon is cropped from it.
            final Bitmap iconBitmap = BitmapFactory.decodeStream(is);
            MaterialModel material;
            int regionIndex = 0;
            while ((xrp.next() != XmlResourceParser.END_DOCUMENT)) {
                String tagName = xrp.getName();
                if ((tagName != null) && tagName.equals("item")) {
                    material = new MaterialModel();
                    int attributeCount = xrp.getAttributeCount();
                    // getName also returns the name on end tags, where the attribute count is -1,
                    // so this skips the closing item tag.
                    if (attributeCount == -1) {
                        continue;
                    } else {
                        for (int i = 0; i < attributeCount; i++) {
                            String attrName = xrp.getAttributeName(i);
                            String attrValue = xrp.getAttributeValue(i);
                            if (attrName != null) {
                                switch (attrName) {
                                    case "name":
                                        material.setName(attrValue);
                                        break;
                                    case "subname":
                                        material.setSubname(attrValue);
                                        break;
                                    case "id":
                                        // Numeric attributes must parse as integers; a
                                        // NumberFormatException is not caught here and ends the
                                        // whole load.
                                        material.setId(Integer.parseInt(attrValue));
                                        break;
                                    case "damage":
                                        material.setDamage(Integer.parseInt(attrValue));
                                        break;
                                    case "typename":
                                        material.setTypeName(attrValue);
                                        if (!attrValue.isEmpty()) {
                                            material.setTypeNamed(true);
                                        }
                                        break;
                                    case "sort":
                                        // The sort attribute goes into amount, which the adapter
                                        // saves as the amount column.
                                        material.setAmount(Integer.parseInt(attrValue));
                                        break;
                                    case "durable":
                                        // 只解析，不保存
                                        Integer.parseInt(attrValue);
                                        break;
                                }
                            }
                        }
                        // regionIndex advances only for item elements, so items and regions pair
                        // by position, not by the region's id attribute.
                        IconRegion region = iconRegions.get(regionIndex);
                        if (region != null) {
                            // Throws IllegalArgumentException if the region runs past the atlas
                            // bounds; the null matrix keeps the crop unscaled.
                            final Bitmap icon = Bitmap.createBitmap(iconBitmap, region.getX(), region.getY(), region.getWidth(), region.getHeight(), null, false);
                            material.setIcon(icon);
                        }

                        // The category is chosen by the resource id of the item XML.
                        addToCategory(materialResArray, material);

                        ItemKey key = new ItemKey();
                        key.setId((short) material.getId());
                        key.setDamage((short) material.getDamage());
                        // A later item with the same id and damage replaces the earlier one in the
                        // map, while both stay in the category list.
                        materialMap.put(key, material);
                        regionIndex++;
                    }
                }

            }
        } catch (XmlPullParserException e) {
            // A parse or I/O failure is only logged; the items read so far are kept and the partly
            // filled map is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing both in finally releases the parser and the asset stream on every path.
            xrp.close();
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return materialMap;
    }

    // 获取图片的在bitmap中的位置
    private List<IconRegion> loadIconRegions(Context context, int materialIconId) {
        List<IconRegion> regions = new ArrayList<>();
        XmlResourceParser xrp;
        Resources res = context.getResources();
        xrp = res.getXml(materialIconId);

        try {
            while (xrp.next() != XmlResourceParser.END_DOCUMENT) {
                String tagName = xrp.getName();
                if ((tagName != null) && tagName.equals("icon")) {
                    IconRegion region = new IconRegion();
                    int attributeCount = xrp.getAttributeCount();
                    if (attributeCount == -1) {
                        continue;
                    } else {
                        for (int i = 0; i < attributeCount; i++) {
                            String attrName = xrp.getAttributeName(i);
                            String attrValue = xrp.getAttributeValue(i);
                            if (attrName != null) {
                                switch (attrName) {
                                    case "id":
                                        region.setId(Integer.parseInt(attrValue));
                                        break;
                                    case "x":
                                        region.setX(Integer.parseInt(attrValue));
                                        break;
                                    case "y":
                                        region.setY(Integer.parseInt(attrValue));
                                        break;
                                    case "width":
                                        region.setWidth(Integer.parseInt(attrValue));
                                        break;
                                    case "height":
                                        region.setHeight(Integer.parseInt(attrValue));
                                        break;
                                }
                            }
                        }
                        // Only an explicit id of -1 drops a region, and dropping one shifts the
                        // position pairing for every later item.
                        if (region.getId() != -1) {
                            regions.add(region);
                        }
                    }
                }

            }
        } catch (XmlPullParserException e) {
            // Failures are logged, and the regions read so far are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            xrp.close();
        }
        return regions;
    }

    /**
     * Resource ids outside the four cases add the item to no list, though it still enters the map.
     */
    private void addToCategory(int materialResArray, MaterialModel material) {
        switch (materialResArray) {
            case R.xml.item_data_blocks:
                blockList.add(material);
                break;
            case R.xml.item_data_omament:
                ornamentList.add(material);
                break;
            case R.xml.item_data_equip:
                equipList.add(material);
                break;
            case R.xml.item_data_other:
                otherList.add(material);
                break;
        }
    }
}
