/*
 * Shows three address book pages stacked in one layout, with a title button for each page and a
 * search button on the right. changeView makes one page visible, records it as current, and
 * re-runs init and Start on that page's view object, so each switch reloads the page. The search
 * button acts on whichever page is current.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;

/**
 * 通讯录：单位通讯录("1")、收藏联系人("2")、最近联系人("3")
 */
public class APP_addressbook extends BaseActionBarActivity {
	private LinearLayout mainLayout;
	private App_addressbookView[] addressViews = new App_addressbookView[3];
	private View[] addressViews_View = new View[3];
	/**
	 * Index i of types, names and both view arrays refer to the same page, so the arrays must stay
	 * the same length and order.
	 */
	private String[] types = { "1", "2", "3" };
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		setReturnBtn();
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		String[] names = { "单位通讯录", "收藏联系人", "最近联系人" };
		for (int i = 0; i < 3; i++) {
			addressViews[i] = new App_addressbookView(this, types[i]);
			addressViews_View[i] = addressViews[i].getView();
			mainLayout.addView(addressViews_View[i], LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// A final copy of i, so each click listener keeps its own page index.
			final int index = i;
			addTitleButtonItem(names[i], new BaseActionBarItem.itemClick() {
				@Override
				public void onClick(View v) {
					changeView(index);
				}
			});
		}
		setRightBtnBackgroundAndListener(R.drawable.search_w, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// current is set by changeView, which runs once at the end of onCreate, so a
				// search always has a page to act on.
				addressViews[current].search();
			}
		});
		changeView(0);
	}

	/**
	 * Hides every page except index. It then calls init, Start with that page's type and
	 * notifyDataSetChanged in that order, even when the page was already showing.
	 */
	private void changeView(int index) {
		current = index;
		for (int i = 0; i < 3; i++)
			addressViews_View[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		addressViews[index].init();
		addressViews[index].Start(types[index]);
		addressViews[index].adapter.notifyDataSetChanged();
	}
}
