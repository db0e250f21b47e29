/*
 * Html calls handleTag for every opening and closing tag it does not know; doing nothing here
 * leaves the output Editable unchanged.
 */
package com.zendaro.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 话题正文里 Html 不认识的标签：不显示标签本身，只留其中的文字
 */
public class MxgsaTagHandler implements Html.TagHandler {
	private Context context;

	public MxgsaTagHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
	}
}
