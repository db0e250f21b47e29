/*
 * Holds one download thread's saved progress row, keyed by path and thread.
 */
package com.nordevan.sdk.MultiDownloader;

// 下载信息实体类
public class DownloadMSG {
	public int threadid;
	public long downlength;// 当前线程下载长度
	public long block;// 当前线程计划下载长度
	public String downpath;// 下载的路径
	public int loading;

}
