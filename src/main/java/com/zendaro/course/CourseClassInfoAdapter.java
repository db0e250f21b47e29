/*
 * Shows a two-level course category list in which each row is a top-level category with its name,
 * course count and a grid of its subcategories. The constructor picks the top-level entries, those
 * with parent ID 0, from the full list once. getView then scans the full list for entries whose
 * parent ID equals the row's class ID. It hands those entries to a CourseClassSecondAdapter
 * together with courseViewClass, so a tap in the grid reaches that callback.
 */
package com.zendaro.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.DS_CourseClassInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseClassInfoAdapter extends BaseAdapter {
	private Context context;
	private List<DS_CourseClassInfo> courseClassInfoList;
	protected LayoutInflater listContainer;
	/**
	 * Top-level entries only, fixed at construction; later additions to the source list don't
	 * change the row count.
	 */
	private List<DS_CourseClassInfo> courseClassInfoOne = new ArrayList<DS_CourseClassInfo>();
	private ListItemView listItemView;
	private CourseViewClass courseViewClass;

	public CourseClassInfoAdapter(Context context,
			List<DS_CourseClassInfo> courseClassInfoList,
			CourseViewClass courseViewClass) {
		this.context = context;
		this.courseClassInfoList = courseClassInfoList;
		this.courseViewClass = courseViewClass;
		// Example: entries {id 1, parent 0}, {id 2, parent 0} and {id 5, parent 1} give two rows,
		// and the grid in the row for id 1 holds id 5.
		for (DS_CourseClassInfo t : courseClassInfoList) {
			if (t.getParentID() == 0) {
				courseClassInfoOne.add(t);
			}
		}
		listContainer = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return courseClassInfoOne.size();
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
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.course_class_info_item,
					null);
			listItemView.courseClassName = (TextView) convertView
					.findViewById(R.id.name);
			listItemView.courseNum = (TextView) convertView
					.findViewById(R.id.courseNum);
			listItemView.gridView = (GridView) convertView
					.findViewById(R.id.gridview);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.courseClassName.setText(courseClassInfoOne.get(position)
				.getName());
		// Shown as 共N课, with N the category's own course count.
		listItemView.courseNum.setText("共"
				+ courseClassInfoOne.get(position).getCourseNum() + "课");
		// Rebuilt on every bind with a full scan of the list, so the new grid adapter matches the
		// row now shown, even on a recycled view.
		List<DS_CourseClassInfo> courseClassInfoSecond = new ArrayList<DS_CourseClassInfo>();
		for (DS_CourseClassInfo t : courseClassInfoList) {
			if (t.getParentID() == courseClassInfoOne.get(position)
					.getClassId()) {
				courseClassInfoSecond.add(t);
			}
		}
		CourseClassSecondAdapter adapter = new CourseClassSecondAdapter(
				context, courseClassInfoSecond, courseViewClass);
		listItemView.gridView.setAdapter(adapter);
		return convertView;
	}

	/**
	 * Cached views of one row, stored as its tag.
	 */
	private static class ListItemView { // 自定义控件集合

		public TextView courseClassName;
		public TextView courseNum;
		public GridView gridView;
	}

}
