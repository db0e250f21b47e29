/*
 * Lists practice exams under two title tabs: the online bank fetched for the current user, and the
 * offline bank read from the local table of downloaded papers. Both tabs render through fillView,
 * which flags each exam as downloaded when its paper ID appears in offlineExamList and builds a
 * new ExamAdapter. Switching tabs also swaps the empty-view retry, the footer and the refresh
 * handler. Load-more appends the page after the last exam's paper ID, and a broadcast invalidates
 * the adapter.
 */
package com.zendaro.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;

public class ExamActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.examListView)
	PullListView examListView;
	protected ExamAdapter adapter;
	/**
	 * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
	 * the toast.
	 */
	private long exitTime;
	@ViewInject(id = R.id.noData, click = "click_noData")
	TextView noData;

	/**
	 * Each full fetch replaces this list with the parsed one, while load-more appends to it.
	 */
	private List<DS_Exam> examList = new ArrayList<DS_Exam>();
	private List<DS_Exam> offlineExamList = new ArrayList<DS_Exam>();

	private BroadcastReceiver br;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_exam);
		setSlideMenu();

		setRightBtnBackgroundAndListener(R.drawable.ico_search_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showActivity(ExamSearchActivity.class);
			}
		});

		addTitleButtonItem("题库学习", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				// Rereads the downloaded papers so the download flags reflect changes made since
				// the last read.
				offlineExamList = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
				
				// Reuses the held online list when it has items and fetches only when it is empty.
				if (examList.size() == 0)
					getExam();
				else
					fillView(examList);
				noData.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getExam();
					}
				});
				examListView.unHideFooterView();
				examListView.setonRefreshListener(new PullListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						examList.clear();
						getExam();
					}
				});
			}
		});

		addTitleButtonItem("离线题库", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				offlineExamList = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");

				fillView(offlineExamList);
				noData.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						fillView(offlineExamList);
					}
				});
				// The offline tab has no paging or refresh: the footer is hidden and pull refresh
				// gets an empty handler.
				examListView.hideFooterView();
				examListView.setonRefreshListener(new PullListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
					}
				});
			}
		});

		// Offline IDs are read before the first fetch so mergeData can flag downloaded exams in
		// the initial list.
		offlineExamList = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
		getExam();
		examListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				getMoreExam();
			}
		});

		examListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				examList.clear();
				getExam();
			}
		});

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zendaro.examHaveDoneChanged");
		br = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Invalidating makes the list redraw its rows, so changed done states show without
				// a refetch.
				adapter.notifyDataSetInvalidated();
			}
		};
		registerReceiver(br, myIntentFilter);
	}

	public void click_noData(View v) {
		getExam();
	}

	private void getExam() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Practice_List.do", params,
				new MyAjaxCallBack<Object>(ExamActivity.this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Exam>>() {
						}.getType();
						// A reply of JSON null leaves examList null, and fillView then shows the
						// no-data view.
						examList = gson.fromJson((String) t, listType);
						fillView(examList);
						examListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						examListView.onRefreshComplete();
						examListView.onGetMoreComplete();
					}
				});

	}

	private void getMoreExam() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		// The next page is keyed by the last loaded exam's paper ID, so examList must hold at
		// least one exam when load-more fires.
		params.put("ExamPaperID", Integer.toString(examList.get(examList.size() - 1).getEXAMPAPERID()));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Practice_List.do", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Exam>>() {
						}.getType();
						List<DS_Exam> moreList = gson.fromJson((String) t, listType);
						if (moreList != null && moreList.size() > 0) {
							// New items are flagged against the offline IDs before they are
							// appended, and the existing adapter is notified instead of rebuilt.
							mergeData(moreList);
							examList.addAll(moreList);
							adapter.notifyDataSetChanged();
						} else
							showToast("已无更多试题！");
						examListView.onGetMoreComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						examListView.onGetMoreComplete();
					}
				});

	}

	private void fillView(List<DS_Exam> list) {
		if (list != null && list.size() > 0) {
			mergeData(list);
			// A new adapter is built on every fill around whichever list was passed in, online or
			// offline.
			adapter = new ExamAdapter(ExamActivity.this, list);
			examListView.setAdapter(adapter);
			examListView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);
		} else {
			examListView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
		}
	}

	private void mergeData(List<DS_Exam> list) {
		// Only the keys matter. With offline IDs {5, 9}, exam 9 is flagged as downloaded and exam
		// 7 is not.
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (DS_Exam offlineExam : offlineExamList)
			map.put(offlineExam.getEXAMPAPERID(), offlineExam.getEXAMPAPERID());
		for (DS_Exam exam : list) {
			if (map.containsKey(exam.getEXAMPAPERID()))
				exam.setDownload(true);
			else
				exam.setDownload(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(br);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two presses within 2000 ms close the program. A press at 10000 shows the toast, a
			// press at 11500 finishes, and a press at 12500 would show the toast again.
			if (System.currentTimeMillis() - exitTime > 2000) {
				showToast("再按一次退出掌上学苑 ");
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
		}
		// Back is consumed, so it never finishes only this activity; other keys reach the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
