/*
 * Pages horizontally through adapter views. Only the current page and up to mSideBuffer pages on
 * each side are kept, laid out side by side, and a page is shown by scrolling to its index times
 * the width. Swipes and the auto-flow timer both call snapToScreen, which starts a Scroller
 * animation. When computeScroll sees the animation end, postViewSwitched shifts the buffer, reuses
 * the view that drops off one end for the page added at the other, and notifies the indicator.
 */
package com.zendaro.codelearning.home.lunbo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向翻页的AdapterView（轮播图）。只保留当前页及两侧各 sideBuffer 页的View，
 * 翻页后把移出缓冲区的View交给适配器复用。可定时自动翻到下一页。
 */
public class ViewFlow extends AdapterView<Adapter> {
	/**
	 * Fling speed in pixels per second above which a release turns one page, however short the
	 * drag.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	private static final int MSG_AUTO_FLOW = 1;

	private LinkedList<View> mLoadedViews = new LinkedList<View>();
	/**
	 * Position of the current page among mLoadedViews and the children; it equals
	 * mCurrentAdapterIndex minus the first loaded adapter position.
	 */
	private int mCurrentBufferIndex;
	private int mCurrentAdapterIndex;
	/**
	 * With 2, at most 5 pages are loaded: out of 10 pages, position 0 loads 0-2 and position 5
	 * loads 3-7.
	 */
	private int mSideBuffer = 2;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchState = TOUCH_STATE_REST;
	private float mLastMotionX;
	private int mTouchSlop;
	/**
	 * Target child of a running snap, or INVALID_SCREEN; computeScroll uses it to notice that a
	 * snap has ended.
	 */
	private int mNextScreen = INVALID_SCREEN;
	/**
	 * Child-index change of the last snap; postViewSwitched shifts the buffer that many pages.
	 */
	private int mLastScrollDirection;
	private boolean mFirstLayout = true;
	private Adapter mAdapter;
	private FlowIndicator mIndicator;
	private long timeSpan = 3000;
	private boolean mAutoFlow;

	/**
	 * Each message snaps one page forward and queues the next, so paging repeats every timeSpan
	 * while mAutoFlow is set; snapToScreen clamps the target to the loaded children.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_AUTO_FLOW && mAutoFlow) {
				snapToScreen(mCurrentBufferIndex + 1);
				sendEmptyMessageDelayed(MSG_AUTO_FLOW, timeSpan);
			}
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 当前页两侧各缓存几页（设置后在 setSelection 时生效）
	 */
	public void setSideBuffer(int buffer) {
		mSideBuffer = buffer;
	}

	/**
	 * 指示器的页数
	 */
	public int getViewsCount() {
		return mSideBuffer;
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		// Registers this view with the indicator, so the indicator can read the page count from
		// it.
		mIndicator.setViewFlow(this);
	}

