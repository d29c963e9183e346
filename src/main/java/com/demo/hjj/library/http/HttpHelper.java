/*
 * Creates Retrofit service proxies and caches them by interface name. Each proxy runs on an OkHttp
 * client with 60-second timeouts, per-client in-memory cookies, a disk cache shared by all
 * helpers, request logging and cache-control rewriting. The base URL is baseUrl when it is set,
 * otherwise the interface's public static end_point field. Because the cache is keyed only by
 * class name, a service built once keeps its URL and client even after setBaseUrl or a call that
 * passes a different client.
 */
package com.demo.hjj.library.http;

import android.content.Context;
import android.util.Log;

import com.demo.hjj.library.utils.NetworkUtils;
import com.demo.hjj.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHelper {

    /**
     * Used in seconds for connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Static, so every HttpHelper shares one Cache over the same OkHttpCache directory; it is
     * created lazily under the class lock.
     */
    private static Cache sCache;
    private HashMap<String, Object> mServiceMap = new HashMap<>();
    private Context mContext;
    private String baseUrl;

    public HttpHelper(Context context) {
        this.mContext = context;
    }

    public <S> S getApi(Class<S> serviceClass) {
        S service;
        if (mServiceMap.containsKey(serviceClass.getName())) {
            service = (S) mServiceMap.get(serviceClass.getName());
        } else {
            service = createApi(serviceClass);
            mServiceMap.put(serviceClass.getName(), service);
        }

        return service;
    }

    /**
     * The given client is used only when no service of this class is cached yet; otherwise the
     * cached one is returned unchanged.
     */
    public <S> S getApi(Class<S> serviceClass, OkHttpClient okHttpClient) {
        S service;
        if (mServiceMap.containsKey(serviceClass.getName())) {
            service = (S) mServiceMap.get(serviceClass.getName());
        } else {
            service = createApi(serviceClass, okHttpClient);
            mServiceMap.put(serviceClass.getName(), service);
        }

        return service;
    }

    private <S> S createApi(Class<S> serviceClass) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cookieJar(new CookieJar() {

            // Keyed by the exact HttpUrl, so cookies set by one URL are sent back only to that
            // same URL, and each response replaces the whole list for it.
            private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                cookieStore.put(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = cookieStore.get(url);
                if (cookies == null) {
                    // An empty list rather than null is returned when nothing is stored for the
                    // URL.
                    cookies = new ArrayList<>();
                }
                return cookies;
            }
        });
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        File cacheDirectory = new File(mContext.getCacheDir(), "OkHttpCache");
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        int cacheSize = 50 * 1024 * 1024;
        synchronized (HttpHelper.class) {
            if (sCache == null) {
                sCache = new Cache(cacheDirectory, cacheSize);
            }
        }
        builder.cache(sCache);
        builder.addNetworkInterceptor(new LogInterceptor());
        // Added as an application interceptor, it can force cache use when offline before the
        // cache is consulted. Added again as a network interceptor, it rewrites the headers of
        // network responses before the cache stores them.
        builder.addInterceptor(new CacheControlInterceptor());
        builder.addNetworkInterceptor(new CacheControlInterceptor());
        builder.retryOnConnectionFailure(true);

        return createApi(serviceClass, builder.build());
    }

    private <S> S createApi(Class<S> serviceClass, OkHttpClient okHttpClient) {
        String end_point = "";
        try {
            // end_point is a static field, so the object passed to get is ignored; when it is
            // missing, the error is only logged and "" stays.
            end_point = (String) serviceClass.getField("end_point").get(serviceClass);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }
        // A non-empty baseUrl always wins over the interface's own end_point.
        end_point = StringUtils.isEmpty(baseUrl) ? end_point : baseUrl;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(end_point)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        return retrofit.create(serviceClass);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Registered as a network interceptor, so chain.connection() is available. Elapsed nanoseconds
     * are divided by 1e6, so 250,000,000 ns prints as 250.0ms.
     */
    private class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            Log.i("HttpHelper", String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);
            long t2 = System.nanoTime();
            Log.i("HttpHelper", String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }

    private class CacheControlInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // FORCE_CACHE makes OkHttp answer from the cache only, with a 504 response when
            // nothing is cached.
            if (!NetworkUtils.isConnected(mContext)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response originalResponse = chain.proceed(request);
            if (NetworkUtils.isConnected(mContext)) {
                // 3600 seconds, so responses fetched online may be served from cache for one hour.
                int maxAge = 60 * 60;
                Response responseBuilder = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
                return responseBuilder;
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so offline a cached entry up to 28 days
                // stale is accepted.
                long maxStale = 60 * 60 * 24 * 28;
                Response responseBuilder = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
                return responseBuilder;
            }
        }
    }
}
