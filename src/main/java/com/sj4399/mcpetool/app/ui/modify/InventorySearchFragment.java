/*
 * Lets the user search materials by text. newInstance stores a starting list in the arguments and
 * onCreate reads it back. initViews sets up the recycler and picker adapter, registers the
 * fragment as the search box's text watcher and shows that starting list. After that, each change
 * to the text runs a search on the MaterialRepository singleton, and the result replaces the
 * adapter's data, with the empty placeholder shown when nothing matches.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.decorations.DividerDecoration;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MaterialPickerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.modify.MaterialAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包的搜索内容
 */
public class InventorySearchFragment extends BaseFragment implements TextWatcher {
    @Bind(R.id.recycle_material_content)
    RecyclerView mRecycle;
    @Bind(R.id.et_fragment_material_search)
    EditText mEditTextSearchs;
    @Bind(R.id.tv_inventory_fragment_empty)
    TextView mInventoryEmpty;

    /**
     * Only used for the first display; later searches query the repository, not this list.
     */
    private ArrayList<MaterialModel> materials; // 数据容器
    private MaterialPickerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_material_search;
    }

    public static InventorySearchFragment newInstance(ArrayList<MaterialModel> materials) {
        InventorySearchFragment fragment = new InventorySearchFragment();
        Bundle bundle = new Bundle();
        // Same argument key as in onCreate below; changing one without the other leaves materials
        // null.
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
        // The fragment itself is the watcher, and only onTextChanged does work; the other two
        // callbacks are left empty.
        mEditTextSearchs.addTextChangedListener(this);
        adapter.setFilter(new MaterialAdapter.OnMenuActionListener() {
            @Override
            public void onAction() {
                adapter.notifyDataSetChanged();
            }
        });
        // Shows the passed list before any text is typed, so the tab is not blank on open.
        showResults(materials);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke with the whole current text; for example, typing a second letter
        // searches for both letters, not just the new one.
        List<MaterialModel> result = MaterialRepository.getInstance().searchMaterials(s.toString());
        showResults(result);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 加载搜索结果
     */
    private void showResults(List<MaterialModel> results) {
        // The adapter always gets the results, so rows from an earlier search do not stay under
        // the placeholder.
        if (results.size() == 0) {
            mInventoryEmpty.setVisibility(View.VISIBLE);
        } else {
            mInventoryEmpty.setVisibility(View.GONE);
        }
        adapter.setData(results);
    }


}
