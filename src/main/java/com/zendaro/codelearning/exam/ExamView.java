/*
 * Shows a paged list of exams fetched from the server, and flags each one as downloaded when its
 * EXAMPAPERID also appears in the offline table read through DBStore. getView binds examList to
 * the adapter and wires two gestures: pull-down clears the list and reloads from page 0, and
 * pull-up asks for the next page. show and fillView either rebind the cached examList or start the
 * first request. On success, getExam appends the items, reruns mergeData, and stores the server's
 * page number and page count, which decide whether the load-more footer stays visible.
 */
package com.zendaro.codelearning.exam;

import android.content.Context;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.ExamAdapter;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListView;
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

/**
 * 测试listView
 */
public class ExamView extends BaseListView {

	/**
	 * Rows of the offline table, reread on every mergeData call so the flags reflect downloads
	 * made after the view was built.
	 */
	private List<DS_Exam> offlineExamList = new ArrayList<DS_Exam>();
	/**
	 * Holds the page number the server reported back, not the one requested; load more asks for
	 * this value plus one.
	 */
	private int examPageNO = 0; // 当前页码
	private int pageSize = 5; // 每页显示条数
	private int examPageCount; // 总页数
	/**
	 * Accumulates every loaded page; the adapter from getView holds this same list, so appends
	 * appear after notifyDataSetChanged.
	 */
	private List<DS_Exam> examList = new ArrayList<DS_Exam>(); // 测试的List
	
	// 适配器
	protected ExamAdapter adapter;

	public ExamView(Context mContext) {
		super(mContext);
	}
	@Override
	public View getView() {
		View view = super.getView();
		listView.unHideFooterView();
		// 初始化离线缓存数据
		offlineExamList = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
		
		adapter = new ExamAdapter(mContext, examList);
		listView.setAdapter(adapter);
		
		// 在listView设置之前，将下载字段修改
		mergeData(examList);
		
		// 上拉加载更多
		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// Requests the page after the current one; the counter is updated on success.
				getExam(examPageNO + 1, pageSize,false);
			}
		});
		// 下拉重新加载
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {	// 下拉事件
				// Emptying the list and resetting the page to 0 before the request makes the
				// response repopulate from scratch instead of appending to stale rows.
				examList.clear();
				adapter.notifyDataSetChanged();
				examPageNO = 0;
				getExam(examPageNO,pageSize,false);
			}
		});
		return view;
	}

	/**
	 * 获取测试信息列表
	 * 
	 * @param pageNO
	 * @param pageSize
	 */
	private void getExam(final int pageNO, final int pageSize, boolean flag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("modes", "3");
		params.put("pageNO", pageNO + "");
		params.put("pageSize", pageSize + "");
		FinalHttp fh = new FinalHttp();

		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchByHot.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext,flag) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Sets the empty-state text ahead of parsing, so it is already in place if
						// the catch branch shows the no-data layout.
						noContent.setText("无数据");
						try {
							Gson gson = new Gson();
							Type type = new TypeToken<Decoded_JSON<DS_Exam>>() {
							}.getType();

							Decoded_JSON<DS_Exam> decoded = gson.fromJson(
									(String) t, type);
							List<DS_Exam> tExams = decoded.data.items;
							examPageCount = decoded.data.pageCount;
							// For example, a response for page 2 of 3 stores examPageNO 2, and 2 <
							// 3 keeps the footer; once page 3 arrives, 3 >= 3 hides it.
							examPageNO = decoded.data.pageNO;
							if (tExams != null) {
								examList.addAll(tExams);
								
								mergeData(examList);
								adapter.notifyDataSetChanged();
							}
							if (examPageNO >= examPageCount) {
								listView.hideFooterView();
							} else {
								listView.unHideFooterView();
							}
							// Both completion calls are made because the request may have come
							// from either the refresh or the load-more gesture.
							listView.onRefreshComplete();
							listView.onGetMoreComplete();
							// 显示数据
							listView.setVisibility(View.VISIBLE);
							noLayout.setVisibility(View.GONE);
						} catch (Exception e) {
							e.printStackTrace();
							listView.onRefreshComplete();
							listView.onGetMoreComplete();
							listView.setVisibility(View.GONE);
							noLayout.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						noContent.setText("网络出错");
						listView.onRefreshComplete();
						listView.onGetMoreComplete();
						listView.setVisibility(View.GONE);
						noLayout.setVisibility(View.VISIBLE);
						// This overrides the literal set above, so the resource string is the text
						// left visible.
						noContent.setText(R.string.netError);
					}
				});

	}

	@Override
	public void show() {
		fillView();
	}

	/**
	 * Merges the download flags, then binds a new adapter to the given list; a null or empty list
	 * shows the no-data layout instead.
	 */
	private void fillViewContent(List<DS_Exam> list, boolean isOffLineList) {
		if (list != null && list.size() > 0) {
			mergeData(list);
			
			adapter = new ExamAdapter(mContext, list);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noContent.setText("无数据");
			noLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 在数据填充之前，对list中的元素进行修改 -- 下载状态
	 * @param list
	 */
	private void mergeData(List<DS_Exam> list) {
		// 初始化离线缓存数据
		offlineExamList = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
		
		// 对list中的元素进行处理
		Map<Integer, DS_Exam> map = new HashMap<Integer, DS_Exam>();
		// Keys the offline rows by paper id; if two rows share an id, the later row wins.
		for (DS_Exam offlineExam : offlineExamList) {
			map.put(offlineExam.getEXAMPAPERID(), offlineExam);
		}
		for (DS_Exam exam : list) {
			if (map.containsKey(exam.getEXAMPAPERID())) {
				exam.setDownload(true);
				// Takes the local id from the matching offline row.
				exam.setId(map.get(exam.getEXAMPAPERID()).getId());
			} else {
				exam.setDownload(false);
			}
		}
	}

	@Override
	protected void fillView() {
		// Cached pages are rebound without a network call; only an empty list triggers a fetch of
		// page examPageNO.
		if (examList.size() > 0) {
			fillViewContent(examList, false);
		} else {
			getExam(examPageNO, pageSize, true);
		}
	}
	
	/**
	 * 刷新自己
	 */
	public void refresh(){
		examList.clear();	// 清空有内容的list
		adapter.notifyDataSetChanged();
		// Requests page 1 after emptying the list; examPageNO changes only when the response
		// arrives.
		getExam(1, pageSize, true);
	}
}
