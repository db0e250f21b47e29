/*
 * Shows a paged news list for one category, with an image carousel as the list header. The
 * category id and title come from the launching intent. getNewList resets paging and loads the
 * first page, filling the carousel lists from pnews and the rows from news.items, while
 * getMoreList appends later pages to newlist. pageno counts the next page to request and pageCount
 * comes from the server; both the load-more listener and the footer hiding compare these two
 * values. Tapping the no-data view retries the first load.
 */
package com.zendaro.four.classification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.lunbo.ImageAdapter;
import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.four.model.NewListAdapter;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Information_ClassificationAty extends BaseActionBarActivity
		implements View.OnClickListener {

	LayoutInflater inflate;
	private PullListView inforListView;
	protected NewListAdapter adapter;
	private TextView noData;
	private List<Home_new_bean> newlist = new ArrayList<Home_new_bean>();
	private List<Home_new_bean> morelist = new ArrayList<Home_new_bean>();
	/**
	 * Next page number; getNewList resets it to 1 and each successful response increments it.
	 */
	private int pageno;
	/**
	 * Total page count reported by the first-page response; getMoreList does not update it.
	 */
	private int pageCount;
	Type listNewList;

	ViewFlow viewFlow;
	ImageAdapter ia;
	/**
	 * Parallel lists, one entry per carousel item at the same index, passed together to
	 * ImageAdapter.
	 */
	List<String> picurl;
	List<String> newurl;
	List<String> newtitle;
	List<String> newsid;

	String id;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_classification_main);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		id = bundle.getString("id");
		name = bundle.getString("name");
		setActivityTitle(name);
		setReturnBtn();
		inforListView = (PullListView) findViewById(R.id.inforListView);
		// The carousel is added as a list header, so it scrolls with the news rows.
		View header = LayoutInflater.from(Information_ClassificationAty.this)
				.inflate(R.layout.viewflow, null);
		inforListView.addHeaderView(header);

		viewFlow = (ViewFlow) header.findViewById(R.id.viewflow);

		picurl = new ArrayList<String>();
		newurl = new ArrayList<String>();
		newtitle = new ArrayList<String>();
		newsid = new ArrayList<String>();

		noData = (TextView) findViewById(R.id.noData);

		noData.setOnClickListener(this);

		getNewList();

		inforListView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getNewList();
			}
		});

		inforListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// Loads more while pageCount >= pageno. With pageCount 3, pageno is 2 after the
				// first page, then 3, then 4, so two more loads run before the toast appears.
				if (pageCount >= pageno) {
					getMoreList();
				} else {
					showToast("已无更多信息！");
					// The loading state must still be ended even though no request is sent.
					inforListView.onGetMoreComplete();
				}
			}
		});
	}

	private void Lunbo() {
		// Rebuilt from the four parallel lists on every call, replacing the previous carousel
		// adapter.
		ia = new ImageAdapter(this, picurl, newurl, newtitle, newsid);
		viewFlow.setAdapter(ia);
		viewFlow.setSideBuffer(picurl.size());
		viewFlow.setTimeSpan(3000L);
		viewFlow.setSelection(3000);
		viewFlow.startAutoFlowTimer();
	}

	/**
	 * 新闻列表
	 */
	private void getNewList() {
		pageno = 1;
		// The old rows are cleared and the adapter is notified at once, so the list empties before
		// the new response arrives.
		newlist.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Clearing the carousel lists makes each refresh replace the pictures instead of appending
		// to them.
		picurl.clear();
		newurl.clear();
		newtitle.clear();
		newsid.clear();
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("pageNO", "0");
		params.put("pageSize", "10");
		params.put("typeID", id);
		params.put("bimgs", "true");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSGClass_List.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Incremented before parsing, so pageno advances even if parsing later
						// fails.
						pageno++;
						JSONTokener jst = new JSONTokener(t.toString());
						try {
							JSONObject json_total = new JSONObject(jst);
							JSONObject jsonObject = json_total
									.getJSONObject("data");

							JSONArray pnews = jsonObject.getJSONArray("pnews");

							for (int i = 0; i < pnews.length(); i++) {
								JSONObject oo = (JSONObject) pnews.get(i);
								newsid.add(oo.getString("newsid").toString());
								picurl.add(oo.getString("picurl").toString());
								newurl.add(oo.getString("url").toString());
								newtitle.add(oo.getString("title").toString());
							}
							Lunbo();
							JSONObject object = jsonObject
									.getJSONObject("news");

							pageCount = object.getInt("pageCount");
							JSONArray items = object.getJSONArray("items");

							String tt = items.toString();
							System.out.println(tt);
							Gson gson = new Gson();

							listNewList = new TypeToken<List<Home_new_bean>>() {
							}.getType();
							// newlist is replaced by the parsed list, which fillView hands to a
							// new adapter; getMoreList later appends to this same list.
							newlist = gson.fromJson(tt, listNewList);

							fillView(newlist, false);

							// With pageCount 1, pageno is now 2, so the footer is hidden because
							// there is nothing more to load.
							if (pageCount < pageno) {
								inforListView.hideFooterView();
							}

							inforListView.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							inforListView.onRefreshComplete();
							inforListView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						inforListView.onRefreshComplete();

						inforListView.setVisibility(View.GONE);
						noData.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * 加载更多
	 */
	private void getMoreList() {
		morelist.clear();
		BaseAjaxParams params = new BaseAjaxParams();
		// Requests the page number that pageno holds, which the previous success has already
		// advanced.
		params.put("pageNO", pageno + "");
		params.put("pageSize", "10");
		params.put("typeID", id);
		params.put("bimgs", "true");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSGClass_List.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						pageno++;
						JSONTokener jst = new JSONTokener(t.toString());
						try {
							JSONObject json_total = new JSONObject(jst);
							JSONObject jsonObject = json_total
									.getJSONObject("data");
							jsonObject.getJSONArray("pnews");
							Lunbo();
							JSONObject object = jsonObject
									.getJSONObject("news");
							JSONArray items = object.getJSONArray("items");

							String tt = items.toString();
							System.out.println(tt);
							Gson gson = new Gson();

							listNewList = new TypeToken<List<Home_new_bean>>() {
							}.getType();
							morelist = gson.fromJson(tt, listNewList);
							// Only a non-empty page is appended. adapter is the one fillView built
							// for newlist, so notifying it redraws the grown list.
							if (morelist != null && morelist.size() > 0) {
								newlist.addAll(morelist);
								adapter.notifyDataSetChanged();
								inforListView.setVisibility(View.VISIBLE);
								noData.setVisibility(View.GONE);
							} else {
								showToast("已无更多信息！");
								// An empty page shows the toast and keeps the list visible only if
								// earlier rows exist.
								boolean empty = newlist == null || newlist.isEmpty();
								inforListView.setVisibility(empty ? View.GONE : View.VISIBLE);
								noData.setVisibility(empty ? View.VISIBLE : View.GONE);
							}

							inforListView.onGetMoreComplete();
							// pageno was already incremented, so pageno - 1 is the page just
							// loaded; when that reaches pageCount the footer is hidden.
							if (pageCount <= (pageno - 1)) {
								inforListView.hideFooterView();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							inforListView.onGetMoreComplete();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						inforListView.onGetMoreComplete();
					}
				});
	}

	/**
	 * 加载listView
	 * 
	 * @param list
	 * @param isOffLineList
	 */
	private void fillView(List<Home_new_bean> list, boolean isOffLineList) {
		// A null or empty list hides the list view and shows noData instead of installing an
		// adapter.
		if (list != null && list.size() > 0) {
			adapter = new NewListAdapter(this, list, isOffLineList);
			inforListView.setAdapter(adapter);
			inforListView.setFocusable(false);
			inforListView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
		} else {
			inforListView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.noData:
			getNewList();
			break;

		default:
			break;
		}

	}
}
