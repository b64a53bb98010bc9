/*
 * Previews one dressup item on top of the current user's profile and lets the user exchange it or
 * start using it. The item arrives as a serializable extra. initViews loads the user's avatar and
 * name, then bindData fills in the item fields and sets up the button according to the item's
 * status. The button calls ExchangePresenterImpl. The onExchanged and onUsed callbacks change the
 * item's status locally and bind it again.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.contract.ExchangePresenter;
import com.sj4399.mcpetool.app.presenter.impl.ExchangePresenterImpl;
import com.sj4399.mcpetool.app.view.LoadingView;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.analytics.TimeFormatUtils;
import com.sj4399.mcpetool.core.image.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.account.LoginServiceProvider;

/**
 * 装扮预览界面
 */
public class DecorationPreviewActivity extends BaseActivity implements LoadingView {

    @Bind(R.id.img_decotation_preview_bg)
    ImageView headBgImageView;
    @Bind(R.id.img_decoration_preview_portrait)
    ImageView portraitImage;
    @Bind(R.id.img_decoration_preview_dec)
    ImageView decImageView;
    @Bind(R.id.tv_decoration_preview_title)
    TextView tvDecTitle;
    @Bind(R.id.tv_decoration_preview_price)
    TextView tvDecPrice;
    @Bind(R.id.tv_decoration_preview_date)
    TextView tvDecDated;
    @Bind(R.id.tv_decoration_preview_username)
    TextView userNameTextView;
    @Bind(R.id.tv_decoration_remainingTime)
    TextView tvRemainingTime;
    @Bind(R.id.btn_exchange_decoration)
    Button btnExchange;
    @Bind(R.id.ll_decoration_remainingTime)
    LinearLayout llRemainingTime;

    private ExchangePresenter presenter;
    /**
     * The item being shown. It is null when the extra is missing; bindData then leaves the item
     * views as laid out and the button without a listener.
     */
    private DressupPortraitEntity portrait;
    
    @Override
    protected void onInitToolbar() {
        setTitle("装扮预览");
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        portrait = (DressupPortraitEntity) bundle.getSerializable("extra_dressup_detail");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_decoration_preview;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        presenter = new ExchangePresenterImpl(this);
        UserInfoEntitiy entitiy = LoginServiceProvider.getInstance().getUserInfo();
        // One avatar URL, built from the user id, feeds both the portrait image and the blurred
        // header background.
        String url = TimeFormatUtils.buildImageUrl(entitiy.getUserId());
        ImageLoaderFactory.create(this).displayHeadPortrait(portraitImage,url);
        ImageLoaderFactory.create(this).loadBlurred(headBgImageView, url, 25);
        userNameTextView.setText(entitiy.getUserName());
        
        bindData();
    }

    private void bindData() {
        if (portrait != null) {
            tvDecTitle.setText(portrait.getTitle());
            tvDecPrice.setText(portrait.getCoin() + "助币");
            tvDecDated.setText(portrait.getDeadlines() + "天");
            tvRemainingTime.setText(portrait.getRemainingTime() + "天");
            // Status 0 hides the remaining-time row with INVISIBLE, which keeps its space, so the
            // layout does not shift when the row appears after an exchange.
            llRemainingTime.setVisibility(portrait.getStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
            ImageLoaderFactory.create(this).displayPlaceholder(decImageView, portrait.getIcon());
            
            // Status values other than 0, 1 and 2 leave the button's text and background as they
            // were.
            switch (portrait.getStatus()) {
                case 0: {//可兑换
                    btnExchange.setText("兑换装扮");
                    btnExchange.setBackgroundResource(R.drawable.bg_btn_download_blue);
                    break;
                }
                case 1: {//已兑换、未使用
                    btnExchange.setText("使用");
                    btnExchange.setBackgroundResource(R.drawable.bg_btn_download_green);
                    break;
                }
                case 2: {//正在使用
                    btnExchange.setText("使用中");
                    btnExchange.setBackgroundResource(R.drawable.bg_btn_download_gray);
                    break;
                }
            }
            // A new listener is set on each bind, and it reads the status at click time. So after
            // onExchanged moves the status from 0 to 1, the same button calls cancelRedeem. Status
            // 2, or any other value, makes the click do nothing.
            btnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (portrait.getStatus()){
                        case 0://兑换
                            presenter.exchangeCoins(portrait.getId());
                            break;
                        case 1://使用
                            presenter.cancelRedeem(portrait.getId());
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onExchanged() {
        // Local state is updated instead of reloading. A new exchange shows the item's full validity period as remaining.
        portrait.setStatus(1);
        // Example: an item with 30 deadline days shows 30天 remaining, and the row becomes visible.
        portrait.setRemainingTime(portrait.getDeadlines());
        bindData();
    }

    @Override
    public void onUsed() {
        // Moving to status 2 rebinds the button as in use with a gray background, and further
        // clicks are ignored.
        portrait.setStatus(2);
        bindData();
    }
}
