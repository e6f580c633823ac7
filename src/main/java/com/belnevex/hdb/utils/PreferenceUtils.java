/*
 * Wraps one private SharedPreferences file for typed reads and writes. Every method opens the file
 * by name through prefs, and writes use apply, so a new value is visible to reads at once while
 * the disk write happens later. save dispatches on the runtime type, sending other serializable
 * objects through putObject, which stores them as Base64 text that getSerializable decodes back.
 */
package com.belnevex.hdb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 应用设置与缓存，存于 "hdb_preferences"；对象以序列化后的 Base64 文本保存
 */
public class PreferenceUtils {

	/** 是否需要显示用户协议更新提示 */
	public static final String KEY_SHOW_AGREEMENT_DIALOG = "show_agreement_dialog";
	/** 用户是否已同意用户协议 */
	public static final String KEY_AGREEMENT_ACCEPTED = "agreement_accepted";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("hdb_preferences", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// apply reports no failure and returns before the value reaches disk.
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		// SharedPreferences throws ClassCastException when the key holds a non-int, such as a
		// string written by putString.
		return prefs(context).getInt(key, defValue);
	}

	/**
	 * 按值的类型保存：Integer、Boolean、String 直接保存，其它可序列化对象转为文本
	 */
	public static void save(Context context, String key, Object value) {
		// Integer is stored as a real int so getInt can read it; other numbers such as Long are
		// Serializable and end up as Base64 text, while null and non-serializable values are
		// ignored.
		if (value instanceof Integer) {
			prefs(context).edit().putInt(key, (Integer) value).apply();
		} else if (value instanceof Boolean) {
			putBoolean(context, key, (Boolean) value);
		} else if (value instanceof String) {
			putString(context, key, (String) value);
		} else if (value instanceof Serializable) {
			putObject(context, key, (Serializable) value);
		}
	}

	public static void putObject(Context context, String key, Serializable value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			// Closing the object stream flushes its buffered bytes before toByteArray reads them.
			out.close();
			putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Serializable getSerializable(Context context, String key, Serializable defValue) {
		// A missing key returns defValue; corrupt text or an unknown class is caught below and
		// also returns defValue.
		String text = getString(context, key, null);
		if (text == null) {
			return defValue;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			return (Serializable) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return defValue;
		}
	}
}
