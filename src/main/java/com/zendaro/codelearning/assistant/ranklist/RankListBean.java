/*
 * One rank-list row: rank, user name, avatar path and total points, all kept as strings and read
 * through getters.
 */
package com.zendaro.codelearning.assistant.ranklist;

/**
 * 排行榜中的一行
 */
public class RankListBean {
	private String Order;// 名次
	private String USERNAME;
	private String IMGPATH;// 头像
	private String TotalPoint;// 积分

	public String getOrder() {
		return Order;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public String getIMGPATH() {
		return IMGPATH;
	}

	public String getTotalPoint() {
		return TotalPoint;
	}
}
