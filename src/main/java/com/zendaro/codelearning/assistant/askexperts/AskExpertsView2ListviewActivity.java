/*
 * Shows the paged list of experts for one type, whose id and display name arrive as the "id" and
 * "name" intent extras. GetData posts the id as "Tag" with the current page number. On success it
 * appends the parsed experts to listdata, the same list the adapter renders, and then shows the
 * footer only while more pages remain. Pull-to-refresh resets to page 1 and empties the list
 * before fetching, load-more advances the page first, and tapping a row opens the details screen
 * for that expert.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AskExpertsView2ListviewActivity extends BaseActivity {
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;
	@ViewInject(id = R.id.listview)
	PullListView listview;
	/**
	 * One-based number of the page being requested, compared with the server's pageCount after
	 * each response.
	 */
	private int pageNO = 1;
	private List<AskExpertsView1Bean> listdata;
	private String id;
	AskExpertsView2Adapter Adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_listview);
		String name = this.getIntent().getStringExtra("name");
		// A missing extra becomes a single space, so the title is never set to null.
		if (name == null) {
			name = " ";
		}
		setActivityTitle(name);
		setReturnBtn();
		id = this.getIntent().getStringExtra("id");
		listdata = new ArrayList<AskExpertsView1Bean>();
		Adapter = new AskExpertsView2Adapter(AskExpertsView2ListviewActivity.this, listdata);
		listview.setAdapter(Adapter);
		// Load-more stays hidden until a response reports further pages.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the page and emptying the list before the request makes the new first
				// page replace the old rows instead of following them.
				pageNO = 1;
				listdata.clear();
				Adapter.notifyDataSetChanged();
				GetData();
			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// The page number is raised before the request, and onFailure lowers it again.
				pageNO++;
				GetData();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AskExpertsView2ListviewActivity.this, AskExpertsDetailsActivity.class);
				// Tap positions run one ahead of listdata, so a tap at position 1 opens
				// listdata.get(0).
				intent.putExtra("id", listdata.get(position - 1).getCLID());
				intent.putExtra("name", listdata.get(position - 1).getCLNAME());
				startActivity(intent);
			}
		});

		GetData();
	}

	protected void GetData() {
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("Tag", id);
		params.put("pageNO", pageNO + "");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!searchExpertByType.do", params, new MyAjaxCallBack<Object>(AskExpertsView2ListviewActivity.this) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				JSONTokener jsonParser = new JSONTokener(t.toString());
				// 此时还未读取任何json文本，直接读取就是一个 JSONObject对象。
				try {
					JSONObject data = new JSONObject(jsonParser);
					// The reply must look like {"data":{"items":[...],"pageCount":n}}. If a key is
					// missing, the JSONException skips the appending and footer steps, but the
					// code after the catch still runs.
					JSONObject data1 = data.getJSONObject("data");
					JSONArray items = data1.getJSONArray("items");
					List<AskExpertsView1Bean> listitems = gson.fromJson(items.toString(), new TypeToken<List<AskExpertsView1Bean>>() {
					}.getType());
					if (listitems != null && listitems.size() > 0) {
						listdata.addAll(listitems);
						Adapter.notifyDataSetChanged();
					}
					int pageCount = data1.getInt("pageCount");
					// With pageCount 3, pages 1 and 2 show the footer and page 3 hides it. A reply
					// with pageCount 0 hides it too.
					if (pageNO >= pageCount) {
						listview.hideFooterView();
					} else {
						listview.unHideFooterView();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				listview.setVisibility(View.VISIBLE);
				noData_layout.setVisibility(View.GONE);
				// Both completions are signalled because a refresh, a load-more or the first load
				// from onCreate may have started this request.
				listview.onGetMoreComplete();
				listview.onRefreshComplete();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failed load-more gives its page back, and rows already loaded stay shown. The
				// no-data layout replaces the list only when nothing was loaded.
				if (pageNO > 1) {
					pageNO--;
				}
				if (listdata.isEmpty()) {
					listview.setVisibility(View.GONE);
					noData_layout.setVisibility(View.VISIBLE);
				}
				listview.onGetMoreComplete();
				listview.onRefreshComplete();
			}
		});
	}

}
