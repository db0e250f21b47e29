/*
 * Wraps one static FinalDb instance with table-name-aware save, read, update and delete calls.
 * init must run first. The write and delete methods do nothing while finalDb is null, whereas read
 * and readAll call it directly and need init to have run.
 */
package com.nordevan.sdk.util;

import android.content.Context;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class DBStore {
	/**
	 * Shared by all callers, and replaced each time init is called.
	 */
	private static FinalDb finalDb = null;

	private DBStore() {
	}

	public static void init(Context context,String dbName) {
		finalDb = FinalDb.create(context, dbName);
	}

	public static void save(Object entity,String tableName) {
		if (finalDb != null)
			finalDb.saveWithTableName(entity, tableName);
	}

	public static <T> void saveList(List<T> list,String tableName) {
		if (finalDb != null)
			finalDb.saveListWithTableName(list, tableName);
	}

	/**
	 * strWhere is passed straight to FinalDb as the where clause for the given table.
	 */
	public static <T> T read(Class<T> clazz,String tableName,String strWhere) {
		return finalDb.findByWhereWithTableName(clazz, tableName, strWhere);
	}
	
	public static <T> List<T> readAll(Class<T> clazz,String tableName) {
		return finalDb.findAllWithTableName(clazz, tableName);
	}

	public static void delete(Object entity,String tableName) {
		if (finalDb != null)
			finalDb.deleteWithTableName(entity, tableName);
	}
	
	/**
	 * Deletes by entity class rather than by table name, unlike the other delete methods.
	 */
	public static <T> void deleteAll(Class<T> clazz){
		if (finalDb != null)
			finalDb.deleteAll(clazz);
	}

	/**
	 * Drops the whole table rather than only emptying its rows.
	 */
	public static void deleteTable(String tableName) {
		if (finalDb != null) {
			finalDb.dropTable(tableName);
		}
	}

	public static void deleteByWhere(Class<?> clazz, String strWhere,String tableName) {
		if (finalDb != null)
			finalDb.deleteByWhereWithTableName(clazz, strWhere, tableName);
	}

	public static void update(Object entity,String tableName) {
		if (finalDb != null)
			finalDb.updateWithTableName(entity, tableName);
	}
	
}
