/*
 * Lists local maps on the first tab with the same select, delete, import and export flow as the
 * other resource tabs, using type code 0 for the file manager. Unlike the JS and skin tabs, it
 * calls no loadData in initViews. Only refreshData fills the list: onResume hides the empty view,
 * then calls refreshData with the current entities, and the results arrive through showList. Each
 * row also has an edit action that opens the world editor on the map's path, apart from the row
 * click that selects the map or opens its details. Selected maps are deleted as whole directories.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.LocalMapPresenter;
import com.sj4399.mcpetool.app.view.LocalMapView;
import com.sj4399.mcpetool.app.ui.adapter.LocalMapAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalMapItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

import java.util.ArrayList;
import java.util.List;

public class LocalMapFragment extends LocalResourceBaseFragment implements LocalMapView {

    /**
     * Holds the last mode passed to setEditMode, even when entities is null; the row click reads
     * it.
     */
    private boolean editMode;
    private LocalMapAdapter adapter;

    private List<LocalMapEntity> entities = new ArrayList<>();

    public static LocalMapFragment initPrepare() {
        return new LocalMapFragment();
    }

    @Override protected void initViews(View view) {
        super.initViews(view);
        presenter = new LocalMapPresenter(LocalMapFragment.this);
        adapter = new LocalMapAdapter(mRecyclerView, getActivity());
        mRecyclerView.setAdapter(adapter);
        // Row edit action: it opens the world editor on the map's path and logs the click, whether
        // or not edit mode is on.
        adapter.setOnMapEditClickListener(new LocalMapItemAdapter.LocalMapItemClickListener() {
            @Override
            public void onItemClick(View v, LocalMapEntity data, int position) {
                ActivityLauncher.openModifyWorld(getActivity(), data.getPath());
                AnalyticsEvents.trackLocalResMapEditClick(context);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LocalMapEntity>() {
            @Override public void onItemClick(View v, LocalMapEntity data, int position) {
                // Toggles the clicked map's selection, then checks both the delete and export
                // toggles exactly when any map is selected. The loop stops at the first selected
                // map.
                if (editMode) {
                    data.setSelected(!data
                            .isSelected());
                    adapter.notifyDataSetChanged();
                    for (LocalMapEntity mapEntity :
                            entities) {
                        if (mapEntity.isSelected()) {
                            setCheckedAll(true);
                            break;
                        } else {
                            setCheckedAll(false);
                        }
                    }
                } else {//跳转详情
                    // Maps flagged as local have no detail page; any other map opens its detail
                    // page by id.
                    if (data.isLocalMap()) {
                        //本地地图，不处理
                    } else {
                        ActivityLauncher.openMapDetail(getActivity(), data.getId());
                    }
                }
            }
        });

    }


    @Override public void deleteSelected() {

        // After each removal, i steps back one so the element shifted into slot i is also checked.
        // For example, with [A*, B*, C], removing A gives [B, C] and i returns to 0. B is then
        // removed, and C is kept.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isSelected()) {
                // Maps are directories, so the whole tree at the path is deleted rather than a
                // single file.
                FileNameUtils.deleteDir(entities.get(i).getPath());
                entities.remove(i);
                i--;
            }
        }
        // The empty view appears once no maps remain and is hidden otherwise.
        if (entities.size() == 0) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        adapter.setData(entities);

    }


    @Override public void importResources() {
        ActivityLauncher.openFileManager(getActivity(), 0);
    }

    @Override public void exportResources() {
        List<String> paths = new ArrayList<>();
        for (LocalMapEntity mapEntity :
                entities) {
            if (mapEntity.isSelected()) {
                paths.add(mapEntity.getPath());
            }
        }

        String[] pathArray = paths.toArray(new String[paths.size()]);
        // Uses type code 0, matching importResources, and sends only the selected paths.
        ActivityLauncher.openFileManagerWithExportList(getActivity(), pathArray, 0);

    }

    @Override public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        this.editMode = editMode;
        if (entities != null) {
            for (LocalMapEntity mapEntity :
                    entities) {
                mapEntity.setEditMod(editMode);
            }
            adapter.setData(entities);
        }

    }


    @Override public void onResume() {
        super.onResume();
        // Hides the empty view before asking the presenter to refresh with the current list.
        setLoading(false);
        presenter.refreshData(entities);
    }

    @Override public void showList(List<LocalMapEntity> data) {
        entities = data;
        // Reapplies the current edit mode to the freshly delivered entries before the adapter gets
        // them.
        setEditMode(editMode);
        adapter.setData(entities);

    }

    @Override public void setLoading(boolean pullToRefresh) {
        setEmptyVisible(pullToRefresh);
    }

    /**
     * Overrides the base no-op with another no-op; the empty state is handled through setLoading
     * and deleteSelected instead.
     */
    @Override public void showEmpty() {
    }

    @Override protected View getLoadingTargetView() {
        // Looks up the list by id in the activity's view hierarchy, not through this fragment's
        // bound field.
        return ButterKnife.findById(getActivity(), R.id.common_recyclerview);
    }


}
