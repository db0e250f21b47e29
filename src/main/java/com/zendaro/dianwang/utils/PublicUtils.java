/*
 * Static helpers used across the app: dp-to-pixel conversion, the status bar height, Wi-Fi info
 * and the telephony service, grouping of mobile network types, downloading a PDF and opening it
 * with another app, and bitmap scaling. None of the helpers keeps state between calls.
 */
package com.zendaro.dianwang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.DownloadDialog;
import com.nordevan.sdk.util.FileCache;

import java.io.File;

public class PublicUtils {

	/** 网络类型：未知 */
	private static final int NETWORK_CLASS_UNKNOWN = 1;
	/**
	 * The four network classes are private, so callers compare the result of getNetworkClass
	 * against the plain values 1 to 4.
	 */
	private static final int NETWORK_CLASS_2_G = 2;
	private static final int NETWORK_CLASS_3_G = 3;
	private static final int NETWORK_CLASS_4_G = 4;

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 状态栏高度（像素）
	 */
	public static int getStatusHeight(Activity activity) {
		// getIdentifier returns 0 when the platform has no such dimen, and the method then returns
		// 0 instead of calling getDimensionPixelSize.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * WiFi 的网络信息
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns only the Wi-Fi entry, not the active network. The platform returns null for this
		// type when the device does not support it.
		return connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	}

	public static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 移动网络类型（TelephonyManager.getNetworkType()）归为 2G/3G/4G，其余为未知
	 */
	public static int getNetworkClass(int networkType) {
		// Values come from TelephonyManager.getNetworkType(). Any type not listed, including
		// NETWORK_TYPE_UNKNOWN, falls to the default and returns 1.
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NETWORK_CLASS_2_G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return NETWORK_CLASS_3_G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NETWORK_CLASS_4_G;
		default:
			return NETWORK_CLASS_UNKNOWN;
		}
	}

	/**
	 * 下载 PDF 到 ConstAnts.PDF_CACHE_DIR，下载完用系统中的应用打开
	 */
	public static void downloadPDF(final Activity activity, String url) {
		// The local file name is derived from the URL by FileCache.urlToFileName, inside the PDF
		// cache folder.
		FileCache fileCache = new FileCache(activity, ConstAnts.PDF_CACHE_DIR);
		DownloadDialog downloadDialog = new DownloadDialog(activity, url,
				fileCache.getFileCacheDir(), FileCache.urlToFileName(url),
				new DownloadDialog.CallBack() {
					@Override
					public void onComplete(String filePath) {
						// The file is handed to any installed app that accepts application/pdf.
						// startActivity throws ActivityNotFoundException when no such app exists.
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/pdf");
						activity.startActivity(intent);
					}
				});
		downloadDialog.show();
	}

	/**
	 * 按比例缩放图片，使宽为 width，高不超过 maxHeight
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float width, int maxHeight) {
		// The scale first fits the width, then shrinks again if the height would pass maxHeight.
		// Example: a 200x400 bitmap with width 100 and maxHeight 150 gives scale 0.5 and a height
		// of 200, which is too tall, so the scale becomes 0.375 and the result is 75x150, narrower
		// than asked.
		float scale = width / bitmap.getWidth();
		if (bitmap.getHeight() * scale > maxHeight) {
			scale = (float) maxHeight / bitmap.getHeight();
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
