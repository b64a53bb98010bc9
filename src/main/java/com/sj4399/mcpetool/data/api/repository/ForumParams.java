/*
 * Builds the parameter maps and multipart bodies for forum requests. Each params method fills a
 * fresh HashMap with its endpoint's fields and passes it to signParams. signParams copies the map,
 * adds a seconds timestamp and an app id, logs it with the access token masked and returns the
 * copy. The two upload methods return Observables that build their body only when subscribed,
 * compressing images through ImageUtils on the subscribing thread; ForumApi flatMaps those bodies
 * into the network call.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.comm.library.utils.ImageUtils;
import com.sj4399.comm.library.utils.LogUtils;

import java.io.IOException;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;

public class ForumParams {
    public static final Map<String, String> refreshCookieParams(String uid, String accessToken) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("access_token", accessToken);
        // This builder puts access_token into the map, and signParams masks that key in its log
        // lines.
        return signParams(params, "fapi/user-refreshCookie");
    }

    /**
     * uid is the logged-in user and userId is sent as ouid. tagid is sent empty, digest as "0",
     * and the page size is fixed at 20.
     */
    public static final Map<String, String> userThreadParams(String uid, String userId, int mPage) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", "");
        params.put("page", String.valueOf(mPage));
        params.put("limit", "20");
        params.put("digest", "0");
        params.put("ouid", userId);
        params.put("order", "dl");
        return signParams(params, "fapi/userBbs-thread");
    }

    /**
     * page arrives already as a string and is sent unchanged. module goes in tagid and cateId in
     * kind_id.
     */
    public static final Map<String, String> threadListParams(String uid, String module, String page, String cateId) {
        Map<String, String> params = new HashMap<>();
        params.put("tagid", module);
        params.put("uid", uid);
        params.put("limit", "20");
        params.put("page", page);
        params.put("preview", "1");
        params.put("kind_id", cateId);
        return signParams(params, "fapi/threadList");
    }

    /**
     * Returns a plain map, so a caller sending it as multipart must copy each entry into the body
     * itself.
     */
    public static Map<String, String> postThreadParams(String uid, String tagid, String kind_id, String subject, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", tagid);
        params.put("kind_id", kind_id);
        params.put("subject", subject);
        params.put("message", message);
        return signParams(params, "fapi/post-thread");
    }

    public static Map<String, String> threadDetailParams(String uid, String module, String id, String page, String safeFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        params.put("tid", id);
        params.put("page", page);
        params.put("limit", "20");
        // safeFlag is passed through unchanged as only_host.
        params.put("only_host", safeFlag);
        return signParams(params, "fapi/thread-detail");
    }


    public static Map<String, String> postReplyParams(String uid, String module, String id, String floor, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", id);
        params.put("uid", uid);
        params.put("pid", floor);
        params.put("tagid", module);
        params.put("message", message);
        return signParams(params, "fapi/post-reply");
    }


    /**
     * subMsgId is sent as content and filter as to_uid.
     */
    public static Map<String, String> postCommentParams(String uid, String module, String id, String floor, String subMsgId, String filter) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tid", id);
        params.put("pid", floor);
        params.put("tagid", module);
        params.put("content", subMsgId);
        params.put("to_uid", filter);
        return signParams(params, "fapi/post-comment");
    }

    public static Map<String, String> threadClickParams(String uid, String module, String id, String likeOp) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        params.put("tid", id);
        params.put("click_id", likeOp);
        return signParams(params, "fapi/thread-click");
    }

    public static Map<String, String> deleteThreadParams(String uid, String module, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        params.put("tid", id);
        return signParams(params, "fapi/delete-thread");
    }

    public static Map<String, String> deleteReplyParams(String uid, String module, String id, String floor) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        params.put("tid", id);
        params.put("pid", floor);
        return signParams(params, "fapi/delete-reply");
    }


    public static Map<String, String> deleteCommentParams(String uid, String module, String id, String subMsgId) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        params.put("tid", id);
        // The comment to remove is identified by subMsgId under cmt_id.
        params.put("cmt_id", subMsgId);
        return signParams(params, "fapi/delete-comment");
    }
    public static Map<String, String> mtagKindsParams(String uid, String module) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("tagid", module);
        return signParams(params, "fapi/mtag-kinds");
    }
    public static Map<String, String> noticeBbsParams(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return signParams(params, "fapi/notice-bbs");
    }

    /**
     * notice_type is fixed at "0". Paging goes by maxNid with 20 per request instead of by page
     * number.
     */
    public static Map<String, String> noticeListParams(String uid, String type, String maxNid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sys_type", type);
        params.put("notice_type", "0");
        params.put("maxNid", maxNid);
        params.put("limit", "20");
        return signParams(params, "fapi/notice-listByType");
    }

    public static Map<String, String> noticeResetParams(String uid, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("sys_type", type);
        return signParams(params, "fapi/notice-resetCounter");
    }

    public static Map<String, String> noticeSetReadParams(String uid, String type, String maxNid) {
        Map<String, String> params = new HashMap<>();
        params.put("notice_type", "0");
        params.put("sys_type", type);
        // maxNid is sent under the key nids.
        params.put("nids", maxNid);
        params.put("uid", uid);
        return signParams(params, "fapi/notice-setRead");
    }

    public static Map<String, String> noticeDelParams(String uid, String nid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("ids", nid);
        // type "0" and sys "sy" are the same for every delete.
        params.put("type", "0");
        params.put("sys", "sy");
        return signParams(params, "fapi/notice-del");
    }

    public static Map<String, String> saveNickParams(String uid, String nick) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nick", nick);
        return signParams(params, "fapi/user-saveNick");
    }

    public static Observable<MultipartBody> uploadAvatar(final String uid, final String path) {
        // Observable.create runs this body on each subscription, so subscribing twice compresses
        // and builds twice.
        return Observable.create(new Observable.OnSubscribe<MultipartBody>() {
            @Override
            public void call(Subscriber<? super MultipartBody> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder();
                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                // The signed fields become text parts: uid, time and app_id.
                for (Map.Entry<String, String> entry : signParams(params, "fapi/avatar-upload").entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                try {
                    // The image is compressed to a new file, then reloaded and compressed to
                    // bytes. The part's file name is the compressed path, while its content type
                    // is guessed from the original path.
                    String compressFilePath = ImageUtils.compressImage(path, 200, 200, 1000);
                    byte[] bytes = ImageUtils.compressToBytes(ImageUtils.loadBitmap(compressFilePath), 1000);
                    RequestBody imgBody = RequestBody.create(MediaType.parse(guessContentType(path)), bytes);
                    builder.addFormDataPart("avatar", compressFilePath, imgBody);
                    builder.setType(MultipartBody.FORM);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On failure the subscriber gets onError and the method returns, so neither a
                    // body nor onCompleted is emitted.
                    subscriber.onError(e);
                    return;
                }

                subscriber.onNext(builder.build());
                subscriber.onCompleted();
            }
        });
    }

    public static Observable<MultipartBody> uploadImages(final Map<String, String> params, final List<String> images) {
        return Observable.create(new Observable.OnSubscribe<MultipartBody>() {
            @Override
            public void call(Subscriber<? super MultipartBody> subscriber) {
                // Per-image failures are caught inside buildMultipartBody, so a bad image does not
                // stop the body from being emitted.
                subscriber.onNext(buildMultipartBody(params, images));
                subscriber.onCompleted();
            }
        });

    }

    /**
     * Text fields come first, then one "imgs[]" part for each image that compressed without error.
     * A null images list gives a body with only the text fields.
     */
    private static MultipartBody buildMultipartBody(Map<String, String> params, List<String> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        if (images != null) {
            for (String image : images) {
                try {
                    // Each image has its own try, so one unreadable file drops only that image.
                    // For example, three paths with one failing yield two imgs[] parts.
                    String compressFilePath = ImageUtils.compressImageWithOption(image, 640, 640, true, 2000);
                    byte[] bytes = ImageUtils.compressToBytes(ImageUtils.loadBitmap(compressFilePath), 2000);
                    RequestBody imgBody = RequestBody.create(MediaType.parse(guessContentType(image)), bytes);
                    builder.addFormDataPart("imgs[]", compressFilePath, imgBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static String guessContentType(String path) {
        // The lookup goes by file name only. A path the platform's map does not know falls back to
        // application/octet-stream.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    public static Map<String, String> signParams(Map<String, String> parmas, String uri) {
        // Copying leaves the caller's map unchanged. time and app_id are added after putAll, so
        // they replace any caller values under those keys.
        Map<String, String> map = new HashMap<>();
        map.putAll(parmas);
        // The map is logged once before and once after the common fields are added, both times
        // through maskSecrets.
        LogUtils.log("ChatGroupParams", "params=" + maskSecrets(map));

        map.put("time", currentTimestamp());
        map.put("app_id", "59");
        map.put("uri", uri);

        map.remove("uri");

        LogUtils.log("ChatGroupParams", "+generalparams=" + maskSecrets(map));

        return map;
    }

    // Hides the access token before the params are logged.
    private static Map<String, String> maskSecrets(Map<String, String> params) {
        // Works on a copy, so the real token stays in the map that is sent.
        Map<String, String> masked = new HashMap<>(params);
        if (masked.containsKey("access_token")) {
            masked.put("access_token", "***");
        }
        return masked;
    }

    public static String currentTimestamp() {
        // Date.getTime is in milliseconds, and integer division gives whole seconds. For example,
        // 1500000000999 ms becomes "1500000000".
        long timeDiff = new Date().getTime() / 1000;
        return String.valueOf(timeDiff);
    }
}
