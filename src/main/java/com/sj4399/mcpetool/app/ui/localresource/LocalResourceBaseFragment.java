/*
 * Shared base for the three local resource tabs. It binds the common layout, sets up the list, and
 * wires the bottom ops bar to the subclasses' deleteSelected, importResources and exportResources.
 * Subclasses run initViews through super first, then create their presenter and adapter. Delete
 * and export act only while their toggle is checked; subclasses check both toggles through
 * setCheckedAll while at least one item is selected, and a confirmed delete unchecks them. Views
 * are bound in onCreateView and unbound in onDestroyView, so the view fields are null outside that
 * span.
 */
package com.sj4399.mcpetool.app.ui.localresource;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.AnalyticsEvents;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.ListContract;
import com.sj4399.mcpetool.app.ui.base.AbsLazyFragment;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import rx.functions.Action1;

public abstract class LocalResourceBaseFragment extends AbsLazyFragment {

    @Bind(R.id.common_recyclerview) RecyclerView mRecyclerView;
    @Bind(R.id.view_localresource_ops)
    LinearLayout viewLocalresourceOps;
    @Bind(R.id.btn_localresource_delete_tg) ToggleButton btnLocalresourceDeleteTg;
    @Bind(R.id.btn_localresource_export_tg) ToggleButton btnLocalresourceExportTg;
    @Bind(R.id.view_resource_empty)
    LinearLayout viewResourceEmpty;

    /**
     * Each subclass sets this in initViews and calls loadData or refreshData on it.
     */
    public ListContract presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_localresource_base;
    }

    /**
     * These lazy-loading hooks are left empty; the subclasses' initViews and onResume drive
     * loading instead.
     */
    @Override protected void initData() {

    }

    @Override protected void initViewAndData() {

    }

    @Override protected void onUserVisible() {

    }

    @Override protected void onUserInvisible() {

    }

    @Override protected void initViews(View view) {
        // The list field may be null, hence the check; the layout manager comes from the
        // overridable createLayoutManager.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            mRecyclerView.setLayoutManager(layoutManager);
        }

        ViewClickUtils.setClickListener((LinearLayout) view.findViewById(R.id
                .btn_localresource_delete_ll), new Action1() {
            @Override
            public void call(Object o) {
                // Does nothing unless the delete toggle is checked, which happens when something
                // is selected; otherwise no dialog appears.
                if (btnLocalresourceDeleteTg.isChecked()) {
                    AnalyticsEvents.trackLocalResEditDelete(context);
                    onFirstUserInvisible();
                }
            }
        });

        ViewClickUtils.setClickListener((LinearLayout) view.findViewById(R.id
                .btn_localresource_import_ll), new Action1() {
            @Override
            public void call(Object o) {
                AnalyticsEvents.trackLocalResEditImport(context);
                // Import needs no selection, so it runs on every click.
                importResources();
            }
        });

        ViewClickUtils.setClickListener((LinearLayout) view.findViewById(R.id
                .btn_localresource_export_ll), new Action1() {
            @Override
            public void call(Object o) {
                // Uses the same gate as delete: export proceeds only while its toggle is checked.
                if (btnLocalresourceExportTg.isChecked()) {
                    AnalyticsEvents.trackLocalResEditExport(context);
                    exportResources();
                }
            }
        });

    }

    /**
     * Asks for confirmation, then deletes the selected resources.
     */
    public void onFirstUserInvisible() {
        // Both button listeners capture dialog so they can dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes first, then unchecks both toggles because no selection remains, then
                // closes the dialog.
                deleteSelected();
                setCheckedAll(false);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(context.getString(R.string.file_delete_confirm)).show();

    }

    @Override
    protected boolean useSubscriptions() {
        return false;
    }

    /**
     * Does nothing once unbind has cleared the field.
     */
    protected void setEmptyVisible(boolean visible) {
        if (viewResourceEmpty != null) {
            viewResourceEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the ops bar; subclasses override this and call super first.
     */
    protected void setEditMode(boolean visible) {
        if (viewLocalresourceOps != null) {
            viewLocalresourceOps.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Needs bound views, because unlike the two setters above it has no null check.
     */
    protected void setCheckedAll(boolean flag) {
        btnLocalresourceDeleteTg.setChecked(flag);
        btnLocalresourceExportTg.setChecked(flag);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the parent builds the view, so the @Bind fields refer to this view's
        // children.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Default is a vertical linear list; a subclass may return another manager.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public abstract void deleteSelected();

    public abstract void importResources();

    public abstract void exportResources();

    /**
     * No loading target by default; the map tab overrides this.
     */
    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override public void showEmpty() {
    }
}
