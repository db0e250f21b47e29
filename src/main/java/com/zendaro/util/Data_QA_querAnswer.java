/*
 * Paging envelope with counts, page positions and a typed list of items.
 */
package com.zendaro.util;

import java.util.List;

public class Data_QA_querAnswer<T> {
	public int rowCount;
	public int pageCount;
	public int pageSize;
	public int pageNO;
	public int startNO;
	public int endNO;
	public List<T> items;
}
