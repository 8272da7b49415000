/*
 * Keeps one ConfigInfo as UTF-8 JSON in config.txt in the app's private files directory, following
 * the same read, parse and overwrite steps as ChooseLanInfoUtil. getConfigInfo never returns the
 * result of a failed parse and falls back to defaults instead.
 */
package com.renriza.translator.utils.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.renriza.translator.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ConfigInfoUtil {
	
	private static String fileName = "config.txt";

	/**
	 * Blank or missing content skips parsing and returns the defaults.
	 */
	public static ConfigInfo getConfigInfo(Context context) {
		ConfigInfo config = new ConfigInfo();
		try {
			String configJson = readFromFile(context);
			if (configJson == null || configJson.trim().equals("")) {
				
			} else {
				config = JSONObject.parseObject(configJson,
						ConfigInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			//解析失败时使用默认配置
			config = new ConfigInfo();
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
	 * Null means either that there is no file or that a read error occurred, because the exception
	 * is printed, not rethrown.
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
	
	public static boolean updateConfigInfo(Context context,
			ConfigInfo config) {
		try {
			String configJson = JSONObject.toJSONString(config);
			File file = new File(context.getFilesDir(), fileName);
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			// The finally closes the stream even when the write throws, and the exception still
			// reaches the outer catch, giving false.
			try {
				fileOutputStream.write(configJson.getBytes("utf-8"));
			} finally {
				fileOutputStream.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
