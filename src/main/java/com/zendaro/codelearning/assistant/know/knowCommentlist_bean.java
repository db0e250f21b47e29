/*
 * Holds one comment: avatar, author, text and time. Per the field notes, author and text are
 * URL-encoded; the getters return them unchanged.
 */
package com.zendaro.codelearning.assistant.know;

/**
 * 知识评论
 */
public class knowCommentlist_bean {
	private String USERURL;// 评论人头像
	private String USERALIAS;// 评论人，URL编码
	private String CONTENT;// 评论内容，URL编码
	private String TIME;// 评论时间

	public String getUSERURL() {
		return USERURL;
	}

	public String getUSERALIAS() {
		return USERALIAS;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public String getTIME() {
		return TIME;
	}
}
