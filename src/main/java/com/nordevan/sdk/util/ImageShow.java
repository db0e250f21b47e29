/*
 * Shows images in views through static helpers. init configures the Universal Image Loader
 * singleton with in-memory caching only and LIFO task order, and stores the context for
 * FinalBitmap. The ImageView overloads use ImageLoader, and the View overload uses a FinalBitmap
 * created from the stored context. Each display call turns backslashes in the URL into forward
 * slashes first. init must run before any display call.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import net.tsz.afinal.FinalBitmap;

public class ImageShow {
	/**
	 * Replaced with a new FinalBitmap on every call of the View overload.
	 */
	public static FinalBitmap fb;
	public static FinalBitmap headFb;
	/**
	 * Set only by init, and needed by the View overload to create FinalBitmap.
	 */
	private static Context mContext;
	public static ImageLoader imageLoader;

	public static void init(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)// 开启内存缓存
				.cacheOnDisc(false)// 关闭SD卡缓存
				.build();

		// LIFO order means the most recently requested images load first, and
		// denyCacheImageMultipleSizesInMemory keeps only one decoded size per URI in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).defaultDisplayImageOptions(options).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheFileCount(100).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		
		ImageLoader.getInstance().init(config);
		
		mContext = context;
	}

	/**
	 * A null url is ignored. imageLoader is fetched lazily from the singleton that init
	 * configured.
	 */
	public static void display(ImageView view, String url) {
		if(url!=null){
			if(imageLoader==null)
			imageLoader=ImageLoader.getInstance();
			imageLoader.displayImage(url.replace('\\', '/'), view);
		}
		
	}
	
	public static void display(View view,String url){
		if(url!=null){
			fb = FinalBitmap.create(mContext);
			fb.display(view, url.replace('\\','/'));
		}
	}

	/**
	 * On a failed load the view is cast back to ImageView and shown the given drawable resource.
	 * The other listener events do nothing.
	 */
	public static void display(ImageView view, String url, final int laodfailBitmapID) {
		if(url!=null){
			if(imageLoader==null)
			imageLoader=ImageLoader.getInstance();
			imageLoader.displayImage(url.replace('\\', '/'), view, new ImageLoadingListener() {
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					//开始加载图片
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					((ImageView)view).setImageResource(laodfailBitmapID);
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					//图片加载完成
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					//停止加载图片
				}
			});
		}
		
	}

	/**
	 * Unlike the other overloads, this one has no null check, so url must not be null because
	 * replace is called on it directly.
	 */
	public static void display(ImageView view, String url, ImageLoadingListener l) {
		if(imageLoader==null)
			imageLoader=ImageLoader.getInstance();
		imageLoader.displayImage(url.replace("\\", "/"), view,l);
	}
}
