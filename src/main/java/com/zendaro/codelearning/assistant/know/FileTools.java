/*
 * Resolves a picked image's Uri to a file path through the media provider, copies a file into a
 * directory under the same name, and re-encodes an image file in place as JPEG. The static methods
 * share no state; compressing the copied file leaves the source image untouched.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图后的文件处理：取图片路径、复制、压缩
 */
public class FileTools {

	/**
	 * 由选图返回的 Uri 取图片文件的路径（file:、content:，以及 4.4 起的文档 Uri）
	 */
	public static String getPhotoPathFromContentUri(Context context, Uri uri) {
		// A file Uri already holds the path, so no provider query is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Uri queryUri = uri;
		String selection = null;
		String[] selectionArgs = null;
		// For document Uris (API 19 and up), only images from the media documents provider are
		// handled, and any other document Uri returns null. The part after the last colon becomes
		// the _id looked up in the external images table, so "image:123" queries _id=? with 123.
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			// 文档 id 形如 "image:123"
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if (!"com.android.providers.media.documents".equals(uri.getAuthority()) || !"image".equals(split[0])) {
				return null;
			}
			queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			selection = MediaStore.Images.Media._ID + "=?";
			selectionArgs = new String[] { split[split.length - 1] };
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(queryUri,
				new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
		// A null cursor or an empty result leaves path null.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 把文件复制到目录 dir 下（同名），返回新文件
	 */
	public static File copyFileToNewDir(File file, String dir) throws IOException {
		File dirFile = new File(dir);
		dirFile.mkdirs();
		File newFile = new File(dirFile, file.getName());
		InputStream in = new FileInputStream(file);
		OutputStream out;
		try {
			out = new FileOutputStream(newFile);
		} catch (IOException e) {
			in.close();
			throw e;
		}
		try {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
		return newFile;
	}

	/**
	 * 压缩图片文件：按 inSampleSize 缩小、以 quality 质量存为 JPEG，覆盖原文件
	 */
	public static void convertBitmap(File file, int inSampleSize, int quality) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		// The file is opened for writing only after decoding succeeds, so an undecodable file is
		// not truncated.
		if (bitmap == null) {
			throw new IOException("无法解码图片: " + file.getAbsolutePath());
		}
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
		bitmap.recycle();
	}
}
