/*
 * Loads the question by the ID string in the "QAID" extra instead of a passed object, then runs
 * the same setup as the base screen once the server replies. Until then `qa` stays null, no
 * headers are attached, and answering is blocked. Only the first question in the returned list is
 * used.
 */
package com.zendaro.communityStudy;

import com.zendaro.communityStudy.model.DS_QAStudy;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class QADetailGetByIDActivity extends QADetailActivity {

	@Override
	protected void getQAData() {
		BaseAjaxParams params=new BaseAjaxParams();
		params.put("QuestionID", getIntent().getStringExtra("QAID"));
		FinalHttp fh=new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"AnMQuestion!getIndoForMQID.do",params,
				new MyAjaxCallBack<Object>(this){
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson=new Gson();
						Type listType = new TypeToken<List<DS_QAStudy>>(){}.getType();
						List<DS_QAStudy>	tmpList=gson.fromJson((String)t,listType);
						// A null or empty reply leaves the screen without a question header,
						// without answers and unable to post.
						if(tmpList==null||tmpList.isEmpty()){
							return;
						}
						qa=tmpList.get(0);
						initQA();
						commentListView.addHeaderView(QAHeadView);
						commentListView.addHeaderView(lodingView);
						commentAdapter=new QACommentAdapter(QADetailGetByIDActivity.this, commentList, qa.getQuestionID(), false);
						commentListView.setAdapter(commentAdapter);
						getComment();
					}
					
				});
	}

}
