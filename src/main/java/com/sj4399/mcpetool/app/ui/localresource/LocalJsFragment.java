/*
 * Lists the JS entries on the third tab and lets the user select, delete, import and export them.
 * The presenter created in initViews fills the list through showList: first with loadData, then
 * with refreshData on each resume. The click handler, deleteSelected, exportResources and
 * setEditMode all read that shared entities list. Edit mode, set by the hosting activity, turns
 * clicks into selection toggles and keeps the base class's delete and export toggles checked while
 * any entry is selected. Import and export open the file manager with type code 2, the same number
 * as this tab's index in the activity's pager.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.presenter.impl.LocalJsPresenter;
import com.sj4399.mcpetool.app.view.LocalJsView;
import com.sj4399.mcpetool.app.ui.adapter.LocalJsAdapter;
import com.sj4399.mcpetool.core.download.events.DownloadCompleteEvent;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalJsFragment extends LocalResourceBaseFragment implements LocalJsView {

    /**
     * Holds the last mode passed to setEditMode, but only while entities is non-null; the click
     * handler reads it to choose between selecting and opening a detail page.
     */
    private boolean editMode;
    private LocalJsAdapter adapter;

    private List<LocalJsEntity> entities = new ArrayList<>();

    public static LocalJsFragment initPrepare() {
        return new LocalJsFragment();
    }

    @Override protected void initViews(View view) {
        super.initViews(view);
        presenter = new LocalJsPresenter(LocalJsFragment.this);
        adapter = new LocalJsAdapter(mRecyclerView, context);
        mRecyclerView.setAdapter(adapter);
        // Child clicks, not whole-row clicks, drive this list. In edit mode the loop leaves both
        // toggles checked exactly when at least one entry is selected. For example, [unselected,
        // selected] sets false, then true, then stops. An empty list leaves the toggles as they
        // were.
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<LocalJsEntity>() {
            @Override public void onItemChildClick(View v, LocalJsEntity data, int parentPosition, int
                    childPosition) {
                if (editMode) {
                    data.setSelected(!data
                            .isSelected());
                    adapter.notifyDataSetChanged();
                    for (LocalJsEntity jsEntity :
                            entities) {
                        if (jsEntity.isSelected()) {
                            setCheckedAll(true);
                            break;
                        } else {
                            setCheckedAll(false);
                        }
                    }
                } else {//跳转详情

                    // Entries flagged as local have no detail page, so clicking one outside edit
                    // mode has no effect.
                    if (data.isLocalJs()) {
                        //作为本地js
                    } else {
                        ActivityLauncher.openJsDetail(getActivity(), data.getId());
                    }
                }
            }
        });

        presenter.loadData();
    }

    @Override public void deleteSelected() {
        // The iterator's remove lets entries leave the list during the walk without a
        // ConcurrentModificationException. Null entries are skipped, and each selected entry's
        // file is deleted before it is removed.
        for (Iterator<LocalJsEntity> iterator = entities.iterator(); iterator.hasNext(); ) {
            LocalJsEntity mapEntity = iterator.next();
            if (mapEntity != null && mapEntity.isSelected()) {
                FileNameUtils.deleteFile(mapEntity.getPath());
                iterator.remove();
            }
        }
        if (entities.size() == 1) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        adapter.setData(entities);
        // Announces the change by posting a DownloadCompleteEvent on the shared EventBus.
        EventBus.getInstance().post(new DownloadCompleteEvent());
    }


    @Override public void importResources() {
        ActivityLauncher.openFileManager(getActivity(), 2);
    }

    @Override public void exportResources() {
        List<String> paths = new ArrayList<>();
        for (LocalJsEntity mapEntity :
                entities) {
            if (mapEntity.isSelected()) {
                paths.add(mapEntity.getPath());
            }
        }

        String[] pathArray = paths.toArray(new String[paths.size()]);
        // Only the selected paths are sent, so an empty selection gives an empty array; the code 2
        // matches importResources.
        ActivityLauncher.openFileManagerWithExportList(getActivity(), pathArray, 2);

    }


    @Override public void onResume() {
        super.onResume();
        // Asks the presenter to refresh with the current list each time the tab resumes, for
        // example after returning from the file manager.
        presenter.refreshData(entities);
    }

    @Override public void showList(List<LocalJsEntity> data) {
        // Takes the presenter's list as the shared list and reapplies the current edit mode, so
        // new entries carry the same flag.
        entities = data;
        setEditMode(editMode);
        adapter.setData(entities);
    }

    @Override public void setLoading(boolean pullToRefresh) {
        // This only drives the empty view: true shows it and false hides it.
        setEmptyVisible(pullToRefresh);
    }

    @Override public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        // With a null list, only the ops bar changes and the mode is not recorded.
        if (entities != null) {
            this.editMode = editMode;
            for (LocalJsEntity mapEntity :
                    entities) {
                mapEntity.setEditMod(editMode);
            }
            adapter.setData(entities);
        }
    }
}
