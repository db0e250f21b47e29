package com.zendaro.codelearning.assistant.know;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * 恢复草稿时的标签处理。草稿转成的 html 只有 br、img 和 &nbsp;，都由 Html 自己处理；
 * 其余标签（用户输入中的尖括号）不显示。
 */
public class HtmlTagHandler implements Html.TagHandler {

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
	}
}
