/*
 * Reads Set-Cookie headers from every response and keeps those not containing "Pnick=". When any
 * remain, they replace the whole stored cookie set that AddForumCookieInterceptor sends on later
 * requests.
 */
package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.api.cookie.CookiePersistence;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedForumCookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(chain.request());

            List<String> cookies = originalResponse.headers("Set-Cookie");

            LogUtils.info("ReceivedForumCookieInterceptor", "xxx-setcookie=" + cookies.size());

            if (!cookies.isEmpty()) {
                // The set drops duplicate header strings before they are saved.
                HashSet<String> cookiesL = new HashSet();
                for (String s : cookies) {
                    if (!s.contains("Pnick=")) {
                        cookiesL.add(s);
                    }
                }
                // Save cookie into local storage
                if (!cookiesL.isEmpty()) {
                    CookiePersistence cookiePersistence = new CookiePersistence(McpeApplication.getAppContext());
                    // Clearing first means cookies missing from this response are forgotten. A
                    // response with no Set-Cookie headers, or only Pnick ones, leaves the stored
                    // set untouched.
                    cookiePersistence.clearCookies();
                    cookiePersistence.saveCookies(cookiesL);
                }
            }
        } catch (Exception e) {
            // Rethrows if proceed failed, or returns the response if only the saving failed.
            LogUtils.warn("ReceivedForumCookieInterceptor", "e:" + e.toString());
            if (originalResponse == null) {
                throw e;
            }
        }
        return originalResponse;
    }
}
