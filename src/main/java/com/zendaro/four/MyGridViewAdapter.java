/*
 * Adapts a prepared list of TextViews for a grid, using each one as its own cell. The list is held
 * by reference, not copied.
 */
package com.zendaro.four;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 搜索结果的分类标签：每格是给定的 TextView
 */
public class MyGridViewAdapter extends BaseAdapter {
	private List<TextView> textViews;

	public MyGridViewAdapter(Context context, List<TextView> textViews) {
		this.textViews = textViews;
	}

	@Override
	public int getCount() {
		return textViews.size();
	}

	@Override
	public Object getItem(int position) {
		return textViews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the caller's own TextView and ignores convertView, so each TextView must not
		// already be attached to another parent.
		return textViews.get(position);
	}
}
