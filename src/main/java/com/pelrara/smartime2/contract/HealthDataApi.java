package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.ModelLifecycle;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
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

import java.io.File;
import java.util.List;

/**
 * One model contract covering local health records and server requests. Local loads return
 * Flowables. Single saves return the saved record, while list saves return nothing. Range loads
 * take start and end strings, and the ForDate loads take one date string. Each data type has a
 * load-all, a summary load, and save methods. Server calls wrap their replies in BaseEntity. The
 * update methods fetch server records from the given start time. The upload methods push local
 * lists for one user ID. Login, registration, password, avatar, firmware, QR code and device
 * binding requests all follow the same BaseEntity pattern. Several data model interfaces extend
 * this one without adding methods, so each of them carries this whole contract.
 */
public interface HealthDataApi extends ModelLifecycle {

    /**
     * 加载计步数据
     *
     * @return
     */
    Flowable<List<StepData>> loadStepData();

    /**
     * 加载周计步数据
     *
     * @return
     */
    Flowable<List<StepData>> loadStepDataRange(String start, String end);

    /**
     * 加载今日计步数据
     *
     * @return
     */
    Flowable<List<StepData>> loadStepDataForDate(String date);

    /**
     * 加载计步汇总信息
     */
    Flowable<List<StepData>> loadStepSummary();

    /**
     * 保存计步数据
     *
     * @param data 计步数据
     * @return
     */
    StepData saveStepData(StepData data);

    /**
     * 保存计步List
     *
     * @param list 计步List
     */
    void saveStepList(List<StepData> list);

    /**
     * 加载心率数据
     *
     * @return
     */
    Flowable<List<HeartData>> loadHeartData();

    /**
     * 加载周心率数据
     *
     * @return
     */
    Flowable<List<HeartData>> loadHeartDataRange(String start, String end);

    /**
     * 加载今日心率数据
     *
     * @return
     */
    Flowable<List<HeartData>> loadHeartDataForDate(String date);

    /**
     * 加载健康汇总信息
     */
    Flowable<List<HeartData>> loadHeartSummary();

    /**
     * 保存心率数据
     *
     * @param data 心率数据
     * @return
     */
    HeartData saveHeartData(HeartData data);

    /**
     * 保存心率列表
     *
     * @param list 心率列表
     */
    void saveHeartList(List<HeartData> list);

    /**
     * 加载血压数据
     *
     * @return
     */
    Flowable<List<BloodData>> loadBloodData();

    /**
     * 加载周血压数据
     *
     * @return
     */
    Flowable<List<BloodData>> loadBloodDataRange(String start, String end);

    /**
     * 加载今日血压数据
     *
     * @return
     */
    Flowable<List<BloodData>> loadBloodDataForDate(String date);

    /**
     * 加载健康汇总信息
     *
     * @return
     */
    Flowable<List<BloodData>> loadBloodSummary();

    /**
     * 保存血压数据
     *
     * @param data 血压数据
     */
    BloodData saveBloodData(BloodData data);

    /**
     * 保存血压列表
     *
     * @param list 血压列表
     */
    void saveBloodDataList(List<BloodData> list);

    /**
     * 加载血氧数据
     *
     * @return
     */
    Flowable<List<OxygenData>> loadOxygenData();

    /**
     * 加载周血氧数据
     *
     * @return
     */
    Flowable<List<OxygenData>> loadOxygenDataRange(String start, String end);

    /**
     * 加载今日血氧数据
     *
     * @return
     */
    Flowable<List<OxygenData>> loadOxygenDataForDate(String date);

    /**
     * 加载健康汇总信息
     *
     * @return
     */
    Flowable<List<OxygenData>> loadOxygenSummary();

    /**
     * 保存血氧数据
     *
     * @param data 血氧数据
     */
    OxygenData saveOxygenData(OxygenData data);

    /**
     * 保存血氧列表
     *
     * @param list 血氧列表
     */
    void saveOxygenList(List<OxygenData> list);

    /**
     * 加载体温数据
     *
     * @return
     */
    Flowable<List<TemperatureData>> loadTemperatureData();

    /**
     * 加载今日体温数据
     *
     * @return
     */
    Flowable<List<TemperatureData>> loadTemperatureForDate(String date);

    /**
     * 加载健康汇总信息
     *
     * @return
     */
    Flowable<List<TemperatureData>> loadTemperatureSummary();

    /**
     * 加载睡眠数据
     *
     * @return
     */
    Flowable<List<SleepData>> loadSleepData(String start, String end);

    /**
     * 加载今日睡眠数据
     *
     * @return
     */
    Flowable<List<SleepData>> loadSleepDataForDate(String date);

