/*
 * Shows the user's exam records as a paged list. Each request posts pageNO to the exam-record
 * action and appends the returned page to examList. Showing, refreshing and pull-to-refresh either
 * reuse rows already loaded or reset to page 1 and request again. A get-more listener is installed
 * only while pageCount exceeds pageNO. Rows are bound through RecordExamAdapter, which shares
 * examList, so appends appear after notifyDataSetChanged.
 */
package com.zendaro.test;

import android.content.Context;
import android.view.View;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.T_Class;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListView;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 考试记录列表类
 */
public class RecordExamView extends BaseListView {
	/**
	 * Created at the first non-empty bind and reused after that.
	 */
	protected RecordExamAdapter adapter;
	/**
	 * Rows from every page loaded since the last reset, shared with the adapter.
	 */
	public List<DS_Exam> examList = new ArrayList<DS_Exam>();
	// 分页总页码
	private int pagecount;
	/**
	 * Items of the latest page; the get-more listener clears it before the next request.
	 */
	List<DS_Exam> tmpList;
	/**
	 * 1-based page number. Get-more raises it, and a failed request lowers it back.
	 */
	private int pageNO = 1;

	@SuppressWarnings("unused")
	class Decoded_JSON_exam {
		@SuppressWarnings("unused")
		class Data {
			public Classes classes;
		}

		class Classes {
			public List<T_Class> items;
			public int pageCount;
		}

		public Data data;
	}

	public RecordExamView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View view = super.getView();
		// Pull-to-refresh restarts from page 1, dropping the old rows before the reply arrives.
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				examList.clear();
				pageNO = 1;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getExam("0",true);
			}
		});
		return view;
	}

	@Override
	protected void fillView() {
		// Rows loaded earlier are reused, and only an empty list starts a new request.
		if (examList != null && examList.size() > 0) {
			fillContentView(examList, false);
		} else {
			examList.clear();
			getExam("0",true);
		}
	}

	public void show() {
		fillView();
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		examList.clear();
		pageNO = 1;
		// Expects the adapter to exist already, meaning at least one non-empty page has been bound
		// before refresh is called.
		adapter.notifyDataSetChanged();
		getExam("0", true);
	}

	/**
	 * 取得试题list列表
	 */
	public void getExam(String examPaperID, boolean isTimeOut) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("pageNO", String.valueOf(pageNO));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!getExamRecord.do?", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext,
						isTimeOut) {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Returns to the page that failed so the next get-more asks for it again;
						// page 1 stays at 1.
						if (pageNO > 1) {
							pageNO = pageNO - 1;
						}
						// The error layout is shown only when no rows exist; rows from earlier
						// pages stay visible.
						if (examList != null && examList.size() == 0) {
							listView.setVisibility(View.GONE);
							noContent.setText(R.string.netError);
							noLayout.setVisibility(View.VISIBLE);
						}
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							Gson gson = new Gson();
							Type listType = new TypeToken<Decoded_JSON<DS_Exam>>() {
							}.getType();
							Decoded_JSON<DS_Exam> decoded = gson.fromJson(
									(String) t, listType);
							tmpList = decoded.data.items;
							pagecount = decoded.data.pageCount;
							if (tmpList != null) {
								examList.addAll(tmpList);
								fillContentView(examList, false);
								// Example: with pageCount 2 on page 1 the footer is shown and
								// get-more is armed, and on page 2 the footer is hidden.
								if (pagecount > pageNO) {
									listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
										@Override
										public void onGetMore() {
											tmpList.clear();
											// pageNO is raised before the request, so getExam
											// posts the next page number.
											pageNO = pageNO + 1;
											getExam(examList
													.get(examList.size() - 1)
													.getEXAMPAPERID()
													+ "", false);
										}
									});
									listView.unHideFooterView();
								} else {
									listView.hideFooterView();
								}
								// Reached when a page comes back empty while earlier rows exist.
								if (examList.size() > 0 && tmpList.size() == 0) {
									((BaseCoreActivity) mContext).showToast("已无更多考试");
								}
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
							} else {
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
							}
						} catch (Exception e) {
							// A parse error only ends the spinners; unlike onFailure, it leaves
							// the list and empty layout as they were.
							e.printStackTrace();
							listView.onGetMoreComplete();
							listView.onRefreshComplete();
						}
					}
				});
	}

	/**
	 * 绑定数据
	 */
	public void fillContentView(List<DS_Exam> voteList, boolean isOffLineList) {
		if (voteList != null && voteList.size() > 0) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new RecordExamAdapter(mContext, voteList);
				listView.setAdapter(adapter);
			}
			listView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
		}
	}
}
