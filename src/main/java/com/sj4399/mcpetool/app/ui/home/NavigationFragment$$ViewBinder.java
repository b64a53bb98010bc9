/*
 * Binds the view with id llayout_nav_menu in the given source to the target's mListView, failing
 * through findRequiredView when it is absent, and resets that field to null on unbind.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;

public class NavigationFragment$$ViewBinder<T extends NavigationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llayout_nav_menu, "field 'mListView'");
        target.mListView = (LinearListView) finder.castView(view, R.id.llayout_nav_menu, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}
