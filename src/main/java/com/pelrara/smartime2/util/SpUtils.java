/*
 * Reads and writes single typed values in SharedPreferences. get and put work on the file named by
 * prefName, while getFromFile and putToFile take the file name as an argument. The runtime type of
 * the default value or stored value selects the SharedPreferences getter or setter, and a Double
 * is kept as a string. The heart-rate key fields are built from UserSession's uid and mac when the
 * class initializes.
 */
package com.pelrara.smartime2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrara.smartime2.device.UserSession;

public class SpUtils {

    /**
     * Public and mutable: reassigning it redirects get and put for every caller.
     */
    public static String prefName = "user";

    /**
     * 各活动数据的key，由用户账号+mac地址+活动类别拼接而成
     */
    static {
        // 其他活动的key，计算后未被使用
        String stepBleTimeKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_ble_timeStamp";
        String stepBleDataKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_ble_data";
        String stepBleCalorieKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_ble_calorie";
        String stepBleDistanceKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_ble_distance";
        String heartBleTimeKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realHeart_ble_timeStamp";
        String heartBleDataKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realHeart_ble_data";
        String stepMtkTimeKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_mtk_timeStamp";
        String stepMtkDataKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_mtk_data";
        String stepMtkCalorieKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_mtk_calorie";
        String stepMtkDistanceKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realStep_mtk_distance";
    }

    /**
     * Evaluated once, after the static block, when the class is initialized. The key keeps the uid
     * and mac from that moment even if UserSession changes later.
     */
    public static final String lastHeartTimeKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realHeart_mtk_timeStamp";
    public static final String lastHeartRateKey = UserSession.getInstance().getUid()+ UserSession.getInstance().getMac()+ "realHeart_mtk_data";

    /**
     * The default's type picks the getter. A null default or an unsupported type returns null
     * without reading. A stored value of another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if(defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }else if(defaultValue instanceof Integer){
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }else if(defaultValue instanceof Float){
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }else if(defaultValue instanceof Long){
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }else if(defaultValue instanceof Double){
            // Doubles are stored as strings by put, so the value is read as a string and parsed: a
            // stored "1.5" comes back as 1.5.
            String str = sharedPreferences.getString(key, String.valueOf(defaultValue));
            return Double.parseDouble(str);
        } else {
            return null;
        }
    }

    /**
     * A null value or an unsupported type writes nothing, but apply still runs. apply updates
     * memory at once and writes to disk in the background.
     */
    public static void put(Context context, String key, Object value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = sharedPreferences.edit();
        if(value instanceof String) {
            prefEdit.putString(key, (String) value);
        }else if(value instanceof Integer){
            prefEdit.putInt(key, (Integer) value);
        }else if(value instanceof Boolean){
            prefEdit.putBoolean(key, (Boolean) value);
        }else if(value instanceof Float){
            prefEdit.putFloat(key, (Float) value);
        }else if(value instanceof Long){
            prefEdit.putLong(key, (Long) value);
        }else if(value instanceof Double){
            prefEdit.putString(key, String.valueOf(value));
        }
        prefEdit.apply();
    }

    /**
     * Same type rules as get, but against the named preferences file.
     */
    public static Object getFromFile(Context context,String fileName, String key, Object defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if(defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }else if(defaultValue instanceof Integer){
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        }else if(defaultValue instanceof Boolean){
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        }else if(defaultValue instanceof Float){
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        }else if(defaultValue instanceof Long){
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }else if(defaultValue instanceof Double){
            String str = sharedPreferences.getString(key, String.valueOf(defaultValue));
            return Double.parseDouble(str);
        } else {
            return null;
        }
    }

    /**
     * Same type rules as put, but against the named preferences file.
     */
    public static void putToFile(Context context,String fileName, String key, Object value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = sharedPreferences.edit();
        if(value instanceof String) {
            prefEdit.putString(key, (String) value);
        }else if(value instanceof Integer){
            prefEdit.putInt(key, (Integer) value);
        }else if(value instanceof Boolean){
            prefEdit.putBoolean(key, (Boolean) value);
        }else if(value instanceof Float){
            prefEdit.putFloat(key, (Float) value);
        }else if(value instanceof Long){
            prefEdit.putLong(key, (Long) value);
        }else if(value instanceof Double){
            prefEdit.putString(key, String.valueOf(value));
        }
        prefEdit.apply();
    }
}
