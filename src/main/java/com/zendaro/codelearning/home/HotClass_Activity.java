/*
 * Shows two lists of training courses fetched in a single request, a grid for the RecentTrain
 * entries and a list for the RecommTrain entries. onCreate builds the views, Setiview creates the
 * two backing lists and their adapters, and getSearchHot posts to the server and appends the
 * parsed results to both lists. Pull-to-refresh clears both lists before it fetches again, and
 * tapping the no-data text after a failure retries the request. Tapping an item in either view
 * opens the training detail screen with that course's TASKID.
 */
package com.zendaro.codelearning.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.learning.T_CourseGridviewViewAdapter;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.T_ClassListViewAdapter;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.T_Course;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HotClass_Activity extends BaseActionBarActivity implements
		View.OnClickListener {
	private MyGridView gridview1;
	private MyListView listview2;
	private LinearLayout noData_layout, ll_list;
	private TextView noData_tv, tv_1, tv_2;
	private T_CourseGridviewViewAdapter Adapter1;
	private T_ClassListViewAdapter Adapter2;
	/**
	 * listData1 backs the grid and is filled from RecentTrain; listData2 backs the list and is
	 * filled from RecommTrain.
	 */
	private List<T_Course> listData1, listData2;
	private RefreshLayout refresh_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_hot_traning_gridview);
		setActivityTitle(getIntent().getStringExtra("title"));
		setReturnBtn();
		gridview1 = (MyGridView) findViewById(R.id.gridview1);
		listview2 = (MyListView) findViewById(R.id.listview2);
		refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
		// getSearchHot appends rather than replaces, so the refresh clears both lists and notifies
		// the adapters first; without this, every refresh would duplicate the entries.
		refresh_layout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						listData1.clear();
						listData2.clear();
						Adapter1.notifyDataSetChanged();
						Adapter2.notifyDataSetChanged();
						getSearchHot();
					}
				});
		// getSearchHot sends no page number, so the get-more callback does nothing and the footer
		// is hidden, leaving pull-to-refresh as the only way to reload.
		refresh_layout.setonGetMoreListener(listview2,
				new RefreshLayout.OnGetMoreListener() {
					@Override
					public void onGetMore() {

					}
				});
		refresh_layout.hideFooterView();
		// Setiview must run before getSearchHot because it creates the lists, adapters and views
		// that the response callback writes to.
		Setiview();
		getSearchHot();
	}

	private void Setiview() {
		ll_list = (LinearLayout) findViewById(R.id.ll_list);
		noData_layout = (LinearLayout) findViewById(R.id.noData_layout);
		noData_tv = (TextView) findViewById(R.id.noData_tv);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		noData_tv.setOnClickListener(this);
		listData1 = new ArrayList<T_Course>();
		listData2 = new ArrayList<T_Course>();
		Adapter1 = new T_CourseGridviewViewAdapter(gridview1, this, listData1);
		gridview1.setAdapter(Adapter1);
		Adapter2 = new T_ClassListViewAdapter(this, listData2);
		listview2.setAdapter(Adapter2);
		// Grid items open the detail screen with isapply set to the string "false", while list
		// items below pass "true"; both pass the course's TASKID under "id".
		gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(HotClass_Activity.this,
						TrainClassDetailActivity.class);
				intent.putExtra("id", listData1.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				startActivity(intent);
			}
		});
		listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(HotClass_Activity.this,
						TrainClassDetailActivity.class);
				intent.putExtra("id", listData2.get(position).getTASKID());
				intent.putExtra("isapply", "true");
				startActivity(intent);
			}
		});
	}

	/**
	 * Posts to getIndexTrain.do with no extra parameters and reads both course arrays from the
	 * first object of data.items.
	 */
	private void getSearchHot() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getIndexTrain.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONObject reply;
						try {
							reply = new JSONObject(jsonParser);
							JSONObject data = reply.getJSONObject("data");
							// If items is empty, getJSONObject(0) throws JSONException, so the
							// catch below handles it like any other malformed reply.
							JSONArray jsonArray1 = data.getJSONArray("items");

							List<T_Course> trainInfosHot = gson.fromJson(jsonArray1
									.getJSONObject(0).getJSONArray("RecentTrain")
									.toString(),
									new TypeToken<List<T_Course>>() {
									}.getType());
							List<T_Course> trainInfosTj = gson.fromJson(jsonArray1
									.getJSONObject(0).getJSONArray("RecommTrain")
									.toString(),
									new TypeToken<List<T_Course>>() {
									}.getType());

							// Each section heading is shown only when its array parsed to a
							// non-empty list, so an empty section shows no heading.
							if (trainInfosHot != null) {
								if (trainInfosHot.size() > 0) {
									tv_1.setVisibility(View.VISIBLE);
									listData1.addAll(trainInfosHot);
									Adapter1.notifyDataSetChanged();
								} else {
									tv_1.setVisibility(View.GONE);
								}
							} else {
								tv_1.setVisibility(View.GONE);
							}
							if (trainInfosTj != null) {
								if (trainInfosTj.size() > 0) {
									tv_2.setVisibility(View.VISIBLE);
									listData2.addAll(trainInfosTj);
									Adapter2.notifyDataSetChanged();
								} else {
									tv_2.setVisibility(View.GONE);
								}
							} else {
								tv_2.setVisibility(View.GONE);
							}
							// The content is shown and the empty state hidden after any successful
							// parse, even when both sections are empty.
							ll_list.setVisibility(View.VISIBLE);
							noData_layout.setVisibility(View.GONE);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// This runs after both the success path and the parse-error path, so the
						// spinner always stops once a reply arrives.
						refresh_layout.setRefreshing(false);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On a network failure, the list is hidden and the no-data layout is
						// shown; its text view is the retry target handled in onClick.
						ll_list.setVisibility(View.GONE);
						noData_layout.setVisibility(View.VISIBLE);
						refresh_layout.setRefreshing(false);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noData_tv:
			// The retry does not clear the lists, which is only safe here because the empty state
			// follows a failed fetch that added nothing.
			getSearchHot();
			break;
		default:
			break;
		}
	}
}
