/*
 * Fills the subcategory grid inside one CourseClassInfoAdapter row, with each cell showing a
 * category name and its course count as N课. Tapping a cell passes that DS_CourseClassInfo to
 * courseViewClass.infoClassClick, the callback shared with the parent adapter.
 */
package com.zendaro.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.DS_CourseClassInfo;

import java.util.List;

public class CourseClassSecondAdapter extends BaseAdapter {
	private Context context;
	private List<DS_CourseClassInfo> courseClassList;
	protected LayoutInflater listContainer;
	private ListItemView listItemView;
	private CourseViewClass courseViewClass;

	public CourseClassSecondAdapter(Context context,
			List<DS_CourseClassInfo> courseClassList,
			CourseViewClass courseViewClass) {
		this.context = context;
		this.courseClassList = courseClassList;
		this.courseViewClass = courseViewClass;
		listContainer = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The cell count is the size of the child list the parent adapter built for this row; an
		// empty list leaves the grid blank.
		return courseClassList.size();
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
		// Holders are reused as in the parent adapter: a view is inflated once, and later binds
		// read the holder back from its tag.
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.course_class_second_item, null);
			listItemView.courseClassName = (TextView) convertView
					.findViewById(R.id.courseClassName);
			listItemView.courseNum = (TextView) convertView
					.findViewById(R.id.courseNum);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.courseClassName.setText(courseClassList.get(position)
				.getName());
		listItemView.courseNum.setText(courseClassList.get(position)
				.getCourseNum() + "课");
		// A new listener is set on every bind so a recycled cell reports its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new myOnclickListener(position));
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合

		public TextView courseClassName;
		public TextView courseNum;
	}

	/**
	 * Remembers the position it was created for and looks up the entry in courseClassList when
	 * tapped.
	 */
	class myOnclickListener implements OnClickListener {
		private int position;

		public myOnclickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			courseViewClass.infoClassClick(courseClassList.get(position));
		}

	}
}
