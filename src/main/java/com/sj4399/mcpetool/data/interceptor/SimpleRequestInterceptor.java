/*
 * Applies the BaseApiInterceptor URL and header rewriting while keeping the original method and
 * body.
 */
package com.sj4399.mcpetool.data.interceptor;

import okhttp3.Request;

public class SimpleRequestInterceptor extends BaseApiInterceptor {

    @Override
    protected Request.Builder newRequestBuilder(Request request) {
        return request.newBuilder()
                .method(request.method(), request.body());
    }
}
