// Stand-in for afinal's FinalBitmap, written for this app.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from http(s) URLs or file paths on a background thread and shows them on a view.
 * Decoded bitmaps are kept in a memory cache shared by all instances.
 */
public class FinalBitmap {

	private static final ExecutorService executor = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "FinalBitmap");
					t.setDaemon(true);
					return t;
				}
			});

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	// The last URL asked for each view (main thread only), so a late image does not cover a
	// newer one on a recycled list row.
	private static final WeakHashMap<View, String> viewUrls = new WeakHashMap<View, String>();

	private FinalBitmap() {
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public void display(final View view, final String url) {
		viewUrls.put(view, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			show(view, bitmap);
			return;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			public void run() {
				final Bitmap loaded = load(url);
				if (loaded == null) {
					return;
				}
				cache.put(url, loaded);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(viewUrls.get(view))) {
							show(view, loaded);
						}
					}
				});
			}
		});
	}

	public void clearCache() {
		cache.evictAll();
	}

	private static Bitmap load(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return BitmapFactory.decodeFile(url);
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try {
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("deprecation")
	private static void show(View view, Bitmap bitmap) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageBitmap(bitmap);
		} else {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		}
	}
}
