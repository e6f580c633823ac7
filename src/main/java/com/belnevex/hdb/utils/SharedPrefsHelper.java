package com.belnevex.hdb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedpreferences 存储器
 * <p>
 * 提供各种类型的数据的存取。
 */
public class SharedPrefsHelper {

    /**
     * Shared by every method. Each call reassigns it through openPrefs before use, so it always
     * points to the file that call named.
     */
    private static SharedPreferences prefs = null;

    /**
     * MODE_PRIVATE limits the file to this app. getSharedPreferences hands back the same cached
     * instance per file name, so reopening on every call is cheap.
     */
    private static void openPrefs(Context context, String xmlfilename) {
        prefs = context.getSharedPreferences(xmlfilename,
                Context.MODE_PRIVATE);
    }

    /**
     * 添加布尔类型数据
     *
     * @param context  Context
     * @param key      key
     * @param value    boolean value
     */
    public static boolean putBoolean2(Context context, String key, boolean value) {
        // commit() writes synchronously on the calling thread and returns whether the write
        // succeeded. The other put methods behave the same way.
        openPrefs(context, "userInfoNew");
        return prefs.edit().putBoolean(key, value).commit();
    }

    /**
     * 获取布尔类型数据
     *
     * @param context  Context
     * @param key      key
     * @return 返回 boolean数据
     */
    public static boolean getBoolean(Context context,String key, boolean defValue) {
        openPrefs(context, "userInfoNew");
        return prefs.getBoolean(key, defValue);
    }

    /**
     * 添加int类型数据
     *
     * @param context  Context
     * @param key      key
     * @param value    value
     */
    public static boolean putInt2(Context context, String key, int value) {
        openPrefs(context, "userInfoNew");
        return prefs.edit().putInt(key, value).commit();
    }

    /**
     * 添加long类型数据
     *
     * @param context  Context
     * @param key      key
     * @param value    long value
     */
    public static boolean putLong2(Context context, String key, long value) {
        openPrefs(context, "userInfoNew");
        return prefs.edit().putLong(key, value).commit();
    }

    /**
     * 获取long类型数据
     *
     * @param context  Context
     * @param key      key
     * @return 返回 long数据
     */
    public static long getLong(Context context,String key, long defValue) {
        openPrefs(context, "userInfoNew");
        return prefs.getLong(key, defValue);
    }

    /**
     * 添加字符串数据
     *
     * @param context  Context
     * @param key      key
     * @param value    string value
     */
    public static boolean putString2(Context context, String key, String value) {
        openPrefs(context, "userInfoNew");
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * 获取字符串类型数据
     *
     * @param context  Context
     * @param key      key
     * @return 返回 string 数据
     */
    public static String getString(Context context,String key, String defValue) {
        openPrefs(context, "userInfoNew");
        // Returns defValue only when the key is absent. A key stored with another type throws
        // ClassCastException.
        return prefs.getString(key, defValue);
    }

    /**
     * 清空预存数据
     *
     * @param context  Context
     */
    public static boolean clearUserInfo(Context context) {
        // Removes every key in "userInfoNew", including values written by all the setters above.
        openPrefs(context, "userInfoNew");
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * 清空指定 xml 文件中的数据
     *
     * @param context  Context
     * @param filename xml file name
     */
    public static boolean clearPrefs(Context context, String filename) {
        // Unlike the other methods, this one targets the file the caller names rather than
        // "userInfoNew".
        openPrefs(context, filename);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        return editor.commit();
    }

}
