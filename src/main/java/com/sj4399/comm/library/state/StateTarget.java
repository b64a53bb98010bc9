/*
 * Abstraction over a place in the view tree whose content can be swapped for another view and
 * later restored, plus inflation from its context.
 */
package com.sj4399.comm.library.state;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

public interface StateTarget {

    void swapView(View newView);

    void restoreTarget();

    View inflate2(@LayoutRes int layoutId);

    Context getContext();
}
