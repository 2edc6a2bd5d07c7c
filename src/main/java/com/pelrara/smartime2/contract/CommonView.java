package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;

import java.io.File;

/**
 * Shared view contract. Most screens extend it, so any method added here must be implemented by
 * every one of them. It groups toast and result display, show and clear pairs for names, values,
 * times and dates, refresh start and end, retry, empty and offline states, loading and dialog
 * control, and device pairing display.
 */
public interface CommonView extends PresenterLifecycle {

    /**
     * 谷歌登录
     * @param idToken   谷歌账户的ID token
     */
    void loginWithGoogleToken(String idToken);

    /**
     * 显示等待交互
     */
    void showSuccess();

    /**
     * 解绑设备
     */
    void unbindDevice();

    void uploadAvatar(File img);

    void deleteQRCode(Integer type);

    void fetchSportSummary();

    void requestBloodData(String date);

    /**
     * Asks the server for a firmware update of this device plan and number.
     */
    void checkFirmwareUpdate(int devicePlan, int number);

    void requestDeviceAdapter(int devicePlan, int number, String uuid, String mac, String version);

    /**
     * 邮箱注册
     * @param email
     * @param password
     * @param verifyCode
     */
    void register(String email, String password, String verifyCode);

    void sendResetCode(String email);

    void requestSleepData(String date);
    void fetchSleepSummary();

    void loginWithGoogleAccount(String googleId, String name, String picture);

    void resetPassword(String email, String password, String verifyCode);

    /**
     * Creates a QR code of this text and type on the server and keeps it.
     */
    void createQRCode(String qrCodeText, int type, int index, int width, int height, String remark);

    void loginByTwitter(String twitterId);

    void syncQRCodes();

    void loadUserInfo();
    void requestOxygenData(String date);

    void updateUserInfo();
    void requestStepData(String date);

    void cancelAccount();
    void onRefreshEnd();

    void showRetry();
    void hideRetry();

    void uploadSleepData();

    void loginAnonymously(String deviceUniqueId);

    void requestTemperatureData(String date);

    void requestHeartData(String date);

    void hideLabel();

    void fetchHeartSummary();
    void hideOffline();

    void uploadStepData();

    void login(String email, String password);

    void requestQRCodeData(Integer type);

    void fetchTotalSteps();

    void uploadHeartRateData();

    void sendRegisterCode(String email);
    void uploadBloodPressureData();
    void showPairResult(String deviceName, String macAddress);
}
