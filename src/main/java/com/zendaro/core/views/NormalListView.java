/*
 * ListView subclass that adds nothing beyond a single context-only constructor.
 */
package com.zendaro.core.views;

import android.content.Context;
import android.widget.ListView;

public class NormalListView extends ListView {

	public NormalListView(Context context) {
		super(context);
	}
	
}