	/**
	 * 自动翻页的间隔（毫秒）
	 */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Clearing first leaves a single pending message, so repeated calls do not make paging
		// faster.
		handler.removeMessages(MSG_AUTO_FLOW);
		handler.sendEmptyMessageDelayed(MSG_AUTO_FLOW, timeSpan);
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		setSelection(0);
	}

	@Override
	public View getSelectedView() {
		return mCurrentBufferIndex < mLoadedViews.size() ? mLoadedViews
				.get(mCurrentBufferIndex) : null;
	}

	@Override
	public void setSelection(int position) {
		// Rebuilds the buffer around a position. It cancels any snap, detaches the old children
		// but keeps them for reuse, and creates the pages from position - mSideBuffer to position
		// + mSideBuffer, clamped to the adapter, reusing old views first.
		mNextScreen = INVALID_SCREEN;
		mScroller.forceFinished(true);
		if (mAdapter == null) {
			return;
		}
		LinkedList<View> recycle = new LinkedList<View>(mLoadedViews);
		mLoadedViews.clear();
		removeAllViewsInLayout();
		// An empty adapter leaves no children, and the old views are dropped.
		if (mAdapter.getCount() == 0) {
			return;
		}
		// Out-of-range positions are clamped: with 10 pages and buffer 2, position 12 becomes 9,
		// loads 7-9, and the buffer index is 2.
		position = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		int first = Math.max(0, position - mSideBuffer);
		int last = Math.min(mAdapter.getCount() - 1, position + mSideBuffer);
		for (int i = first; i <= last; i++) {
			mLoadedViews.addLast(makeAndAddView(i, true, recycle.isEmpty() ? null
					: recycle.removeFirst()));
		}
		mCurrentAdapterIndex = position;
		mCurrentBufferIndex = position - first;
		requestLayout();
		// Before the first layout the width is 0; onLayout repeats this scroll once the width is
		// known.
		setVisibleView(mCurrentBufferIndex);
		if (mIndicator != null) {
			mIndicator.onSwitched(mLoadedViews.get(mCurrentBufferIndex),
					mCurrentAdapterIndex);
		}
	}

	/**
	 * Gives the child MATCH_PARENT params if it has none and adds it without requesting layout.
	 * When addToEnd is false the child goes to index 0, so child order always follows
	 * mLoadedViews.
	 */
	private View makeAndAddView(int position, boolean addToEnd, View convertView) {
		View child = mAdapter.getView(position, convertView, this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, addToEnd ? -1 : 0, params, true);
		return child;
	}

	private void setVisibleView(int index) {
		mCurrentBufferIndex = index;
		scrollTo(index * getWidth(), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Each child is forced to the full width, so onLayout places pages exactly one width
		// apart.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// An UNSPECIFIED height takes the tallest page, AT_MOST caps that value, and EXACTLY keeps
		// the given size.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			height = maxHeight;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, maxHeight);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
			childLeft += childWidth;
		}
		// After the first layout or a size change, jumps to the current page at the new width and
		// stops any animation in progress.
		if (mFirstLayout || changed) {
			mScroller.forceFinished(true);
			scrollTo(mCurrentBufferIndex * (r - l), 0);
			mFirstLayout = false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			handler.removeMessages(MSG_AUTO_FLOW);
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(x - mLastMotionX) > mTouchSlop) {
				mTouchState = TOUCH_STATE_SCROLLING;
				mLastMotionX = x;
				// 横向拖动时不让外层（ScrollView等）抢走事件
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchState = TOUCH_STATE_REST;
			restartAutoFlow();
			break;
		}
		return mTouchState == TOUCH_STATE_SCROLLING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages there is nothing to drag, so the event is not consumed.
		if (getChildCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			mTouchState = TOUCH_STATE_SCROLLING;
			handler.removeMessages(MSG_AUTO_FLOW);
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag follows the finger: a 30px move to the left scrolls 30px right, clamped
			// between the first and last loaded page.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int maxX = (getChildCount() - 1) * getWidth();
			int newX = Math.max(0, Math.min(getScrollX() + deltaX, maxX));
			scrollTo(newX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second; a positive value means the finger moved right,
			// toward the previous page.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && mCurrentBufferIndex > 0) {
				snapToScreen(mCurrentBufferIndex - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& mCurrentBufferIndex < getChildCount() - 1) {
				snapToScreen(mCurrentBufferIndex + 1);
			} else {
				snapToDestination();
			}
			// The tracker is released after each gesture and obtained again on the next event.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mTouchState = TOUCH_STATE_REST;
			restartAutoFlow();
			break;
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes auto flow on reattach, but only if startAutoFlowTimer was called.
		restartAutoFlow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 离开窗口时停止自动翻页
		handler.removeMessages(MSG_AUTO_FLOW);
	}

	private void restartAutoFlow() {
		if (mAutoFlow) {
			handler.removeMessages(MSG_AUTO_FLOW);
			handler.sendEmptyMessageDelayed(MSG_AUTO_FLOW, timeSpan);
		}
	}

	private void snapToDestination() {
		int screenWidth = getWidth();
		// Rounds to the nearest page: with width 1000 and scrollX 1600, (1600 + 500) / 1000 = 2.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		mLastScrollDirection = whichScreen - mCurrentBufferIndex;
		mNextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration is 2ms per pixel, so a full 1080px page takes 2160ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, this applies its position and asks for another frame. The first
		// call after it finishes with a pending target commits the page and shifts the buffer.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mNextScreen != INVALID_SCREEN) {
			mCurrentBufferIndex = mNextScreen;
			mNextScreen = INVALID_SCREEN;
			postViewSwitched(mLastScrollDirection);
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			mIndicator.onScrolled(h, v, oldh, oldv);
		}
	}

	// 翻页结束：移动缓冲区，两端一进一出
	private void postViewSwitched(int direction) {
		// A snap back to the same page changes nothing.
		if (direction == 0) {
			return;
		}
		for (int i = 0; i < Math.abs(direction); i++) {
			View recycled = null;
			if (direction > 0) {
				mCurrentAdapterIndex++;
				// Going forward, the leftmost view is dropped only once a full left side is
				// loaded, and it is reused for the page mSideBuffer ahead if the adapter has one.
				// With buffer 2, moving from page 2 to 3 drops page 0 and loads page 5.
				if (mCurrentAdapterIndex > mSideBuffer) {
					recycled = mLoadedViews.removeFirst();
					removeViewInLayout(recycled);
					mCurrentBufferIndex--;
				}
				int newPosition = mCurrentAdapterIndex + mSideBuffer;
				if (newPosition < mAdapter.getCount()) {
					mLoadedViews.addLast(makeAndAddView(newPosition, true, recycled));
				}
			} else {
				mCurrentAdapterIndex--;
				// Going back, the rightmost view is dropped only when more than mSideBuffer pages
				// follow. Adding a page at the front moves the current page up one child index.
				if (mAdapter.getCount() - 1 - mCurrentAdapterIndex > mSideBuffer) {
					recycled = mLoadedViews.removeLast();
					removeViewInLayout(recycled);
				}
				int newPosition = mCurrentAdapterIndex - mSideBuffer;
				if (newPosition >= 0) {
					mLoadedViews.addFirst(makeAndAddView(newPosition, false, recycled));
					mCurrentBufferIndex++;
				}
			}
		}
		// The children moved, so layout runs again and the view scrolls to the current page's new
		// child index; the visible page does not change.
		requestLayout();
		setVisibleView(mCurrentBufferIndex);
		if (mIndicator != null) {
			mIndicator.onSwitched(mLoadedViews.get(mCurrentBufferIndex),
					mCurrentAdapterIndex);
		}
	}

	/**
	 * 翻页监听：切换完成后告知当前页
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
