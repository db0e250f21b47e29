/*
 * Feeds an ExpandableListView from a list of TreeNode objects. Each node is a group showing parent
 * as text with an optional icon, and its childs maps are the rows inside it, read by the keys
 * "name" and "iv". Callers either replace the whole list through UpdateTreeNode, which refreshes
 * the view, or edit the live list from GetTreeNode and then call notifyDataSetChanged themselves.
 */
package com.zendaro.four.classification;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分类树：组为一级分类（名称和图标），组内为它的子分类
 */
public class FollowListViewAdapter extends BaseExpandableListAdapter {
	/**
	 * One group: parent is shown through String.valueOf, parentImg is an optional drawable
	 * resource id, and childs holds one map per row.
	 */
	public static class TreeNode {
		public Object parent;
		public Integer parentImg;
		public List<Map<String, Object>> childs = new ArrayList<Map<String, Object>>();
	}

	private Context context;
	private List<TreeNode> treeNodes = new ArrayList<TreeNode>();

	public FollowListViewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Returns the live list, not a copy, so changes to it show only after notifyDataSetChanged.
	 */
	public List<TreeNode> GetTreeNode() {
		return treeNodes;
	}

	/**
	 * Replaces the list reference and refreshes at once. A null argument would make getGroupCount
	 * fail.
	 */
	public void UpdateTreeNode(List<TreeNode> nodes) {
		treeNodes = nodes;
		notifyDataSetChanged();
	}

	private List<Map<String, Object>> childs(int groupPosition) {
		List<Map<String, Object>> c = treeNodes.get(groupPosition).childs;
		// A node whose childs was set to null counts as having no rows.
		return c == null ? new ArrayList<Map<String, Object>>() : c;
	}

	@Override
	public int getGroupCount() {
		return treeNodes.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childs(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return treeNodes.get(groupPosition).parent;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childs(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
		TreeNode node = treeNodes.get(groupPosition);
		// A null parent is shown as the text "null", because String.valueOf turns a null object
		// into that string.
		return text(String.valueOf(node.parent), node.parentImg, 60);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		Map<String, Object> child = childs(groupPosition).get(childPosition);
		// A missing "name" shows as "null". "iv" must hold an Integer resource id or be absent,
		// since any other type fails the cast.
		return text(String.valueOf(child.get("name")), (Integer) child.get("iv"), 100);
	}

	private TextView text(String s, Integer img, int left) {
		TextView tv = new TextView(context);
		tv.setText(s);
		tv.setTextSize(16);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setPadding(left, 20, 20, 20);
		// With no image id, the icon call is skipped and only text shows. Otherwise the drawable
		// sits left of the text.
		if (img != null)
			tv.setCompoundDrawablesWithIntrinsicBounds(img, 0, 0, 0);
		return tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