    /**
     * 加载睡眠详情数据
     *
     * @return
     */
    Flowable<List<SleepData>> loadSleepDetails();

    /**
     * 加载健康汇总信息
     *
     * @return
     */
    Flowable<List<SleepData>> loadSleepSummary();

    /**
     * 保存睡眠列表
     *
     * @param list 睡眠列表
     */
    void saveSleepList(List<SleepData> list);

    /**
     * 加载运动详情数据
     *
     * @return
     */
    Flowable<List<SportDetailData>> loadSportDetails();

    /**
     * 加载周运动详情数据
     *
     * @return
     */
    Flowable<List<SportDetailData>> loadSportDetailRange(String start, String end);

    /**
     * 加载健康汇总信息
     *
     * @return
     */
    Flowable<List<SportDetailData>> loadSportSummary();

    /**
     * 保存体温List
     *
     * @param list 体温List
     */
    void saveTemperatureList(List<TemperatureData> list);

    /**
     * 删除定义时间的健康记录
     *
     * @param time 开始时间
     */
    Flowable<Boolean> deleteRecordById(int time);

    /**
     * 保存设备适配数据
     *
     * @param data
     */
    void saveDeviceAdapter(DeviceAdapterData data);

    /**
     * 保存二维码数据
     *
     * @param data
     */
    void saveQRCode(QRCodeData data);

    /**
     * Saves several QR code records in one call, alongside the single-record saveQRCode.
     */
    void saveQRCodeList(List<QRCodeData> list);

    /**
     * 保存计步运动详情列表
     *
     * @param list
     */
    void saveSportDetailList(List<SportDetailData> list);

    /**
     * 读取二维码列表
     *
     * @param type 二维码类型
     */
    Flowable<List<QRCodeData>> loadQRCodes(Integer type);

    /**
     * 请求登录
     * @param username  用户名
     * @param password  密码
     * @return  用户信息
     */
    Flowable<BaseEntity<ServerUserInfo>> login(String username, String password);

    /**
     * 请求注册
     * @param username  用户名
     * @param password  密码
     * @param code  验证码
     * @return  用户信息
     */
    Flowable<BaseEntity<ServerUserInfo>> registerUser(String username, String password, String code);

    /**
     * 请求取消账号
     * @param userId    用户ID
     * @return  基础数据信息
     */
    Flowable<BaseEntity> cancelAccount(String userId);

    /**
     * 请求退出登录
     * @param userId    用户ID
     * @return  基础数据信息
     */
    Flowable<BaseEntity> logout(String userId);

    /**
     * 请求找回密码
     * @param username  用户名
     * @return  基础数据信息
     */
    Flowable<BaseEntity> requestPasswordReset(String username);

    /**
     * 请求验证码
     * @param username  用户名
     * @return  基础数据信息
     */
    Flowable<BaseEntity> requestVerifyCode(String username);

    /**
     * 改密码
     * @param userId    用户ID
     * @param oldPwd    旧密码
     * @param newPwd    新密码
     * @return  用户信息
     */
    Flowable<BaseEntity<ServerUserInfo>> changePassword(String userId, String oldPwd, String newPwd);

    /**
     * 上传用户信息
     * @param userInfo  用户信息
     * @return  基础数据返回信息
     */
    Flowable<BaseEntity> uploadUserInfo(ServerUserInfo userInfo);

    /**
     * 上传图片
     * @param userInfo  用户信息
     * @param img   本地图片文件
     * @return  上传图片返回信息
     */
    Flowable<BaseEntity<UploadImgEntry>> uploadAvatar(ServerUserInfo userInfo, File img);

    /**
     * 查询当前用户
     * @param userId    用户ID
     * @return  当前用户
     */
    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(String userId);

    /**
     * 获取用户设置
     * @param userId    用户ID
     * @return  用户设置
     */
    Flowable<BaseEntity<ServerUserInfo>> fetchUserSettings(String userId);

    /**
     * 获取用户信息
     * @param userId    用户ID
     * @return 用户信息
     */
    Flowable<BaseEntity<ServerUserInfo>> fetchUserInfo(String userId);

    /**
     * 查询用户信息
     * @param userId    用户ID
     * @return 用户信息
     */
    Flowable<BaseEntity<ServerUserInfo>> fetchUserProfile(String userId);

    /**
     * 检查固件更新
     * @param userId 用户ID
     * @param columnId  列ID
     * @param version   当前版本
     * @return
     */
    Flowable<BaseEntity<FirmwareUpdateBean>> checkFirmwareUpdate(String userId, int columnId, int version);

    /**
     * 设置检查新版本
     * @param version   新版本
     * @return  从服务器返回的信息
     */
    Flowable<BaseEntity> checkAppVersion(String version);

