/*
 * Adds swipe-back support to BaseAppCompatActivity by creating a SwipeBackHelper after the base
 * onCreate and forwarding onPostCreate to it.
 */
package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.widgets.swipeback.SwipeBackHelper;

public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity {
	private SwipeBackHelper swipeBackHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		swipeBackHelper = new SwipeBackHelper(this);
		swipeBackHelper.init();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackHelper.onPostCreate();
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		// Falls back to the helper's lookup when the activity's own search misses; the null check
		// covers calls made during base onCreate, before the helper exists.
		if (view == null && swipeBackHelper != null) return swipeBackHelper.findViewById(id);
		return view;
	}
}
