/*
 * Applies the BaseApiInterceptor rewriting and wraps the body in ProgressRequestBody, so uploads
 * emit progress events.
 */
package com.sj4399.mcpetool.data.interceptor;

import okhttp3.Request;

public class ProgressRequestInterceptor extends BaseApiInterceptor {
    @Override
    protected Request.Builder newRequestBuilder(Request request) {
        return request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body()));
    }
}
