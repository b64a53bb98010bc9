/*
 * Loads every Material from the item_data XML resource, runs an icon loader and splits the result
 * into five category lists. These lists live in static fields shared by the whole process. Each
 * getter checks only its own list and, when that list is null, calls initFloatItemsList, which
 * rebuilds all five at once; later calls to any getter return the cached lists. getInstance makes
 * a new object on each call, but because all state is static, every instance sees the same lists.
 * divideItems picks entries by fixed position in the loaded list, so the categories depend on the
 * order and count of entries in the XML.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import com.sj4399.mcpetool.mcpesdk.floatview.entity.Material;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮窗(物品列表)管理类
 */
public class FloatItemManager {
    /**
     * 所有可用物品清单
     */
    public static List<Material> floatAllMaterialList;
    /**
     * 方块列表
     */
    public static List<Material> floatBlockList;
    /**
     * 食物列表
     */
    public static List<Material> floatFoodList;
    /**
     * 工具装备List
     */
    public static List<Material> floatToolsList;
    /**
     * 其他
     */
    public static List<Material> floatOtherList;

    /**
     * Fifth category, filled last in divideItems from positions 150, 151, 77, 80, 83, 164 and 259
     * of the full list.
     */
    public static List<Material> floatItemOffList;

    /**
     * Returns a fresh instance each time; since the instance holds no fields of its own, this is
     * the same as sharing one.
     */
    public static FloatItemManager getInstance() {
        return new FloatItemManager();
    }

    /**
     * 获取方块列表
     */
    public List<Material> getFloatBlockList(Context context) {
        // Only this list is checked, but initialisation replaces all five lists together.
        if (null == floatBlockList) {
            initFloatItemsList(context);
        }
        return floatBlockList;
    }

    public List<Material> getFloatOtherList(Context context) {
        // Same lazy pattern: a null list triggers a full rebuild of every category.
        if (null == floatOtherList) {
            initFloatItemsList(context);
        }
        return floatOtherList;
    }

    public List<Material> getFloatToolsList(Context context) {
        // Same lazy pattern as the other getters.
        if (null == floatToolsList) {
            initFloatItemsList(context);
        }
        return floatToolsList;
    }

    public List<Material> getFloatFoodList(Context context) {
        // Same lazy pattern as the other getters.
        if (null == floatFoodList) {
            initFloatItemsList(context);
        }
        return floatFoodList;
    }

    public List<Material> getFloatItemOffList(Context context) {
        // Same lazy pattern; after the first rebuild this list is never null, so later calls skip
        // loading.
        if (null == floatItemOffList) {
            initFloatItemsList(context);
        }
        return floatItemOffList;
    }

    /**
     * Parses the XML through MaterialLoader, then runs the icon loader and builds the full list.
     * run() is called directly rather than started on a thread, so it is invoked on the caller's
     * thread before the lists are built.
     */
    public static void initFloatItemsList(Context context) {
        MaterialLoader materialLoader = new MaterialLoader(context.getResources().getXml(R.xml.item_data));
        List<Material> materialsList = materialLoader.getMaterials();
        MaterialIconLoader iconLoader = new MaterialIconLoader(context);
        iconLoader.run();
        // A new ArrayList is filled with the loaded entries in order. It holds the same Material
        // objects, so the category lists built from it share those objects with the loader's list.
        floatAllMaterialList = new ArrayList<Material>();
        for (int i = 0; i < materialsList.size(); i++) {
            floatAllMaterialList.add(materialsList.get(i));
        }
        // Must follow the copy, because divideItems reads floatAllMaterialList by index.
        divideItems();
    }