    /**
     * 生成二维码
     * @param userId 用户ID
     * @param type  二维码类型
     * @param version   版本
     * @param permission    权限
     * @param expiration    有效期
     * @param content   二维码信息
     * @return
     */
    Flowable<BaseEntity<MyQRCodeResp>> createQRCode(String userId, String type, int version, int permission, int expiration, String content);

    /**
     * 查询二维码列表
     * @param userId    用户ID
     * @param qrCode    二维码ID
     * @return  二维码列表
     */
    Flowable<BaseEntity<List<MyQRCodeResp>>> fetchQRCodeList(String userId, Integer qrCode);

    /**
     * 上传设备信息
     * @param firmwareInfo  包含固件信息
     * @param deviceId  设备ID
     * @param macAddress  设备MAC地址
     * @return
     */
    Flowable<BaseEntity> postDeviceInfo(String firmwareInfo, String deviceId, String macAddress);

    /**
     * 绑定设备
     * @param userId    用户ID
     * @param deviceDate 当前日期
     * @param columnId  列ID
     * @param deviceId  设备ID
     * @param packetReceive 包裹返回
     * @param packetWrite   包裹写入
     * @return  设备适配数据
     */
    Flowable<BaseEntity<DeviceAdapterData>> bindDevice2(String userId, int deviceDate, int columnId, String deviceId, String packetReceive, String packetWrite);

    /**
     * 解绑设备
     * @param userId    用户ID
     * @return  基础数据信息
     */
    Flowable<BaseEntity> unbindDevice(String userId);

    /**
     * 更新服务器心率数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  服务心率数据包裹
     */
    Flowable<BaseEntity<List<ServerHeartBean>>> updateHeartData(String userId, String time);

    /**
     * 上传心率数据
     * @param userId    用户ID
     * @param dataList  数据列表
     * @return  基础信息
     */
    Flowable<BaseEntity> uploadHeartData2(String userId, List<HeartData> dataList);

    /**
     * 更新服务器运动数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  运动数据列表
     */
    Flowable<BaseEntity<List<ServerSportBean>>> updateSportData(String userId, String time);

    /**
     * 上传运动详情数据
     * @param userId    用户ID
     * @param dataList  数据列表
     * @return  基础数据信息
     */
    Flowable<BaseEntity> uploadSportDetails(String userId, List<SportDetailData> dataList);

    /**
     * 更新服务器计步数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  计步数据列表
     */
    Flowable<BaseEntity<List<ServerStepBean>>> updateStepData(String userId, String time);

    /**
     * 上传计步数据
     * @param userId    用户ID
     * @param dataList  数据列表
     * @return  基础数据信息
     */
    Flowable<BaseEntity> uploadStepData2(String userId, List<StepData> dataList);

    /**
     * 更新服务器血压数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  血压数据列表
     */
    Flowable<BaseEntity<List<ServerBloodBean>>> updateBloodData(String userId, String time);

    /**
     * 上传血压数据
     * @param userId    用户ID
     * @param dataList  血压数据列表
     * @return  基础信息
     */
    Flowable<BaseEntity> uploadBloodData2(String userId, List<BloodData> dataList);

    /**
     * 更新血氧数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  血氧数据列表
     */
    Flowable<BaseEntity<List<ServerOxygenBean>>> updateOxygenData(String userId, String time);

    /**
     * 上传血氧数据
     * @param userId    用户ID
     * @param dataList  血氧数据列表
     * @return  基础信息
     */
    Flowable<BaseEntity> uploadOxygenData2(String userId, List<OxygenData> dataList);

    /**
     * 更新睡眠数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return  睡眠数据
     */
    Flowable<BaseEntity<List<ServerSleepBean>>> updateSleepData(String userId, String time);

    /**
     * 上传睡眠数据
     * @param userId    用户ID
     * @param dataList  睡眠数据列表
     * @return  基础信息
     */
    Flowable<BaseEntity> uploadSleepData2(String userId, List<SleepData> dataList);

    /**
     * 上传体温数据
     * @param userId    用户ID
     * @param datas 体温数据列表
     * @return  基础信息
     */
    Flowable<BaseEntity> uploadTemperatureData(String userId, List<TemperatureData> datas);

    /**
     * 获取服务器体温数据
     * @param userId    用户ID
     * @param time  开始时间
     * @return 服务器体温数据
     */
    Flowable<BaseEntity<List<ServerTempBean>>> fetchServerTemperature(String userId, String time);

    /**
     * 发送设置指令
     * @param deviceId  设备ID
     * @param commandId 指令ID
     * @return  基础信息
     */
    Flowable<BaseEntity> sendDeviceCommand(String deviceId, Integer commandId);

}
