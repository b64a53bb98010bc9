/*
 * Drives the map upload form. The choose button opens a world picker dialog, and the picked
 * world's name and path arrive as a StringPair on the bus. On submit it validates, packs the
 * world, thumbnails and screenshots into one file and hands it to the presenter without a version
 * list. worldPath is the state shared by the bus handler, validateInput, submit and resetForm.
 * After hideProgress it opens the result screen with resourceName, resets the form and asks for
 * the configs again.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.view.View;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.PackExporter;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.app.widget.dialog.McMapWorldDialogFragment;
import com.sj4399.mcpetool.core.world.McWorldManager;
import com.sj4399.mcpetool.event.ProgressEvent;
import com.sj4399.mcpetool.event.StringPair;
import com.sj4399.mcpetool.event.SubmissionSuccessEvent;

import java.io.File;

import rx.functions.Action1;

public class MapSubmissionFragment extends ScreencutResourceSubmissionFragment {

    /**
     * Name of the picked world, passed to the result screen. resetForm does not clear it.
     */
    String resourceName = null;
    private String worldPath = null;

    public MapSubmissionFragment() {
    }

    public static MapSubmissionFragment newInstance() {
        return new MapSubmissionFragment();
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        uploadBtn.setText(ResourceUtils.getString(R.string.map_upload));
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_map));
        mThumbTitleView.setTitle(ResourceUtils.getString(R.string.thumbnail_text_map));
        mScreenCutTitleView.setTitle(ResourceUtils.getString(R.string.screencut_text_map));
        // Reloads the world list now, so the empty check in showWorldSelectDialog sees the current
        // worlds.
        McWorldManager.getInstance().reload();
    }

    private void showWorldSelectDialog() {

        // With no worlds, a toast is shown instead of an empty dialog.
        if (McWorldManager.getInstance().getWorldItems().size() == 0) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_no_map));
        } else {
            McMapWorldDialogFragment.newInstance().show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_submission_map;
    }

    @Override
    protected void initData() {
        super.initData();

        subscriptions.add(EventBus.getInstance().subscribe(StringPair.class, new Action1<StringPair>() {
            @Override
            public void call(StringPair stringPair) {
                // first is the world name shown on the button and second is the path used to build
                // the package; a null pair changes nothing.
                if (stringPair != null) {
                    resourceName = stringPair.first;
                    mChooseButton.setResourceName(stringPair.first);
                    worldPath = stringPair.second;
                }
            }
        }));
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onChooseButtonClick(View v) {
                showWorldSelectDialog();
            }
        });
    }

    @Override
    protected void submit() {
        // Same gate as the JS form: zero remaining uploads stops here, validateInput returns true
        // on failure, and the network is checked last.
        if (remainingTimes == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
        } else {
            if (!validateInput()) {
                if (!NetworkUtils.isConnected(getActivity())) {
                    showNetworkError();
                } else {
                    final String submitSummary = mSummaryEdit.getText().toString();
                    EventBus.getInstance().post(new ProgressEvent(10));
                    // The category id is read once the package is ready, while the summary was
                    // captured before packing began.
                    PackExporter.createMapPackage(worldPath, selectedThumbPhotos, screencutPhotos).subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            EventBus.getInstance().post(new ProgressEvent(20));
                            submitPresenter.submitFile(mChooseButton.getResourceName(), categoryAdapter.getItem(selectedCategoryIndex).getId(),
                                    submitSummary, file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.e("MapSubmissionFragment", throwable.getMessage(), throwable);
                            EventBus.getInstance().post(new ProgressEvent(11));
                        }
                    });
                }
            }
        }
    }

    /**
     * All checks run so every error marker updates, and it returns true when any failed. Example:
     * an empty worldPath alone gives a count of 1, so it returns true.
     */
    private boolean validateInput() {
        int validateFailedCount = 0;
        // 资源类别、简介、用户协议
        validateFailedCount += validateFields();
        // 地图文件
        if (StringUtils.isEmpty(worldPath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_map));
            validateFailedCount += 1;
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
        // Uses resourceName rather than the button text, and runs before resetForm resets the
        // button.
        ActivityLauncher.openSubmissionResult(getActivity(), 0, resourceName);
        // 清理上一次提交残留数据
        resetForm();
        showEmpty();
        EventBus.getInstance().post(new SubmissionSuccessEvent());
    }

    private void resetForm() {
        mChooseButton.reset();
        worldPath = null;
        selectedThumbPhotos.clear();
        mThumbnailImage.setImageBitmap(null);

        mSummaryEdit.setText("");

        screencutPhotos.clear();
        refreshGrid();

        selectedCategoryIndex = -1;
        categoryAdapter.notifyDataSetChanged();

        PackExporter.clearCache();
    }

    @Override
    protected String getSubmissionType() {
        // Type "1" also selects the map title in the base class's zero-times hint.
        return "1";
    }

}
