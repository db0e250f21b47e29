/*
 * Builds a three-tab screen on a TabHost whose tab contents are the tab1..tab3 layouts, then fills
 * each tab with a view from FriendsCricleView1, 2 or 3. The data comes from three chained POSTs,
 * each started from the previous one's success callback: overall counts, then the user's own
 * counts, then the type index. The last call adds the tab views using every value gathered so far.
 * Friends points at the live instance for other code. A RESULT_OK return from a started activity
 * clears the tabs and reruns only the index request. onDestroy resets the static pagers of the
 * three views.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zendaro.codelearning.learning.Learning_type_subclass;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;

public class FriendsCricleActivity extends BaseActionBarActivity {

	/**
	 * Set to the newest instance in onCreate, and cleared when that screen is destroyed.
	 */
	public static FriendsCricleActivity Friends;

	// 二进制文件缓存
	public static Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	/**
	 * Static, so it is shared by every instance and outlives any one screen.
	 */
	public static List<String> bnames = new ArrayList<String>();

	@ViewInject(id = R.id.tab1)
	LinearLayout tab1;
	@ViewInject(id = R.id.tab2)
	LinearLayout tab2;
	@ViewInject(id = R.id.tab3)
	LinearLayout tab3;

	private TabHost tabHost;
	View Tab1;
	View Tab2;
	View Tab3;
	/**
	 * Stay "0" when a count reply cannot be parsed, and are still passed to the tab 2 and tab 3
	 * views.
	 */
	String num1 = "0", num2 = "0", mynum1 = "0", mynum2 = "0";

	/**
	 * Filled by GetIndex from the "EDIT" and "ALL" arrays. They stay null, or keep their previous
	 * value, if parsing fails, and are still handed to the views.
	 */
	List<Learning_type_subclass> listindex;
	List<Learning_type_subclass> allindex;

	String[] title = { "求助", "已解决", "我的" };
	/**
	 * The initializer copies the fields' current null values, so the array starts as three nulls.
	 * onCreate fills the array elements, while the fields Tab1..Tab3 stay null.
	 */
	View[] tabs = { Tab1, Tab2, Tab3 };

	TextView newActions_1;
	TextView newActions_2;
	TextView newActions_3;

	TextView[] newActions = new TextView[3];
	private boolean showimg_float = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_friendscricle_layout);
		Friends = this;
		// intentArray, iconList and title are indexed in step with tabs, so each needs at least
		// three entries.
		int[] intentArray = { R.id.tab1, R.id.tab2, R.id.tab3 };
		Drawable drawable1 = getResources().getDrawable(
				R.drawable.friends_tab_selector_1);
		Drawable drawable2 = getResources().getDrawable(
				R.drawable.friends_tab_selector_2);
		Drawable drawable3 = getResources().getDrawable(
				R.drawable.friends_tab_selector_3);
		Drawable[] iconList = { drawable1, drawable2, drawable3 };
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();
		for (int i = 0; i < tabs.length; i++) {
			// 为每个tab加载自定义的标签View
			tabs[i] = LayoutInflater.from(this).inflate(
					R.layout.tab_friendcricle, null);
			tabHost.addTab(tabHost.newTabSpec(title[i]).setIndicator(tabs[i])
					.setContent(intentArray[i]));
			// 定义TAB的Text和背景图片
			TextView text = (TextView) tabs[i].findViewById(R.id.tab_label);
			View tab_bg = tabs[i].findViewById(R.id.tab_bg);
			View tab_forcusbg = tabs[i].findViewById(R.id.tab_forcusbg);
			ImageView tab_icon = (ImageView) tabs[i]
					.findViewById(R.id.tab_icon);
			tab_icon.setBackgroundDrawable(iconList[i]);

			text.setText(title[i]);
			text.setTextSize(14);// 设置字体大小
			// The change listener is attached after setCurrentTab(0), so it never styles the first
			// tab. The first tab's selected look is therefore set here by hand.
			if (i == 0) {
				// 第一个标签为选中样式：蓝色文字，灰色背景
				tab_bg.setBackgroundDrawable(getResources().getDrawable(
						R.color.msx_background_gray));
				text.setTextColor(getResources().getColor(R.color.msx_blue));
			}

		}

		tabHost.setCurrentTab(0);// 选中第一个标签

		// Restyles every tab on each change: blue text for the current tab and black for the rest,
		// all on the gray background. The loop bound is the TabWidget child count, which matches
		// tabs.length because one indicator was added per tab.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// 先获得TabWidget
				TabWidget tabWidget = tabHost.getTabWidget();
				// 逐个设置各TAB的样式
				for (int i = 0; i < tabWidget.getChildCount(); i++) {
					TextView text = (TextView) tabs[i]
							.findViewById(R.id.tab_label);
					View tab_bg = tabs[i].findViewById(R.id.tab_bg);
					if (tabHost.getCurrentTab() == i) {// 选中
						tab_bg.setBackgroundDrawable(getResources()
								.getDrawable(R.color.msx_background_gray));
						text.setTextColor(getResources().getColor(
								R.color.msx_blue));
					} else {// 不选中
						// 黑色文字，灰色背景
						tab_bg.setBackgroundDrawable(getResources()
								.getDrawable(R.color.msx_background_gray));
						text.setTextColor(getResources()
								.getColor(R.color.black));
					}
				}
			}
		});

		// Starts the chain GetNum, then GetmyNum, then GetIndex. Each step is sent after the
		// previous one succeeds, even if its reply does not parse.
		GetNum();
	}

	/**
	 * First step of the chain. It reads HelpNum and SuffNum from the first element of "items". A
	 * network failure only shows a toast and ends the chain, leaving all three tabs empty.
	 */
	private void GetNum() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!queryNum.do", params, new MyAjaxCallBack(this,
				false) {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				try {
					JSONArray all = new JSONArray(JsonUtils.itemToString(
							t.toString(), "items"));
					num1 = all.getJSONObject(0).getString("HelpNum");
					num2 = all.getJSONObject(0).getString("SuffNum");
					GetmyNum();

				} catch (JSONException e2) {
					e2.printStackTrace();
					// The chain goes on even when this reply cannot be parsed, so the tabs still
					// load with the default counts.
					GetmyNum();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("获取数据出错");
			}
		});
	}

	private void GetmyNum() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!queryMyNum.do", params, new MyAjaxCallBack(this,
				false) {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONArray all = new JSONArray(JsonUtils.itemToString(
							t.toString(), "items"));
					// Note the crossed order: AnswerNum goes to mynum2 and AskNum to mynum1, and
					// FriendsCricleView3 receives them as (mynum1, mynum2).
					mynum2 = all.getJSONObject(0).getString("AnswerNum");
					mynum1 = all.getJSONObject(0).getString("AskNum");
					GetIndex();
				} catch (JSONException e) {
					e.printStackTrace();
					GetIndex();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("获取数据出错");
			}
		});

	}

	/**
	 * Last step of the chain. The tab views are built after the try block, so they are added even
	 * when parsing fails.
	 */
	private void GetIndex() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!QueryTypeIndex.do", params, new MyAjaxCallBack(
				this, false) {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				try {
					JSONArray all = new JSONArray(JsonUtils.itemToString(
							t.toString(), "items"));
					listindex = gson
							.fromJson(
									all.getJSONObject(0).getJSONArray("EDIT")
											.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());

					allindex = gson
							.fromJson(
									all.getJSONObject(0).getJSONArray("ALL")
											.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// addView appends, so each call adds one more view per tab. onActivityResult
				// clears the tabs first so that a refresh does not stack a second copy.
				tab1.addView(new FriendsCricleView1().getView(
						FriendsCricleActivity.this, listindex, allindex,
						showimg_float));
				tab2.addView(new FriendsCricleView2().getView(
						FriendsCricleActivity.this, num1, num2, listindex,
						allindex, showimg_float));
				tab3.addView(new FriendsCricleView3().getView(
						FriendsCricleActivity.this, mynum1, mynum2, allindex,
						showimg_float));
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Unlike the two earlier steps, a failure here closes the whole screen.
				finish();
				showToast("获取数据出错");
			}

		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the index is fetched again, so tabs 2 and 3 keep the counts loaded when the screen
		// was first created.
		if (resultCode == Activity.RESULT_OK) {
			tab1.removeAllViews();
			tab2.removeAllViews();
			tab3.removeAllViews();
			GetIndex();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the reference only if no newer instance has replaced it since, so a later screen
		// keeps its own reference.
		if (Friends == this) {
			Friends = null;
		}
		// Reset whichever instance is being destroyed, since these pagers are static fields shared
		// by every instance.
		FriendsCricleView1.view1_mViewPager = null;
		FriendsCricleView2.view1_mViewPager = null;
		FriendsCricleView3.view1_mViewPager = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
