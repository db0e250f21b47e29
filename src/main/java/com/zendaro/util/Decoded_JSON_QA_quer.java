/*
 * Server reply wrapper: message, detail, a success flag and a Data_QA_quer payload.
 */
package com.zendaro.util;

public class Decoded_JSON_QA_quer<T> {
	public String message;
	public String detail;
	public boolean success;
	public Data_QA_quer<T> data;

}
