package com.nordevan.sdk.MultiDownloader;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 多线程下载记录的数据库，表 filedownlog 每个下载地址每条线程一行
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DBNAME = "multidownload.db";
	private static final int VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, "
				+ "downpath varchar(100), threadid INTEGER, downlength INTEGER, block INTEGER, loading INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS filedownlog");
		onCreate(db);
	}
}
