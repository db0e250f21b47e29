package com.nordevan.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view drawn as a circle, inside a white ring 1.5 px wider than the clip.
 */
public class CircleImageView extends ImageView {

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public PaintFlagsDrawFilter mPaintFlagsDrawFilter;
	Paint paint;
	Path path;

	public void init() {

		// 抗锯齿设置
		mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
	}

	protected void onDraw(android.graphics.Canvas cns) {
		float h = getMeasuredHeight() - 3;
		float w = getMeasuredWidth() - 3;

		// The path is rebuilt from the current size on each draw, so size changes are followed.
		if (path == null) {
			path = new Path();
		}
		path.reset();
		path.addCircle((w + 3) / 2, (h + 3) / 2, (float)Math.min(w / 2, h / 2.0), Path.Direction.CCW);
		path.close();

		// The disc is 1.5 px larger than the clip, leaving a white ring. For 103×103 measured, w =
		// h = 100, clip radius 50, ring radius 51.5.
		cns.drawCircle((w + 3) / 2, (h + 3) / 2, Math.min(w / 2, h / 2f) + 1.5f, paint);
		int sc = cns.getSaveCount();
		cns.save();
		cns.setDrawFilter(mPaintFlagsDrawFilter);
		cns.clipPath(path);
		cns.setDrawFilter(mPaintFlagsDrawFilter);
		cns.drawColor(Color.WHITE);
		super.onDraw(cns);
		// Undoes the save and clip so drawing after this view is not clipped.
		cns.restoreToCount(sc);
	};

}
