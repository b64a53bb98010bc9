/*
 * Drives the JS upload form. It adds a game-version checkbox grid to the inherited screenshot form
 * and takes the chosen file from FileRef events on the bus. On submit it checks every field, packs
 * the file, thumbnails and screenshots into one file and hands that file to the presenter.
 * selectedVersions is shared by the checkbox listeners, validateInput, submit and resetForm.
 * setupApplyVersionGrid, run from initViews, must create the adapter before showProfile fills it.
 * When hideProgress is called, the form opens the result screen, resets itself and asks for the
 * configs again through showEmpty.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;

import com.sj4399.comm.library.base.SimpleListAdapter;
import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.PackExporter;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.app.widget.flow.FlowLayout;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;
import com.sj4399.mcpetool.data.source.entities.TitleEntity;
import com.sj4399.mcpetool.event.ProgressEvent;
import com.sj4399.mcpetool.event.SubmissionSuccessEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.fileref.FileRef;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class JsSubmissionFragment extends ScreencutResourceSubmissionFragment {

    @Bind(R.id.flow_submission_apply_versions)
    protected FlowLayout mApplyVersionGrid;
    @Bind(R.id.catalog_submission_apply_version)
    McCatalogTitleView mApplyVersionTitleView;
    /**
     * Absolute path of the chosen file. It is null at start and after resetForm, which makes
     * validateInput fail.
     */
    String filePath = null;
    private ApplyVersionAdapter applyVersionAdapter;
    /**
     * Titles of the checked versions, kept without duplicates and joined with commas for the
     * upload.
     */
    private List<String> selectedVersions = new ArrayList<>();

    public JsSubmissionFragment() {
    }

    public static JsSubmissionFragment newInstance() {
        return new JsSubmissionFragment();
    }

    @Override
    public void showProfile(SubmissionConfigsEntity profileEntity) {
        super.showProfile(profileEntity);
        // Runs after super, so the counts and categories are set first; selectedVersions is not
        // touched here.
        applyVersionAdapter.replaceItems(profileEntity.getGameVersions());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_submission_js;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        uploadBtn.setText(ResourceUtils.getString(R.string.js_upload));
        mChooseButton.setReSelectIconResource(R.drawable.icon_home_js);
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_js));
        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_js));
        mScreenCutTitleView.setTitle(ResourceUtils.getString(R.string.screencut_text_js));

        setupApplyVersionGrid();
    }

    protected void setupApplyVersionGrid() {
        applyVersionAdapter = new ApplyVersionAdapter(getActivity(), null);
        mApplyVersionGrid.setAdapter(applyVersionAdapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onChooseButtonClick(final View v) {
                // The picked file comes back as a FileRef event handled in initData, not as a
                // result of this call.
                ActivityLauncher.openFileManagerSecondary(getActivity(), 2);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        subscriptions.add(EventBus.getInstance().subscribe(FileRef.class, new Action1<FileRef>() {
            @Override
            public void call(FileRef fileRef) {
                // Each FileRef posted on the bus replaces the previous choice.
                filePath = fileRef.file.getAbsolutePath();
                mChooseButton.setResourceName(fileRef.file.getName());
            }
        }));
    }

    @Override
    protected void submit() {
        // Zero remaining uploads stops before validation. validateInput returns true on failure,
        // so the upload only goes ahead when it returns false and the network is connected.
        if (remainingTimes == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
        } else {
            if (!validateInput()) {
                if (!NetworkUtils.isConnected(getActivity())) {
                    showNetworkError();
                } else {
                    // Captured now, so the async callback sends the summary as it was when submit
                    // ran.
                    final String submitSummary = mSummaryEdit.getText().toString();
                    EventBus.getInstance().post(new ProgressEvent(10));
                    // ProgressEvent 10 is posted before packing, 20 once the file is ready and 11
                    // if packing fails. The category id is read inside the callback, not here.
                    PackExporter.createJsPackage(filePath, selectedThumbPhotos, screencutPhotos).subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            EventBus.getInstance().post(new ProgressEvent(20));
                            submitPresenter.submitFileWithType(mChooseButton.getResourceName(), categoryAdapter.getItem(selectedCategoryIndex).getId(),
                                    submitSummary, StringUtils.join(selectedVersions, ","), file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.e("JsSubmissionFragment", throwable.getMessage(), throwable);
                            EventBus.getInstance().post(new ProgressEvent(11));
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs every check even after one fails, so all error markers and toasts update together;
     * returns true when any check failed. Example: no versions plus two screenshots gives a count
     * of 2, so it returns true. Three screenshots are the minimum.
     */
    private boolean validateInput() {
        int validateFailedCount = 0;
        // 资源类别、简介、用户协议
        validateFailedCount += validateFields();
        // 资源文件
        if (StringUtils.isEmpty(filePath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_js));
            validateFailedCount += 1;
        }
        // 适配版本
        if (selectedVersions.isEmpty()) {
            mApplyVersionTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        } else {
            mApplyVersionTitleView.setErrorVisible(false);
        }
        // 缩略图
        if (selectedThumbPhotos.size() == 0) {
            mThumbTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        } else {
            mThumbTitleView.setErrorVisible(false);
        }
        // 截图
        if (screencutPhotos.size() < 3) {
            mScreenCutTitleView.setErrorVisible(true);
            validateFailedCount += 1;
        } else {
            mScreenCutTitleView.setErrorVisible(false);
        }

        return validateFailedCount > 0;
    }

    @Override
    public void hideProgress() {
        // Strips each ".js" from the button's name, e.g. "tools.js" becomes "tools". This must run
        // before resetForm clears the button.
        ActivityLauncher.openSubmissionResult(getActivity(), 2, mChooseButton.getResourceName().replace(
                ".js", ""));
        // 清理上一次提交残留数据
        resetForm();
        showEmpty();
        EventBus.getInstance().post(new SubmissionSuccessEvent());
    }

    private void resetForm() {
        mChooseButton.reset();
        filePath = null;
        selectedThumbPhotos.clear();
        mThumbnailImage.setImageBitmap(null);

        // Notifying after the clear rebinds every box as unchecked, because bindView reads
        // selectedVersions.
        selectedVersions.clear();
        applyVersionAdapter.notifyDataSetChanged();

        mSummaryEdit.setText("");

        screencutPhotos.clear();
        refreshGrid();

        selectedCategoryIndex = -1;
        categoryAdapter.notifyDataSetChanged();

        PackExporter.clearCache();
    }

    @Override
    protected String getSubmissionType() {
        // This value is neither "1" nor "2", so the base class's zero-times hint picks the JS
        // title.
        return "3";
    }

    /**
     * Shows each TitleEntity as a checkbox whose checked state mirrors selectedVersions, matched
     * by title text.
     */
    protected class ApplyVersionAdapter extends SimpleListAdapter<TitleEntity> {

        public ApplyVersionAdapter(Context context, List<TitleEntity> data) {
            super(context, data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.mc4399_grid_submission_applyversion_item;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent, ItemHolder holder) {
            CheckBox checkBox = (CheckBox) holder.findView(R.id.text_submission_applyversion_item);
            TitleEntity applyVersionItem = getItem(position);
            String versionTitle = applyVersionItem.getTitle();
            checkBox.setText(versionTitle);
            // The listener is cleared before setChecked so that a recycled view's old listener
            // does not add or remove a version while the stored state is restored.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(selectedVersions.contains(versionTitle));

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Read from the checkbox text, which bindView set to the title, so the stored
                    // strings match the contains check in bindView.
                    String version = buttonView.getText().toString();
                    if (isChecked) {
                        if (!selectedVersions.contains(version)) {
                            selectedVersions.add(version);
                        }
                    } else {
                        if (selectedVersions.contains(version)) {
                            selectedVersions.remove(version);
                        }
                    }
                }
            });

            return convertView;
        }
    }
}
