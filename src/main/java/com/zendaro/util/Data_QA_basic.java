/*
 * Paging envelope whose items field holds a single QA_basic rather than a list.
 */
package com.zendaro.util;

import com.zendaro.model.QA_basic;

public class Data_QA_basic<T> {
	public int rowCount;
	public int pageCount;
	public int pageSize;
	public int pageNO;
	public int startNO;
	public int endNO;
	public QA_basic items;
}
