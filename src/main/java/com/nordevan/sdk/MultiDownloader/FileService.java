/*
 * Stores per-thread download progress in the SQLite table filedownlog, one row per download path
 * and thread id, so a download can resume. getData reads the rows for a path into a map keyed by
 * thread id, and save inserts rows from such a map. updateAll and update rewrite downlength and
 * loading for rows that already exist, and delete removes every row for a path. Each method opens
 * its own database from the shared DBOpenHelper and closes it before returning, so calls do not
 * depend on one another's connection.
 */
package com.nordevan.sdk.MultiDownloader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

public class FileService {
	private DBOpenHelper openHelper;

	public FileService(Context context) {
		openHelper = new DBOpenHelper(context);
	}

	/**
	 * 获取每条线程已经下载的文件长度
	 * 
	 * @param path
	 * @return
	 */
	public Map<Integer, DownloadMSG> getData(String path) {
		// If two rows share a thread id for the same path, the row read later replaces the earlier
		// one in the map, so the result holds at most one entry per thread.
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from filedownlog where downpath=?",
				new String[] { path });
		Map<Integer, DownloadMSG> data = new HashMap<Integer, DownloadMSG>();
		while (cursor.moveToNext()) {
			DownloadMSG dMsg = new DownloadMSG();
			dMsg.threadid = cursor.getInt(cursor.getColumnIndex("threadid"));
			dMsg.downlength = cursor.getLong(cursor.getColumnIndex("downlength"));
			dMsg.block = cursor.getLong(cursor.getColumnIndex("block"));
			dMsg.downpath = cursor.getString(cursor.getColumnIndex("downpath"));
			dMsg.loading = cursor.getInt(cursor.getColumnIndex("loading"));
			data.put(dMsg.threadid, dMsg);
		}
		cursor.close();
		db.close();
		return data;
	}

	/**
	 * 保存每条线程已经下载的文件长度
	 * 
	 * @param path
	 * @param map
	 */
	public void save(String path, Map<Integer, DownloadMSG> map) {
		// Each entry becomes one inserted row. Existing rows for the path are not removed first,
		// so calling save twice for the same path adds a second set of rows.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Map.Entry<Integer, DownloadMSG> entry : map.entrySet()) {
				db.execSQL(
						"insert into filedownlog(downpath, threadid, downlength,block,loading) values(?,?,?,?,?)",
						new Object[] { path, entry.getKey(),
								entry.getValue().downlength,
								entry.getValue().block, entry.getValue().loading });
			}
			// This line is reached only when every insert succeeded. Otherwise endTransaction
			// rolls all inserts back and the exception goes on to the caller.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 实时更新每条线程已经下载的文件长度
	 * 
	 * @param map
	 */
	public void updateAll(Map<Integer, DownloadMSG> map) {
		System.out.println("map:" + map);
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Map.Entry<Integer, DownloadMSG> entry : map.entrySet()) {
				// The path comes from each value's downpath, not from a parameter, so every
				// DownloadMSG must have downpath set. An entry with no matching row updates
				// nothing and raises no error.
				db.execSQL(
						"update filedownlog set downlength=?,loading=? where downpath=? and threadid=?",
						new Object[] { entry.getValue().downlength,
								entry.getValue().loading,
								entry.getValue().downpath, entry.getKey() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 实时更新单条线程已经下载的文件长度
	 * 
	 * @param msg
	 */
	public synchronized void update(DownloadMSG msg) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			db.execSQL(
					"update filedownlog set downlength=?,loading=? where downpath=? and threadid=?",
					new Object[] { msg.downlength, msg.loading, msg.downpath,
							msg.threadid });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 删除对应的下载记录
	 * 
	 * @param path
	 */
	public void delete(String path) {
		// Runs without a transaction and removes all thread rows for the path at once.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.execSQL("delete from filedownlog where downpath=?",
				new Object[] { path });
		db.close();
	}
}
