/*
 * A ViewPager that shares horizontal drags with a scrolling parent. On touch it asks the parent
 * not to intercept, but hands the gesture back when the user swipes outward past the first or last
 * page, or moves mostly vertically. The public listener records drag direction in left and right,
 * which the next ACTION_DOWN reads. That listener only has an effect if a caller registers it on
 * the pager.
 */
package com.nordevan.sdk.view.advert;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	private float mLastMotionX;
	private float mLastMotionY;

	public MyViewPager(Context context, AttributeSet set) {
		super(context, set);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
     
		final int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The previous drag went outward at an edge page, so the flags are cleared and the
			// parent is allowed to take the gesture.
			if (getCurrentItem() == 0 && right || (getCurrentItem() == getAdapter().getCount() - 1 && left)) {
    			right = false;
    			left = false;
    			// 允许父类拦截事件
   				getParent().requestDisallowInterceptTouchEvent(false);
    		} else {
    			// 设置父类不拦截事件，让MyViewPager拦截事件
    			getParent().requestDisallowInterceptTouchEvent(true);
    		}
			mLastMotionX = x;
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - mLastMotionX;
			float xDiff = Math.abs(dx);
			float yDiff = Math.abs(y - mLastMotionY);

			// Moves of 10 px or less are ignored. Outward movement at an edge releases the
			// gesture: on page 0, dx = +15 lets the parent intercept.
			if (xDiff > 10 && xDiff > yDiff) {
				if (getCurrentItem() == 0 && dx > 0
						|| getCurrentItem() == getAdapter().getCount() - 1 && dx < 0) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} 
				
				   // Updated only on horizontal moves, so dx measures each step rather than the
				   // total since ACTION_DOWN.
				   mLastMotionX = x;
				break;

			} else if (yDiff > 10 && yDiff > xDiff) {
				getParent().requestDisallowInterceptTouchEvent(false);
			}

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onInterceptTouchEvent(ev);

	}
	
	/**
	 * 处理与父容器的滑动冲突：第一页向右滑动或最后一页向左滑动时，交给父类拦截事件
	 */
	private boolean isScrolling = false;
	private boolean left = false;
	private boolean right = false;
	private int lastValue = -1;

	public OnPageChangeListener listener = new OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
			if (arg0 ==ViewPager.SCROLL_STATE_DRAGGING) {
				isScrolling = true;
			} else {
				isScrolling = false;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			if (isScrolling) {
				// A falling pixel offset means the drag is moving toward the earlier page, which
				// is recorded as right. lastValue is updated on every call, even when not
				// dragging.
				if (lastValue > arg2) {
					// 递减，向右侧滑动
					right = true;
					left = false;
				} else if (lastValue < arg2) {
					// 递增，向左侧滑动
					right = false;
					left = true;
				} else if (lastValue == arg2) {
					right = left = false;
				}
			}
			lastValue = arg2;
		}

		@Override
		public void onPageSelected(int arg0) {
			
		}
	};
	
	


}
