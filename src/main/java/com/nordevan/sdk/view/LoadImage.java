/*
 * A thin wrapper over ImageShow for loading images into ImageViews. init must run before any
 * display call so that ImageShow's shared loader is ready. The three-argument display calls that
 * loader directly with a listener and passes only successful loads on to the caller.
 */
package com.nordevan.sdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nordevan.sdk.util.ImageShow;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class LoadImage {
	public static void init(Context c) {
		ImageShow.init(c);
	}

	public static void display(ImageView img, String url) {
		ImageShow.display(img, url);
	}

	public static interface IImageLoadComplete {
		void onComplete(ImageView img, Bitmap bitmap);
	}

	public static void display(ImageView img, String url,
			final IImageLoadComplete loadComplete) {
		// A null url loads nothing and never calls back. Backslashes become forward slashes, so
		// "img\a.png" is requested as "img/a.png".
		if (url != null) {
			ImageShow.imageLoader.displayImage(url.replace('\\', '/'), img,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							// Only a finished load reaches loadComplete; failed or cancelled loads
							// produce no callback at all.
							loadComplete.onComplete((ImageView) arg1, arg2);
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
		}
	}
}
