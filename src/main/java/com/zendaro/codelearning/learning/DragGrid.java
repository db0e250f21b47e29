/*
 * Lets the user reorder grid cells by long-pressing one and dragging it. onInterceptTouchEvent
 * saves the press point, the long-click listener starts the drag from it, and onTouchEvent swaps
 * the dragged item with whichever cell lies under the finger. dispatchDraw paints a
 * semi-transparent copy of the item at the finger. The adapter must be a DragAdapter, which blanks
 * the item's current cell until the drop.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 我的分类：长按一项后拖动，经过别的项时与之交换位置，松手放下。
 * 按全部内容的高度测量（不在自身内滚动）。
 */
public class DragGrid extends GridView {
	private int downX, downY;
	private int lastX, lastY;
	private int offsetX, offsetY;
	private int dragPosition = AdapterView.INVALID_POSITION;
	private Bitmap dragBitmap;
	private Paint dragPaint = new Paint();

	public DragGrid(Context context) {
		super(context);
		init();
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		dragPaint.setAlpha(180);
		setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				startDrag(view, position);
				return true;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height lets GridView measure every row and report the full content height
		// instead of scrolling inside itself.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The long-click callback carries no touch coordinates, so the down point is kept here
			// for startDrag.
			downX = (int) ev.getX();
			downY = (int) ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	private void startDrag(View view, int position) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = view.getDrawingCache();
		// A null cache returns without starting a drag, leaving the grid in normal touch handling.
		if (cache == null) {
			view.setDrawingCacheEnabled(false);
			return;
		}
		dragBitmap = Bitmap.createBitmap(cache);
		view.setDrawingCacheEnabled(false);
		// Offset of the touch inside the item, so the floating image keeps the same grab point as
		// the finger moves.
		offsetX = downX - view.getLeft();
		offsetY = downY - view.getTop();
		lastX = downX;
		lastY = downY;
		dragPosition = position;
		// 拖动时外层不要滚动
		getParent().requestDisallowInterceptTouchEvent(true);
		DragAdapter adapter = (DragAdapter) getAdapter();
		adapter.setShowDropItem(false);
		// 原位置上的项先空出来
		adapter.exchange(position, position);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no drag in progress the grid handles touches normally; during a drag this method
		// consumes every event.
		if (dragBitmap == null) {
			return super.onTouchEvent(ev);
		}
		lastX = (int) ev.getX();
		lastY = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition(lastX, lastY);
			if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
				((DragAdapter) getAdapter()).exchange(dragPosition, position);
				// Tracking the new index makes the next swap start from where the item now is:
				// dragging from 0 over 2 calls exchange(0,2), then over 1 calls exchange(2,1).
				dragPosition = position;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			stopDrag();
			break;
		}
		return true;
	}

	private void stopDrag() {
		dragBitmap.recycle();
		dragBitmap = null;
		dragPosition = AdapterView.INVALID_POSITION;
		((DragAdapter) getAdapter()).setShowDropItem(true);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 被拖动项的影像跟着手指
		if (dragBitmap != null) {
			// Drawn after the children so the image lies on top, with its corner at the finger
			// position minus the grab offset.
			canvas.drawBitmap(dragBitmap, lastX - offsetX, lastY - offsetY, dragPaint);
		}
	}
}
