/*
 * Turns UI actions into named analytics events, sending each one through the object returned by
 * AnalyticsProvider.getInstance().getAnalytics(). Most methods send a single event with no
 * attributes. Others add a HashMap of string attributes, taken from the argument or picked by a
 * switch on an int code, or pass one string as a third argument. trackHomeBanner,
 * trackSkinsBanner, trackVideoBanner, trackMapBanner and trackServerBanner each send two events:
 * one naming the item and one bare click. No method keeps state or checks its arguments, so null
 * strings are passed on as given.
 */
package com.sj4399.mcpetool.app.analytics;

import android.content.Context;

import com.sj4399.mcpetool.sdk.AnalyticsProvider;

import java.util.HashMap;

/**
 * Has no fields and each call builds its own map, so calls share no state and can run in any
 * order.
 */
public class AnalyticsEvents {

    /**
     * banner 页面统计
     *
     * @param context
     * @param data
     */
    public static void trackHomeBanner(Context context, String type, String data) {
        // HashMap accepts null values, so a null type or data is passed to onEvent unchanged.
        HashMap<String, String> map = new HashMap<>();
        // Both attributes go into the one map, so the named event carries the banner's type and
        // name together.
        map.put("type", type);
        map.put("name", data);
        // One call records two events: this named event with the attribute map, then
        // home_banner_click with no attributes.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_banner_name", map);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_banner_click");
    }

    /**
     * 游戏资讯的新闻tab 点击
     *
     * @param context
     */
    public static void trackHomeNewsView(Context context) {

        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_news_view");
    }


