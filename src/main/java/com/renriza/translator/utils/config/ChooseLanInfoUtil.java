/*
 * Saves and loads one ChooseLanInfo as UTF-8 JSON in choose_lan.txt inside the app's private files
 * directory. Every read and write goes straight to the file, with no copy held in memory.
 */
package com.renriza.translator.utils.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ChooseLanInfoUtil {
	
	private static String fileName = "choose_lan.txt";

	/**
	 * A parse failure throws before the assignment, so a missing, blank or corrupt file all give
	 * the fresh default instance.
	 */
	public static ChooseLanInfo getConfigInfo(Context context) {
		ChooseLanInfo config = new ChooseLanInfo();
		try {
			String configJson = readFromFile(context);
			if (configJson == null || configJson.trim().equals("")) {
				
			} else {
				config = JSONObject.parseObject(configJson,
						ChooseLanInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
	
	public static boolean haveConfig(Context context) {
		File configFile = new File(context.getFilesDir(), fileName);
		if (!configFile.exists()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Gives null both when the file is absent and when reading fails, since the exception is only
	 * printed.
	 */
	private static String readFromFile(Context context) {
		String content = null;
		try {
			File configFile = new File(context.getFilesDir(), fileName);
			if (configFile.exists()) {
				byte[] configContent = StreamUtil
						.read2bytes(new FileInputStream(configFile));
				content = new String(configContent, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Overwrites the whole file, so pass the full object, e.g. one from getConfigInfo with a field
	 * changed; returns false on any exception.
	 */
	public static boolean updateConfigInfo(Context context, ChooseLanInfo chooseLanInfo) {
		try {
			String configJson = JSONObject.toJSONString(chooseLanInfo);
			File file = new File(context.getFilesDir(), fileName);
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(configJson.getBytes("utf-8"));
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
