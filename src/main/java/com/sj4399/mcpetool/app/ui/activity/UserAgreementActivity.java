/*
 * A web screen whose title is the agreement string and whose page address, a fixed HTML page, is
 * supplied to BaseWebActivity through showLoading3.
 */
package com.sj4399.mcpetool.app.ui.activity;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.ui.web.BaseWebActivity;

public class UserAgreementActivity extends BaseWebActivity {
    @Override
    protected void onInitToolbar() {
        setTitle(ResourceUtils.getString(R.string.agreement));
    }

    @Override
    protected String showLoading3() {
        return "http://api.app.example/resource/agreement.html";
    }
}
