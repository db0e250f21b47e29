/*
 * Shows one question, taken from the "QA" intent extra, as a list header above its answers, and
 * lets the user post an answer. `onCreate` builds the loading bar first and then calls
 * `getQAData`, which adds the question and loading headers. It attaches an empty adapter and calls
 * `getComment` to fetch the answers. Each fetch replaces the adapter through `getView`, and
 * posting an answer triggers a fresh fetch. Subclasses may override `getQAData` to supply the
 * question differently.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_QAComment;
import com.zendaro.communityStudy.model.DS_QAStudy;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class QADetailActivity extends BaseActivity {

	protected PullListView commentListView;
	
	protected DS_QAStudy qa;
	private TextView content;
	private TextView qTime;
	protected View QAHeadView;
	protected View lodingView;
	private EditText commentEdit;
	private Button submit;
	/**
	 * Starts empty so the first adapter has something to bind; a successful fetch replaces this
	 * reference with the parsed list.
	 */
	protected List<DS_QAComment> commentList=new ArrayList<DS_QAComment>();
	protected QACommentAdapter commentAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_course_detail);
		setActivityTitle("问答详情");
		setReturnBtn();
		commentListView=(PullListView) findViewById(R.id.commentListView);
		commentEdit=(EditText) findViewById(R.id.commentEdit);

		submit=(Button) findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitComment(v);
			}
		});
		// Must run before `getQAData`, which adds `lodingView` as a header; reversing the order
		// would pass a null header.
		initLodingBar();
		// Pulling for more reloads the whole answer list, since `getComment` sends only the
		// question ID.
		commentListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			
			@Override
			public void onGetMore() {
				getComment();
			}
		});
		commentEdit.clearFocus();
		getQAData();
		
	}
	protected void getQAData() {

		qa=(DS_QAStudy) getIntent().getSerializableExtra("QA");
		initQA();
		// Headers are added before `setAdapter`, which older `ListView` versions require.
		commentListView.addHeaderView(QAHeadView);
		commentListView.addHeaderView(lodingView);
		// A placeholder adapter with selection off is shown until the answers arrive and `getView`
		// swaps in a new one.
		commentAdapter=new QACommentAdapter(this, commentList, qa.getQuestionID(), false);
		commentListView.setAdapter(commentAdapter);
		commentListView.hideFooterView();
		getComment();
	
	
	}
	protected void initQA() {
		QAHeadView=getLayoutInflater().inflate(R.layout.qa_detail_content, null, false);
		content=(TextView) QAHeadView.findViewById(R.id.content);
		qTime=(TextView) QAHeadView.findViewById(R.id.time);
		content.setText(qa.getQuestion());
		qTime.setText(qa.getTime());
	}
	private void initLodingBar(){
		lodingView=getLayoutInflater().inflate(R.layout.loding_bar, null, false);
	}
	protected void getComment() {
		BaseAjaxParams params=new BaseAjaxParams();
		params.put("QuestionID", Integer.toString(qa.getQuestionID()));
		
		FinalHttp fh=new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"AnMQuestion!getQuestionTheAnswer.do", params, new AjaxCallBack<Object>(){

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				lodingView.setVisibility(View.GONE);
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson=new Gson();
				Type listType = new TypeToken<List<DS_QAComment>>(){}.getType();
				// Gson returns null for an empty body, in which case the adapter is left as it was
				// and only the loading bar is hidden.
				commentList=gson.fromJson((String)t, listType);
				if(commentList!=null)
					getView(commentList);
				lodingView.setVisibility(View.GONE);
			}
			
		});
		
	}
	public void getView(List<DS_QAComment> list){
		// the asker may pick a best answer only while none is chosen yet
		boolean	isShowSlelectBestAnswer=false;
		// IDs are compared as strings because `myUserID` is a String; for example, asker 42
		// matches "42".
		if(Integer.toString(qa.getAskerID()).equals(MyApplication.myUserID)){
			isShowSlelectBestAnswer=true;
			for(DS_QAComment qaComment:list){
				if(qaComment.getIsBest()==1){
					isShowSlelectBestAnswer=false;
					break;
				}
			}
		}
		// A new adapter is built on each load so the best-answer flag is recomputed from the fresh
		// list.
		commentAdapter=new QACommentAdapter(this, list, qa.getQuestionID(), isShowSlelectBestAnswer);
		commentListView.setAdapter(commentAdapter);
	}
	
	 /**
	 * 提交评论
	 */
	 
	public void submitComment(View v){
		// `qa` is null while a subclass is still loading the question, so answering is blocked
		// until then; an edit that `checkIfEmpty` flags also blocks the post.
		if(qa!=null&&!WidgetAnim.checkIfEmpty(this, commentEdit)){
			BaseAjaxParams params=new BaseAjaxParams();
			params.put("QuestionID",qa.getQuestionID()+"");
			params.put("UserID", MyApplication.myUserID);
			params.put("CommentText", commentEdit.getText().toString());
			FinalHttp fh=new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS()+"AnMQuestion!addMAnswer.do", 
					params, new MyAjaxCallBack<Object>(this){

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							if(NomalResult.doResult((String)t, QADetailActivity.this)){
								showToast("回答成功！");
								commentEdit.setText("");
								// Reloads the answers so the new one appears, then broadcasts the
								// change and hides the keyboard.
								getComment();
								Intent intent=new Intent();
								intent.setAction("com.nordevan.answerQuestion");
								sendBroadcast(intent);
								InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
							}
						}
					});
		}
	}
}
