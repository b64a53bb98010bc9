/*
 * A BaseView that can also hand back the Activity hosting it.
 */
package com.sj4399.mcpetool.app.view;

import android.app.Activity;

import com.sj4399.mcpetool.app.ui.contract.BaseView;

public interface ActivityView extends BaseView {

    Activity getHostActivity();
}
