/*
 * Keeps the paging numbers the server returns and requests the following page with NextPage.
 */
package com.zendaro.core.data;

import com.zendaro.core.IAjaxCallback;

/**
 * 分页的数据源：记下服务器返回的分页信息，NextPage 取下一页
 */
public class URLDataSource extends URLData {
	private int rowcount;
	private int pagecount;
	private int pagesize;
	private int pageno;
	private int startno;
	private int endno;

	public void NextPage(IAjaxCallback callback) {
		// Asks for pageno + 1, so after setPageno(3) it requests 4; pageno changes only through
		// setPageno, so calling again before that update asks for the same page.
		params.put("pageNO", pageno + 1);
		readData(null, callback);
	}

	public void setRowcount(int rowcount) {
		this.rowcount = rowcount;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	public void setStartno(int startno) {
		this.startno = startno;
	}

	public void setEndno(int endno) {
		this.endno = endno;
	}
}
