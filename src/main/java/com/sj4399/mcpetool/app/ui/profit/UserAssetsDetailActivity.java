/*
 * Shows the logged-in user's coin balance, a list of goods that can be exchanged, and controls for
 * the history screen and for refreshing the balance. initViews shows the balance from the login
 * service, then asks GoodsExchangePresenter for the goods and a fresh balance. Goods arrive
 * through showLetters, balances through showTitle, and a finished exchange through showSubtitle.
 * An exchange takes two steps: onExchange(GoodsEntity) checks the price against the shown balance
 * and opens a dialog, and the dialog calls onExchange(String) with an account name to submit.
 * currencyAmount and selectedItem carry the state between these steps.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.analytics.ViewClickUtils;
import com.sj4399.mcpetool.app.contract.ExchangeContract;
import com.sj4399.mcpetool.app.presenter.impl.GoodsExchangePresenter;
import com.sj4399.mcpetool.app.ui.adapter.VirtualGoodsExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.LetterListView;
import com.sj4399.mcpetool.app.widget.dialog.McExchangeDialogFragment;
import com.sj4399.mcpetool.data.source.entities.GoodsEntity;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;

import java.util.List;

import rx.functions.Action1;

/**
 * 类描述：个人助币明细
 */
public class UserAssetsDetailActivity extends BaseActivity implements LetterListView,
		VirtualGoodsExchangeAdapter.OnExchangeListener, McExchangeDialogFragment.ExchangeCallback {
	@Bind(R.id.llayout_user_assets_refresh)
	LinearLayout mRefreshZhubiLayout;
	@Bind(R.id.img_user_assets_refresh)
	ImageView mRefreshImage;
	@Bind(R.id.text_assets_detail_history)
	TextView mHistoryBtn;
	@Bind(R.id.text_assets_detail_money)
	TextView mUserHaveCurrencyText;
	@Bind(R.id.text_assets_detial_exchage_center_desc)
	TextView mExchangeRatioText;
	@Bind(R.id.llistview_assets_detial_exchage_center)
	LinearListView mListView;

	/**
	 * Spins mRefreshImage through 360 degrees every 500 ms and keeps repeating until hideProgress
	 * ends it.
	 */
	private ObjectAnimator refreshAnimator;

	private ExchangeContract presenter;
	private VirtualGoodsExchangeAdapter exchangeAdapter;
	/**
	 * The last balance given to showTitle, kept as text and parsed to an int when exchanging. A
	 * non-numeric value makes parseInt throw NumberFormatException.
	 */
	private String currencyAmount;
	/**
	 * Set by onExchange(GoodsEntity) just before the dialog opens, and read by onExchange(String)
	 * when the dialog replies.
	 */
	private GoodsEntity selectedItem;

	@Override
	protected void onInitToolbar() {
		setTitle(R.string.user_assets_detail);
	}

	@Override
	protected void handleExtras(Bundle extras) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.mc4399_activity_user_assets_detail;
	}

	@Override
	protected View getLoadingTargetView() {
		return ButterKnife.findById(this, R.id.llayout_assets_detail_root);
	}

	@Override
	protected void initViews() {
		// Must come before showTitle, which calls hideProgress and so needs
		// refreshAnimator set.
		initRefreshAnimator();
		// Needs a logged-in user, because getZhubi is called on the result of getUserInfo without
		// a null check.
		showTitle(LoginServiceProvider.getInstance().getUserInfo().getZhubi());

		presenter = new GoodsExchangePresenter(this);
		presenter.loadExchangeGoods();
		presenter.refreshCoins();

		ViewClickUtils.setClickListener(mHistoryBtn, new Action1() {
			@Override
			public void call(Object o) {
				ActivityLauncher.openIncomeAndExpense(UserAssetsDetailActivity.this);
			}
		});

		ViewClickUtils.setClickListener(mRefreshZhubiLayout, new Action1() {
			@Override
			public void call(Object o) {
				// The spin starts on tap and stops when showTitle delivers the new balance and
				// calls hideProgress.
				startRefreshAnimation();
				presenter.refreshCoins();
			}
		});
	}

	private void initRefreshAnimator() {
		refreshAnimator = ObjectAnimator.ofFloat(mRefreshImage, "rotation", 0, 360).setDuration(500);
		refreshAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		refreshAnimator.setRepeatMode(ObjectAnimator.RESTART);
	}

	public void startRefreshAnimation() {
		// Ending any running spin first makes start() begin again from 0 degrees.
		hideProgress();
		refreshAnimator.start();
	}

	@Override
	public void hideProgress() {
		// mRefreshImage is null after unbind, and the animator is left alone in that case.
		if (mRefreshImage != null) {
			refreshAnimator.end();
			mRefreshImage.clearAnimation();
		}
	}

	@Override
	public void showLetters(List<GoodsEntity> letters) {
		exchangeAdapter = new VirtualGoodsExchangeAdapter(UserAssetsDetailActivity.this, letters,
				UserAssetsDetailActivity.this);
		mListView.setAdapter(exchangeAdapter);
	}

	@Override
	public void showTitle(String title) {
		hideProgress();
		// Stored before display, so exchange checks compare prices with the balance the user sees.
		currencyAmount = title;
		mUserHaveCurrencyText.setText(ResourceUtils.getFormattedString(R.string.user_currency, title));
	}

	@Override
	public void showSubtitle(String subtitle) {
		// Shows the new balance first, then a toast reporting success.
		showTitle(subtitle);
		ToastUtils.show(this, R.string.error_exchange_successed);
	}

	@Override
	public void showEmpty() {
		presenter.loadExchangeGoods();
		presenter.refreshCoins();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu that leads to the offer wall is inflated only when NavigationPrefs reports the
		// offer wall as shown.
		if (NavigationPrefs.isOfferwallShown(this)) {
			getMenuInflater().inflate(R.menu.activity_assets_detail, menu);
		}
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.assets_detail_make_money) {
			ActivityLauncher.openOfferWallNewTask(this);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onExchange(GoodsEntity item) {
		// For example, a price of "50" against a balance of "30" is short, so the user gets the
		// earn-coins dialog or a toast. With a balance of "80", the item is remembered and the
		// dialog opens.
		int price = Integer.parseInt(item.getPrice());
		int userHaveCurrencyAmount = Integer.parseInt(currencyAmount);
		if (userHaveCurrencyAmount < price) {
			if (NavigationPrefs.isOfferwallShown(this)) {
				showMakeCurrencyDialog();
			} else {
				ToastUtils.show(this, "您的助币不足，无法兑换。");
			}
			return;
		}

		selectedItem = item;
		McExchangeDialogFragment fragment = McExchangeDialogFragment.newInstance(item.getName(), item.getId());
		fragment.show(getSupportFragmentManager(), "exchange");
		// The callback is attached after show(); the dialog's reply reaches onExchange(String).
		fragment.setCallback(this);
	}

	private void showMakeCurrencyDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this).setCancelable(true);
		dialog.setPositiveButton(R.string.user_assets_make_currency, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher.openOfferWallNewTask(UserAssetsDetailActivity.this);
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.user_assets_dlg_negative, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		}).setMessage(ResourceUtils.getString(R.string.user_assets_dlg_exchange_message)).show();
	}

	@Override
	public void onExchange(String accountName) {
		// Checks the balance again, since showTitle may have replaced it while the dialog was
		// open. A shortfall leads to hideEmpty and its failure toast.
		int userHaveCurrencyAmount = Integer.parseInt(currencyAmount);
		int price = Integer.parseInt(selectedItem.getPrice());
		if (userHaveCurrencyAmount >= price) {
			presenter.exchangeGoods(selectedItem.getId(), selectedItem.getName(), accountName);
		} else {
			hideEmpty();
		}
	}

	@Override
	public void hideEmpty() {
		// Shows the exchange-failed toast; onExchange(String) calls this when the balance is below
		// the price.
		ToastUtils.show(this, R.string.error_exchange_failed);
	}
}
