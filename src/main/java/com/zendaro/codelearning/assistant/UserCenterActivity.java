/*
 * Shows the signed-in user's profile and serves as a hub that opens other screens. onCreate binds
 * the views, fetches the profile by MyApplication.myUserID and registers a receiver that replaces
 * the avatar from a local file when its action is broadcast; onDestroy unregisters it. A single
 * onClick routes every tap by view id. The back key needs two presses within two seconds to end
 * the program.
 */
package com.zendaro.codelearning.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.askexperts.AskExpertsActivity;
import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleActivity;
import com.zendaro.codelearning.assistant.know.Knowledge;
import com.zendaro.codelearning.assistant.ranklist.RankListActivity;
import com.zendaro.codelearning.assistant.totallist.TotalListActivity;
import com.zendaro.codelearning.home.HotCourse_Activity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.footprint.SettingActivity;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_MyInfo_setting;
import com.zendaro.personalCenter.MoreActivity;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.ImgShow;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.nordevan.sdk.util.FileCache;

import net.tsz.afinal.FinalHttp;

/**
 * 
 * @description 个人中心
 */
public class UserCenterActivity extends BaseActionBarActivity implements
		View.OnClickListener {

	private ImageView user_img;
	private ImageView iv_more;
	private TextView user_name;
	private TextView company;
	private TextView tv_rank;
	private TextView tv_collect;
	private TextView tv_record;
	private TextView tv_download;
	private TextView tv_integral;
	private LinearLayout ll1;
	private LinearLayout ll2;
	private LinearLayout ll3;
	private LinearLayout ll4;
	private LinearLayout ll5;
	private RelativeLayout mUserInfo;
	// 退出时间
	private long exitTime;
	/**
	 * Last parsed profile; null until the request succeeds.
	 */
	private DS_MyInfo_setting myInfo_setting;// 个人信息

	// 广播
	private UpdateUserImgBR br;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianwang_user_center);
		initView();
		// getUserInfo runs after initView because its callback writes to user_img, user_name and
		// company.
		getUserInfo();
		// The receiver is registered here and unregistered in onDestroy; a sender must use exactly
		// this action string for the avatar to update.
		br = new UpdateUserImgBR();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.zendaro.dianwang.user.UpdateUserImgBR");
		registerReceiver(br, filter);
	}

	// 个人信息
	private void getUserInfo() {
		BaseAjaxParams params = new BaseAjaxParams();
		// The profile request is keyed only by MyApplication.myUserID.
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnUsers!getUsersInfo.do",
				params, new MyAjaxCallBack<Object>(UserCenterActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply is cast to String and mapped to DS_MyInfo_setting; a null
						// result leaves every view unchanged.
						myInfo_setting = JsonUtil.fromJson((String) t, DS_MyInfo_setting.class);
						if (myInfo_setting != null) {
							if (!TextUtils.isEmpty(myInfo_setting.getHeadUrl())) {
								String imgtype = FileCache
										.getExtension(myInfo_setting
												.getHeadUrl());
								if (!TextUtils.isEmpty(imgtype)) {
									// The comparison ignores case: any other extension shows
									// default_head instead of loading the image. A
									// URL with no extension, like an empty URL, shows the launcher
									// icon.
									if (imgtype.equalsIgnoreCase("bmp")
											|| imgtype.equalsIgnoreCase("jpg")
											|| imgtype.equalsIgnoreCase("jpeg")
											|| imgtype.equalsIgnoreCase("png")) {// 加载图片
										ImgShow.display(user_img,
												myInfo_setting.getHeadUrl(),
												R.drawable.default_head);
									} else {
										user_img.setImageResource(R.drawable.default_head);
									}
								} else {
									user_img.setImageResource(R.drawable.ic_launcher_dianwang_2);
								}
							} else {
								user_img.setImageResource(R.drawable.ic_launcher_dianwang_2);
							}
							// Name and company are set whichever avatar branch was taken.
							user_name.setText(myInfo_setting.getUserAlias());
							company.setText(myInfo_setting.getCompany());
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	private void initView() {
		mUserInfo = (RelativeLayout) findViewById(R.id.userinfo);
		user_img = (ImageView) findViewById(R.id.user_img);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		user_name = (TextView) findViewById(R.id.user_name);
		company = (TextView) findViewById(R.id.company);
		tv_rank = (TextView) findViewById(R.id.tv_rank); // 排行榜
		tv_collect = (TextView) findViewById(R.id.tv_collect); // 收藏
		tv_record = (TextView) findViewById(R.id.tv_record); // 档案
		tv_download = (TextView) findViewById(R.id.tv_download); // 下载
		tv_integral = (TextView) findViewById(R.id.tv_integral); // 积分
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		ll4 = (LinearLayout) findViewById(R.id.ll4);
		ll5 = (LinearLayout) findViewById(R.id.ll5);
		// Every clickable view shares this activity as its listener; onClick tells them apart by
		// id.
		tv_rank.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		tv_record.setOnClickListener(this);
		tv_download.setOnClickListener(this);
		tv_integral.setOnClickListener(this);
		user_img.setOnClickListener(this);
		ll1.setOnClickListener(this);
		ll2.setOnClickListener(this);
		ll3.setOnClickListener(this);
		ll4.setOnClickListener(this);
		ll5.setOnClickListener(this);
		mUserInfo.setOnClickListener(this);
		iv_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front and gets a target only inside the matching case; an id with
		// no case starts nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_collect:
			intent.setClass(UserCenterActivity.this, CollectListActivity.class);
			startActivity(intent);
			break;
		case R.id.user_img:// 点击进入个人设置
			intent.setClass(UserCenterActivity.this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_integral:
			intent.setClass(UserCenterActivity.this, TotalListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_rank:
			intent.setClass(UserCenterActivity.this, RankListActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_more://点击进入更多
			intent.setClass(UserCenterActivity.this, MoreActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_record:
			intent.setClass(UserCenterActivity.this, RecordListActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_download:
			intent.setClass(UserCenterActivity.this,
					CourseDownloadActivity.class);
			startActivity(intent);
			break;
		// ll1 and ll2 open the same course list and differ only in the modes code and the title
		// passed as extras.
		case R.id.ll1:
			intent.setClass(UserCenterActivity.this, HotCourse_Activity.class);
			intent.putExtra("modes", "111");
			intent.putExtra("title", "看示例");
			startActivity(intent);
			break;
		case R.id.ll2:
			intent.setClass(UserCenterActivity.this, HotCourse_Activity.class);
			intent.putExtra("modes", "113");
			intent.putExtra("title", "找方法");
			startActivity(intent);
			break;
		case R.id.ll3:
			intent.setClass(UserCenterActivity.this, AskExpertsActivity.class);
			startActivity(intent);
			break;
		case R.id.ll4:
			intent.setClass(UserCenterActivity.this,FriendsCricleActivity.class);
			startActivity(intent);
			break;
		case R.id.ll5:
			intent.setClass(UserCenterActivity.this, Knowledge.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	// 点按两次退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: exitTime starts at 0, so the first press always shows the toast. A press at
			// 10000 ms stores 10000. A second press at 11500 is within 2000 ms and finishes the
			// program, while one at 12500 shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				showToast("再按一次退出"
						+ getResources().getString(com.nordevan.sdk.R.string.app_name));
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			// Back is consumed in both branches, so the default back handling never finishes the
			// activity here.
			return true;
		}
		// Only back is consumed here; other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registered, before the superclass teardown.
		unregisterReceiver(br);
		super.onDestroy();
	}


	/**
	 * Avatar update: decodes the file at MyApplication.myInfo's head image path and shows it in
	 * user_img without a network request. If decodeFile cannot decode the file it returns null,
	 * which clears the image.
	 */
	class UpdateUserImgBR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			user_img.setImageBitmap(BitmapFactory.decodeFile(MyApplication.myInfo.getMyHeadImgPath()));
		}
	}
}
