/*
 * Builds the question-and-answer friends-circle screen: a header with search, back and an optional
 * ask button, a row of four tab radio buttons over an underline indicator, and a pager with one
 * list page per tab. getView inflates the layout, creates the tabs and one
 * FriendsCricleView3_Details per tab, then connects the pager to an adapter over those pages. Tabs
 * and pager stay in step through two listeners. Checking a tab moves the pager to page id minus
 * _id. Selecting a page recolors the tabs and clicks the matching one. Only the first page loads
 * at once; the others load on first selection, tracked in isNetwork.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class FriendsCricleView3 {
	public Context mContext;
	public LayoutInflater inflater;
	public View view;
	public ImageView view1_mImageView;
	public HorizontalScrollView view1_mHorizontalScrollView;
	public LinearLayout view1_titleLayout;
	public LinearLayout view1_layout;
	public ImageView view1_iv_classify,search_btn_back,search_iv,iv_left;
	public TextView img_Float2;
	public EditText search_et_input;
	/**
	 * Static, so each getView call replaces the pager shared by every instance of this class.
	 */
	public static MyViewPager view1_mViewPager;
	public List<FriendsCricleView3_Details> iviews=new ArrayList<FriendsCricleView3_Details>();
	public int downmore;
	public int downheight;
	public int radiowidth;
	public int windowwidth;
	 public int imgletf ;
	public RadioGroup myRadioGroup;
	private float mCurrentCheckedRadioLeft;//当前被选中的RadioButton距离左侧的距离
	/**
	 * Base id for the tab radio buttons: tab i gets id _id + i, so a checked id of 1002 maps back
	 * to page 2.
	 */
	public int _id=1000;
	public List<View> mViews;
	// true 表示该页尚未加载数据
	public List<Boolean> isNetwork;
	/**
	 * Tab descriptors, one map per tab with name, id, stmode and modes keys; the id string picks
	 * the server endpoint in FriendsCricleView3_Details.Start.
	 */
	ArrayList<HashMap<String, String>> data;
	public View viewAll;
	private FriendsCricleView3_Details informationview;
	public String newstitle=new String();
	
	
	
	
	
	
	
	/**
	 * The context must be an Activity, since it is cast to one for the window manager and display
	 * metrics. mynum1 and mynum2 go into each list page's header, allindex becomes the tag list
	 * for the ask screen, and imgfloat enables the ask button. Returns the inflated root, which
	 * the later lookups by tab id search.
	 */
	public View getView(final Context context,final String mynum1,final String mynum2,final List<Learning_type_subclass> allindex,boolean imgfloat) {
		this.mContext=context;
		downmore = Utils.dip2px(context,30);
		downheight=Utils.dip2px(context, 40);
		imgletf=Utils.dip2px(context, 10);
		WindowManager wm = ((Activity) context).getWindowManager();

		windowwidth = wm.getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.assistants_friendscricle_view, null);
		view1_mHorizontalScrollView=(HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		view1_titleLayout=(LinearLayout) view.findViewById(R.id.title_lay);
		view1_layout =(LinearLayout) view.findViewById(R.id.lay);
		view1_mImageView = (ImageView) view.findViewById(R.id.img1);
		iv_left= (ImageView) view.findViewById(R.id.iv_left);
		view1_mViewPager = (MyViewPager) view.findViewById(R.id.pager);
		// Local copy captured by the tab listener, so the listener keeps this call's pager even if
		// a later call replaces the static field.
		final MyViewPager pager = view1_mViewPager;
		view1_iv_classify=(ImageView) view.findViewById(R.id.iv_classify);
		search_btn_back=(ImageView) view.findViewById(R.id.search_btn_back);
		search_iv=(ImageView) view.findViewById(R.id.search_iv);
		search_et_input=(EditText) view.findViewById(R.id.search_et_input);
		img_Float2=(TextView) view.findViewById(R.id.img_Float2);
		// Without imgfloat the ask button keeps its layout visibility and gets no click handler.
		if(imgfloat){
		img_Float2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Rebuilt from allindex on every click, with every tag unchecked, so the ask
				// screen starts with nothing selected.
				List<TagBean> mTags = new ArrayList<TagBean>();
				for (int i = 0; i < allindex.size(); i++) {
					TagBean tag = new TagBean();
					tag.setId(allindex.get(i).getTYPEID());
					tag.setTitle(allindex.get(i).getSTNAME());
					tag.setChecked(false);
					mTags.add(tag);
				}
					Intent item = new Intent(mContext,
							PhotoMainActivity.class);
					item.putExtra("id",  "-1");
					// The tag list travels as a Serializable extra, which the ArrayList built
					// above satisfies.
					item.putExtra("tag", (Serializable) mTags);
					item.putExtra("title","提问题");
					mContext.startActivity(item);
			}
		});
		img_Float2.setVisibility(View.VISIBLE);
		}
		search_btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the activity held in the static FriendsCricleActivity.Friends, which need
				// not be mContext.
				FriendsCricleActivity.Friends.finish();
				
			}
		});
		search_iv.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, FriendsCricleSearchActivity.class);
				// The typed text goes to the search screen as its title extra. The field is
				// cleared after the launch, so coming back shows an empty box.
				in.putExtra("title", search_et_input.getText().toString());
				mContext.startActivity(in);
				search_et_input.setText("");
						
					}
				});
		

		view1_iv_classify.setVisibility(View.GONE);
		view1_iv_classify.setOnClickListener(new View.OnClickListener() {// 分类的筛选

				@Override
				public void onClick(View v) {
				}

			});
	    
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		
		// Each tab gets a quarter of the screen width left after downmore. For example, a 1080 px
		// screen with downmore at 90 px gives (1080 - 90) / 4 = 247 px per tab.
		radiowidth=(metric.widthPixels - downmore)/4;
		myRadioGroup = new RadioGroup(context);
		myRadioGroup.setWeightSum(1);
		myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, downheight));
		myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);// 设置为水平布局
		
		view1_layout.addView(myRadioGroup);// 将RadioGroup添加到布局中
		
		data=new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map1=new HashMap<String, String>();
		map1.put("name", "全部");
		map1.put("id", "1");
		map1.put("stmode","");
		map1.put("modes","");
		data.add(map1);
		HashMap<String, String> map2=new HashMap<String, String>();
		map2.put("name", "发起的");
		map2.put("id", "2");
		map2.put("stmode","");
		map2.put("modes","");
		data.add(map2);
		HashMap<String, String> map3=new HashMap<String, String>();
		map3.put("name", "参与的");
		map3.put("id", "3");
		map3.put("stmode","");
		map3.put("modes","");
		data.add(map3);
		HashMap<String, String> map4=new HashMap<String, String>();
		map4.put("name", "收藏的");
		map4.put("id", "4");
		map4.put("stmode","");
		map4.put("modes","");
		data.add(map4);
		// Each button carries its map as its tag so the checked listener can read it back. Only
		// the first starts checked and blue, matching page 0 being shown first.
		for (int i = 0; i < data.size(); i++) {
			final HashMap<String, String> map=data.get(i);
			RadioButton rdo = new RadioButton(context);
			rdo.setBackgroundResource(R.drawable.radiobtn_selector);
			rdo.setButtonDrawable(android.R.color.transparent);
			LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.FILL_PARENT, 17);
			rdo.setLayoutParams(l);
			rdo.setGravity(Gravity.CENTER);
			rdo.setPadding(0, 15, 0, 15);
			rdo.setWidth(radiowidth);
			rdo.setSingleLine();//不换行
			rdo.setEllipsize(TextUtils.TruncateAt.END);
			rdo.setId(_id + i);//设置id
			rdo.setText(""+ map.get("name"));
			rdo.setTextColor(mContext.getResources().getColor(R.color.gray));
			rdo.setBackgroundDrawable(context.getResources().getDrawable(R.color.msx_top_background));
			rdo.setTag(map);
			if (i == 0) {// 设置第一个为选中状态
				rdo.setChecked(true);
				rdo.setTextColor(context.getResources().getColor(R.color.msx_blue));
			}
			myRadioGroup.addView(rdo);// 将RadioButton添加到RadioGroup中
		}
		myRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group,int checkedId) {
						// Looks up the checked button in the root view by its id, which works
						// because the tab ids run upward from _id.
						int radioButtonId = group.getCheckedRadioButtonId();
						RadioButton rb = (RadioButton) view.findViewById(radioButtonId);
						Map<String, String> map = (Map<String, String>) rb.getTag();
						//动画Animation
						AnimationSet animationSet = new AnimationSet(true);//共用动画效果
						TranslateAnimation translateAnimation;
						// Slides the underline from the last checked button's left edge to this
						// one's. Fill-after keeps it at the end position, and
						// mCurrentCheckedRadioLeft is updated afterwards so the next move starts
						// where this one ended.
						translateAnimation = new TranslateAnimation(mCurrentCheckedRadioLeft,rb.getLeft(), 0, 0);
		                animationSet.addAnimation(translateAnimation);
		                animationSet.setFillBefore(true);
		                animationSet.setFillAfter(true);//设置最终保持在过程
		                animationSet.setDuration(300);
		                view1_mImageView.startAnimation(animationSet);
		                
		                // Maps the button id back to a page index, for example 1003 - 1000 = 3 for
		                // the fourth tab.
		                pager.setCurrentItem(radioButtonId - _id);
		                
		                
		                
		                
		                
		                
		                mCurrentCheckedRadioLeft = rb.getLeft();//更新当前RadioButton距离左侧的距离
						//将当前的位置移动到中间
		                view1_mHorizontalScrollView.smoothScrollTo(((int)mCurrentCheckedRadioLeft)-(int)context.getResources().getDimension(R.dimen.rdo2),0);
	
		               // imageview底部图标
		    			view1_mImageView.setLayoutParams(new LinearLayout.LayoutParams((rb.getRight() - rb.getLeft()), 4));
					}
				});
		mViews =new ArrayList<View>();
		isNetwork=new ArrayList<Boolean>();
		// Builds one detail page per tab, in tab order, so page index j matches tab id _id + j.
		// Each page's view is created before AddHeaderView and Start, because both use its list.
		// Page 0 loads now and is marked false; the rest are marked true, meaning not yet loaded.
		for(int j=0;j<data.size();j++){
			informationview=new FriendsCricleView3_Details(context,data.get(j).get("name"),data.get(j).get("id"),data.get(j).get("stmode"),data.get(j).get("modes"));
			viewAll=informationview.getView();
			informationview.AddHeaderView(mynum1, mynum2);
			mViews.add(viewAll);
			iviews.add(informationview);
			if(j==0){
				informationview.Start();
				isNetwork.add(false);
			}else{
				isNetwork.add(true);
			}
		}
	
		
		// The adapter's page list and isNetwork share the tabs' index order.
		view1_mViewPager.setAdapter(new MyPagerAdapter(mViews));
		view1_mViewPager.setCurrentItem(0);
		view1_mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
		return view;
	}
	
	
	
	
	/**
	 * Keeps the tab row in step when the user swipes between pages.
	 */
	class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@SuppressLint("ResourceAsColor")
		public void onPageSelected(int arg0) {
			// Resets every tab to gray with no compound drawables, then highlights the selected
			// one. performClick checks that button, which fires the group listener to move the
			// underline and scroll the strip.
			int cnt = mViews.size();
			for (int i = 0; i < cnt; i++) {
				RadioButton rb = (RadioButton) view.findViewById(_id + i);
				rb.setTextColor(mContext.getResources().getColor(R.color.gray));
				rb.setCompoundDrawables(null, null, null, null);
			}
			RadioButton currRadioButton = (RadioButton) view.findViewById(_id + arg0);
			currRadioButton.performClick();
			currRadioButton.setTextColor(mContext.getResources().getColor(R.color.msx_blue));
			// Loads a page's data on its first selection only. Clearing the flag means later
			// swipes back reuse the list already filled.
			if(isNetwork.get(arg0)){
			iviews.get(arg0).Start();
			isNetwork.set(arg0, false);
			}
		}
	}
	
	/**
	 * Serves the prebuilt page views. Each page object is the view itself, hence the identity test
	 * in isViewFromObject.
	 */
	class MyPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		public void destroyItem(View arg0, int arg1, Object arg2) {
			((MyViewPager) arg0).removeView(mListViews.get(arg1));
		}

		public void finishUpdate(View arg0) {
		}

		public int getCount() {
			return mListViews.size();
		}

		public Object instantiateItem(View arg0, int arg1) {
			((MyViewPager) arg0).addView(mListViews.get(arg1), 0);
			// Pages are never recreated: the same view is added back when it comes into range and
			// removed again in destroyItem.
			return mListViews.get(arg1);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		public Parcelable saveState() {
			// No adapter state is saved, so restoreState has nothing to read.
			return null;
		}

		public void startUpdate(View arg0) {
		}
	}


}
