/*
 * Posts a new question for the current user and closes on success. The send button runs submit,
 * which posts UserID and the typed text to addMQuestion.do. Finishing returns to the caller, whose
 * onActivityResult reloads its list.
 */
package com.zendaro.communityStudy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;

import net.tsz.afinal.FinalHttp;

public class QAWriteActivity extends BaseActivity{

	private EditText editText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa_write);
		initTitle();
		editText = (EditText) findViewById(R.id.editText);
	}
	
	private void initTitle(){
		setReturnBtn();
		setActivityTitle("提问题");
		setRightBtn(R.drawable.send_selector, 
				new View.OnClickListener() {
			
			public void onClick(View v) {
				submit();
			}
		});
	}
	
	private void submit(){
		// The request is built only when WidgetAnim.checkIfEmpty returns false for the text field;
		// otherwise nothing is posted.
		if(!WidgetAnim.checkIfEmpty(QAWriteActivity.this, editText)){
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("UserID", MyApplication.myUserID);
			params.put("Question", editText.getText().toString());
			FinalHttp fh = new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!addMQuestion.do",
					params, new MyAjaxCallBack<Object>(QAWriteActivity.this){
						public void onSuccess(Object result) {
							// NomalResult.doResult decides success from the reply; on failure the
							// screen stays open with the typed text so the user can send again.
							if(NomalResult.doResult(result, QAWriteActivity.this)){
								showToast("发表成功！");
								finish();
							}else{
								showToast("发表失败，请重新再试！");
							}
						};
					});
		}
	}
	
}
