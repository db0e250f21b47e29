/*
 * Shows three test pages in a ViewPager, in this order: a RealExamView built with type 2, an
 * ExamView and a VoteView. Above them sit three text tabs, each with an underline view. Tapping a
 * tab text moves the pager, and onPageSelected then recolors the texts, shows one underline and
 * calls show() on the exam or vote page the first time it is selected. The real-exam page is shown
 * in onCreate instead. onTabActivityResult refreshes one page chosen by request code, and two Back
 * presses within 2000 ms end the program.
 */
package com.zendaro.four;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.ExamView;
import com.zendaro.codelearning_kunming.OnTabActivityResultListener;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.classification.FollowActivity;
import com.zendaro.test.EvaluationView;
import com.zendaro.test.ExamAdapter;
import com.zendaro.test.RealExamView;
import com.zendaro.test.VoteView;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class MeasurementCenter extends BaseActionBarActivity implements
		ViewPager.OnPageChangeListener,OnTabActivityResultListener {
	private long exitTime;
	/**
	 * Static and shared. onCreate and onResume set it to "0", and only the follow button's
	 * listener sets it to "1", just before starting FollowActivity.
	 */
	public static String typeid = new String();
	protected ExamAdapter adapter;

	private ViewPager viewpager;
	private View view1;
	private RealExamView realExamView;
	private View realExamView_View;
	private ExamView examView;
	private EvaluationView evaluationView;
	private View view2;
	private View view3;
	private VoteView voteView;
	private View voteView_View;
	private LayoutInflater flater;
	/**
	 * Each flag is set just before the first show() on page 1 or page 2, so each page is shown
	 * once per instance. Page 0 needs no flag because onCreate shows it.
	 */
	private boolean testLoaded = false;
	private boolean voteLoaded = false;
	private ImageView tv_other;
	private ImageView btn_right;
	@ViewInject(id = R.id.btn_right, click = "searchOnClick")
	ImageView tv_search;
	private TextView tv_class_text1, tv_class_text2, tv_class_text3;
	private TextView tv_line1,tv_line2,tv_line3;
	private ArrayList<View> mlist;
	/**
	 * Request codes checked by onTabActivityResult: 1 refreshes the real-exam page, 3 the vote
	 * page and 4 the exam page. 0 matches no case.
	 */
	public static final int REQUEST_CODE1 = 0;
	public static final int REQUEST_CODE2 = 1;
	public static final int REQUEST_CODE3 = 3;
	public static final int REQUEST_CODE4 = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.measurementcenter);
		typeid = "0";


		tv_other = (ImageView) findViewById(R.id.tv_other);
		// Reassigns the injected field to the view with id tv_search, so all later code works on
		// that view.
		tv_search = (ImageView) findViewById(R.id.tv_search);
		// Both buttons start GONE, so the listeners set below fire only once something makes the
		// buttons visible.
		tv_other.setVisibility(View.GONE);
		tv_search.setVisibility(View.GONE);
		tv_other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// onResume puts typeid back to "0", so "1" lasts only while this activity is not
				// in front.
				typeid = "1";
				Intent intent = new Intent(MeasurementCenter.this, FollowActivity.class);
				startActivity(intent);
				
			}
		});
		tv_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MeasurementCenter.this, SearchCent.class);
				intent.putExtra("searchID", 5);
				startActivity(intent);
				
			}
		});
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		tv_class_text1 = (TextView) findViewById(R.id.tv_class_text1);
		tv_class_text2 = (TextView) findViewById(R.id.tv_class_text2);
		tv_class_text3 = (TextView) findViewById(R.id.tv_class_text3);
		tv_line1 = (TextView) findViewById(R.id.tv_line1);
		tv_line2 = (TextView) findViewById(R.id.tv_line2);
		tv_line3 = (TextView) findViewById(R.id.tv_line3);

		mlist = new ArrayList<View>();

		flater = LayoutInflater.from(this);

		view1 = flater.inflate(R.layout.mc_tab, null);
		view2 = flater.inflate(R.layout.mc_tab, null);
		view3 = flater.inflate(R.layout.mc_tab, null);

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zendaro.examHaveDoneChanged");

		// Page 0 is shown right away because onPageSelected makes no show call for it.
		realExamView = new RealExamView(this, 2);
		realExamView_View = realExamView.getView();
		mlist.add(realExamView_View);
		realExamView.show();

		examView = new ExamView(this);
		mlist.add(examView.getView());
		voteView = new VoteView(this);
		voteView_View = voteView.getView();
		mlist.add(voteView_View);

		// This page order must match tab indices 0 to 2, as used by the click listeners and by
		// onPageSelected.
		MeasurementCentAdapter listview = new MeasurementCentAdapter(mlist);
		viewpager.setAdapter(listview);
		viewpager.setOnPageChangeListener(this);
		
		// Styles the start tab directly, the same way case 0 of onPageSelected does, instead of
		// relying on a selection event for page 0.
		tv_line1.setVisibility(View.VISIBLE);
		tv_line2.setVisibility(View.INVISIBLE);
		tv_line3.setVisibility(View.INVISIBLE);
		tv_class_text1.setTextColor(getBaseContext().getResources().getColorStateList(R.color.zhexi_main));
		tv_class_text2.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
		tv_class_text3.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
		
		tv_class_text1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
			}
		});
		tv_class_text2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(1);
			}
		});
		tv_class_text3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(2);
			}
		});
		
		viewpager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			tv_line1.setVisibility(View.VISIBLE);
			tv_line2.setVisibility(View.INVISIBLE);
			tv_line3.setVisibility(View.INVISIBLE);
			tv_class_text1.setTextColor(getBaseContext().getResources().getColorStateList(R.color.zhexi_main));
			tv_class_text2.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			tv_class_text3.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			break;

		case 1:
			tv_line1.setVisibility(View.INVISIBLE);
			tv_line2.setVisibility(View.VISIBLE);
			tv_line3.setVisibility(View.INVISIBLE);
			tv_class_text1.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			tv_class_text2.setTextColor(getBaseContext().getResources().getColorStateList(R.color.zhexi_main));
			tv_class_text3.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			// The flag is set before show(), so examView.show() runs once per instance however
			// often page 1 is revisited.
			if (!testLoaded) {
				testLoaded = true;
				examView.show();
			}
			break;

		case 2:
			tv_line1.setVisibility(View.INVISIBLE);
			tv_line2.setVisibility(View.INVISIBLE);
			tv_line3.setVisibility(View.VISIBLE);
			tv_class_text1.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			tv_class_text2.setTextColor(getBaseContext().getResources().getColorStateList(R.color.newblack));
			tv_class_text3.setTextColor(getBaseContext().getResources().getColorStateList(R.color.zhexi_main));
			if (!voteLoaded) {
				voteLoaded = true;
				voteView.show();
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		typeid = "0"; 
	}

	/**
	 * Same double-Back exit as LearningCenter. A second Back within 2000 ms ends the program, and
	 * the Back key event is consumed.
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

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("MeasurementCenter", "arg0-->" + requestCode + " arg1-->" + resultCode);
		// Only requestCode chooses the action; resultCode and data are just logged. Example: code
		// 3 calls voteView.refresh(), while code 0 or 2 falls to default and does nothing.
		switch (requestCode) {
		case MeasurementCenter.REQUEST_CODE2:
			realExamView.refresh();
			break;
		case REQUEST_CODE3:
			voteView.refresh();
			break;
		case REQUEST_CODE4:
			examView.refresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTabOnResume() {
		
	}

}
