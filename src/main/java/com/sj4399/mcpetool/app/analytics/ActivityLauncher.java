/*
 * Gathers the app's screen navigation into static methods that each pack their arguments into a
 * Bundle under keys from the nested ExtraValue table and hand it, with the target activity class,
 * to ActivityNavigator. Two methods build an Intent directly instead, because they need launch
 * flags. Callers pass the current Activity plus ids, type codes or entities, and nothing is stored
 * between calls. A few methods dispatch on string type codes to other launchers in this class, so
 * which keys a target receives depends on the entry point that started it. The keys are private to
 * ExtraValue, so only these methods can name them.
 */
package com.sj4399.mcpetool.app.analytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.sj4399.comm.library.utils.ActivityNavigator;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.app.ui.activity.AboutActivity;
import com.sj4399.mcpetool.app.ui.activity.DisplayMultiImageActivity;
import com.sj4399.mcpetool.app.ui.activity.FeedBackActivity;
import com.sj4399.mcpetool.app.ui.activity.FileManagerActivity;
import com.sj4399.mcpetool.app.ui.activity.GamesRecommendActivity;
import com.sj4399.mcpetool.app.ui.activity.McMessageActivity;
import com.sj4399.mcpetool.app.ui.activity.SettingsActivity;
import com.sj4399.mcpetool.app.ui.activity.UserAgreementActivity;
import com.sj4399.mcpetool.app.ui.fans.FansListActivity;
import com.sj4399.mcpetool.app.ui.favorites.FavoriteActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsDetailActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsNewestListActivity;
import com.sj4399.mcpetool.app.ui.jsplugin.JsRankListActivity;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.map.MapCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapNewestListActivity;
import com.sj4399.mcpetool.app.ui.map.MapRankListActivity;
import com.sj4399.mcpetool.app.ui.mcgame.McVersionManagerActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.FansRequestListActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McNoticeDetailActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McNoticeListrsActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.UserLetterActivity;
import com.sj4399.mcpetool.app.ui.modify.BackPackActivity;
import com.sj4399.mcpetool.app.ui.modify.InventorylActivity;
import com.sj4399.mcpetool.app.ui.modify.ModifyWorldActivity;
import com.sj4399.mcpetool.app.ui.modify.TransMitActivity;
import com.sj4399.mcpetool.app.ui.news.NewsListActivity;
import com.sj4399.mcpetool.app.ui.person.PersonDecorationActivity;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.ui.person.PersonModifyActivity;
import com.sj4399.mcpetool.app.ui.person.PersonSigninActivity;
import com.sj4399.mcpetool.app.ui.person.topic.PersonTopicListActivity;
import com.sj4399.mcpetool.app.ui.profit.OfferWallActivity;
import com.sj4399.mcpetool.app.ui.profit.UserAssetsDetailActivity;
import com.sj4399.mcpetool.app.ui.profit.assetstore.AssetShopActivity;
import com.sj4399.mcpetool.app.ui.profit.assetstore.DecorationPreviewActivity;
import com.sj4399.mcpetool.app.ui.profit.incomeandexchange.IncomeAndExpenseActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceCommentActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceCommentReplyActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.search.SearchActivity;
import com.sj4399.mcpetool.app.ui.server.ServerDetailActivity;
import com.sj4399.mcpetool.app.ui.server.ServerHomeActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinCollectionsActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinCollectionsDetailActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinDetailActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinNewestListActivity;
import com.sj4399.mcpetool.app.ui.skin.SkinRankListActivity;
import com.sj4399.mcpetool.app.ui.submission.SubmissionActivity;
import com.sj4399.mcpetool.app.ui.submission.SubmissionResultActivity;
import com.sj4399.mcpetool.app.ui.submission.map.ResourceSubmissionListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicListActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicPostActivity;
import com.sj4399.mcpetool.app.ui.video.VideoCategoryActivity;
import com.sj4399.mcpetool.app.ui.video.VideoDetailAcitity;
import com.sj4399.mcpetool.app.ui.web.NormalWebActivity;
import com.sj4399.mcpetool.data.source.entities.DressupPortraitEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.forum.KindSub;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 界面跳转处理类
 */
public class ActivityLauncher {

