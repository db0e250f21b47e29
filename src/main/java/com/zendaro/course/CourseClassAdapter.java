/*
 * Course category list adapter for the learning center; it adds nothing and passes its arguments
 * straight to CourseClassInfoAdapter.
 */
package com.zendaro.course;

import android.content.Context;

import com.zendaro.course.model.DS_CourseClassInfo;

import java.util.List;

/**
 * 学习中心的课程分类列表
 */
public class CourseClassAdapter extends CourseClassInfoAdapter {
	public CourseClassAdapter(Context context, List<DS_CourseClassInfo> courseClassInfoList,
			CourseViewClass courseViewClass) {
		super(context, courseClassInfoList, courseViewClass);
	}
}
