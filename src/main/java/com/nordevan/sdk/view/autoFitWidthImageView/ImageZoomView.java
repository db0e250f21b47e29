package com.nordevan.sdk.view.autoFitWidthImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.nordevan.sdk.util.FileCache;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 图片按控件宽度显示，可双指缩放（最大4倍）、单指拖动
 */
public class ImageZoomView extends ImageView {
	// 解码后的最大边长，超过则按2的倍数缩小
	private static final int MAX_SIZE = 2048;
	private static final float MAX_ZOOM = 4f;

	private Bitmap bitmap;
	private Matrix matrix = new Matrix();
	private float fitScale = 1f;
	private float scale = 1f;
	private float lastX, lastY;
	private ScaleGestureDetector scaleDetector;

	public ImageZoomView(Context context) {
		super(context);
		init(context);
	}

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						if (bitmap == null) {
							return true;
						}
						float factor = detector.getScaleFactor();
						float newScale = Math.max(fitScale,
								Math.min(scale * factor, fitScale * MAX_ZOOM));
						factor = newScale / scale;
						scale = newScale;
						matrix.postScale(factor, factor, detector.getFocusX(),
								detector.getFocusY());
						fixTranslation();
						return true;
					}
				});
	}

	/**
	 * 显示本地图片文件
	 */
	public void show(File file) {
		recycleBitmap();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		int sample = 1;
		while (opts.outWidth / sample > MAX_SIZE || opts.outHeight / sample > MAX_SIZE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
		if (bitmap == null) {
			return;
		}
		setImageBitmap(bitmap);
		fitWidth();
	}

	/**
	 * 显示网络图片：先下载到缓存目录再显示；useCache为true时已下载过的直接显示
	 */
	public void show(String url, String cacheDir, boolean useCache) {
		File file = new File(cacheDir, FileCache.urlToFileName(url));
		if (useCache && file.exists()) {
			show(file);
			return;
		}
		new File(cacheDir).mkdirs();
		new FinalHttp().download(url, new AjaxParams(), file.getAbsolutePath(),
				false, new AjaxCallBack<File>() {
					@Override
					public void onSuccess(File t) {
						show(t);
					}
				});
	}

	/**
	 * 释放图片
	 */
	public void recycleBitmap() {
		setImageDrawable(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitWidth();
	}

	// 按宽度铺满，图片比控件矮时竖直居中
	private void fitWidth() {
		if (bitmap == null || getWidth() == 0) {
			return;
		}
		fitScale = (float) getWidth() / bitmap.getWidth();
		scale = fitScale;
		matrix.setScale(scale, scale);
		fixTranslation();
	}

	// 图片不小于控件时不留边，小于控件时居中
	private void fixTranslation() {
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return super.onTouchEvent(event);
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 抬起一指后以剩下的手指为准，避免跳动
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				fixTranslation();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}
}
