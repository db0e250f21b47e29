/*
 * A ScrollView that reports scroll offsets to two optional listeners and signals when scrolling
 * has settled. When a finger lifts, onTouchEvent posts a message that the handler re-posts every 5
 * ms while getScrollY keeps changing, storing each offset in lastScroll. Once two polls read the
 * same offset, isScrollComplete(true) fires. onScrollChanged also fires it whenever the new offset
 * equals lastScroll. Drags that are more horizontal than vertical are not intercepted, so
 * horizontally scrolling children keep them.
 */
package com.zendaro.dianwang.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyScrollView(Context context) {
		super(context);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
		if (onScrollListener != null){
			onScrollListener.onScroll(getScrollY());
			// lastScroll is written by the handler's polling and by setLastScroll, so equality
			// means the offset has not moved since that last recorded value.
			if(lastScroll == getScrollY()){
				onScrollListener.isScrollComplete(true);
			}
		}
	}
	
	//横向滑动距离大于纵向时不拦截，交给子视图处理/////////
	private float xDistance, yDistance, xLast, yLast;
	/**
	 * Distances add up the absolute step sizes since ACTION_DOWN, so a wavy drag counts in full.
	 * For example, moves of (10, 3) then (5, 4) give x 15 and y 7, so false is returned and the
	 * child keeps the gesture. Otherwise ScrollView decides as usual.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    switch (ev.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	            xDistance = yDistance = 0f;
	            xLast = ev.getX();
	            yLast = ev.getY();
	            break;
	        case MotionEvent.ACTION_MOVE:
	            final float curX = ev.getX();
	            final float curY = ev.getY();

	            xDistance += Math.abs(curX - xLast);
	            yDistance += Math.abs(curY - yLast);
	            xLast = curX;
	            yLast = curY;

	            if (xDistance > yDistance) {
	                return false;
	            }
	    }
	    return super.onInterceptTouchEvent(ev);
	}
	
	
	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}
	
	public interface OnScrollListener{
		void onScroll(int scrollY);
		void isScrollComplete(boolean isComplete);
	}
	
	private int lastScroll;
	public void setLastScroll(int last){
		this.lastScroll = last;
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (onScrollListener != null) {
				int scrollY = MyScrollView.this.getScrollY();
				if (lastScroll != scrollY) {
					lastScroll = scrollY;
					handler.sendMessageDelayed(handler.obtainMessage(), 5);
				} else {
					onScrollListener.isScrollComplete(true);
				}
			}
		};
	};

	private boolean mDisableEdgeEffects = true;
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_UP){
			// Lifting the finger starts the polling, because a fling can keep scrolling after
			// ACTION_UP.
			handler.sendMessageDelayed(handler.obtainMessage(), 5);
		}
		return super.onTouchEvent(ev);
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public void setOnScrolllistener(OnScrollListener onScrollListener){
		this.onScrollListener = onScrollListener;
	}
	private OnScrollListener onScrollListener;
	
	public void setOnScrollChangedListener(final OnScrollChangedListener listener) {
		mOnScrollChangedListener = listener;
	}
}
