/*
 * A horizontal tab strip. Each title becomes an indicator child with equal weight, and
 * setCurrentIndex leaves only the chosen indicator showing its dot and highlight colour. Clicking
 * a title selects it and moves the linked ViewPager, and a page change on the pager selects the
 * matching tab, so the two stay in step. setViewPage can be called before or after the titles are
 * added, since changePage checks for a pager each time.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.ArrayList;
import java.util.List;

public class CustonTabLayout extends LinearLayout {
	
	/**
	 * Title text colours applied by setSelectState.
	 */
	private int mUnSelectColor = Color.parseColor("#666666");
	private int mSelectColor = Color.parseColor("#28c1ff");
	private ViewPager mViewPager;

	private List<IndicationItem> mItems = new ArrayList<CustonTabLayout.IndicationItem>();
	
	public CustonTabLayout(Context context) {
		super(context);
		init(context);
	}
	
	public CustonTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustonTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		
	}
	
	/**
	 * Adds to the existing tabs rather than replacing them, then selects the first tab.
	 */
	public void setTitles(List<String> titles) {
		for (String string : titles) {
			addIndicator(string);
		}
		setCurrentIndex(0);
	}
	
	public void setTitles(String ...titles) {
		for (String string : titles) {
			addIndicator(string);
		}
		setCurrentIndex(0);
	}
	
	public void setCurrentIndex(int index) {
		// An index at or past the tab count is ignored: with 3 tabs, setCurrentIndex(3) does
		// nothing, and with no tabs setCurrentIndex(0) does nothing.
		if (mItems.size() > index) {
			// Every tab is cleared first, so only one stays selected.
			resetSelect();
			mItems.get(index).setSelectState(true);
		}
	}

	private void changePage(int index) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(index);
		}
	}
	
	public void setViewPage(ViewPager viewPager) {
		mViewPager = viewPager;
		// The listener is added, not swapped in, so each pager passed here keeps its own listener.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// A page change updates the tab but does not call changePage, so it does not loop
				// back into the pager.
				setCurrentIndex(arg0);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	private void addIndicator(String title) {
		final IndicationItem item = new IndicationItem(getContext());
		// WRAP_CONTENT width with weight 1 shares the spare width equally; three titles each get a
		// third of it.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		item.setTitle(title);
		addView(item, params);
		mItems.add(item);
		item.setOnItemClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The index is looked up at click time. Items are only ever appended, so it
				// matches the order in which the titles were added.
				int index = mItems.indexOf(item);
				setCurrentIndex(index);
				changePage(index);
			}
		});
	}
	
	private void resetSelect() {
		for (IndicationItem item : mItems) {
			item.setSelectState(false);
		}
	}
	
	
	/**
	 * An inner class, so it can read the outer strip's colour fields.
	 */
	private class IndicationItem extends LinearLayout {

		private TextView tvTitle;
		private View point;
		
		public IndicationItem(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}
		
		public IndicationItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}
		
		public IndicationItem(Context context) {
			super(context);
			init(context);
		}
		
		public void setOnItemClick(OnClickListener listener) {
			// Only the title text takes clicks, not the dot.
			tvTitle.setOnClickListener(listener);
		}
		
		
		private void init(Context context) {
			// Inflating with this as root attaches the layout to this item, so the lookups below
			// search this item.
			View view = inflate(context, R.layout.view_tab_indicator_item, this);
			tvTitle = (TextView) view.findViewById(R.id.title);
			point = view.findViewById(R.id.point);
		}
		
		public void setTitle(String title) {
			tvTitle.setText(title);
		}
		
		public void setSelectState(boolean isSelect) {
			if (isSelect) {
				point.setVisibility(View.VISIBLE);
				tvTitle.setTextColor(mSelectColor);
			} else {
				point.setVisibility(View.GONE);
				tvTitle.setTextColor(mUnSelectColor);
			}
		}
		
	}
	
}
