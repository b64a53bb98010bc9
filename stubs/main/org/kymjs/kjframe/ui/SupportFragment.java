/*
 * Stand-in for KJFrame's org.kymjs.kjframe.ui.SupportFragment (the KJFrameForAndroid library is on
 * no package registry). It keeps the library's fragment life cycle as the app uses it:
 * inflaterView makes the view, initData runs before initWidget, and clicks on views given this
 * fragment as their listener go to widgetClick.
 */
package org.kymjs.kjframe.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SupportFragment extends Fragment implements View.OnClickListener {

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initWidget(View parentView) {
    }

    protected void widgetClick(View view) {
    }

    @Override
    public void onClick(View view) {
        widgetClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(view);
        return view;
    }
}
