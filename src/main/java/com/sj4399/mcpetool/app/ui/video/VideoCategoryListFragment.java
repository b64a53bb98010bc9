/*
 * Lists the videos of one category with pull-to-refresh and load-more, plus a radio group that
 * switches between editor's choice and hot. newInstance stores the category id in the arguments.
 * initViews reads it back, builds the presenter for it, and sets up the row click and radio
 * listeners. The presenter calls setData after a refresh and appendData for the next page, which
 * replace or extend the adapter's list.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.LoadMoreRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.app.presenter.impl.VideoListPresenterImpl;
import com.sj4399.mcpetool.app.view.VideoListCallback;
import com.sj4399.mcpetool.app.ui.adapter.VideoAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public class VideoCategoryListFragment extends AbsRrefreshMoreFragment implements
        RadioGroup.OnCheckedChangeListener, VideoListCallback {

    @Bind(R.id.radio_group_categories)
    RadioGroup mCategoryRadioGroup;
    @Bind(R.id.radio_btn_category_editor_choice)
    RadioButton mEditorChoiceRadio;

    private String categoryId;
    VideoCategoryListPresenter presenter;

    @Override
    public void setData(VideoListEntity model) {
        // Replaces the whole list with the first page's entries.
        showVideos((VideoListEntity) model);

    }

    @Override
    public void appendData(VideoListEntity model) {
        // Adds the next page's entries after those already shown.
        appendVideos((VideoListEntity) model);

    }

    /**
     * The id goes into the arguments Bundle, which Android keeps when it recreates the fragment,
     * and initViews reads it from there.
     */
    public static VideoCategoryListFragment newInstance(String categoryId) {
        VideoCategoryListFragment fragment = new VideoCategoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_vdieo_categroy_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        this.categoryId = getArguments().getString("extra_vdieo_categroy_id");
        // The presenter is bound to this one category for the fragment's lifetime; only the
        // ordering changes later.
        presenter = new VideoListPresenterImpl(this, categoryId);
        // Any child click in a row opens that row's video detail page, whichever child was tapped.
        adapter.setOnChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener<VideoEntity>() {
            @Override
            public void onItemChildClick(View view, VideoEntity videoEntity, int position, int childPosition) {
                ActivityLauncher.openVideoDetail(getActivity(), videoEntity);
            }
        });
        // The default button is checked before the listener is attached, so this does not call
        // onCheckedChanged; the first load comes from initViewAndData.
        mEditorChoiceRadio.setChecked(true);
        mCategoryRadioGroup.setOnCheckedChangeListener(this);
    }

    public void appendVideos(VideoListEntity entity) {
        adapter.addData(entity.getList());
    }

    public void showVideos(VideoListEntity entity) {
        adapter.setData(entity.getList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_video_category;
    }

    @Override
    public LoadMoreRecyclerAdapter initPrepare() {
        return new VideoAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void initViewAndData() {
        onRefresh();
    }

    @Override
    protected boolean hasItemDivider() {
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Sets the presenter's ordering and then refreshes; ids other than the two buttons are
        // ignored.
        switch (checkedId) {
            case R.id.radio_btn_category_editor_choice:
                presenter.setCategory(ResourceCategoryEnum.EDITOR_CHOICE);
                onRefresh();
                break;
            case R.id.radio_btn_category_hot:
                presenter.setCategory(ResourceCategoryEnum.HOT);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }
}
