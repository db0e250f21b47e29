/*
 * Shows a paged list of exams fetched from the server. The constructor's type picks the request:
 * type 1 posts to the hot-search action with modes set to 2, and type 2 posts to the exam-info
 * action. fillView, refresh and pull-to-refresh either reuse the rows already loaded or reset to
 * page 1 and call getExam. getExam's success handler appends the page to examList and rebinds it
 * through fillContentView. Before each bind, mergeData marks every exam whose paper ID is in the
 * local offline table as downloaded.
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
 * 真实考试列表类
 */
public class RealExamView extends BaseListView {
	/**
	 * Created at the first non-empty bind and then reused. It holds examList itself, so later
	 * appends appear after notifyDataSetChanged.
	 */
	protected RealExamAdapter adapter;
	/**
	 * Holds every page loaded since the last reset. The adapter shares this list, so clearing or
	 * appending to it changes what the list shows.
	 */
	public List<DS_Exam> examList = new ArrayList<DS_Exam>();
	// 分页总页码
	private int pagecount;
	/**
	 * Replaced on each mergeData call by a fresh read of the offline table.
	 */
	private List<DS_Exam> offlineExamList = new ArrayList<>();
	/**
	 * Items of the most recent page response. The get-more listener clears it before requesting
	 * the next page.
	 */
	List<DS_Exam> tmpList;
	/**
	 * 1-based page to request. Get-more raises it, and a failed request lowers it again so the
	 * next attempt asks for the same page.
	 */
	private int pageNO = 1;
	/**
	 * Only 1 and 2 select an action in getExam; any other value posts to the bare server address.
	 */
	private int examtype;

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

	public RealExamView(Context context, int type) {
		super(context);
		this.examtype = type;
	}

	@Override
	public View getView() {
		View view = super.getView();
		// Clearing the list and notifying the adapter before the request makes the old rows vanish
		// at once instead of after the reply.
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
		// Rows loaded earlier are reused when the view is shown again; only an empty list triggers
		// a fresh request.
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
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getExam("0", true);
	}

	/**
	 * 取得试题list列表
	 */
	public void getExam(String examPaperID, boolean isTimeOut) {
		String url="";
		NewBaseAjaxParams params = new NewBaseAjaxParams();
        // For example, type 1 posts pageNO and modes=2 to the hot-search action, while type 2
        // posts only pageNO to the exam-info action.
        if(examtype==1){
        	 params.put("modes", "2");

			url = "SInterface!SearchByHot.do";
        }
        else if(examtype==2){
        	url = "SInterface!getExamInfo.do";
        }
		 params.put("pageNO",String.valueOf(pageNO));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + url, params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext,
						isTimeOut) {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Undoes the page advance made by get-more so the failed page is requested
						// again; page 1 is never lowered.
						if (pageNO > 1) {
							pageNO = pageNO - 1;
						}
						// The error layout replaces the list only when nothing has been loaded, so
						// a failed later page keeps the rows already shown.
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
							// decoded.data is read without a check, so a body without data throws
							// and is handled by the catch block below.
							tmpList = decoded.data.items;
							pagecount = decoded.data.pageCount;
							if (tmpList != null) {
								examList.addAll(tmpList);
								fillContentView(examList, false);
								// Example: a pageCount of 3 after page 1 installs the listener and
								// shows the footer; after page 3, 3 > 3 fails and the footer is
								// hidden.
								if (pagecount > pageNO) {
									listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
										@Override
										public void onGetMore() {
											// pageNO is raised before the call, so the request
											// asks for the next page; the last loaded exam's paper
											// ID is passed along as text.
											tmpList.clear();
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
								// An empty page on top of existing rows produces the no-more-exams
								// toast.
								if (examList.size() > 0 && tmpList.size() == 0) {
									((BaseCoreActivity) mContext).showToast("已无更多考试");
								}
							}
							listView.onGetMoreComplete();
							listView.onRefreshComplete();
						} catch (Exception e) {
							e.printStackTrace();
							if (examList != null && examList.size() == 0) {
								listView.setVisibility(View.GONE);
								noContent.setText(R.string.netError);
								noLayout.setVisibility(View.VISIBLE);
							}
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
			// mergeData runs before the notify, so the download flags are current when the rows
			// are redrawn.
			mergeData(voteList);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new RealExamAdapter(mContext, voteList);
				listView.setAdapter(adapter);
			}
			listView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 合并数据,如果试题已经下载过,直接显示已经下载,不需要再次下载.
	 */
	private void mergeData(List<DS_Exam> netDataList) {
		offlineExamList = DBStore.readAll(DS_Exam.class,
				"table_real_exam_offline_ques_list");
		// Only the keys are looked up, so the map acts as a set of downloaded IDs. Example:
		// offline IDs {5, 9} and net IDs 5 and 7 mark 5 as downloaded and 7 as not.
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (DS_Exam offExam : offlineExamList) {
			map.put(offExam.getEXAMPAPERID(), offExam.getEXAMPAPERID());
		}
		for (DS_Exam netExam : netDataList) {
			if (map.containsKey(netExam.getEXAMPAPERID())) {
				// Both branches set the flag, so an exam that has left the offline table goes back
				// to not downloaded.
				netExam.setDownload(true);
			} else {
				netExam.setDownload(false);
			}
		}
	}
}
