/*
 * Abstract activity base that runs a fixed startup sequence through subclass hooks: transition
 * animation, intent extras, optional Rx data setup, registration in ActivityStack, then layout,
 * view binding, loading-view setup and initViews. It implements LoadingView by forwarding to a
 * DefaultLoadingView wrapped around the subclass's target view. Teardown unsubscribes, unregisters
 * and unbinds.
 */
package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.comm.library.R;
import com.sj4399.comm.library.base.loading.DefaultLoadingView;
import com.sj4399.comm.library.base.loading.LoadingView;
import com.sj4399.comm.library.rx.RxUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements LoadingView {
	/**
	 * Passed through RxUtils.renewIfUnsubscribed in onCreate and to RxUtils.unsubscribeAll in
	 * onDestroy, both only when useSubscriptions returns true.
	 */
	protected CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Stays null when getLoadingTargetView returns null, and then every setLoadingState overload
	 * throws.
	 */
	protected LoadingView loadingView;

	public enum TransitionMode {
		LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
	}

	protected abstract void initViews();

	protected abstract boolean useSubscriptions();

	protected abstract boolean hasTransitionAnimation();

	protected abstract void initData();

	protected abstract int getLayoutId();

	protected abstract View getLoadingTargetView();

	protected abstract void handleExtras(Bundle bundle);

	protected abstract TransitionMode getTransitionMode();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so hasTransitionAnimation and getTransitionMode must not
		// depend on views or extras.
		applyTransitionAnimation();
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		if (extras != null) handleExtras(extras);

		// initData runs before setContentView, so it must not touch views; it is skipped entirely
		// when useSubscriptions is false.
		if (useSubscriptions()) {
			subscriptions = RxUtils.renewIfUnsubscribed(subscriptions);
			initData();
		}
		// Registered here and removed in finish() or onDestroy(), which lets ActivityStack.finishAll reach this
		// activity.
		ActivityStack.getInstance().push(this);
		// A zero id is rejected before any layout is set; getLayoutId is called twice, so it must
		// return the same value each time.
		if (getLayoutId() == 0) {
			throw new IllegalArgumentException("You must return a content view layout id");
		}
		setContentView(getLayoutId());
		initViews();

	}

	/**
	 * Picks the in/out animation pair for the subclass's mode and does nothing when
	 * hasTransitionAnimation is false; it runs on both create and finish, so opening and closing
	 * use the same pair.
	 */
	protected void applyTransitionAnimation() {
		if (hasTransitionAnimation()) {
			switch (getTransitionMode()) {
				case LEFT:
					overridePendingTransition(R.anim.xm_left_in, R.anim.xm_left_out);
					break;
				case RIGHT:
					overridePendingTransition(R.anim.xm_right_in, R.anim.xm_right_out);
					break;
				case TOP:
					overridePendingTransition(R.anim.xm_top_in, R.anim.xm_top_out);
					break;
				case BOTTOM:
					overridePendingTransition(R.anim.xm_bottom_in, R.anim.xm_bottom_out);
					break;
				case SCALE:
					overridePendingTransition(R.anim.xm_scale_in, R.anim.xm_scale_out);
					break;
				case FADE:
					overridePendingTransition(R.anim.xm_fade_in, R.anim.xm_fade_out);
					break;
			}
		}
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
		// Binding comes before getLoadingTargetView is called, so that method may return a bound
		// field.
		ButterKnife.bind(this);
		// getLoadingTargetView is called twice here; a null result only logs, leaving loadingView
		// null.
		if (getLoadingTargetView() != null) {
			loadingView = new DefaultLoadingView(getLoadingTargetView());
		} else {
			Log.e("BaseAppCompatActivity", "getLoadingTargetView() is null");
		}
	}

	@Override
	protected void onDestroy() {
		// The composite is wrapped in a one-element array because unsubscribeAll takes an array.
		if (useSubscriptions()) RxUtils.unsubscribeAll(new Subscription[]{subscriptions});
		ActivityStack.getInstance().remove(this);
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Removing right after finishing means finishAll no longer reaches this activity even
		// before onDestroy; the later remove in onDestroy then finds nothing, since remove checks
		// contains first.
		super.finish();
		ActivityStack.getInstance().remove(this);
		// Re-applied after super.finish so the closing transition matches the mode used at open.
		applyTransitionAnimation();
	}

	@Override
	public void setLoadingState(boolean loading, String message) {
		// Each overload guards the same way: it throws when no loading target view was provided,
		// otherwise it forwards the arguments unchanged.
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading, message);
	}

	@Override
	public void setLoadingState(boolean loading, String message, View.OnClickListener onRetryListener) {
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading, message, onRetryListener);
	}

	@Override
	public void setLoadingState(boolean loading, View.OnClickListener onRefreshListener) {
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading, onRefreshListener);
	}

	@Override
	public void setLoadingState(boolean loading) {
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading);
	}
}
