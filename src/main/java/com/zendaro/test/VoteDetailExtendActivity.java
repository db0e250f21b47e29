/*
 * Runs a survey on top of RealExamDetailActivity's question screen, reusing its display, timer and
 * counting helpers while replacing how questions are loaded and submitted. getExamDetail posts the
 * votePaperID intent extra, parses the reply into quesList and starts the inherited display, also
 * recording submitStartTime. submitAnswer opens a confirmation dialog whose confirm click turns
 * questionsList into a JSON array and posts it with the start and end times. Submitting therefore
 * depends on a prior successful load, since StartTime is read from submitStartTime.
 */
package com.zendaro.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.CommonDialog2Btn;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailExtendActivity extends RealExamDetailActivity {
	CommonDialog2Btn commonDialog2Btn; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityTitle("问卷调查");
		// 问卷调查没有考试时长
		haveTime.setVisibility(View.GONE);
		isFinishExam = true;

	}

	@Override
	protected void getExamDetail() {
		BaseAjaxParams params = new BaseAjaxParams();
		// Both reads are only logged; the request below sends the int read.
		Log.v("String", getIntent().getStringExtra("votePaperID") + "");
		Log.v("get　int", getIntent().getIntExtra("votePaperID", 1) + "");
		// A missing extra defaults to 0, so the server receives "0".
		params.put("VotePaperID", getIntent().getIntExtra("votePaperID", 0) + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!getPaperQueryInfo.do", params,
				new MyAjaxCallBack<Object>(VoteDetailExtendActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Exam_detail_ques>>() {
						}.getType();
						try {
							// Malformed JSON leaves quesList null and ends in the failure toast
							// below.
							quesList = gson.fromJson((String) t, listType);
						} catch (JsonSyntaxException e) {
							quesList = null;
						}
						if (quesList != null) {
							// An empty array "[]" is not null, so it still reaches showQuestion
							// with quesTotalNum 0.
							quesTotalNum = quesList.size();
							showQuestion();
							startCountTime();
							setQuesNum();
							startMiliTime = System.currentTimeMillis();
							// Captured once per load and reused as StartTime on submit, so a later
							// submit keeps this original time.
							submitStartTime = format.format(new Date(startMiliTime));
						} else {
							showToast("获取问卷失败！");
						}
					}
				});
	}

	@Override
	protected void submitAnswer() {
		commonDialog2Btn = new CommonDialog2Btn(this,
				"确定交卷", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < questionsList.size(); i++) {
							try {
								JSONObject jsonObject = new JSONObject();
								// num is the 1-based position, so the third question is sent as
								// num 3.
								jsonObject.put("num", i + 1);
								jsonObject.put("UTID", questionsList.get(i)
										.getUTID());
								jsonObject.put("type", questionsList.get(i)
										.getType());
								jsonObject.put("answer", questionsList.get(i)
										.getAnswer());
								jsonArray.put(jsonObject);

							} catch (JSONException e) {
								e.printStackTrace();

							}
						}
						// This toast appears before the request is sent, whatever the outcome.
						showToast("问卷已提交");
						endMiliTime = System.currentTimeMillis();
						BaseAjaxParams params = new BaseAjaxParams();
						params.put("VotePaperID",
								getIntent().getIntExtra("votePaperID", 0) + "");
						params.put("AnswerJson",
								jsonArray.toString());
						params.put("StartTime", submitStartTime);
						params.put("EndTime",
								format.format(new Date(endMiliTime)));
						FinalHttp fh = new FinalHttp();
						fh.post(HttpInterface.getHTTP_ADDRESS()
								+ "AnExamPaper!PaperQueryLog.do",
								params
								,
								  new AjaxCallBack<Object>() {
									@Override
									public void onSuccess(Object o) {
										super.onSuccess(o);
										// Only a result that NomalResult accepts sends the
										// "com.nordevan.voteHaveCompelet" broadcast and closes the
										// screen. Otherwise the activity stays open so the user
										// can submit again.
										if(NomalResult.doResult(o, VoteDetailExtendActivity.this)){
											showToast("问卷提交成功");
											Intent intent=new Intent();
											intent.setAction("com.nordevan.voteHaveCompelet");
											sendBroadcast(intent);
											finish();
										}else {
											showToast("问卷已提交,但未成功！");
										}
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										showToast("网络错误");
									}
								});
						// The dialog closes as soon as the post is queued, without waiting for the
						// reply.
						commonDialog2Btn.dismiss();
					}
				}

		);
		commonDialog2Btn.show();

	}
	
	
	
}
