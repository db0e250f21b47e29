/*
 * Collects an account name, phone number and email and posts them to the server as a password
 * recovery request. The afinal @ViewInject annotations bind the fields to layout views and send
 * the submit button's click to submit(View). The reply is read as JSON. A result of 0 shows the
 * server's reason and 1 shows a fixed confirmation.
 */
package com.zendaro.codelearning_kunming;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 找回密码
 * 
 * 
 */
public class FindPassWordAcivity extends BaseActivity {
	@ViewInject(id = R.id.UserAcount)
	EditText UserAcount;
	@ViewInject(id = R.id.PhontNum)
	EditText PhontNum;
	@ViewInject(id = R.id.Email)
	EditText Email;
	/**
	 * The click attribute names the handler method, so submit(View) must keep this name and
	 * signature.
	 */
	@ViewInject(id = R.id.submit, click = "submit")
	Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		setReturnBtn();
		setActivityTitle("找回密码");
	}

	/**
	 * 找回密码
	 */
	public void submit(View v) {
		// The request goes out only when all three checks return false. The && stops at the first
		// check that returns true.
		if (!WidgetAnim.checkIfEmpty(this, UserAcount)
				&& !WidgetAnim.checkIfEmpty(this, PhontNum)
				&& !WidgetAnim.checkIfEmpty(this, Email)) {
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("UserName", UserAcount.getText().toString());
			params.put("PhoneNum", PhontNum.getText().toString());
			params.put("Email", Email.getText().toString());
			FinalHttp fh = new FinalHttp();
			
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "AnUsers!createMUserPWD.do", params,
					new MyAjaxCallBack<Object>(FindPassWordAcivity.this) {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							// The callback value is cast to String and parsed as JSON. Result
							// values other than 0 or 1 show nothing.
							HttpInterface.HIF_FindPassWord.result bean = JsonUtil.fromJson((String) t,
									HttpInterface.HIF_FindPassWord.result.class);
							if (bean.getResult() == 0) {
								showToast(bean.getReason());
							}else if(bean.getResult() == 1){
								showToast("已提交，请等待管理员处理！");
							}
						};
					});
		}
	}
}
