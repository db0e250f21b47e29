/*
 * Feeds an ExpandableListView from a list of categories: each top-level category is a group and
 * its subclass list supplies the children. Null lists are read as empty. Group and child views are
 * plain TextViews built fresh on each call.
 */
package com.zendaro.four;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯分类列表：一级分类为组，子分类为组内项
 */
public class ExpandableListviewAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Title_New> types;

	public ExpandableListviewAdapter(Context context, List<Title_New> types) {
		this.context = context;
		// A null list becomes an empty one, so getGroupCount returns 0 instead of failing.
		this.types = types == null ? new ArrayList<Title_New>() : types;
	}

	/**
	 * Null-safe access to a group's subcategories. A category without subclass gets a new empty
	 * list, so it shows with no children.
	 */
	private List<Title_New> children(int groupPosition) {
		List<Title_New> sub = types.get(groupPosition).subclass;
		return sub == null ? new ArrayList<Title_New>() : sub;
	}

	@Override
	public int getGroupCount() {
		return types.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return types.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds returns false, so the list view does not rely
		// on ids across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored and a new TextView is made on every call. A left padding of 40
		// px, against 60 for children, shows the nesting.
		return text(types.get(groupPosition).stname, 40);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return text(children(groupPosition).get(childPosition).stname, 60);
	}

	private TextView text(String s, int left) {
		TextView tv = new TextView(context);
		tv.setText(s);
		// setTextSize with one argument uses sp, while setPadding below is in raw pixels.
		tv.setTextSize(16);
		tv.setPadding(left, 20, 20, 20);
		return tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