    /**
     * 游戏资讯的新闻二级tab 点击
     *
     * @param context
     */
    public static void trackInformationNewsView(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "information_news_view");
    }

    /**
     * 游戏资讯的新闻更多点击
     *
     * @param context
     */
    public static void trackInformationNewsMoreClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // The attribute is the constant pair bbsCount=ok on every call, so the event carries no
        // detail about which news item led here.
        map.put("bbsCount", "ok");
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "information_news_more_click", map);
    }

    /**
     * 游戏资讯的攻略更多点击
     *
     * @param context
     */
    public static void trackInformationStrategyMoreClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // Uses the same constant bbsCount=ok pair as trackInformationNewsMoreClick; only the event
        // id tells the two apart.
        map.put("bbsCount", "ok");
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "information_strategy_more_click", map);
    }

    /**
     * 游戏资讯的攻略tab 点击
     *
     * @param context
     */
    public static void trackInformationStrategy(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "information_strategy");
    }

    /**
     * 首页之地图按钮点击
     *
     * @param context
     */
    public static void trackHomeMapClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_map_click");
    }

    /**
     * 首页之皮肤点击
     *
     * @param context
     */
    public static void trackHomeSkinsClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_skins_click");
    }

    /**
     * 首页之插件点击
     *
     * @param context
     */
    public static void trackHomeJsPluginClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_jsplugin_click");
    }


    /**
     * 皮肤详情界面banner 点击
     *
     * @param context
     * @param yxdaren
     */
    public static void trackSkinsBanner(Context context, String yxdaren) {
        HashMap<String, String> map = new HashMap<>();
        // The yxdaren argument is stored under the key name, the same key the other banner methods
        // use.
        map.put("name", yxdaren);
        // As with the home banner, this sends skins_banner_name with the map and then a bare
        // skins_banner_click, so one call records two events.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skins_banner_name", map);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skins_banner_click");
    }


    /**
     * 点击搜索按钮
     *
     * @param context
     */
    public static void trackSearchBtnClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "search_btn_click");
    }

    /**
     * 插件启动
     *
     * @param context
     */
    public static void trackJsPluginLaunch(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "js_plugin_launch_user");
    }

    /**
     * 分类统计
     *
     * @param context
     * @param categoryName 标识
     */
    public static void trackCategoryClick(Context context, String categoryName) {
        // The event id itself is built from the argument rather than sent as an attribute. For
        // example, categoryName 地图 gives the id 分类_地图, and a null name gives 分类_null through
        // string concatenation. Every distinct category name therefore becomes a separate event
        // id.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "分类" + "_" + categoryName);
    }

    /**
     * 个人主页点击他人
     *
     * @param context
     */
    public static void trackUserHomeTheirs(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "userhome_click_theirs");
    }

    /**
     * banner 页面统计
     *
     * @param context
     * @param data
     */
    public static void trackVideoBanner(Context context, String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", data);
        // Same two-event pattern as the other banners: video_banner_name carries the name, then
        // video_banner_click is sent with no attributes.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "video_banner_name", map);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "video_banner_click");
    }

    /**
     * A static final method cannot be hidden by a subclass; otherwise it follows the banner
     * pattern, sending map_banner_name with the name and then a bare map_banner_click.
     */
    public static final void trackMapBanner(Context context, String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", data);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_banner_name", map);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_banner_click");
    }

    /**
     * 首页之版本管理点击
     *
     * @param context
     */
    public static void trackHomeVersionManagerClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_versionmanager_click");
    }

    /**
     * 地图收藏单的具体地图点击
     *
     * @param context
     * @param collectionName
     */
    public static void trackMapCollectionClick(Context context, String collectionName) {
        // Passes the name as a plain string rather than a map, which is a different onEvent
        // overload from the map-based events.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_collection_click", collectionName);
    }

    /**
     * 个人主页点击我
     *
     * @param context
     */
    public static void trackUserHomeMine(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "userhome_click_mine");
    }

    /**
     * 地图收藏列表点击
     *
     * @param context
     */
    public static void trackMapCollectionsList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_collections_list");
    }

    /**
     * 首页之服务器点击
     *
     * @param context
     */
    public static void trackHomeServerClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_server_click");
    }

    /**
     * 服务器banner 点击
     *
     * @param context
     */
    public static void trackServerBanner(Context context, String data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", data);
        // Same two-event pattern: server_banner_name with the name, then a bare
        // server_banner_click.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "server_banner_name", map);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "server_banner_click");
    }

    /**
     * 首页本地资源管理按钮点击
     *
     * @param context
     */
    public static void trackHomeLocalResClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_local_res_click");
    }

    /**
     * 本地资源管理列表中项点击
     *
     * @param context
     */
    public static void trackLocalResEditClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_res_edit_click");
    }

    /**
     * 本地资源管理列表中地图预览点击
     *
     * @param context
     */
    public static void trackLocalResMapEditClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_res_map_edit_click");
    }

    /**
     * 本地资源使用中点击删除
     *
     * @param context
     */
    public static void trackLocalResEditDelete(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_res_edit_delete");
    }

    /**
     * 本地资源导入按钮点击
     *
     * @param context
     */
    public static void trackLocalResEditImport(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_res_edit_import");
    }

    /**
     * 本地资源导出按钮点击
     *
     * @param context
     */
    public static void trackLocalResEditExport(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_res_edit_export");
    }

    /**
     * 侧边栏中的条项点击
     *
     * @param context
     * @param type
     */
    public static void trackSiderItemClick(Context context, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Maps the int code to a label so every call sends an item attribute. Code 2 gives 精品推荐,
        // and any code outside 0 to 3, such as 7 or -1, gives 未知.
        switch (type) {
            case 0:
                map.put("item", "上传");
                break;
            case 1:
                map.put("item", "我喜欢");
                break;
            case 2:
                map.put("item", "精品推荐");
                break;
            case 3:
                map.put("item", "设置");
                break;
            default:
                map.put("item", "未知");
                break;

        }
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "sider_item_click", map);
    }

    /**
     * 侧边栏动态条目点击
     *
     * @param context
     * @param type
     */
    public static void trackSiderDynamicItemClick(Context context, String type) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's string goes in unchanged under name; there is no fixed list of values here,
        // unlike the int-coded sider method.
        map.put("name", type);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "sider_dynamic_item_click", map);
    }

    /**
     * 设置界面中条项点击
     *
     * @param context
     * @param type
     */
    public static void trackSettingsItemClick(Context context, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Codes 0 to 3 map to 版本, 清理缓存, 意见反馈 and 关于, and any other code records 未知. For example,
        // code 1 sends item=清理缓存.
        switch (type) {
            case 0:
                map.put("item", "版本");
                break;
            case 1:
                map.put("item", "清理缓存");
                break;
            case 2:
                map.put("item", "意见反馈");
                break;
            case 3:
                map.put("item", "关于");
                break;
            default:
                map.put("item", "未知");
                break;

        }
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "settings_item_click", map);
    }

    /**
     * 首页之视频点击
     *
     * @param context
     */
    public static void trackHomeVideoView(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_video_view");
    }

    /**
     * 搜索界面与结果界面tab 进入次数
     *
     * @param context
     * @param type
     */
    public static void trackClassifiedSearchClick(Context context, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Codes 0 to 2 set a classified attribute. Code 3 has no case, so it falls to the default
        // and sends classified=未知. Codes 4 to 7 use a key naming the search kind instead of
        // classified; for example, code 6 sends {搜索攻略: 攻略}, so those events carry no classified
        // attribute.
        switch (type) {

            case 0:
                map.put("classified", "地图");
                break;
            case 1:
                map.put("classified", "皮肤");
                break;
            case 2:
                map.put("classified", "插件");
                break;

            case 4:
                map.put("搜索视频", "视频");
                break;
            case 5:
                map.put("搜索资讯", "资讯");
                break;
            case 6:
                map.put("搜索攻略", "攻略");
                break;
            case 7:
                map.put("搜索用户", "用户");
                break;

            default:
                map.put("classified", "未知");
                break;

        }
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "classified_search_click", map);
    }

    /**
     * 地图详情页面点赞\取消点赞
     *
     * @param context
     * @param likestate
     */
    public static void trackMapLikeClick(Context context, String likestate) {
        HashMap<String, String> map = new HashMap<>();
        // Only the exact string 1 counts as liked. A null likestate is fine here because
        // "1".equals(null) is false, and 0, an empty string or " 1" all send like=false.
        map.put("like", "1".equals(likestate) ? "true" : "false");
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_like_click", map);
    }

    /**
     * 皮肤点赞
     *
     * @param context
     * @param likestate
     */
    public static void trackSkinLikeClick(Context context, String likestate) {
        HashMap<String, String> map = new HashMap<>();
        // Same rule as the map like event: only the exact string 1 sends true, and anything else,
        // null included, sends false.
        map.put("like", "1".equals(likestate) ? "true" : "false");
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skin_like_click", map);
    }

    /**
     * 插件点赞
     *
     * @param context
     * @param likestate
     */
    public static void trackPluginLikeClick(Context context, String likestate) {
        HashMap<String, String> map = new HashMap<>();
        // Same rule again: only the exact string 1 sends like=true.
        map.put("like", "1".equals(likestate) ? "true" : "false");
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "plugin_like_click", map);
    }

    /**
     * 地图详情页编辑点击
     *
     * @param context
     * @param type
     */
    public static void trackMapEditClick(Context context, int type) {
        HashMap<String, String> map = new HashMap<>();
        // Code 0 gives 添加物品, 1 gives 游戏背包 and 2 gives 传送点; any other code records 未知, so every
        // call still sends an edit attribute.
        switch (type) {
            case 0:
                map.put("edit", "添加物品");
                break;
            case 1:
                map.put("edit", "游戏背包");
                break;
            case 2:
                map.put("edit", "传送点");
                break;

            default:
                map.put("edit", "未知");
                break;
        }

        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_edit_click", map);
    }

    /**
     * 编辑建筑点击
     *
     * @param context
     */
    public static void trackMapEditBuildClick(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_edit_build_click");
    }

    /**
     * 皮肤收藏夹列表点击
     *
     * @param context
     */
    public static void trackSkinCollectionsList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skin_collections_list");
    }

    /**
     * Has no javadoc; it records a click on one entry of the skin collection list.
     */
    public static void trackSkinCollectionClick(Context context, String name) {
        // Like trackMapCollectionClick, this sends the name as a plain third argument, not inside
        // a map.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skin_collection_click", name);
    }

    /**
     * 地图排行榜点击事件的统计
     *
     * @param context
     */
    public static void trackMapRankList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_rank_list");
    }

    /**
     * 皮肤榜单点击事件统计
     *
     * @param context
     */
    public static void trackSkinRankList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skin_rank_list");
    }

    /**
     * 插件排行榜点击事件统计
     *
     * @param context
     */
    public static void trackJsRankList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "js_rank_list");
    }

    /**
     * 开启游戏事件统计
     *
     * @param context
     */
    public static void trackOpenMcGame(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "open_mc_game");
    }

    /**
     * 新闻banner点击事件统计
     *
     * @param context
     */
    public static void trackNewsBanner(Context context, String ids) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike the other banner methods, this sends one event only, with the ids string stored
        // as given under the key ids.
        map.put("ids", ids);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "news_banner", map);
    }

    /**
     * 本地脚本启用
     *
     * @param context
     */
    public static void trackLocalJsUsed(Context context, String jsName) {
        HashMap<String, String> map = new HashMap<>();
        // One attribute, jsName, holding the caller's string unchanged.
        map.put("jsName", jsName);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_js_used", map);
    }

    /**
     * 本地皮肤启用
     *
     * @param context
     */
    public static void trackLocalSkinUsed(Context context, String skinName) {

        HashMap<String, String> map = new HashMap<>();
        // One attribute, skinName, holding the caller's string unchanged.
        map.put("skinName", skinName);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "local_skin_used", map);
    }

    /**
     * 打开悬浮窗
     *
     * @param context
     */
    public static void trackFloatOpen(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "float_open");
    }

    /**
     * 发现模块的最新地图按钮点击
     *
     * @param context
     */
    public static void trackMapNewest(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "map_newest");
    }

    /**
     * 发现模块的最新皮肤按钮点击
     *
     * @param context
     */
    public static void trackSkinNewest(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "skin_newest");
    }

    /**
     * 发现模块的最新脚本按钮点击
     *
     * @param context
     */
    public static void trackJsNewest(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "js_newest");
    }

    /**
     * 论坛模块的tab点击
     *
     * @param context
     */
    public static void trackHomeBbsView(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_bbs_view");
    }

    /**
     * 论坛列表点击
     *
     * @param context
     */
    public static void trackForumList(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        // The forum name is stored under the key bbsTitle, not under name as the banner events do.
        map.put("bbsTitle", name);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "forum_list", map);
    }

    public static void trackAddInventoryName(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's name is stored under the key name; the event id is the string
        // add_invnetory_name exactly as written.
        map.put("name", name);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "add_invnetory_name", map);
    }

    public static void trackHomeMineView(Context context) {
        // A bare event with no attributes, like the other tab-view events.
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "home_mine_view");
    }

    /**
     * 个人中心各项的点击事件
     *
     * @param context
     * @param item
     */
    public static void trackPersonCenterItem(Context context, String item) {
        HashMap<String, String> map = new HashMap<>();
        // The attribute key is built from the item itself, and the same item is the value. For
        // example, item 收藏 gives {用户中心收藏: 收藏}, and a null item gives the key 用户中心null with a null
        // value. Each distinct item therefore yields a distinct key.
        map.put("用户中心" + item, item);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_personcenter_item", map);
    }

    /**
     * 个人中心粉丝列表点击事件
     *
     * @param context
     */
    public static void trackPersonCenterFansList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_person_center_fans_list");
    }

    /**
     * 个人中心我的关注列表点击事件
     *
     * @param context
     */
    public static void trackPersonCenterCareList(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_person_center_care_list");
    }

    /**
     * 个人中心兑换按钮的点击事件
     *
     * @param context
     */
    public static void trackPersonCenterExchange(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_person_center_exchange");
    }

    /**
     * 个人中心信息修改按钮的点击事件
     *
     * @param context
     */
    public static void trackPersonCenterModify(Context context) {
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_person_center_modify");
    }

    /**
     * 个人中心自定义条目的点击事件
     *
     * @param context
     * @param item
     */
    public static void trackPersonCenterCustomItem(Context context, String item) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike trackPersonCenterItem, the key is fixed and only the value changes with the item.
        map.put("用户中心自定义条目", item);
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context, "click_personcenter_customitem", map);
    }

    /**
     * 签到按钮的点击事件
     * @param context
     */
    public static void trackSignIn(Context context){
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context,"click_sign_in");
    }

    /**
     * 消息按钮的点击
     * @param context
     */
    public static void trackNoticeCenter(Context context){
        AnalyticsProvider.getInstance().getAnalytics().onEvent(context,"click_notice_center");
    }
}
