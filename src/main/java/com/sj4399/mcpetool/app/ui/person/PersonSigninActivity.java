/*
 * Shows the daily sign-in screen: consecutive-day progress, the sign-in button, a reminder toggle,
 * a list of activity entries and an unread-message badge. initViews creates
 * PersonSigninPresenterImpl and asks it for the notify setting, the sign-in state and the list
 * items. The presenter answers through the ShopView callbacks setLoading, showShopDetail,
 * showShopItems and showLoading. showShopDetail draws a StepsView of rewards and highlights the
 * day count. When today is not yet signed, it also arms the button, whose click signs in through
 * the presenter. A MessageCountEvent subscription keeps the badge current.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.PersonSigninPresenter;
import com.sj4399.mcpetool.app.presenter.impl.PersonSigninPresenterImpl;
import com.sj4399.mcpetool.app.ui.adapter.PersonSigninAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.ShopView;
import com.sj4399.mcpetool.data.source.entities.ShopEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.event.MessageCountEvent;
import com.anton46.stepsview.StepsView;

import java.util.List;

import rx.functions.Action1;

public class PersonSigninActivity extends BaseActivity implements ShopView {

    @Bind(R.id.list_signin)
    LinearListView mListView;
    @Bind(R.id.setpview_person_sign)
    FrameLayout setpViewframe;
    @Bind(R.id.tg_person_sign_notify)
    ToggleButton tgNotify;
    @Bind(R.id.btn_sign_in)
    ToggleButton btnSignin;
    @Bind(R.id.text_sign_notice)
    TextView notice;
    @Bind(R.id.tv_sign_in_date)
    TextView tvSignDate;
    @Bind(R.id.tv_sign_rule)
    TextView tvSignRule;
    @Bind(R.id.tv_sign_activity_notify_count)
    TextView tvNotifyCount;

    private PersonSigninPresenter presenter;

    private PersonSigninAdapter adapter;

    @Override
    protected void onInitToolbar() {

    }

    @Override
    protected boolean useSubscriptions() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscription is added to subscriptions, which useSubscriptions enables, so it lives
        // as long as that collection does.
        subscriptions.add(EventBus.getInstance().subscribe(MessageCountEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onMessageCount((MessageCountEvent)o);
            }

            public void onMessageCount(MessageCountEvent msgCountEvent) {
                if (msgCountEvent != null) {
                    int count = msgCountEvent.getCount();
                    // A count of zero hides the badge with INVISIBLE, which keeps its space in the
                    // layout. Any other count below 100, including a negative one, is shown as it
                    // is at 10sp, and 100 or more shows 99+ at 6sp; for example, 150 gives 99+.
                    if (count == 0) {
                        tvNotifyCount.setVisibility(View.INVISIBLE);
                    } else if (count < 100) {
                        tvNotifyCount.setVisibility(View.VISIBLE);
                        tvNotifyCount.setText(String.valueOf(count));
                        tvNotifyCount.setTextSize(10f);
                    } else {
                        tvNotifyCount.setVisibility(View.VISIBLE);
                        tvNotifyCount.setText("99+");
                        tvNotifyCount.setTextSize(6f);
                    }
                }
            }
        }));
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mc4399_activity_person_signin;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before the three load calls, and their answers arrive through
        // the ShopView callbacks below.
        presenter = new PersonSigninPresenterImpl(this);
        presenter.loadNotifySetting(this);
        presenter.loadSigninState();
        presenter.loadExchangeItems();

        // The button starts checked and unclickable, that is, in its signed look, until
        // showShopDetail finds today unsigned.
        btnSignin.setChecked(true);
        btnSignin.setClickable(false);
        // Reads the local reminder preference, which defaults to true when it is unset; setLoading
        // may later overwrite the toggle.
        boolean setting = (boolean) PreferenceUtils.get(this, "pref_isnotify_sign", true);
        tgNotify.setChecked(setting);

        hideLoading2();
    }

    /**
     * Wires the reminder toggle, the list items and the rules link; it is called once, from
     * initViews.
     */
    private void hideLoading2() {
        tgNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ToggleButton flips its state before onClick runs, so isChecked is already the
                // new value being saved.
                presenter.saveNotifySetting(PersonSigninActivity.this, tgNotify.isChecked());
            }
        });
        mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int position) {
                UserActiveEntity item = (UserActiveEntity) o;
                // getLink must not be null here. The values exchange and offer open in-app
                // screens, and any other link opens as a web page titled with the item's title.
                if (item.getLink().equals("exchange")) {
                    ActivityLauncher.openAssetShop(PersonSigninActivity.this, 0);
                } else if (item.getLink().equals("offer")) {
                    ActivityLauncher.openOfferWallNewTask(PersonSigninActivity.this);

                } else {
                    // Entries that have an id are recorded as a new UserActiveEntity, and only the
                    // id and title are copied before save.
                    UserActiveEntity userActive = new UserActiveEntity();
                    if (item.getId() != null) {
                        userActive.setId(item.getId());
                        userActive.setTitle(item.getTitle());
                        userActive.save();
                    }
                    ActivityLauncher.openNormalWeb(PersonSigninActivity.this, item.getTitle(), item.getLink());
                }
            }
        });
        tvSignRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule layout is put into the dialog's window after show, and the OK button
                // and web view are then looked up in that window.
                final AlertDialog dialog = new AlertDialog.Builder(PersonSigninActivity.this).create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.mc4399_dialog_sign_rule);
                dialog.setCanceledOnTouchOutside(true);
                Button ok = (Button) window.findViewById(R.id.btn_sign_rule);
                WebView web = (WebView) window.findViewById(R.id.web_sign_rule);
                // The rules page is loaded from a fixed address each time the dialog opens.
                web.loadUrl("http://api.signin.example/resource/attendanceRule.html");
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void setLoading(boolean isOpen) {
        // Only sets the reminder toggle to isOpen; no loading indicator is involved.
        tgNotify.setChecked(isOpen);
    }

    @Override
    public void showShopDetail(ShopEntity entity) {
        // signDays is used both as the completed step count and as the index of today's reward.
        // For example, with rewards a, b, c and signDays 2, the steps are +a, +b and +c, two are
        // complete, and the button offers c.
        int signDays = entity.getSignDays();

        // The sign date from the server is kept in the pref_sign_day preference.
        PreferenceUtils.put(this, "pref_sign_day", entity.getSignDate());
        List<String> lists = entity.getRewardInfo().getRewardItems();
        // Each reward item becomes a step label prefixed with a plus sign, in list order.
        String[] steps = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            String tolists = lists.get(i);
            steps[i] = "+" + tolists;
        }

        StepsView stepsView = new StepsView(this);
        // The old steps view is removed first, so that repeated calls, such as the reload from
        // showLoading, leave only one.
        setpViewframe.removeAllViews();
        setpViewframe.addView(stepsView);
        stepsView.setLabels(steps)
                .setBarColorIndicator(ResourceUtils.getColor(R.color.white))
                .setProgressColorIndicator(ResourceUtils.getColor(R.color.light_yellow))
                .setLabelColorIndicator(ResourceUtils.getColor(R.color.white))
                .setCompletedPosition(signDays)
                .drawView();

        // The prefix 已连续签到 is five characters long, so offset 5 is the first character of the
        // count, which runs for as many characters as it has digits.
        String signedText = String.format("已连续签到%d天", signDays);
        SpannableString spDays = new SpannableString(signedText);
        // Highlight the day count
        spDays.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(R.color.light_yellow)),
                5, 5 + String.valueOf(signDays).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSignDate.setText(spDays);

        if (!entity.isSigned()) {
            List<String> rewardLists = entity.getRewardInfo().getRewardItems();
            // The size check keeps get in range. When signDays reaches the list length, the button
            // keeps its checked look, but the click listener below is still set.
            if (rewardLists.size() > signDays) {
                String text = rewardLists.get(signDays);
                btnSignin.setTextOff("签到+" + text);
                btnSignin.setTextColor(ResourceUtils.getColor(R.color.mcpe_color_ff890a));
                btnSignin.setChecked(false);
            }

            // setOnClickListener also makes the view clickable again, which undoes the
            // setClickable(false) from initViews.
            btnSignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoEntitiy userInfoEntitiy = LoginServiceProvider.getInstance().getUserInfo();
                    // A logged-in user is required here, because getUserInfo's result is used
                    // without a null check.
                    presenter.signIn(userInfoEntitiy.getUserId());
                    // The button takes its signed look at once, before the presenter answers, and
                    // setClickable(false) stops a second tap from signing again.
                    btnSignin.setTextColor(ResourceUtils.getColor(R.color.mcpe_color_19aa9a));
                    btnSignin.setChecked(true);
                    btnSignin.setClickable(false);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Puts the button into its pressed, unclickable state with a fixed label, then asks the
        // presenter to load the sign-in state again.
        btnSignin.setPressed(true);
        btnSignin.setClickable(false);
        btnSignin.setText("明天再来");
        presenter.loadSigninState();
    }


    @Override
    public void showShopItems(List<UserActiveEntity> list) {
        // Each call builds a new adapter over list, replacing whatever entries were shown before.
        adapter = new PersonSigninAdapter(this, list);
        mListView.setDividerView(R.layout.mc4399_include_divider_gray);
        mListView.setAdapter(adapter);
    }

    @OnClick(R.id.person_sign_notice_center)
    protected void onNoticeCnterClick() {
        // Reached through the debounced listener that the ViewBinder attaches to
        // person_sign_notice_center.
        ActivityLauncher.openMcMessage(this, 0);
    }

}
