/*
 * Connects the person-center screen's layout views to the matching fields of a
 * PersonCenterFragment. bind runs a fixed sequence: for each field it looks up a required view by
 * resource ID in the given source, casts it to the field's declared type and stores it on the
 * target. unbind sets every one of those 24 fields back to null. Adding, removing or renaming a
 * field in the fragment means editing both methods in step. Otherwise bind fails on a view that is
 * not in the layout, or unbind leaves a view reference behind.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * The type bound T lets bind assign straight to the fragment's package-visible fields. T may be
 * PersonCenterFragment itself or any subclass of it.
 */
public class PersonCenterFragment$$ViewBinder<T extends PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each found view is stored on the target
        // before the next lookup overwrites it.
        View view;
        // findRequiredView rejects a missing ID rather than returning null, and the quoted
        // description names the field in that failure. So after bind finishes, every listed field
        // is non-null.
        view = finder.findRequiredView(source, R.id.list_action_person_center, "field 'listActionPersonCenter'");
        // castView converts the found view to the field's declared type, here a LinearListView. It
        // reports a type mismatch using the same description.
        target.listActionPersonCenter = finder.castView(view, R.id.list_action_person_center, "field 'listActionPersonCenter'");
        view = finder.findRequiredView(source, R.id.list_my_person_center, "field 'listMyPersonCenter'");
        target.listMyPersonCenter = finder.castView(view, R.id.list_my_person_center, "field 'listMyPersonCenter'");
        view = finder.findRequiredView(source, R.id.list_setting_person_center, "field 'listSettingPersonCenter'");
        target.listSettingPersonCenter = finder.castView(view, R.id.list_setting_person_center, "field 'listSettingPersonCenter'");
        view = finder.findRequiredView(source, R.id.img_person_center_portrait, "field 'imgPortrait'");
        target.imgPortrait = finder.castView(view, R.id.img_person_center_portrait, "field 'imgPortrait'");
        view = finder.findRequiredView(source, R.id.tv_person_center_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.tv_person_center_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.tv_person_center_follow_amount, "field 'followAmount'");
        target.followAmount = finder.castView(view, R.id.tv_person_center_follow_amount, "field 'followAmount'");
        view = finder.findRequiredView(source, R.id.tv_person_center_fans_amount, "field 'fansAmount'");
        target.fansAmount = finder.castView(view, R.id.tv_person_center_fans_amount, "field 'fansAmount'");
        view = finder.findRequiredView(source, R.id.tv_person_center_coins_num, "field 'coinsAmount'");
        target.coinsAmount = finder.castView(view, R.id.tv_person_center_coins_num, "field 'coinsAmount'");
        view = finder.findRequiredView(source, R.id.btn_exchange_center, "field 'btnExchangeCenter'");
        target.btnExchangeCenter = finder.castView(view, R.id.btn_exchange_center, "field 'btnExchangeCenter'");
        view = finder.findRequiredView(source, R.id.ll_user_assets_detail, "field 'userAssetDetail'");
        target.userAssetDetail = finder.castView(view, R.id.ll_user_assets_detail, "field 'userAssetDetail'");
        // The view with ID img_person_center_user_info is bound to the field editButton. Each
        // field is matched by the ID passed here, not by its name.
        view = finder.findRequiredView(source, R.id.img_person_center_user_info, "field 'editButton'");
        target.editButton = finder.castView(view, R.id.img_person_center_user_info, "field 'editButton'");
        view = finder.findRequiredView(source, R.id.ll_person_center_attention, "field 'llPersonCenterAttention'");
        target.llPersonCenterAttention = finder.castView(view, R.id.ll_person_center_attention, "field 'llPersonCenterAttention'");
        view = finder.findRequiredView(source, R.id.ll_person_center_followed, "field 'llPersonCenterFollowed'");
        target.llPersonCenterFollowed = finder.castView(view, R.id.ll_person_center_followed, "field 'llPersonCenterFollowed'");
        view = finder.findRequiredView(source, R.id.tv_person_center_home, "field 'tvPersonHome'");
        target.tvPersonHome = finder.castView(view, R.id.tv_person_center_home, "field 'tvPersonHome'");
        view = finder.findRequiredView(source, R.id.tv_person_center_no_login, "field 'tvNoLogin'");
        target.tvNoLogin = finder.castView(view, R.id.tv_person_center_no_login, "field 'tvNoLogin'");
        view = finder.findRequiredView(source, R.id.rl_person_center_info, "field 'rlUserInfo'");
        target.rlUserInfo = finder.castView(view, R.id.rl_person_center_info, "field 'rlUserInfo'");
        view = finder.findRequiredView(source, R.id.tv_person_center_login, "field 'tvUserLogin'");
        target.tvUserLogin = finder.castView(view, R.id.tv_person_center_login, "field 'tvUserLogin'");
        // The toolbar settings icon is looked up in the same source as the content views. So the
        // root passed in must contain the toolbar as well.
        view = finder.findRequiredView(source, R.id.toolbar_menu_setting, "field 'settingBtn'");
        target.settingBtn = finder.castView(view, R.id.toolbar_menu_setting, "field 'settingBtn'");
        view = finder.findRequiredView(source, R.id.person_center_notice_center, "field 'noticyCenterBtn'");
        target.noticyCenterBtn = finder.castView(view, R.id.person_center_notice_center, "field 'noticyCenterBtn'");
        // This is the notice badge that the fragment later shows, hides and resizes on message
        // count events.
        view = finder.findRequiredView(source, R.id.person_center_mcmessage_tips_item_count, "field 'tipsCount'");
        target.tipsCount = finder.castView(view, R.id.person_center_mcmessage_tips_item_count, "field 'tipsCount'");
        view = finder.findRequiredView(source, R.id.tv_person_center_coins_detail, "field 'coinsDetail'");
        target.coinsDetail = finder.castView(view, R.id.tv_person_center_coins_detail, "field 'coinsDetail'");
        // This lookup binds the decoration overlay image. The fragment clears it or loads it
        // depending on login state.
        view = finder.findRequiredView(source, R.id.img_personcenter_decoration_dec, "field 'imgDecoration'");
        target.imgDecoration = finder.castView(view, R.id.img_personcenter_decoration_dec, "field 'imgDecoration'");
        view = finder.findRequiredView(source, R.id.tv_person_center_fans_new, "field 'tvFansNew'");
        target.tvFansNew = finder.castView(view, R.id.tv_person_center_fans_new, "field 'tvFansNew'");
        // This is the last lookup, for the exchange badge. Its visibility is later driven by the
        // "exchange" channel's selected flag.
        view = finder.findRequiredView(source, R.id.img_person_center_exchange_new, "field 'imgExchangeNew'");
        target.imgExchangeNew = finder.castView(view, R.id.img_person_center_exchange_new, "field 'imgExchangeNew'");
    }

    @Override
    public void unbind(T target) {
        target.listActionPersonCenter = null;
        target.listMyPersonCenter = null;
        target.listSettingPersonCenter = null;
        target.imgPortrait = null;
        target.userName = null;
        target.followAmount = null;
        target.fansAmount = null;
        target.coinsAmount = null;
        target.btnExchangeCenter = null;
        target.userAssetDetail = null;
        target.editButton = null;
        target.llPersonCenterAttention = null;
        target.llPersonCenterFollowed = null;
        target.tvPersonHome = null;
        target.tvNoLogin = null;
        target.rlUserInfo = null;
        target.tvUserLogin = null;
        target.settingBtn = null;
        target.noticyCenterBtn = null;
        target.tipsCount = null;
        target.coinsDetail = null;
        target.imgDecoration = null;
        target.tvFansNew = null;
        target.imgExchangeNew = null;
    }
}
