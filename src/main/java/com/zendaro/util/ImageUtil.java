/*
 * Caches bitmaps on disk, using the hash of their URL as the key: save writes PNG files and read
 * decodes them back. Each call uses IMG_DIR when external storage is mounted, and a directory
 * under the app's data path otherwise. A read therefore finds an image only if storage was in the
 * same state when the image was saved.
 */
package com.zendaro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageUtil {

	// 上下文
	protected Context mContext;

	// imagePath
	protected String savePath;
	// 其他目录下
	protected String reseeveSavePath;

	public ImageUtil(Context context) {
		this.mContext = context;
		savePath = ConstAnts.IMG_DIR;
		// Fallback under the app's private data directory; init does not create it, so saves there
		// depend on it already existing.
		reseeveSavePath = "/data/data/" + context.getPackageName() + "/";

		init();
	}

	/**
	 * 初始化检查相关目录是否存在，不存在则建立
	 */
	public void init() {
		File file = new File(savePath);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 保存Bitmap图片
	 */
	public boolean save(Bitmap bitmap, String imageUrl) {
		boolean result = false;
		// hashCode can be negative, giving a name such as -1234567, and URLs with equal hash codes
		// share one file.
		String saveFileName = String.valueOf(imageUrl.hashCode());

		File savefile;
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			savefile = new File(savePath + saveFileName);
		} else {
			savefile = new File(reseeveSavePath + saveFileName);
		}

		try {
			// An existing file is overwritten. result becomes true only after the stream closes
			// without an exception.
			if (savefile.exists() || savefile.createNewFile()) {
				FileOutputStream fos = new FileOutputStream(savefile);
				try {
					// 使用PNG存储格式
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 根据Url,读取保存的Bitmap对象
	 */
	public Bitmap read(String imageUrl) {
		try {
			String saveFileName = String.valueOf(imageUrl.hashCode());

			// Uses the same mount check as save to choose the directory, so both methods agree
			// only while the storage state is unchanged.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File readfile = new File(savePath + saveFileName);
				if (readfile.exists()) {
					FileInputStream fis = new FileInputStream(readfile);
					try {
						return BitmapFactory.decodeStream(fis);
					} finally {
						fis.close();
					}
				}
			}

			else {
				File readfile = new File(reseeveSavePath + saveFileName);
				if (readfile.exists()) {
					FileInputStream fis = new FileInputStream(readfile);
					try {
						return BitmapFactory.decodeStream(fis);
					} finally {
						fis.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null when the file is absent, when decoding fails or on any exception.
		return null;
	}

}
