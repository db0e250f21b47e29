/*
 * Maps a file extension to a MIME type by a linear scan of a fixed table; when nothing matches,
 * callers get the wildcard type, so the result is never null.
 */
package com.zendaro.model;

/**
 * 文件扩展名与 MIME 类型对照
 */
public class MimeType {
	/**
	 * Each row is {extension, type}, with the extension in lower case and no dot; the first
	 * matching row wins, so a later duplicate extension would never be returned.
	 */
	private static final String[][] MIME_MAP = {
			{ "3gp", "video/3gpp" }, { "apk", "application/vnd.android.package-archive" },
			{ "avi", "video/x-msvideo" }, { "bmp", "image/bmp" }, { "doc", "application/msword" },
			{ "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
			{ "xls", "application/vnd.ms-excel" },
			{ "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
			{ "ppt", "application/vnd.ms-powerpoint" },
			{ "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
			{ "pdf", "application/pdf" }, { "txt", "text/plain" }, { "htm", "text/html" },
			{ "html", "text/html" }, { "xml", "text/xml" }, { "gif", "image/gif" },
			{ "jpeg", "image/jpeg" }, { "jpg", "image/jpeg" }, { "png", "image/png" },
			{ "mp3", "audio/x-mpeg" }, { "wav", "audio/x-wav" }, { "wma", "audio/x-ms-wma" },
			{ "mp4", "video/mp4" }, { "mpeg", "video/mpeg" }, { "mpg", "video/mpeg" },
			{ "rmvb", "audio/x-pn-realaudio" }, { "wmv", "audio/x-ms-wmv" },
			{ "flv", "video/x-flv" }, { "swf", "application/x-shockwave-flash" },
			{ "rar", "application/x-rar-compressed" }, { "zip", "application/zip" } };

	/**
	 * 按扩展名（不带点）取 MIME 类型，查不到时返回通配类型
	 */
	public static String matchType(String extension) {
		if (extension != null) {
			String ext = extension.toLowerCase();
			for (int i = 0; i < MIME_MAP.length; i++) {
				if (MIME_MAP[i][0].equals(ext)) {
					return MIME_MAP[i][1];
				}
			}
		}
		// Reached for null input and for any extension not in the table, e.g. "exe".
		return "*/*";
	}
}
