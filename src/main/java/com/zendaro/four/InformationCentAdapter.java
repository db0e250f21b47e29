/*
 * A pager adapter for the information centre, with one view per page.
 */
package com.zendaro.four;

import android.view.View;

import com.zendaro.course.MyViewPagerAdapter;

import java.util.List;

/**
 * 资讯中心的分页：每页一个视图
 */
public class InformationCentAdapter extends MyViewPagerAdapter {
	public InformationCentAdapter(List<View> mListViews) {
		super(mListViews);
	}
}
