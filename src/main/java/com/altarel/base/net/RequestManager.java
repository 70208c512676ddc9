/*
 * Builds one shared OkHttpClient when the class is first loaded and puts two Retrofit instances on
 * it, with the same base URL, RxJava2 call adapter and converters. getInstance hands out a ready
 * Reqs service, and getRetrofit exposes the Retrofit itself so callers can create other
 * interfaces. Because the client is built during static initialisation, the first use of this
 * class runs createOkhttpClient, including its AppMgr context lookup for the cache folder.
 */
package com.altarel.base.net;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.altarel.base.app.AppMgr;
import com.altarel.base.net.convert.RGsonConvertFactory;
import com.altarel.base.net.interceptor.CacheInterceptor;
import com.altarel.base.net.interceptor.CacheNetworkInterceptor;
import com.altarel.base.net.interceptor.ReqInterceptor;
import com.altarel.base.net.interceptor.RespInterceptor;
import com.altarel.base.net.requests.Reqs;
import com.altarel.base.pages.stickers.configs.StickerFsConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RequestManager {

    /**
     * Must stay above the two Retrofit fields, since static fields initialise in textual order;
     * moving it below would hand a null client to Retrofit.Builder.client, which rejects null.
     */
    private static OkHttpClient okHttpClient = createOkhttpClient();

    /**
     * The base URL comes from the altarel.api system property, falling back to the built-in
     * default when the property is unset.
     */
    private static Reqs retrofitService = new Retrofit.Builder()
            .baseUrl(System.getProperty("altarel.api", "https://api.vendor.example/"))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RGsonConvertFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(Reqs.class);


    /**
     * Converters are tried in the order added, so the Gson factory is asked first. This instance
     * shares the same OkHttpClient.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("altarel.api", "https://api.vendor.example/"))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(RGsonConvertFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build();

    public static Reqs getInstance() {
        return retrofitService;
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Application interceptors run in the order added: CacheInterceptor, ReqInterceptor,
     * RespInterceptor, then logging. CacheNetworkInterceptor runs only for requests that actually
     * reach the network, not for responses served from the cache.
     */
    private static OkHttpClient createOkhttpClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE, the logging interceptor added last passes traffic through without
        // printing anything.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        // The second connectTimeout call replaces the first, so connections time out after 15 s,
        // while reads and writes get 120 s. The disk cache is capped at 10 * 1024 * 1024 =
        // 10,485,760 bytes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new ReqInterceptor())
                .addInterceptor(new RespInterceptor())
                .addNetworkInterceptor(new CacheNetworkInterceptor())
                // 设置一个缓存路径
                .cache(new Cache(StickerFsConfig.getHttpCacheFolder(AppMgr.getInstance().getContext()), 10 * 1024 * 1024))
                .addInterceptor(httpLoggingInterceptor)
                .retryOnConnectionFailure(true);

        return builder.build();
    }
}
