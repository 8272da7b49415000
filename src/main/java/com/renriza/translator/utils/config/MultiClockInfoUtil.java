/*
 * Stores a list of MultiClockInfo entries as a UTF-8 JSON array in multiclock.txt in the app's
 * private files directory. Unlike the single-object config helpers, loading gives no default, so
 * callers get null when nothing usable is stored.
 */
package com.renriza.translator.utils.config;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public class MultiClockInfoUtil {
	
	private static String fileName = "multiclock.txt";

	/**
	 * Null comes back for a missing or blank file, a read error or a parse failure, so check for
	 * it before iterating.
	 */
	public static List<MultiClockInfo> getConfigInfo(Context context) {
		List<MultiClockInfo> list = null;
		try {
			String configJson = readFromFile(context);
			if (configJson == null || configJson.trim().equals("")) {
				
			} else {
				list = JSONArray.parseArray(configJson, MultiClockInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static boolean haveConfig(Context context) {
		File configFile = new File(context.getFilesDir(), fileName);
		if (!configFile.exists()) {
			return false;
		}
		return true;
	}
	
	private static String readFromFile(Context context) {
		String content = null;
		try {
			File configFile = new File(context.getFilesDir(), fileName);
			if (configFile.exists()) {
				byte[] bs = StreamUtil.read2bytes(new FileInputStream(configFile));
				content = new String(bs, "utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * Replaces the whole stored list, so to change one clock, load the list, edit it and pass all
	 * of it back; returns false on any exception.
	 */
	public static boolean updateConfigInfo(Context context, List<MultiClockInfo> multiClockInfos) {
		try {
			String jsonstr = JSONArray.toJSONString(multiClockInfos);
			File file = new File(context.getFilesDir(), fileName);
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(jsonstr.getBytes("utf-8"));
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
