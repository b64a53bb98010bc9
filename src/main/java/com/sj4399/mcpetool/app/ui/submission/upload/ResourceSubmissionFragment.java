/*
 * Holds the form shared by every resource upload tab: remaining-upload count, category chips,
 * summary, agreement checkbox and upload button, plus a presenter that fetches the upload configs.
 * initViews builds the category grid and then asks the presenter for the configs of
 * getSubmissionType. showProfile stores the remaining count and categories and may toast a
 * zero-uploads hint. Subclasses supply the layout, type and submit, call validateFields for the
 * common checks, and add bus subscriptions in initData. showEmpty requests the configs again so
 * the count refreshes.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sj4399.comm.library.base.SimpleListAdapter;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.SnackbarUtils;
import com.sj4399.mcpetool.app.contract.SubmissionPresenter;
import com.sj4399.mcpetool.app.presenter.impl.SubmissionPresenterImpl;
import com.sj4399.mcpetool.app.view.ProfileView;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.app.widget.McContainsEmojiEditText;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.data.source.entities.SubmissionCategory;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;

import java.util.List;

public abstract class ResourceSubmissionFragment extends BaseFragment implements ProfileView {

    /**
     * Item spacing in pixels for 10dp, set in initViews. Because it is static, every instance
     * shares the last computed value.
     */
    protected static int horizontalSpacing;
    protected static int verticalSpacing;
    protected SubmissionPresenter submitPresenter;
    @Bind(R.id.text_submission_last_count)
    protected TextView mLastCountText;
    @Bind(R.id.choosebtn_submission_select)
    protected McChooseButton mChooseButton;
    @Bind(R.id.catalog_submission_category)
    protected McCatalogTitleView mCategoryTitleView;
    @Bind(R.id.flow_submission_category)
    protected FlowLayout mCategoryFlow;
    protected CategoryAdapter categoryAdapter;
    /**
     * Starts at 0, so before the configs arrive, subclasses' submit treats the user as out of
     * uploads.
     */
    protected int remainingTimes = 0;
    /**
     * Index into categoryAdapter, with -1 meaning none. It is reset whenever the category list is
     * replaced or the form is reset.
     */
    protected int selectedCategoryIndex = -1;
    @Bind(R.id.catalog_submission_summary)
    protected McCatalogTitleView mSummaryTitleView;
    @Bind(R.id.edit_submission_summary)
    protected McContainsEmojiEditText mSummaryEdit;
    @Bind(R.id.btn_submission_upload)
    protected Button uploadBtn;
    @Bind(R.id.checkbox_submission_agreement)
    protected CheckBox mCheckBox;
    /**
     * hintShown limits the zero-times hint to one decision per fragment instance; dataLoaded is
     * set once the configs arrive.
     */
    private boolean hintShown = false;
    private boolean dataLoaded = false;

    @Override
    protected void initViews(View view) {
        horizontalSpacing = DensityUtils.dpToPx(getActivity(), 10.0F);
        verticalSpacing = DensityUtils.dpToPx(getActivity(), 10.0F);

        // Shows a count of 0 until the configs arrive.
        showRemainingCount(0, "0");
        // The adapter must exist before the presenter request, since showProfile replaces its
        // items.
        setupCategoryGrid();
        submitPresenter = new SubmissionPresenterImpl(this);
        submitPresenter.submit(getSubmissionType());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before or after the configs arrive; checking here and in
        // showProfile covers both orders.
        checkAndShowZeroTimesHint();
    }

    public void checkAndShowZeroTimesHint() {
        // 用户第一次看到Fragment时，并且上传剩余次数为0时，弹出提示吐司
        if (getUserVisibleHint() && dataLoaded && !hintShown) {
            // Set even when uploads remain, so the hint is decided once, at the first moment the
            // tab is visible with data loaded.
            hintShown = true;
            if (remainingTimes == 0) {
                String submitType;
                // Example: type "3" matches neither branch and gets the JS title.
                if ("1".equals(getSubmissionType())) {
                    submitType = ResourceUtils.getString(R.string.title_map);
                } else if ("2".equals(getSubmissionType())) {
                    submitType = ResourceUtils.getString(R.string.title_skin);
                } else {
                    submitType = ResourceUtils.getString(R.string.title_js);
                }
                String caution = ResourceUtils.getFormattedString(R.string.error_submission_num_zero, submitType);
                ToastUtils.show(getActivity(), caution);
            }
        }
    }

    @Override
    public void showProfile(SubmissionConfigsEntity profileEntity) {
        // dataLoaded is set before the check so that the hint can fire at once if the tab is
        // already visible.
        remainingTimes = profileEntity.getNum();
        dataLoaded = true;
        checkAndShowZeroTimesHint();
        String times = String.valueOf(remainingTimes);
        showRemainingCount(profileEntity.getLevel(), times);
        // The old index could point at a different or missing entry in the new list.
        selectedCategoryIndex = -1;
        categoryAdapter.replaceItems(profileEntity.getCategory());
    }

    protected void showRemainingCount(int levelFlag, String times) {
        // Level 1 shows a fixed text with no count.
        if (levelFlag == 1) {
            mLastCountText.setText(R.string.submission_vip_times);
        } else {
            String lastCountText = ResourceUtils.getFormattedString(R.string.submission_last_time, times);
            SpannableStringBuilder builder = new SpannableStringBuilder(lastCountText);
            // Colours red from the first occurrence of the count string to the end of the text.
            // Example: count "3" found at index 6 of a 10-character text colours indices 6 to 9.
            builder.setSpan(new ForegroundColorSpan(Color.RED), lastCountText.indexOf(times),
                    lastCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLastCountText.setText(builder);
        }
    }

    protected void setupCategoryGrid() {
        categoryAdapter = new CategoryAdapter(getActivity(), null);
        mCategoryFlow.setAdapter(categoryAdapter);
        mCategoryFlow.setOnItemClickListener(new FlowLayout.OnItemClickListener() {

            @Override
            public void onItemClick(Object item, View view, int position) {
                // Notifying rebinds every chip, so only the clicked position shows as selected.
                selectedCategoryIndex = position;
                categoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        // Looked up in this fragment's own view: the three upload tabs each have one.
        return ButterKnife.findById(getView(), R.id.llayout_submission_content);
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the number of failed common checks and updates their error markers; callers add
     * their own failures to this count.
     */
    protected int validateFields() {
        // 资源类别
        int validateFailedCount = 0;
        if (selectedCategoryIndex != -1) {
            mCategoryTitleView.setErrorVisible(false);
        } else {
            mCategoryTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        }
        // 资源简介
        String summary = mSummaryEdit.getText().toString();
        // Lengths from 5 to 500 inclusive pass: 4 characters fail, 500 pass and 501 fail.
        int textCount = summary.length();
        if (StringUtils.isEmpty(summary)) {
            mSummaryTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        } else if (textCount >= 5 && textCount <= 500) {
            mSummaryTitleView.setErrorVisible(false);
        } else {
            mSummaryTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        }
        // 用户协议
        if (!mCheckBox.isChecked()) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_agreement));
            validateFailedCount += 1;
        }
        return validateFailedCount;
    }

    @OnClick(R.id.text_submission_lisense)
    void onUserAgreementClick() {
        ActivityLauncher.openUserAgreement(getActivity());
    }

    protected abstract void submit();

    public void showNetworkError() {
        // The form's root: while loading, the content view is swapped out and has no parent.
        View loadView = getView();
        SnackbarUtils.showSnackbar(loadView, ResourceUtils.getString(R.string.error_network_invalid));
    }

    @Override
    public void showEmpty() {
        // Asks the presenter for the configs again, which refreshes the remaining count and
        // categories after an upload.
        submitPresenter.submit(getSubmissionType());
    }

    protected abstract String getSubmissionType();

    protected class CategoryAdapter extends SimpleListAdapter<SubmissionCategory> {

        public CategoryAdapter(Context context, List<SubmissionCategory> data) {
            super(context, data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mc4399_grid_submission_category;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent, ItemHolder holder) {
            TextView categoryText = (TextView) holder.findView(R.id.text_submission_category_item);
            categoryText.setText(getItem(position).getTitle());

            LogUtils.d("xxxxx", "categroy=" + getItem(position).getTitle());

            // Selection comes from selectedCategoryIndex at bind time and is not kept on the view.
            if (selectedCategoryIndex == position) {
                categoryText.setSelected(true);
            } else {
                categoryText.setSelected(false);
            }
            return convertView;
        }
    }

}
