/*
 * ViewPager whose adapter serves a caller-supplied list of ready-made views, with helpers that
 * step one page either way.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 直接用一组View做页面的ViewPager，可翻到上一页/下一页
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViews(final ArrayList<View> views) {
		setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The views themselves are the page keys, so an identity comparison matches a page
				// to its view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The same View object is added each time a page is instantiated, so it must have
				// no parent by then; destroyItem removes it to make that hold.
				View view = views.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	public void goNext() {
		setCurrentItem(getCurrentItem() + 1);
	}

	public void goPre() {
		setCurrentItem(getCurrentItem() - 1);
	}
}
