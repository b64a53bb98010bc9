/*
 * Shows one fixed list of materials for a single tab of the inventory screen. newInstance puts the
 * list into the fragment arguments, and onCreate reads it back into materials. initViews sets up
 * the recycler and picker adapter, then either shows the empty placeholder or hands the list to
 * the adapter. The list is not changed after creation; the adapter's menu action only redraws the
 * rows.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.DividerDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MaterialPickerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialModel;

import java.util.ArrayList;

/**
 * 背包的除搜索以外的子内容
 */
public class InventoryContentFragment extends BaseFragment {
    @Bind(R.id.recycle_material_content)
    RecyclerView mRecycle;
    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    private MaterialPickerAdapter adapter;

    /**
     * Filled from the fragment arguments in onCreate.
     */
    public ArrayList<MaterialModel> materials; // 数据容器

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_material_content;
    }

    public static InventoryContentFragment newInstance(ArrayList<MaterialModel> materials) {
        InventoryContentFragment fragment = new InventoryContentFragment();
        Bundle bundle = new Bundle();
        // Passing the list through the arguments Bundle lets the fragment get it back when the
        // system recreates it; the key must match the one read in onCreate.
        bundle.putParcelableArrayList("extra_inventory_material_list", materials);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        materials = getArguments().getParcelableArrayList("extra_inventory_material_list");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View rootView) {
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycle.addItemDecoration(new DividerDecoration.Builder(getActivity())
                .drawable(R.drawable.divider_gray)
                .size(1).build());
        adapter = new MaterialPickerAdapter(mRecycle, getActivity());
        mRecycle.setAdapter(adapter);
        // When the adapter reports a menu action, the whole list is redrawn from the adapter's
        // current data.
        adapter.setFilter(new MaterialAdapter.OnMenuActionListener() {
            @Override
            public void onAction() {
                adapter.notifyDataSetChanged();
            }
        });
        updateEmptyState();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    /**
     * 更新空页面，当加载数据的时候没有数据用于根据情况改变展示的占位图
     */
    private void updateEmptyState() {
        // With an empty list the adapter is given nothing, so only the placeholder shows;
        // otherwise the placeholder is hidden and the rows are filled.
        if (materials.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
            adapter.setData(materials);
        }
    }
}
