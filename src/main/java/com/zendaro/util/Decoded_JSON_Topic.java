/*
 * Server reply wrapper: message, detail, a success flag and a DS_TopicContent payload.
 */
package com.zendaro.util;

import com.zendaro.communityStudy.model.DS_TopicContent;

public class Decoded_JSON_Topic<T> {
	public String message;
	public String detail;
	public boolean success;
	public DS_TopicContent data;
}
