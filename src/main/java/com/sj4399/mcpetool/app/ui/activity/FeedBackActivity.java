/*
 * Feedback form with a description field and a contact field, checked on the client before being
 * sent through FeedbackPresenter. The activity acts as the TextWatcher for both inputs and copies
 * their text into mContent and mContact after every edit. The submit click checks those copies,
 * shows an error under each section that fails, and calls submitFeedback only when every check
 * passes. The activity also serves as the PageIndexView handed to the presenter, and setPageIndex
 * turns a numeric result code into a toast or a field error.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ChannelUtils;
import com.sj4399.mcpetool.app.analytics.MinecraftPackages;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.FeedbackContract;
import com.sj4399.mcpetool.app.presenter.impl.FeedbackPresenter;
import com.sj4399.mcpetool.app.view.PageIndexView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McCatalogTitleView;

/**
 * One watcher instance serves both inputs, so afterTextChanged cannot tell which field changed.
 */
public class FeedBackActivity extends BaseActivity implements TextWatcher, PageIndexView {

    @Bind(R.id.widget_feedback_title)
    McCatalogTitleView mHeaderTitle;
    @Bind(R.id.widget_feedback_contact)
    McCatalogTitleView mContactTitle;
    @Bind(R.id.edit_feedback_content)
    EditText mInputDesc;
    @Bind(R.id.edit_feedback_contact)
    EditText mInputContactType;
    @Bind(R.id.btn_feedback_submit)
    Button mSubmit;

    /**
     * Created in initViews with this activity as its view.
     */
    FeedbackContract mPresenter;

    /**
     * Both stay null until the first edit, which TextUtils.isEmpty treats as empty.
     */
    private String mContent;
    private String mContact;

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_feedback;
    }

    @Override
    protected void initViews() {
        mPresenter = new FeedbackPresenter(this);
        mInputDesc.addTextChangedListener(this);
        mInputContactType.addTextChangedListener(this);
        // Both fields are always checked, so both errors can show after a single click.
        ViewClickUtils.setClickListener(mSubmit, (aVoid) -> {
            //发送反馈
            if (TextUtils.isEmpty(mContent)) {
                //内容空
                mHeaderTitle.setErrorAndVisibility(ResourceUtils.getString(R.string.desc_error_empty), true);
            } else {
                // The trimmed text is written back, so the length check counts characters without
                // surrounding spaces; "  abcd  " trims to 4 characters and fails.
                mContent = mContent.trim();
                if (mContent.length() < 5 || mContent.length() > 125) {
                    //内容长度校验
                    mHeaderTitle.setErrorAndVisibility(ResourceUtils.getString(R.string.submit_error_description), true);
                } else {
                    mHeaderTitle.setErrorVisible(false);
                }
            }

            if (TextUtils.isEmpty(mContact)) {
                //联系方式空
                mContactTitle.setErrorAndVisibility(ResourceUtils.getString(R.string.input_error_enemy), true);
            } else {
                mContactTitle.setErrorVisible(false);
            }

            // Content is read after trimming: it must be 5 to 125 characters and the contact non-empty.
            if (!TextUtils.isEmpty(mContent) && mContent.length() >= 5 && mContent.length() <= 125 && !TextUtils.isEmpty(mContact)) {
                // Besides the two inputs, the channel and the device model details are sent.
                mPresenter.submitFeedback(mContent, mContact, ChannelUtils.getChannel(),MinecraftPackages.getDeviceModelInfo());
            }
        });
    }


    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.action_menu_feedback));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-read on every edit, so the two copies always match the current
        // inputs.
        mContent = mInputDesc.getText().toString();
        mContact = mInputContactType.getText().toString();
    }

    @Override
    public void setPageIndex(int resultCode) {
        // Codes not listed here fall to the default case and show an unknown-error toast.
        switch (resultCode) {
            case 10000: //成功
                ToastUtils.show(this, R.string.submit_success);
                // Clearing both inputs fires afterTextChanged, which resets mContent and mContact
                // to empty strings.
                mInputDesc.setText("");
                mInputContactType.setText("");
                break;
            case 20016: //反馈内容格式不合法
                mHeaderTitle.setErrorAndVisibility(ResourceUtils.getString(R.string.submit_error_description), true);
                break;
            case 20005: //联系方式不合法
                mContactTitle.setErrorAndVisibility(ResourceUtils.getString(R.string.submit_error_contact), true);
                break;
            case 20006: //提交太频繁
                ToastUtils.show(this, R.string.submit_error_frequently);
                break;
            default: //其他错误
                ToastUtils.show(this, R.string.submit_error_unknown);
        }
    }
}
