/*
 * Maps URL keys to files in one cache directory, naming each file by the URL's hashCode plus the
 * extension of its last path segment. The constructor chooses and creates the directory. The
 * addToFileCache overloads write a stream or a PNG-compressed bitmap to the mapped file, and the
 * getters return that file or its path without checking that it exists. clearCache and
 * DeleteTempFile remove files from the same directory.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCache {

    private static final int CACHE_SIZE  = 512 * 1024;
    private static final String LOG_TAG  = FileCache.class.getSimpleName();
    /**
     * Set once by the constructor, and used by every path and file method.
     */
    private              File   cacheDir = null;

    /**
     * A null or empty path falls back to the app's internal cache directory from the context.
     */
    public FileCache(Context context, String absolutCachePath) {
        // 外部Cache的路径
        if (absolutCachePath != null && !absolutCachePath.isEmpty()) {
            cacheDir = new File(absolutCachePath);
        } else {
            cacheDir = context.getCacheDir();
        }
        if (!cacheDir.exists()) {
            // On failure only a toast is shown. cacheDir is still kept, so later writes into it
            // can fail.
            boolean creatSuccess = mkDir(cacheDir);
            if (!creatSuccess) {
                ToastShow.showToast(context, "存储卡没找到，可能导致软件未能正常使用！");
            }
        }
    }

    /**
     * Creates missing ancestors first by recursing upward until a parent exists. The result
     * reports only whether the final directory was created, and ancestor results are ignored.
     */
    private boolean mkDir(File file) {
        boolean b;
        File parent = file.getParentFile();
        if (parent.exists()) {
            b = file.mkdir();
        } else {
            mkDir(file.getParentFile());
            b = file.mkdir();
        }
        return b;
    }

    /**
     * Only the output stream is closed here, so the caller keeps ownership of is and must close
     * it. Any existing file for the key is overwritten.
     */
    public void addToFileCache(String urlKey, InputStream is) {
        OutputStream outputStream = null;
        try {
            File file = getFromFileCache(urlKey);
            outputStream = new FileOutputStream(file);
            // copyStream throws on a read or write error; the partial file is then deleted below.
            copyStream(is, outputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Removes the partly written file so a later lookup does not find a truncated entry.
            getFromFileCache(urlKey).delete();
        } finally {
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param urlKey 网络地址 用其hashCode生成缓存文件名
     * @param bitmap
     *
     * @throws java.io.IOException
     */
    public void addToFileCache(String urlKey, Bitmap bitmap) throws IOException {
        // The bitmap is saved as PNG even if the URL's extension names another format. An open
        // failure is rethrown, while flush and close failures are only printed.
        String fileName = urlToFileName(urlKey);
        File file = new File(cacheDir, fileName);

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);//100 全部质量保存
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only builds the File object. The file may not exist yet, and nothing is created on disk.
     */
    public File getFromFileCache(String urlKey) {
        // 新建一个File，传入文件夹目录
        String fileName = urlToFileName(urlKey);
        File file = new File(cacheDir, fileName);
        return file;
    }

    /**
     * Gives the same result as getAbsolutePathByUrl for the same key.
     */
    public String GetImageFilePath(String urlKey) {
        return new StringBuilder(cacheDir.getAbsolutePath()).append("/").append(urlToFileName(urlKey)).toString();
    }

    public String GetImageFileDir() {
        return this.getFileCacheDir();
    }

    public String getFileCacheDir() {
        return new StringBuilder(cacheDir.getAbsolutePath()).append("/").toString();
    }

    public String getAbsolutePathByUrl(String urlString) {
        return new StringBuilder(cacheDir.getAbsolutePath()).append("/").append(urlToFileName(urlString)).toString();
    }

    public void DeleteTempFile() {
        // Deletes the file literally named "temp" in the cache directory, if present.
        String realFileName = new StringBuilder(GetImageFileDir()).append("temp").toString();

        File temp = new File(realFileName);
        temp.delete();
    }

    public void clearCache() {
        // listFiles returns null when the directory is missing or unreadable, which the check
        // below treats as nothing to clear.
        File[] files = cacheDir.listFiles();

        if (files == null) {
            return;
        }

        // Deletes direct children only. A subdirectory that is not empty stays, because
        // File.delete fails on it.
        for (File f : files) {
            f.delete();
        }
    }


    public static String urlToFileName(String url) {
        return String.valueOf(new StringBuilder(String.valueOf(url.hashCode())).append(getExtensionWithPoint(url.substring(url.lastIndexOf('/') + 1))).toString());
    }

    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz" and ".cfg" gives "cfg". "file" and
     * "file." give null.
     */
    public static String getExtension(String fileName) {
        String extension = null;
        int i = fileName.lastIndexOf(".");

        if (i > -1 && i < fileName.length() - 1) {
            extension = fileName.substring(i + 1, fileName.length());
        }
        return extension;
    }

    /**
     * Same rule as getExtension, but keeps the dot: "a.tar.gz" gives ".gz".
     */
    public static String getExtensionWithPoint(String fileName) {
        String extension = null;
        int i = fileName.lastIndexOf(".");

        if (i > -1 && i < fileName.length() - 1) {
            extension = fileName.substring(i, fileName.length());
        }
        return extension;
    }

    /**
     * 从一个InputStream读取数据并写到一个OutputStream
     *
     * @param input  输入流
     * @param output 输出流
     */
    private void copyStream(InputStream input, OutputStream output) {
        try {
            byte[] bytes = new byte[1024];
            int count;
            while ((count = input.read(bytes, 0, 1024)) != -1) {
                output.write(bytes, 0, count);
            }
        } catch (Exception e) {
            // 读写异常时直接结束复制
            throw new RuntimeException(e);
        }
    }

}
