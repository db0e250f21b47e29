package com.nordevan.sdk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {

	public static boolean notNull(Object obj) {
		return obj != null;
	}

	/**
	 * 复制文件，目标目录不存在时先建立
	 */
	public static void copyFile(String oldPath, String newPath) {
		try {
			new File(newPath).getParentFile().mkdirs();
			InputStream in = new FileInputStream(oldPath);
			OutputStream out;
			try {
				out = new FileOutputStream(newPath);
			} catch (IOException e) {
				in.close();
				throw e;
			}
			try {
				copyStream(in, out);
			} finally {
				in.close();
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解压 zip 文件到目录 outputDir，成功返回 true
	 */
	public static boolean Ectract(String zipFile, String outputDir) {
		try {
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
			try {
				String root = new File(outputDir).getCanonicalPath();
				String rootPrefix = root.endsWith(File.separator) ? root : root + File.separator;
				ZipEntry entry;
				while ((entry = zin.getNextEntry()) != null) {
					File file = new File(outputDir, entry.getName());
					String path = file.getCanonicalPath();
					if (!path.equals(root) && !path.startsWith(rootPrefix)) {
						throw new IOException("Entry outside target directory: " + entry.getName());
					}
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						file.getParentFile().mkdirs();
						OutputStream out = new FileOutputStream(file);
						try {
							copyStream(zin, out);
						} finally {
							out.close();
						}
					}
				}
			} finally {
				zin.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
