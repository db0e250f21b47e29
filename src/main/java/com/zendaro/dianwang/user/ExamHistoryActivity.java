/*
 * Shows exam records from queryExamArchives in a pull-to-refresh list through ExamHistoryAdapter.
 * onCreate starts a first load with flag true, and each pull refresh calls
 * getExamHistoryList(false). Any response with items, under either flag, builds a new adapter over
 * the newly parsed list and sets it on the list. Every outcome ends the refresh indicator.
 */
package com.zendaro.dianwang.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.user.bean.ExamlHistory;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 考试记录
 */
public class ExamHistoryActivity extends BaseActionBarActivity {
	private ImageView mBackImg;
	private PullListView mListView;
	/**
	 * Reassigned by every response, even an empty one. The adapter already set keeps the list it
	 * was built with, so an empty reply leaves the shown rows unchanged.
	 */
	private List<ExamlHistory> mList;
	private ExamHistoryAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianwang_exam_history);

		mBackImg = (ImageView) findViewById(R.id.iv_examhistory_back);
		mBackImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mListView = (PullListView) findViewById(R.id.examListView);
		mListView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// false means a refresh, which sets an adapter for the new data and ends the refresh.
				getExamHistoryList(false);
			}
		});
		// No paging here, so the footer stays hidden.
		mListView.hideFooterView();
		getExamHistoryList(true);
	}

	/**
	 * 获取考试列表
	 */
	@SuppressWarnings({ "unchecked" })
	public void getExamHistoryList(final boolean flag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "examPage!queryExamArchives.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// Parses only the "items" part of the response, as given by
						// JsonUtils.itemToString, into ExamlHistory records.
						mList = gson
								.fromJson(JsonUtils.itemToString(t.toString(),
										"items"),
										new TypeToken<List<ExamlHistory>>() {
										}.getType());
						if (mList != null && mList.size() > 0) {
							// 首次加载为空时适配器尚未创建
							if (flag == true || mAdapter == null) {
								mAdapter = new ExamHistoryAdapter(mList,
										ExamHistoryActivity.this);
								mListView.setAdapter(mAdapter);
							} else {
								mAdapter = new ExamHistoryAdapter(mList,
										ExamHistoryActivity.this);
								mListView.setAdapter(mAdapter);
							}
							// Ends the pull-refresh indicator once the new adapter is in place.
							mListView.onRefreshComplete();
						} else {
							// An empty or missing "items" shows a toast, ends the refresh and leaves
							// the list as it was.
							ExamHistoryActivity.this.showToast("暂无考试记录");
							mListView.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// A failed request shows no message here and only ends the refresh.
						mListView.onRefreshComplete();
					}
				});
	}
}
