/*
 * Binds TotalListBean entries to point-detail rows showing category, time and points. Inflated
 * rows are reused through a holder kept in each view's tag.
 */
package com.zendaro.codelearning.assistant.totallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

/**
 * 积分明细adapter：积分类别、时间、积分
 */
class TotalListAdapter extends BaseAdapter {
	List<TotalListBean> mList;
	/**
	 * Reassigned on every getView call, so it refers to the row being bound only during that call.
	 */
	ListItemView listItemView;
	private Context context;

	public TotalListAdapter(Context context, List<TotalListBean> data) {
		this.mList = data;
		this.context = context;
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
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_total_listviewitem, null);
			listItemView.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			listItemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		TotalListBean bean = mList.get(position);
		listItemView.tv_type.setText(bean.getTYPENAME());
		listItemView.tv_time.setText(bean.getDATECREATED());
		listItemView.tv_point.setText(bean.getTOTALPOINT());
		return convertView;
	}

	class ListItemView {
		public TextView tv_type;// 积分类别
		public TextView tv_time;// 时间
		public TextView tv_point;// 积分
	}
}
