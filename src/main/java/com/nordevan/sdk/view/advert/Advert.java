/*
 * Builds an auto-rotating image banner. getView inflates the layout, creates one ImageView per URL
 * and binds them to the pager and circle indicator. A Handler posts a delayed message every four
 * seconds to advance the page. The page listener cancels that timer while the user drags or the
 * page settles, and re-arms it when scrolling goes idle. Tapping an image reports its index
 * through IAdvertClick. setAdverHeight only takes effect if called before getView.
 */
package com.nordevan.sdk.view.advert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.nordevan.sdk.R;
import com.nordevan.sdk.util.ImageShow;
import com.nordevan.sdk.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class Advert {
	private Context context;
	private ArrayList<String> advList;
	private MyViewPager myViewPager;
	private CirclePageIndicator indicator;
	private ArrayList<View> views;
	/**
	 * Incremented on each timer tick and reset to the selected page by onPageSelected; the page
	 * actually shown is this value modulo the URL count.
	 */
	private int advCurrentPosition = 0;// 轮播当前位置
	/**
	 * Ensures fillView starts the timer chain only once, even if getView is called again.
	 */
	private boolean Is_First = true;
	private View adv_layout;
	private View mAdvView;
	private int mHeight;


	public Advert(Context context, ArrayList<String> urlList, IAdvertClick advertClick) {
		this.context = context;
		this.advList = urlList;
		this.advertClick = advertClick;
	}

	/**
	 * Each call inflates a fresh layout and rebuilds the pages; the handler later checks whether
	 * this returned view is shown.
	 */
	public View getView() {
		initView();
		fillView();
		return mAdvView;
	}
	
	public void setAdverHeight(int height){
		mHeight = height;
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		mAdvView = (LinearLayout) inflater.inflate(R.layout.adv_viewpager, null);
		adv_layout = mAdvView.findViewById(R.id.adv_layout);
		myViewPager = (MyViewPager) mAdvView.findViewById(R.id.adViewPager);
		indicator = (CirclePageIndicator) mAdvView.findViewById(R.id.indicator);
	}

	private IAdvertClick advertClick;

	public interface IAdvertClick {
		void onClick(int position);
	}

	private void fillView() {
		// With no URLs the pager gets no adapter and the timer is never started.
		if (advList.size() == 0) return;
        adv_layout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params;
		// A height of zero or less falls back to wrap-content.
		if(mHeight > 0){
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, mHeight);
		}else{
			params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		mAdvView.setLayoutParams(params);
		views = new ArrayList<View>();

		for (int i = 0; i < advList.size(); i++) {
			ImageView imgView = new ImageView(context);
			imgView.setScaleType(ScaleType.CENTER_CROP);
			imgView.setLayoutParams(params);	
			imgView.setOnClickListener(advertClickListener);
			views.add(imgView);	
			ImageShow.display(imgView, advList.get(i));
			// A final copy of i is needed for the anonymous listener. This listener replaces the
			// one set above, since a view holds a single click listener.
			final int m = i;
			imgView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					advertClick.onClick(m);
				}
			});
		}
		myViewPager.setAdapter(new MyPagerAdapter());
		indicator.setViewPager(myViewPager);
		indicator.setSnap(true);// 轮播是否快速滑动
		indicator.setOnPageChangeListener(changeListener);
		myViewPager.setCurrentItem(0);
		if (myViewPager.getCurrentItem() >= 0)// 获得当前位置
			advCurrentPosition = myViewPager.getCurrentItem();
		// 启动广告拨放
		if (Is_First) {
			goNext();
			Is_First = false;
		}
		
	}


	/**
	 * Hands out the prebuilt image views by position. Identity comparison in isViewFromObject
	 * works because instantiateItem returns the view itself.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView((View) arg2);
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(views.get(arg1));
			return views.get(arg1);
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
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	private final int ADV_TAG = 1;
	/**
	 * 4000 ms between automatic page changes.
	 */
	private final long ADV_TIME = 4 * 1000;
	/** ViewPager 滚动事件 */
	private OnPageChangeListener changeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			advCurrentPosition = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// Idle re-arms the timer; dragging or settling cancels it, so auto-rotation never
			// fights a user swipe.
			switch (arg0) {
			case ViewPager.SCROLL_STATE_IDLE:
				goNext();
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:// 滑动状态
			case ViewPager.SCROLL_STATE_SETTLING:// 释放/滑动
				stopToNext();
				break;

			default:
				break;
			}
		}
	};
	/** 继续播放 */
	private void goNext() {
		handler.sendEmptyMessageDelayed(ADV_TAG, ADV_TIME);
	}

	/**
	 * 停止播放
	 */
	private void stopToNext() {
		// Removes every pending ADV_TAG message, not just the most recent one.
		handler.removeMessages(ADV_TAG);
	}

	/** 广告词点击事件 */
	private View.OnClickListener advertClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
		}

	};

	/** 轮播图，消息处理 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Rotation only runs with more than one URL and while the banner is on screen;
			// otherwise no new message is posted and the chain stops until the pager next goes
			// idle.
			if (advList != null && advList.size() > 1
					&& mAdvView.isShown()) {
				advCurrentPosition++;
				if (advCurrentPosition != myViewPager.getCurrentItem()) {
					// With 3 URLs and page 2 showing, the position becomes 3, and 3 % 3 = 0, so
					// the pager jumps to page 0 without animation. From page 1, the position
					// becomes 2 and the pager scrolls smoothly.
					int currentItem = advCurrentPosition % (advList.size());
					if(currentItem == 0){
						myViewPager.setCurrentItem(currentItem, false);
					}else{
						myViewPager.setCurrentItem(currentItem, true);
					}
					// Clears queued ticks so that the goNext below leaves exactly one pending
					// message at this point.
					stopToNext();
				}
				goNext();
			}
		}
	};
}
