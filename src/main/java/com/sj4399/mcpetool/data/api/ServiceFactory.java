/*
 * Builds typed service proxies from an interface class by pairing one Retrofit setup with one of
 * several OkHttp clients. Every path ends in buildRetrofit, so the converter and call-adapter
 * order is the same for all; the variants differ only in base URL and client. Basic and simple
 * clients come from buildClient with a different first interceptor. The cached client wraps the
 * basic one and adds CacheInterceptor and a disk Cache shared by all callers. The web client
 * carries the forum cookie interceptors instead.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.api.converter.PlainTextConverterFactory;
import com.sj4399.mcpetool.data.interceptor.AddForumCookieInterceptor;
import com.sj4399.mcpetool.data.interceptor.CacheInterceptor;
import com.sj4399.mcpetool.data.interceptor.HttpLoggingInterceptor;
import com.sj4399.mcpetool.data.interceptor.ProgressRequestInterceptor;
import com.sj4399.mcpetool.data.interceptor.ReceivedForumCookieInterceptor;
import com.sj4399.mcpetool.data.interceptor.SimpleRequestInterceptor;
import com.sj4399.mcpetool.path.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service builder
 *
 */

public final class ServiceFactory {
    /**
     * Uses the cached client against the service2 base URL; createV2Service uses the same URL
     * without the cache.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return createCachedServiceWithUrl(serviceClass, "http://api.backend.example/service2/", "utf-8");

    }

    /**
     * Same basic client as createV2Service, but against the older service base URL.
     */
    public static <T> T createLegacyService(Class<T> serviceClass) {
        return createLegacyServiceWithUrl(serviceClass, "http://api.backend.example/service/", "utf-8");
    }

    public static <T> T createV2Service(Class<T> serviceClass) {
        return createLegacyServiceWithUrl(serviceClass, "http://api.backend.example/service2/", "utf-8");
    }

    /**
     * Despite its name, this client has only timeouts and logging, with no Cache and no
     * SimpleRequestInterceptor.
     */
    public static <T> T createCachedService(Class<T> serviceClass, String baseUrl, String charset) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor())
                .build();
        return buildRetrofit(serviceClass, baseUrl, charset, client);
    }

    /**
     * Adds cookie interceptors that attach stored cookies to requests and capture them from
     * responses, against the portal base URL rather than the API host.
     */
    public static <T> T createWebService(Class<T> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor())
                .addInterceptor(new AddForumCookieInterceptor())
                .addInterceptor(new ReceivedForumCookieInterceptor())
                .build();

        return buildRetrofit(serviceClass, "http://web.portal.example/", "utf-8", client);
    }


    /**
     * Uses the client built around ProgressRequestInterceptor.
     */
    public static <T> T createDefaultService(Class<T> serviceClass) {
        return createSimpleService(serviceClass, "http://api.backend.example/service2/", "utf-8");
    }

    public static <T> T createLegacyServiceWithUrl(Class<T> serviceClass, String baseUrl, String charset) {
        return buildRetrofit(serviceClass, baseUrl, charset, createBasicClient());
    }

    public static <T> T createCachedServiceWithUrl(Class<T> serviceClass, String baseUrl, String charset) {
        return buildRetrofit(serviceClass, baseUrl, charset, createCachedClient());
    }


    private static <T> T createSimpleService(Class<T> serviceClass, String baseUrl, String charset) {
        return buildRetrofit(serviceClass, baseUrl, charset, createSimpleClient());
    }

    /**
     * Retrofit asks converter factories in the order they were added, so String bodies go to the
     * plain-text converter. It returns null for every other type, and those fall through to Gson.
     */
    private static <T> T buildRetrofit(
            Class<T> serviceClass, String baseUrl, String charset, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(PlainTextConverterFactory.create(charset))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(serviceClass);
    }

    private static OkHttpClient createSimpleClient() {
        return buildClient(new ProgressRequestInterceptor());
    }

    /**
     * One Cache instance backs every client from createCachedClient, so all of them write to the
     * same cache directory instead of each opening its own Cache on it.
     */
    private static Cache sharedCache;

    /**
     * Synchronized so that concurrent first calls create sharedCache only once.
     */
    public static synchronized OkHttpClient createCachedClient() {
        if (sharedCache == null) {
            File file = new File(StoragePaths.Dirs.cachePath);
            // 10 MB response cache
            sharedCache = new Cache(file, 1024 * 1024 * 10);
        }
        Cache cache = sharedCache;

        // Reopens a cache that has been closed; an IOException is only printed, and the client is
        // still built with that cache.
        if (cache.isClosed()) {
            try {
                cache.initialize();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // CacheInterceptor is registered as both an application and a network interceptor, so it
        // sees the request before the cache and the raw network response after it.
        return createBasicClient()
                .newBuilder()
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();
    }

    public static OkHttpClient createBasicClient() {
        return buildClient(new SimpleRequestInterceptor());
    }

    /**
     * Application interceptors run in the order they are added, so the given interceptor changes
     * the request before HttpLoggingInterceptor logs it.
     */
    private static OkHttpClient buildClient(Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(new HttpLoggingInterceptor())
                .build();
    }
}
