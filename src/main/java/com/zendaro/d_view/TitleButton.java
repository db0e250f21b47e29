/*
 * A title bar of equal-width tabs above a ViewPager. init builds both from the titles and adapter
 * set earlier, so setters called after init take effect only on the next init. Tapping a tab moves
 * the pager, and the page listener calls setOnFocus to color the current title and show its
 * underline. Calling init again removes all views and builds a new ViewPager.
 */
package com.zendaro.d_view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 上方一排标题按钮，下方ViewPager；点标题翻到对应页，翻页时标题跟着变色。
 * 用法：setTitles、setViewPagerAdapter（可选 setPageChangeListener 等）之后调用 init()。
 */
public class TitleButton extends LinearLayout {
	private String[] titles = new String[0];
	private PagerAdapter adapter;
	private ViewPager viewPager;
	/**
	 * titleViews and underlines share indices, with one entry per title, and init fills both.
	 */
	private ArrayList<TextView> titleViews = new ArrayList<TextView>();
	private ArrayList<View> underlines = new ArrayList<View>();
	private boolean split = true;
	private int titleBackgroundColor = 0xffffffff;
	private int focusColor = 0xff12b0f9;
	private int normalColor = 0xff666666;
	/**
	 * Null until set, or until init creates the default one.
	 */
	private MyOnPageChangeListener pageChangeListener;

	public TitleButton(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}

	public void setTitles(ArrayList<String> titles) {
		// Copies the list into an array, so later changes to the ArrayList are not seen.
		this.titles = titles.toArray(new String[titles.size()]);
	}

	/**
	 * 标题之间不画分隔线
	 */
	public void disableSplit() {
		split = false;
	}

	public void setTitleBackgroundColorResource(int resId) {
		// Read only by init.
		titleBackgroundColor = getResources().getColor(resId);
	}

	/**
	 * 当前标题的颜色
	 */
	public void setFocusColor(int color) {
		// The text color follows this through setOnFocus, but each underline keeps the color init
		// gave it.
		focusColor = color;
	}

	public void setViewPagerAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setPageChangeListener(MyOnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * 生成标题栏和ViewPager，显示第一页
	 */
	public void init() {
		removeAllViews();
		titleViews.clear();
		underlines.clear();
		float density = getResources().getDisplayMetrics().density;

		LinearLayout titleBar = new LinearLayout(getContext());
		titleBar.setBackgroundColor(titleBackgroundColor);
		for (int i = 0; i < titles.length; i++) {
			// With split on, a 1px line with 10dp top and bottom margins goes before every tab but
			// the first.
			if (split && i > 0) {
				View line = new View(getContext());
				line.setBackgroundColor(0xffdddddd);
				LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
				lp.topMargin = lp.bottomMargin = (int) (10 * density);
				titleBar.addView(line, lp);
			}
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			TextView tv = new TextView(getContext());
			tv.setText(titles[i]);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Height 0 with weight 1 lets the text fill the tab above the 2dp underline.
			tab.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			View underline = new View(getContext());
			underline.setBackgroundColor(focusColor);
			tab.addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (2 * density)));
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only moves the pager; the highlight follows through onPageSelected.
					viewPager.setCurrentItem(index);
				}
			});
			titleBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			titleViews.add(tv);
			underlines.add(underline);
		}
		addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (45 * density)));

		viewPager = new ViewPager(getContext());
		viewPager.setAdapter(adapter);
		if (pageChangeListener == null) {
			pageChangeListener = new MyOnPageChangeListener();
		}
		viewPager.setOnPageChangeListener(pageChangeListener);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Highlights the first title to match the pager's starting page.
		setOnFocus(0);
	}

	/**
	 * 把第position个标题显示为当前
	 */
	public void setOnFocus(int position) {
		// Before init titleViews is empty, so this does nothing; an index with no title leaves
		// every title plain.
		for (int i = 0; i < titleViews.size(); i++) {
			titleViews.get(i).setTextColor(i == position ? focusColor : normalColor);
			underlines.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 翻页监听，默认让标题跟着翻页变化；重写 onPageSelected 时调用 super
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// As an inner class, the listener acts on the TitleButton that created it.
			setOnFocus(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
