/*
 * Shows a paginated list of reviews for the id passed in the "id" extra. Refresh resets to page 1
 * and clears the list, get-more advances the page, and both then call getlistData. Each reply
 * appends its items and shows or hides the footer by comparing pageNO with pageCount. Every reply,
 * success or failure, ends both the refresh and get-more indicators. A failed request rolls back
 * the page number.
 */
package com.zendaro.codelearning.learning.traning;

import android.os.Bundle;
import android.text.TextUtils;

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
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TrainClassDetail_MoreEvalua_Activity extends
		BaseActionBarActivity {
	@ViewInject(id = R.id.listview)
	PullListView listview;
	/**
	 * One-based; advanced before a get-more request and rolled back if that request fails.
	 */
	private int pageNO = 1;// 请求页数
	private String id;
	ClassEvaluationAdapter adapter;
	List<TrainClassEvaluationBean> mlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_listview);
		setActivityTitle("更多评论");
		setReturnBtn();
		Setview();
	}

	private void Setview() {
		// Sent to the server as the "Tag" parameter on every page request.
		id = this.getIntent().getStringExtra("id");
		mlist = new ArrayList<TrainClassEvaluationBean>();
		adapter = new ClassEvaluationAdapter(this, mlist);
		listview.setAdapter(adapter);
		// The footer stays hidden until a reply reports more pages.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The list is cleared before the request so the new first page is not appended
				// after the old rows.
				pageNO = 1;
				mlist.clear();
				adapter.notifyDataSetChanged();
				getlistData();
			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// Advanced before the request so getlistData sends the next page, e.g. from 1 to
				// 2.
				pageNO++;
				getlistData();
			}
		});

		getlistData();
	}

	private void getlistData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("Tag", id);
		params.put("pageNO", pageNO + "");
		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "SInterface!queryMoreReview.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// An empty body leaves the list unchanged but still reaches the completion
						// calls below.
						if (TextUtils.isEmpty((String) t)) {
							System.out.println("数据为空");
						} else {
							Gson gson = new Gson();
							JSONTokener jsonParser = new JSONTokener(
									t.toString());
							JSONObject reply;
							try {
								reply = new JSONObject(jsonParser);
								JSONObject jobj = reply.getJSONObject("data");
								JSONArray arry = jobj.getJSONArray("items");
								List<TrainClassEvaluationBean> list = gson.fromJson(
										arry.toString(),
										new TypeToken<List<TrainClassEvaluationBean>>() {
										}.getType());
								if (list.size() > 0) {
									mlist.addAll(list);
									adapter.notifyDataSetChanged();
								}
								 // With pageNO 2 and pageCount 3 the footer is shown; with pageNO
								 // 3 it is hidden. A JSON error before this line skips the footer
								 // update.
								 int pageCount = jobj.getInt("pageCount");
									if (pageNO >= pageCount) { // 判断加载更多的数量是否已经达到最大数量
										listview.hideFooterView();
									} else {
										listview.unHideFooterView();
									}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Both are called so whichever indicator, refresh or get-more, started
						// this request stops.
						listview.onRefreshComplete();
						listview.onGetMoreComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						TrainClassDetail_MoreEvalua_Activity.this.showToast("获取数据错误!");
						// Rolled back only above 1, so it never drops below 1. A failed load of
						// page 3 returns pageNO to 2, and the next get-more asks for page 3 again.
						if (pageNO > 1) {
							pageNO--;
						}
						listview.onRefreshComplete();
						listview.onGetMoreComplete();
					}

				});
	}
	
	
}
