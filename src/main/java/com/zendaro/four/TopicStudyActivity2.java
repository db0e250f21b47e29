/*
 * Shows three topic pages (latest, hot and mine) stacked in one layout, with a title button for
 * each page. changeView shows one page and hides the others, then starts that page again on every
 * switch.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.download.TopicStudyTab1;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;

/**
 * 师生讨论：最新话题("1")、热门话题("2")、我的话题("3")
 */
public class TopicStudyActivity2 extends BaseActionBarActivity {
	private LinearLayout mainLayout;
	private TopicStudyTab1[] topicTabs = new TopicStudyTab1[3];
	private View[] topicTabs_View = new View[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		setReturnBtn();
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		String[] names = { "最新话题", "热门话题", "我的话题" };
		// Page i is created, added at full size, and given a button that calls changeView(i). The
		// final index keeps each listener's own value.
		for (int i = 0; i < 3; i++) {
			topicTabs[i] = new TopicStudyTab1(this);
			topicTabs_View[i] = topicTabs[i].getview();
			mainLayout.addView(topicTabs_View[i], LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			final int index = i;
			addTitleButtonItem(names[i], new BaseActionBarItem.itemClick() {
				@Override
				public void onClick(View v) {
					changeView(index);
				}
			});
		}
		changeView(0);
	}

	private void changeView(int index) {
		for (int i = 0; i < 3; i++)
			topicTabs_View[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		// The page type is the position plus one as a string: 0 to "1", 1 to "2", 2 to "3". Start
		// runs again each time the page is selected.
		topicTabs[index].Start(String.valueOf(index + 1));
	}
}
