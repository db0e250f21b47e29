/*
 * Loads question lists from the server and shows one of them in a pull list. Each load posts with
 * FinalHttp and parses the String reply with Gson into a DS_QAStudy list. It stores that list in
 * its own field, builds a QAAdapter over it and toggles the list, the noData text and the
 * systemView panel. shownList always points at the list behind the current adapter, so row clicks
 * open the matching question. Paging only grows qaList: getMoreQA reads its last QuestionID, so
 * getQA must have filled it first.
 */
package com.zendaro.communityStudy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_QAStudy;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * Lists Q&A questions from three sources: the paged list of all questions (qaList), the current
 * user's own questions (myQaList) and one class's questions (classQaList). The full list is
 * reloaded on the "com.nordevan.answerQuestion" broadcast and whenever the write screen returns.
 */
public class QAStudyActivity extends BaseActionBarActivity{

	private PullListView listView;
	private TextView noData;
	
	/**
	 * Only getQA assigns this field, and getMoreQA notifies it after appending to qaList; the
	 * other loaders build local adapters instead.
	 */
	private QAAdapter adapter;
	
	private BroadcastReceiver broadcastReceiver;
	
	/**
	 * Each list is replaced wholesale by its own loader; qaList also grows in place when getMoreQA
	 * appends a page.
	 */
	private List<DS_QAStudy> qaList;
	private List<DS_QAStudy> myQaList;
	private List<DS_QAStudy> classQaList;
	/**
	 * Alias of whichever of the three lists backs the adapter now on screen; item clicks index
	 * into it.
	 */
	private List<DS_QAStudy> shownList;
	
	private LinearLayout systemView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_study);
		
		listView = (PullListView) findViewById(R.id.listView);		
		noData = (TextView) findViewById(R.id.noData);
		systemView = (LinearLayout) findViewById(R.id.systemView);
		// First retry hook; each empty-result branch later swaps in a listener that retries its
		// own source.
		noData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getQA();				
			}
		});
		
		initTitle();
		getQA();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(QAStudyActivity.this,QADetailActivity.class);
				// Row positions run one ahead of shownList indexes, so position 1 opens
				// shownList.get(0).
				intent.putExtra("QA", (Serializable)shownList.get(position-1));
				startActivity(intent);
			}
		});
		
		// getQA attaches this same listener again when its first page holds more than five
		// questions.
		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			
			@Override
			public void onGetMore() {
				getMoreQA();				
			}
		});
		
		// Picking an entry in this panel loads that class's questions through getQAByID.
		SystemStruct systemStruct  = new SystemStruct(this, new SystemStruct.SystemStructItemClick() {
			@Override
			public void onClick(int classID, String systemName) {
				getQAByID(classID);
			}
		});
		systemView.addView(systemStruct.getView());
		
		// Any broadcast with this action reloads the first page of all questions, replacing
		// whatever list is on screen.
		broadcastReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				getQA();				
			}
		};
		// Registered once here and released in onDestroy(), so these two calls must stay paired.
		registerReceiver(broadcastReceiver, new IntentFilter("com.nordevan.answerQuestion"));
	}
	
	private void initTitle(){
		setReturnBtn();
		// Tapping this item re-shows the cached qaList without a network call; if it is null or
		// empty, the noData text appears and a tap on it reloads through getQA.
		addTitleButtonItem("知识问答", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				if(qaList != null && qaList.size() > 0){
					QAAdapter adapter = new QAAdapter(QAStudyActivity.this, qaList);
					shownList = qaList;
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
					noData.setVisibility(View.GONE);
					systemView.setVisibility(View.GONE);
				}else{
					listView.setVisibility(View.GONE);
					noData.setVisibility(View.VISIBLE);
					systemView.setVisibility(View.GONE);
					noData.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							getQA();						
						}
					});
				}
			}
		});
		
		// Request code 1 is passed, but onActivityResult reloads for every request code and
		// result.
		setRightBtnBackgroundAndListener(R.drawable.ep_write_selector, 
				new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(QAStudyActivity.this,QAWriteActivity.class);
				startActivityForResult(intent, 1);
			}
		});
	}
	
	/**
	 * Loads the current user's questions; on an empty or null reply noData is shown, and tapping
	 * it calls this method again.
	 */
	public void getMyQA(){
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getUserQuestion.do",
				params, new MyAjaxCallBack<Object>(this){
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_QAStudy>>(){}.getType();
						myQaList = gson.fromJson((String)result, listType);
						if(myQaList != null && myQaList.size() > 0){
							QAAdapter adapter = new QAAdapter(QAStudyActivity.this, myQaList);
							shownList = myQaList;
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
							systemView.setVisibility(View.GONE);
						}else{
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
							systemView.setVisibility(View.GONE);
							noData.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									getMyQA();						
								}
							});
						}
					}
				});
	}
	
	/**
	 * QuestionID "0" asks for the first page. The reply replaces qaList and the field adapter, and
	 * systemView visibility is left as it was.
	 */
	public void getQA(){
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("QuestionID", "0");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getAllQuestion.do",
				params, new MyAjaxCallBack<Object>(this){
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_QAStudy>>(){}.getType();
						qaList = gson.fromJson((String)result, listType);
						if(qaList != null && qaList.size() > 0){
							adapter = new QAAdapter(QAStudyActivity.this, qaList);
							shownList = qaList;
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
							// Example: seven questions arrive, so paging is hooked up here; with
							// five or fewer only the listener set in onCreate remains.
							if(qaList.size() > 5){
								listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
									
									@Override
									public void onGetMore() {
										getMoreQA();				
									}
								});
							}
						}else{
							listView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}
				});
	}
	
	/**
	 * Pages by cursor: if the last loaded question has QuestionID 42, the request sends "42" and
	 * the reply is appended to qaList. Requires qaList to hold at least one item.
	 */
	public void getMoreQA(){
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("QuestionID", Integer.toString(qaList.get(qaList.size()-1).getQuestionID()));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getAllQuestion.do",
				params, new MyAjaxCallBack<Object>(this){
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_QAStudy>>(){}.getType();
						List<DS_QAStudy> tmpQaList = gson.fromJson((String)result, listType);
						if(tmpQaList != null && tmpQaList.size() > 0){
							qaList.addAll(tmpQaList);
							// Refreshes the adapter built in getQA, which wraps this same qaList
							// object.
							adapter.notifyDataSetChanged();
							listView.onGetMoreComplete();
						}else{
							// An empty reply ends paging for now: a toast is shown and the footer
							// hidden, without calling onGetMoreComplete.
							showToast("没有更多问答！");
							listView.hideFooterView();
						}
					}
				});
	}
	
	/**
	 * classID is final so the empty-state retry listener can reload the same class.
	 */
	public void getQAByID(final int classID){
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ClassInfoID", Integer.toString(classID));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getClassQuestion.do",
				params, new MyAjaxCallBack<Object>(this){
					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_QAStudy>>(){}.getType();
						classQaList = gson.fromJson((String)result, listType);
						if(classQaList != null && classQaList.size() > 0){
							QAAdapter adapter = new QAAdapter(QAStudyActivity.this, classQaList);
							shownList = classQaList;
							listView.setAdapter(adapter);
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
							systemView.setVisibility(View.GONE);
						}else{
							listView.setVisibility(View.GONE);
							systemView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
							noData.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									getQAByID(classID);						
								}
							});
						}
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads even when the write screen was left without posting.
		getQA();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
}
