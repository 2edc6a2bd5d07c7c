/*
 * Keeps the logged-in user's profile, the current device's data and a camera flag in one shared
 * instance. Profile getters fall back to fixed defaults when no user is set, while the MAC comes
 * from shared preferences rather than the profile. The device's ext string is parsed as JSON on
 * demand to build QR code settings, and the device data also decides whether the device is
 * supported.
 */
package com.pelrara.smartime2.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.ext.QRCodeSetting;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户的会话对象，同时记着是否略过下一次手表打开相机的请求
 */
public class UserSession {

    private boolean cameraSuppressed;
    private ServerUserInfo userInfo;
    private DeviceAdapterData deviceData;

    private static volatile UserSession instance;
    /**
     * Lazily creates the single instance; all callers share the same user and device.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null)
                    instance = new UserSession();
            }
        }
        return instance;
    }

    /**
     * Parses the current device's ext string on each call and returns null when there is no device
     * or ext is empty. Gson throws if ext is not valid JSON or not a JSON object.
     */
    private JsonObject buildExtJson() {
        DeviceAdapterData data = getInstance().getDeviceData();
        if (data == null) {
            return null;
        }
        String ext = data.getExt();
        if (ext == null || "".equals(ext)) {
            return null;
        }
        JsonParser parser = new JsonParser();
        return parser.parse(ext).getAsJsonObject();
    }

    public void setUserInfo(ServerUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setCameraSuppressed(boolean cameraSuppressed) {
        this.cameraSuppressed = cameraSuppressed;
    }

    /**
     * Defaults without a user: gender 0, height 170, weight 60, uid -1, an empty token and the
     * nickname from the string resource.
     */
    public int getGender() {
        int gender = 0;
        if (userInfo != null) gender = userInfo.getGender();
        return gender;
    }

    public int getHeight() {
        int height = 170;
        if (userInfo != null) height = userInfo.getHeight();
        return height;
    }

    /**
     * Read from preferences under "mac" with "" as the default, so it does not depend on the
     * logged-in user.
     */
    public String getMac() {
        return  (String) SpUtils.get(LotusApplication.getInstance().getApplicationContext(), "mac", "");
    }

    public String getNickName() {
        String nickName;
        if (userInfo != null) nickName = userInfo.getName();
        else nickName = LotusApplication.getInstance().getApplicationContext()
                .getString(R.string.string_nick_name);
        return nickName;
    }

    /**
     * Needs a "qrCode" object with a non-empty integer "list" plus "type", "width", "height" and
     * "maxPacketSize". If any of these is missing the result is null, never a partly filled
     * setting.
     */
    public QRCodeSetting getQrCodeSetting() {
        JsonObject extJson = buildExtJson();
        if (extJson == null) return null;
        JsonObject qrcodeJson = extJson.getAsJsonObject("qrCode");
        if (qrcodeJson == null) {
            return null;
        }
        QRCodeSetting qrCodeSetting = new QRCodeSetting();
        JsonArray array = qrcodeJson.getAsJsonArray("list");
        if (array != null && array.size() > 0) {
            List<Integer> list = new ArrayList<>(array.size());
            for (int i = 0; i < array.size(); i ++) {
                list.add(array.get(i).getAsInt());
            }
            qrCodeSetting.setList(list);
            JsonElement jsonElement = qrcodeJson.get("type");
            JsonElement jsonElement1 = qrcodeJson.get("width");
            JsonElement jsonElement2 = qrcodeJson.get("height");
            JsonElement jsonElement3 = qrcodeJson.get("maxPacketSize");
            if (jsonElement == null || jsonElement1 == null || jsonElement2 == null || jsonElement3 == null) {
                return null;
            } else {
                qrCodeSetting.setType(jsonElement.getAsString());
                qrCodeSetting.setWidth(jsonElement1.getAsInt());
                qrCodeSetting.setHeight(jsonElement2.getAsInt());
                qrCodeSetting.setMaxPacketSize(jsonElement3.getAsInt());
                return qrCodeSetting;
            }
        } else {
            return null;
        }
    }

    public ServerUserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        String token  = "";
        if (userInfo != null) {
            token = userInfo.getToken();
        }
        return token;
    }

    public int getUid() {
        int uid  = -1;
        if (userInfo != null) {
            uid = userInfo.getUid();
        }
        return uid;
    }

    public int getWeight() {
        int weight = 60;
        if (userInfo != null) weight = userInfo.getWeight();
        return weight;
    }

    public boolean isCameraSuppressed() {
        return cameraSuppressed;
    }

    /**
     * Only the profile is dropped; device data and the camera flag stay.
     */
    public void clearUserInfo() {
        userInfo = null;
    }

    public void setDeviceData(DeviceAdapterData deviceData) {
        this.deviceData = deviceData;
    }

    public DeviceAdapterData getDeviceData() {
        return deviceData;
    }

    public String getBirthday() {
        String birthday = "1993-10-10";
        // With no user the fixed default is returned; with a user the profile value is returned
        // even if it is null.
        birthday = (userInfo != null) ? userInfo.getBirthday() : birthday;
        return birthday;
    }

    /**
     * isDbg bypasses the check; otherwise a device must be set and must not report isJoule.
     */
    public boolean isSupportedDevice(boolean isDbg) {
        if (isDbg) return true;
        return deviceData != null && !deviceData.isJoule();
    }
}