    /**
     * Precondition: floatAllMaterialList must already be set and hold at least 275 entries, since
     * the highest index read is 274. If it is null or shorter, this throws before all lists are
     * filled.
     */
    public static void divideItems() {

        // Fresh lists on each call, so running it again replaces the old categories instead of
        // appending to them.
        floatBlockList = new ArrayList<Material>();
        floatOtherList = new ArrayList<Material>();
        floatToolsList = new ArrayList<Material>();
        floatFoodList = new ArrayList<Material>();
        floatItemOffList = new ArrayList<Material>();

        // The block list gets 38 entries, in the order added here.
        floatBlockList.add(floatAllMaterialList.get(0));
        floatBlockList.add(floatAllMaterialList.get(2));
        floatBlockList.add(floatAllMaterialList.get(13));
        floatBlockList.add(floatAllMaterialList.get(14));
        floatBlockList.add(floatAllMaterialList.get(15));
        floatBlockList.add(floatAllMaterialList.get(16));
        floatBlockList.add(floatAllMaterialList.get(17));
        floatBlockList.add(floatAllMaterialList.get(64));
        floatBlockList.add(floatAllMaterialList.get(65));
        floatBlockList.add(floatAllMaterialList.get(66));
        floatBlockList.add(floatAllMaterialList.get(67));
        floatBlockList.add(floatAllMaterialList.get(68));
        floatBlockList.add(floatAllMaterialList.get(69));
        floatBlockList.add(floatAllMaterialList.get(70));
        floatBlockList.add(floatAllMaterialList.get(71));
        floatBlockList.add(floatAllMaterialList.get(72));
        floatBlockList.add(floatAllMaterialList.get(75));
        floatBlockList.add(floatAllMaterialList.get(76));
        floatBlockList.add(floatAllMaterialList.get(98));
        floatBlockList.add(floatAllMaterialList.get(99));
        floatBlockList.add(floatAllMaterialList.get(105));
        floatBlockList.add(floatAllMaterialList.get(106));
        floatBlockList.add(floatAllMaterialList.get(111));
        floatBlockList.add(floatAllMaterialList.get(112));
        floatBlockList.add(floatAllMaterialList.get(113));
        floatBlockList.add(floatAllMaterialList.get(120));
        floatBlockList.add(floatAllMaterialList.get(121));
        floatBlockList.add(floatAllMaterialList.get(122));
        floatBlockList.add(floatAllMaterialList.get(123));
        floatBlockList.add(floatAllMaterialList.get(125));
        floatBlockList.add(floatAllMaterialList.get(127));
        floatBlockList.add(floatAllMaterialList.get(128));
        floatBlockList.add(floatAllMaterialList.get(132));
        floatBlockList.add(floatAllMaterialList.get(133));
        floatBlockList.add(floatAllMaterialList.get(134));
        floatBlockList.add(floatAllMaterialList.get(135));
        floatBlockList.add(floatAllMaterialList.get(136));
        floatBlockList.add(floatAllMaterialList.get(137));

        //食物列表
        floatFoodList.add(floatAllMaterialList.get(186));
        // Insertion order is display order, so 186 comes before 226 and 185 even though the
        // indices are not ascending. The 22 entries include 274, the highest index the method
        // reads.
        floatFoodList.add(floatAllMaterialList.get(226));
        floatFoodList.add(floatAllMaterialList.get(185));
        floatFoodList.add(floatAllMaterialList.get(257));
        floatFoodList.add(floatAllMaterialList.get(274));
        floatFoodList.add(floatAllMaterialList.get(230));
        floatFoodList.add(floatAllMaterialList.get(235));
        floatFoodList.add(floatAllMaterialList.get(236));
        floatFoodList.add(floatAllMaterialList.get(237));
        floatFoodList.add(floatAllMaterialList.get(238));
        floatFoodList.add(floatAllMaterialList.get(239));
        floatFoodList.add(floatAllMaterialList.get(240));
        floatFoodList.add(floatAllMaterialList.get(241));
        floatFoodList.add(floatAllMaterialList.get(242));
        floatFoodList.add(floatAllMaterialList.get(243));
        floatFoodList.add(floatAllMaterialList.get(244));
        floatFoodList.add(floatAllMaterialList.get(245));
        floatFoodList.add(floatAllMaterialList.get(246));
        floatFoodList.add(floatAllMaterialList.get(247));
        floatFoodList.add(floatAllMaterialList.get(248));
        floatFoodList.add(floatAllMaterialList.get(249));
        floatFoodList.add(floatAllMaterialList.get(250));

        //工具装备
        floatToolsList.add(floatAllMaterialList.get(32));
        // The tool list gets 17 additions in the order written.
        floatToolsList.add(floatAllMaterialList.get(91));
        floatToolsList.add(floatAllMaterialList.get(77));
        floatToolsList.add(floatAllMaterialList.get(214));
        floatToolsList.add(floatAllMaterialList.get(215));
        floatToolsList.add(floatAllMaterialList.get(216));
        floatToolsList.add(floatAllMaterialList.get(217));
        floatToolsList.add(floatAllMaterialList.get(73));
        floatToolsList.add(floatAllMaterialList.get(182));
        floatToolsList.add(floatAllMaterialList.get(157));
        floatToolsList.add(floatAllMaterialList.get(73));
        floatToolsList.add(floatAllMaterialList.get(150));
        floatToolsList.add(floatAllMaterialList.get(148));
        floatToolsList.add(floatAllMaterialList.get(254));
        floatToolsList.add(floatAllMaterialList.get(232));
        floatToolsList.add(floatAllMaterialList.get(231));
        floatToolsList.add(floatAllMaterialList.get(218));

        //Other
        floatOtherList.add(floatAllMaterialList.get(129));
        // The other list gets 61 additions. One Material object can sit in several lists; for
        // example, index 106 is also in the block list, so a change to that object shows in both.
        floatOtherList.add(floatAllMaterialList.get(56));
        floatOtherList.add(floatAllMaterialList.get(57));
        floatOtherList.add(floatAllMaterialList.get(82));
        floatOtherList.add(floatAllMaterialList.get(27));
        floatOtherList.add(floatAllMaterialList.get(140));
        floatOtherList.add(floatAllMaterialList.get(97));
        floatOtherList.add(floatAllMaterialList.get(25));
        floatOtherList.add(floatAllMaterialList.get(106));
        floatOtherList.add(floatAllMaterialList.get(144));
        floatOtherList.add(floatAllMaterialList.get(90));
        floatOtherList.add(floatAllMaterialList.get(24));
        floatOtherList.add(floatAllMaterialList.get(115));
        floatOtherList.add(floatAllMaterialList.get(213));
        floatOtherList.add(floatAllMaterialList.get(110));
        floatOtherList.add(floatAllMaterialList.get(103));
        floatOtherList.add(floatAllMaterialList.get(119));
        floatOtherList.add(floatAllMaterialList.get(114));
        floatOtherList.add(floatAllMaterialList.get(253));
        floatOtherList.add(floatAllMaterialList.get(74));
        floatOtherList.add(floatAllMaterialList.get(211));
        floatOtherList.add(floatAllMaterialList.get(83));
        floatOtherList.add(floatAllMaterialList.get(142));
        floatOtherList.add(floatAllMaterialList.get(80));
        floatOtherList.add(floatAllMaterialList.get(86));
        floatOtherList.add(floatAllMaterialList.get(54));
        floatOtherList.add(floatAllMaterialList.get(55));
        floatOtherList.add(floatAllMaterialList.get(33));
        floatOtherList.add(floatAllMaterialList.get(138));
        floatOtherList.add(floatAllMaterialList.get(35));
        floatOtherList.add(floatAllMaterialList.get(5));
        floatOtherList.add(floatAllMaterialList.get(6));
        floatOtherList.add(floatAllMaterialList.get(7));
        floatOtherList.add(floatAllMaterialList.get(21));
        floatOtherList.add(floatAllMaterialList.get(22));
        floatOtherList.add(floatAllMaterialList.get(23));
        floatOtherList.add(floatAllMaterialList.get(124));
        floatOtherList.add(floatAllMaterialList.get(212));
        floatOtherList.add(floatAllMaterialList.get(36));
        floatOtherList.add(floatAllMaterialList.get(37));
        floatOtherList.add(floatAllMaterialList.get(38));
        floatOtherList.add(floatAllMaterialList.get(39));
        floatOtherList.add(floatAllMaterialList.get(40));
        floatOtherList.add(floatAllMaterialList.get(41));
        floatOtherList.add(floatAllMaterialList.get(42));
        floatOtherList.add(floatAllMaterialList.get(43));
        floatOtherList.add(floatAllMaterialList.get(44));
        floatOtherList.add(floatAllMaterialList.get(45));
        floatOtherList.add(floatAllMaterialList.get(46));
        floatOtherList.add(floatAllMaterialList.get(47));
        floatOtherList.add(floatAllMaterialList.get(48));
        floatOtherList.add(floatAllMaterialList.get(49));
        floatOtherList.add(floatAllMaterialList.get(50));
        floatOtherList.add(floatAllMaterialList.get(51));
        floatOtherList.add(floatAllMaterialList.get(52));
        floatOtherList.add(floatAllMaterialList.get(53));
        floatOtherList.add(floatAllMaterialList.get(54));
        floatOtherList.add(floatAllMaterialList.get(55));
        floatOtherList.add(floatAllMaterialList.get(56));
        floatOtherList.add(floatAllMaterialList.get(57));
        floatOtherList.add(floatAllMaterialList.get(110));

        // These 7 entries overlap other categories: 150 and 77 are also in the tool list, and 80
        // and 83 are also in the other list.
        floatItemOffList.add(floatAllMaterialList.get(150));
        floatItemOffList.add(floatAllMaterialList.get(151));
        floatItemOffList.add(floatAllMaterialList.get(77));
        floatItemOffList.add(floatAllMaterialList.get(80));
        floatItemOffList.add(floatAllMaterialList.get(83));
        floatItemOffList.add(floatAllMaterialList.get(164));
        floatItemOffList.add(floatAllMaterialList.get(259));
    }
}
