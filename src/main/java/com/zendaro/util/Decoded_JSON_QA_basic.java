/*
 * Server reply wrapper: message, detail, a success flag and a QA_basic payload.
 */
package com.zendaro.util;

import com.zendaro.model.QA_basic;

public class Decoded_JSON_QA_basic<T> {
	public String message;
	public String detail;
	public boolean success;
	public QA_basic<T> data;

}
