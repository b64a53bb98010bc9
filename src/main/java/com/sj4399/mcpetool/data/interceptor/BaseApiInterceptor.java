/*
 * Rewrites every API request in three ways: it adds a version to the URL, replaces all headers
 * with a login cookie and a fixed User-Agent, and takes its method and body from a builder that
 * the subclass supplies. After a successful call it stores the server's clock in
 * McpeApplication.startTime. Subclasses decide only how the body is carried.
 */
package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.utils.DeviceUtils;
import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.account.LoginServiceProvider;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.prefs.PreviewModePrefs;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseApiInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        Request request = chain.request();
        HttpUrl.Builder httpUrlBuilder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());
        int size = request.url().querySize();
        String token = String.valueOf(PreviewModePrefs.getPreviewMode());
        // The version goes into the path only when the URL has no query. For example, "/list"
        // becomes "/list/version/2.3.1", while "/list?page=2" becomes
        // "/list?page=2&version=2.3.1".
        if (size == 0) {
            httpUrlBuilder.addPathSegment("version").addPathSegment("2.3.1");
            if ("google".equals("preview")) {
                httpUrlBuilder.addPathSegment("preview").addPathSegment(token);
            }
        } else {
            httpUrlBuilder.addQueryParameter("version", "2.3.1");
            if ("google".equals("preview")) {
                httpUrlBuilder.addQueryParameter("preview", token);
            }
        }
        // The builder starts empty and replaces the request's headers at the build step. Headers
        // set by earlier code are therefore dropped, and only Cookie (when logged in) and
        // User-Agent remain.
        Headers.Builder header = new Headers.Builder();
        UserInfoEntitiy userinfo = LoginServiceProvider.getInstance().getUserInfo();
        if (userinfo != null) {
            StringBuilder cookie = new StringBuilder();
            // This produces one header of the form "auth=A;authExpire=E;userId=U;device=D". No
            // Cookie header is added when getUserInfo returns null.
            cookie.append("auth").append('=').append(userinfo.getAuth())
                    .append(';')
                    .append("authExpire").append('=').append(userinfo.getAuthExpire())
                    .append(';')
                    .append("userId").append('=').append(userinfo.getUserId())
                    .append(';')
                    .append("device").append('=').append(DeviceUtils.getDeviceId(McpeApplication.getAppContext()));
            header.add("Cookie", cookie.toString());
        }
        LogUtils.debug("HttpPathInterceptor", "uaa-a----" + header.get("User-Agent"));
        header.add("User-Agent", "minecraft");
        // The subclass builder supplies the method and body. The url and headers calls come after
        // it and overwrite anything it set for those.
        Request requestNew = newRequestBuilder(request).url(httpUrlBuilder.build()).headers(header.build()).build();
        try {
            response = chain.proceed(requestNew);
            // This runs only after proceed returns. A failed call skips the time sync and
            // rethrows.
            syncServerTime(response);

        } catch (IOException e) {
            LogUtils.debug("HttpPathInterceptor", e.getMessage(), e);
            throw e;
        }
        return response;
    }

    /**
     * The returned builder must carry the request's method and body, because the URL and headers
     * are replaced afterwards.
     */
    protected abstract Request.Builder newRequestBuilder(Request request);

    /**
     * Uses the first Date header. If the header is absent, get(0) throws. If it is unparsable,
     * HttpDate throws. In both cases startTime falls back to the device clock.
     */
    private void syncServerTime(Response response) {
        List<String> datesStrings = response.headers("Date");
        try {

            McpeApplication.startTime = HttpDate.parse(datesStrings.get(0));
            LogUtils.warn("HttpPathInterceptor", "okhttp:" + McpeApplication.startTime);
        } catch (Exception e) {
            LogUtils.debug("HttpPathInterceptor", "okhttp:" + e.getMessage(),e);

            McpeApplication.startTime = System.currentTimeMillis();
        }
    }
}
