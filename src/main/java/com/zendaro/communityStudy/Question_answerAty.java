/*
 * Shows three question lists on one screen, each in its own list view, with one action-bar button
 * per list to switch between them. All three views are added to mainLayout up front, and
 * changeView makes one visible and collapses the other two. Each list loads its first page from
 * its own server path through getAsks, which appends the decoded items and refreshes that list's
 * adapter.
 */
package com.zendaro.communityStudy;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_noask;
import com.zendaro.model.QA_queryAsk;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 知识问答：未解决问题、已解决问题、我的提问
 */
public class Question_answerAty extends BaseActionBarActivity {
	/**
	 * Holds the instance from the most recent onCreate.
	 */
	public static Question_answerAty main;
	private LinearLayout mainLayout;
	private View[] views = new View[3];
	private List<QA_noask> noaskList = new ArrayList<QA_noask>();
	private List<QA_queryAsk> askList = new ArrayList<QA_queryAsk>();
	private List<QA_queryAsk> myList = new ArrayList<QA_queryAsk>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main = this;
		setContentView(R.layout.test_main);
		setReturnBtn();
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		BaseAdapter[] adapters = { new QA_noaskAdpter(this, noaskList),
				new QA_queryAskAdpter(this, askList), new QA_MyAskAdpter(this, myList) };
		String[] names = { "未解决问题", "已解决问题", "我的提问" };
		// The fixed count of 3 must match the lengths of views, adapters and names.
		for (int i = 0; i < 3; i++) {
			views[i] = getLayoutInflater().inflate(R.layout.listview, null);
			((ListView) views[i].findViewById(R.id.listview)).setAdapter(adapters[i]);
			mainLayout.addView(views[i], LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// A per-pass copy, because the click handler runs after the loop has finished.
			final int index = i;
			addTitleButtonItem(names[i], new BaseActionBarItem.itemClick() {
				@Override
				public void onClick(View v) {
					changeView(index);
				}
			});
		}
		changeView(0);
		// Each TypeToken is an anonymous subclass so the element type survives erasure and Gson
		// can build the right item class.
		getAsks("AskInterface!queryNoAsk.do", noaskList, adapters[0],
				new TypeToken<Decoded_JSON<QA_noask>>() {
				});
		getAsks("AskInterface!queryAsk.do", askList, adapters[1],
				new TypeToken<Decoded_JSON<QA_queryAsk>>() {
				});
		getAsks("AskInterface!querMyAsk.do", myList, adapters[2],
				new TypeToken<Decoded_JSON<QA_queryAsk>>() {
				});
	}

	private void changeView(int index) {
		for (int i = 0; i < 3; i++)
			views[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
	}

	private <T> void getAsks(String address, final List<T> list,
			final BaseAdapter adapter, final TypeToken<Decoded_JSON<T>> type) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		// Only page 1 is requested, and results are appended to whatever the list already holds.
		params.put("pageNO", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + address, params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络连接失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Decoded_JSON<T> decoded = new Gson().fromJson((String) t, type.getType());
						// A response with no data or no items leaves the list and the adapter
						// untouched.
						if (decoded.data != null && decoded.data.items != null) {
							list.addAll(decoded.data.items);
							adapter.notifyDataSetChanged();
						}
					}
				});
	}
}
