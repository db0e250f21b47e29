// Test helper: reads the app's lists as their adapters make the rows (a PullListView's header and
// footer left out), without laying the lists out.
package com.zendaro.testsupport;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

public class Lists {
	/** a list's own adapter, without its header and footer */
	private static Adapter adapter(AdapterView<?> list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** the number of a list's own items, -1 while it has no adapter */
	public static int count(AdapterView<?> list) {
		Adapter a = adapter(list);
		return a == null ? -1 : a.getCount();
	}

	/** the view of a list's own item */
	public static View item(AdapterView<?> list, int position) {
		return adapter(list).getView(position, null, list);
	}

	/** the text of a view of a list's own item */
	public static String text(AdapterView<?> list, int position, int id) {
		return ((TextView) item(list, position).findViewById(id)).getText().toString();
	}
}
