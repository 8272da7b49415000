/*
 * Wraps SharedPreferences in static calls: each call opens the named private preference file, then
 * reads one typed value with a default, or writes or removes one key. Writes use commit, so they
 * finish on the calling thread before returning, and commit's success flag is dropped. PhoneUtil
 * keeps its stored UUID in the SP_CONFIG file.
 */
package com.renriza.translator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description 首选项数据存储工具
 */
public class SharePrefUtil {

	private static String tag = SharePrefUtil.class.getSimpleName();
	
	/**
	 * These are file names passed as prefName; each one names its own preference file.
	 */
	public static final String SP_CONFIG = "config";
	public static final String SP_SUJI_DATA = "sujiData";

	/**
	 * Removes every key from the prefName file.
	 */
	public static void clear(Context context, String prefName) {
		// MODE_PRIVATE keeps the file readable only by this app; getSharedPreferences returns a
		// cached instance, so repeated calls do not reread the file.
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}

	public static void saveString(Context context, String prefName,
			String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// commit blocks until the value is written, so a call on the main thread holds it for the
		// length of the write.
		sp.edit().putString(key, value).commit();
	}

	public static String getString(Context context, String prefName,
			String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; a key stored with another type makes getString
		// throw ClassCastException.
		return sp.getString(key, defValue);
	}

	public static void saveInt(Context context, String prefName, String key,
			int value) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		sp.edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String prefName, String key,
			int defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	public static void saveFloat(Context context, String prefName, String key,
			float value) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		sp.edit().putFloat(key, value).commit();
	}

	public static float getFloat(Context context, String prefName, String key,
			float defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getFloat(key, defValue);
	}

	public static void saveLong(Context context, String prefName, String key,
								long value) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		sp.edit().putLong(key, value).commit();
	}

	public static long getLong(Context context, String prefName, String key,
							   long defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getLong(key, defValue);
	}

	public static void saveBoolean(Context context, String prefName,
			String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}

	public static boolean getBoolean(Context context, String prefName,
			String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}

	public static void remove(Context context, String prefName, String key) {
		SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// Removing a key that is not there still performs a write, and nothing is changed.
		sp.edit().remove(key).commit();
	}

}
