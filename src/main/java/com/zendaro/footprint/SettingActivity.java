/*
 * Shows the user's profile fetched from the server, lets fields be edited in dialogs, and posts
 * the changes with an optional new head image. onCreate calls getdate, whose success fills the
 * views through initData and copies the server's keyword array into MyApplication.myInfo.
 * keysOnClick opens CourseKeyActivity for keywords. modifyClick routes four fields to
 * showModifyDialog, which checks the typed value against the RULE_ patterns before writing it
 * back. click_submit checks the views again before uploading. pickPhoto is shared by the
 * head-image picker, the upload and onActivityResult, and finish clears it.
 */
package com.zendaro.footprint;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.MyInfo;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_MyInfo_setting;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.nordevan.sdk.util.ImageShow;
import com.nordevan.sdk.util.PickPhoto;
import com.nordevan.sdk.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的信息及设置
 * 
 */
public class SettingActivity extends BaseActionBarActivity{
	@ViewInject(id=R.id.tv_chang)
	TextView tv_chang;
	
	@ViewInject(id=R.id.personal_userImg)
	ImageView userImg;
	@ViewInject(id=R.id.personal_name)
	TextView name;
	@ViewInject(id=R.id.personal_jifen)
	TextView jifen;
	@ViewInject(id=R.id.personal_company)
	TextView company;
	@ViewInject(id=R.id.personal_department)
	TextView department;
	@ViewInject(id=R.id.personal_sex)
	ImageView sex;
	@ViewInject(click = "modifyClick", id = R.id.personal_mobile)
	TextView mobile;
	@ViewInject(click = "modifyClick", id = R.id.personal_phone)
	TextView phone;
	@ViewInject(id = R.id.personal_gender)
	TextView tvGender;
	@ViewInject(click = "modifyClick", id = R.id.personal_officeaddress)
	TextView officeaddress;
	@ViewInject(click = "modifyClick", id = R.id.personal_email)
	TextView email;
	@ViewInject(click = "btn_click", id = R.id.personal_submit)
	Button submit;
	@ViewInject(id = R.id.personal_changeHeadImg, click = "click_changeHeadImg")
	View changeHeadImg;
	@ViewInject(id = R.id.keys, click = "keysOnClick")
	TextView keys;

	private String sendphone="0";
	
