/*
 * ButterKnife binder that connects SearchActivity's header to the layout. bind looks up each id as
 * a required view. It stores three of these views in the activity's fields and attaches listeners
 * that call four of its package-private handlers. unbind only clears the three fields again.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sj4399.mcpetool.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_search_head_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.image_search_head_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edit_search_head_keyword, "field 'mInputWord' and method 'clickKeyboardSearch'");
    target.mInputWord = finder.castView(view, R.id.edit_search_head_keyword, "field 'mInputWord'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView view, int p1, KeyEvent p2) {
        return target.clickKeyboardSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.image_search_head_clear_text, "field 'mClearText' and method 'onClearText'");
    target.mClearText = finder.castView(view, R.id.image_search_head_clear_text, "field 'mClearText'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being posted, so a double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearText();
      }
    });
    // The back frame is bound only for its click handler and has no field, which is why unbind
    // does not mention it.
    view = finder.findRequiredView(source, R.id.frame_layout_search_back, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    // The search button and the keyboard action end up in the same activity search path.
    view = finder.findRequiredView(source, R.id.frame_layout_search_head_searchbtn, "method 'startSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startSearch();
      }
    });
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mInputWord = null;
    target.mClearText = null;
  }
}
