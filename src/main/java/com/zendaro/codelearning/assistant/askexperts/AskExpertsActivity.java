/*
 * Shows an ask-experts screen as three ViewPager tabs: an expert library, followed experts, and
 * records. View1, View2 and View3 each find their page's widgets, attach adapters over lists this
 * activity owns, set listeners, and fire the first request; GetView1, GetView2 and GetView3 POST
 * to the server, parse the JSON with Gson, and append into those lists before notifying the
 * adapters. The second and third tabs are paged through pageNO2 and pageNO3, which "get more"
 * increments, refresh resets to 1, and a failed request rolls back. The three pages must be
 * inflated before View1–View3 run, because those methods look up widgets inside them.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.CustonTabLayout;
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

public class AskExpertsActivity extends BaseActivity {

	// 专家库：推荐专家、专家类别、活跃专家
	private ArrayList<AskExpertsView1Bean> mhistory1 = new ArrayList<AskExpertsView1Bean>();
	/**
	 * The adapters hold these lists, so they are cleared and refilled in place and never
	 * reassigned; a new list object would leave the adapters showing the old one.
	 */
	private ArrayList<AskExpertsView1_TypeBean> mhistory2 = new ArrayList<AskExpertsView1_TypeBean>();
	private ArrayList<AskExpertsView1Bean> mhistory3 = new ArrayList<AskExpertsView1Bean>();

	private ImageView btn_right;
	private ViewPager viewpager;
	private CustonTabLayout tabIndicator;
	private LayoutInflater flater;
	private View view1;
	private View view2;
	private View view3;
	private ArrayList<View> mlist;
	private PullListView View2ListView;
	private PullListView View3ListView;
	private AskExpertsView1Adapter View1Adapter1;
	private AskExpertsView1Adapter2 View1Adapter2;
	private AskExpertsView1Adapter3 View1Adapter3;
	private LinearLayout noData_layout1;
	private LinearLayout ll_listview;
	private LinearLayout noData_layout2;
	private LinearLayout noData_layout3;
	private MyGridView View1ListView1;
	private MyGridView View1ListView2;
	private MyListView View1ListView3;
	/**
	 * mCourses backs the followed tab and mClasses backs the records tab, despite their names.
	 */
	private ArrayList<AskExpertsView1Bean> mCourses;
	private ArrayList<AskExpertsView3Bean> mClasses;

	private AskExpertsView2Adapter View2Adapter;
	private AskExpertsView3Adapter View3Adapter;
	/**
	 * The next 1-based page to request for the followed tab and the records tab.
	 */
	private int pageNO2 = 1;
	private int pageNO3 = 1;
	private RefreshLayout refresh_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_askexperts_layout);
		setActivityTitle("问专家");
		setReturnBtn();
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setImageResource(R.drawable.search_w);
		btn_right.setVisibility(View.VISIBLE);

		viewpager = (ViewPager) findViewById(R.id.classcenter_viewpager);
		tabIndicator = (CustonTabLayout) findViewById(R.id.tab_indicator);
		mlist = new ArrayList<View>();
		view1 = LayoutInflater.from(this).inflate(
				R.layout.assistant_askexperts_view1, null);

		// view2 and view3 are separate inflations of the same layout, so findViewById on each
		// returns that page's own list and no-data views.
		view2 = LayoutInflater.from(this).inflate(R.layout.listview,
				null);
		view3 = LayoutInflater.from(this).inflate(R.layout.listview,
				null);
		// The title order must match the order the pages are added to mlist below, because the tab
		// at index i shows the page at index i.
		tabIndicator.setTitles("专家库", "关注", "记录");
		tabIndicator.setViewPage(viewpager);

		mlist.add(view1);
		mlist.add(view2);
		mlist.add(view3);

		MyViewPagerAdapter listview = new MyViewPagerAdapter(mlist);
		viewpager.setAdapter(listview);
		viewpager.setCurrentItem(0);
		viewpager.addOnPageChangeListener(new MyPagerOnPageChangeListener());
		// Each of these binds its page and sends its first request at once, so all three tabs
		// start loading during creation.
		View1();
		View2();
		View3();

		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AskExpertsActivity.this,
						AskExperts_SearchActivity.class);
				startActivity(intent);
			}
		});
		viewpager.setCurrentItem(0);
	}

	/**
	 * ViewPager滑动监听
	 * 
	 */
	class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Only the records tab (index 2) reacts to selection: it resets to page 1 and
			// refetches, and since GetView3 clears mClasses when handling page 1, the list is
			// replaced rather than extended; the followed tab is not reloaded on selection.
			switch (arg0) {
			case 0:
				break;
			case 2:
				pageNO3 = 1;
				GetView3();
				break;
			}
		}

	}

	protected void View1() {
		View1ListView1 = (MyGridView) view1.findViewById(R.id.gridview1);
		View1ListView2 = (MyGridView) view1.findViewById(R.id.gridview2);
		View1ListView3 = (MyListView) view1.findViewById(R.id.listview3);
		ll_listview = (LinearLayout) view1.findViewById(R.id.ll_listview);
		refresh_layout = (RefreshLayout) view1
				.findViewById(R.id.refresh_layout);
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The lists are emptied and the adapters notified before the request because
				// GetView1 only appends; without the clear, each refresh would repeat every entry.
				mhistory1.clear();
				mhistory2.clear();
				mhistory3.clear();
				View1Adapter1.notifyDataSetChanged();
				View1Adapter2.notifyDataSetChanged();
				View1Adapter3.notifyDataSetChanged();
				GetView1();
			}
		});

		noData_layout1 = (LinearLayout) view1.findViewById(R.id.noData_layout);
		noData_layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The no-data view is shown only when all three lists are empty, so calling
				// GetView1 here without clearing cannot duplicate entries.
				GetView1();
			}
		});

		// 绑定数据适配器
		View1Adapter1 = new AskExpertsView1Adapter(this, mhistory1);
		View1ListView1.setAdapter(View1Adapter1);
		View1Adapter2 = new AskExpertsView1Adapter2(this, mhistory2);
		View1ListView2.setAdapter(View1Adapter2);
		View1Adapter3 = new AskExpertsView1Adapter3(this, mhistory3);
		View1ListView3.setAdapter(View1Adapter3);
		View1ListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AskExpertsActivity.this,
						AskExpertsDetailsActivity.class);
				// These grids have no header row, so the position indexes mhistory1 directly,
				// unlike the followed list below.
				intent.putExtra("id", mhistory1.get(position).getCLID());
				startActivity(intent);
			}
		});

		View1ListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AskExpertsActivity.this,
						AskExpertsView2ListviewActivity.class);
				// An expert-type tap passes the type name and its ETID to the list activity, while
				// expert taps pass only the CLID.
				intent.putExtra("name", mhistory2.get(position).getTYPENAME());
				intent.putExtra("id", mhistory2.get(position).getETID());
				startActivity(intent);
			}
		});

		View1ListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AskExpertsActivity.this,
						AskExpertsDetailsActivity.class);
				intent.putExtra("id", mhistory3.get(position).getCLID());
				startActivity(intent);
			}
		});
		GetView1();
	}

	protected void View2() {
		View2ListView = (PullListView) view2.findViewById(R.id.listview);
		noData_layout2 = (LinearLayout) view2.findViewById(R.id.noData_layout);

		mCourses = new ArrayList<AskExpertsView1Bean>();
		View2Adapter = new AskExpertsView2Adapter(this, mCourses);
		View2ListView.setAdapter(View2Adapter);
		// The footer starts hidden and is shown only after a response reports a pageCount above
		// the current page.
		View2ListView.hideFooterView();
		noData_layout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry starts over from page 1 on an empty list, so earlier pages are not added
				// twice.
				pageNO2 = 1;
				mCourses.clear();
				GetView2();
			}
		});
		View2ListView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pageNO2 = 1;
				mCourses.clear();
				View2Adapter.notifyDataSetChanged();
				GetView2();
			}
		});

		View2ListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// The page number is increased before the request; if the request fails, GetView2
				// moves it back.
				pageNO2++;
				GetView2();
			}
		});

		View2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(AskExpertsActivity.this,
						AskExpertsDetailsActivity.class);
				// 列表带有头部视图，位置需减一
				intent.putExtra("id", mCourses.get(position - 1).getCLID());
				startActivity(intent);
			}
		});
		GetView2();
	}

	protected void View3() {
		View3ListView = (PullListView) view3.findViewById(R.id.listview);
		noData_layout3 = (LinearLayout) view3.findViewById(R.id.noData_layout);

		mClasses = new ArrayList<AskExpertsView3Bean>();
		View3Adapter = new AskExpertsView3Adapter(this, mClasses);
		View3ListView.setAdapter(View3Adapter);
		View3ListView.hideFooterView();
		noData_layout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list is made visible again before retrying; pageNO3 is not reset here, so
				// the current page is requested again.
				View3ListView.setVisibility(View.VISIBLE);
				GetView3();
			}
		});
		View3ListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNO3 = 1;
				mClasses.clear();
				View3Adapter.notifyDataSetChanged();
				GetView3();
			}
		});
		View3ListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				pageNO3++;
				GetView3();
			}
		});
		GetView3();
	}

	// 专家库
	protected void GetView1() {
		// No paging parameter is sent for the library; one response fills all three sections.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!ExpertOnline1.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONArray all = null;
						try {
							// The string that JsonUtils returns for key "items" is parsed as an
							// array, and its first object is expected to hold the RecommExpert,
							// ExpertType and ActiveExpert arrays.
							all = new JSONArray(JsonUtils.itemToString(
									t.toString(), "items"));
							JSONArray RecommExpert = all.getJSONObject(0)
									.getJSONArray("RecommExpert");
							mhistory1.addAll((List<AskExpertsView1Bean>) gson.fromJson(
									RecommExpert.toString(),
									new TypeToken<List<AskExpertsView1Bean>>() {
									}.getType()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Each section sits in its own try, so a missing key skips only that
						// section; if the first parse failed, all is still null and the
						// NullPointerException in the later blocks is swallowed by catch
						// (Exception), so those sections are skipped too.
						try {
							JSONArray ExpertType = all.getJSONObject(0)
									.getJSONArray("ExpertType");
							mhistory2.addAll((List<AskExpertsView1_TypeBean>) gson.fromJson(
									ExpertType.toString(),
									new TypeToken<List<AskExpertsView1_TypeBean>>() {
									}.getType()));
						} catch (Exception e) {

						}

						try {
							JSONArray ActiveExpert = all.getJSONObject(0)
									.getJSONArray("ActiveExpert");
							mhistory3.addAll((List<AskExpertsView1Bean>) gson.fromJson(
									ActiveExpert.toString(),
									new TypeToken<List<AskExpertsView1Bean>>() {
									}.getType()));
						} catch (Exception e) {
						}

						System.out.println("第一个" + mhistory1.size() + "第2个"
								+ mhistory2.size() + "第3个" + mhistory3.size());
						// The no-data view replaces the whole library only when all three sections
						// came back empty; if any one has rows, the content is shown.
						if ((mhistory1.size() <= 0) && (mhistory2.size() <= 0)
								&& (mhistory3.size() <= 0)) {
							noData_layout1.setVisibility(View.VISIBLE);
							ll_listview.setVisibility(View.GONE);
						} else {
							noData_layout1.setVisibility(View.GONE);
							ll_listview.setVisibility(View.VISIBLE);
							View1Adapter1.notifyDataSetChanged();
							View1Adapter2.notifyDataSetChanged();
							View1Adapter3.notifyDataSetChanged();
						}
						// The refresh spinner is stopped on both success and failure, so a
						// pull-to-refresh always ends.
						refresh_layout.setRefreshing(false);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refresh_layout.setRefreshing(false);
					}
				});
	}

	// 关注
	protected void GetView2() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("pageNO", pageNO2 + "");
		// The page sent is captured so onFailure can tell whether pageNO2 has changed since; for
		// example, a failed page-3 request moves pageNO2 from 3 back to 2, but if a refresh has
		// meanwhile reset it to 1, it is left alone.
		final int requestPage = pageNO2;
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!MyGZExpert.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						List<AskExpertsView1Bean> listTemp = new ArrayList<AskExpertsView1Bean>();
						 JSONTokener jsonParser = new JSONTokener(t
				                    .toString());
						try {
						JSONObject jsonPerson = new JSONObject(jsonParser);
						JSONObject data = jsonPerson.getJSONObject("data");
						JSONArray items = data.getJSONArray("items");
							listTemp = (List<AskExpertsView1Bean>) gson
									.fromJson(items.toString(),
											new TypeToken<List<AskExpertsView1Bean>>() {
											}.getType());
							 // An empty page shows the no-data view only when nothing is loaded
							 // yet; an empty later page keeps the rows already shown.
							 if (listTemp == null || listTemp.size() == 0) {
                                 if (mCourses.isEmpty()) {
                                         noData_layout2.setVisibility(View.VISIBLE);
                                         View2ListView.setVisibility(View.GONE);
                                 }

                         } else {
                                 noData_layout2.setVisibility(View.GONE);
                                 View2ListView.setVisibility(View.VISIBLE);
                                 mCourses.addAll(listTemp);
                                 View2Adapter.notifyDataSetChanged();
                         }
							 // The footer stays visible while pages remain: with pageNO2 at 2 and
							 // pageCount at 3 it is shown, and at 3 it is hidden.
							 int pageCount = data.getInt("pageCount");
								if (pageNO2 >= pageCount)
								{
									View2ListView.hideFooterView();
								}
								else
								{
									View2ListView.unHideFooterView();
								}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Both loading states are completed after every response, even one that
						// failed to parse, so the list does not stay stuck in refresh or
						// load-more.
						View2ListView.onGetMoreComplete();
						View2ListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Page 1 is never rolled back, so the counter does not drop below 1.
						if (requestPage > 1 && pageNO2 == requestPage) {
							pageNO2--;
						}
						View2ListView.onGetMoreComplete();
						View2ListView.onRefreshComplete();
					}
				});
	}

	//记录
	protected void GetView3() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("pageNO", pageNO3 + "");
		final int requestPage = pageNO3;
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!AddRecord.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						List<AskExpertsView3Bean> listTemp = new ArrayList<AskExpertsView3Bean>();
						// A response for a page other than the current one is dropped; for
						// example, a page-3 response that arrives after a refresh reset pageNO3 to
						// 1 adds nothing, and the newer request's response completes the loading
						// state.
						if (requestPage != pageNO3) {
							return;
						}
						 JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject jsonPerson = new JSONObject(jsonParser);
							JSONObject data = jsonPerson.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");
							listTemp = (List<AskExpertsView3Bean>) gson.fromJson(items.toString(),new TypeToken<List<AskExpertsView3Bean>>() {}.getType());
							// Page 1 replaces the list instead of adding to it, which is what lets
							// tab selection and the retry reload the records without duplicates.
							if (pageNO3 == 1) {
								mClasses.clear();
							}
							if (listTemp == null || listTemp.size() == 0) {
								if (mClasses.isEmpty()) {
									noData_layout3.setVisibility(View.VISIBLE);
									View3ListView.setVisibility(View.GONE);
								}
							} else {
								noData_layout3.setVisibility(View.GONE);
								View3ListView.setVisibility(View.VISIBLE);
								mClasses.addAll(listTemp);
								View3Adapter.notifyDataSetChanged();
							}
							// The footer rule is the same as on the followed tab: it is hidden
							// once pageNO3 reaches pageCount.
							int pageCount = data.getInt("pageCount");
                              if (pageNO3 >= pageCount)
                              {
                                      View3ListView.hideFooterView();
                              }
                              else
                              {
                            	  View3ListView.unHideFooterView();
                              }
		
						} catch (JSONException e) {
							e.printStackTrace();
						}
						View3ListView.onGetMoreComplete();
						View3ListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Same rollback as the followed tab: only a page above 1 that pageNO3
						// still equals is undone, so a later "get more" asks for the failed page
						// again.
						if (requestPage > 1 && pageNO3 == requestPage) {
							pageNO3--;
						}
						View3ListView.onGetMoreComplete();
						View3ListView.onRefreshComplete();
					}
				});
	}
}
