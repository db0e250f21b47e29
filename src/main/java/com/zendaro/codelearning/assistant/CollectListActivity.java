/*
 * Shows the user's collected items in three swipeable tabs: courses, questions seeking answers,
 * and written experiences. Each tab is a pull-to-refresh list paged from the server. All three
 * tabs post to the same collection endpoint and are told apart only by the Tag parameter, 1, 2 or
 * 3. Each tab owns its own list view, adapter, data list and page number. View1, View2 and View3
 * wire the refresh, load-more and empty-state retry handlers and then fire the first request, so
 * all three tabs start loading during onCreate. Replies append to the data list, show or hide the
 * load-more footer against pageCount, and a network failure rolls the page number back.
 */
package com.zendaro.codelearning.assistant;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleAdapter;
import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleBean;
import com.zendaro.codelearning.assistant.know.KnowledgeListAdapter1;
import com.zendaro.codelearning.assistant.know.knowlist_bean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.CustonTabLayout;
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

public class CollectListActivity extends BaseActionBarActivity {
	private PullListView listview1;
	private CourseListAdapter Adapter1;
	/**
	 * This is the backing list for the course adapter. Replies append to it and a refresh clears
	 * it, so it holds every page loaded since the last refresh.
	 */
	private List<CourseInfo> listdata1 = new ArrayList<CourseInfo>();
	/**
	 * This is the 1-based page the course tab will request. It is raised before a load-more
	 * request and lowered again if that request fails.
	 */
	private int pageNO1 = 1;

	@ViewInject(id = R.id.tab_indicator)
	CustonTabLayout tabIndicator;

	@ViewInject(id = R.id.viewpager)
	ViewPager viewpager;

	/**
	 * These are the pager pages in tab order. Each is a separate inflation of the same listview
	 * layout, so each carries its own listview and noData_layout children.
	 */
	List<View> mlist;
	private View view1, view2, view3;

	private LinearLayout noData_layout1,noData_layout2,noData_layout3;
	private PullListView listview2,listview3;
	private FriendsCricleAdapter Adapter2;
	private List<FriendsCricleBean> listdata2 = new ArrayList<FriendsCricleBean>();
	private int pageNO2 = 1;
	private KnowledgeListAdapter1 Adapter3;
	private List<knowlist_bean> listdata3 = new ArrayList<knowlist_bean>();
	private int pageNO3 = 1;

