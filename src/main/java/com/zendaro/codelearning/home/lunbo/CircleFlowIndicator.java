/*
 * Draws one dot per page under a ViewFlow: the current page is filled and the others are outlined.
 * The attached ViewFlow supplies the count through getViewsCount. onSwitched stores the position
 * and redraws, and scroll callbacks are ignored. The measured size follows from count, radius and
 * spacing.
 */
package com.zendaro.codelearning.home.lunbo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下方的圆点指示器：每页一个圆点，当前页为实心
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private float radius;
	private float spacing;
	private int currentPosition;
	private ViewFlow viewFlow;
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Radius is 4dp and spacing 6dp, which is 8px and 12px at density 2.
		float density = getResources().getDisplayMetrics().density;
		radius = 4 * density;
		spacing = 6 * density;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(0xffffffff);
		inactivePaint.setStyle(Paint.Style.STROKE);
		inactivePaint.setStrokeWidth(density);
		inactivePaint.setColor(0xffffffff);
	}

	private int getCount() {
		return viewFlow == null ? 0 : viewFlow.getViewsCount();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		requestLayout();
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		// 圆点在翻页完成后（onSwitched）更新
	}

	/**
	 * 画下全部圆点所需的宽度
	 */
	public float getCalWidth() {
		int count = getCount();
		float width = getPaddingLeft() + getPaddingRight();
		if (count > 0) {
			// With 3 dots at density 2 the width is 3*16 + 2*12 + 2 = 74px plus padding. The extra
			// 2px gives 1px on each side, matching the +1 offset in onDraw.
			width += count * 2 * radius + (count - 1) * spacing + 2;
		}
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize((int) Math.ceil(getCalWidth()), widthMeasureSpec);
		int height = resolveSize((int) Math.ceil(2 * radius + getPaddingTop()
				+ getPaddingBottom() + 2), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// The modulo keeps the filled dot inside the drawn range even if the position is larger
		// than the count.
		int current = currentPosition % count;
		float cy = getHeight() / 2f;
		float cx = getPaddingLeft() + 1 + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(cx, cy, radius, i == current ? activePaint : inactivePaint);
			cx += 2 * radius + spacing;
		}
	}
}
