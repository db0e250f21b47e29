/*
 * Login screen: it restores the saved server address and user name from preferences, lets the user
 * change the server address in a dialog, and posts the typed credentials to the server. On a
 * successful reply it stores the user info and sets a push alias from the user ID. It then either
 * opens the main tab screen or, when the server flags a first login, shows a popup where the user
 * confirms their post or reports wrong data. Each popup button sends its own request, and only a
 * successful confirmation moves on to the main screen. Pressing back twice within two seconds ends
 * the whole program.
 */
package com.zendaro.codelearning_kunming;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.course.WebViewTestActivity;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_MyInfo;
import com.zendaro.model.DS_Post;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.JPushUtil;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.SharePrefSaver;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;
import com.google.gson.Gson;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends BaseActivity {
	@ViewInject(id = R.id.adress)
	EditText adress;
	@ViewInject(id = R.id.userName)
	EditText userName;
	@ViewInject(id = R.id.password)
	EditText passWord;
	@ViewInject(id = R.id.login, click = "loginClick")
	Button login;
	@ViewInject(id = R.id.autoLogin, click = "autoLoginClick")
	CheckBox autoLogin;
	@ViewInject(id = R.id.IP)
	TextView IP;
	String name;
	String pw;
	Dialog dialog;
	private EditText http;
	private Button cancle, ok;
	private TextView tv_version;
	/**
	 * saver keeps the auto-login flag and last user name in the "autoLogin" preferences; httpsaver
	 * keeps the server address in "firstused".
	 */
	SharePrefSaver saver, httpsaver;
	boolean ifAutoLogin;
	private PopupWindow popupWindow;
	/**
	 * Bound to the same view id as userName; it is used only as the anchor when the first-login
	 * popup is shown centred.
	 */
	@ViewInject(id = R.id.userName)
	View parentView;
	private String httpstr;
	/**
	 * Type ID of the post picked in the first-login spinner; it stays null until the spinner
	 * reports a selection, and confirmUserInfo sends it.
	 */
	private String POSTID;
	private int clickpoin = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_kunming);
		// The address dialog is built once and reused; being non-cancelable, it closes only
		// through its cancel and ok buttons.
		dialog = new Dialog(this,R.style.MyCustomDialog);
		dialog.setContentView(R.layout.longin_ip_dialog_layout);
		dialog.setCancelable(false);
		http = (EditText) dialog.findViewById(R.id.http);
		tv_version = (TextView) dialog.findViewById(R.id.tv_version);
		cancle = (Button) dialog.findViewById(R.id.cancle);
		ok = (Button) dialog.findViewById(R.id.ok);
		saver = new SharePrefSaver(this, "autoLogin");
		
		ifAutoLogin = saver.readBool("ifAutoLogin");
		
		httpsaver = new SharePrefSaver(this, "firstused");
		// An empty stored address means none was saved yet, so HttpInterface.HTTP_ADDRESS is left
		// as it was.
		if(!"".equals(httpsaver.readStr("http"))){
			httpstr = httpsaver.readStr("http");
			http.setText(httpstr);
			HttpInterface.HTTP_ADDRESS=httpstr;
		}
		Log.i("TAG", ifAutoLogin + "");
		// Only the user name is restored when auto-login was ticked; this screen does not store
		// the password, so the user still has to press login.
		if (ifAutoLogin) {
			userName.setText(saver.readStr("name"));
			autoLogin.setChecked(true);
			Log.i("TAG", saver.readStr("name"));
		}

		IP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The typed address is used by the next request at once, but it is written to
				// preferences only when a login reply arrives.
				HttpInterface.HTTP_ADDRESS=http.getText().toString();
				dialog.dismiss();
			}
		});
		
		
		tv_version.setText("版本号："+ConstAnts.VERSION);
	}

	/**
	 * An empty user name or password plays WidgetAnim's animation on that field instead of
	 * sending; the name is checked first, so with both empty only the name field animates.
	 */
	public void loginClick(View v) {
		System.out.println();
		name = userName.getText().toString();
		pw = passWord.getText().toString();

		if (name.equals("")) {
			WidgetAnim.StartLRAnim(this, userName);
		} else if (pw.equals("")) {
			WidgetAnim.StartLRAnim(this, passWord);
		} else {
				BaseAjaxParams params = new BaseAjaxParams();
				params.put("UserName", name);
				params.put("PWD", pw);

				FinalHttp fh = new FinalHttp();
				// The URL is HttpInterface.getHTTP_ADDRESS() followed by the action path, so a
				// changed address affects every later request.
				fh.post(HttpInterface.getHTTP_ADDRESS() + "AnUsers!loginUsers.do",params ,new MyAjaxCallBack<Object>(
						LoginActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// t 就是json

						saver.save("ifAutoLogin", autoLogin.isChecked());
						// These saves and the auto-login flag above run for every server reply
						// before the result is checked, so a wrong password still stores the name
						// and address; result 0 then resets the flag to false.
						saver.save("name", name);
						httpsaver.save("http", http.getText().toString());
						System.out.println("AnUsers!loginUsers.do"
								.toString());
						HttpInterface.HIF_Login.result result = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_Login.result.class);
						// A null parse result shows an unknown-error toast; result 0 means wrong
						// password, 1 means success, and any other value does nothing.
						if (result == null) {
							showToast("未知错误！");
						} else {
							if (result.result == 0) {
								showToast("登录失败，密码错误");
								// 自动登录失败
								saver.save("ifAutoLogin", false);
							} else if (result.result == 1) {
								// 如果是登录成功，取出用户信息
								try {
									// The try covers missing or unsaveable user info: any
									// exception here shows a login-failed toast and the user stays
									// on this screen.
									DS_MyInfo myInfo = result.userInfo;
									myInfo.saveInfo();
									MyApplication.updateMyinfo();
									// The alias is the user ID as text, e.g. user 42 gives alias
									// "42".
									JPushUtil.setAlias(myInfo.userID + "");
									// ifFirstLogin == 1 routes to the confirmation popup, which
									// decides later whether to go on; any other value goes
									// straight to the main screen.
									if (result.ifFirstLogin == 1) {
										showUserInfo_PopupWindow();
									} else {
										gotoMainTabActivity();
									}
								} catch (Exception e) {
									e.printStackTrace();
									showToast("登录失败！");
								}
							}
						}
					}
				});
		}
	}

	/**
	 * regeistClick and registered both open the registration screen and have the View-argument
	 * signature used for layout click handlers.
	 */
	public void regeistClick(View v) {
		Intent intent = new Intent(LoginActivity.this, RegistAcivity.class);
		startActivity(intent);
	}

	public void autoLoginClick(View v) {

	}

	public void findPassWord(View v) {
		Intent intent = new Intent(LoginActivity.this,
				FindPassWordAcivity.class);
		startActivity(intent);
	}

	public void registered(View v) {
		Intent intent = new Intent(LoginActivity.this, RegistAcivity.class);
		startActivity(intent);
	}

	/***
	 * 显示确认个人名片的布局
	 */
	private void showUserInfo_PopupWindow() {
		// The popup is focusable so its spinner and buttons take input, and it shows the account,
		// name, gender and department read from MyApplication.myInfo.
		final PostListAdapter listAdapter;
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.user_info_confirm, null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setFocusable(true);

		((TextView) popupWindow_view.findViewById(R.id.userAcount))
				.setText(MyApplication.myInfo.getUserAcount());
		((TextView) popupWindow_view.findViewById(R.id.name))
				.setText(MyApplication.myInfo.getName());
		((TextView) popupWindow_view.findViewById(R.id.gender))
				.setText(MyApplication.myInfo.getGender());
		((TextView) popupWindow_view.findViewById(R.id.department))
				.setText(MyApplication.myInfo.getDepartment());

		Spinner postList = (Spinner) popupWindow_view
				.findViewById(R.id.postList);
		// The spinner lists MyApplication.myInfo.postList; getPosition selects the entry whose
		// name equals the current post, or index 0 when none matches.
		listAdapter = new PostListAdapter(this, MyApplication.myInfo.postList);
		listAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		postList.setAdapter(listAdapter);
		postList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Each selection overwrites both the in-memory post name and POSTID, which
				// confirmUserInfo then sends.
				MyApplication.myInfo.post = ((DS_Post) listAdapter
						.getItem(position)).STNAME;
				POSTID = ((DS_Post) listAdapter
						.getItem(position)).TYPEID;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		postList.setSelection(
				listAdapter.getPosition(MyApplication.myInfo.post), true);

		popupWindow_view.findViewById(R.id.confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 提交确定的岗位信息
						confirmUserInfo();
						// The request is asynchronous, so the popup closes without waiting for the
						// server's reply.
						popupWindow.dismiss();
					}
				});
		popupWindow_view.findViewById(R.id.cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reporting wrong data never opens the main screen; after the toast the
						// user stays on the login screen.
						submitUserInfoError();
						popupWindow.dismiss();
					}
				});

		popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
	}

	/***
	 * 确认用户首次登录时,个人的资料信息
	 */
	private void confirmUserInfo() {
		// Sends the account and chosen post type; on result 1 the info, including the chosen post
		// name, is saved and the main screen opens, and on 0 the server's reason is shown.
		FinalHttp fh = new FinalHttp();
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserName", MyApplication.myInfo.getUserAcount());
		params.put("typeID", POSTID);

		fh.post(HttpInterface.getHTTP_ADDRESS()	+ "AnUsers!createMUser.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// t 就是json

						Gson gson = new Gson();
						HttpInterface.HIF_ConfirmUserInfo.result result = gson.fromJson((String) t,
								HttpInterface.HIF_ConfirmUserInfo.result.class);
						if (result.result == 0) {
							// 失败
							showToast(result.reason);
						} else if (result.result == 1) {
							// 成功
							MyApplication.myInfo.saveInfo();
							gotoMainTabActivity();
						}
					}
				});
		
	
	}


	protected void submitUserInfoError() {
		// Posts the account with a fixed PhoneNum value; the reply only produces a toast, the
		// server's reason on 0 or a recorded-report message on 1.
		FinalHttp fh = new FinalHttp();
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserName", MyApplication.myInfo.getUserAcount());
		params.put("PhoneNum", "13888888888");

		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnUsers!createMUserFail.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// t 就是json

						Gson gson = new Gson();
						HttpInterface.HIF_SubmitUserInfoError.result result = gson.fromJson((String) t,
								HttpInterface.HIF_SubmitUserInfoError.result.class);
						if (result.result == 0) {
							// 失败
							showToast(result.reason);
						} else if (result.result == 1) {
							// 成功
							showToast("已记录，等待管理员与你联系更正！");
						}
					}
				});
	}

	/***
	 * 跳转到主界面
	 */
	private void gotoMainTabActivity() {
		Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
		startActivity(intent);
		// finish removes the login screen, so back from the main tabs does not return here.
		finish();
	}

	public void click_webTest(View V) {
		showActivity(WebViewTestActivity.class);

	}

	/**
	 * Spinner adapter over DS_Post items that shows each STNAME; the closed spinner uses the
	 * platform simple_spinner_item layout and the open list uses the resource given to
	 * setDropDownViewResource.
	 */
	class PostListAdapter extends BaseAdapter {
		Context mContext;
		private int mDropDownResource;
		List<DS_Post> mPosts;
		LayoutInflater mInflater;

		public PostListAdapter(Context context, List<DS_Post> posts) {
			mContext = context;
			mPosts = posts;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mPosts.size();
		}

		@Override
		public Object getItem(int position) {
			return mPosts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Linear search by STNAME that returns 0 both for a match at the first item and for no
		 * match; e.g. posts A, B, C with "B" give 1, and "Z" gives 0.
		 */
		public int getPosition(CharSequence cs) {
			for (int i = 0; i < mPosts.size(); i++) {
				if (mPosts.get(i).STNAME.equals(cs)) {
					return i;
				}
			}
			return 0;
		}

		public void setDropDownViewResource(int resource) {
			this.mDropDownResource = resource;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return createViewFromResource(position, convertView, parent,
					mDropDownResource);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return createViewFromResource(position, convertView, parent,
					android.R.layout.simple_spinner_item);
		}

		private View createViewFromResource(int position, View convertView,
				ViewGroup parent, int resource) {
			View view;
			TextView text;
			// Reuses convertView when the spinner passes one, otherwise inflates the given layout;
			// the layout's root must itself be a TextView.
			if (convertView == null) {
				view = mInflater.inflate(resource, parent, false);
			} else {
				view = convertView;
			}
			try {
				// A root that is not a TextView becomes an IllegalStateException with the cast
				// error as its cause.
				text = (TextView) view;
			} catch (ClassCastException e) {
				Log.e("Adapter", "You must supply a resource ID for a TextView");
				throw new IllegalStateException(
						"Adapter requires the resource ID to be a TextView", e);
			}
			text.setText(((DS_Post) getItem(position)).STNAME);
			return view;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0, the first press always
	 * shows the hint.
	 */
	private long exitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second press within 2000 ms of the hint ends the program, and a later press shows
			// the hint again; e.g. presses at t and t+1500 exit, at t and t+2500 only hint twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) // System.currentTimeMillis()无论何时调用，肯定大于2000
			{
				showToast("再按一次退出" + getResources().getString(R.string.app_name));
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			// Back is always consumed here, so the default back handling never runs for this
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	

}
