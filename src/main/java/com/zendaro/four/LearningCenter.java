/*
 * Shows five course pages in a swipeable ViewPager, with a row of five radio tabs above it, and
 * builds each page with a CourseViewAll given a type number. Checking a tab moves the pager.
 * onPageSelected then recolors the tab texts, shows only that page's indicator button, and calls
 * show(true) on the page's CourseViewAll while its hasShown flag is false. Only the first page
 * gets show(true) in onCreate; the other four are built with show(false). The static typeid is
 * reset to "0" on create and on resume, and two Back presses close together end the program.
 */
package com.zendaro.four;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.CourseClassAdapter;
import com.zendaro.course.CourseViewAll;
import com.zendaro.d_view.DepthPageTransformer;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.four.classification.FollowActivity;
import com.zendaro.model.DS_CourseClass;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class LearningCenter extends BaseActionBarActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Static, so one value is shared by every instance and can be read from other classes.
	 * onCreate and onResume both set it to "0".
	 */
	public static String typeid = new String();
	private long exitTime;
	private LinearLayout mainView;
	private ViewPager viewpager;
	private View view5;
	private CourseViewAll courseViewAll5;
	private View view4;
	private CourseViewAll courseViewAll4;
	private View view1;
	private CourseViewAll courseViewAll;
	private View view2;
	private CourseViewAll courseViewAll2;
	private View view3;
	private CourseViewAll courseViewAll3;
	private View viewAll;
	private LayoutInflater flater;
	/**
	 * Pager pages in insertion order. Index i here is page i, and it is the page handled by case i
	 * in onPageSelected.
	 */
	private ArrayList<View> mlist;
	private RadioGroup rg;
	private RadioButton lc_rb5;
	private RadioButton lc_rb1;
	private RadioButton lc_rb2;
	private RadioButton lc_rb3;
	private RadioButton lc_rb4;
	private RadioButton lc_rb_1;
	private RadioButton lc_rb_2;
	private RadioButton lc_rb_3;
	private RadioButton lc_rb_4;
	private RadioButton lc_rb_5;
	private ListView lv_listview5;
	private ListView lv_listview4;
	private ListView lv_listview1;
	private ListView lv_listview2;
	private ListView lv_listview3;
	public static Boolean refresh = new Boolean(true);
	private CourseListAdapter courseAdapter;
	@ViewInject(id = R.id.courseClassView)
	View courseClassView;
	@ViewInject(id = R.id.postCourse, click = "showPostCourse")
	View postCourse;
	@SuppressWarnings("unused")
	private List<DS_CourseClass> courseClassList_public;
	@SuppressWarnings("unused")
	private List<DS_CourseClass> courseClassList_post;
	@SuppressWarnings("unused")
	private CourseClassAdapter courseClassAdapter_public;
	@SuppressWarnings("unused")
	private CourseClassAdapter courseClassAdapter_post;
	private BroadcastReceiver br;
	@ViewInject(id = R.id.allCourse, click = "showAllCourse")
	View allCourse;
	@ViewInject(id = R.id.courseListView)
	PullListView courseListView;
	public final String COURSE_TYPE_PUBLIC = "0";
	public final String COURSE_TYPE_POST = "1";
	private Map<Integer, List<CourseInfo>> courseListMap_public = new HashMap<Integer, List<CourseInfo>>();
	private Map<Integer, List<CourseInfo>> courseListMap_post = new HashMap<Integer, List<CourseInfo>>();
	private String typemode = "2";
	/**
	 * One flag per page in page order 0 to 4 (newLoaded through pushLoad). onPageSelected sets a
	 * flag to true when it calls show(true) for that page.
	 */
	boolean newLoaded = true;
	boolean hostLoaded = true;
	boolean bestLoad = true;
	boolean jobLoad = true;
	boolean pushLoad = true;
	/**
	 * The click attribute names the handler method as a string, so renaming TvOtherOnClick or
	 * searchOnClick breaks the binding without a compile error.
	 */
	@ViewInject(id = R.id.tv_other, click = "TvOtherOnClick")
	ImageView tv_other;
	@ViewInject(id = R.id.tv_search, click = "searchOnClick")
	ImageView search;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learningcenter);
		typeid = "0";

		viewpager = (ViewPager) findViewById(R.id.learningcenter_viewpager);

		mlist = new ArrayList<View>();

		flater = LayoutInflater.from(this);
		// lc_rb1 to lc_rb5 are the checkable tabs for pages 0 to 4. lc_rb_1 to lc_rb_5 are the
		// matching buttons, and onPageSelected keeps exactly one of them visible for positions 0
		// to 4.
		rg = (RadioGroup) findViewById(R.id.lc_rg);
		lc_rb1 = (RadioButton) findViewById(R.id.lc_rb1);
		lc_rb2 = (RadioButton) findViewById(R.id.lc_rb2);
		lc_rb3 = (RadioButton) findViewById(R.id.lc_rb3);
		lc_rb4 = (RadioButton) findViewById(R.id.lc_rb4);
		lc_rb5 = (RadioButton) findViewById(R.id.lc_rb5);

		lc_rb_1 = (RadioButton) findViewById(R.id.lc_rb_1);
		lc_rb_2 = (RadioButton) findViewById(R.id.lc_rb_2);
		lc_rb_3 = (RadioButton) findViewById(R.id.lc_rb_3);
		lc_rb_4 = (RadioButton) findViewById(R.id.lc_rb_4);
		lc_rb_5 = (RadioButton) findViewById(R.id.lc_rb_5);
		rg.setOnCheckedChangeListener(this);

		// Registered here and unregistered in onDestroy(); keep the two paired.
		initBroadCast();


		// Page order differs from the field numbering. Page 0 uses type 7, and pages 1 to 4 use
		// types 4, 1, 2 and 3. onPageSelected must keep this same mapping.
		courseViewAll5 = new CourseViewAll(this, 7);
		mlist.add(courseViewAll5.getView());
		// Only the start page gets show(true) here, so its content does not wait for a page
		// selection. The others get show(false) and are shown on their first selection.
		courseViewAll5.show(true);


		courseViewAll4 = new CourseViewAll(this, 4);
		courseViewAll4.show(false);
		mlist.add(courseViewAll4.getView());

		courseViewAll = new CourseViewAll(this, 1);
		courseViewAll.show(false);
		mlist.add(courseViewAll.getView());

		courseViewAll2 = new CourseViewAll(this, 2);
		courseViewAll2.show(false);
		mlist.add(courseViewAll2.getView());

		courseViewAll3 = new CourseViewAll(this, 3);
		courseViewAll3.show(false);
		mlist.add(courseViewAll3.getView());

		// The adapter takes the list in this order, so adding or moving a page means updating
		// onPageSelected and onCheckedChanged to match.
		InformationCentAdapter listview = new InformationCentAdapter(mlist);


		viewpager.setAdapter(listview);
		viewpager.setOnPageChangeListener(this);
		// The first argument true draws pages in reverse order while DepthPageTransformer animates
		// each swipe.
		viewpager.setPageTransformer(true, new DepthPageTransformer());
		viewpager.setCurrentItem(0);
	}

	public void searchOnClick(View v) {
		Intent intent = new Intent(LearningCenter.this, SearchCent.class);
		// searchID is 1 from this screen and 5 from MeasurementCenter.
		intent.putExtra("searchID", 1);
		startActivity(intent);
	}

	public void TvOtherOnClick(View v) {
		// typeid stays "0" here. By contrast, MeasurementCenter sets its own typeid to "1" before
		// starting FollowActivity.
		Intent intent = new Intent(LearningCenter.this, FollowActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each case colors the tab text at this position #01adfa, paints the other four black and
		// makes only the matching indicator visible. Example: position 3 highlights lc_rb4 and
		// shows lc_rb_4. If courseViewAll2.hasShown is false, it also calls
		// courseViewAll2.show(true) and sets jobLoad.
		switch (position) {
		case 0:
			lc_rb_1.setVisibility(View.VISIBLE);
			lc_rb_2.setVisibility(View.INVISIBLE);
			lc_rb_3.setVisibility(View.INVISIBLE);
			lc_rb_4.setVisibility(View.INVISIBLE);
			lc_rb_5.setVisibility(View.INVISIBLE);
			lc_rb1.setTextColor(Color.parseColor("#01adfa"));
			lc_rb2.setTextColor(Color.parseColor("#000000"));
			lc_rb3.setTextColor(Color.parseColor("#000000"));
			lc_rb4.setTextColor(Color.parseColor("#000000"));
			lc_rb5.setTextColor(Color.parseColor("#000000"));
			// Guarded by hasShown, so show(true) runs from here only while that flag is false.
			if (!courseViewAll5.hasShown) {
				courseViewAll5.show(true);
				newLoaded = true;
			}

			break;

		case 1:
			lc_rb_1.setVisibility(View.INVISIBLE);
			lc_rb_2.setVisibility(View.VISIBLE);
			lc_rb_3.setVisibility(View.INVISIBLE);
			lc_rb_4.setVisibility(View.INVISIBLE);
			lc_rb_5.setVisibility(View.INVISIBLE);
			lc_rb1.setTextColor(Color.parseColor("#000000"));
			lc_rb2.setTextColor(Color.parseColor("#01adfa"));
			lc_rb3.setTextColor(Color.parseColor("#000000"));
			lc_rb4.setTextColor(Color.parseColor("#000000"));
			lc_rb5.setTextColor(Color.parseColor("#000000"));
			if (!courseViewAll4.hasShown) {
				courseViewAll4.show(true);
				hostLoaded = true;
			}
			break;

		case 2:
			lc_rb_1.setVisibility(View.INVISIBLE);
			lc_rb_2.setVisibility(View.INVISIBLE);
			lc_rb_3.setVisibility(View.VISIBLE);
			lc_rb_4.setVisibility(View.INVISIBLE);
			lc_rb_5.setVisibility(View.INVISIBLE);
			lc_rb1.setTextColor(Color.parseColor("#000000"));
			lc_rb2.setTextColor(Color.parseColor("#000000"));
			lc_rb3.setTextColor(Color.parseColor("#01adfa"));
			lc_rb4.setTextColor(Color.parseColor("#000000"));
			lc_rb5.setTextColor(Color.parseColor("#000000"));
			if (!courseViewAll.hasShown) {
				courseViewAll.show(true);
				bestLoad = true;
			}
			break;

		case 3:
			lc_rb_1.setVisibility(View.INVISIBLE);
			lc_rb_2.setVisibility(View.INVISIBLE);
			lc_rb_3.setVisibility(View.INVISIBLE);
			lc_rb_4.setVisibility(View.VISIBLE);
			lc_rb_5.setVisibility(View.INVISIBLE);
			lc_rb1.setTextColor(Color.parseColor("#000000"));
			lc_rb2.setTextColor(Color.parseColor("#000000"));
			lc_rb3.setTextColor(Color.parseColor("#000000"));
			lc_rb4.setTextColor(Color.parseColor("#01adfa"));
			lc_rb5.setTextColor(Color.parseColor("#000000"));
			if (!courseViewAll2.hasShown) {
				courseViewAll2.show(true);
				jobLoad = true;
			}
			break;
		case 4:

			lc_rb_1.setVisibility(View.INVISIBLE);
			lc_rb_2.setVisibility(View.INVISIBLE);
			lc_rb_3.setVisibility(View.INVISIBLE);
			lc_rb_4.setVisibility(View.INVISIBLE);
			lc_rb_5.setVisibility(View.VISIBLE);
			lc_rb1.setTextColor(Color.parseColor("#000000"));
			lc_rb2.setTextColor(Color.parseColor("#000000"));
			lc_rb3.setTextColor(Color.parseColor("#000000"));
			lc_rb4.setTextColor(Color.parseColor("#000000"));
			lc_rb5.setTextColor(Color.parseColor("#01adfa"));
			if (!courseViewAll3.hasShown) {
				courseViewAll3.show(true);
				pushLoad = true;
			}
			break;

		// A five-page adapter yields only positions 0 to 4; any other value changes nothing.
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only moves the pager. Restyling and first-time showing happen in onPageSelected, which
		// runs when the page actually changes. Example: checking lc_rb4 selects page 3.
		switch (checkedId) {
		case R.id.lc_rb1:
			viewpager.setCurrentItem(0);
			break;

		case R.id.lc_rb2:
			viewpager.setCurrentItem(1);
			break;

		case R.id.lc_rb3:
			viewpager.setCurrentItem(2);
			break;

		case R.id.lc_rb4:
			viewpager.setCurrentItem(3);
			break;
		case R.id.lc_rb5:
			viewpager.setCurrentItem(4);
			break;
		default:
			break;
		}

	}

	/**
	 * onReceive is empty, so a broadcast with this action has no effect on the screen.
	 */
	private void initBroadCast() {
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		registerReceiver(br, new IntentFilter("com.nordevan.startDownloadAnim"));
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy(). br must still be registered from initBroadCast, since
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		unregisterReceiver(br);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every return to this screen, so typeid reads "0" whenever it is in front,
		// whatever was written while it was hidden.
		typeid = "0";
	}

	/**
	 * Only Back is consumed; other keys get the default handling. exitTime starts at 0,
	 * so the first Back press always shows the toast. A second press within 2000 ms exits the
	 * whole program. Example: presses at t and t+1500 give 1500 ≤ 2000, so the program exits. A
	 * press at t+2500 only shows the toast again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				showToast("再按一次退出" + getResources().getString(com.nordevan.sdk.R.string.app_name));
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
