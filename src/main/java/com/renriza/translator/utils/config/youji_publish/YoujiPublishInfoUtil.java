package com.renriza.translator.utils.config.youji_publish;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.utils.SharePrefUtil;
import com.renriza.translator.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

/**
 * Published entries share the youji directory with drafts but live in publish.txt, as a JSON array
 * with the newest first.
 */
public class YoujiPublishInfoUtil {
	
	private static String fileName = "publish.txt";

	/**
	 * Adding at index 0 keeps the newest entry first. A file that can't be read or parsed gives
	 * null from getAll, and nothing is written over it.
	 */
	public static boolean add(Context context, YoujiPublishInfo publish) {
		boolean success = false;
		try {
			List<YoujiPublishInfo> list = getAll(context);
			if(list == null)
				return false;
			list.add(0, publish);
			String jsonstr = JSONArray.toJSONString(list);
			success = writeToFile(context, jsonstr);
			// the 速记 page shows its list of published notes from now on
			SharePrefUtil.saveBoolean(context, SharePrefUtil.SP_SUJI_DATA, "havaData", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Missing or blank content gives an empty list; content that can't be read or parsed gives
	 * null.
	 */
	public static List<YoujiPublishInfo> getAll(Context context) {
		List<YoujiPublishInfo> list = new ArrayList<>();
		try {
			String configJson = readFromFile(context);
			if (configJson == null || configJson.trim().equals("")) {
				
			} else {
				list = JSONArray.parseArray(configJson, YoujiPublishInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * First entry with a matching id, or null when none matches or loading fails.
	 */
	public static YoujiPublishInfo getById(Context context, long id) {
		try {
			List<YoujiPublishInfo> list = getAll(context);
			if(list == null) {
				return null;
			}
			for(YoujiPublishInfo item : list) {
				if(item.getId() == id)
					return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Creates the directory if needed, then reports only whether publish.txt exists.
	 */
	public static boolean haveConfig(Context context) {
		File filePath = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji");
		if(!filePath.exists())
			filePath.mkdirs();
		File configFile = new File(filePath, fileName);
		if (!configFile.exists()) {
			return false;
		}
		return true;
	}
	
	private static String readFromFile(Context context) {
		String content = null;
		try {
			File filePath = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji");
			File configFile = new File(filePath, fileName);
			if (configFile.exists()) {
				byte[] bs = StreamUtil.read2bytes(new FileInputStream(configFile));
				content = new String(bs, "utf-8");
			}
		} catch (Exception e) {
			// a file that is there but can't be read is not a missing one
			throw new IllegalStateException(e);
		}
		return content;
	}
	
	/**
	 * Makes missing directories and replaces publish.txt entirely. Returns false only on
	 * IOException.
	 */
	private static boolean writeToFile(Context context, String jsonstr) {
		try {
			File filePath = new File(Environment.getExternalStorageDirectory() + "/XiaoYiTranslator/youji");
			if(!filePath.exists())
				filePath.mkdirs();
			File file = new File(filePath, fileName);
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(jsonstr.getBytes("utf-8"));
			fileOutputStream.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

}
