/*
 * Keeps YoujiDraftInfo drafts as one UTF-8 JSON array in draft.txt under XiaoYiTranslator/youji on
 * external storage. Every operation reads the whole file, changes the list in memory and writes
 * all of it back, with nothing cached between calls. readFromFile rethrows read errors so that
 * getAll can return null for them. add and update stop on that null instead of replacing an
 * unreadable file with a shorter list.
 */
package com.renriza.translator.utils.config.youji_draft;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.renriza.translator.utils.StreamUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class YoujiDraftInfoUtil {
	
	/**
	 * Only the file name is shared, and the directory path is rebuilt in three methods, which must
	 * agree.
	 */
	private static String fileName = "draft.txt";

	/**
	 * Inserting at index 0 keeps the newest draft first. If the stored file can't be read or
	 * parsed, getAll yields null and nothing is written over it.
	 */
	public static boolean add(Context context, YoujiDraftInfo draft) {
		boolean success = false;
		try {
			List<YoujiDraftInfo> list = getAll(context);
			if(list == null) {
				return false;
			}
			list.add(0, draft);
			String jsonstr = JSONArray.toJSONString(list);
			success = writeToFile(context, jsonstr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Gives an empty list when the file is missing or blank, and null when it can't be read or
	 * parsed, which is why callers check.
	 */
	public static List<YoujiDraftInfo> getAll(Context context) {
		List<YoujiDraftInfo> list = new ArrayList<>();
		try {
			String configJson = readFromFile(context);
			if (configJson == null || configJson.trim().equals("")) {
				
			} else {
				list = JSONArray.parseArray(configJson, YoujiDraftInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
	
	/**
	 * Returns the first draft with a matching id, or null if none matches or the file can't be
	 * read. Edits to the returned draft reach the file only through update.
	 */
	public static YoujiDraftInfo getById(Context context, long id) {
		try {
			List<YoujiDraftInfo> list = getAll(context);
			if(list == null) {
				return null;
			}
			for(YoujiDraftInfo item : list) {
				if(item.getId() == id)
					return item;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Creates the youji directory as a side effect, even when it then reports false.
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
	 * Copies date, title and items onto the first stored draft with the same id. With no match,
	 * the list is rewritten unchanged and true can still come back.
	 */
	public static boolean update(Context context, YoujiDraftInfo draft) {
		try {
			List<YoujiDraftInfo> list = getAll(context);
			if(list == null) {
				return false;
			}
			for(YoujiDraftInfo item : list) {
				if(item.getId() == draft.getId()) {
					item.setDate(draft.getDate());
					item.setTitle(draft.getTitle());
					item.setItems(draft.getItems());
					break;
				}
			}
			String jsonstr = JSONArray.toJSONString(list);
			return writeToFile(context, jsonstr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns false only for an IOException; other runtime exceptions propagate to add or update,
	 * which catch them.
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
