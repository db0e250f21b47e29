/*
 * A pager adapter for the assessment centre, with one view per page.
 */
package com.zendaro.four;

import android.view.View;

import com.zendaro.course.MyViewPagerAdapter;

import java.util.List;

/**
 * 测评中心的分页：每页一个视图
 */
public class MeasurementCentAdapter extends MyViewPagerAdapter {
	public MeasurementCentAdapter(List<View> mListViews) {
		super(mListViews);
	}
}
