package com.pelrara.smartime2.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Application interceptor that ApiRetrofit adds to every call; the level says how much of a call
 * it logs. NONE, the level the app uses, hands the request on unchanged: the token header is set
 * per call by the Api methods.
 */
public class RequestInterceptor implements Interceptor {

    public enum Level {
        /**
         * The only level. Every interceptor therefore hands requests on unchanged.
         */
        NONE
    }

    private final Level level;

    public RequestInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Passes the request through as is, so no header or body is added here.
        return chain.proceed(chain.request());
    }
}
