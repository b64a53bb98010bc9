/*
 * Runs the skin upload form: the user picks a file, the file is previewed as a rendered skin,
 * packaged, and sent through the submit presenter. A FileNode event from the file manager sets
 * skinPath and skinName and renders the preview. If the renderer rejects the image, the selection
 * is cleared. submit checks the remaining upload count, the form fields and the network before
 * packaging. hideProgress then opens the result screen and resets the form.
 */
package com.sj4399.mcpetool.app.ui.submission.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.PackExporter;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.analytics.skin.SkinRenderer;
import com.sj4399.mcpetool.app.widget.McChooseButton;
import com.sj4399.mcpetool.event.ProgressEvent;
import com.sj4399.mcpetool.event.SubmissionSuccessEvent;
import com.sj4399.mcpetool.libs.widget.filemanager.fileref.FileNode;

import java.io.File;
import java.io.InvalidObjectException;

import rx.functions.Action1;

public class SkinSubmissionFragment extends ResourceSubmissionFragment {
    public static SkinSubmissionFragment newInstance() {
        SkinSubmissionFragment fragment = new SkinSubmissionFragment();
        return fragment;
    }

    @Bind(R.id.image_submission_skin_preview)
    ImageView mPreviewImage;
    /**
     * skinPath and skinName are both null until a file is chosen, and are nulled again by
     * clearSelection.
     */
    private String skinPath = null;
    private String skinName = null;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        uploadBtn.setText(ResourceUtils.getString(R.string.skin_upload));
        mChooseButton.setSelectButtonText(ResourceUtils.getString(R.string.error_submission_unselect_upload_skin));
        mChooseButton.setReSelectIconResource(R.drawable.icon_home_skin);
        bindListeners();
        submitPresenter.submit("2");
    }

    protected void bindListeners() {
        mChooseButton.setOnChooseButtonClickListener(new McChooseButton.OnChooseButtonClickListener() {
            @Override
            public void onChooseButtonClick(View chooseButton) {
                // Opens the file manager, whose choice comes back as a FileNode event handled in
                // initData.
                ActivityLauncher.openFileManagerSecondary(getActivity(), 1);
            }
        });
        ViewClickUtils.setClickListener(uploadBtn, new Action1() {
            @Override
            public void call(Object o) {
                submit();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_submission_skin;
    }

    @Override
    protected void initData() {
        super.initData();
        // The handler runs for every FileNode posted on the bus while this fragment's subscription
        // is active.
        subscriptions.add(EventBus.getInstance().subscribe(FileNode.class, new Action1<FileNode>() {
            @Override
            public void call(FileNode fileNode) {
                LogUtils.log("SkinSubmissionFragment", fileNode.file.getAbsolutePath());
                skinPath = fileNode.file.getAbsolutePath();
                // The display name is the file name with each ".png" occurrence removed.
                skinName = fileNode.file.getName().replace(".png", "");
                mChooseButton.setResourceName(skinName);
                Bitmap img = BitmapFactory.decodeFile(fileNode.file.getAbsolutePath());
                SkinRenderer skinRenderer = null;
                try {
                    // The renderer throws InvalidObjectException for images it cannot use as a
                    // skin, so the selection is cleared and a toast is shown.
                    skinRenderer = new SkinRenderer("steve", img);
                    mPreviewImage.setImageBitmap(skinRenderer.render(true));
                    mPreviewImage.setBackgroundColor(ResourceUtils.getColor(R.color.app_background));
                } catch (InvalidObjectException e) {
                    clearSelection();
                    ToastUtils.show(getActivity(), "请选择正确的皮肤文件");
                }
            }
        }));
    }

    @Override
    protected void submit() {
        if (remainingTimes == 0) {
            ToastUtils.show(getActivity(), "今天可上传的次数用完了!");
            return;
        }
        if (validateInput()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNetworkError();
            return;
        }

        final String summary = mSummaryEdit.getText().toString();
        EventBus.getInstance().post(new ProgressEvent(10));
        // The skin file is packaged first, and only the packaged file is uploaded together with
        // the name, category id and summary.
        PackExporter.createSkinPackage(skinPath).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                EventBus.getInstance().post(new ProgressEvent(20));
                submitPresenter.updateFile(mChooseButton.getResourceName(), categoryAdapter.getItem(selectedCategoryIndex).getId(), summary, file);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.getInstance().post(new ProgressEvent(11));
            }
        });
    }

    /**
     * Returns true when at least one problem was found: the base field errors plus a missing skin
     * file. Each problem shows its own toast.
     */
    private boolean validateInput() {
        int fieldErrors = validateFields();
        if (StringUtils.isEmpty(skinPath)) {
            ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.error_submission_unselect_upload_skin));
            fieldErrors++;
        }
        return (fieldErrors > 0);
    }

    @Override
    public void hideProgress() {
        ActivityLauncher.openSubmissionResult(getActivity(), 1, skinName);
        resetForm();
        showEmpty();
        EventBus.getInstance().post(new SubmissionSuccessEvent());
    }

    private void resetForm() {
        clearSelection();
        mSummaryEdit.setText("");
        // -1 leaves no category selected, and the adapter refresh redraws the list that way.
        selectedCategoryIndex = -1;
        categoryAdapter.notifyDataSetChanged();
        PackExporter.clearCache();
    }

    /**
     * Restores the chooser, the path and name, and the default preview image.
     */
    private void clearSelection() {
        mChooseButton.reset();
        skinName = null;
        skinPath = null;
        mPreviewImage.setImageBitmap(null);
        mPreviewImage.setBackgroundResource(R.drawable.img_skin_default);
    }

    @Override
    protected String getSubmissionType() {
        return "2";
    }
}
