/*
 * Grid adapter that shows, for each AskExpertsView1Bean in the list it was given, the expert's
 * image, CLNAME and KEYNAME. Cells are inflated once and later binds reuse their cached child
 * views through the view tag.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;

import java.util.ArrayList;

/**
 * 
 * 专家求助一信息adapter
 */
class AskExpertsView1Adapter extends BaseAdapter {
	ArrayList<AskExpertsView1Bean> mCourseInfos;
	ClassInfoListItemView listItemView;
	private Context context;

	public AskExpertsView1Adapter(Context context, ArrayList<AskExpertsView1Bean> data) {
		this.mCourseInfos = data;
		this.context = context;
	}

	@Override
	public int getCount() {

		// The list is read directly, so changes the caller makes show after notifyDataSetChanged.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		listItemView = new ClassInfoListItemView();
		// A new cell is inflated only when there is none to recycle; otherwise the holder saved in
		// its tag is used.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_askexperts_view1gridviewitem, null);
			listItemView.tv1 = (ImageView) convertView.findViewById(R.id.tv1);
			listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		// All three fields are written on every bind, so a recycled cell never keeps the previous
		// expert's values.
		ImgShow.display(listItemView.tv1, mCourseInfos.get(position).getIMAGEURL());
		listItemView.tv2.setText(mCourseInfos.get(position).getCLNAME());
		listItemView.tv3.setText(mCourseInfos.get(position).getKEYNAME());
		return convertView;
	}

	class ClassInfoListItemView {
		public ImageView tv1;// 头像
		public TextView tv2;// 名字
		public TextView tv3;// 专业	
	}
}
