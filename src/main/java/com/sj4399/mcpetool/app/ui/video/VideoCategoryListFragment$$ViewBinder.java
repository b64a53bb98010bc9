/*
 * Connects the video list fragment's radio group and editor's-choice button to their views. bind
 * first runs the parent binder so the fields it handles are set, then looks up the two radio views
 * by id. unbind clears the parent's fields first and then these two, so every bound field ends up
 * null.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

public class VideoCategoryListFragment$$ViewBinder<T extends VideoCategoryListFragment> extends RefreshFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Each lookup throws an exception naming the field if the id is missing from source.
        target.mCategoryRadioGroup = ((RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group_categories, "field 'mCategoryRadioGroup'"), R.id.radio_group_categories, "field 'mCategoryRadioGroup'"));
        target.mEditorChoiceRadio = ((RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'"), R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'"));
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mCategoryRadioGroup = null;
        target.mEditorChoiceRadio = null;
    }
}
