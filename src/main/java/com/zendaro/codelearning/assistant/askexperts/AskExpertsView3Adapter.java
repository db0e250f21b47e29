package com.zendaro.codelearning.assistant.askexperts;

import android.content.Context;
import android.content.Intent;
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
 * 
 * 专家求助记录adapter
 * 
 */
class AskExpertsView3Adapter extends BaseAdapter {
	List<AskExpertsView3Bean> mCourseInfos;
	ClassInfoListItemView listItemView;
	private Context context;

	public AskExpertsView3Adapter(Context context, List<AskExpertsView3Bean> data) {
		this.mCourseInfos = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return mCourseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ClassInfoListItemView();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_askexperts_view3_listviewitem, null);
			listItemView.tv1 = (ImageView) convertView.findViewById(R.id.tv1);
			listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			listItemView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			listItemView.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		ImgShow.display(listItemView.tv1, mCourseInfos.get(position).getIMAGEURL());
		listItemView.tv2.setText(mCourseInfos.get(position).getCLNAME());
		listItemView.tv3.setText(mCourseInfos.get(position).getTYPENAME());
		listItemView.tv4.setText(mCourseInfos.get(position).getDATECREATED());
		// ISREMARK为"1"表示已评价：点击查看评价，否则去评价
		final boolean isshow = "1".equals(mCourseInfos.get(position).getISREMARK());
		listItemView.tv5.setText(isshow ? "查看评价" : "评价");
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AskView3DetailsActivity.class);
				intent.putExtra("data", mCourseInfos.get(position));
				intent.putExtra("isshow", isshow);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ClassInfoListItemView {
		public ImageView tv1;// 头像
		public TextView tv2;// 名字
		public TextView tv3;// 专家类别
		public TextView tv4;// 求助时间
		public TextView tv5;// 评价
	}

}
