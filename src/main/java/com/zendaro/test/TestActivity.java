/*
 * Lists questionnaire surveys for the current user. They are loaded by posting UserID to the
 * paper-query action and decoding the response's data field into DS_Vote items. A tap on the
 * no-data view repeats the request. While the activity lives, a broadcast receiver removes the
 * survey whose ID matches the broadcast's voteID extra and refreshes the adapter.
 */
package com.zendaro.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_Vote;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class TestActivity extends BaseActivity {
	@ViewInject(id = R.id.voteListView)
	PullListView voteListView;
	protected VoteAdapter adapter;
	private BroadcastReceiver br;
	@ViewInject(id = R.id.noData, click = "click_noData")
	TextView noData;
	/**
	 * Replaced by each successful load. The receiver removes items from this same list, which the
	 * adapter also displays.
	 */
	private List<DS_Vote> voteList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		setActivityTitle("问卷调查");
		getVote();
		// The footer is hidden because this list loads in a single request and has no further
		// pages.
		voteListView.hideFooterView();
		// The receiver drops a survey from the list when a broadcast names its voteID. The
		// "com.zendaro.votehavedone" action must match the sender's action exactly.
		IntentFilter filter = new IntentFilter("com.zendaro.votehavedone");
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context mContext, Intent intent) {
				// The list is null until the first load, so broadcasts that arrive earlier are
				// ignored.
				if (voteList != null) {
					for (int i = 0; i < voteList.size(); i++) {
						// The voteID extra arrives as text and is parsed; a missing or non-numeric
						// value makes Integer.valueOf throw.
						if (voteList.get(i).getVotePaperID() == Integer
								.valueOf(intent.getStringExtra("voteID"))) {
							voteList.remove(i);
							adapter.notifyDataSetChanged();
							// Only the first match is removed, and the break also avoids reading
							// indexes that shifted after the removal.
							break;
						}
					}
				}
			}
		};
		// This registration is paired with the unregister in onDestroy(). Both must stay in step, or
		// the receiver is never released.
		TestActivity.this.registerReceiver(br, filter);
	}

	/**
	 * Wired through the ViewInject click attribute, so the method name must match "click_noData".
	 */
	public void click_noData(View v) {
		getVote();
	}

	private void getVote() {
		BaseAjaxParams ajaxParams = new BaseAjaxParams();
		ajaxParams.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getPaperQuery.do",
				ajaxParams, new MyAjaxCallBack<Object>(TestActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Vote>>() {
						}.getType();
						// Only the "data" field is decoded. A null or empty result shows noData in
						// place of the list.
						voteList = gson.fromJson(JsonUtils.jsonToString((String) t, "data"), listType);
						if (voteList != null && voteList.size() > 0) {
							// A new adapter is built for each load, so rows from an earlier load
							// are fully replaced.
							adapter = new VoteAdapter(TestActivity.this, voteList);
							voteListView.setAdapter(adapter);
							voteListView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						} else {
							voteListView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TestActivity.this.unregisterReceiver(br);
	}

	private long exitTime;

}
