/*
 * Binds the category radio group and its two buttons onto ResourceListFragment, after the parent
 * binder has bound the inherited refresh views. unbind clears the parent's fields first, then
 * these three.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.RefreshFragment$$ViewBinder;

public class ResourceListFragment$$ViewBinder<T extends ResourceListFragment> extends RefreshFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the inherited fields are bound before this class's own.
        super.bind(finder, target, source);
        View view;
        // Each view is required, and a missing id raises an error naming the field.
        view = finder.findRequiredView(source, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
        target.mCategoryRadioGroup = finder.castView(view, R.id.radio_group_categories, "field 'mCategoryRadioGroup'");
        view = finder.findRequiredView(source, R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'");
        target.mEditorChoiceRadio = finder.castView(view, R.id.radio_btn_category_editor_choice, "field 'mEditorChoiceRadio'");
        view = finder.findRequiredView(source, R.id.radio_btn_category_hot, "field 'mHotChoickRadio'");
        target.mHotChoickRadio = finder.castView(view, R.id.radio_btn_category_hot, "field 'mHotChoickRadio'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mCategoryRadioGroup = null;
        target.mEditorChoiceRadio = null;
        target.mHotChoickRadio = null;
    }
}
