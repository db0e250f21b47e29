/*
 * Shows the discussion topic list. On create and on each load-more, it posts the user ID to
 * getSpecialList.do and shows a non-empty reply through a TopicStudyAdapter. getMyTopic() posts to
 * getSpecialListForUser.do and shows the user's own topics the same way, with the adapter flagged
 * as the user's own. Three views share the screen: the pull list, a no-data label and a structure
 * view, and the handlers switch which one is visible. Back, from the key or the title button,
 * returns to the structure view when isInSystem is set and that view is hidden; otherwise it
 * closes the activity.
 */
package com.zendaro.communityStudy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_TopicStudy;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 讨论社区
 */
public class TopicStudyActivity extends BaseActionBarActivity {

	/**
	 * Each non-empty result replaces the list, since the request always returns every topic.
	 */
	private List<DS_TopicStudy> topicList = new ArrayList<DS_TopicStudy>();
	private List<DS_TopicStudy> classTopicList;
	private BroadcastReceiver broadcastReceiver;
	private List<DS_TopicStudy> myTopicList;
	private PullListView listView;
	private TextView noData;
	private LinearLayout systemView;
	/**
	 * Read only by the two back handlers; while it is false, back always finishes the activity.
	 */
	private boolean isInSystem = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_study);
		setActivityTitle("讨论社区");
		listView = (PullListView) findViewById(R.id.listView);
		noData = (TextView) findViewById(R.id.noData);
		systemView = (LinearLayout) findViewById(R.id.systemView);
		// Tapping the no-data label reloads the topics; getMyTopic() can swap this listener for
		// one that reloads the user's own topics instead.
		noData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getTopic();
			}
		});

		initTitle();
		getTopic();
		// Load-more sends the same request again, with only the user ID, and shows the list that
		// comes back.
		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				getTopic();
			}
		});
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};
		// Registered here and unregistered in onDestroy(). The two must stay paired, once each per
		// activity.
		registerReceiver(broadcastReceiver, new IntentFilter(
				"com.topicStudy.quit"));
	}

	private void initTitle() {
		setReturnBtn();
		View leftBtn=findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same decision as onKeyDown, so the title button and the hardware back key behave
				// alike.
				if (isInSystem && !systemView.isShown()) {
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.GONE);
					systemView.setVisibility(View.VISIBLE);
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Unlike getTopic(), an empty reply hides the list and shows the no-data label instead of a
	 * toast, and every reply hides the structure view.
	 */
	public void getMyTopic() {
		BaseAjaxParams params = new BaseAjaxParams();
		// The key is spelled UserID here, while getTopic() sends userID.
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getSpecialListForUser.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type type = new TypeToken<List<DS_TopicStudy>>() {
						}.getType();
						myTopicList = gson.fromJson((String) t, type);
						if (myTopicList != null && myTopicList.size() > 0) {
							TopicStudyAdapter adapter = new TopicStudyAdapter(
									TopicStudyActivity.this, myTopicList, true);
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
							systemView.setVisibility(View.GONE);
						} else {
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
							systemView.setVisibility(View.GONE);
							// From now on the label retries this request rather than getTopic().
							noData.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									getMyTopic();
								}
							});
						}
					}
				});
	}

	/**
	 * 加载讨论专题列表
	 */
	public void getTopic() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("userID", MyApplication.myUserID);
		topicList.size();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getSpecialList.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The load-more state ends before parsing, whether or not the reply holds
						// topics.
						listView.onGetMoreComplete();
						Gson gson = new Gson();
						Type type = new TypeToken<List<DS_TopicStudy>>() {
						}.getType();
						List<DS_TopicStudy> tmpList = gson.fromJson(
								(String) t, type);
						if (tmpList != null && tmpList.size() > 0) {
							topicList.clear();
							topicList.addAll(tmpList);
							if (topicList != null && topicList.size() > 0) {
								// A new adapter over the whole list is set on each
								// successful page.
								TopicStudyAdapter adapter = new TopicStudyAdapter(
										TopicStudyActivity.this, topicList,false);
								listView.setAdapter(adapter);
								listView.setVisibility(View.VISIBLE);
								noData.setVisibility(View.GONE);

							} else {
								listView.setVisibility(View.GONE);
								noData.setVisibility(View.VISIBLE);
							}
						} else {
							// A null or empty reply leaves every view as it is and only shows a
							// toast.
							showToast("已无更多讨论");
						}

					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isInSystem && !systemView.isShown()) {
				listView.setVisibility(View.GONE);
				noData.setVisibility(View.GONE);
				systemView.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		}
		// Back is reported as handled; other keys reach the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
}
