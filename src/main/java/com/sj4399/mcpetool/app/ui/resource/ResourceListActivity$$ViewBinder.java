/*
 * Binds the spinner view by id onto ResourceListActivity's mSpinner field, failing with the field
 * name if the layout lacks it; unbind clears the field to null.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

public class ResourceListActivity$$ViewBinder<T extends ResourceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.spinner_resource_top_menu, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.spinner_resource_top_menu, "field 'mSpinner'");
    }

    @Override
    public void unbind(T target) {
        target.mSpinner = null;
    }
}
