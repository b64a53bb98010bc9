/*
 * Abstract support fragment base that ties lifecycle callbacks to subclass hooks: onCreate
 * optionally renews the Rx subscription set and runs initData, onCreateView inflates getLayoutId
 * and binds views with ButterKnife, and onViewCreated builds the loading view and calls initViews.
 * It implements LoadingView by forwarding to a DefaultLoadingView, and MessageHandler by toasting
 * and finishing the host activity. On detach it clears the framework's child fragment manager
 * field by reflection.
 */
package com.sj4399.comm.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.loading.DefaultLoadingView;
import com.sj4399.comm.library.base.loading.LoadingView;
import com.sj4399.comm.library.rx.RxUtils;
import com.sj4399.comm.library.utils.ToastUtils;

import java.lang.reflect.Field;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 简易 Fragment 基类
 * <p>
 * 实现 LoadingView,MessageHandler
 */
public abstract class BaseSimpleFragment extends Fragment implements LoadingView, MessageHandler {
	/**
	 * Static and reassigned in every onCreate, so it holds the simple class name of whichever
	 * fragment instance was created last, shared by all subclasses.
	 */
	protected static String TAG = null;
	/**
	 * Set in onAttach; showMessageAndFinish uses it for the toast.
	 */
	protected Context context = null;
	protected CompositeSubscription subscriptions = new CompositeSubscription();
	private LoadingView loadingView = null;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = getClass().getSimpleName();
		if (useSubscriptions()) {
			subscriptions = RxUtils.renewIfUnsubscribed(subscriptions);
			// initData runs before any view exists, so it must not touch bound fields.
			initData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = null;
		// The layout is inflated without a parent, so the root's XML layout params are not
		// applied; a zero id falls back to Fragment's own onCreateView.
		if (getLayoutId() != 0) {
			Log.i(TAG, "-onCreateView success--");
			view = inflater.inflate(getLayoutId(), null);
		} else {
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getLoadingTargetView() != null) {
			// Created after binding, so getLoadingTargetView may return a bound view; without it,
			// every setLoadingState call throws.
			loadingView = new DefaultLoadingView(getLoadingTargetView());
		} else {
			Log.e("test-", "getLoadingTargetView() is null");
		}
		initViews(view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(TAG, "-onDestroyView--");
		// Views are unbound here while subscriptions live until onDestroy, so Rx callbacks
		// arriving between the two must not touch bound views.
		ButterKnife.unbind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "-onDestroy--");
		if (useSubscriptions()) RxUtils.unsubscribeAll(new Subscription[]{subscriptions});
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(TAG, "-onDetach--");

		try {
			// Reaches a private field of the support Fragment by reflection; a missing field or
			// denied access is rethrown as RuntimeException, so detach fails if this field is
			// absent.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			//设置访问权限
			childFragmentManager.setAccessible(true);
			//设置为null
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setLoadingState(boolean loading, String message) {
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading, message);
	}

	@Override
	public void setLoadingState(boolean loading) {
		if (loadingView == null) {
			throw new IllegalArgumentException("You must return a right target view for loading");
		}
		loadingView.setLoadingState(loading);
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
	public void showMessageAndFinish(String message) {
		ToastUtils.showToast(context, message);
		// The whole host activity is finished, not just this fragment.
		getActivity().finish();
	}

	abstract protected void initViews(View view);

	abstract protected boolean useSubscriptions();

	abstract protected void initData();

	@LayoutRes
	abstract protected int getLayoutId();

	abstract protected View getLoadingTargetView();
}
