/*
 * Adds the stored forum cookies to each outgoing request and then passes the rebuilt request down
 * the chain. The cookies are read again from CookiePersistence on every call, so whatever
 * ReceivedForumCookieInterceptor saved last is sent. Any failure is logged and rethrown.
 */
package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.api.cookie.CookiePersistence;

import java.io.IOException;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddForumCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();
            CookiePersistence cookiePersistence = new CookiePersistence(McpeApplication.getAppContext());
            Set<String> COOKIES_HEADER = cookiePersistence.getAllCookies();
            // Each stored string becomes its own Cookie header through addHeader, so Cookie
            // headers already on the request are kept. An empty set leaves the request's headers
            // as they were.
            for (String str : COOKIES_HEADER) {
                requestBuilder.addHeader("Cookie", str);
                LogUtils.info("AddForumCookieInterceptor", "Adding Header: Cookie");
            }

            Request request = requestBuilder.build();

            response = chain.proceed(request);
        } catch (Exception e) {
            LogUtils.warn("AddForumCookieInterceptor", "e:" + e.toString());
            // The exception is rethrown unchanged, so the caller still sees the failure and
            // logging is the only side effect.
            throw e;
        }
        return response;

    }
}
