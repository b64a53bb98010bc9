/*
 * Lists local skins on the second tab. Besides the shared select, delete, import and export flow,
 * it lets the user apply a skin or reset to the default through SkinManager. The presenter created
 * in initViews loads the list and refreshes it on each resume; results arrive through
 * showLocalSkins into the entities list that all the handlers read. Applying a skin marks only the
 * matching entry as used. Deleting the applied skin resets the player skin before the file is
 * removed.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.SkinManager;
import com.sj4399.mcpetool.app.presenter.impl.LocalSkinPresenter;
import com.sj4399.mcpetool.app.view.LocalSkinView;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalSkinHeadAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalSkinItemAdapter;
import com.sj4399.mcpetool.app.ui.adapter.LocalSkinAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;
import com.sj4399.mcpetool.event.SkinAppliedEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Skin tab, type code 1. Using, resetting or deleting a skin posts SkinAppliedEvent.
 */
public class LocalSkinFragment extends LocalResourceBaseFragment implements LocalSkinView {

    /**
     * Holds the last mode passed to setEditMode; the row click uses it to choose between selection
     * and detail navigation.
     */
    private boolean editMode;
    private LocalSkinAdapter adapter;

    private List<LocalSkinEntity> entities = new ArrayList<>();

    public static LocalSkinFragment initPrepare() {
        return new LocalSkinFragment();
    }

    @Override protected void initViews(View view) {
        super.initViews(view);
        presenter = new LocalSkinPresenter(LocalSkinFragment.this);
        adapter = new LocalSkinAdapter(mRecyclerView, getActivity());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LocalSkinEntity>() {
            @Override public void onItemClick(View v, LocalSkinEntity data, int position) {
                LogUtils.log("LocalSkinFragment", "   onclick   " + position);
                // In edit mode the click toggles selection, and the loop leaves both toggles
                // checked exactly when some skin is selected. It stops at the first selected
                // entry, and an empty list changes nothing.
                if (editMode) {
                    data.setSelected(!data
                            .isSelected());
                    adapter.notifyDataSetChanged();
                    for (LocalSkinEntity skinEntity :
                            entities) {
                        if (skinEntity.isSelected()) {
                            setCheckedAll(true);
                            break;
                        } else {
                            setCheckedAll(false);
                        }
                    }
                } else {//跳转详情
                    // Skins flagged as local have no detail page; any other skin opens its detail
                    // page by id.
                    if (data.isLocalSkin()) {
                        //do nothing
                    } else {
                        ActivityLauncher.openSkinDetail(getActivity(), data.getId());
                    }
                }
            }
        });
        // Use button: applies the row's skin file, then updates the used flags across the list.
        adapter.setOnSkinUseListener(new LocalSkinItemAdapter.LocalSkinItemClickListener() {
            @Override
            public void onItemClick(View v, LocalSkinEntity data, int position) {
                String nowSkin = data.getPath();
                // Logs only the file name, the last segment of the path.
                AnalyticsEvents.trackLocalSkinUsed(getActivity(), new File(nowSkin).getName());
                SkinManager.create().changePlayerSkin(context, nowSkin);
                // Only entries whose path equals the applied one are marked as used. For example,
                // applying b among paths a, b and c leaves a and c false. Entries with a null path
                // keep their old flag.
                for (LocalSkinEntity skinEntity : entities) {
                    if (skinEntity.getPath() != null) {
                        skinEntity.setUsed(skinEntity.getPath().equals(nowSkin));
                    }
                }
                adapter.setData(entities);
                notifyResourceChanged();
            }
        });
        adapter.setOnSkinResetListener(new LocalSkinHeadAdapter.LocalSkinResetListener() {
            @Override
            public void onResetClick(View v, LocalSkinEntity data, int position) {
                // Restores the default player skin and shows a toast, then resets the adapter and
                // posts the event.
                SkinManager.create().resetPlayerSkin(context);
                ToastUtils.show(context, "设置成功");
                adapter.setData(entities);
                notifyResourceChanged();
            }
        });

        presenter.loadData();
    }

    private void notifyResourceChanged() {
        EventBus.getInstance().post(new SkinAppliedEvent());
    }

    @Override public void deleteSelected() {

        // After each removal, i steps back one so the entry shifted into slot i is also checked.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isSelected()) {
                String skin = entities.get(i).getPath();
                // If the skin being deleted is the applied one, the player skin is reset first so
                // it does not point at a deleted file.
                if (SkinManager.create().getCurrentSkin(getActivity()).equals(skin)) {
                    SkinManager.create().resetPlayerSkin(getActivity());
                }

                // Skins are single files, whereas maps are deleted as directories.
                FileNameUtils.deleteFile(entities.get(i).getPath());
                entities.remove(i);
                i--;
            }
        }
        if (entities.size() <= 1) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        adapter.setData(entities);

        notifyResourceChanged();
    }

    @Override public void importResources() {
        ActivityLauncher.openFileManager(getActivity(), 1);
    }

    @Override public void exportResources() {
        List<String> paths = new ArrayList<>();
        for (LocalSkinEntity mapEntity :
                entities) {
            if (mapEntity.isSelected()) {
                paths.add(mapEntity.getPath());
            }
        }

        String[] pathArray = paths.toArray(new String[paths.size()]);
        // Only the selected paths are passed; an empty selection gives an empty array.
        ActivityLauncher.openFileManagerWithExportList(getActivity(), pathArray, 1);

    }

    @Override public void onResume() {
        super.onResume();
        // Refreshes from the presenter with the current list each time the tab resumes, for
        // example after returning from the file manager.
        presenter.refreshData(entities);
    }

    @Override public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        this.editMode = editMode;
        // The mode is recorded even when the list is null; otherwise each entry gets the flag
        // before the adapter is reset.
        if (entities != null) {
            for (LocalSkinEntity mapEntity :
                    entities) {
                mapEntity.setEditMod(editMode);
            }
            adapter.setData(entities);
        }
    }


    @Override public void showLocalSkins(List<LocalSkinEntity> data) {
        // Takes the presenter's list as the new shared list and reapplies the current edit mode so
        // fresh entries match it.
        entities = data;
        setEditMode(editMode);
        adapter.setData(entities);
    }

    @Override public void setLoading(boolean pullToRefresh) {
        // True shows the empty view and false hides it; nothing else changes.
        setEmptyVisible(pullToRefresh);
    }
}