	private int mTvSelectColor = Color.parseColor("#666666");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_collect_layout);
		setReturnBtn();
		setActivityTitle("收藏中心");
		mlist = new ArrayList<View>();
		view1 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		view3 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		mlist.add(view1);
		mlist.add(view2);
		mlist.add(view3);

		MyViewPagerAdapter listview = new MyViewPagerAdapter(mlist);
		viewpager.setAdapter(listview);

		viewpager.setCurrentItem(0);
		viewpager.setCurrentItem(0);
		// The titles are given in the same order as mlist, so title i labels page i.
		tabIndicator.setTitles("课程", "求答案", "写经验");
		tabIndicator.setViewPage(viewpager);
		// Each ViewN call looks up its tab's widgets inside its own inflated page and then starts
		// that tab's first request.
		View1();
		View2();
		View3();
	}
	private void View1() {
		listview1 = (PullListView) view1.findViewById(R.id.listview);
		noData_layout1 = (LinearLayout) view1.findViewById(R.id.noData_layout);
		// Tapping the empty-state layout retries with the page number as it stands, without
		// resetting it.
		noData_layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetCourseData();
			}
		});
		Adapter1 = new CourseListAdapter(this, listdata1);
		listview1.setAdapter(Adapter1);
		// The footer stays hidden until a reply shows that more pages exist.
		listview1.hideFooterView();
		listview1.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh starts over. The page goes back to 1, and the old rows are cleared and
				// the adapter notified at once, so they vanish before the new reply arrives. If
				// that reply then fails, the empty list brings up the empty-state layout.
				pageNO1 = 1;

				listdata1.clear();
				Adapter1.notifyDataSetChanged();
				GetCourseData();
			}
		});
		listview1.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// The page is raised before the request so that GetCourseData sends the next page;
				// onFailure lowers it again.
				pageNO1++;

				GetCourseData();
			}
		});
		// Loads the first page as soon as the tab is wired.
		GetCourseData();
	}

	private void View2() {
		// This has the same wiring as the course tab, but for the question list backed by
		// listdata2 and Adapter2.
		listview2 = (PullListView) view2.findViewById(R.id.listview);
		noData_layout2 = (LinearLayout) view2.findViewById(R.id.noData_layout);
		noData_layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetFriendsCricleData();
			}
		});
		Adapter2 = new FriendsCricleAdapter(this, listdata2, 1);
		listview2.setAdapter(Adapter2);
		listview2.hideFooterView();
		listview2.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNO2 = 1;

				listdata2.clear();
				Adapter2.notifyDataSetChanged();
				GetFriendsCricleData();
			}
		});
		listview2.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				pageNO2++;
				GetFriendsCricleData();
			}
		});
		GetFriendsCricleData();
	}

	private void View3() {
		// This has the same wiring again, for the experience list backed by listdata3 and
		// Adapter3.
		listview3 = (PullListView) view3.findViewById(R.id.listview);
		noData_layout3 = (LinearLayout) view3.findViewById(R.id.noData_layout);
		noData_layout3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetKnowledge();
			}
		});
		Adapter3 = new KnowledgeListAdapter1(this, listdata3);
		listview3.setAdapter(Adapter3);
		listview3.hideFooterView();
		listview3.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNO3 = 1;

				listdata3.clear();
				Adapter3.notifyDataSetChanged();
				GetKnowledge();
			}
		});
		listview3.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				pageNO3++;
				GetKnowledge();
			}
		});
		GetKnowledge();
	}

	private void GetCourseData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// Tag 1 selects the course collection on the shared endpoint, and the page is sent as a
		// string.
		params.put("Tag", "1");
		params.put("pageNO", pageNO1 + "");
		// The post is asynchronous. The callbacks below read pageNO1 when they run, not the value
		// that was sent.
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!querySCList.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// The reply is expected to be an object whose data member holds items (an
						// array) and pageCount. A missing key throws JSONException and lands in
						// the catch.
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject data = new JSONObject(jsonParser)
									.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");
							// Gson maps the items array onto CourseInfo objects. The anonymous
							// TypeToken subclass carries the generic list type, which a plain
							// Class could not.
							List<CourseInfo> list = gson.fromJson(
									items.toString(),
									new TypeToken<List<CourseInfo>>() {
									}.getType());
							int pageCount = data.getInt("pageCount");
							// An empty page appends nothing, but the footer and views are still
							// updated below.
							if (list != null && list.size() > 0) {
								listdata1.addAll(list);
								// Only the course tab calls mergeData on its adapter before
								// notifying.
								Adapter1.mergeData();
								Adapter1.notifyDataSetChanged();
							}
							// Example: pageNO1 = 3 with pageCount = 3 hides the load-more footer,
							// while pageNO1 = 2 with pageCount = 3 shows it.
							if (pageNO1 >= pageCount) {
								listview1.hideFooterView();
							} else {
								listview1.unHideFooterView();
							}
							// Both completion calls are made whichever gesture started the
							// request, so neither the refresh indicator nor the load-more
							// indicator is left running.
							listview1.onGetMoreComplete();
							listview1.onRefreshComplete();
							// Any parsed reply shows the list and hides the empty-state layout,
							// even when the first page came back with no items.
							listview1.setVisibility(View.VISIBLE);
							noData_layout1.setVisibility(View.GONE);
						} catch (JSONException e) {
							e.printStackTrace();
							// A malformed reply swaps in the empty-state layout only when nothing
							// was loaded before, so rows already shown stay. Unlike onFailure,
							// this path does not roll back the page number.
							if (listdata1.isEmpty()) {
								listview1.setVisibility(View.GONE);
								noData_layout1.setVisibility(View.VISIBLE);
							}
							listview1.onGetMoreComplete();
							listview1.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure with nothing loaded, the list is hidden and the tappable
						// empty-state layout is shown in its place.
						if (pageNO1 > 1) {
							// This undoes the raise made by onGetMore so the next attempt asks for
							// the same page. For example, a failed request for page 2 leaves
							// pageNO1 at 1. Page 1 is never lowered.
							pageNO1--;
						}
						if (listdata1.isEmpty()) {
							listview1.setVisibility(View.GONE);
							noData_layout1.setVisibility(View.VISIBLE);
						}
						listview1.onGetMoreComplete();
						listview1.onRefreshComplete();
					}

				});
	}

	private void GetFriendsCricleData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// Tag 2 selects the question collection. The reply has the same data, items and pageCount
		// shape as the course tab's.
		params.put("Tag", "2");
		params.put("pageNO", pageNO2 + "");
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!querySCList.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject data = new JSONObject(jsonParser)
									.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");
							List<FriendsCricleBean> list = gson.fromJson(
									items.toString(),
									new TypeToken<List<FriendsCricleBean>>() {
									}.getType());
							int pageCount = data.getInt("pageCount");
							if (list != null && list.size() > 0) {
								listdata2.addAll(list);
								// Unlike the course tab, no mergeData step runs before notifying.
								Adapter2.notifyDataSetChanged();
							}
							// The footer is shown only while pageCount is greater than pageNO2.
							if (pageNO2 >= pageCount) {
								listview2.hideFooterView();
							} else {
								listview2.unHideFooterView();
							}
							listview2.onGetMoreComplete();
							listview2.onRefreshComplete();
							listview2.setVisibility(View.VISIBLE);
							noData_layout2.setVisibility(View.GONE);
						} catch (JSONException e) {
							e.printStackTrace();
							if (listdata2.isEmpty()) {
								listview2.setVisibility(View.GONE);
								noData_layout2.setVisibility(View.VISIBLE);
							}
							listview2.onGetMoreComplete();
							listview2.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// This is the same rollback as the course tab: a failed load-more returns
						// pageNO2 to the page already shown.
						if (pageNO2 > 1) {
							pageNO2--;
						}
						if (listdata2.isEmpty()) {
							listview2.setVisibility(View.GONE);
							noData_layout2.setVisibility(View.VISIBLE);
						}
						listview2.onGetMoreComplete();
						listview2.onRefreshComplete();
					}

				});
	}

	private void GetKnowledge() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// Tag 3 selects the experience collection on the same endpoint.
		params.put("Tag", "3");
		params.put("pageNO", pageNO3 + "");
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!querySCList.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject data = new JSONObject(jsonParser)
									.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");
							List<knowlist_bean> list = gson.fromJson(
									items.toString(),
									new TypeToken<List<knowlist_bean>>() {
									}.getType());
							int pageCount = data.getInt("pageCount");
							if (list != null && list.size() > 0) {
								listdata3.addAll(list);
								Adapter3.notifyDataSetChanged();
							}
							// The footer is shown only while pages remain beyond pageNO3.
							if (pageNO3 >= pageCount) {
								listview3.hideFooterView();
							} else {
								listview3.unHideFooterView();
							}
							listview3.onGetMoreComplete();
							listview3.onRefreshComplete();
							listview3.setVisibility(View.VISIBLE);
							noData_layout3.setVisibility(View.GONE);
						} catch (JSONException e) {
							// A bad reply leaves pageNO3 unchanged; only the views are reset when
							// the list is still empty.
							e.printStackTrace();
							if (listdata3.isEmpty()) {
								listview3.setVisibility(View.GONE);
								noData_layout3.setVisibility(View.VISIBLE);
							}
							listview3.onGetMoreComplete();
							listview3.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A failed load-more returns pageNO3 to the last page that was shown.
						if (pageNO3 > 1) {
							pageNO3--;
						}
						// With no rows, the list gives way to the tappable empty-state layout,
						// whose click calls GetKnowledge again.
						if (listdata3.isEmpty()) {
							listview3.setVisibility(View.GONE);
							noData_layout3.setVisibility(View.VISIBLE);
						}
						listview3.onGetMoreComplete();
						listview3.onRefreshComplete();
					}

				});
	}

}