	/**
	 * Set only by getdate's parse; initData reads it and runs only when it is non-null.
	 */
	DS_MyInfo_setting myInfo_setting;//内容
	private PickPhoto pickPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_info_set);
		
		setActivityTitle("个人信息");// 设置标题
		setReturnBtn();// 设置返回键可见
		getdate();

		tv_chang.setOnClickListener(new View.OnClickListener() {
					@Override
					
					public void onClick(View arg0) {
					}

				});
		// pickPhoto must exist before any click or result arrives, since click_changeHeadImg,
		// click_submit, onActivityResult and finish all use it.
		pickPhoto = new PickPhoto(this, ConstAnts.IMG_CATCH_DIR);
		pickPhoto.setPickParam(1, 1, 100, 100);
	}
	
	/** 关键词点击操作 **/
	public void keysOnClick(View v) {
		Intent intent = new Intent(SettingActivity.this,
				CourseKeyActivity.class);
		// The request code is the keyword screen's constant; its result comes back through
		// onActivityResult below.
		startActivityForResult(intent, CourseKeyActivity.REQUEST_CODE);
	}
	/**
	 * 从服务器获取数据同步到android本地
	 */
	private void getdate(){
		System.out.println("联网获取数据");
		BaseAjaxParams params=new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"AnUsers!getUsersInfo.do", params, new MyAjaxCallBack<Object>(SettingActivity.this){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// If parsing yields null, the views stay empty and the shared keyword array is
				// left as it was.
				myInfo_setting=JsonUtil.fromJson((String) t, DS_MyInfo_setting.class);
				if(myInfo_setting!=null){
					initData();
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	/**
	 * 填充数据
	 */
	private void initData(){
		System.out.println("请求成功初始化数据");
		ImgShow.display(userImg, myInfo_setting.getHeadUrl(), R.drawable.default_head);
		
		// Only the exact text "女" selects the woman icon; any other gender text gets the man icon.
		if (myInfo_setting.getGender().equals("女")) {
			sex.setBackgroundDrawable(getResources().getDrawable(R.drawable.signs_woman));
		} else {sex.setBackgroundDrawable(getResources().getDrawable(R.drawable.signs_man));
			
		}

		name.setText(myInfo_setting.getUserAlias().toString());// 显示姓名
		jifen.setText(myInfo_setting.getJifen()+"");
		company.setText(myInfo_setting.getCompany().toString());
		department.setText(myInfo_setting.getPost());// 个人部门
		mobile.setText(myInfo_setting.getMobile().toString());// 个人手机
		phone.setText(myInfo_setting.getPhone().toString());// 办公室电话(公司电话)
		tvGender.setText(myInfo_setting.getGender().toString());// 个人性别
		officeaddress.setText(myInfo_setting.getOfficeaddress().toString());// 公司地址
		email.setText(myInfo_setting.getEmail().toString());// 个人邮箱

		// ----同步key
		MyApplication.myInfo.array = myInfo_setting.array;
		MyApplication.myInfo.saveInfo();// 数据同步

	}

	/**修改用户头像*/
	public void click_changeHeadImg(View v) {
		pickPhoto.pick(new PickPhoto.PickPhotoCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(Bitmap photo, File file) {
				userImg.setImageBitmap(photo);
			}
		});
	}

	/** 弹出修改用户信息对话框 */
	public void modifyClick(View v) {
		// The mobile view is also wired here and opens the same dialog as the other fields.
		switch (v.getId()) {
		case R.id.personal_mobile:
			showModifyDialog((TextView) v, "修改手机");
			break;
		case R.id.personal_email:
			showModifyDialog((TextView) v, "修改邮箱");
			break;
		case R.id.personal_phone:
			showModifyDialog((TextView) v, "修改座机");
			break;
		case R.id.personal_officeaddress:
			showModifyDialog((TextView) v, "修改地址");
			break;
		default:
			break;
		}
	}

	public void btn_click(View v) {
		click_submit();
	}

	/** 提交修改 */
	public void click_submit() {
		// The three checks run in order and stop at the first failure, each with its own toast;
		// since every rule needs characters, an empty mobile, email or phone field blocks the
		// save.
		if (!checkInput(mobile.getText().toString().trim(), RULE_PHONE)) {
			showToast("请输入正确手机号码");
			return;
		}
		if (!checkInput(email.getText().toString().trim(), RULE_EMAIL)) {
			showToast("请输入正确邮箱");
			return;
		}
		if (!checkInput(phone.getText().toString().trim(), RULE_TEL)) {
			showToast("请输入正确座机号码");
			return;
		}

		BaseAjaxParams params = new BaseAjaxParams();
		params.put("userID", MyApplication.myUserID);// 用户ID
		params.put("UserAcount", name.getText().toString().trim());// 姓名
		params.put("jifen",jifen.getText().toString().trim());
		
		params.put("mobile", mobile.getText().toString().trim());// 手机
		params.put("phone", phone.getText().toString().trim());//座机
		
		
		params.put("officeaddress", officeaddress.getText().toString().trim());// 公司地址
		params.put("email", email.getText().toString().trim());// 邮箱
		File imageFile =pickPhoto.GetImageFile();
		// The head image is attached only when a photo was picked; if the file can't be opened,
		// the exception is printed and the request is still sent without it.
		if(imageFile!=null){
			try {
				params.put("headUrl", pickPhoto.GetImageFile());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}

		FinalHttp fh = new FinalHttp();

		fh.post(HttpInterface.getHTTP_ADDRESS()+"AnUsers!updateUsers.do", params, new MyAjaxCallBack<Object>(this){
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				showToast("保存失败");
			}
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				HttpInterface.HIF_SetPersnalInfo.result result = JsonUtil.fromJson((String) t, HttpInterface.HIF_SetPersnalInfo.result.class);
				if(result != null){
					// Only result 1 counts as saved; any other value shows the server's reason.
					if(result.result ==1){
						showToast("保存成功！");
						//用户头像图片 文件处理
						MyInfo myInfo=new MyInfo(SettingActivity.this);
						// The stored head file is removed; it is filled again only when a photo
						// was picked, by copying the picked file to the same path.
						File file=myInfo.getMyHeadImg();
						if(file.exists()){
							file.delete();
						}
						File imageFile =pickPhoto.GetImageFile();
						if(imageFile!=null){
							Utils.copyFile(imageFile.getAbsolutePath(), MyApplication.myInfo.getMyHeadImgPath());
						}
						System.out.println(MyApplication.myInfo.getMyHeadImgPath());
						
						MyApplication.myInfo.getInfoFromNet();//刷新内存
						// Clearing the memory cache makes views that show the head image reload it
						// instead of reusing the old bitmap.
						if(ImageShow.imageLoader!=null){
							ImageShow.imageLoader.clearMemoryCache();//清除imageLoader的图片缓存
						}
						// Two broadcasts with different actions announce the new head image to
						// receivers registered for either action.
						Intent updateImg=new Intent();
		            	updateImg.setAction("com.zendaro.dianwang.user.UpdateUserImgBR");
		            	SettingActivity.this.sendBroadcast(updateImg);//发送头像修改广播
		            	
		            	
		            	Intent intent1=new Intent();
		            	intent1.setAction("dgl.headimg.update");
		            	SettingActivity.this.sendBroadcast(intent1);//发送头像修改广播
					}
					else
						showToast("保存失败："+result.reason);
				}else
					showToast("保存失败");
			}
		});
	}

	private void showModifyDialog(final TextView clickView, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.MyCustomDialog2));
		final AlertDialog dialog = builder.create();
		// view
		View view = View.inflate(this, R.layout.dlg_modify_user_info, null);
		dialog.setView(view, 0, 0, 0, 0);
		final EditText edtContent = (EditText) view
				.findViewById(R.id.edt_content);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView btnSure = (TextView) view.findViewById(R.id.tv_sure);
		edtContent.setText(clickView.getText().toString());
		tvTitle.setText(title);

		// listener
		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the check, so an invalid entry is dropped with a toast
				// and the field keeps its old text.
				dialog.dismiss();
				switch (clickView.getId()) {
				case R.id.personal_mobile:
					if (!checkInput(edtContent.getText().toString()
							.trim(), RULE_PHONE)) {
						showToast("请输入正确手机号码");
						return;
					}
					break;
				case R.id.personal_email:
					if (!checkInput(edtContent.getText().toString()
							.trim(), RULE_EMAIL)) {
						showToast("请输入正确邮箱");
						return;
					}
					break;
				case R.id.personal_phone:
					if (!checkInput(edtContent.getText().toString()
							.trim(), RULE_TEL)) {
						showToast("请输入正确座机号码");
						return;
					}
					break;
				// The address has no rule and falls to default, so any text is accepted after
				// trimming.
				default:
					break;
				}
				clickView.setText(edtContent.getText().toString()
						.trim());
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/** 图片结果回调 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to pickPhoto, including the one from CourseKeyActivity.
		pickPhoto.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Exactly eleven digits, e.g. 12345678901 passes and a ten-digit number fails.
	 */
	private static final String RULE_PHONE = "^\\d{11,11}$";
	/**
	 * A leading 0, then 10, or a 2 followed by 0-5, 7, 8 or 9, or any three digits, then 7 or 8
	 * digits; e.g. 01012345678 matches as 0, 10 and eight digits.
	 */
	private static final String RULE_TEL = "^0(10|2[0-5789]|\\d{3})\\d{7,8}$";
	private static final String RULE_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";

	/**
	 * The rule is compiled on each call, and matches needs the entire input to fit, so a rule
	 * without ^ and $ is still anchored at both ends.
	 */
	public static boolean checkInput(String input, String rule) {
		Pattern pattern = Pattern.compile(rule);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}
	
	
	@Override
	public void finish() {
		// Before closing, whoever calls finish, pickPhoto is cleared and RESULT_OK is set.
		pickPhoto.Clear();
		setResult(RESULT_OK);
		super.finish();
	}
	
}
