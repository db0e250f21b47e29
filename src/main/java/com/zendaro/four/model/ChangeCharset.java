package com.zendaro.four.model;

import java.io.UnsupportedEncodingException;

/**
 * 字符串转码
 */
public class ChangeCharset {
	public static final String UTF_8 = "UTF-8";

	/** the text's characters re-encoded as UTF-8 */
	public String toUTF_8(String str) throws UnsupportedEncodingException {
		if (str == null)
			return null;
		return new String(str.getBytes(UTF_8), UTF_8);
	}
}
