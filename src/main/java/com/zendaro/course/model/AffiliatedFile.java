/*
 * An attachment record with title, file url, remark and upload time, all read-only through
 * getters.
 */
package com.zendaro.course.model;

/**
 * 附件（班级资料、课件附件）
 */
public class AffiliatedFile {
	private String title;// 标题
	private String url;// 文件地址
	private String remark;// 说明，可含HTML
	private String createdate;// 上传时间

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getRemark() {
		return remark;
	}

	public String getCreatedate() {
		return createdate;
	}
}
