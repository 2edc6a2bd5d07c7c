package com.pelrara.smartime2.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp请求和响应的统一拦截处理
 */
public interface HttpHandler {
    /**
     * 在请求前，对request进行公共参数设置等操作
     *
     * @return 新的request
     */
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);


    /**
     * 在获取响应之后，如果需要重新请求，可以在这里进行处理，
     * 例如token超时或者过期，可以刷新token后，修改原request，
     * 调用chain.proceed(request)重新请求即可
     *
     * @return 新的response
     */
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

}
