/*
 * Shows the goods that can be bought with the user's zhubi balance and runs the purchase flow.
 * initViews first publishes the cached balance, then asks GoodsExchangePresenter for the goods and
 * coins, and the presenter answers through the LetterListView methods. A row tap arrives in
 * onExchange(GoodsEntity), which checks the balance and opens McExchangeDialogFragment. The
 * dialog's answer arrives in onExchange(String), which sends the exchange request. Every balance
 * change is posted on the EventBus as a TextHolder, so AssetShopActivity's header label follows
 * it.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.ExchangeContract;
import com.sj4399.mcpetool.app.presenter.impl.GoodsExchangePresenter;
import com.sj4399.mcpetool.app.view.LetterListView;
import com.sj4399.mcpetool.app.ui.adapter.VirtualGoodsExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.widget.dialog.McExchangeDialogFragment;
import com.sj4399.mcpetool.data.source.entities.GoodsEntity;
import com.sj4399.mcpetool.data.source.prefs.NavigationPrefs;
import com.sj4399.mcpetool.event.TextHolder;
import com.sj4399.mcpetool.libs.widget.dialog.ConfirmDialog;
import com.sj4399.mcpetool.account.LoginServiceProvider;

import java.util.List;

/**
 * 虚拟币兑换中心
 */
public class AssetExchangeFragment extends BaseFragment implements LetterListView, VirtualGoodsExchangeAdapter.OnExchangeListener, McExchangeDialogFragment.ExchangeCallback {
    @Bind(R.id.llistview_assets_detial_exchage_center)
    LinearListView mListView;
    @Bind(R.id.text_assets_detial_exchage_center_desc)
    TextView mExchangeRatioText;

    private ExchangeContract presenter;
    private VirtualGoodsExchangeAdapter adapter;
    /**
     * Last balance passed to showTitle, kept as text. Both onExchange methods parse it with
     * Integer.parseInt, so it must hold a plain integer, or the tap throws NumberFormatException.
     */
    private String zhubi;
    /**
     * Goods chosen in onExchange(GoodsEntity) and read when the dialog calls back with a phone
     * number. It is set only when the balance check passes.
     */
    private GoodsEntity selectedItem;

    public static AssetExchangeFragment newInstance() {
        return new AssetExchangeFragment();
    }

    @Override
    protected void initViews(View view) {
        // Publishing the cached balance first also fills zhubi, so a tap made before the presenter
        // replies still has a value to compare against.
        showTitle(LoginServiceProvider.getInstance().getUserInfo().getZhubi());
        presenter = new GoodsExchangePresenter(this);
        presenter.loadExchangeGoods();
        presenter.refreshCoins();
    }

    @Override
    protected boolean useSubscriptions() {
        // This fragment only posts balance events; the subscription that receives them is in
        // AssetShopActivity.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_fragment_assets_exchange;
    }

    @Override
    protected View getLoadingTargetView() {
        // The id is searched in the host activity's views, not this fragment's, so the activity
        // layout must contain llayout_assets_detail_root.
        return ButterKnife.findById(getActivity(), R.id.llayout_assets_detail_root);
    }

    @Override
    protected void initData() {

    }

    // 加载兑换数据
    @Override
    public void showLetters(List<GoodsEntity> list) {
        // Each list from the presenter replaces the adapter. Passing this makes row taps call
        // onExchange(GoodsEntity).
        adapter = new VirtualGoodsExchangeAdapter(getActivity(), list, this);
        mListView.setAdapter(adapter);
    }

    @Override
    public void showTitle(String zhubi) {
        this.zhubi = zhubi;
        // AssetShopActivity subscribes to TextHolder and writes this text into its balance label.
        EventBus.getInstance().post(new TextHolder().setText(zhubi));
    }

    // 兑换成功
    @Override
    public void showSubtitle(String subtitle) {
        // The text given here becomes the new zhubi that later balance checks use.
        showTitle(subtitle);
        // Reloads the account data, so AssetShopActivity.updateCoins, which reads the cached user
        // info, shows the same balance.
        LoginServiceProvider.getInstance().refreshUserInfo();

        ToastUtils.show(getActivity(), R.string.error_exchange_successed);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onExchange(GoodsEntity goods) {
        // Example: price "50" with zhubi "30" fails the check and shows the tip dialog or the
        // toast, leaving selectedItem unchanged. With zhubi "80" the item is stored and the dialog
        // opens.
        int currencyPay = Integer.parseInt(goods.getPrice());
        int currencyBalance = Integer.parseInt(zhubi);
        if (currencyBalance < currencyPay) {
            // This preference decides what a short balance gets: the explanatory dialog when it is
            // true, a toast otherwise.
            if (NavigationPrefs.isOfferwallShown(getActivity())) {
                showExchangeTipDialog();
            } else {
                ToastUtils.show(getActivity(), "您的助币不足，无法兑换。");
            }
            return;
        }
        selectedItem = goods;

        McExchangeDialogFragment fragment = McExchangeDialogFragment.newInstance(goods.getName(), goods.getId());
        fragment.show(getActivity().getSupportFragmentManager(), "exchange");
        // The callback is set after show is called. show only queues the fragment transaction, so
        // the callback is in place before the user can press anything in the dialog.
        fragment.setCallback(this);
    }

    private void showExchangeTipDialog() {
        // The dialog can be cancelled with back, and its single button only dismisses it.
        final ConfirmDialog dialog = new ConfirmDialog(getActivity()).setCancelable(true);
        dialog.setPositiveButton(R.string.dialog_btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(ResourceUtils.getString(R.string.user_assets_dlg_exchange_message)).show();
    }

    @Override
    public void onExchange(String phone) {
        // The balance may change while the dialog is open, so the check is repeated against the
        // current zhubi. For example, zhubi 80 and price 50 sends exchangeGoods with the item's
        // id, its name and the phone number entered. A lower balance sends no request.
        int currencyBalance = Integer.parseInt(zhubi);
        int currencyPay = Integer.parseInt(selectedItem.getPrice());
        if (currencyBalance >= currencyPay) {
            presenter.exchangeGoods(selectedItem.getId(), selectedItem.getName(), phone);
        } else {
            hideEmpty();
        }
    }
}
