/*
 * Logs each request's URL, connection and headers before proceeding. It then logs the response
 * URL, its headers and the elapsed time.
 */
package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        LogUtils.debug("HttpLoggingInterceptor",String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds. For example, 12,500,000 ns
        // prints as "12.5ms".
        LogUtils.debug("HttpLoggingInterceptor",String.format("Received response for %s in %.1fms%n%s", response.request().url(),
                (t2 - t1) / 1e6d, response.headers()));

       return response;
    }
}
