/*
 * Untyped callback taking and returning Object, so both sides must agree on the real types.
 */
package com.zendaro.core;

/*
 * 通用回调接口
 */
public interface ICallback {
	Object callback(Object data);
}
