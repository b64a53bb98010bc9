/*
 * Shows a material list as expandable groups. newInstance stores the materials in the arguments
 * bundle, and onCreate reads them back and groups them once. initViews attaches a
 * MaterialMenuAdapter and shows either the groups or the empty label. Groups open and close
 * through the adapter's menu callback, not the list's own indicator.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MaterialMenuAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包素材组（可否展开）
 */
public class InventoryContentExpandFragment extends BaseFragment {
    @Bind(R.id.recycle_material_content_expand)
    ExpandableListView mListView;
    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    private MaterialMenuAdapter adapter;
    /**
     * Built once in onCreate. showGroups reads its size, so onCreate must run before initViews.
     */
    private List<List<MaterialModel>> groupedMaterials;

    public static InventoryContentExpandFragment newInstance(ArrayList<MaterialModel> materials) {
        InventoryContentExpandFragment fragment = new InventoryContentExpandFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("extra_inventory_material_list", materials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the arguments written by newInstance, because groupMaterials reads the list's size
        // directly.
        ArrayList<MaterialModel> materials = getArguments().getParcelableArrayList("extra_inventory_material_list");
        groupedMaterials = groupMaterials(materials);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_material_content_expand;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews(View rootView) {
        // 背包内容
        adapter = new MaterialMenuAdapter(getActivity());
        // The default group indicator is removed; expanding and collapsing come from onAction
        // instead.
        mListView.setGroupIndicator(null);
        mListView.setDividerHeight(1);
        mListView.setAdapter(adapter);
        adapter.setListener(new MaterialMenuAdapter.MenuActionListener() {
            @Override
            public void onAction(boolean isExpanded, int groupPosition) {
                // isExpanded comes from the adapter. Expanding is animated, collapsing is not.
                if (isExpanded) {
                    mListView.collapseGroup(groupPosition);
                } else {
                    mListView.expandGroup(groupPosition, true);
                }
            }
        });
        // 展示素材
        showGroups();
    }

    /**
     * Each non-groupable item becomes a one-item group, and adjacent groupable items with equal
     * keys are merged into one group. Example: x, y(k), y'(k), z with x and z not groupable gives
     * [x], [y, y'], [z]. A groupable item's key must be non-null.
     */
    public List<List<MaterialModel>> groupMaterials(List<MaterialModel> materials) {
        List<List<MaterialModel>> materialsGroup = new ArrayList<>();
        List<MaterialModel> group = new ArrayList<>();
        for (int i = 0; i < materials.size(); i++) {
            // 可分组的素材按相邻且分组键相同合并
            if (materials.get(i).isTypeNamed()) {
                // When the previous item was not groupable, group is already empty, so a key match
                // with that item still starts a new group.
                if (i > 0 && materials.get(i).getTypeName().equals(materials.get(i - 1).getTypeName())) {
                    group.add(materials.get(i));
                } else {
                    if (!group.isEmpty()) {
                        materialsGroup.add(group);
                    }
                    group = new ArrayList<>();
                    group.add(materials.get(i));
                }

            } else {
                if (!group.isEmpty()) {
                    materialsGroup.add(group);
                }
                // Resetting group stops a later groupable item from joining the run that ended
                // before this item.
                group = new ArrayList<>();
                List<MaterialModel> single = new ArrayList<>();
                single.add(materials.get(i));
                materialsGroup.add(single);
            }
        }
        // The last run of groupable items is closed here.
        if (!group.isEmpty()) {
            materialsGroup.add(group);
        }

        return materialsGroup;
    }

    private void showGroups() {
        // An empty result shows only the label, and the adapter is not given any groups.
        if (groupedMaterials.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
            adapter.setGroups(groupedMaterials);

        }
    }
}
