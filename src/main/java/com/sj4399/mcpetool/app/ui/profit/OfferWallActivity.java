/*
 * Shows the screen for earning through offers: a list of offer channels and a description with two
 * tappable links. onCreate sets up the offer SDK through OfferFactory, clears the
 * "pref_update_offer_notify" preference and passes in the logged-in user's id before calling
 * super.onCreate. initViews shows channels passed in the "extra_offerwall_channel_list" extra, or
 * asks OfferWallPresenter to load them when none were passed. showChannels installs the adapter
 * that channel clicks read from, and tapping a channel opens its offers through OfferFactory.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.analytics.ActivityLauncher;
import com.sj4399.mcpetool.app.analytics.ResourceUtils;
import com.sj4399.mcpetool.app.contract.OfferWallContract;
import com.sj4399.mcpetool.app.presenter.impl.OfferWallPresenter;
import com.sj4399.mcpetool.app.ui.adapter.OfferChannelsAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.view.OfferChannelView;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.sdk.offer.OfferFactory;

import java.util.ArrayList;

/**
 * 介绍：赚钱界面。
 */
public class OfferWallActivity extends BaseActivity implements OfferChannelView {
	@Bind(R.id.llistview_offer_wall_markets)
	LinearListView mListView;
	@Bind(R.id.text_offer_wall_description)
	TextView mDescriptionText;

	private OfferWallContract presenter;
	/**
	 * Replaced on each showChannels call; the click listener looks up channels in it by position.
	 */
	private OfferChannelsAdapter channelsAdapter;
	/**
	 * Set by handleExtras; a null value makes initViews request channels from the presenter.
	 */
	private ArrayList<OfferChannelEntity> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate, so the SDK is prepared before the base activity sets up
		// the screen.
		OfferFactory.create(this).init();
		PreferenceUtils.put(this, "pref_update_offer_notify", false);

		UserInfoEntitiy user = LoginServiceProvider.getInstance().getUserInfo();
		// When no user is logged in, the SDK is given no user id.
		if (user != null) {
			OfferFactory.create(this).setUserId(user.getUserId());
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onInitToolbar() {
		setTitle(R.string.action_menu_offers_money);
	}

	@Override
	protected void handleExtras(Bundle extras) {
		channels = extras.getParcelableArrayList("extra_offerwall_channel_list");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mc4399_activity_offer_wall;
	}

	@Override
	protected View getLoadingTargetView() {
		return ButterKnife.findById(this, R.id.llayout_offer_wall_root);
	}

	@Override
	protected void initViews() {
		presenter = new OfferWallPresenter(this);
		if (channels == null) {
			presenter.loadOfferWall();
		} else {
			showChannels(channels);
		}

		mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(Object item, View view, int position) {
				OfferChannelEntity channel = channelsAdapter.getChannel(position);
				// If no channel exists at that position, the click is ignored.
				if (channel != null) {
					OfferFactory.create(OfferWallActivity.this).showOffers(channel.getChannelId());
				}
			}
		});

		final int color2 = Color.parseColor("#5680fb");

		final String qqNumber = "1234567890";
		StringBuilder sb = new StringBuilder();
		sb.append(qqNumber).append(" 或提交 ").append("意见反馈>>");

		// The formatted resource text wraps the number and the feedback label, so span positions
		// must be found by searching the final string.
		String hintMessage = ResourceUtils.getFormattedString(R.string.offerwall_description, sb.toString());
		SpannableString spannableString = new SpannableString(hintMessage);
		// The number's span ends where " 或提交 " begins, and the feedback span runs from "意见反馈>>" to
		// the end of the string. If the resource text dropped either piece, indexOf would return
		// -1 and setSpan would throw.
		int qqStart = hintMessage.indexOf(qqNumber);
		int qqEnd = hintMessage.indexOf(" 或提交 ");

		int feedbackStart = hintMessage.indexOf("意见反馈>>");
		int feedbackEnd = hintMessage.length();
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the default link styling, then sets the colour to #5680fb and removes the
				// underline.
				super.updateDrawState(ds);
				ds.setColor(color2);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				// Opens a view intent whose URI carries the number as its uin parameter.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
						"mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber));
				startActivity(intent);
			}
		}, qqStart, qqEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(color2);
				ds.setUnderlineText(false);
			}

			@Override
			public void onClick(View widget) {
				ActivityLauncher.openFeedBack(OfferWallActivity.this);
			}
		}, feedbackStart, feedbackEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mDescriptionText.setText(spannableString);
		// Without LinkMovementMethod, the ClickableSpans would get no taps.
		mDescriptionText.setMovementMethod(new LinkMovementMethod());
	}


	@Override
	public void showChannels(ArrayList<OfferChannelEntity> channels) {
		channelsAdapter = new OfferChannelsAdapter(this, channels);
		mListView.setAdapter(channelsAdapter);
	}

	@Override
	public void showEmpty() {
		// An empty result starts another load of the channel list.
		presenter.loadOfferWall();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
