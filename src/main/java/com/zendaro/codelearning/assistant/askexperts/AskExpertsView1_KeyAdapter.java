/*
 * Feeds a grid or list with one text cell per expert type, showing each entry's TYPENAME. getView
 * inflates the item layout only when no recycled view is given, and stores the TextView in a
 * holder set as the view's tag. Later calls read that holder back instead of searching the view
 * again.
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

class AskExpertsView1_KeyAdapter extends BaseAdapter {

	public AskExpertsView1_KeyAdapter(Context context, ArrayList<AskExpertsView1_TypeBean> mCourseInfos) {
		this.mCourseInfos = mCourseInfos;
		this.context = context;
	}

	private Context context;
	/**
	 * Kept by reference, so changes the owner makes to this list appear after
	 * notifyDataSetChanged, and getCount follows its size.
	 */
	ArrayList<AskExpertsView1_TypeBean> mCourseInfos;
	ClassInfoListItemView listItemView;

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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		listItemView = new ClassInfoListItemView();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.assistant_askexperts_view1_keygridviewitem, null);
			listItemView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		listItemView.tv1.setText(mCourseInfos.get(position).getTYPENAME());
		return convertView;
	}

	class ClassInfoListItemView {
		public TextView tv1;

	}
}
