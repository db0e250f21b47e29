/*
 * Builds a three-page training screen: a pager that shows joined trainings, past trainings split
 * across three grids, and a pull-to-refresh sign-up list, with three tab labels and point markers
 * kept in step with the current page. getView must run first. It inflates every view, wires the
 * pager and tabs, then calls the three init methods, and each of those binds its page to an
 * adapter over a field list and sends its own POST request. Each request callback parses the reply
 * with Gson or org.json, appends to the matching list, notifies the adapter, and switches between
 * the list and a no-data panel. Item taps open TrainClassDetailActivity with the course's TASKID.
 */
package com.zendaro.codelearning.learning.traning;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.learning.T_CourseGridviewViewAdapter;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.course.T_ClassListViewAdapter;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.T_Course;
import com.zendaro.util.Decoded_JSON;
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

/**
 * The view fields are filled only inside getView and the init methods it calls, so the request
 * methods and listeners need that call to have happened first.
 */
public class ClassCenter {
	public Context mContext;
	private View view;
	/**
	 * Backing list for the joined-trainings grid, handed to its adapter. GetMyTrainList changes it
	 * in place and then calls notifyDataSetChanged, and item taps index into it by grid position.
	 */
	private ArrayList<T_Course> mCourses = new ArrayList<T_Course>();
	/**
	 * Lists for the three history grids. GetHistoryTrainList fills mhistory1 from SeasonTrain,
	 * mhistory2 from YearTrain and mhistory3 from EarlyTrain, always by appending.
	 */
	private ArrayList<T_Course> mhistory1 = new ArrayList<T_Course>();
	private ArrayList<T_Course> mhistory2 = new ArrayList<T_Course>();
	private ArrayList<T_Course> mhistory3 = new ArrayList<T_Course>();
	/**
	 * Sign-up list, created in initSignView. Its positions are one less than list-view positions
	 * because the pull header takes position 0.
	 */
	private ArrayList<T_Course> mClasses;
	private MyGridView historyListView1, historyListView2, historyListView3;
	private MyGridView myListView;
	private TextView noData1, noData2, noData3;
	private T_ClassListViewAdapter SignListViewAdapter;// 报名管理
	private T_CourseGridviewViewAdapter myListViewAdapter,
			historyListViewAdapter1, historyListViewAdapter2,
			historyListViewAdapter3;
	private PullListView signListView;
	private LinearLayout noData_layout1, noData_layout2, noData_layout3;
	private LayoutInflater flater;
	private RefreshLayout refresh_layout1, refresh_layout2;
	/**
	 * Static, so other classes can reach it as ClassCenter.viewpager, and each getView call
	 * replaces it with the newest pager.
	 */
	public static ViewPager viewpager;
	private TextView tv_class_text1, tv_class_text2, tv_class_text3;
	/** 页卡内容 */
	private ArrayList<View> mlist;
	private View view1, view2, view3;
	private View point1, point2, point3;
	/**
	 * When true, the next non-empty joined-trainings reply clears mCourses before appending, which
	 * turns that request into a replace. Pull-to-refresh and a tap on the no-data panel set it,
	 * and only a non-empty reply resets it.
	 */
	private boolean MyClassFlag = false;
	public LayoutInflater inflater;
	private LinearLayout ll_listview;

