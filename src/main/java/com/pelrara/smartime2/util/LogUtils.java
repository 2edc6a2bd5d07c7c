/*
 * Each public method maps to one Log level (i, e, w, d, v) and first runs its tag and message
 * through the private helpers. The aliases within a level, such as logInfo, info and i, differ
 * only in name and give the same output. The class holds only the constant tag, so calls need no
 * setup and no order.
 */
package com.pelrara.smartime2.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Where a Class is passed, its simple name is the tag; the
 * one-argument forms log under DEFAULT_TAG. A null message is logged as "null" instead of making
 * Log throw.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "Smartime2";

    /**
     * A null Class also falls back to DEFAULT_TAG, so logWarning((Class<?>) null, msg) logs under
     * "Smartime2".
     */
    private static String tagOf(Class<?> clazz) {
        return clazz == null ? DEFAULT_TAG : clazz.getSimpleName();
    }

    private static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static String msgOf(String msg) {
        return String.valueOf(msg);
    }

    // ---------- info ----------

    public static void logInfo(String msg) {
        // Uses DEFAULT_TAG directly, since the one-argument forms have no tag to check.
        Log.i(DEFAULT_TAG, msgOf(msg));
    }

    /**
     * An explicit null tag is replaced by DEFAULT_TAG, so logInfo((String) null, msg) and
     * logInfo(msg) print the same line.
     */
    public static void logInfo(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void logInfo(Class<?> clazz, String msg) {
        Log.i(tagOf(clazz), msgOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tagOf(tag), msgOf(msg));
    }

    // ---------- error ----------

    public static void logError(String tag, String msg) {
        // Only this tag form exists for errors; there is no Class or one-argument variant.
        Log.e(tagOf(tag), msgOf(msg));
    }

    // ---------- warning ----------

    public static void logWarning(String msg) {
        Log.w(DEFAULT_TAG, msgOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tagOf(tag), msgOf(msg));
    }

    public static void logWarning(Class<?> clazz, String msg) {
        Log.w(tagOf(clazz), msgOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tagOf(tag), msgOf(msg));
    }

    // ---------- debug ----------

    public static void debug(String tag, String msg) {
        Log.d(tagOf(tag), msgOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tagOf(tag), msgOf(msg));
    }

    public static void debugWithClass(Class<?> clazz, String msg) {
        Log.d(tagOf(clazz), msgOf(msg));
    }

    // ---------- verbose ----------

    public static void verbose(String tag, String msg) {
        Log.v(tagOf(tag), msgOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tagOf(tag), msgOf(msg));
    }

    public static void v(Class<?> clazz, String msg) {
        Log.v(tagOf(clazz), msgOf(msg));
    }

    public static void verboseWithClass(Class<?> clazz, String msg) {
        Log.v(tagOf(clazz), msgOf(msg));
    }
}
