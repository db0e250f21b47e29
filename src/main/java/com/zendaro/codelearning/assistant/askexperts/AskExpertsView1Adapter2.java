/*
 * Grid adapter that shows the TYPENAME of each AskExpertsView1_TypeBean as a single text cell,
 * recycling cells through a holder kept in the view tag.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.ArrayList;

/**
 * 
 * 专家求助一专业选择adapter
 *
 */
class AskExpertsView1Adapter2 extends BaseAdapter {
	ArrayList<AskExpertsView1_TypeBean> mCourseInfos;
	ClassInfoListItemView listItemView;
	private Context context;

	public AskExpertsView1Adapter2(Context context, ArrayList<AskExpertsView1_TypeBean> data) {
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

	/**
	 * Lint's InflateParams warning is silenced because the cell is inflated with a null root, so
	 * the layout params declared on the cell's root element are not applied.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		listItemView = new ClassInfoListItemView();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_askexperts_view1_keygridviewitem, null);
			listItemView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		// TYPENAME is set on every bind, so reused cells show the current entry rather than an
		// earlier one.
		listItemView.tv1.setText(mCourseInfos.get(position).getTYPENAME());
		return convertView;
	}

	class ClassInfoListItemView {
		public TextView tv1;
	}
}
