/*
 * Shows a paged news list fetched from the server, with pull-to-refresh, load-more and a
 * tap-to-retry empty view. onCreate sets up the views and adapter in Setivi, then requests page 1
 * via getSearchHot. Each response appends its items to courseData, which the adapter holds by
 * reference, so clearing or filling that list and then calling notifyDataSetChanged drives what is
 * shown. pageNO is the page to fetch next and pageCount is the total reported by the last
 * response; together they decide whether the load-more footer is shown.
 */
package com.zendaro.codelearning.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class News_ListActivity extends BaseActionBarActivity implements View.OnClickListener {
	private LinearLayout noData_layout;
	private PullListView listview;
	private List<Home_new_bean> courseData;
	private NewListAdapter mCourseListAdapter;
	/**
	 * pageCount starts at 1 and is overwritten by each successful response before the footer
	 * check.
	 */
	private int pageNO = 1;
	private int pageCount = 1;
	private String address;
	private TextView noData_tv;
	private String modes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_course_hot_layout);
		setActivityTitle(getIntent().getStringExtra("title"));
		setReturnBtn();
		// Setivi must run first, because getSearchHot's callbacks use listview, noData_layout and
		// mCourseListAdapter.
		Setivi();
		getSearchHot();
	}

	private void Setivi() {
		listview = (PullListView) findViewById(R.id.listview);
		noData_layout = (LinearLayout) findViewById(R.id.noData_layout);
		noData_tv = (TextView) findViewById(R.id.noData_tv);
		noData_tv.setOnClickListener(this);
		courseData = new ArrayList<Home_new_bean>();
		mCourseListAdapter = new NewListAdapter(this, courseData, false, "新闻资讯");
		listview.setAdapter(mCourseListAdapter);
		// The footer stays hidden until a response shows more pages exist.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 and clears the old rows first, otherwise the new page
				// 1 would be appended after them.
				pageNO = 1;
				courseData.clear();
				mCourseListAdapter.notifyDataSetChanged();
				getSearchHot();
			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// pageNO is raised before the request and is not rolled back if it fails, so a
				// later load-more skips that page.
				pageNO++;
				getSearchHot();
			}
		});
	}

	/**
	 * 加载当前页的新闻列表
	 */
	private void getSearchHot() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		// The mode is always sent as "2" together with the current page number.
		params.put("modes", "2");
		params.put("pageNO", pageNO + "");
		finalHttp.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchByKey.do", params, new MyAjaxCallBack<Object>(
				this) {

			@Override
			public void onSuccess(Object output) {
				super.onSuccess(output);
				Gson gson = new Gson();
				JSONTokener jsonParser = new JSONTokener(output.toString());
				try {
					// Expects a body of the form {"data":{"items":[...],"pageCount":n}}; a missing
					// key throws JSONException and falls to the error branch.
					JSONObject data = new JSONObject(jsonParser).getJSONObject("data");
					JSONArray items = data.getJSONArray("items");
					List<Home_new_bean> list = gson.fromJson(items.toString(),
							new TypeToken<List<Home_new_bean>>() {
							}.getType());
					pageCount = data.getInt("pageCount");
					// An empty or null items array adds nothing but still refreshes the footer and
					// completion state below.
					if (list != null && list.size() > 0)
						courseData.addAll(list);
					mCourseListAdapter.notifyDataSetChanged();
					// Example: on page 2 of 2 the footer is hidden; on page 1 of 3 it stays
					// visible for another load-more.
					if (pageNO >= pageCount) {
						listview.hideFooterView();
					} else {
						listview.unHideFooterView();
					}
					// Both completion calls run whichever gesture started the request, so neither
					// indicator stays stuck.
					listview.onGetMoreComplete();
					listview.onRefreshComplete();
					listview.setVisibility(View.VISIBLE);
					noData_layout.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed body hides the whole list, including rows already loaded, and
					// shows the retry view.
					listview.setVisibility(View.GONE);
					noData_layout.setVisibility(View.VISIBLE);
					listview.onGetMoreComplete();
					listview.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				listview.setVisibility(View.GONE);
				noData_layout.setVisibility(View.VISIBLE);
				listview.onGetMoreComplete();
				listview.onRefreshComplete();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noData_tv:
			// Retry re-requests the current pageNO and appends to whatever courseData already
			// holds.
			getSearchHot();
			break;
		}
	}
}
