package com.sj4399.mcpetool.data.interceptor;

import com.sj4399.comm.library.utils.LogUtils;
import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        // With FORCE_CACHE and no stored response, OkHttp answers with a 504 instead of going to
        // the network.
        if (!NetworkUtils.isNetworkAvailable(McpeApplication.getAppContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        String cacheControl;
        if (NetworkUtils.isNetworkAvailable(McpeApplication.getAppContext())) {
            //有网络时,设置缓存超时时间5分钟
            cacheControl = "public, max-age=" + 300;
        } else {
            //无网络时,设置超时为2天
            cacheControl = "public, only-if-cached, max-stale=" + 172800;
            LogUtils.info("CacheInterceptor", "---offline--");
        }
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder().header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
