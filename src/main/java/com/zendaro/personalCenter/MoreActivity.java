/*
 * Settings screen. On creation it shows the installed version name and restores the mobile-network
 * playback switch from shared preferences. Each tap on the switch flips the stored flag, sets
 * MyApplication.isPlayMONET to the opposite of that flag, redraws the switch and saves the flag.
 * onResume redraws the switch from the same field. The other handlers open subpages, start an
 * update check, or log out: stored user info is cleared, auto-login is turned off, the login
 * screen is brought forward with the screens above it cleared, and the push alias is removed.
 */
package com.zendaro.personalCenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.LoginActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.footprint.SettingActivity;
import com.zendaro.four.CompanyActivity;
import com.zendaro.four.CopyrightActivity;
import com.zendaro.model.DS_MyInfo;
import com.zendaro.util.CheckUpdate;
import com.zendaro.util.JPushUtil;
import com.zendaro.util.MyApplication;
import com.zendaro.util.SharePrefSaver;
import com.zendaro.util.view.BaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

// 设置
public class MoreActivity extends BaseActivity {

	private static final String TAG = "MoreActivity";
	
	/**
	 * Bound by the afinal ViewInject annotation; click = "loginOut" wires the view's taps to the
	 * loginOut method below.
	 */
	@ViewInject(id = R.id.version_tv)
	TextView version_tv;
	@ViewInject(id = R.id.loginOutView, click = "loginOut")
	TextView loginOutView;
	/**
	 * Stays null if the package lookup fails, and checkVersion later reads info.versionName.
	 */
	private PackageInfo info = null;
	private ImageButton mConnectBtn;
	private SharePrefSaver mSharePrefSaver;
	
	/**
	 * Mirrors the "useMoNET" key in the "isMoNET" preferences file; a missing key is read through
	 * readBool.
	 */
	private boolean useMoNET;
	private static String KEY = "useMoNET";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_more);
		setReturnBtn();
		setActivityTitle("设 置");

		PackageManager manager = this.getPackageManager();
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			version_tv.setText("版本号：" + info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		//移动网络下播放设置
		mConnectBtn = (ImageButton) findViewById(R.id.iv_connect);

		mSharePrefSaver = new SharePrefSaver(this, "isMoNET");
		useMoNET = mSharePrefSaver.readBool(KEY);
		mConnectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: useMoNET true, a tap sets it false, isPlayMONET true, shows the off
				// image and saves false. A second tap reverses all three.
				if (useMoNET) {
					useMoNET = false;
					MyApplication.isPlayMONET = true;
					mConnectBtn.setBackgroundResource(R.drawable.switch_pref_off);
				} else {
					useMoNET = true;
					MyApplication.isPlayMONET = false;
					mConnectBtn.setBackgroundResource(R.drawable.switch_pref_on);
				}
				mSharePrefSaver.save(KEY,useMoNET);
				Log.i(TAG, "点击按钮 isPlayMONET----->" + MyApplication.isPlayMONET);
			}
		});
	}

	/**
	 * onResume also runs after onCreate, so this is where the switch is first drawn from the
	 * loaded preference.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (useMoNET) {
			mConnectBtn.setBackgroundResource(R.drawable.switch_pref_on);
		} else {
			mConnectBtn.setBackgroundResource(R.drawable.switch_pref_off);
		}
		Log.i(TAG, "resume isPlayMONET----->" + MyApplication.isPlayMONET);
	}

	public void gotoPersonal(View v) {
		showActivity(SettingActivity.class);
	}

	public void gotoChangePW(View v) {// 修改密码
		showActivity(ChangePasswordActivity.class);
	}

	public void gotoCompany(View v) {// 公司名称
		showActivity(CompanyActivity.class);
	}

	public void gotoCopyright(View v) {// 版权
		showActivity(CopyrightActivity.class);

	}

	public void checkVersion(View v) {// 检测新版本
		// Passes the "from_aboutus" tag, the current version name and the app name from the SDK's
		// string resources to the update checker.
		new CheckUpdate(this, "from_aboutus", info.versionName, getString(com.nordevan.sdk.R.string.app_name)).StartUpdate();
	}

	/**
	 * Also reached through the loginOutView click binding above.
	 */
	public void loginOut(View v) {
		DS_MyInfo myInfo = new DS_MyInfo();
		myInfo.deleteInfo();

		SharePrefSaver sp2 = new SharePrefSaver(this, "autoLogin");
		sp2.save("ifAutoLogin", false);
		// Reads back the value just saved and logs it.
		Log.i("TAG", sp2.readBool("ifAutoLogin") + "");

		Intent intent = new Intent(MoreActivity.this, LoginActivity.class);
		// 设置 flag，清除登录页之上的 Activity
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		// Runs after startActivity, but before finish closes this screen.
		JPushUtil.deleteAlias();// 删除极光推送的别名
		finish();

	}
}
