/*
 * Builds a tabbed screen: a horizontal strip of radio buttons, one per entry of listindex, above a
 * ViewPager holding one FriendsCricleView2_Details page per entry. Tabs and pages share an index:
 * radio i has id _id + i and shows page i, so a tab click moves the pager and a swipe clicks the
 * matching tab. isNetwork records for each page whether its first load is still pending, so a page
 * fetches data only when it is first shown. The header also wires back, search, channel and, when
 * asked, a floating ask button, each launching or closing an activity.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.friendscricle.channel.FriendsCricle_ChannelActivity;
import com.zendaro.codelearning.assistant.friendscricle.photo.activity.PhotoMainActivity;
import com.zendaro.codelearning.learning.Learning_type_subclass;
import com.zendaro.codelearning.widget.TagBean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.nordevan.sdk.view.advert.MyViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsCricleView2 {
	public Context mContext;

	public String newstitle = new String();

	public HorizontalScrollView view1_mHorizontalScrollView;

	public LinearLayout view1_layout;

	public ImageView view1_mImageView;

	/**
	 * Static, so every instance shares one pager and each getView call replaces it; the local
	 * pager in getView keeps this call's pager for the tab listener.
	 */
	public static MyViewPager view1_mViewPager;

	public ImageView view1_iv_classify;

	public LinearLayout view1_titleLayout;

	public TextView img_Float2;

	HashMap<String, String> map;

	private FriendsCricleView2_Details informationview;

	public LayoutInflater inflater;

	public int windowwidth;

	/**
	 * Kept parallel by index with mViews and isNetwork: entry i is the page behind tab i.
	 */
	public List<FriendsCricleView2_Details> iviews = new ArrayList<FriendsCricleView2_Details>();

	public View viewAll;

	public List<View> mViews;

	/**
	 * true while page i still needs its first load; set to false once Start has been called for
	 * it.
	 */
	public List<Boolean> isNetwork;

	ArrayList<HashMap<String, String>> data;

	public RadioGroup myRadioGroup;

	/**
	 * Base id for the tab radios: radio i gets _id + i, and subtracting _id from a checked id
	 * gives the page index, so 1002 means page 2.
	 */
	public int _id = 1000;

	/**
	 * Left edge of the currently checked tab, the start point of the next indicator slide; it
	 * begins at 0.
	 */
	private float mCurrentCheckedRadioLeft;

	public ImageView iv_left;

	public ImageView search_iv;

	public ImageView search_btn_back;

	public EditText search_et_input;

	public int downheight;

	public int downmore;

	public int imgletf;

	public int radiowidth;

	public View view;

	/**
	 * context must be an Activity, since it is cast to reach the window manager; num1 and num2 go
	 * to every page header, and imgfloat decides whether the ask button is set up.
	 */
	public View getView(final Context context, String num1, String num2,
						final List<Learning_type_subclass> listindex,
						final List<Learning_type_subclass> allindex, boolean imgfloat) {
		mContext = context;
		// Pixel sizes for the tab strip: downmore is taken off the screen width before dividing it
		// among tabs, and downheight is the strip height.
		downmore = Utils.dip2px(context, 30);
		downheight = Utils.dip2px(context, 40);
		imgletf = Utils.dip2px(context, 10);
		WindowManager wm = ((Activity) context).getWindowManager();
		windowwidth = wm.getDefaultDisplay().getWidth();

		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.assistants_friendscricle_view, null);

		view1_mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);
		view1_titleLayout = (LinearLayout) view.findViewById(R.id.title_lay);
		view1_layout = (LinearLayout) view.findViewById(R.id.lay);
		view1_mImageView = (ImageView) view.findViewById(R.id.img1);
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		view1_mViewPager = (MyViewPager) view.findViewById(R.id.pager);
		final MyViewPager pager = view1_mViewPager;
		view1_iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
		search_btn_back = (ImageView) view.findViewById(R.id.search_btn_back);
		search_iv = (ImageView) view.findViewById(R.id.search_iv);
		search_et_input = (EditText) view.findViewById(R.id.search_et_input);
		img_Float2 = (TextView) view.findViewById(R.id.img_Float2);

		// Without imgfloat the button keeps its layout visibility and gets no click handler.
		if (imgfloat) {
			img_Float2.setOnClickListener(new View.OnClickListener() {

				@SuppressWarnings("unchecked")
				@Override
				public void onClick(View arg0) {

					// Every category in allindex becomes an unchecked tag for the next screen; the
					// list travels as a Serializable extra.
					List<TagBean> mTags = new ArrayList<TagBean>();
					for (int i = 0; i < allindex.size(); i++) {
						TagBean n = new TagBean();
						n.setId(allindex.get(i).getTYPEID());
						n.setTitle(allindex.get(i).getSTNAME());
						n.setChecked(false);
						mTags.add(n);
					}
					final Intent intent = new Intent(mContext,PhotoMainActivity.class);
					// The id extra is fixed at "-1" here rather than taken from a category.
					intent.putExtra("id", "-1");
					intent.putExtra("tag", (Serializable) mTags);
					intent.putExtra("title", "提问题");
					mContext.startActivity(intent);
				}
			});
			img_Float2.setVisibility(View.VISIBLE);
		}

		search_btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closes the activity held in FriendsCricleActivity.Friends, which need not be
				// mContext.
				FriendsCricleActivity.Friends.finish();
			}
		});

		search_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext,
						FriendsCricleSearchActivity.class);

				// The typed text, possibly empty, is handed over as title, then the box is cleared
				// so it is blank on return.
				intent.putExtra("title", search_et_input.getText().toString());

				mContext.startActivity(intent);
				search_et_input.setText("");
			}
		});

		view1_iv_classify.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FriendsCricle_ChannelActivity.class);
				Bundle mBundle = new Bundle();
				// Both category lists go to the channel screen; the request is started from
				// FriendsCricleActivity.Friends, so that activity receives the result with request
				// code 0.
				mBundle.putSerializable("index", (Serializable) listindex);
				mBundle.putSerializable("allindex", (Serializable) allindex);
				mBundle.putSerializable("tag", "2");
				intent.putExtras(mBundle);
				FriendsCricleActivity.Friends.startActivityForResult(intent, 0);
			}
		});

		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		// Four tabs fit across the screen after removing downmore; e.g. a 1080 px wide screen with
		// downmore at 90 px gives (1080 - 90) / 4 = 247 px, the half pixel dropped by integer
		// division.
		radiowidth = (metric.widthPixels - downmore) / 4;

		myRadioGroup = new RadioGroup(context);

		myRadioGroup.setWeightSum((float) 1.0);
		myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, downheight));
		myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);

		view1_layout.addView(myRadioGroup);

		data = new ArrayList<HashMap<String, String>>();

		// Each category is flattened into a string map so its tab and its page read the same name,
		// id, stmode and modes.
		for (int i = 0; i < listindex.size(); i++) {
			map = new HashMap<String, String>();
			map.put("name", listindex.get(i).getSTNAME());
			map.put("id", listindex.get(i).getTYPEID());
			map.put("stmode", listindex.get(i).getSTMODE());
			map.put("modes", listindex.get(i).getMODES());
			data.add(map);
		}

		for (int i = 0; i < data.size(); i++) {
			map = data.get(i);

			RadioButton radio = new RadioButton(context);
			radio.setBackgroundResource(R.drawable.radiobtn_selector);
			radio.setButtonDrawable(android.R.color.transparent);

			android.widget.LinearLayout.LayoutParams l = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 17);
			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);// 设置文字居中
			radio.setPadding(0, 15, 0, 15);
			radio.setWidth(radiowidth);
			radio.setSingleLine();
			radio.setEllipsize(TextUtils.TruncateAt.END);

			// The id ties the radio to its page index, and the map tag carries its category data.
			radio.setId(_id + i);
			radio.setText(map.get("name") + "");
			radio.setTextColor(mContext.getResources().getColor(R.color.gray));
			radio.setBackgroundDrawable(context.getResources().getDrawable(
					R.color.msx_top_background));
			radio.setTag(map);
			// The first tab starts checked and blue; this happens before the change listener is
			// attached, so no page change or animation runs for it.
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(context.getResources().getColor(
						R.color.msx_blue));
			}
			myRadioGroup.addView(radio);
		}

		myRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@SuppressWarnings("unchecked")
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// The checked radio is found inside this screen's view; its left and right
						// edges then drive the indicator and the scroll.
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) view
								.findViewById(radioButtonId);

						@SuppressWarnings("unused")
						Map<String, Object> map = (Map<String, Object>) rb
								.getTag();

						AnimationSet animationSet = new AnimationSet(true);

						// The indicator slides from the old tab's left edge to the new one's, and
						// fill-after keeps it at the new position once the 300 ms animation ends.
						TranslateAnimation translateAnimation = new TranslateAnimation(
								mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
						animationSet.addAnimation(translateAnimation);
						animationSet.setFillBefore(true);
						animationSet.setFillAfter(true);
						animationSet.setDuration(300);
						view1_mImageView.startAnimation(animationSet);

						// Shows the page with the same index; when the change came from a swipe,
						// that page is already current.
						pager.setCurrentItem(radioButtonId - _id);
						// Stored only after the animation is built, so the next slide starts where
						// this one ends.
						mCurrentCheckedRadioLeft = rb.getLeft();
						// Scrolls the strip so the checked tab sits the rdo2 dimension in from its
						// left edge.
						view1_mHorizontalScrollView.smoothScrollTo(
								(int) mCurrentCheckedRadioLeft
										- (int) context.getResources()
												.getDimension(R.dimen.rdo2), 0);
						// The indicator takes the checked tab's width and a height of 4 px.
						view1_mImageView
								.setLayoutParams(new LinearLayout.LayoutParams(
										(rb.getRight() - rb.getLeft()), 4));
					}
				});

		mViews = new ArrayList<View>();
		isNetwork = new ArrayList<Boolean>();
		for (int i = 0; i < data.size(); i++) {
			informationview = new FriendsCricleView2_Details(
					context, data.get(i).get("name"), data.get(i).get("id"),
					data.get(i).get("stmode"), data.get(i).get("modes"));

			// getView must come before AddHeaderView, because the header is added to the list view
			// that getView creates.
			viewAll = informationview.getView();
			informationview.AddHeaderView(num1,num2);

			mViews.add(viewAll);
			iviews.add(informationview);

			// only the first page loads right away; the rest load when first selected
			if (i == 0) {
				informationview.Start();
				isNetwork.add(false);
			} else {
				isNetwork.add(true);
			}
		}

		// Page 0 was already loaded above, so it needs no selection callback to start.
		view1_mViewPager.setAdapter(new MyPagerAdapter(mViews));
		view1_mViewPager.setCurrentItem(0);
		view1_mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());

		return view;
	}

	// 定义自己的PagerAdapter
	class MyPagerAdapter extends PagerAdapter {
		/**
		 * Holds the prebuilt page views; pages are added and removed but never rebuilt, so each
		 * keeps the rows it has loaded.
		 */
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;

		}

		/**
		 * Removes the page view from the pager but keeps it in mListViews so it can be added again
		 * later.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((MyViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			int count = mListViews.size();
			return count;

		}

		/**
		 * Adds the stored view for that position to the pager and returns the view itself as the
		 * key, which isViewFromObject matches by identity.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((MyViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * No pager state is saved, so restoreState has nothing to read.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	// 定义自己的PagerListener
	class MyPagerOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		@Override
		@SuppressLint("ResourceAsColor")
		public void onPageSelected(int position) {
			// Every tab is reset to gray before the selected one is marked, so only one tab is
			// blue.
			int count = mViews.size();
			for (int i = 0; i < count; i++) {
				RadioButton radio = (RadioButton) view.findViewById(_id + i);
				radio.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				radio.setCompoundDrawables(null, null, null, null);
			}
			RadioButton radioButton = (RadioButton) view
					.findViewById(_id + position);// 这个position 就是你那页的下标
			// Clicking the tab checks it, which runs the group listener to move the indicator and
			// scroll the strip; a tab the user clicked is already checked, so clicking it again
			// changes nothing.
			radioButton.performClick();
			radioButton.setTextColor(mContext.getResources().getColor(
					R.color.msx_blue));

			// Loads a page on its first selection only; after that it reloads only through its own
			// pull to refresh.
			if (isNetwork.get(position)) {
				iviews.get(position).Start();
				isNetwork.set(position, false);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}
}
