/*
 * Builds a tabbed screen: a horizontally scrolling row of radio buttons, one per listindex entry,
 * above a pager with one FriendsCricleView1_Details page per entry. getView inflates the layout
 * and wires the search, back, category and floating ask buttons. It then creates the tabs and
 * pages in the same order, so tab id _id + i matches page i. Checking a tab slides the underline
 * and moves the pager, and a page change recolours the tabs, clicks the matching one and starts
 * that page's loading only the first time, as tracked by isNetwork. The listeners read fields that
 * getView sets.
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

public class FriendsCricleView1 {

	public View view;
	public Context mContext;
	public int windowwidth;
	public View viewAll;
	public ImageView view1_mImageView, view1_iv_classify;
	public LinearLayout view1_layout, view1_titleLayout;
	public RadioGroup myRadioGroup;
	/**
	 * Static, so it always holds the pager from the latest getView call, shared by every instance.
	 */
	public static MyViewPager view1_mViewPager;
	public List<View> mViews;
	public ImageView iv_left;

	/**
	 * downheight is the tab row height (40dp) and imgletf is 10dp, both converted to pixels in
	 * getView.
	 */
	public int downheight, imgletf;
	public int radiowidth;
	/**
	 * 30dp in pixels, subtracted from the screen width before it is split into tab widths.
	 */
	public int downmore;
	public EditText search_et_input;
	public TextView img_Float2;
	public ImageView search_btn_back, search_iv;
	public LayoutInflater inflater;
	public HorizontalScrollView view1_mHorizontalScrollView;

	public List<FriendsCricleView1_Details> iviews = new ArrayList<FriendsCricleView1_Details>();
	ArrayList<HashMap<String, String>> data;
	/**
	 * Base view id for the tabs: tab i gets id _id + i, and subtracting _id from a checked id
	 * gives the pager index, e.g. id 1002 is page 2.
	 */
	public int _id = 1000;
	HashMap<String, String> map;

	/**
	 * Left edge in pixels of the tab checked last, used as the start of the next underline slide.
	 * It starts at 0, the first tab's position.
	 */
	private float mCurrentCheckedRadioLeft;
	private FriendsCricleView1_Details informationview;
	public String newstitle = new String();
	public void view() {
	}

	// true while a page's data has not been loaded yet; pages load when first selected
	public List<Boolean> isNetwork;

	/**
	 * context is cast to Activity, so it must be one. imgfloat decides whether the floating ask
	 * button is shown and gets a click handler.
	 */
	public View getView(Context context, final List<Learning_type_subclass> listindex,
			final List<Learning_type_subclass> allindex, boolean imgfloat) {
		mContext = context;
		downmore = Utils.dip2px(mContext, 30);
		downheight = Utils.dip2px(mContext, 40);
		imgletf = Utils.dip2px(mContext, 10);
		WindowManager wm = ((Activity) context).getWindowManager();
		windowwidth = wm.getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.assistants_friendscricle_view, null);
		view1_mHorizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		view1_titleLayout = (LinearLayout) view.findViewById(R.id.title_lay);
		view1_layout = (LinearLayout) view.findViewById(R.id.lay);
		view1_mImageView = (ImageView) view.findViewById(R.id.img1);
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		view1_mViewPager = (MyViewPager) view.findViewById(R.id.pager);
		// Each getView call overwrites the static pager field, so the checked-change listener
		// captures this local reference to keep driving the pager built here.
		final MyViewPager pager = view1_mViewPager;
		view1_iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
		search_btn_back = (ImageView) view.findViewById(R.id.search_btn_back);
		search_iv = (ImageView) view.findViewById(R.id.search_iv);
		search_et_input = (EditText) view.findViewById(R.id.search_et_input);
		img_Float2 = (TextView) view.findViewById(R.id.img_Float2);
		// When imgfloat is false, the button keeps the visibility set by the layout and has no
		// handler.
		if (imgfloat) {
			img_Float2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// Every allindex category becomes an unchecked TagBean, and the list goes
						// to PhotoMainActivity together with id "-1".
						List<TagBean> mTags = new ArrayList<TagBean>();
						for (int i = 0; i < allindex.size(); i++) {
							TagBean tag = new TagBean();
							tag.setId(allindex.get(i).getTYPEID());
							tag.setTitle(allindex.get(i).getSTNAME());
							tag.setChecked(false);
							mTags.add(tag);
						}
						Intent intent = new Intent(mContext, PhotoMainActivity.class);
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
			public void onClick(View v) {
				// Closes the activity held in FriendsCricleActivity.Friends, not mContext.
				FriendsCricleActivity.Friends.finish();
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						FriendsCricleSearchActivity.class);
				intent.putExtra("title", search_et_input.getText().toString());
				mContext.startActivity(intent);
				// The text is read into the intent before the field is cleared, so the search
				// screen gets what was typed.
				search_et_input.setText("");
			}
		});

		view1_iv_classify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(context,FriendsCricle_ChannelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("index", (Serializable) listindex);
				bundle.putSerializable("allindex", (Serializable) allindex);
				bundle.putSerializable("tag", "1");
				intent.putExtras(bundle);
				// Started from FriendsCricleActivity.Friends with request code 0, so that activity
				// receives the result.
				FriendsCricleActivity.Friends.startActivityForResult(intent, 0);
			}
		});

		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Four tabs fit across the screen minus downmore. E.g. a 1080px display with downmore of
		// 90px gives (1080 - 90) / 4 = 247px per tab, rounded down by integer division.
		radiowidth = (metric.widthPixels - downmore) / 4;
		myRadioGroup = new RadioGroup(mContext);
		myRadioGroup.setWeightSum(1);
		myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, downheight));
		myRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		view1_layout.addView(myRadioGroup);

		data = new ArrayList<HashMap<String, String>>();
		// Each category is copied into a map with the keys name, id, stmode and modes. Its tab
		// keeps the map as its tag, and its page is built from the same values.
		for (int i = 0; i < listindex.size(); i++) {
			map = new HashMap<String, String>();
			map.put("name", listindex.get(i).getSTNAME());
			map.put("id", listindex.get(i).getTYPEID());
			map.put("stmode", listindex.get(i).getSTMODE());
			map.put("modes", listindex.get(i).getMODES());
			data.add(map);
		}

		for (int i = 0; i < data.size(); i++) {
			HashMap<String, String> map = data.get(i);
			RadioButton radio = new RadioButton(context);
			radio.setBackgroundResource(R.drawable.radiobtn_selector);
			radio.setButtonDrawable(android.R.color.transparent);
			LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT, 17);
			radio.setLayoutParams(l);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(0, 15, 0, 15);
			radio.setWidth(radiowidth);
			radio.setSingleLine();
			radio.setEllipsize(TextUtils.TruncateAt.END);
			// Consecutive ids let both listeners find a tab by index and turn a checked id back
			// into a page number.
			radio.setId(_id + i);
			radio.setText(map.get("name") + "");
			radio.setTextColor(mContext.getResources().getColor(R.color.gray));
			radio.setBackgroundDrawable(context.getResources().getDrawable(R.color.msx_top_background));
			radio.setTag(map);
			// The first tab starts checked and blue to match page 0, the only page loaded right
			// away.
			if (i == 0) {
				radio.setChecked(true);
				radio.setTextColor(context.getResources().getColor(R.color.msx_blue));
			}
			myRadioGroup.addView(radio);
		}
		myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) rb.getTag();
				// The underline slides from the previous tab's left edge to the new one in 300 ms.
				// fillAfter keeps it at the end point until the next slide.
				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);
				view1_mImageView.startAnimation(animationSet);
				// Changing the page calls onPageSelected, which clicks this already checked tab.
				// Clicking a checked RadioButton leaves it checked, so the two listeners do not
				// keep firing each other.
				pager.setCurrentItem(radioButtonId - _id);
				mCurrentCheckedRadioLeft = rb.getLeft();
				// Scrolls the strip so the chosen tab sits rdo2 pixels right of its visible left
				// edge, pinned at 0 for tabs near the start.
				view1_mHorizontalScrollView.smoothScrollTo(
						(int) mCurrentCheckedRadioLeft
								- (int) context.getResources().getDimension(R.dimen.rdo2), 0);
				// The underline takes the tab's width and a fixed height of 4px.
				view1_mImageView.setLayoutParams(new LinearLayout.LayoutParams(rb
						.getRight() - rb.getLeft(), 4));
			}
		});

		mViews = new ArrayList<View>();
		isNetwork = new ArrayList<Boolean>();
 
		// Pages are built in tab order. Only page 0 calls Start now, and each later page is marked
		// pending in isNetwork.
		for (int i = 0; i < data.size(); i++) {
			informationview = new FriendsCricleView1_Details(context, data.get(i).get("name"), data
					.get(i).get("id"), data.get(i).get("stmode"),data.get(i).get("modes"));
			viewAll = informationview.getView();
			mViews.add(viewAll);
			iviews.add(informationview);
			if (i == 0) {
				informationview.Start();
				isNetwork.add(false);
			} else {
				isNetwork.add(true);
			}

		}

		// The first item is set before the listener is attached, so no onPageSelected runs for
		// page 0.
		view1_mViewPager.setAdapter(new MyPagerAdapter(mViews));
		view1_mViewPager.setCurrentItem(0);
		view1_mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
		return view;
	}

	/**
	 * Serves a fixed list of pre-built page views. instantiateItem adds the stored view and
	 * returns it as the key, destroyItem removes it, and isViewFromObject compares by identity.
	 */
	class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((MyViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View page, Object object) {
			return page == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

	}

	class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@SuppressLint("ResourceAsColor")
		@Override
		public void onPageSelected(final int position) {
			// Every tab is reset to gray with no compound drawables before the selected tab is
			// turned blue.
			int count = mViews.size();
			for (int i = 0; i < count; i++) {
				RadioButton radio = (RadioButton) view.findViewById(_id + i);
				radio.setTextColor(mContext.getResources().getColor(R.color.gray));
				radio.setCompoundDrawables(null, null, null, null);
			}
			RadioButton radioButton = (RadioButton) view.findViewById(_id + position);
			// After a swipe this checks the matching tab, so the checked-change listener moves the
			// underline and scrolls the strip.
			radioButton.performClick();
			radioButton.setTextColor(mContext.getResources().getColor(R.color.msx_blue));

			// The page loads its data on first display, and the flag is then cleared so Start is
			// not called again.
			if (isNetwork.get(position)) {
				iviews.get(position).Start();
				isNetwork.set(position, false);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

}
