/*
 * Binds RankListBean rows to list items showing rank, avatar, name and points. Each inflated row
 * keeps a holder in its tag, so findViewById runs only when a row is first created. The list is
 * held by reference, so edits to it appear once the adapter is notified of the change.
 */
package com.zendaro.codelearning.assistant.ranklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;

import java.util.List;

/**
 * 排行榜adapter：名次、头像、姓名、积分
 */
class RankListAdapter extends BaseAdapter {
	List<RankListBean> mList;
	/**
	 * Holder of the row being bound; it is reassigned on every getView call, so it refers to the
	 * current row only during that call.
	 */
	ListItemView listItemView;
	private Context context;

	public RankListAdapter(Context context, List<RankListBean> data) {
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
		// The id is the position, not an id that stays with a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_ranklist_listviewitem, null);
			listItemView.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
			listItemView.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
			listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			listItemView.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		RankListBean bean = mList.get(position);
		listItemView.tv_order.setText(bean.getOrder());
		ImgShow.display(listItemView.iv_img, bean.getIMGPATH(), R.drawable.default_head);
		listItemView.tv_name.setText(bean.getUSERNAME());
		listItemView.tv_point.setText(bean.getTotalPoint());
		return convertView;
	}

	class ListItemView {
		public TextView tv_order;// 名次
		public ImageView iv_img;// 头像
		public TextView tv_name;// 姓名
		public TextView tv_point;// 积分
	}
}
