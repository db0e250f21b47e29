/*
 * Adapts CourseInfo rows into list items showing image, name, size and rating, and opens
 * HomeCourseDetailActivity with the course's fields when a row is tapped. Row inflation and holder
 * reuse come from UserAdapter; this class supplies the view lookup and binding. mergeData can be
 * called before display to flag each course as downloaded or not, using records from a local
 * FinalDb database.
 */
package com.zendaro.codelearning.home.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ImgShow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class HomeCourseListAdapter extends UserAdapter<CourseInfo, HomeCourseListAdapter.ViewHolder> {

	public HomeCourseListAdapter(Context context, List<CourseInfo> listdata, int layoutid) {
		super(context, listdata, layoutid);
	}

	/**
	 * Sets ifFinish on every item in listdata to "100" when a local record with the same IDS has
	 * ifFinish=100, and to "0" otherwise; it changes items in place and does not notify the list.
	 */
	public void mergeData() {
		FinalDb course_db = FinalDb.create(mContext, "brkj_downlod_course_db");
		List<CourseInfo> courseSaveList = new ArrayList<CourseInfo>();
		courseSaveList = course_db.findAllByWhere(CourseInfo.class, " ifFinish=100");
		// Stops early when the query returns null or there are no list items, leaving every
		// ifFinish value unchanged.
		if (courseSaveList == null || listdata.size() <= 0)
			return;
		// The map acts as a set of finished IDS values; a duplicate IDS just overwrites the same
		// key.
		Map<String, String> map = new HashMap<String, String>();
		for (CourseInfo offlineCourse : courseSaveList) {
			map.put(offlineCourse.getIDS(), offlineCourse.getIDS());
		}
		for (CourseInfo course : listdata) {
			if (map.containsKey(course.getIDS())) {
				// Example: finished records with IDS "7" and "9" against list items "7" and "8"
				// set item 7 to "100" and item 8 to "0".
				course.setIfFinish("100");
			} else {
				course.setIfFinish("0");
			}
		}
	}

	@Override
	public ViewHolder findViewControl(View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		holder.home_course_adpter_image = (ImageView) view.findViewById(R.id.home_course_adpter_image);
		holder.home_course_adpter_title = (TextView) view.findViewById(R.id.home_course_adpter_title);
		holder.home_course_adpter_size = (TextView) view.findViewById(R.id.home_course_adpter_size);
		holder.indicator_ratingbar = (RatingBar) view.findViewById(R.id.indicator_ratingbar);
		return holder;
	}

	@Override
	public void initViewControl(ViewHolder viewHolder, final CourseInfo data, View view, ViewGroup parent) {
		ImgShow.display(viewHolder.home_course_adpter_image, data.getIMGURL());
		viewHolder.home_course_adpter_title.setText(data.getNAME1());
		// FILESIZE is shown as is with "MB" appended, with no unit conversion.
		viewHolder.home_course_adpter_size.setText(data.getFILESIZE() + "MB");
		viewHolder.indicator_ratingbar.setRating(data.getMARK());
		// A fresh listener is set on every bind so a recycled row opens the course it currently
		// shows, not the one it was inflated for.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, HomeCourseDetailActivity.class);
				mIntent.putExtra("id", data.getIDS());
				mIntent.putExtra("iffinish", data.getIfFinish());
				mIntent.putExtra("url", data.getURL());
				mIntent.putExtra("mode", data.getCWTYPE());
				mContext.startActivity(mIntent);
			}
		});
	}

	public class ViewHolder {
		ImageView home_course_adpter_image;
		TextView home_course_adpter_title;
		RatingBar indicator_ratingbar;
		TextView home_course_adpter_size;
	}
}
