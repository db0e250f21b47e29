/*
 * Feeds keyword suggestions to a list view, one text row per TopSearchbean showing its getNAME1
 * value. The list passed in is read directly on every call, so changes to it show after
 * notifyDataSetChanged.
 */
package com.zendaro.codelearning.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

/**
 * 搜索联想词adapter
 */
class SearchAutolaAdapter extends BaseAdapter {
	private Context mContext;
	private List<TopSearchbean> mList;

	public SearchAutolaAdapter(Context context, List<TopSearchbean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// A new row stores its TextView as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_autocomplete_item, null);
			tv = (TextView) convertView.findViewById(R.id.tv_keyword);
			convertView.setTag(tv);
		} else {
			tv = (TextView) convertView.getTag();
		}
		tv.setText(mList.get(position).getNAME1());
		return convertView;
	}
}
