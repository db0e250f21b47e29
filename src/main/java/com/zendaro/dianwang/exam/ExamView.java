/*
 * Builds an exam-paper page for one type id inside a Context that must be a BaseCoreActivity,
 * since each request casts it to one. getView inflates the page, attaches a carousel header, and
 * starts two independent requests. One fetches hot exams, drives the carousel and clears isShow
 * when the result is empty. The other fetches the first page of papers and records the server's
 * page total and number. Load-more sends the stored next page number and appends to the paper
 * list, while refresh and the empty-state image repeat both first requests.
 */
package com.zendaro.dianwang.exam;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.exam.bean.DW_Exam;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamView {

	protected static final String TAG = "ExamView";
	private View mView;
	private String id;
	private Context mContext;
	private ViewFlow mViewFlow;
	private View mHeader;
	private List<DW_Exam> mHostList;
	private PullListView mExamListView;
	private List<DW_Exam> mExamList;
	private LinearLayout noLayout;
	private ImageView noImage;

	private TextView noContent;
	/**
	 * Set true by refresh and retry, and false when the hot-exam list comes back empty. The
	 * paper-list handler reads it on an empty result to choose between the list and the empty
	 * layout, so the choice depends on which response arrives first.
	 */
	private boolean isShow = true;//控制处理刷新和第一次展示

	/**
	 * Page total taken from the last first-page response.
	 */
	private int mPageCount = 0;
	/**
	 * After a first-page response this holds the next page to request, because that handler adds
	 * one to the server's pageNO.
	 */
	private int mPageNO = 0;
	
	public ExamView(Context context, String id) {
		this.mContext = context;
		this.id = id;
	}

	public View getView() {
		// Each call inflates fresh views, replaces the stored references and sends both requests
		// again.
		mView = LayoutInflater.from(mContext).inflate(R.layout.dianwang_exam_view, null);
		mHeader = LayoutInflater.from(mContext).inflate(R.layout.viewflow, null);
		mViewFlow = (ViewFlow) mHeader.findViewById(R.id.viewflow);
		
		mExamListView = (PullListView) mView.findViewById(R.id.examListView);
		noLayout = (LinearLayout) mView.findViewById(R.id.noData_layout);
		noImage = (ImageView) mView.findViewById(R.id.noData_img);
		noContent = (TextView) mView.findViewById(R.id.noData_tv);

		// The carousel is added as a list header so it scrolls together with the papers.
		mExamListView.addHeaderView(mHeader);

		
		getHostExam();
		getExamList( true);
		noImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				isShow = true;
				getHostExam();
				getExamList(true);
			}
		});
		mExamListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isShow = true;
				getHostExam();
				// Refresh passes false, while first load and the empty-state retry pass true.
				getExamList(false);
			}
		});
		mExamListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				getMoreExamList();
			}
		});

		return mView;
	}

	/**
	 * 执行轮播图片的操作
	 */
	private void Lunbo(List<DW_Exam> list) {
		// Called only with a non-empty hot-exam list; the side buffer is set to the list's size.
		mViewFlow.setSideBuffer(list.size()); // 设置屏幕两侧缓冲值
		mViewFlow.setTimeSpan(4500); // 设置轮播时间
		mViewFlow.setSelection(3000); // 设置初始位置，重点
		mViewFlow.startAutoFlowTimer(); // 启动自动播放
	}

	private void getHostExam() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("userID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(new StringBuilder(String.valueOf(HttpInterface.getHTTP_ADDRESS())).append("examPage!queryHostExam.do").toString(), params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Log.i(TAG, "-----ExamView--HostExam-->" + t);
				try {
					Gson gson = new Gson();
					// Parsing runs inside the try block, so a malformed response is only logged
					// and leaves the carousel as it was.
					mHostList = gson.fromJson(JsonUtils.itemToString(t.toString(), "items"), new TypeToken<List<DW_Exam>>() {
					}.getType());
					if (mHostList != null && mHostList.size() > 0) {
						for (int i = 0; i < mHostList.size(); i++) {
							Log.i(TAG, "-----ExamView--HostExam-->" + mHostList.get(i).getPAPERNAME());
						}
						Lunbo(mHostList);
					} else {
						isShow = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});

	}

	private void getExamList(boolean showDialog) {
		// The footer is shown again before each first-page request, so a list that had reached its
		// end can load more after a refresh.
		mExamListView.unHideFooterView();
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", id);
		params.put("userID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(new StringBuilder(String.valueOf(HttpInterface.getHTTP_ADDRESS())).append("examPage!queryExamPaperList.do").toString(), params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, showDialog) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				mExamList = gson.fromJson(JsonUtils.itemToString(t.toString(), "items"), new TypeToken<List<DW_Exam>>() {
				}.getType());
				// If the data object lacks either key, JSONException leaves the previous page
				// total and number in place.
				JSONObject object = JsonUtils.jsonToObject(t.toString(), "data");
				try {
					mPageCount = object.getInt("pageCount");
					mPageNO = object.getInt("pageNO");
					Log.i(TAG,"pageCount-->"+mPageCount+"--pageNO-->"+mPageNO);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if (mExamList!= null && mExamList.size() > 0) {
					Log.i(TAG, "木有空指针");
					fillView(mExamList);
				} else {
					Log.i(TAG, "-----ExamView--ExamList.size-->" + (mExamList == null ? 0 : mExamList.size()));
					if (isShow) {
						mExamListView.setVisibility(View.VISIBLE);
						noLayout.setVisibility(View.GONE);
					} else {
						mExamListView.setVisibility(View.GONE);
						noLayout.setVisibility(View.VISIBLE);
						noContent.setText("暂无试卷信息");
					}
				}
				// For example, pageCount 3 with pageNO 1 keeps the footer, and mPageNO then
				// becomes 2 for the next load-more.
				if (mPageCount<=mPageNO) {
					mExamListView.hideFooterView();
				}
				
				mPageNO++;
				mExamListView.onRefreshComplete();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failure hides the list and shows the empty layout without changing its text; a
				// tap on the image retries both requests.
				mExamListView.setVisibility(View.GONE);
				noLayout.setVisibility(View.VISIBLE);
				mExamListView.onRefreshComplete();
			}
		});
	}

	
	public void getMoreExamList(){
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("typeID", id);
		params.put("userID", MyApplication.myUserID);
		// Only load-more sends a page number; the first-page request omits it.
		params.put("pageNO", new StringBuilder(String.valueOf(mPageNO)).toString());
		FinalHttp fh = new FinalHttp();
		fh.post(new StringBuilder(String.valueOf(HttpInterface.getHTTP_ADDRESS())).append("examPage!queryExamPaperList.do").toString(), params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, false) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				List<DW_Exam> tempExamList = gson.fromJson(JsonUtils.itemToString(t.toString(), "items"), new TypeToken<List<DW_Exam>>() {
				}.getType());
				if (tempExamList!= null && tempExamList.size() > 0) {
					mExamList.addAll(tempExamList);
				} else {
					Log.i(TAG, "-----ExamView--tempExamList.size-->" + (tempExamList == null ? 0 : tempExamList.size()));
				}
				
				mExamListView.onGetMoreComplete();
				// Tracing pageCount 3: page 2 moves the counter to 3, then page 3 matches the
				// total, hides the footer and leaves the counter at 3.
				if (mPageCount==mPageNO) {
					mExamListView.hideFooterView();
				}else {
					mPageNO++;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A failure leaves the counter unchanged, so the next load-more asks for the same
				// page again.
				mExamListView.onGetMoreComplete();
			}
		});
	}
	
	
	private void fillView(List<DW_Exam> list) {
		// Acts only on a non-empty list and changes only focusability and the visibility of the
		// list and the empty layout.
		if (list != null && list.size() > 0) {
			mExamListView.setFocusable(false);
			mExamListView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);

		}
	}

}
