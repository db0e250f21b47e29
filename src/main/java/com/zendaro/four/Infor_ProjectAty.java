/*
 * Shows a paged news list for one type id passed in the intent extras, with pull-to-refresh and
 * load-more. getNewList5 fetches the first page and builds a new adapter, while getMoreNews
 * fetches page pageno5 and appends it to newlist5. Both share pageno5 and pageCount5: after each
 * reply, pageno5 is advanced only if more pages remain, and the footer is shown or hidden to
 * match. getMoreNews relies on an earlier first load having set adapter5 and pageCount5.
 */
package com.zendaro.four;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.Infor_projectListAdapter;
import com.zendaro.four.model.MSG_NewList;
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

public class Infor_ProjectAty extends BaseActionBarActivity {

	private PullListView infor_project_ListView;
	private String newsid;
	private String title;

	protected Infor_projectListAdapter adapter5;

	private Type listNewList5;

	/**
	 * Next page to request; the first load sets it to 1 and then raises it to 2 if pageCount5 is
	 * above 1.
	 */
	private int pageno5;

	private int pageCount5;

	/**
	 * The first load replaces this list and gives it to the adapter; load-more appends into it and
	 * then calls notifyDataSetChanged.
	 */
	private List<MSG_NewList> newlist5 = new ArrayList<MSG_NewList>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infor_project);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The caller must supply extras; without them getExtras returns null and this line throws.
		title = bundle.getString("title");
		newsid = bundle.getString("newsid");
		setActivityTitle(title);
		setReturnBtn();

		infor_project_ListView = (PullListView) findViewById(R.id.infor_project_ListView);
		getNewList5();
		// 下拉刷新
		infor_project_ListView
				.setonRefreshListener(new PullListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						getNewList5();
					}
				});
		infor_project_ListView
				.setonGetMoreListener(new PullListView.OnGetMoreListener() {

					@Override
					public void onGetMore() {
						getMoreNews();
					}
				});
	}

	private void getNewList5() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", newsid);
		params.put("bimgs", "true");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_NewsList.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// A refresh restarts paging from page 1, and newlist5 is replaced below,
						// so pages loaded earlier are dropped.
						pageno5 = 1;
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject obj = new JSONObject(jsonParser);
							JSONObject obj1 = obj.getJSONObject("data")
									.getJSONObject("news");
							pageCount5 = obj1.getInt("pageCount");

							JSONArray jsonObj = obj1
									.getJSONArray("items");
							String string = jsonObj.toString();
							System.out.println(string);
							Gson gson = new Gson();
							listNewList5 = new TypeToken<List<MSG_NewList>>() {
							}.getType();
							newlist5 = gson.fromJson(string, listNewList5);

							fillView(newlist5, false);
							infor_project_ListView.onRefreshComplete();
							// Example: with pageCount5 = 3 this leaves pageno5 at 2 with the
							// footer shown; the next two load-mores raise it to 3, then 3 <= 3
							// hides the footer.
							if (pageCount5 <= pageno5) {
								infor_project_ListView.hideFooterView();
							} else {
								pageno5++;
								infor_project_ListView.unHideFooterView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							infor_project_ListView.onRefreshComplete();
						}
					}

				});
	}

	public void getMoreNews() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", newsid);
		params.put("bimgs", "true");
		// Asks for the page held in pageno5, which the previous reply has already advanced.
		params.put("pageNO", pageno5 + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_NewsList.do",
				params, new MyAjaxCallBack<Object>(this, false) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject obj = new JSONObject(jsonParser);
							JSONObject obj1 = obj.getJSONObject("data")
									.getJSONObject("news");
							JSONArray jsonObj = obj1
									.getJSONArray("items");
							String string = jsonObj.toString();
							System.out.println(string);
							Gson gson = new Gson();
							listNewList5 = new TypeToken<List<MSG_NewList>>() {
							}.getType();
							List<MSG_NewList> temp_newlist5 = gson.fromJson(
									string, listNewList5);
							// pageCount5 is not read again here, so the page count from the last
							// refresh still decides when the footer hides.
							newlist5.addAll(temp_newlist5);
							adapter5.notifyDataSetChanged();
							infor_project_ListView.onGetMoreComplete();
							if (pageCount5 <= pageno5) {
								infor_project_ListView.hideFooterView();
							} else {
								pageno5++;
								infor_project_ListView.unHideFooterView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							infor_project_ListView.onGetMoreComplete();
						}
					}

				});
	}

	/**
	 * Builds a new adapter on the given list and hides the footer, so callers must show the footer
	 * afterwards if more pages remain. A null or empty list hides the whole list and leaves
	 * adapter5 unchanged.
	 */
	private void fillView(List<MSG_NewList> list, boolean isOffLineList) {
		if (list != null && list.size() > 0) {
			adapter5 = new Infor_projectListAdapter(this, list,
					isOffLineList);
			infor_project_ListView.setAdapter(adapter5);
			infor_project_ListView.setFocusable(false);
			infor_project_ListView.hideFooterView();
			infor_project_ListView.setVisibility(View.VISIBLE);
		} else {
			// 如果没有数据，隐藏列表
			infor_project_ListView.setVisibility(View.GONE);
		}
	}
}
