/*
 * Declares cache operations for channel data: update, delete, single-row and list lookups selected
 * by SQL with arguments and returned as string maps, an insert of a Learning_type_subclass, and a
 * table clear.
 */
package com.zendaro.codelearning.learning;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

/**
 * 频道缓存接口
 */
public interface ChannelDaoInface {

	public boolean updateCache(ContentValues cv, String sql, String[] selectionArgs);

	public boolean addCache(Learning_type_subclass liclass);
	
	public void clearFeedTable();
	
	public boolean deleteCache(String sql, String[] selectionArgs);
	
	public Map<String,String> viewCache(String sql, String[] selectionArgs);
	
	public List<Map<String,String>> listCache(String sql, String[] selectionArgs);
	
}
