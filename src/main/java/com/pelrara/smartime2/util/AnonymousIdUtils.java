/*
 * Builds a device identifier by trying three sources in order: a caller-supplied advertising id,
 * then the Wi-Fi MAC address, then a system device id. Whichever is used gets the prefix "002".
 * getAnonymousId drives the chain. getMacAddress2 and getDeviceId each return null when their
 * source yields nothing usable, which passes control to the next source. getDeviceId reads
 * ANDROID_ID on Android Q and later, and the telephony device id before that. On the older path it
 * first asks PermissionGuide for READ_PHONE_STATE when that permission is not yet granted.
 */
package com.pelrara.smartime2.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pelrara.smartime2.device.PermissionGuide;

public class AnonymousIdUtils {

    /**
     * Returns null when any step throws. For example, a SecurityException from the telephony
     * lookup is printed, logged as a warning and swallowed here.
     */
    public static String getDeviceId(FragmentActivity activity, Context context){

        String deviceId;
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                // The telephony read on the next branch runs straight after the permission
                // request, in the same call. It does not wait for the user's answer, so a refused
                // or pending permission ends in the catch block and a null result.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    String[] permions = new String[1];
                    permions[0] = Manifest.permission.READ_PHONE_STATE;
                    PermissionGuide.getInstance().requestPermissions(activity,null,permions);
                }
                deviceId = tm.getDeviceId();
            }
            return deviceId;
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logWarning(AnonymousIdUtils.class.getName(), "getAndroidId error:" + e.getMessage());
        }
        return null;
    }

    /**
     * 系统返回固定值02:00:00:00:00:00时视为无法获取真实mac地址，返回null
     */
    public static String getMacAddress2(Context context) {
        WifiInfo wifi = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String macAddress = wifi.getMacAddress();
        if("02:00:00:00:00:00".equals(macAddress)){
            return null;
        }
        return macAddress;
    }

    /**
     * Returns the first non-empty source with "002" in front, or null when all three are empty.
     * For example, advertisingId "abc" gives "002abc" without touching Wi-Fi or telephony. A null
     * or empty advertisingId moves on to the MAC address.
     */
    public static String getAnonymousId(FragmentActivity activity, Context context, String advertisingId){

        if(!TextUtils.isEmpty(advertisingId)){
            return "002" + advertisingId;
        }

        String macAddress = getMacAddress2(context);
        if(!TextUtils.isEmpty(macAddress)){
            return "002" + macAddress;
        }

        String deviceId = getDeviceId(activity,context);
        if(!TextUtils.isEmpty(deviceId)){
            return "002" + deviceId;
        }

        return null;
    }
}