	/**
	 * index picks the starting page: 0 is joined, 1 is history and 2 is sign-up. mContext must be
	 * a BaseCoreActivity, because each request callback casts it to one. Every call inflates a
	 * fresh tree and sends all three requests.
	 */
	public View getView(Context context, int index) {
		mContext = context;
		view = LayoutInflater.from(mContext).inflate(R.layout.classcenter, null);

		viewpager = (ViewPager) view.findViewById(R.id.classcenter_viewpager);
		tv_class_text1 = (TextView) view.findViewById(R.id.tv_class_text1);
		tv_class_text2 = (TextView) view.findViewById(R.id.tv_class_text2);
		tv_class_text3 = (TextView) view.findViewById(R.id.tv_class_text3);

		point1 = view.findViewById(R.id.point_1);
		point2 = view.findViewById(R.id.point_2);
		point3 = view.findViewById(R.id.point_3);

		mlist = new ArrayList<View>();
		view1 = LayoutInflater.from(mContext).inflate(
				R.layout.traing_my_gridview, null);
		view2 = LayoutInflater.from(mContext).inflate(
				R.layout.traning_history_gridview, null);
		view3 = LayoutInflater.from(mContext).inflate(R.layout.listview, null);
		mlist.add(view1);
		mlist.add(view2);
		mlist.add(view3);
		// The pager has three pages: index 0 is the joined list (view1), index 1 the history
		// (view2) and index 2 the sign-up list (view3).
		MyViewPagerAdapter listview = new MyViewPagerAdapter(mlist);
		viewpager.setAdapter(listview);

		// This runs before the listener is attached, so this move raises no onPageSelected, and
		// the tab colours are set by hand near the end of this method.
		viewpager.setCurrentItem(index);
		viewpager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
		// Each init method both binds its page and starts that page's first request, so all three
		// lists load together whichever page is shown.
		initMyView();
		initHistotyView();
		initSignView();

		tv_class_text1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
			}
		});

		tv_class_text2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(1);
			}
		});

		tv_class_text3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(2);
			}
		});

		// Moving to the page that is already current raises no selection event, so the tab
		// colours and points for the requested page are set directly below.
		viewpager.setCurrentItem(index);
		// These three lines match page 0, and onPageSelected below then overwrites them for the
		// requested index. If index is outside 0 to 2, the switch matches nothing and this page-0
		// colouring stays, with the points left as inflated.
		tv_class_text1.setTextColor(mContext.getResources().getColorStateList(
				R.color.newblue));
		tv_class_text2.setTextColor(mContext.getResources().getColorStateList(
				R.color.newblack));
		tv_class_text3.setTextColor(mContext.getResources().getColorStateList(
				R.color.newblack));
		// The listener keeps no state and reads only outer fields, so a fresh instance gives the
		// same result as the one attached to the pager.
		new MyPagerOnPageChangeListener().onPageSelected(index);
		return view;
	}

	/**
	 * Only onPageSelected does work and the scroll callbacks are empty, so the tabs change when
	 * the pager reports a new selected page, not during scrolling.
	 */
	class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int index) {

			// The index is the pager position: 0, 1 and 2 highlight tv_class_text1, 2 and 3.
			switch (index) {
			case 0:
				tv_class_text1.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblue));
				tv_class_text2.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				tv_class_text3.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				point1.setVisibility(View.VISIBLE);
				point2.setVisibility(View.GONE);
				point3.setVisibility(View.GONE);
				break;
			case 1:
				tv_class_text1.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				tv_class_text2.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblue));
				tv_class_text3.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				point1.setVisibility(View.GONE);
				point2.setVisibility(View.VISIBLE);
				point3.setVisibility(View.GONE);
				break;
			case 2:
				tv_class_text1.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				tv_class_text2.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblack));
				tv_class_text3.setTextColor(mContext.getResources()
						.getColorStateList(R.color.newblue));
				point1.setVisibility(View.GONE);
				point2.setVisibility(View.GONE);
				point3.setVisibility(View.VISIBLE);
				break;
			}
		}

	}

	/**
	 * 已参加培训
	 * 
	 */
	protected void initMyView() {
		// Page 0 setup. Both pull-to-refresh and a tap on the no-data panel set MyClassFlag before
		// requesting, so a refreshed reply replaces the grid instead of adding to it. The closing
		// GetMyTrainList call is the first load, and it appends to the empty list.
		myListView = (MyGridView) view1.findViewById(R.id.listview);
		refresh_layout1 = (RefreshLayout) view1
				.findViewById(R.id.refresh_layout);
		refresh_layout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				MyClassFlag = true;
				GetMyTrainList();
			}
		});
		noData1 = (TextView) view1.findViewById(R.id.noData_tv);
		noData1.setText("暂无数据");
		noData_layout1 = (LinearLayout) view1.findViewById(R.id.noData_layout);
		noData_layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyClassFlag = true;
				GetMyTrainList();
			}
		});
		myListViewAdapter = new T_CourseGridviewViewAdapter(myListView,
				mContext, mCourses);

		myListView.setAdapter(myListViewAdapter);

		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mContext, TrainClassDetailActivity.class);
				// isapply is passed as the string "false" here and in the three history grids, and
				// as "true" only from the sign-up list.
				intent.putExtra("id", mCourses.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				mContext.startActivity(intent);
			}
		});
		GetMyTrainList();
	}

	/**
	 * 历史培训
	 */
	protected void initHistotyView() {
		historyListView1 = (MyGridView) view2.findViewById(R.id.gridview1);
		historyListView2 = (MyGridView) view2.findViewById(R.id.gridview2);
		historyListView3 = (MyGridView) view2.findViewById(R.id.gridview3);
		ll_listview = (LinearLayout) view2.findViewById(R.id.ll_listview);
		refresh_layout2 = (RefreshLayout) view2
				.findViewById(R.id.refresh_layout);
		refresh_layout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// All three lists are cleared and notified before the request, which empties the
				// grids while loading. GetHistoryTrainList only appends, so without the clear a
				// refresh would show every course twice.
				mhistory1.clear();
				mhistory2.clear();
				mhistory3.clear();
				historyListViewAdapter1.notifyDataSetChanged();
				historyListViewAdapter2.notifyDataSetChanged();
				historyListViewAdapter3.notifyDataSetChanged();
				GetHistoryTrainList();
			}
		});
		noData2 = (TextView) view2.findViewById(R.id.noData_tv);
		noData2.setText("暂无数据");
		noData_layout2 = (LinearLayout) view2.findViewById(R.id.noData_layout);
		noData_layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cleared for the same reason as on refresh: the reply is appended to whatever the
				// lists already hold.
				mhistory1.clear();
				mhistory2.clear();
				mhistory3.clear();
				GetHistoryTrainList();
			}
		});
		// Each history grid gets its own adapter over its own list, so the three grids are
		// refreshed separately by three notify calls.
		historyListViewAdapter1 = new T_CourseGridviewViewAdapter(
				historyListView1, mContext, mhistory1);

		historyListView1.setAdapter(historyListViewAdapter1);
		historyListViewAdapter2 = new T_CourseGridviewViewAdapter(
				historyListView2, mContext, mhistory2);

		historyListView2.setAdapter(historyListViewAdapter2);
		historyListViewAdapter3 = new T_CourseGridviewViewAdapter(
				historyListView3, mContext, mhistory3);

		historyListView3.setAdapter(historyListViewAdapter3);
		historyListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mContext, TrainClassDetailActivity.class);
				// These grids have no header row, so each tap indexes its own list directly by
				// position.
				intent.putExtra("id", mhistory1.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				mContext.startActivity(intent);
			}
		});
		historyListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mContext, TrainClassDetailActivity.class);
				intent.putExtra("id", mhistory2.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				mContext.startActivity(intent);
			}
		});
		historyListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mContext, TrainClassDetailActivity.class);
				intent.putExtra("id", mhistory3.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				mContext.startActivity(intent);
			}
		});

		// First load. All three lists are still empty here, so nothing needs clearing.
		GetHistoryTrainList();
	}

	/**
	 * 报名管理
	 */

	protected void initSignView() {
		signListView = (PullListView) view3.findViewById(R.id.listview);
		noData3 = (TextView) view3.findViewById(R.id.noData_tv);
		noData_layout3 = (LinearLayout) view3.findViewById(R.id.noData_layout);
		noData_layout3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The placeholder is hidden and the list shown before the reply arrives. An empty
				// or failed reply switches them back.
				noData_layout3.setVisibility(View.GONE);
				signListView.setVisibility(View.VISIBLE);
				GetTrainSignList();
			}
		});

		// Created here rather than at its declaration, so mClasses is null until initSignView
		// runs.
		mClasses = new ArrayList<T_Course>();
		SignListViewAdapter = new T_ClassListViewAdapter(mContext, mClasses);
		signListView.setAdapter(SignListViewAdapter);
		signListView.hideFooterView();
		signListView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Cleared and notified first because GetTrainSignList appends its reply, so a
				// refresh replaces the list instead of doubling it.
				mClasses.clear();
				SignListViewAdapter.notifyDataSetChanged();
				GetTrainSignList();
			}
		});

		signListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(mContext, TrainClassDetailActivity.class);
				// position 0 is the pull-to-refresh header
				intent.putExtra("id", mClasses.get(position - 1).getTASKID());
				intent.putExtra("isapply", "true");
				// Started through MainTabActivity.mcontext with request code 104, so the result
				// goes to that activity's onActivityResult, not to mContext.
				MainTabActivity.mcontext.startActivityForResult(intent, 104);
			}
		});
		GetTrainSignList();
	}

	/**
	 * 已参加培训列表
	 */
	protected void GetMyTrainList() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// The POST carries only the base parameters built by NewBaseAjaxParams. The reply arrives
		// as a string, cast at the Gson call, and its data.items holds the courses.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getMyTrain.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<T_Course>>() {
						}.getType();
						Decoded_JSON<T_Course> decoded = gson.fromJson(
								(String) t, listType);
						// An empty or null items list takes the else branch, which shows the
						// no-data panel and leaves mCourses as it was.
						List<T_Course> listTemp = decoded.data.items;
						if (listTemp != null && listTemp.size() != 0) {
							if (MyClassFlag) {
								mCourses.clear();
								MyClassFlag = false;
							}
							noData_layout1.setVisibility(View.GONE);
							myListView.setVisibility(View.VISIBLE);
							mCourses.addAll(listTemp);
							myListViewAdapter.notifyDataSetChanged();
						} else {
							noData_layout1.setVisibility(View.VISIBLE);
							myListView.setVisibility(View.GONE);
						}

						// The spinner is stopped here on both branches, and onFailure does the
						// same, so it stops whether the reply had items, had none, or failed.
						refresh_layout1.setRefreshing(false);

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refresh_layout1.setRefreshing(false);
					}
				});
	}

	/**
	 * 历史培训列表
	 */
	protected void GetHistoryTrainList() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!getHistoryTrain.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						try {
							// JsonUtils.itemToString extracts the "items" value, which is read as
							// an array whose first object holds the EarlyTrain, SeasonTrain and
							// YearTrain arrays. getJSONArray throws JSONException if any of these
							// keys is missing.
							JSONArray all = new JSONArray(
									JsonUtils.itemToString(
											String.valueOf(t.toString()),
											"items"));
							JSONArray EarlyTrain = all.getJSONObject(0)
									.getJSONArray("EarlyTrain");
							JSONArray SeasonTrain = all.getJSONObject(0)
									.getJSONArray("SeasonTrain");
							JSONArray YearTrain = all.getJSONObject(0)
									.getJSONArray("YearTrain");

							// Grid 1 gets SeasonTrain, grid 2 gets YearTrain and grid 3 gets
							// EarlyTrain, an order that differs from the read order above.
							// Changing this pairing changes which grid shows which set.
							mhistory1
									.addAll((List<T_Course>) gson
											.fromJson(
													SeasonTrain.toString(),
													new TypeToken<List<T_Course>>() {
													}.getType()));
							mhistory2
									.addAll((List<T_Course>) gson
											.fromJson(
													YearTrain.toString(),
													new TypeToken<List<T_Course>>() {
													}.getType()));
							mhistory3
									.addAll((List<T_Course>) gson
											.fromJson(
													EarlyTrain.toString(),
													new TypeToken<List<T_Course>>() {
													}.getType()));

						} catch (JSONException e) {
							// A parse error is only logged. Lists filled before the throw keep
							// their entries, and the size check below still decides what is shown.
							e.printStackTrace();
						}
						System.out.println("第一个"+mhistory1.size()+"第2个"+mhistory2.size()+"第3个"+mhistory3.size());
						// One non-empty list is enough to show the whole history block. For
						// example, sizes 0, 2 and 0 show ll_listview, and only 0, 0 and 0 shows
						// the no-data panel.
						if (mhistory1.size() > 0 || mhistory2.size() > 0
								|| mhistory3.size() > 0) {
							noData_layout2.setVisibility(View.GONE);
							ll_listview.setVisibility(View.VISIBLE);
							historyListViewAdapter1.notifyDataSetChanged();
							historyListViewAdapter2.notifyDataSetChanged();
							historyListViewAdapter3.notifyDataSetChanged();
						} else {
							noData_layout2.setVisibility(View.VISIBLE);
							ll_listview.setVisibility(View.GONE);
						}
						// Spinner reset, matching the one in onFailure.
						refresh_layout2.setRefreshing(false);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refresh_layout2.setRefreshing(false);
					}
				});
	}

	/**
	 * 我的报名
	 */
	protected void GetTrainSignList() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// Gson maps this reply onto Decoded_JSON_Classes below.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getTrain.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON_Classes>() {
						}.getType();
						Decoded_JSON_Classes decoded = gson.fromJson(
								(String) t, listType);
						// A non-empty reply is appended to mClasses, and the footer is hidden
						// again. An empty one shows "暂无数据" (no data) in the panel and hides the
						// list, leaving mClasses untouched.
						List<T_Course> listTemp = decoded.data.items;
						if (listTemp != null && listTemp.size() != 0) {
							noData_layout3.setVisibility(View.GONE);
							signListView.setVisibility(View.VISIBLE);
							mClasses.addAll(listTemp);
							SignListViewAdapter.notifyDataSetChanged();
							signListView.hideFooterView();
						} else {
							noData3.setText("暂无数据");
							noData_layout3.setVisibility(View.VISIBLE);
							signListView.setVisibility(View.GONE);
						}

						// Both completion calls come last here and in onFailure, so the pull
						// header and footer leave their loading state after a success or a
						// failure.
						signListView.onGetMoreComplete();
						signListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Failure reuses the empty-case panel with "网络出错" (network error) as its
						// text. Tapping that panel retries through the listener set in
						// initSignView.
						noData3.setText("网络出错");
						noData_layout3.setVisibility(View.VISIBLE);
						signListView.setVisibility(View.GONE);

						signListView.onGetMoreComplete();
						signListView.onRefreshComplete();
					}
				});
	}

	/**
	 * Gson target for the sign-up reply: a data object holding an items list of courses and a page
	 * count. Gson fills these fields by name, so they must match the reply's keys.
	 */
	class Decoded_JSON_Classes {
		class Data {
			public List<T_Course> items;
			public int pageCount;
		}

		public Data data;
	}
}
