/*
 * Declares the Retrofit calls to the app's own server: account and login requests, device binding,
 * firmware checks, health data sync, weather, QR codes and watch dials. Each method returns an
 * RxJava Flowable, so a request is sent only when something subscribes, and the reply is decoded
 * by the Gson converter that ApiRetrofit installs. Calls tied to a signed-in user send the session
 * token in a "token" header, while JSON bodies are built by callers as RequestBody. Each health
 * type uses a pair of calls: an "add" POST that uploads records and a "findByUpdateTime" POST that
 * reads a typed list back for a given updateTime.
 */
package com.pelrara.smartime2.http;

import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.pelrara.smartime2.http.bean.HeWeatherBean;
import com.pelrara.smartime2.http.bean.MyQRCodeResp;
import com.pelrara.smartime2.http.bean.ServerBloodBean;
import com.pelrara.smartime2.http.bean.ServerHeartBean;
import com.pelrara.smartime2.http.bean.ServerOxygenBean;
import com.pelrara.smartime2.http.bean.ServerSleepBean;
import com.pelrara.smartime2.http.bean.ServerSportBean;
import com.pelrara.smartime2.http.bean.ServerStepBean;
import com.pelrara.smartime2.http.bean.ServerTempBean;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.http.bean.UploadImgEntry;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * 这个接口中都是 API 方法声明
 * 被 @retrofit2.http.xxx 标注的方法都是为了请求服务器网络
 */
public interface Api {

    //###################################用户相关接口##########################################

    //邮箱注册
    @POST("register/email")
    Flowable<BaseEntity<ServerUserInfo>> registerEmail(@Body RequestBody registerInfo);

    //发送注册参数到服务器校验邮箱是否使用请求获取验证码，以便注册
    @GET("register/sendEmailVerifyCode")
    Flowable<BaseEntity> sendRegisterEmailVerifyCode(@Query("email") String email,
                                                     @Query("app") int app,
                                                     @Query("appSystem") int appSystem,
                                                     @Query("appLang") String appLang);

    //校验注册邮箱
    @GET("register/checkEmail")
    Flowable<BaseEntity> checkRegisterEmail(@Query("email") String email,
                                            @Query("app") int app);
    //注销
    @POST("user/cancelAccount")
    Flowable<BaseEntity> cancelAccount(@Header("token") String token);

    //发送邮箱忘记密码验证到邮箱
    @GET("user/sendEmailVerifyCode")
    Flowable<BaseEntity> sendForgetEmailVerifyCode(@Query("email") String email,
                                                   @Query("app") int app,
                                                   @Query("appSystem") int appSystem,
                                                   @Query("appLang") String appLang);

    //通过邮箱修改密码
    @POST("user/updatePasswordByEmail")
    Flowable<BaseEntity> updatePasswordByEmail(@Body RequestBody registerInfo);

    //邮箱登录
    @POST("login/email")
    Flowable<BaseEntity<ServerUserInfo>> loginEmail(@Body RequestBody loginInfo);

    //邮箱找回密码
    @GET("user/checkEmail")
    Flowable<BaseEntity> checkForgetEmail(@Query("email") String email, @Query("app") int app);

    //facebook登录
    @POST("login/facebook")
    Flowable<BaseEntity<ServerUserInfo>> loginFacebook(@Body RequestBody loginInfo);

    //谷歌登录
    @POST("login/google")
    Flowable<BaseEntity<ServerUserInfo>> loginGoogle(@Body RequestBody loginInfo);

    //twitter登录
    @POST("login/twitter")
    Flowable<BaseEntity<ServerUserInfo>> loginTwitter(@Body RequestBody loginInfo);

    //匿名登录
    @POST("login/anonymous")
    Flowable<BaseEntity<ServerUserInfo>> loginAnonymously(@Body RequestBody loginInfo);

    //微信登录
    @POST("login/weixin")
    Flowable<BaseEntity<ServerUserInfo>> loginWeChat(@Body RequestBody loginInfo);
    //QQ登录
    @POST("login/qq")
    Flowable<BaseEntity<ServerUserInfo>> loginQQ(@Body RequestBody loginInfo);
    //获取用户信息
    @GET("user/findCurrentUser")
    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(@Header("token") String token);

    //修改用户信息
    @POST("user/updateUser")
    Flowable<BaseEntity> updateUser(@Header("token") String token, @Body RequestBody body);

    //修改用户头像
    @Multipart
    @POST("user/uploadImage")
    Flowable<BaseEntity<UploadImgEntry>> uploadHeadImage(@Header("token") String token,
                                                         @PartMap HashMap<String, Object> params,
                                                         @Part MultipartBody.Part file);

    //清除用户头像，设置默认
    @POST("user/clearHeadImage")
    Flowable<BaseEntity> clearHeadImage(@Header("token") String token);

    //###################################设备相关接口##########################################

    @POST("device/bind")
    Flowable<BaseEntity<DeviceAdapterData>> bindDevice(@Header("token") String token,
                                                       @Body RequestBody body);
    /**
     * Sends only the token and no device id, so the token alone identifies which binding the
     * request is about.
     */
    @GET("device/unbind")
    Flowable<BaseEntity> unbindDevice(@Header("token") String token);

