/*
 * Builds the course screen: a scrolling strip of tabs on top and a paging view below, with one
 * course-list page per tab. getView puts the user's labels, then the user's types, then a trailing
 * 筛选 filter entry into the shared data list. Each entry yields a RadioButton with id _id + index
 * and a Learning_CourseView2 page at the same index, so tab and page positions line up. Checking a
 * tab moves the pager and the underline, and selecting a page recolours the tabs, clicks the
 * matching one and loads that page on its first visit. The filter popup rewrites the last entry
 * and reloads the last page.
 */
package com.zendaro.codelearning.learning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.nordevan.sdk.view.advert.MyViewPager;
import com.zendaro.model.LE_classify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Learning_CourseView {
	public LayoutInflater inflater;
	public View view;// 主页面
	public HorizontalScrollView view1_mHorizontalScrollView; // 上部分
	public RadioGroup myRadioGroup;
	@Deprecated
	public ImageView view1_mImageView;
	public ImageView iv_left;
	@Deprecated
	public ImageView view1_iv_classify;
	public LinearLayout view1_layout, view1_titleLayout;
	/**
	 * Static, so it is shared by every instance of this class, and each getView call reassigns it.
	 */
	public static MyViewPager view1_mViewPager; // 下部分
	/**
	 * Base id for the tabs: tab i gets id 1000 + i, and a checked id minus this base gives the
	 * page index (id 1002 → page 2).
	 */
	public int _id = 1000;
	public List<View> mViews;
	public Context mContext;
	ArrayList<HashMap<String, String>> data;
	HashMap<String, String> map;
	public View viewAll;
	/**
	 * One flag per page, true while that page has not fetched data yet; page 0 starts false
	 * because getView loads it at once.
	 */
	public List<Boolean> isNetwork;
	public int windowwidth; // 窗口宽度
	private Learning_CourseView2 informationview;
	/**
	 * Query values for the trailing filter entry before any filter is chosen; the popup later
	 * replaces stmode with 14.
	 */
	private static int ST_MODE = 4;
	private static int MODE = 0;
	public List<Learning_CourseView2> iviews = new ArrayList<Learning_CourseView2>();
	public int radiowidth, downmore, downheight, imgletf;
	/**
	 * Left edge of the currently checked tab, used as the start point of the next underline slide;
	 * it starts at 0, where the first tab sits.
	 */
	private float mCurrentCheckedRadioLeft;
	public String newstitle = new String();
	Drawable myImage, myFittlerImg;

	/****** 弹窗筛选 ***********/
	private ClassifyPPW mWindow;

	/**
	 * The context must be an Activity, since it is cast to read the window size. All four lists go
	 * to the channel editor unchanged, but only the two user lists become tabs.
	 */
	public View getView(final Context context,
			final ArrayList<Learning_type_subclass> coursealltype,
			final ArrayList<Learning_type_subclass> coursealllabel,
			final ArrayList<Learning_type_subclass> courseusertype,
			final ArrayList<Learning_type_subclass> courseuserlabel) {

		mContext = context;
		downmore = Utils.dip2px(context, 30);
		downheight = Utils.dip2px(context, 40);
		imgletf = Utils.dip2px(context, 5);

		WindowManager wm = ((Activity) context).getWindowManager();
		windowwidth = wm.getDefaultDisplay().getWidth();

		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.msx_learning_top1, null);

		view1_mHorizontalScrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);
		view1_titleLayout = (LinearLayout) view
				.findViewById(R.id.title_lay);
		view1_layout = (LinearLayout) view.findViewById(R.id.lay);
		view1_mImageView = (ImageView) view.findViewById(R.id.img1);
		iv_left = (ImageView) view.findViewById(R.id.iv_left);
		view1_mViewPager = (MyViewPager) view.findViewById(R.id.pager);
		view1_iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
		// Opens the channel editor with all four lists; its result goes back to MainTabActivity
		// under request code 101.
		view1_iv_classify.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ChannelActivity.class);
						Bundle bundle = new Bundle();

						bundle.putSerializable("alltype", coursealltype);
						bundle.putSerializable("alllabel", coursealllabel);
						bundle.putSerializable("usertype", courseusertype);
						bundle.putSerializable("userlabel", courseuserlabel);
						bundle.putSerializable("tag","0");

						intent.putExtras(bundle);
						MainTabActivity.mcontext.startActivityForResult(intent, 101);// 请求编辑频道
					}
				});
		view.findViewById(R.id.tv_classify).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onShowFilterCondition(v);
			}
		});
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Each tab takes a third of the screen width, so about three fit before the strip scrolls;
		// on a 1080-pixel-wide screen each tab is 360 pixels.
		radiowidth = dm.widthPixels / 3;
		myRadioGroup = new RadioGroup(context);
		myRadioGroup.setWeightSum(1);
		myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
		view1_layout.addView(myRadioGroup); // 添加主要类型

		data = new ArrayList<HashMap<String, String>>();
		// User labels come first and user types after them, and this order fixes the tab and page
		// order.
		for (int i = 0; i < courseuserlabel.size(); i++) {
			map = new HashMap<String, String>();
			map.put("name", courseuserlabel.get(i).getSTNAME());
			map.put("id", courseuserlabel.get(i).getTYPEID());
			map.put("stmode", courseuserlabel.get(i).getSTMODE());
			map.put("modes", courseuserlabel.get(i).getMODES());
			data.add(map);
		}
		for (int i = 0; i < courseusertype.size(); i++) {
			map = new HashMap<String, String>();
			map.put("name", courseusertype.get(i).getSTNAME());
			map.put("id", courseusertype.get(i).getTYPEID());
			map.put("stmode", courseusertype.get(i).getSTMODE());
			map.put("modes", courseusertype.get(i).getMODES());
			data.add(map);
		}
		// The filter entry stays last, and later code finds it at index data.size() - 1.
		map = new HashMap<String, String>();
		map.put("name", "筛选");
		map.put("id", "0");
		map.put("stmode", String.valueOf(ST_MODE));
		map.put("modes", String.valueOf(MODE));
		data.add(map);

		myImage = context.getResources().getDrawable(
				R.drawable.shape_radius_point_blue);
		// A small square dot, 5dp on each side, drawn under the text of the checked tab as its
		// marker.
		myImage.setBounds(0, 0, imgletf, imgletf);
		
		//筛选小按钮
		myFittlerImg = context.getResources().getDrawable(
				R.drawable.ic_filter);
		myFittlerImg.setBounds(1, 1, 30, 40);
		for (int i = 0; i < data.size(); i++) {
			HashMap<String, String> item = data.get(i);
			RadioButton radio = new RadioButton(context);
			radio.setButtonDrawable(android.R.color.transparent); // 隐藏掉原来的那个小圆点
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.FILL_PARENT, 17.0F);
			radio.setLayoutParams(p);
			radio.setGravity(Gravity.CENTER);
			radio.setPadding(0, 15, 0, 15);
			radio.setWidth(radiowidth);// 每个widht
			radio.setSingleLine();
			radio.setEllipsize(TextUtils.TruncateAt.END);
			radio.setId(_id + i);
			radio.setText(String.valueOf(item.get("name")));
			radio.setTextColor(mContext.getResources().getColor(R.color.gray));
			radio.setTag(item);
			// Only the first tab starts checked, blue and dotted, which matches page 0 set on the
			// pager below.
			if (i == 0) {
				radio.setCompoundDrawables(null, null, null, myImage);
				radio.setChecked(true); // 最开始默认第一个
				radio.setTextColor(context.getResources().getColor(
						R.color.msx_blue)); // 选中字体颜色
			}
			// The last tab gets the filter click handler, without the dot.
			if (i == data.size() - 1) {
				setFittlerRadioButton(radio, false);
			}
			myRadioGroup.addView(radio);
		}

		myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The checked id finds the button, and the same id minus _id names the page.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
				// 获得checkid相应的button

				@SuppressWarnings("unchecked")
				Map<String, String> item = (Map<String, String>) rb.getTag();

				AnimationSet animationSet = new AnimationSet(true);
				TranslateAnimation translateAnimation;
				// Slides the underline from the previous tab's left edge to this tab's; fill-after
				// keeps it at the end position once the 300 ms run ends.
				translateAnimation = new TranslateAnimation(
						mCurrentCheckedRadioLeft, rb.getLeft(), 0f, 0f);
				animationSet.addAnimation(translateAnimation);
				animationSet.setFillBefore(true);
				animationSet.setFillAfter(true);
				animationSet.setDuration(300);
				view1_mImageView.startAnimation(animationSet);
				view1_mViewPager.setCurrentItem(radioButtonId - _id);
				// 切换ViewPage

				mCurrentCheckedRadioLeft = rb.getLeft();// 更新一下图片的位置
				// Scrolls the strip so the checked tab sits the rdo2 dimension in from the left
				// edge, which leaves part of the previous tab in view.
				view1_mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) (context.getResources().getDimension(R.dimen.rdo2)), 0);
				// Resizes the underline to the tab's width and a height of 4 pixels.
				view1_mImageView.setLayoutParams(new LinearLayout.LayoutParams(
						rb.getRight() - rb.getLeft(), 4));
				// 需要位置修改的图片设置好长度
			}
		});

		mViews = new ArrayList<View>();
		isNetwork = new ArrayList<Boolean>();
		for (int i = 0; i < data.size(); i++) {
			informationview = new Learning_CourseView2(context, data.get(i).get("name"), data.get(i).get("id"), data.get(i).get("stmode"), data.get(i).get("modes")); // 所有子项都用这个频道，只是参数不同而已
			viewAll = informationview.getView();
			mViews.add(viewAll);
			iviews.add(informationview);

			// Only page 0 loads now; the other pages wait until they are first selected, which
			// isNetwork tracks.
			if (i == 0) {
				informationview.Start();
				isNetwork.add(false);
			} else {
				isNetwork.add(true);
			}
		}

		MyPagerAdapter adapter = new MyPagerAdapter(mViews);
		view1_mViewPager.setAdapter(adapter);
		view1_mViewPager.setCurrentItem(0);// 一开始设置第一个为默认

		// Keeps the tab strip in step when the user swipes between pages.
		view1_mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
		
		/********** 弹窗初始化section     *******/
		mWindow = new ClassifyPPW(mContext);
		mWindow.setMode(0);
		mWindow.setListener(new ClassifyPPW.OnSelectListener() {
			
			@Override
			public void onSelect(LE_classify item) {
				// count is the index of the filter entry; removing it and re-adding the new map
				// keeps it last, so it still matches the last tab and page.
				int count = data.size()-1;
				data.remove(count);				
				map = new HashMap<String, String>();
				map.put("name", "筛选");
				map.put("id", String.valueOf(item.getTypeid()));
				map.put("stmode", "14");
				map.put("modes", String.valueOf(MODE));
				data.add(map);
				// mViews is unchanged, so the pager keeps the same pages, and the new query
				// reaches the last page through refreshData instead.
				adapter.notifyDataSetChanged();
				if(iviews.size() > count){
					iviews.get(count).refreshData(mContext, map.get("name"), map.get("id"), map.get("stmode"), map.get("modes"));
				}
			}
		});
		
		
		return view;
	}

	
	/** 筛选切换点击事件 */
	public void onShowFilterCondition(View view){
		// Anchors the filter popup to the bottom-right of the window that holds the tapped view,
		// with no offset.
		mWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
	}
	
	/**
	 * 设置最后一个筛选选项的右边图标情况
	 */
	private void setFittlerRadioButton(RadioButton radioButton,boolean isSelect){
		// isSelect decides only whether the dot is drawn. The click listener is installed either
		// way, so tapping the filter tab both checks it and opens the popup.
		radioButton.setCompoundDrawables(null, null, null,
				isSelect ? myImage : null);
		radioButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShowFilterCondition(v);
			}
		});
	}
	
	/**
	 * ViewPager适配器
	 */
	class MyPagerAdapter extends PagerAdapter {
		/**
		 * The pages are the fixed list built in getView, one view per tab.
		 */
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((MyViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();// 返回页卡的数量
		}

		/**
		 * Adds the stored view to the pager and returns that same view as the page key, which
		 * isViewFromObject compares by identity.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((MyViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);// 返回页卡
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved; pages are rebuilt from mViews.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * 页卡切换监听
	 */
	class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void onPageSelected(int position) {

			// 重新设置字体颜色和下面的图标
			int count = mViews.size();
			// Resets every tab to gray with no dot, then reinstalls the filter tab's handler
			// because its drawable was just cleared.
			for (int i = 0; i < count; i++) {
				RadioButton radioButton = (RadioButton) view.findViewById(_id+i);
				radioButton.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				radioButton
						.setCompoundDrawables(null, null, null, null);
				if(i == data.size()-1){
					setFittlerRadioButton(radioButton, false);
				}
			}

			RadioButton radioButton = (RadioButton) view
					.findViewById(_id+position);
			// performClick checks the tab, which fires the group listener that moves the underline
			// and scrolls the strip. It also runs the tab's click listener, so reaching the last
			// page by swiping opens the filter popup.
			radioButton.performClick();// 程序自动点击
			radioButton.setCompoundDrawables(null, null, null,
					myImage);
			radioButton.setTextColor(mContext.getResources()
					.getColor(R.color.msx_blue));
			// Lazy load: a page fetches data the first time it is selected, then its flag is
			// cleared so later visits don't fetch again.
			if (isNetwork.get(position)) {
				iviews.get(position).Start(); // 网络加载数据
				isNetwork.set(position, false);
			}
			radioButton.setPadding(0, 15, 0, 15);
			
			// Redraws the filter tab with its dot when it is the selected page.
			if(position == data.size()-1){
				setFittlerRadioButton(radioButton, true);
			}
		}
	}
}
