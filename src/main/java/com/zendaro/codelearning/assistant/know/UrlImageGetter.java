/*
 * Gives img tags in an EditText an empty placeholder at once and starts a fetch. When the fetch
 * completes, the bitmap goes to PublicUtils.zoomBitmap with 95% of the screen width and the screen
 * height as limits, is stored inside the placeholder, and the text is set again so layout uses the
 * new bounds.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.zendaro.dianwang.utils.PublicUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html 中的网络图片：先返回空图，图片下载完后按屏宽缩放（同插入图片时），再刷新文本
 */
public class UrlImageGetter implements Html.ImageGetter {
	private Context context;
	private EditText container;

	public UrlImageGetter(Context context, EditText container) {
		this.context = context;
		this.container = container;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Each call makes a new placeholder and a new fetch; until the fetch completes, the
		// placeholder has no inner drawable and draws nothing.
		final UrlDrawable urlDrawable = new UrlDrawable();
		ImageLoader.getInstance().loadImage(source.replace('\\', '/'),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						DisplayMetrics dm = context.getResources().getDisplayMetrics();
						Bitmap bitmap = PublicUtils.zoomBitmap(loadedImage,
								dm.widthPixels * 0.95f, dm.heightPixels);
						urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
						urlDrawable.drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
						// Both bounds are set: the outer ones are the space the text layout
						// reserves, the inner ones are where the bitmap is drawn.
						urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
						// 重新设置文本，按图片的大小重新排版
						container.setText(container.getText());
					}
				});
		return urlDrawable;
	}

	/**
	 * Forwards drawing to the inner drawable, which the load callback fills in later.
	 */
	class UrlDrawable extends BitmapDrawable {
		Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