    /**
     * Starts the home screen as the root of a fresh task. FLAG_ACTIVITY_CLEAR_TASK together with
     * FLAG_ACTIVITY_NEW_TASK discards every activity already in the task, so going back from home
     * leaves the app instead of returning to the caller. CLEAR_TASK only takes effect when
     * NEW_TASK is also set, which is why both flags are added.
     */
    public static void openHome(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Stores resourceType under EXTRA_RESOURCE_TYPE, the same key that search, favorites, local
     * resources and the submission screens use, so one type code selects the category on each of
     * them.
     */
    public static void openResourceList(Activity activity, int resourceType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_RESOURCE_TYPE, resourceType);
        ActivityNavigator.startActivity(activity, ResourceListActivity.class, bundle);
    }


    /**
     * Map, JS and skin details, and both comment screens, put the resource id under the same
     * EXTRA_RESOURCE_DETAIL_INFO key. Only the target class differs, so it alone decides what kind
     * of resource the id is read as.
     */
    public static void openMapDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_RESOURCE_DETAIL_INFO, id);
        ActivityNavigator.startActivity(activity, MapDetailActivity.class, bundle);
    }

    /**
     * Same bundle shape as openMapDetail; only the target activity differs.
     */
    public static void openJsDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_RESOURCE_DETAIL_INFO, id);
        ActivityNavigator.startActivity(activity, JsDetailActivity.class, bundle);
    }

    /**
     * Same bundle shape as openMapDetail, with SkinDetailActivity as the target.
     */
    public static void openSkinDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_RESOURCE_DETAIL_INFO, id);
        ActivityNavigator.startActivity(activity, SkinDetailActivity.class, bundle);
    }

    /**
     * Map collections use their own key, separate from the skin collection key, although
     * openResourceByType routes both of them from a single id argument.
     */
    public static void openMapCollectionDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_MAP_COLLECTION_ID, id);
        ActivityNavigator.startActivity(activity, MapCollectionsDetailActivity.class, bundle);
    }

    /**
     * Stores the numeric news type and the display title under separate keys. A null title is
     * still put, so the key is present with a null value.
     */
    public static void openNewsList(Activity activity, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_NEWS_TYPE, type);
        bundle.putString(ActivityLauncher.ExtraValue.EXTRA_NEWS_TITLE, title);
        ActivityNavigator.startActivity(activity, NewsListActivity.class, bundle);
    }

    /**
     * The three file manager launchers differ only in the fixed view-type value (1 here, 0 with an
     * export list, 2 for the secondary view); fileViewType is passed through unchanged by all
     * three.
     */
    public static void openFileManager(Activity activity, int fileViewType) {
        Bundle bundle = new Bundle();
        // The fixed value 1 sets this entry point apart from the export launcher (0) and the
        // secondary launcher (2).
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_VIEW_TYPE, 1);
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_FILE_VIEW_TYPE, fileViewType);
        ActivityNavigator.startActivity(activity, FileManagerActivity.class, bundle);
    }

    /**
     * Only this launcher supplies an export list, stored as a String array under the WXPORT key;
     * the other two file manager launchers leave that key absent.
     */
    public static void openFileManagerWithExportList(Activity activity, String[] exportLists
            ,int fileViewType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_VIEW_TYPE, 0);
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_FILE_VIEW_TYPE, fileViewType);
        bundle.putStringArray(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_WXPORT_LIST,exportLists);
        ActivityNavigator.startActivity(activity, FileManagerActivity.class, bundle);
    }

    public static void openFileManagerSecondary(Activity activity, int fileViewType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_VIEW_TYPE, 2);
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_FILE_MANAGER_FILE_VIEW_TYPE, fileViewType);
        ActivityNavigator.startActivity(activity, FileManagerActivity.class, bundle);
    }

    /**
     * Only the entity's id goes into the bundle, so this method and openVideoDetailById build
     * identical bundles for the same id. videoEntity must be non-null because getId is called on
     * it.
     */
    public static void openVideoDetail(Activity activity, VideoEntity videoEntity) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_VIDEO_DETAIL_ENTITY_ID, videoEntity.getId());
        ActivityNavigator.startActivity(activity, VideoDetailAcitity.class, bundle);
    }

    public static void openVideoDetailById(Activity activity, String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_VIDEO_DETAIL_ENTITY_ID, videoId);
        ActivityNavigator.startActivity(activity, VideoDetailAcitity.class, bundle);
    }

    /**
     * position is stored as an int under the category-position key; no range check is made here.
     */
    public static void openVideoCategory(Activity activity,int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityLauncher.ExtraValue.EXTRA_VDIEO_CATEGROY_POSITION, position);
        ActivityNavigator.startActivity(activity, VideoCategoryActivity.class, bundle);
    }

    /**
     * Stores both uid and name. openMcMessageByType reuses this method to open the logged-in
     * user's own page.
     */
    public static void openPersonHome(Activity activity, String uid,String name) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_USER_ID, uid);
        bundle.putString(ExtraValue.EXTRA_USER_NAME, name);
        ActivityNavigator.startActivity(activity, PersonHomeActivity.class, bundle);
    }

    /**
     * Passes an empty Bundle, so the target receives no extras from this method.
     */
    public static void openSubmission(Activity activity) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(activity, SubmissionActivity.class, bundle);
    }

    /**
     * Puts the user id under EXTRA_USER_ID, the key the person screens use, and the category under
     * EXTRA_RESOURCE_TYPE, the key the resource list uses. Together they select whose submissions
     * to show and of which kind.
     */
    public static void openResourceSubmissionList(Activity activity, String uid,int type) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_USER_ID, uid);
        bundle.putInt(ExtraValue.EXTRA_RESOURCE_TYPE, type);
        ActivityNavigator.startActivity(activity, ResourceSubmissionListActivity.class, bundle);
    }

    /**
     * Pairs the submitted category code with the resource's name under separate keys.
     */
    public static void openSubmissionResult(Activity activity,int type,String resourceName) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_RESOURCE_TYPE, type);
        bundle.putString(ExtraValue.EXTRA_RESOURCE_NAME, resourceName);
        ActivityNavigator.startActivity(activity, SubmissionResultActivity.class, bundle);
    }

    public static void openUserAgreement(Activity activity) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(activity, UserAgreementActivity.class, bundle);
    }

    public static void openGamesRecommend(Activity activity) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(activity, GamesRecommendActivity.class, bundle);
    }

    /**
     * The search category travels under the shared resource-type key, so the same code used for
     * the resource list selects the category here.
     */
    public static void openSearch(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_RESOURCE_TYPE, type);
        ActivityNavigator.startActivity(activity, SearchActivity.class, bundle);
    }

    /**
     * mcList is cast to Serializable, so a caller must pass a List implementation that is
     * Serializable, such as ArrayList, or the cast throws ClassCastException here. The size goes
     * under EXTRA_MODIFY_INVENTORY.
     */
    public static void openBackPack(Activity activity, int size, List<InventorySlot> mcList) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_MODIFY_INVENTORY, size);
        bundle.putSerializable(ExtraValue.EXTRA_INVENTORY, (Serializable) mcList);
        ActivityNavigator.startActivity(activity, BackPackActivity.class, bundle);
    }

    /**
     * Same shape as openBackPack, but the list goes under EXTRA_MODIFY_INVENTORY_LIST instead of
     * EXTRA_INVENTORY while the size key stays shared. The two targets therefore read their lists
     * from different keys.
     */
    public static void openInventory(Activity activity, int size, List<InventorySlot> mcList) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_MODIFY_INVENTORY, size);
        bundle.putSerializable(ExtraValue.EXTRA_MODIFY_INVENTORY_LIST, (Serializable) mcList);
        ActivityNavigator.startActivity(activity, InventorylActivity.class, bundle);
    }

    /**
     * The path string is stored as given, with no check that it exists.
     */
    public static void openModifyWorld(Activity activity, String path) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_MODIFY_PATH, path);
        ActivityNavigator.startActivity(activity, ModifyWorldActivity.class, bundle);
    }

    /**
     * Stores the whole TransmitPointEntity as a Serializable extra rather than an id.
     */
    public static void openTransmit(Activity activity, TransmitPointEntity modifyId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraValue.EXTRA_MODIFY_TRANSMIT, modifyId);
        ActivityNavigator.startActivity(activity, TransMitActivity.class, bundle);
    }

    public static void openMcVersionManager(Activity activity) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(activity, McVersionManagerActivity.class, bundle);
    }

    /**
     * Adds title and url only when StringUtils.isEmpty reports them non-empty, so a blank value
     * leaves its key absent instead of present and empty. openResourceByType depends on this when
     * it passes an empty title.
     */
    public static void openNormalWeb(Activity activity, String title,
                                     String url) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(title))
            bundle.putString(ExtraValue.EXTRA_TITLE, title);
        if (!StringUtils.isEmpty(url))
            bundle.putString(ExtraValue.EXTRA_URL, url);
        ActivityNavigator.startActivity(activity, NormalWebActivity.class, bundle);
    }

    /**
     * Favorites are filtered by the shared resource-type code.
     */
    public static void openFavorites(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_RESOURCE_TYPE, type);
        ActivityNavigator.startActivity(activity, FavoriteActivity.class, bundle);
    }

    /**
     * Screens that need no arguments use the ActivityNavigator overload without a Bundle.
     */
    public static void openSettings(Activity activity) {
        ActivityNavigator.startActivity(activity, SettingsActivity.class);
    }

    public static void openAbout(Activity activity) {
        ActivityNavigator.startActivity(activity, AboutActivity.class);
    }

    public static void openFeedBack(Activity activity) {
        ActivityNavigator.startActivity(activity, FeedBackActivity.class);
    }

    public static void openSkinCollections(Activity activity) {
        ActivityNavigator.startActivity(activity, SkinCollectionsActivity.class);
    }

    /**
     * Stores collectionId under the skin collection key, which openResourceByType fills for type
     * "0".
     */
    public static void openSkinCollectionDetail(Activity activity, String collectionId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_SKIN_COLLECTION_ID, collectionId);
        ActivityNavigator.startActivity(activity, SkinCollectionsDetailActivity.class, bundle);
    }

    public static void openSkinRankList(Activity activity) {
        ActivityNavigator.startActivity(activity, SkinRankListActivity.class);
    }

    public static void openMapRankList(Activity activity) {
        ActivityNavigator.startActivity(activity, MapRankListActivity.class);
    }

    public static void openJsRankList(Activity activity) {
        ActivityNavigator.startActivity(activity, JsRankListActivity.class);
    }

    public static void openServerHome(Activity activity) {
        ActivityNavigator.startActivity(activity, ServerHomeActivity.class);
    }

    /**
     * The server id goes under its own server-detail key rather than the shared detail-info key.
     */
    public static void openServerDetail(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_MODULE_SERVERL_DETAIL, id);
        ActivityNavigator.startActivity(activity, ServerDetailActivity.class, bundle);
    }

    /**
     * Local resources are selected by the shared resource-type code.
     */
    public static void openLocalResource(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_RESOURCE_TYPE, type);
        ActivityNavigator.startActivity(activity, LocalResourceActivity.class, bundle);
    }

    /**
     * Dispatches on a string type code: "0" opens a skin collection, "3" opens a map collection,
     * and "2" treats id as a URL for the web page. "1" and any other code open nothing. For
     * example, type "3" with id "42" calls openMapCollectionDetail, which stores "42" under
     * EXTRA_MAP_COLLECTION_ID.
     */
    public static void openResourceByType(Activity activity, String type, String id) {
        // An empty type skips the switch entirely; a null type throws NullPointerException here.
        if (!type.isEmpty()) {
            switch (type) {
                case "0":
                    openSkinCollectionDetail(activity, id);
                    break;
                case "1":
                    break;
                case "2":
                    // The empty title makes openNormalWeb store only the URL key.
                    openNormalWeb(activity, "", id);
                    break;
                case "3":
                    openMapCollectionDetail(activity, id);
                    break;
            }
        }
    }

    /**
     * Stores the list as a Parcelable ArrayList under the offer-wall key.
     */
    public static void openOfferWall(Activity activity, ArrayList<OfferChannelEntity> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ExtraValue.EXTRA_OFFERWALL_CHANNEL_LIST, list);
        ActivityNavigator.startActivity(activity, OfferWallActivity.class, bundle);
    }

    public static void openMapNewestList(Activity activity) {
        Bundle bundle = new Bundle();
        ActivityNavigator.startActivity(activity, MapNewestListActivity.class, bundle);
    }

    public static void openJsNewestList(Activity activity) {
        ActivityNavigator.startActivity(activity, JsNewestListActivity.class);
    }

    public static void openSkinNewestList(Activity activity) {
        ActivityNavigator.startActivity(activity, SkinNewestListActivity.class);
    }

    /**
     * Builds the Intent directly so that it can add FLAG_ACTIVITY_NEW_TASK. Unlike openOfferWall,
     * it attaches no channel list.
     */
    public static void openOfferWallNewTask(Activity activity) {
        Intent intent = new Intent(activity, OfferWallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openIncomeAndExpense(Activity activity) {
        ActivityNavigator.startActivity(activity, IncomeAndExpenseActivity.class);
    }

    public static void openCoinsDetail(Activity activity) {
        ActivityNavigator.startActivity(activity, UserAssetsDetailActivity.class);
    }

    /**
     * Carries the tag id and the topic id under separate forum keys; the tag key is the same one
     * openTopicList uses.
     */
    public static void openTopicDetails(Activity activity, String tagId, String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_FORUM_TAGID, tagId);
        bundle.putString(ExtraValue.EXTRA_FORUM_TOPIC_ID, topicId);
        ActivityNavigator.startActivity(activity, TopicDetailsActivity.class, bundle);
    }

    /**
     * Type "3" opens the fans request list with no extras; any other code opens the notice list
     * and carries the code itself. For example, "1" opens McNoticeListrsActivity with "1" under
     * EXTRA_MCNOTICE_LIST. type must be non-null because equals is called on it.
     */
    public static void openMcNoticeList(Activity activity, String type) {
        if (type.equals("3")) {
            ActivityNavigator.startActivity(activity, FansRequestListActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(ExtraValue.EXTRA_MCNOTICE_LIST, type);
            ActivityNavigator.startActivity(activity, McNoticeListrsActivity.class, bundle);
        }
    }

    /**
     * The notice value is stored as an int under EXTRA_MCNOTICE.
     */
    public static void openMcMessage(Activity activity, int mcNotice) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_MCNOTICE, mcNotice);
        ActivityNavigator.startActivity(activity, McMessageActivity.class, bundle);
    }

    /**
     * Routes a message by string type: "0" opens the current user's own home page, "1" opens
     * feedback, and "2" opens the notice detail with the whole entity. Other codes do nothing, and
     * messageEntity is used only for "2". A null type throws from the string switch.
     */
    public static void openMcMessageByType(Activity activity, String type, McMessageEntity messageEntity) {
        switch (type) {
            case "0":
                // The id and name come from the login singleton's current user info, read at call
                // time.
                openPersonHome(activity, LoginServiceProvider.getInstance().getUserInfo().getUserId(),
                        LoginServiceProvider.getInstance().getUserInfo().getUserName());
                break;
            case "1":
                openFeedBack(activity);
                break;
            case "2":
                Bundle bundle = new Bundle();
                bundle.putSerializable(ExtraValue.EXTRA_MCNOTICE_DETAIL, messageEntity);
                ActivityNavigator.startActivity(activity, McNoticeDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * The thread count travels as a String, not an int, under EXTRA_FORUM_NUM_THREAD.
     */
    public static void openTopicList(Activity activity, String tagId, String numThead) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_FORUM_TAGID, tagId);
        bundle.putString(ExtraValue.EXTRA_FORUM_NUM_THREAD, numThead);
        ActivityNavigator.startActivity(activity, TopicListActivity.class, bundle);
    }

    /**
     * postid is stored under EXTRA_FORUM_TAGID, the same key openTopicList and openTopicDetails
     * use for the tag id. The tag and sub-kind entities are stored whole as Serializable extras.
     */
    public static void openTopicPost(Activity activity, String postid,TagEntity tagEntity,KindSub kindSub) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraValue.EXTRA_FORUM_TAGENTIY,tagEntity);
        bundle.putSerializable(ExtraValue.EXTRA_FORUM_KINDSUB,kindSub);
        bundle.putString(ExtraValue.EXTRA_FORUM_TAGID, postid);
        ActivityNavigator.startActivity(activity, TopicPostActivity.class, bundle);
    }

    /**
     * imgUrls is cast to ArrayList, so a caller must pass an ArrayList or the cast throws
     * ClassCastException here. The scale type is stored as its enum ordinal int because Bundle has
     * no enum setter, and index is stored without a range check.
     */
    public static void openImageGallery(Activity activity, List<String> imgUrls, ImageView.ScaleType scaleType, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ExtraValue.EXTRA_IMAGE_URLS, (ArrayList<String>) imgUrls);
        bundle.putInt(ExtraValue.EXTRA_IMAGE_SCALE_TYPE, scaleType.ordinal());
        bundle.putInt(ExtraValue.EXTRA_IMAGE_INDEX, index);
        ActivityNavigator.startActivity(activity, DisplayMultiImageActivity.class, bundle);
    }

    public static void openPersonSignin(Activity activity) {
        ActivityNavigator.startActivity(activity, PersonSigninActivity.class);
    }

    /**
     * The assets type code is stored as an int under EXTRA_ASSETS_TYPE.
     */
    public static void openAssetShop(Activity activity,int assetsType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ExtraValue.EXTRA_ASSETS_TYPE, assetsType);
        ActivityNavigator.startActivity(activity, AssetShopActivity.class, bundle);
    }

    /**
     * Uses dedicated letter keys rather than EXTRA_USER_ID and EXTRA_USER_NAME, which keeps this
     * screen's user values apart from the person screens' keys.
     */
    public static void openUserLetter(Activity activity,String userId,String userName) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_USER_LETTER_ID, userId);
        bundle.putString(ExtraValue.EXTRA_USER_LETTER_NAME, userName);
        ActivityNavigator.startActivity(activity, UserLetterActivity.class, bundle);
    }

    /**
     * Stores the whole portrait entity as a Serializable extra.
     */
    public static void openDecorationPreview(Activity activity,DressupPortraitEntity dressupPortraitEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraValue.EXTRA_DRESSUP_DETAIL, dressupPortraitEntity);
        ActivityNavigator.startActivity(activity, DecorationPreviewActivity.class, bundle);
    }

    /**
     * Stores fansList as a String alongside the user id, under separate keys.
     */
    public static void openFansList(Activity activity,String fansList,String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_FANS_LIST, fansList);
        bundle.putString(ExtraValue.EXTRA_FANS_LIST_USERID, userId);
        ActivityNavigator.startActivity(activity, FansListActivity.class, bundle);
    }

    public static void openPersonDecoration(Activity activity) {
        ActivityNavigator.startActivity(activity, PersonDecorationActivity.class);
    }

    public static void openPersonModify(Activity activity) {
        ActivityNavigator.startActivity(activity, PersonModifyActivity.class);
    }

    /**
     * Reuses the detail-info key, so a resource id taken from any detail screen can be passed
     * unchanged.
     */
    public static void openResourceComment(Activity activity, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_RESOURCE_DETAIL_INFO, id);
        ActivityNavigator.startActivity(activity, ResourceCommentActivity.class, bundle);
    }

    /**
     * The resource id reuses the detail-info key from openResourceComment. The comment id goes in
     * through putSerializable, which accepts it because String implements Serializable.
     */
    public static void openResourceCommentReply(Activity activity, String resourceId,String commentId) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_RESOURCE_DETAIL_INFO, resourceId);
        bundle.putSerializable(ExtraValue.EXTRA_RESOURCE_DETAIL_COMMENT_ID,commentId);
        ActivityNavigator.startActivity(activity, ResourceCommentReplyActivity.class, bundle);
    }

    /**
     * Uses the same EXTRA_USER_ID key as openPersonHome, so the same uid value works for both
     * screens.
     */
    public static void openPersonTopicList(Activity activity, String uid) {
        Bundle bundle = new Bundle();
        bundle.putString(ExtraValue.EXTRA_USER_ID, uid);
        ActivityNavigator.startActivity(activity, PersonTopicListActivity.class, bundle);
    }

    /**
     * Bundle key constants for every launcher above. They are private, so only ActivityLauncher
     * can reference them, and launchers that share a constant put their values under the same key.
     */
    public static class ExtraValue {

        //resource与module都存在
        private final static String EXTRA_RESOURCE_TYPE = "extra_resource_TYPE";
        //resource相关
        private final static String EXTRA_SKIN_COLLECTION_ID = "extra_skin_collection_id";
        private final static String EXTRA_MAP_COLLECTION_ID = "extra_map_collection_id";
        private final static String EXTRA_RESOURCE_NAME = "extra_resource_name";
        /**
         * Shared by the map, JS and skin detail launchers and by both comment launchers.
         */
        private final static String EXTRA_RESOURCE_DETAIL_INFO = "extra_resource_detail_info";
        private final static String EXTRA_RESOURCE_DETAIL_COMMENT_ID = "extra_resource_detail_comment_id";
        private final static String EXTRA_FANS_LIST = "extra_fans_list";
        private final static String EXTRA_FANS_LIST_USERID = "extra_fans_list_userid";

        // news 资讯模块
        private final static String EXTRA_NEWS_TYPE = "extra_news_type";
        private final static String EXTRA_NEWS_TITLE = "extra_news_title";

        // file manager 文件管理
        private final static String EXTRA_FILE_MANAGER_VIEW_TYPE = "extra_file_manager_view_type";
        private final static String EXTRA_FILE_MANAGER_FILE_VIEW_TYPE = "extra_file_manager_file_view_type";
        /**
         * Set only by openFileManagerWithExportList.
         */
        private final static String EXTRA_FILE_MANAGER_WXPORT_LIST = "extra_file_manager_wxport_list";

        // video 视频
        private final static String EXTRA_VIDEO_DETAIL_ENTITY_ID = "extra_video_detail_entity_id";
        private final static String EXTRA_VDIEO_CATEGROY_POSITION = "extra_vdieo_categroy_position";

        //mc我的世界
        private final static String EXTRA_MODIFY_INVENTORY = "extra_modify_inventory";
        /**
         * Holds openBackPack's slot list; openInventory puts its list under
         * EXTRA_MODIFY_INVENTORY_LIST instead.
         */
        private final static String EXTRA_INVENTORY = "extra_inventory";
        private final static String EXTRA_MODIFY_INVENTORY_LIST = "extra_modify_inventory_list";
        private final static String EXTRA_MODIFY_PATH = "extra_modify_path";
        private final static String EXTRA_MODIFY_TRANSMIT = "extra_modify_transmit";

        //web  网页
        private final static String EXTRA_TITLE = "extra_title";
        private final static String EXTRA_URL = "extra_url";

        //module
        private final static String EXTRA_MODULE_SERVERL_DETAIL = "extra_module_server_detail";
        //offerwall积分墙
        private final static String EXTRA_OFFERWALL_CHANNEL_LIST = "extra_offerwall_channel_list";
        //forum
        private final static String EXTRA_FORUM_TAGID = "extra_forum_tag_id";
        /**
         * Its value is put as a String by openTopicList.
         */
        private final static String EXTRA_FORUM_NUM_THREAD = "extra_forum_num_thread";
        private final static String EXTRA_FORUM_TAGENTIY = "extra_forum_tagentiy";
        private final static String EXTRA_FORUM_KINDSUB = "extra_forum_kindsub";
        private final static String EXTRA_FORUM_TOPIC_ID = "extra_forum_topic_id";

        //McNotice
        private final static String EXTRA_MCNOTICE = "extra_mcnotice";
        private final static String EXTRA_MCNOTICE_LIST = "extra_mcnotice_list";
        private final static String EXTRA_MCNOTICE_DETAIL = "extra_mcnotice_detail";

        //Image
        private final static String EXTRA_IMAGE_URLS = "extra_image_urls";
        private final static String EXTRA_IMAGE_SCALE_TYPE = "extra_image_scale_type";
        private final static String EXTRA_IMAGE_INDEX = "extra_image_index";

        //user
        private final static String EXTRA_USER_ID = "extra_user_id";
        /**
         * Set only by openPersonHome.
         */
        private final static String EXTRA_USER_NAME = "extra_user_name";
        private final static String EXTRA_ASSETS_TYPE = "extra_assets_type";
        private final static String EXTRA_USER_LETTER_ID = "extra_user_letter_id";
        private final static String EXTRA_USER_LETTER_NAME = "extra_user_letter_name";
        private final static String EXTRA_DRESSUP_DETAIL = "extra_dressup_detail";
    }
}
