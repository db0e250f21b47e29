/*
 * Handles the account registration screen. A click on the regist button reads the four text
 * fields, picks a sex value from the two checkboxes and checks that both passwords match.
 * checkName then posts the user name to the account-check address. Only when that answer reports
 * success does Register post name, password, alias and sex to the registration address. Both
 * requests answer through MyAjaxCallBack subclasses, and the activity closes once registration
 * succeeds.
 */
package com.zendaro.codelearning_kunming;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class RegistAcivity extends BaseActivity {
	@ViewInject(id = R.id.userName)EditText userName;
	@ViewInject(id = R.id.password_1)EditText password_1;
	@ViewInject(id = R.id.password_2)EditText password_2;
	@ViewInject(id = R.id.userAlias)EditText userAlias;
	@ViewInject(id = R.id.cb_man) CheckBox cb_man;
	@ViewInject(id = R.id.cb_woman) CheckBox cb_woman;
	@ViewInject(id = R.id.regist, click = "registClick")Button regist;
	/**
	 * Filled by registClick and read later by the request callbacks, so a request sends the values
	 * of the most recent click.
	 */
	String name;String pw;String pw2;String Alias;String sex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_account);
		setReturnBtn();
	}
	public void registClick(View v){
				name=userName.getText().toString();
				pw=password_1.getText().toString();
				pw2=password_2.getText().toString();
				Alias=userAlias.getText().toString();
				// Fields are checked in order and only the first empty one is shaken, with no
				// request sent; with name and alias both empty, only userName moves.
				if(name.equals("")){
					WidgetAnim.StartLRAnim(this, userName);
				}else if(pw.equals("")){
					WidgetAnim.StartLRAnim(this, password_1);
				}else if(pw2.equals("")){
					WidgetAnim.StartLRAnim(this, password_2);
				}else if(Alias.equals("")){
					WidgetAnim.StartLRAnim(this, userAlias);
				}else{
					// cb_man wins when both are checked; when neither is, sex keeps its earlier
					// value, which is null on the first click.
					if(cb_man.isChecked()){
						sex="男";
					}else if(cb_woman.isChecked()){
						sex="女";
					}
					// A mismatch clears both password fields and stops here, so the user retypes
					// both.
					if(!pw.equals(pw2)){
						showToast("两次密码不一致！");
						password_1.setText("");
						password_2.setText("");
					}else{
						checkName();
					}
				}
	}
	private void checkName(){
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("userName", name);
		FinalHttp fh = new FinalHttp();
		// The account request is sent first; the registration request runs only when it
		// answers that the name is free.
		fh.post(HttpInterface.getHTTP_ADDRESS()+HttpInterface.Registert.isaccount, params,
				new MyAjaxCallBack<Object>(RegistAcivity.this){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Decoded_JSON result = JsonUtil.fromJson((String) t, Decoded_JSON.class);
				if(result.success){
					Register();
				}else{
					RegistAcivity.this.showToast(result.message);
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				RegistAcivity.this.showToast("注册失败，请重新注册！");
			}
			// Declared inside the check callback, so it can only run after the name check
			// succeeds.
			private void Register(){
				NewBaseAjaxParams params=new NewBaseAjaxParams();
				params.put("userName",name);
		        params.put("pwd",pw);
		        params.put("userAlias",Alias);
		        params.put("sex",sex);
		        FinalHttp fh=new FinalHttp();
		        fh.post(HttpInterface.getHTTP_ADDRESS()+HttpInterface.Registert.address, params,
		        		new MyAjaxCallBack<Object>(RegistAcivity.this){
					@Override
					public void onSuccess(Object t){
						super.onSuccess(t);
						Decoded_JSON result = JsonUtil.fromJson((String) t, Decoded_JSON.class);
						if(result.success){
							RegistAcivity.this.showToast("注册成功！");
							// Closes the screen only after the server reports success.
							RegistAcivity.this.finish();
						}else{
							RegistAcivity.this.showToast(result.message);
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						RegistAcivity.this.showToast("注册失败，请重新注册！");
					}
				});
			}
		});
	}
}
