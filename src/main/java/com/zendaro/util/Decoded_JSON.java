/*
 * Server reply wrapper: message, detail, a success flag and a paged Data payload.
 */
package com.zendaro.util;

public class Decoded_JSON<T> {
	public String message;
	public String detail;
	public boolean success;
	public Data<T> data;

}
