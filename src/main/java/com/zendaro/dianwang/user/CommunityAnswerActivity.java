/*
 * Posts an answer to the question whose id comes in the "mqid" intent extra, then reloads the
 * answers on Question_DatilAty and closes. Every toast and the reload go through the static
 * Question_DatilAty.main, so that instance has to be in place whenever this screen is open. The
 * send button checks the trimmed text first, and only then does Answer() post.
 */
package com.zendaro.dianwang.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.Question_DatilAty;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_querAnswer;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommunityAnswerActivity extends BaseActivity {
	@ViewInject(id=R.id.btn_left)
	ImageView btn_left; 
	
	private TextView qa_addanswer_ok;
	private EditText qa_et_answer;

	private  String mqid;
	@ViewInject(id=R.id.title)
	TextView title; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhexi_community_answer);
		title.setText("我的回答");
		// Sent unchanged as MQID; if the extra is absent this is null.
		mqid=getIntent().getStringExtra("mqid");
		// These two views are looked up by hand after setContentView, unlike the injected fields.
		qa_addanswer_ok = (TextView) findViewById(R.id.qa_addanswer_ok);
		qa_et_answer = (EditText) findViewById(R.id.qa_et_answer);
		qa_addanswer_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 问题析疑答案
				if (!TextUtils.isEmpty(qa_et_answer.getText().toString().trim())) {
					Answer();
				} else {
					Question_DatilAty.main.showToast("请先填写答案！");
				}
			}
		});
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommunityAnswerActivity.this.finish();
			}
		});
	}
	

	/**
	 * 保存答案
	 */
	private void Answer() { 
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("MQID",mqid);
		// The blank check uses trimmed text, but the text posted here is untrimmed.
		params.put("AContent", qa_et_answer.getText().toString());
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!addMAnswer.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						CommunityAnswerActivity.this.showToast("网络连接失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject jsonobj = new JSONObject(jsonParser);
							String result = jsonobj.getString("result").toString();
							// Only "1" counts as success; otherwise a failure toast is shown and
							// the screen stays open with the typed answer.
							if("1".equals(result)){
								Question_DatilAty.main.showToast("提交成功");
								// The answer list is replaced before QuerAnswer() reloads it, so
								// the new answer appears without duplicates.
								Question_DatilAty.main.qa_querAnswer = new ArrayList<QA_querAnswer>();
								Question_DatilAty.main.QuerAnswer();
								// The field is cleared and the screen finished only after success
								// is confirmed.
								qa_et_answer.setText("");
								CommunityAnswerActivity.this.finish();
							}else{
								Question_DatilAty.main.showToast("提交失败");
							}
						} catch (JSONException e) {
							// A reply without a "result" key ends here with no message, and the
							// screen stays open.
							e.printStackTrace();
						}
					}

				});
	}

}
