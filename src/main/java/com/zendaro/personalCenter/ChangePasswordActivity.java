/*
 * Password change screen. The click handler first checks that all three inputs are filled and that
 * the two new-password entries match, and only then sends the user ID, old password and new
 * password to the server. The reply is read as a JSON object whose "result" of "1" means success;
 * the screen then closes, and any other result or a parse failure shows the same retry message.
 */
package com.zendaro.personalCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 
 * @description:修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity {
	private static final String TAG = "ChangePasswordActivity";
	/**
	 * oldpw1 is sent as the old password and newpw as the new one; newpw2 is only compared against
	 * newpw and never sent.
	 */
	private EditText oldpw1, newpw2, newpw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		setReturnBtn();
		setActivityTitle("修改密码");
		oldpw1 = (EditText) findViewById(R.id.oldpw1);
		newpw2 = (EditText) findViewById(R.id.newpw2);
		newpw = (EditText) findViewById(R.id.newpw);

	}

	/**
	 * Click handler taking the clicked View; the || chain stops at the first empty field, so at
	 * most one field is flagged per tap.
	 */
	public void changePW(View v) {
		if (WidgetAnim.checkIfEmpty(this, oldpw1)
				|| WidgetAnim.checkIfEmpty(this, newpw2)
				|| WidgetAnim.checkIfEmpty(this, newpw))
			return;
		else if (!newpw.getText().toString()
				.equals(newpw2.getText().toString())) {
			showToast("两次输入的新密码不一致！");
		} else {
			changePw();
		}
	}

	/**
	 * Can also be called directly, in which case the empty and match checks in changePW are
	 * skipped.
	 */
	public void changePw() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("OldPassWord", oldpw1.getText().toString());
		params.put("NewPassWord", newpw.getText().toString());
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnUsers!updateUserPWD.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object response) {
						super.onSuccess(response);
						JSONTokener jsonParser = new JSONTokener(
								response.toString());
						JSONObject reply;
						try {
							// Throws ClassCastException if the top-level JSON value is not an
							// object, for example an array; that case is caught below.
							reply = (JSONObject) jsonParser.nextValue();
							// getString throws JSONException when "result" is missing, which lands
							// in the same retry message as a wrong password.
							String result = reply.getString("result")
									.toString();
							String ss = result + "";
							System.out.println(ss + "ss");
							// Only the exact string "1" counts as success; for example "0" or
							// "true" both show the failure toast.
							if ("1".equals(ss)) {
								ChangePasswordActivity.this.showToast("修改密码成功！");
								ChangePasswordActivity.this.finish();
							} else {
								ChangePasswordActivity.this.showToast("网络或原密码错误，请重试");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ChangePasswordActivity.this.showToast("网络或原密码错误，请重试");
						} catch (ClassCastException e) {
							e.printStackTrace();
							ChangePasswordActivity.this.showToast("网络或原密码错误，请重试");
						}

					}

				});
	}

}
