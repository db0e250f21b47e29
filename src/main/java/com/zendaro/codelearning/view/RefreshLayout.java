/*
 * Adds a tap-to-load-more footer to a ListView inside a pull-to-refresh layout.
 * setonGetMoreListener calls initListView, which inflates the footer, then stores the listener. A
 * tap on the footer button shows the progress bar, calls the listener and sets isGetMoreing so
 * further taps are ignored. onGetMoreComplete, also reached through setRefreshing(false), restores
 * the idle footer. onInterceptTouchEvent hands mostly horizontal drags to the children. The static
 * setRefreshing reaches a non-public two-argument setRefreshing through reflection.
 */
package com.zendaro.codelearning.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zendaro.codelearning_kunming.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于下拉刷新和上拉加载而自定义的布局
 * 
 */
public class RefreshLayout extends SwipeRefreshLayout {

	/**
	 * 声明ListView
	 */
	public ListView listView;
	/**
	 * Footer button whose text switches between the idle label and the loading label.
	 */
	private Button more_content;
	/**
	 * True from a footer tap until onGetMoreComplete runs, so the listener is not called again
	 * while a load is running.
	 */
	private boolean isGetMoreing = false;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Total absolute x and y travel since the last ACTION_DOWN, plus the last pointer position
	 * used to add up each move.
	 */
	private float xDistance, yDistance, xLast, yLast;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	@SuppressLint("InflateParams")
	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshLayout);
		// Takes the first attribute of the RefreshLayout styleable as the spinner color, or the
		// ARGB default 0xff116fe0 when the attribute is not set.
		this.setColorSchemeColors(typedArray.getColor(0, 0xff116fe0));
		// A TypedArray from obtainStyledAttributes must be recycled once it has been read.
		typedArray.recycle();
	}

	private OnGetMoreListener getMoreListener;
	private View footerView;
	private ProgressBar refresh_progress;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	public void onRefreshComplete() {
		setRefreshing(false);
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		super.setRefreshing(refreshing);
		// Ending a pull refresh also resets the footer, but only once a listener has been
		// registered.
		if (!refreshing && getMoreListener != null) {
			onGetMoreComplete();
		}

	}

	/**
	 * 屏蔽与滑动冲突（水平滑动和竖直滑动冲突）
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Travel adds up over the whole gesture. A down at (0,0) then a move to (10,3) gives x 10
		// > y 3, so the event is not intercepted and the child keeps the horizontal swipe. A move
		// to (2,8) goes on to the normal pull handling.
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

	/**
	 * 利用反射控制加载的条显示还是关闭
	 * 
	 * @param refreshLayout
	 * @param refreshing
	 * @param notify
	 */
	public static void setRefreshing(SwipeRefreshLayout refreshLayout,
			boolean refreshing, boolean notify) {
		Class<? extends SwipeRefreshLayout> cls = SwipeRefreshLayout.class;
		if (null != cls) {
			try {
				// Looks up the two-argument setRefreshing declared on SwipeRefreshLayout itself,
				// not on this subclass. If it is missing or throws, the stack trace is printed and
				// nothing else happens.
				Method method = cls.getDeclaredMethod("setRefreshing",
						new Class[] { boolean.class, boolean.class });
				method.setAccessible(true);
				method.invoke(refreshLayout, new Object[] { refreshing, notify });
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 初始化加载更多所需要用到的组件
	 * 
	 */
	public void initListView(ListView listView) {
		this.listView = listView;
		if (this.listView == null) {
			// A null list is refused before any footer is inflated.
			throw new NullPointerException("RefreshLayout中的ListView为空");
		}
		inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the footer gets no layout params from a root view.
		footerView = inflater.inflate(R.layout.pulllistview_footer, null);
		more_content = (Button) footerView.findViewById(R.id.more_content);
		refresh_progress = (ProgressBar) footerView
				.findViewById(R.id.refresh_progress);
		more_content.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onGetMore();

			}
		});
		this.listView.addFooterView(footerView);
	}

	public void removeFooterView() {
		// Does nothing before initListView, because there is no footer yet.
		if (footerView != null) {
			if (listView == null) {
				throw new NullPointerException("RefreshLayout中的ListView为空");
			}
			listView.removeFooterView(footerView);
		}
	}

	public void hideFooterView() {
		if (listView == null) {
			throw new NullPointerException("RefreshLayout中的ListView为空");
		}
		// Removes only when the list reports at least one footer, so a repeated hide does nothing.
		if (listView.getFooterViewsCount() != 0) {
			listView.removeFooterView(footerView);
		}
	}

	public void unHideFooterView() {
		if (listView == null) {
			throw new NullPointerException("RefreshLayout中的ListView为空");
		}
		// Adds the footer back only when the list has no footers, so a repeated unhide does not
		// add it twice.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
	}

	public void setonGetMoreListener(ListView listView,
			OnGetMoreListener getMoreListener) {
		// Runs first, so a null list throws and leaves no listener registered.
		initListView(listView);
		this.getMoreListener = getMoreListener;
	}

	/**
	 * 监听接口的获取更多接口
	 * 
	 */
	public interface OnGetMoreListener {
		public void onGetMore();
	}

	/**
	 * 撤销获取更多
	 */
	public void onGetMoreComplete() {
		// The listener is set only after initListView, so a non-null listener means the footer
		// views exist.
		if (getMoreListener != null) {
			refresh_progress.setVisibility(View.GONE);
			more_content.setText("加载更多");
			isGetMoreing = false;
		}
	}

	/**
	 * 开始调用获取更多接口
	 */
	private void onGetMore() {
		if (!isGetMoreing) {
			if (getMoreListener != null) {
				refresh_progress.setVisibility(View.VISIBLE);
				more_content.setText("正在加载...");
				// The flag stays true after this call until onGetMoreComplete or
				// setRefreshing(false) clears it.
				getMoreListener.onGetMore();
				isGetMoreing = true;
			}
			if (listView == null) {
				throw new NullPointerException("RefreshLayout中的ListView为空");
			}
			// Puts the footer back if hideFooterView had removed it.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
		}
	}

}
