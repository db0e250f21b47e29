/*
 * A list view with a "load more" footer that switches between a click prompt and a loading
 * indicator. The footer is inflated and attached only in the two-argument constructor, the one
 * layout inflation uses. Tapping the footer shows the loading state and calls the registered
 * listener. showFooterView and hideFooterView add or remove the footer as more pages appear or run
 * out.
 */
package com.zendaro.codelearning.learning.traning;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyListView;

public class MyFooterListView extends MyListView {
	private OnGetMoreListener mListener;
	private View mListViewFooter;
	private View mFooterClick;
	private View mFooterLoading;
	public MyFooterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyFooterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mListViewFooter = LayoutInflater.from(context).inflate(
				R.layout.listview_footer,
				null, false);
		mFooterLoading = mListViewFooter.findViewById(R.id.pull_to_refresh_loading);
		mFooterClick = mListViewFooter.findViewById(R.id.pull_to_refresh_click_load);
		addFooterView(mListViewFooter);
	}

	public MyFooterListView(Context context) {
		super(context);
	}
	/**
	 * The footer's click handler is installed here, so a tap before this call does nothing.
	 */
	public void setonGetMoreListener(OnGetMoreListener onGetMoreListener){
		this.mListener=onGetMoreListener;
		mListViewFooter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mFooterClick.setVisibility(View.GONE);
				mFooterLoading.setVisibility(View.VISIBLE);
				mListener.onGetMore();
			}
		});
	}
	/**
	 * listView页脚隐藏
	 */
	public void hideFooterView() {
		// The check keeps removeFooterView from running when the footer is already gone.
		if (getFooterViewsCount() != 0)
			removeFooterView(mListViewFooter);
	}
	/**
	 * listView页脚显示
	 */
	public void showFooterView() {
		// Resets the footer to the click prompt before re-adding it, so a footer left loading
		// after a fetch becomes tappable again.
		mFooterClick.setVisibility(View.VISIBLE);
		mFooterLoading.setVisibility(View.GONE);
		if (getFooterViewsCount() == 0) {
			addFooterView(mListViewFooter);
		}
	}
	public interface OnGetMoreListener {
		public void onGetMore();
	}

}
