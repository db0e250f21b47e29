/*
 * ListView with a pull-down header and a load-more footer. Dragging at the top moves the header
 * through PULL_TO_REFRESH and RELEASE_TO_REFRESH by changing its top padding. Releasing past the
 * header height enters REFRESHING and calls onRefresh, and the caller ends the refresh with
 * onRefreshComplete. The footer calls onGetMore on a click or when scrolling stops at the last
 * row, and stays blocked until onGetMoreComplete.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击页脚）加载更多的ListView
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {
	// 手指移动距离与头部露出距离之比
	private static final int RATIO = 2;

	/**
	 * The header is hidden at DONE and pinned fully open with progress at REFRESHING; in the two
	 * pull states it follows the finger.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	private LinearLayout headerView;
	private ProgressBar headerProgress;
	private TextView headerText;
	private int headerHeight;

	private LinearLayout footerView;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerText;

	private int state = DONE;
	private boolean canPull = true;
	/**
	 * True once startY was captured while the first row was showing; the pull distance is measured
	 * from that point.
	 */
	private boolean isRecored;
	private int startY;
	/**
	 * Makes getMore ignore any second trigger before onGetMoreComplete.
	 */
	private boolean isGetMoreing;

	private OnRefreshListener refreshListener;
	private OnGetMoreListener getMoreListener;

	public PullListView(Context context) {
		super(context);
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Header content height in px, which is also the pull distance needed to reach
		// RELEASE_TO_REFRESH.
		headerHeight = dip(50);

		// 头部：内容高度固定，用负的上内边距把它藏起来
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout headerContent = new LinearLayout(context);
		headerContent.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerText = newText(context, "下拉刷新");
		headerContent.addView(headerProgress);
		headerContent.addView(headerText);
		headerView.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		addHeaderView(headerView, null, false);
		// A negative top padding equal to the content height pushes the header fully out of view.
		setHeaderPadding(-headerHeight);

		// 页脚：点击加载更多
		footerView = new LinearLayout(context);
		footerView.setOrientation(LinearLayout.VERTICAL);
		footerContent = new LinearLayout(context);
		footerContent.setGravity(Gravity.CENTER);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerProgress.setVisibility(View.GONE);
		footerText = newText(context, "加载更多");
		footerContent.addView(footerProgress);
		footerContent.addView(footerText);
		footerContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getMore();
			}
		});
		footerView.addView(footerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dip(50)));
		addFooterView(footerView, null, false);

		setOnScrollListener(this);
	}

	private TextView newText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextColor(0xff666666);
		tv.setPadding(dip(8), 0, 0, 0);
		return tv;
	}

	private int dip(int dp) {
		// Converts dp to px, rounded to the nearest pixel, e.g. 50 dp at density 2.0 gives 100 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	private void setHeaderPadding(int top) {
		headerView.setPadding(0, top, 0, 0);
	}

	/**
	 * Only REFRESHING and DONE set the padding here; in the pull states, onTouchEvent sets it.
	 */
	private void changeState(int newState) {
		state = newState;
		switch (state) {
		case PULL_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerText.setText("松开刷新");
			break;
		case REFRESHING:
			headerProgress.setVisibility(View.VISIBLE);
			headerText.setText("正在刷新...");
			setHeaderPadding(0);
			break;
		case DONE:
			headerProgress.setVisibility(View.GONE);
			headerText.setText("下拉刷新");
			setHeaderPadding(-headerHeight);
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Pull handling runs only when a refresh listener is set and pulling is allowed; the super
		// call below still does normal scrolling.
		if (canPull && refreshListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) ev.getY();
				// A drag that began lower in the list starts measuring once row 0 scrolls into
				// view.
				if (!isRecored && getFirstVisiblePosition() == 0) {
					isRecored = true;
					startY = tempY;
				}
				if (isRecored && state != REFRESHING) {
					// Finger travel is halved: 240 px down gives a distance of 120, which with
					// headerHeight 100 reaches RELEASE_TO_REFRESH and a padding of 20.
					int distance = (tempY - startY) / RATIO;
					if (distance > 0) {
						changeState(distance >= headerHeight ? RELEASE_TO_REFRESH
								: PULL_TO_REFRESH);
						setHeaderPadding(distance - headerHeight);
					} else if (state != DONE) {
						changeState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only a release in RELEASE_TO_REFRESH starts a refresh; a short pull collapses
				// the header.
				if (state == RELEASE_TO_REFRESH) {
					changeState(REFRESHING);
					refreshListener.onRefresh();
				} else if (state == PULL_TO_REFRESH) {
					changeState(DONE);
				}
				isRecored = false;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部停下时加载更多
		if (scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			// getCount() includes the header and footer, so the last position is the footer row.
			getMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Shared by the footer click and the scroll-to-bottom check; it does nothing when there is no
	 * listener, a load is running, or the footer content is hidden.
	 */
	private void getMore() {
		if (getMoreListener == null || isGetMoreing
				|| footerContent.getVisibility() != View.VISIBLE) {
			return;
		}
		isGetMoreing = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
		getMoreListener.onGetMore();
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setonGetMoreListener(OnGetMoreListener getMoreListener) {
		this.getMoreListener = getMoreListener;
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onRefreshComplete() {
		changeState(DONE);
	}

	/**
	 * 加载更多结束，页脚恢复
	 */
	public void onGetMoreComplete() {
		isGetMoreing = false;
		footerProgress.setVisibility(View.GONE);
		footerText.setText("加载更多");
	}

	/**
	 * 不显示页脚（没有更多数据）
	 */
	public void hideFooterView() {
		// Hides only the inner content: footerView stays in the list, and getMore checks this
		// visibility.
		footerContent.setVisibility(View.GONE);
	}

	public void unHideFooterView() {
		footerContent.setVisibility(View.VISIBLE);
	}

	/**
	 * 是否允许下拉刷新
	 */
	public void SetCanPull(boolean canPull) {
		this.canPull = canPull;
	}

	/**
	 * 显示刷新头部并刷新
	 */
	public void Refresh() {
		if (refreshListener == null) {
			return;
		}
		// Scrolls to the top so the opened header can be seen; the listener is called without any
		// touch.
		setSelection(0);
		changeState(REFRESHING);
		refreshListener.onRefresh();
	}

	/**
	 * 去掉下拉刷新的头部
	 */
	public void removeHeaderView() {
		// Turning canPull off first keeps onTouchEvent from padding a header that is no longer in
		// the list.
		canPull = false;
		removeHeaderView(headerView);
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnGetMoreListener {
		public void onGetMore();
	}
}
