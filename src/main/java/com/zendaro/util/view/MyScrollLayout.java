/*
 * Horizontal pager built on FrameLayout. onLayout lines the children up from left to right, and
 * dragging changes scrollX directly. On release, snapToScreen picks a page either by fling
 * velocity or by the nearest half width, then animates there with Scroller through computeScroll.
 * mCurScreen is the page the layout rests on, and it is reused after a relayout.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 横向分页的布局：每个子View是一页，左右滑动切换。
 * 在最后一页继续向左滑时，回调的位置为 getChildCount()（超出最后一页）。
 */
public class MyScrollLayout extends FrameLayout {
	/**
	 * Fling threshold in pixels per second; a faster release changes the page however short the
	 * drag was.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen;
	private float mLastMotionX;
	private boolean mIsBeingDragged;
	private int mTouchSlop;
	private OnViewChangeListener mOnViewChangeListener;

	public MyScrollLayout(Context context) {
		super(context);
		init(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 子View依次横向排开，每页一屏宽
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// When size or position changes, jump back to the current page without animation, e.g.
		// page 2 at width 720 gives scrollX 1440.
		if (changed) {
			scrollTo(mCurScreen * getWidth(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			// A touch that lands while a snap animation is running is taken over at once, so the
			// user can catch the moving page.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepts only after horizontal movement beyond the touch slop, so taps and small
			// moves still reach the children.
			if (Math.abs(x - mLastMotionX) > mTouchSlop) {
				mIsBeingDragged = true;
				mLastMotionX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive deltaX, which scrolls toward later pages.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			// 第一页不能再向右拉
			if (getScrollX() + deltaX < 0) {
				deltaX = -getScrollX();
			}
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// Velocity is in px/s after computeCurrentVelocity(1000). Above 600 to the right goes
			// back one page unless already on page 0, below -600 goes forward, and anything slower
			// snaps to the nearest page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mIsBeingDragged = false;
			break;
		}
		return true;
	}

	private void snapToDestination() {
		int screenWidth = getWidth();
		// Adding half a width rounds to the nearest page: with width 720 and scrollX 1100, (1100 +
		// 360) / 720 = 2.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	private void snapToScreen(int whichScreen) {
		// A negative target clamps to page 0.
		whichScreen = Math.max(0, whichScreen);
		int position = whichScreen;
		// 滑过最后一页：回到最后一页，并把超出的位置告诉监听者
		if (whichScreen > getChildCount() - 1) {
			whichScreen = getChildCount() - 1;
		}
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			// The duration is twice the distance in ms, e.g. 300 px takes 600 ms.
			mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			invalidate();
		}
		// mCurScreen takes the clamped page at once, while the animation may still be running.
		mCurScreen = whichScreen;
		if (mOnViewChangeListener != null) {
			mOnViewChangeListener.OnViewChange(position);
		}
	}

	@Override
	public void computeScroll() {
		// Scroller advances on each frame, and scrollTo with postInvalidate keeps redrawing until
		// computeScrollOffset returns false.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}

	public interface OnViewChangeListener {
		public void OnViewChange(int position);
	}
}
