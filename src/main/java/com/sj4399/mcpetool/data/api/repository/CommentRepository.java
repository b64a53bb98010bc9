/*
 * Implements CommentApi over a cached comment service: it posts new comments and replies, and
 * fetches paged comment lists. Both posting paths go through buildParams, which collects the user
 * id, a timestamp and the device IP, signs them together with the text, then adds fixed fields and
 * the caller's own map. buildParams needs a logged-in user and posts the finished map on the
 * EventBus for new comments only. The IP comes from Wi-Fi when it is enabled, otherwise from the
 * first non-loopback network address.
 */
package com.sj4399.mcpetool.data.api.repository;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.sj4399.comm.library.bus.EventBus;
import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.api.CommentApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentMsgEntity;
import com.sj4399.mcpetool.event.ExtrasHolder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommentRepository implements CommentApi {
    /**
     * The three %s slots are filled with the Android release, device model and brand, in that
     * order.
     */
    private String userAgentTemplate = "Mozilla/5.0 (Linux; U; %s; zh-cn; %s-%s Build/IMM76D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30,ExampleGameClient&callback=?";

    com.sj4399.mcpetool.data.source.api.CommentApi api
            = ServiceFactory.createCachedService(com.sj4399.mcpetool.data.source.api.CommentApi.class, "http://comment.backend.example/", "utf-8");

    public CommentRepository() {

    }

    @Override
    public Observable<CommentMsgEntity> addComment(String fid, String comment) {
        // Marks the action as comment; buildParams sees no reply key here, so it signs the comment
        // text.
        Map<String, String> commentList = new HashMap<>();
        commentList.put("ac", "comment");
        commentList.put("comment", comment);
        return api.postComment(buildParams(commentList, fid));
    }

    @Override
    public Observable<CommentMsgEntity> replyComment(String fid, String reply, String commentId) {
        // Marks the action as reply and carries the cid; this path goes to postCommentAction
        // rather than postComment.
        Map<String, String> commentList = new HashMap<>();
        commentList.put("ac", "reply");
        commentList.put("reply", reply);
        commentList.put("cid", commentId);
        return api.postCommentAction(buildParams(commentList, fid));
    }

    @Override
    public Observable<CommentListEntity> getCommentList(String newsId, int page) {
        // The first argument is the numeric id modulo 10000, e.g. "123456" gives 3456; a
        // non-numeric newsId throws NumberFormatException before any request is made.
        return api.getCommentList(Long.parseLong(newsId) % 10000, newsId, page);
    }

    private Map<String, String> buildParams(Map<String, String> source, String fid) {
        Map<String, String> commontMap = new HashMap<>();
        // getCurrentUser may return null, and then this line throws, so callers must be logged in.
        commontMap.put("uid", getCurrentUser().getUserId());
        // The timestamp comes from the application start time in seconds, not from the current
        // time, so every comment in one app run carries the same time.
        long ts = McpeApplication.startTime / 1000;
        LogUtils.debug("评论", ts + "");
        commontMap.put("time", String.valueOf(ts));
        commontMap.put("ip", getLocalIp(McpeApplication.getAppContext()));
        // The presence of a reply key picks the branch here, in generateSign and again below; this
        // step and generateSign must agree on the key.
        if (source.get("reply") == null) {
            commontMap.put("comment", source.get("comment"));

        } else {
            commontMap.put("reply", source.get("reply"));

        }
        // the key is signed over the text, the text itself is sent again by putAll below
        commontMap.put("key",generateSign(commontMap));
        // Only the text is removed; uid, time and ip stay in the map and are sent beside the key.
        commontMap.remove((source.get("reply") == null)?"comment":"reply");
        commontMap.put("fid", fid);
        commontMap.put("pid", "159");
        commontMap.put("username", getCurrentUser().getUserName());
        commontMap.put("user_agent", String.format(userAgentTemplate, Build.VERSION.RELEASE, Build.MODEL, Build.BRAND));

        commontMap.put("url", "http://www.portal.example/");
        // Applied last, so entries from source, such as ac and cid, override any same-named field
        // set above.
        commontMap.putAll(source);
        if (source.get("reply") == null) {
            // Only new comments announce the full parameter map on the bus; replies post nothing.
            EventBus.getInstance().post(new ExtrasHolder().setExtras(commontMap));

        }
        return commontMap;
    }


    /**
     * The hash input is uid, time, ip, then the comment or reply text, then a fixed suffix, with
     * no separators. Changing the order or the fields changes every key.
     */
    private String generateSign(Map<String, String> params) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(params.get("uid")).append(params.get("time"));
        buffer.append(params.get("ip"));
        if (params.get("reply") == null) {
            buffer.append(params.get("comment"));
        } else {
            buffer.append(params.get("reply"));
        }
        buffer.append("YOUR_SIGN_SALT");
        LogUtils.verbose("generatekey", HashUtils.hash(buffer.toString()));
        return HashUtils.hash(buffer.toString());
    }


    /**
     * Both branches return the same value, so this returns null when no user is logged in.
     */
    private UserInfoEntitiy getCurrentUser() {
        return LoginServiceProvider.getInstance().getUserInfo() == null ? null : LoginServiceProvider.getInstance().getUserInfo();
    }

    /**
     * 获取ip地址
     *
     * @param context
     * @return ip地址
     */
    private String getLocalIp(Context context) {
        // Stays null if Wi-Fi is off and no non-loopback address is found, or if listing
        // interfaces throws.
        String ipaddress = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 检查Wifi状态
        if (!wifiManager.isWifiEnabled()) {
            try {
                Enumeration<NetworkInterface> nilist = NetworkInterface.getNetworkInterfaces();
                while (nilist.hasMoreElements()) {
                    NetworkInterface ni = (NetworkInterface) nilist.nextElement();
                    Enumeration<InetAddress> ialist = ni.getInetAddresses();
                    while (ialist.hasMoreElements()) {
                        InetAddress address = ialist.nextElement();
                        if (!address.isLoopbackAddress()) {
                            // The first non-loopback address wins whatever its family, so this can
                            // be an IPv6 address.
                            return address.getHostAddress().toString();
                        }
                    }
                }
            } catch (SocketException ex) {

                ex.printStackTrace();
            }

        } else

        {
            // 获取32位整型IP地址，转换成“*.*.*.*”地址
            ipaddress = intToIp(wifiManager.getConnectionInfo().getIpAddress());
        }

        return ipaddress;
    }

    private static String intToIp(int i) {

        // The Wi-Fi integer stores the first octet in its lowest byte: 0x0101A8C0 gives
        // 192.168.1.1.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);


    }

}
