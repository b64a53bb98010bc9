/*
 * A BaseView that shows a SubmissionConfigsEntity as the profile and can hide its progress
 * indicator.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.SubmissionConfigsEntity;

public interface ProfileView extends BaseView {

    void hideProgress();

    void showProfile(SubmissionConfigsEntity personalInfo);
}
