/*
 * Builds a pull-to-refresh news list for one type id. getView inflates the layout, looks up the
 * list and empty-state views, requests the first page, and wires refresh to reload page one and
 * get-more to fetch the next page. Both requests post to the same endpoint: a first-page response
 * resets the paging and replaces the adapter through fillView, while a get-more response appends
 * to newlist5 and notifies adapter5. getView must run before start, since getNewList5 writes to
 * noContent, which getView looks up.
 */
package com.zendaro.dianwang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.Infor_projectListAdapter;
import com.zendaro.four.model.MSG_NewList;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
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

/**
 * 专题新闻列表视图，支持下拉刷新和加载更多
 */
public class InfoSpecialView {
	private Context mContext;
	private View view;
	private PullListView infor_project_ListView;
	/**
	 * Replaced by each first-page parse and extended by getMoreNews; fillView hands this same list
	 * object to the adapter.
	 */
	private List<MSG_NewList> newlist5 = new ArrayList<MSG_NewList>();
	private Type listNewList5;
	private String newsid;
	/**
	 * After a load, pageno5 is the next page to request and pageCount5 is the server's total page
	 * count.
	 */
	private int pageno5, pageCount5;
	protected Infor_projectListAdapter adapter5;
	private LinearLayout noLayout;
	private ImageView noImage;
	private TextView noContent;

	public InfoSpecialView(Context context) {
		super();
		this.mContext = context;
	}

	public void start(String typeId) {
		this.newsid = typeId;
		getNewList5(typeId);
	}

	public View getView(String typeId) {
		newsid = typeId;
		// Inflated with no parent, so the caller attaches the returned view itself.
		view = LayoutInflater.from(mContext).inflate(R.layout.listview, null);
		infor_project_ListView = (PullListView) view
				.findViewById(R.id.listview);
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		noImage = (ImageView) view.findViewById(R.id.noData_img);
		noContent = (TextView) view.findViewById(R.id.noData_tv);
		getNewList5(newsid);
		infor_project_ListView
				.setonRefreshListener(new PullListView.OnRefreshListener() {
					public void onRefresh() {
						getNewList5(newsid);
					}
				});
		infor_project_ListView
				.setonGetMoreListener(new PullListView.OnGetMoreListener() {
					public void onGetMore() {
						getMoreNews(newsid);
					}
				});
		return view;
	}

	/**
	 * 加载第一页新闻
	 */
	private void getNewList5(String typeId) {
		// Clears any earlier error text before a new load starts.
		noContent.setText("");
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", typeId);
		params.put("bimgs", "true");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_NewsList.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Set to 1 because this request sends no pageNO, so the reply is treated
						// as page one.
						pageno5 = 1;
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONArray jsonArray;
						try {
							JSONObject jsonObject = new JSONObject(jsonParser);
							JSONObject jsonNews = jsonObject
									.getJSONObject("data").getJSONObject("news");
							pageCount5 = jsonNews.getInt("pageCount");
							jsonArray = jsonNews.getJSONArray("items");
							String tt = jsonArray.toString();
							System.out.println(tt);
							Gson gson = new Gson();
							listNewList5 = new TypeToken<List<MSG_NewList>>() {
							}.getType();
							newlist5 = gson.fromJson(tt, listNewList5);
							// fillView builds a fresh adapter and hides the footer, so a refresh
							// replaces the list; the check below may show the footer again.
							fillView(newlist5, false);
							infor_project_ListView.onRefreshComplete();
							// With pageCount 3, pageno5 goes from 1 to 2 and the footer shows;
							// later get-more calls fetch pages 2 and 3, and after page 3 the
							// footer hides.
							if (pageCount5 <= pageno5) {
								infor_project_ListView.hideFooterView();
							} else {
								pageno5++;
								infor_project_ListView.unHideFooterView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							infor_project_ListView.onRefreshComplete();
							infor_project_ListView.setVisibility(View.GONE);
							noLayout.setVisibility(View.VISIBLE);
							noContent.setText("获取数据失败...");
						}
					}

					/**
					 * 获取失败的处理
					 */
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						infor_project_ListView.onRefreshComplete();
						infor_project_ListView.setVisibility(View.GONE);
						noLayout.setVisibility(View.VISIBLE);
						noContent.setText("获取数据失败...");
					}
				});
	}

	/**
	 * 加载更多新闻
	 */
	public void getMoreNews(String typeId) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", typeId);
		params.put("bimgs", "true");
		// pageno5 has already been advanced past the last loaded page, so it names the page to
		// fetch now.
		params.put("pageNO", pageno5 + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_NewsList.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext,
						false) {
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONArray jsonArray;
						try {
							JSONObject jsonObject = new JSONObject(jsonParser);
							JSONObject jsonNews = jsonObject
									.getJSONObject("data").getJSONObject("news");
							jsonArray = jsonNews.getJSONArray("items");
							String tt = jsonArray.toString();
							System.out.println(tt);
							Gson gson = new Gson();
							listNewList5 = new TypeToken<List<MSG_NewList>>() {
							}.getType();
							List<MSG_NewList> temp_newlist5 = gson.fromJson(tt,
									listNewList5);
							// A null or empty page appends nothing, but the list is still made
							// visible and the empty layout hidden.
							if (temp_newlist5 != null
									&& temp_newlist5.size() > 0) {
								newlist5.addAll(temp_newlist5);
								adapter5.notifyDataSetChanged();
								infor_project_ListView.setVisibility(View.VISIBLE);
								noLayout.setVisibility(View.GONE);
							} else {
								infor_project_ListView.setVisibility(View.VISIBLE);
								noLayout.setVisibility(View.GONE);
							}
							infor_project_ListView.onGetMoreComplete();
							// pageno5 advances only after a parsed page, so after a JSON error or
							// failure the next get-more asks for the same page again.
							if (pageCount5 <= pageno5) {
								infor_project_ListView.hideFooterView();
							} else {
								pageno5++;
								infor_project_ListView.unHideFooterView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Only ends the loading state; the list and page number stay as they were.
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						infor_project_ListView.onGetMoreComplete();
					}
				});
	}

	/**
	 * The list is shown only when it is non-null and non-empty; otherwise the no-news message
	 * replaces it.
	 */
	private void fillView(List<MSG_NewList> list, boolean isOffLineList) {
		if (list != null && list.size() > 0) {
			adapter5 = new Infor_projectListAdapter(mContext, list,
					isOffLineList);
			infor_project_ListView.setAdapter(adapter5);
			infor_project_ListView.setFocusable(false);
			// The footer is always hidden here; the caller then shows it again if more pages
			// remain.
			infor_project_ListView.hideFooterView();
			infor_project_ListView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			infor_project_ListView.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
			noContent.setText("暂无相关新闻");
		}
	}
}
