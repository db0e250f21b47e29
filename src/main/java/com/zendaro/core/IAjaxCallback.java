/*
 * Single callback through which a finished operation hands back its Result wrapper.
 */
package com.zendaro.core;

public interface IAjaxCallback {
	/*
	 * 方法执行完成后的回调函数
	 */
	void callback(final Result result);
}
