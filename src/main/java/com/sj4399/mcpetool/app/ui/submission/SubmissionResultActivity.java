/*
 * Confirms a finished upload. It builds one sentence from a fixed prefix, the resource kind's
 * title and the resource name in angle brackets, and colours the bracketed name. Its button opens
 * the current user's submission list for the same resource type, and the resource type and name
 * come in through the extras.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import rx.functions.Action1;

public class SubmissionResultActivity extends BaseActivity {

    @Bind(R.id.text_submission_result_resource)
    TextView mTipText;
    @Bind(R.id.button_submission_result_view)
    Button mViewResultButton;

    /**
     * Bundle.getInt returns 0 for a missing key, so a missing extra reads as a map.
     */
    int resourceType = 0;
    String resourceName = null;

    @Override
    protected void onInitToolbar() {
        setTitle(R.string.upload_success);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The key's mixed case must match the sender exactly.
        resourceType = extras.getInt("extra_resource_TYPE");
        resourceName = extras.getString("extra_resource_name");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_submission_result;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViews() {
        StringBuilder builder = new StringBuilder();
        builder.append("助手收到您的");
        // 0: map, 1: skin, 2: js
        switch (resourceType) {
            // Any value outside 0 to 2 adds no kind title, leaving the prefix followed directly by
            // the name.
            case 0:
                builder.append(ResourceUtils.getString(R.string.title_map));
                break;
            case 1:
                builder.append(ResourceUtils.getString(R.string.title_skin));
                break;
            case 2:
                builder.append(ResourceUtils.getString(R.string.title_js));
                break;

        }
        // A null name is concatenated as "<null>".
        String nameTag = "<" + resourceName + ">";
        builder.append(nameTag);
        LogUtils.debug("SubmissionResultActivity", builder.toString());
        String tipText = builder.toString();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tipText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#18b7f9"));
        // The tag is appended last, so the span from its first index to the end covers it. For a
        // name "Castle", only "<Castle>" is coloured.
        spanBuilder.setSpan(span, tipText.indexOf(nameTag), tipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTipText.setText(spanBuilder);
        ViewClickUtils.setClickListener(mViewResultButton, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Passes the logged-in user's id and the same resourceType this screen received.
                ActivityLauncher.openResourceSubmissionList(SubmissionResultActivity.this, LoginServiceProvider.getInstance().getUserInfo().getUserId(), resourceType);
            }
        });
    }
}
