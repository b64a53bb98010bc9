/*
 * Base for a category list with two orderings picked by radio buttons. The presenter held in
 * resourcePresenter does the paging: loadData and onRefresh call refresh, and onLoadMore calls
 * loadNextPage. A change of the checked button sets the presenter's category before refreshing.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.VideoCategoryListPresenter;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

public abstract class ResourceListFragment extends ResourceLoadMoreFragment implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.radio_group_categories)
    public RadioGroup mCategoryRadioGroup;
    @Bind(R.id.radio_btn_category_editor_choice)
    public RadioButton mEditorChoiceRadio;
    @Bind(R.id.radio_btn_category_hot)
    public RadioButton mHotChoickRadio;

    /**
     * Must be assigned by the subclass before loadData, onCheckedChanged or paging runs.
     */
    public VideoCategoryListPresenter resourcePresenter;

    public String currentCategory;

    protected String categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Checked before the listener is attached, so this default does not trigger a refresh; the
        // first load comes from loadData instead.
        mEditorChoiceRadio.setChecked(true);
        mCategoryRadioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_map_category;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        onRefresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking editor choice sets EDITOR_CHOICE and checking hot sets HOT, each followed by a
        // refresh; any other id is ignored.
        switch (checkedId) {
            case R.id.radio_btn_category_editor_choice:
                resourcePresenter.setCategory(ResourceCategoryEnum.EDITOR_CHOICE);
                onRefresh();
                break;
            case R.id.radio_btn_category_hot:
                resourcePresenter.setCategory(ResourceCategoryEnum.HOT);
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        resourcePresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        resourcePresenter.loadNextPage();
    }
}
