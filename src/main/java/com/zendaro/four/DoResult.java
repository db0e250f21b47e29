/*
 * Holds one public Result string and has no behaviour of its own.
 */
package com.zendaro.four;

public class DoResult {

	public String Result;
}