    /**
     * Same path as the overload below but without an updateTime, so no query parameter is sent.
     */
    @GET("adapter/findByUpdateTime")
    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime();

    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null here sends the
     * same request as the overload above.
     */
    @GET("adapter/findByUpdateTime")
    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime(@Query("updateTime") String updateTime);

    //###################################固件相关接口##########################################

    @GET("firmware/checkUpdate")
    Flowable<BaseEntity<FirmwareUpdateBean>> updateFirmware(@Header("token") String token,
                                                      @Query("devicePlan") int devicePlan,
                                                      @Query("number") int number);

    //###################################健康相关接口##########################################

    //上传步数
    @POST("step/add")
    Flowable<BaseEntity> uploadStepData(@Header("token") String token, @Body RequestBody body);

    /**
     * A POST with no body, because updateTime travels in the URL query string; the reply's data
     * field is decoded as a list of ServerStepBean.
     */
    @POST("step/findByUpdateTime")
    Flowable<BaseEntity<List<ServerStepBean>>> updateStepData(@Header("token") String token,
                                                              @Query("updateTime") String updateTime);

    //上传睡眠
    @POST("sleep/add")
    Flowable<BaseEntity> uploadSleepData(@Header("token") String token, @Body RequestBody body);

    /**
     * Sleep counterpart of updateStepData: same query-only POST, with the list decoded as
     * ServerSleepBean.
     */
    @POST("sleep/findByUpdateTime")
    Flowable<BaseEntity<List<ServerSleepBean>>> updateSleepData(@Header("token") String token,
                                                                @Query("updateTime") String updateTime);

    //上传血压
    @POST("bloodpressure/add")
    Flowable<BaseEntity> uploadBloodData(@Header("token") String token, @Body RequestBody body);

    /**
     * Blood pressure counterpart of the step query, decoded as ServerBloodBean.
     */
    @POST("bloodpressure/findByUpdateTime")
    Flowable<BaseEntity<List<ServerBloodBean>>> updateBloodData(@Header("token") String token,
                                                                @Query("updateTime") String updateTime);

    //上传血氧
    @POST("bloodoxygen/add")
    Flowable<BaseEntity> uploadOxygenData(@Header("token") String token, @Body RequestBody body);

    /**
     * Blood oxygen counterpart of the step query, decoded as ServerOxygenBean.
     */
    @POST("bloodoxygen/findByUpdateTime")
    Flowable<BaseEntity<List<ServerOxygenBean>>> updateOxygenData(@Header("token") String token,
                                                                  @Query("updateTime") String updateTime);

    //上传心率
    @POST("heart/add")
    Flowable<BaseEntity> uploadHeartData(@Header("token") String token, @Body RequestBody body);

    /**
     * Heart rate counterpart of the step query, decoded as ServerHeartBean.
     */
    @POST("heart/findByUpdateTime")
    Flowable<BaseEntity<List<ServerHeartBean>>> updateHeartData(@Header("token") String token,
                                                                  @Query("updateTime") String updateTime);
    //上传体温
    @POST("temperature/add")
    Flowable<BaseEntity> uploadTempData(@Header("token") String token, @Body RequestBody body);

    /**
     * Temperature counterpart of the step query, decoded as ServerTempBean.
     */
    @POST("temperature/findByUpdateTime")
    Flowable<BaseEntity<List<ServerTempBean>>> updateTempData(@Header("token") String token,
                                                              @Query("updateTime") String updateTime);
    //运动测试记录上传
    @POST("sport/add")
    Flowable<BaseEntity> uploadSportData(@Header("token") String token, @Body RequestBody body);

    /**
     * Sport record counterpart of the step query, decoded as ServerSportBean.
     */
    @POST("sport/findByUpdateTime")
    Flowable<BaseEntity<List<ServerSportBean>>> updateSportData(@Header("token") String token,
                                                                @Query("updateTime") String updateTime);

    //###################################天气相关接口##########################################

    @POST("weather/day")
    Flowable<BaseEntity<HeWeatherBean>> getDayWeather(@Body RequestBody body);

    //###################################我的二维码相关接口##########################################

    @POST("qrcode/add")
    Flowable<BaseEntity<MyQRCodeResp>> uploadQrCode(@Header("token") String token, @Body RequestBody body);

    /**
     * Unlike the health queries, the lookup criteria go in a JSON body, and several MyQRCodeResp
     * entries can come back.
     */
    @POST("qrcode/query")
    Flowable<BaseEntity<List<MyQRCodeResp>>> updateQrCode(@Header("token") String token, @Body RequestBody body);

    /**
     * Uses the raw BaseEntity, so the reply's data is not decoded into a typed object; callers can
     * only read the envelope.
     */
    @POST("qrcode/clear")
    Flowable<BaseEntity> clearQrCode(@Header("token") String token, @Body RequestBody body);

    //表盘
    @GET("clockDial/findByClockDials")
    Flowable<BaseEntity<List<DialXkyData>>> getClockDials(@Query("devicePlan") int devicePlan, @Query("number") int number);

    @Multipart
    @POST("clockDial/upload")
    Flowable<BaseEntity<DialXkyUploadResp>> uploadClockDial(@Header("token") String token,
                                                            @PartMap HashMap<String, Object> params,
                                                            @Part MultipartBody.Part file);

    /**
     * The data field of the reply is decoded as a plain String.
     */
    @POST("clockDial/upgrade")
    Flowable<BaseEntity<String>> upgrade(@Header("token") String token, @Body RequestBody body);
}
