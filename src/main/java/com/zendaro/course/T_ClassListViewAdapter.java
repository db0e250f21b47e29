/*
 * Binds a list of T_Course records to rows of the t_class_item layout. Each row shows the task
 * name, the start date with a day count, the place name, and an image loaded through ImgShow.
 * Child views are looked up only when a row is newly inflated; they are then cached in a
 * ListItemView stored as the view's tag.
 */
package com.zendaro.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.T_Course;
import com.zendaro.util.ImgShow;

import java.util.List;

public class T_ClassListViewAdapter extends BaseAdapter {
	protected LayoutInflater layoutInflater;
	protected List<T_Course> mCourses;
	protected ListItemView listItemView;

	public T_ClassListViewAdapter(Context context, List<T_Course> mCourses) {
		super();
		// The list is held by reference without copying, so the row count always follows its
		// current size.
		this.mCourses = mCourses;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCourses.size();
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
		listItemView = new ListItemView();
		// A recycled convertView already carries its ListItemView in its tag, so findViewById runs
		// only for newly inflated rows.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.t_class_item, null);
			listItemView.courseName = (TextView) convertView
					.findViewById(R.id.courseName);
			listItemView.teachingAddress = (TextView) convertView
					.findViewById(R.id.teachingAddress);
			listItemView.teachingTime = (TextView) convertView
					.findViewById(R.id.teachingTime);
			listItemView.teachimg = (ImageView) convertView
					.findViewById(R.id.teachimg);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.courseName
				.setText(mCourses.get(position).getTASKNAME());
		// The start date is followed by the day count in brackets; a DAYS value of 5 appends
		// "(共5天)".
		listItemView.teachingTime.setText(mCourses.get(position).getSTARTDATE()
				+ "(共" + mCourses.get(position).getDAYS() + "天)");
		listItemView.teachingAddress.setText(mCourses.get(position).getCDNAME());
		ImgShow.display(listItemView.teachimg, mCourses.get(position).getIMGAEPATH());
		return convertView;
	}

	/**
	 * Caches the four child views of one row so that rebinding a recycled row skips the lookups.
	 */
	protected class ListItemView {
		public TextView courseName;
		public TextView teachingTime;
		public TextView teachingAddress;
		public ImageView teachimg;
	}
}
