/*
 * Shows three archive pages in a ViewPager with a tab bar: training classes, courses and exam
 * records. onCreate inflates the first two pages, adds the exam view as the third, then View1 and
 * View2 bind each page's widgets and start its first load. The training page posts once and splits
 * the reply into three grid lists. The course page posts one page at a time to the same endpoint,
 * appends the results, and keeps pageNO2 in step with pull-to-refresh and load-more. Both load
 * methods update the shared lists and adapters from their HTTP callbacks.
 */
package com.zendaro.codelearning.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.learning.T_CourseGridviewViewAdapter;
import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.T_Course;
import com.zendaro.test.RecordExamView;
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

/**
 * 
 * @description 档案管理
 */
public class RecordListActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.viewpager)
	ViewPager viewpager;// 各档案页面的ViewPager
	@ViewInject(id = R.id.indicator)
	CustonTabLayout tabIndicator;

	// 档案管理
	private MyGridView historyListView1;
	private MyGridView historyListView2;
	private MyGridView historyListView3;
	private T_CourseGridviewViewAdapter historyListViewAdapter1;
	private T_CourseGridviewViewAdapter historyListViewAdapter2;
	private T_CourseGridviewViewAdapter historyListViewAdapter3;
	/**
	 * Backing lists for the three grids; the adapters are built on these same instances, so the
	 * lists are cleared and refilled in place.
	 */
	private ArrayList<T_Course> mhistory1 = new ArrayList<T_Course>();
	private ArrayList<T_Course> mhistory2 = new ArrayList<T_Course>();
	private ArrayList<T_Course> mhistory3 = new ArrayList<T_Course>();
	/**
	 * Swipe refresh on the training page; both callbacks of GetHistoryTrainList stop its spinner.
	 */
	private RefreshLayout refresh_layout2;
	private LinearLayout noData_layout2;
	/**
	 * Holds the three grids; the training result shows it and hides noData_layout2, or the reverse
	 * when all three lists are empty.
	 */
	private LinearLayout ll_listview;
	// 课程档案
	private LinearLayout noData_layout;
	private PullListView listview2;
	private CourseListAdapter Adapter2;
	/**
	 * Course rows gathered across every loaded page; Adapter2 reads this list directly.
	 */
	private List<CourseInfo> listdata2 = new ArrayList<CourseInfo>();
	private TextView noData2;
	/**
	 * Last requested course page, starting at 1; load-more raises it before the request and a
	 * failed request lowers it again.
	 */
	private int pageNO2 = 1;

	// 测评档案
	private RecordExamView recordExamView;

	// viewPager的资源
	List<View> mlist;
	private View view2;
	private View view1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_record_layout);
		setReturnBtn();
		setActivityTitle("档案中心");

		// The order of adds fixes the page order: index 0 training, 1 courses, 2 exam records,
		// which matches the tab titles set below.
		mlist = new ArrayList<View>();
		view1 = LayoutInflater.from(this).inflate(R.layout.traning_history_gridview, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		mlist.add(view1);
		mlist.add(view2);
		/**
		 * 测评记录
		 */
		recordExamView = new RecordExamView(this);
		recordExamView.show();
		mlist.add(recordExamView.getView());
		MyViewPagerAdapter listview = new MyViewPagerAdapter(mlist);
		viewpager.setAdapter(listview);
		viewpager.setCurrentItem(0);
		// View1 and View2 look up widgets inside view1 and view2, so they must run after the
		// inflation above; each also fires its page's first request.
		View1();
		View2();
		tabIndicator.setTitles("培训班档案", "课程档案", "测评档案");
		tabIndicator.setViewPage(viewpager);
	}

	/**
	 * Binds the training page (three grids with their adapters, swipe refresh and the no-data tap
	 * target), then requests the data once.
	 */
	private void View1() {
		historyListView1 = (MyGridView) view1.findViewById(R.id.gridview1);
		historyListView2 = (MyGridView) view1.findViewById(R.id.gridview2);
		historyListView3 = (MyGridView) view1.findViewById(R.id.gridview3);
		ll_listview = (LinearLayout) view1.findViewById(R.id.ll_listview);
		refresh_layout2 = (RefreshLayout) view1.findViewById(R.id.refresh_layout);
		refresh_layout2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Lists are emptied and the adapters notified before reloading, because the
				// success callback appends with addAll; without this a refresh would show every
				// class twice.
				mhistory1.clear();
				mhistory2.clear();
				mhistory3.clear();
				historyListViewAdapter1.notifyDataSetChanged();
				historyListViewAdapter2.notifyDataSetChanged();
				historyListViewAdapter3.notifyDataSetChanged();
				GetHistoryTrainList();
			}

		});
		// This label is looked up in the course page (view2), not in view1.
		noData2 = (TextView) view2.findViewById(R.id.noData_tv);
		noData2.setText("暂无数据");
		// The no-data layout of the training page; tapping it reloads the training classes.
		noData_layout2 = (LinearLayout) view1.findViewById(R.id.noData_layout);
		noData_layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mhistory1.clear();
				mhistory2.clear();
				mhistory3.clear();
				GetHistoryTrainList();
			}

		});

		// 档案中心
		historyListViewAdapter1 = new T_CourseGridviewViewAdapter(historyListView1, RecordListActivity.this,
				mhistory1);
		historyListView1.setAdapter(historyListViewAdapter1);
		historyListViewAdapter2 = new T_CourseGridviewViewAdapter(historyListView2, RecordListActivity.this,
				mhistory2);
		historyListView2.setAdapter(historyListViewAdapter2);
		historyListViewAdapter3 = new T_CourseGridviewViewAdapter(historyListView3, RecordListActivity.this,
				mhistory3);
		historyListView3.setAdapter(historyListViewAdapter3);
		// The three item listeners differ only in the list they read; each opens the class detail
		// with the item's TASKID and isapply set to the string "false".
		historyListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(RecordListActivity.this, TrainClassDetailActivity.class);
				intent.putExtra("id", mhistory1.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				startActivity(intent);

			}
		});
		historyListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(RecordListActivity.this, TrainClassDetailActivity.class);
				intent.putExtra("id", mhistory2.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				startActivity(intent);
			}
		});
		historyListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(RecordListActivity.this, TrainClassDetailActivity.class);
				intent.putExtra("id", mhistory3.get(position).getTASKID());
				intent.putExtra("isapply", "false");
				startActivity(intent);
			}
		});
		GetHistoryTrainList();
	}

	/**
	 * Binds the course page: a pull list with refresh and load-more, plus a no-data layout that
	 * retries on tap.
	 */
	private void View2() {
		// 课程记载
		listview2 = (PullListView) view2.findViewById(R.id.listview); // 可上拉加载
		noData_layout = (LinearLayout) view2.findViewById(R.id.noData_layout);
		noData_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A retry from the no-data layout keeps the current pageNO2 and list contents.
				GetCourseData();
			}
		});
		Adapter2 = new CourseListAdapter(this, listdata2);
		listview2.setAdapter(Adapter2);
		listview2.setonRefreshListener(new PullListView.OnRefreshListener() {
			public void onRefresh() {

				// Refresh restarts at page 1 with an empty list so the next reply replaces the
				// rows rather than extending them.
				pageNO2 = 1;
				listdata2.clear();
				Adapter2.notifyDataSetChanged();
				GetCourseData();
			}
		});

		listview2.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			public void onGetMore() {
				// Raised before the request; if the request fails, onFailure lowers it back, so
				// the next load-more asks for the same page again.
				pageNO2 = pageNO2 + 1;
				GetCourseData();
			}
		});

		GetCourseData();
	}

	/**
	 * 获取课程记载
	 */

	private void GetCourseData() {
		// Posts Tag 2 with the current page to the same endpoint that GetHistoryTrainList calls
		// with Tag 1; the reply's data object carries an items array and a pageCount.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("Tag", "2");
		params.put("pageNO", pageNO2 + "");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getStudyData.do", params, new MyAjaxCallBack<Object>(
				RecordListActivity.this) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				JSONTokener jsonParser = new JSONTokener(t.toString());
				try {
					JSONObject json = new JSONObject(jsonParser);
					JSONObject info = json.getJSONObject("data");
					JSONArray items = info.getJSONArray("items");
					List<CourseInfo> listInfos = gson.fromJson(items.toString(), new TypeToken<List<CourseInfo>>() {
					}.getType());
					int pageCount = info.getInt("pageCount");
					if (null != listInfos && listInfos.size() > 0) {
						// Rows are appended; an empty page adds nothing and leaves the list as it
						// was.
						listdata2.addAll(listInfos);
						Adapter2.notifyDataSetChanged();
					}
					// The footer stays only while more pages remain: with pageCount 3, pages 1 and
					// 2 keep it and page 3 hides it.
					if (pageNO2 >= pageCount) {
						listview2.hideFooterView();
					} else {
						listview2.unHideFooterView();
					}
					// Both completion calls run on every parsed reply, since either a refresh or a
					// load-more may have started the request.
					listview2.onGetMoreComplete();
					listview2.onRefreshComplete();
					// Any parsed reply shows the list and hides the no-data layout, even when the
					// list is still empty.
					listview2.setVisibility(View.VISIBLE);
					noData_layout.setVisibility(View.GONE);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Example: a load-more from page 2 to 3 fails, so pageNO2 returns to 2; on page 1
				// it stays at 1.
				if (pageNO2 > 1) {
					pageNO2--;
				}
				// The no-data layout replaces the list only when nothing has loaded yet; rows
				// already shown stay visible.
				if (listdata2.isEmpty()) {
					listview2.setVisibility(View.GONE);
					noData_layout.setVisibility(View.VISIBLE);
				}
				listview2.onGetMoreComplete();
				listview2.onRefreshComplete();
			}
		});

	}

	/**
	 * 获取培训班记载
	 */
	protected void GetHistoryTrainList() {
		// Posts Tag 1 with no page number; the whole training history comes back in one reply.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("Tag", "1");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getStudyData.do", params, new MyAjaxCallBack<Object>(
				RecordListActivity.this) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				try {
					// The items string taken from the reply is parsed as an array whose first
					// object holds the three named arrays.
					JSONArray mall = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));

					JSONArray EarlyTrain = mall.getJSONObject(0).getJSONArray("EarlyTrain");
					JSONArray SeasonTrain = mall.getJSONObject(0).getJSONArray("SeasonTrain");
					JSONArray YearTrain = mall.getJSONObject(0).getJSONArray("YearTrain");
					// Mapping: SeasonTrain fills the first grid, YearTrain the second and
					// EarlyTrain the third.
					mhistory1.addAll((List<T_Course>) gson.fromJson(SeasonTrain.toString(),
							new TypeToken<List<T_Course>>() {
							}.getType()));
					mhistory2.addAll((List<T_Course>) gson.fromJson(YearTrain.toString(),
							new TypeToken<List<T_Course>>() {
							}.getType()));
					mhistory3.addAll((List<T_Course>) gson.fromJson(EarlyTrain.toString(),
							new TypeToken<List<T_Course>>() {
							}.getType()));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				System.out.println("第一个" + mhistory1.size() + "第2个" + mhistory2.size() + "第3个" + mhistory3.size());
				// Runs even after a JSONException is caught, so a reply that adds nothing to any
				// list shows the no-data layout.
				if (mhistory1.size() <= 0 && mhistory2.size() <= 0 && mhistory3.size() <= 0) {
					noData_layout2.setVisibility(View.VISIBLE);
					ll_listview.setVisibility(View.GONE);
				} else {
					noData_layout2.setVisibility(View.GONE);
					ll_listview.setVisibility(View.VISIBLE);
					historyListViewAdapter1.notifyDataSetChanged();
					historyListViewAdapter2.notifyDataSetChanged();
					historyListViewAdapter3.notifyDataSetChanged();
				}
				// Stops the swipe spinner on success; onFailure does the same.
				refresh_layout2.setRefreshing(false);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				refresh_layout2.setRefreshing(false);
			}
		});

	}

}
