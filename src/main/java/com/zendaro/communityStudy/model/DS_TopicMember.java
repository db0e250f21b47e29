/*
 * A topic member holding three strings, useralias, serialname and url, readable only through
 * getters.
 */
package com.zendaro.communityStudy.model;

/**
 * 话题成员
 */
public class DS_TopicMember {
	String useralias;
	String serialname;
	String url;

	public String getUseralias() {
		return useralias;
	}

	public String getSerialname() {
		return serialname;
	}

	public String getUrl() {
		return url;
	}
}
