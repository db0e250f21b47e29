/*
 * Shows HTML with clickable links and fetches each img source once through the shared ImageLoader
 * into a map. When a fetch completes, the whole stored html is parsed again so the getter now
 * finds the bitmap. The getter reads the html field, so a reload always rebuilds from the latest
 * string passed to setHtmlFromString.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 显示HTML文字的TextView；&lt;img&gt;图片在后台下载，下载完后重新显示，宽度不超过控件
 */
public class HtmlTextView extends TextView {
	private String html;
	private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
	/**
	 * Sources whose fetch has started, so parsing again does not start a second download of the
	 * same image.
	 */
	private HashSet<String> loading = new HashSet<String>();

	public HtmlTextView(Context context) {
		super(context);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHtmlFromString(String html) {
		this.html = html;
		setText(Html.fromHtml(html, imageGetter, null));
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	private Html.ImageGetter imageGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(final String source) {
			Bitmap bitmap = images.get(source);
			if (bitmap == null) {
				if (loading.add(source)) {
					ImageLoader.getInstance().loadImage(source.replace('\\', '/'),
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingComplete(String imageUri, View view,
										Bitmap loadedImage) {
									images.put(source, loadedImage);
									setHtmlFromString(html);
								}
							});
				}
				// 下载中：Html使用默认占位图
				return null;
			}
			Drawable drawable = new BitmapDrawable(getResources(), bitmap);
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Scales down to the content width and keeps the aspect ratio: a 1000x500 bitmap in a
			// 600px-wide content area becomes 600x300. Before layout the width is 0 or less, and
			// the bitmap keeps its own size.
			int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			if (maxWidth > 0 && width > maxWidth) {
				height = height * maxWidth / width;
				width = maxWidth;
			}
			drawable.setBounds(0, 0, width, height);
			return drawable;
		}
	};
}
