/*
 * Builds one shared OkHttpClient and two Retrofit instances on top of it, one for the app server
 * and one for the map geocoder, and hands out their Api and MapApi proxies. init(Application) has
 * to run first: it stores the Application that the client needs for its cache directory and
 * connectivity checks, and getInstance throws until that is done. The client keeps a 10 MB disk
 * cache and serves cached replies when the device is offline.
 */
package com.pelrara.smartime2.http;

import android.app.Application;

import com.pelrara.smartime2.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {

    private static final int TIME_OUT = 30;
    /**
     * Retrofit rejects a base URL whose path does not end in "/", so any value given through the
     * property below must keep the trailing slash.
     */
    private static final String BASE_URL = "http://203.0.113.10:8080/xky/";
    // System property that points the client at another server, e.g. http://127.0.0.1:port/xky/
    // for runs and tests; when unset the client keeps BASE_URL.
    public static final String BASE_URL_PROPERTY = "smartime2.base_url";
    private static final String MAP_BASE_URL = "http://api.map.baidu.com/";
    private Api mApi;
    private MapApi mMapApi;
    /**
     * Both statics are volatile so the double-checked locking in getInstance sees a fully built
     * instance and the Application set by init.
     */
    private static volatile ApiRetrofit mInstance = null;
    private static volatile Application mApplication = null;

    private Retrofit mRetrofit;
    private Retrofit mMapRetrofit;
    private OkHttpClient mClient;

    /**
     * Checks init first, then creates the single instance under the class lock only if no other
     * thread has already done so.
     */
    public static ApiRetrofit getInstance() {
        testInitialize();
        if (null == mInstance) {
            synchronized (ApiRetrofit.class) {
                if (null == mInstance) {
                    mInstance = new ApiRetrofit();
                }
            }
        }
        return mInstance;
    }

    //必须在全局Application先调用，获取context上下文，否则缓存无法使用
    public static void init(Application application) {
        mApplication = application;
        // Only the first call builds the client; a later init replaces mApplication, but
        // getInstance returns the existing instance, which keeps the first cache directory.
        mInstance = getInstance();
    }

    /**
     * mClient has to be built before both Retrofit builders, which pass it in. Calling this
     * constructor directly before init leaves mApplication null when initOkHttp reads it.
     */
    public ApiRetrofit() {
        mClient = initOkHttp();
        mRetrofit = initRetrofit();
        mMapRetrofit = initMapRetrofit();
        mApi = mRetrofit.create(Api.class); // 创建网络请求接口的实例
        mMapApi = mMapRetrofit.create(MapApi.class);
    }

    private Retrofit initRetrofit() {
        // The property is read once, here, so changing it afterwards has no effect on the existing
        // instance.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                //增加返回值为Gson的支持(以实体类返回)
                .build();
        return retrofit;
    }

    private Retrofit initMapRetrofit() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MAP_BASE_URL)
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit;
    }

    private OkHttpClient initOkHttp() {

        // 1024 * 1024 * 10 = 10,485,760 bytes of disk cache.
        final int cacheSize = 1024 * 1024 * 10;
        Cache cache = new Cache(mApplication.getCacheDir(), cacheSize);

        // While offline, FORCE_CACHE makes OkHttp answer from the cache only; when nothing is
        // cached, OkHttp returns a 504 response and does not touch the network.
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            Response response;
            if (!NetworkUtils.isNetworkConnected(mApplication)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            response = chain.proceed(request);
            // Connectivity is checked again after the call, so the two checks can differ if the
            // network changes during the request. max-age=0 marks stored replies as stale right
            // away, so online requests revalidate with the server.
            if (NetworkUtils.isNetworkConnected(mApplication)) {
                int maxAge = 0;
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
                int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        // The same lambda is registered at both levels. As an application interceptor it can force
        // the cache on the outgoing request; as a network interceptor it rewrites the server's
        // headers before the cache stores the reply. Application interceptors run in the order
        // they are added, so this one runs before RequestInterceptor.
        builder.addInterceptor(cacheInterceptor);
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.addInterceptor(new RequestInterceptor(RequestInterceptor.Level.NONE));
        //使用缓存
        builder.cache(cache);

        return builder.build();
    }

    private static void testInitialize() {
        if (null == mApplication) {
            // ExceptionInInitializerError is an Error, so a catch (Exception) around getInstance
            // does not catch it.
            throw new ExceptionInInitializerError("请先在全局Application中调用 ApiRetrofit.init() 初始化！");
        }
    }

    public Api getApi() {
        return mApi;
    }

    public MapApi getMapApi() {
        return mMapApi;
    }
}
