/*
 * Shows search results for the "tag" and "modes" extras in three sections: courses in a grid, and
 * news and practice exercises in lists. setView binds each adapter to its backing list before
 * GetSearchDeatils posts the query, so the callback only appends to those lists and notifies. The
 * response's data.items[0] carries "course", "news" and "practice" arrays. Each one is parsed in
 * its own try block, so a missing or malformed section leaves the others intact. A section's count
 * label is filled and its layout made visible only when it has at least one entry.
 */
package com.zendaro.codelearning.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning.home.adpter.HomeCourseListAdapter;
import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.ExamAdapter;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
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

public class SearchDetailsActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.gridview1)
	MyGridView gridview1;
	@ViewInject(id = R.id.listview2)
	MyListView listview2;
	@ViewInject(id = R.id.listview3)
	MyListView listview3;
	// 课程/新闻/练习的个数
	@ViewInject(id = R.id.tv_1)
	TextView tv_1;
	@ViewInject(id = R.id.tv_2)
	TextView tv_2;
	@ViewInject(id = R.id.tv_3)
	TextView tv_3;
	// 课程/新闻/练习的布局
	@ViewInject(id = R.id.ll1)
	LinearLayout ll1;
	@ViewInject(id = R.id.ll2)
	LinearLayout ll2;
	@ViewInject(id = R.id.ll3)
	LinearLayout ll3;
	/**
	 * These lists are the adapters' data sources, so results are appended to them rather than
	 * assigned.
	 */
	private List<CourseInfo> courseData = new ArrayList<CourseInfo>();
	private List<Home_new_bean> newData = new ArrayList<Home_new_bean>();
	private List<DS_Exam> examData = new ArrayList<DS_Exam>();
	HomeCourseListAdapter adapter1;
	NewListAdapter adapter2;
	ExamAdapter adapter3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchdetails_layout);
		setReturnBtn();
		setActivityTitle("搜索结果");
		setView();
		GetSearchDeatils();
	}

	private void setView() {
		adapter1 = new HomeCourseListAdapter(this, courseData,
				R.layout.home_course_adpter);
		gridview1.setAdapter(adapter1);
		adapter2 = new NewListAdapter(this, newData, false, "新闻资讯");
		listview2.setAdapter(adapter2);

		adapter3 = new ExamAdapter(this, examData);
		listview3.setAdapter(adapter3);
	};

	private void GetSearchDeatils() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();

		FinalHttp fh = new FinalHttp();
		params.put("modes", getIntent().getStringExtra("modes"));
		params.put("Tag", getIntent().getStringExtra("tag"));
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchInfor.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject json = new JSONObject(jsonParser);
							// A missing "data" or "items" ends in the outer catch with no section
							// shown. An empty items array makes each getJSONObject(0) throw inside
							// its own try instead, with the same result.
							JSONObject return_json = json
									.getJSONObject("data");
							JSONArray json_items = return_json
									.getJSONArray("items");
							try {
								// get throws when "course" is absent, and that exception is
								// swallowed below, leaving the course section hidden.
								List<CourseInfo> listdata1 = gson.fromJson(
										json_items.getJSONObject(0)
												.get("course").toString(),
										new TypeToken<List<CourseInfo>>() {
										}.getType());
								if (listdata1.size() > 0) {
									courseData.addAll(listdata1);
									// The label shows the running total; for example, 4 courses
									// gives 课程（共 4 ）条.
									tv_1.setText("课程（共 " + courseData.size()
											+ " ）条");
									adapter1.mergeData();
									ll1.setVisibility(View.VISIBLE);
									adapter1.notifyDataSetChanged();
								}
							} catch (Exception e) {
								// 没有课程数据时忽略
							}
							try {
								// Same pattern as the course block: a missing "news" key or an
								// empty array leaves only this section hidden.
								List<Home_new_bean> listdata2 = gson.fromJson(
										json_items.getJSONObject(0).get("news")
												.toString(),
										new TypeToken<List<Home_new_bean>>() {
										}.getType());
								if (listdata2.size() > 0) {
									newData.addAll(listdata2);
									tv_2.setText("新闻（共 " + newData.size()
											+ " ）条");
									ll2.setVisibility(View.VISIBLE);
									adapter2.notifyDataSetChanged();
								}
							} catch (Exception e) {
								// 没有新闻数据时忽略
							}
							try {
								// Practice entries become DS_Exam items for ExamAdapter; if
								// "practice" is missing, only this section is skipped.
								List<DS_Exam> listdata3 = gson.fromJson(
										json_items.getJSONObject(0)
												.get("practice").toString(),
										new TypeToken<List<DS_Exam>>() {
										}.getType());
								if (listdata3.size() > 0) {
									examData.addAll(listdata3);
									tv_3.setText("练习（共 " + examData.size()
											+ " ）条");
									ll3.setVisibility(View.VISIBLE);
									adapter3.notifyDataSetChanged();
								}
							} catch (Exception e) {
								// 没有练习数据时忽略
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failed request adds nothing beyond what MyAjaxCallBack does itself,
						// and all three sections stay as set up.
						super.onFailure(t, errorNo, strMsg);

					}
				});
	}
}
