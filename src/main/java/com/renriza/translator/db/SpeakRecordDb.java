/*
 * Stores speech records keyed by id in a SQLite table of eight columns: recognition language and
 * text, synthesis text and language, creation time, orientation and status. save() looks the id up
 * with findById and then picks insert or update. Each method opens a fresh helper's database and
 * closes it in finally, and getAll returns the rows oldest first.
 */
package com.renriza.translator.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renriza.translator.bean.SpeakRecodingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音识别记录
 *
 */
public class SpeakRecordDb extends SQLiteOpenHelper {
	private Context context;

	public SpeakRecordDb(Context context) {
		super(context, "speak_log.db", null, 44);
		this.context = context;
	}

	private SpeakRecodingBean findById(String id) {
		SpeakRecodingBean bean = null;
		SQLiteDatabase db = null;
		try {
			db = new SpeakRecordDb(context).getReadableDatabase();
			// Naming the columns in the select ties the fixed indexes 0 to 7 to these names rather
			// than to the table's column order.
			Cursor cursor = db.rawQuery("select id, asrLan, asrText, ttsText, ttsLan, createTime, orientation, status from speak_log where id=?", new String[]{id});
			if (cursor.moveToNext()) {
				bean = new SpeakRecodingBean();
				bean.setId(cursor.getString(0));
				bean.setAsrLan(cursor.getString(1));
				bean.setAsrText(cursor.getString(2));
				bean.setTtsText(cursor.getString(3));
				bean.setTtsLan(cursor.getString(4));
				bean.setCreateTime(cursor.getLong(5));
				bean.setOrientation(cursor.getString(6));
				bean.setStatus(cursor.getInt(7));
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return bean;
	}

	public List<SpeakRecodingBean> getAll(int status) {
		SQLiteDatabase db = null;
		List<SpeakRecodingBean> all = new ArrayList<>();
		try {
			db = new SpeakRecordDb(context).getReadableDatabase();
			Cursor cursor = db.rawQuery("select id, asrLan, asrText, ttsText, ttsLan, createTime, orientation, status from speak_log order by createTime desc", null);
			while (cursor.moveToNext()) {
				SpeakRecodingBean bean = new SpeakRecodingBean();
				// The query sorts newest first, but each bean is inserted at index 0, reversing
				// it: rows with createTime 3, 2, 1 come out as 1, 2, 3. Setting fields after
				// adding is fine because the list holds the same reference.
				all.add(0, bean);
				bean.setId(cursor.getString(0));
				bean.setAsrLan(cursor.getString(1));
				bean.setAsrText(cursor.getString(2));
				bean.setTtsText(cursor.getString(3));
				bean.setTtsLan(cursor.getString(4));
				bean.setCreateTime(cursor.getLong(5));
				bean.setOrientation(cursor.getString(6));
				bean.setStatus(cursor.getInt(7));
			}
			cursor.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return all;
	}

	public void save(SpeakRecodingBean bean) {
		// An existing id is updated in place, so the table holds at most one row per id as long as
		// writes go through save(); calling insert() directly adds a row without this check.
		if (findById(bean.getId()) == null) {
			insert(bean);
		} else {
			update(bean);
		}
	}

	public void insert(SpeakRecodingBean bean) {
		SQLiteDatabase db = null;
		try {
			db = new SpeakRecordDb(context).getWritableDatabase();
			db.execSQL("insert into speak_log(id, asrLan, asrText, ttsText, ttsLan, createTime, orientation, status) values(?, ?, ?, ?, ?, ?, ?, ?)",
					new Object[]{bean.getId(), bean.getAsrLan(), bean.getAsrText(), bean.getTtsText(), bean.getTtsLan(), bean.getCreateTime(), bean.getOrientation(), bean.getStatus()});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// db stays null if getWritableDatabase throws, which is why close is guarded here.
			if (db != null) {
				db.close();
			}
		}
	}

	public void update(SpeakRecodingBean bean) {
		SQLiteDatabase db = null;
		try {
			db = new SpeakRecordDb(context).getWritableDatabase();
			// id serves only as the where key, so a record's id never changes, while every other
			// column, including createTime, is overwritten.
			db.execSQL("update speak_log set asrLan=?, asrText=?, ttsText=?, ttsLan=?, createTime=?, orientation=?, status=? where id=?",
					new Object[]{bean.getAsrLan(), bean.getAsrText(), bean.getTtsText(), bean.getTtsLan(), bean.getCreateTime(), bean.getOrientation(), bean.getStatus(), bean.getId()});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public void delete(SpeakRecodingBean bean) {
		SQLiteDatabase db = null;
		try {
			db = new SpeakRecordDb(context).getWritableDatabase();
			// Removes every row with the bean's id; when none match, the table is left unchanged.
			db.execSQL("delete from speak_log where id=?", new Object[]{bean.getId()});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Untyped columns with no primary key, so id uniqueness rests on save().
		String sql = "create table speak_log(id,asrLan,asrText,ttsText,ttsLan,createTime,orientation,status)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
