/*
 * Makes a grid RecyclerView measure as tall as all its rows, so it can sit inside another
 * scrolling container. Auto-measure is turned off so RecyclerView calls the onMeasure here, which
 * sizes one item per row and adds up the heights.
 */
package com.zendaro.codelearning.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的高度取全部行的高度之和（放在列表项里时不自己滚动）
 */
public class WrapHeightGridLayoutManager extends GridLayoutManager {

	public WrapHeightGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	@Override
	public boolean isAutoMeasureEnabled() {
		return false;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
			int widthSpec, int heightSpec) {
		int width = View.MeasureSpec.getSize(widthSpec);
		int span = getSpanCount();
		// Each column gets an equal share of the width inside the padding: 300px wide with 10px
		// padding on each side and 3 spans gives 93px per column.
		int childWidthSpec = View.MeasureSpec.makeMeasureSpec(
				(width - getPaddingLeft() - getPaddingRight()) / span,
				View.MeasureSpec.EXACTLY);
		int height = getPaddingTop() + getPaddingBottom();
		// 每行量第一项的高度
		for (int i = 0; i < state.getItemCount(); i += span) {
			View view = recycler.getViewForPosition(i);
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
			int childHeightSpec = ViewGroup.getChildMeasureSpec(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					p.topMargin + p.bottomMargin, p.height);
			view.measure(childWidthSpec, childHeightSpec);
			// Vertical margins count toward each row, and the padding was added before the loop.
			height += view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
			recycler.recycleView(view);
		}
		setMeasuredDimension(width, height);
	}
}
