/*
 * Stores dictionary lookups in a SQLite table of source text, result and creation time. Each
 * method opens its own database through a new helper and closes it in finally. save() inserts only
 * when findBySource finds no row for that source and otherwise updates it, while getAll() lists
 * newest first.
 */
package com.renriza.translator.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renriza.translator.bean.DictionaryHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典查询历史
 *
 */
public class DictionaryHistoryDb extends SQLiteOpenHelper {
	private Context context;

	public DictionaryHistoryDb(Context context) {
		super(context, "dic_history.db", null, 44);
		this.context = context;
	}

	private DictionaryHistoryBean findBySource(String src) {
		DictionaryHistoryBean bean = null;
		SQLiteDatabase db = null;
		try {
			db = new DictionaryHistoryDb(context).getReadableDatabase();
			// Only the first matching row is read; indexes 0 to 2 follow the src, dst, createTime
			// column order from onCreate.
			Cursor cursor = db.rawQuery("select * from dic_history where src=?", new String[]{src});
			if (cursor.moveToNext()) {
				String src_ = cursor.getString(0);
				String dst = cursor.getString(1);
				long createTime = cursor.getLong(2);
				bean = new DictionaryHistoryBean(src_, dst, createTime);
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return bean;
	}

	public List<DictionaryHistoryBean> getAll() {
		SQLiteDatabase db = null;
		List<DictionaryHistoryBean> all = new ArrayList<>();
		try {
			db = new DictionaryHistoryDb(context).getReadableDatabase();
			// createTime desc puts the newest entry at index 0 of the returned list.
			Cursor cursor = db.rawQuery("select * from dic_history order by createTime desc", null);
			while (cursor.moveToNext()) {
				String src = cursor.getString(0);
				String dst = cursor.getString(1);
				long createTime = cursor.getLong(2);
				all.add(new DictionaryHistoryBean(src, dst, createTime));
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return all;
	}

	public void save(DictionaryHistoryBean bean) {
		SQLiteDatabase db = null;
		try {
			// Inserting only when no row has this src keeps repeated lookups of the same text to
			// one row, whose dst and createTime update() then overwrites.
			if (findBySource(bean.getSrc()) == null) {
				db = new DictionaryHistoryDb(context).getWritableDatabase();
				db.execSQL("insert into dic_history(src, dst, createTime) values(?, ?, ?)",
						new Object[]{bean.getSrc(), bean.getDst(), bean.getCreateTime()});
			} else {
				update(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public void update(DictionaryHistoryBean bean) {
		SQLiteDatabase db = null;
		try {
			db = new DictionaryHistoryDb(context).getWritableDatabase();
			// src is written back unchanged because it is also the where key, so each row with
			// that source gets the new dst and createTime.
			db.execSQL("update dic_history set src=?, dst=?, createTime=? where src=?",
					new Object[]{bean.getSrc(), bean.getDst(), bean.getCreateTime(), bean.getSrc()});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns are declared without types or keys; one row per source is kept by save(), not by
		// the table.
		String sql = "create table dic_history(src, dst, createTime)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
