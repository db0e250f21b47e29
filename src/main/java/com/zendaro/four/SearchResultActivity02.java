/*
 * Lists news items matching the Tag from the sTag Intent extra, fetched page by page from the
 * MSG_NewsList endpoint with FinalHttp. getData posts the user id, tag, page number and page size.
 * Its callback parses the JSON through the nested Decoded_JSON, News and Data classes and appends
 * the items to list, which backs the adapter of the pull-to-refresh list. Pull-to-refresh,
 * load-more and a tap on the no-data image all lead to getData. On a failure or an empty page,
 * noData replaces the list with a message layout.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class SearchResultActivity02 extends BaseActionBarActivity {
	@ViewInject(id = R.id.listview)
	PullListView listView;
	@ViewInject(id = R.id.noData_img)
	ImageView noImage;
	@ViewInject(id = R.id.noData_tv)
	TextView noContent;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noLayout;
	@ViewInject(click = "backOnClick", id = R.id.btn_left)
	LinearLayout back;
	List<Home_new_bean> list;
	NewListAdapter adapter;
	int mPageSize = 10;
	/**
	 * Current page number. It is set from the server's pageNO after each successful load and
	 * incremented before a load-more request.
	 */
	int mPageNO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_list);
		setActivityTitle("搜索匹配");
		initView();
		getData(0);
	}

	public void backOnClick(View view) {
		finish();
	}

	private void initView() {
		list = new ArrayList<Home_new_bean>();
		adapter = new NewListAdapter(SearchResultActivity02.this, list, false);

		listView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新操作
				list.clear();
				adapter.notifyDataSetChanged();
				getData(0);
				listView.unHideFooterView();
			}
		});

		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// 加载更多操作
				++mPageNO;
				getData(mPageNO);
			}
		});
		noImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.clear();
				adapter.notifyDataSetChanged();
				noLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				getData(0);
			}
		});
		listView.setAdapter(adapter);
	}

	private void getData(int pageNO) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("userID", MyApplication.myUserID); // 在这里，获取数据
		params.put("Tag", getIntent().getStringExtra("sTag"));
		params.put("pageNO", pageNO + "");
		params.put("pageSize", mPageSize + "");
		params.put("state", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_NewsList.do",
				params, new MyAjaxCallBack<Object>(SearchResultActivity02.this,
						false) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						noData("网络出错");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type type = new TypeToken<Decoded_JSON<Home_new_bean>>() {
						}.getType();
						Decoded_JSON<Home_new_bean> decode = gson.fromJson(
								(String) t, type);
						if (decode == null || decode.data == null
								|| decode.data.news == null) {
							noData("无数据");
							return;
						}
						List<Home_new_bean> tempList = decode.data.news.items; // 获取解析出的新闻列表
						// mPageNO follows the page the server reports, so the next load-more asks
						// for that page plus one.
						mPageNO = decode.data.news.pageNO; // 获取当前的pageNo
						if (tempList == null || tempList.size() == 0) {
							noData("无数据");
							return;
						}
						// When the returned page equals pageCount, for example page 3 of 3, the
						// load-more footer is hidden.
						if (mPageNO == decode.data.news.pageCount) {
							listView.hideFooterView();
						}
						list.addAll(tempList);
						adapter.notifyDataSetChanged(); // 适配器
						listView.onRefreshComplete();
						listView.onGetMoreComplete();
					}
				});

	}

	/**
	 * Both completion calls are made here as well, so an error or empty page ends the pending
	 * refresh or load-more just as a success does.
	 */
	private void noData(String error) {
		listView.setVisibility(View.GONE);
		noLayout.setVisibility(View.VISIBLE);
		noContent.setText(error);
		listView.onRefreshComplete();
		listView.onGetMoreComplete();
	}

	/**
	 * ajax返回信息转化json格式数据类
	 */
	public class Decoded_JSON<T> {
		public boolean success;
		public String message;
		public String detail;
		public News<T> data;
	}

	public class News<T> { // 定义data对象
		public Data<T> news;
	}

	/**
	 * Paging block of the response: pageNO and pageCount drive the footer logic, and items holds
	 * the page's news entries.
	 */
	public class Data<T> {
		public int endNO;
		public int pageNO;
		public List<T> items;
		public int startNO;
		public int rowCount;
		public int pageCount;
		public int pageSize;
	}
}
