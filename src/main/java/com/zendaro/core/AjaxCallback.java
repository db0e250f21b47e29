/*
 * Adapts the afinal string callback to a JSON reply carrying a success flag: onStart can show the
 * page's progress dialog, onSuccess parses the body and hands it to the subclass's
 * UserProcessData, and any failure (transport error, false flag, false return or exception) goes
 * through ProcessFail. ProcessFail calls UserProcessFail before showing the toast, and every path
 * dismisses a dialog that is still showing.
 */
package com.zendaro.core;

import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.view.BaseCoreActivity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public abstract class AjaxCallback extends AjaxCallBack<String>{
	
	protected BaseCoreActivity context;
	/**
	 * Defaults to false, but the one-argument constructor passes true, so the dialog is on unless
	 * a caller opts out.
	 */
	boolean  EnableDialog=false;
	public AjaxCallback(BaseCoreActivity ctx){
		this(ctx,true);
	}
	
	/*
	* 构造函数
	* @param ctx 所在页面
	* @param enableDialog 是否开启等待对话框
	*/
	public AjaxCallback(BaseCoreActivity ctx,boolean enableDialog){
		this.context=ctx;
		this.EnableDialog=enableDialog;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if(EnableDialog==true){
			if(ActivityStackControlUtil.isExist(context))
			{
				context.progressDialog.show();
			}
		}
	}
	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		ProcessFail();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		ProcessFail();
	}
	
	@Override
	public void onSuccess(String t) {
		try {
			try {
				super.onSuccess(t);
				System.out.println("http_data:"+t);
				// ToJson returns null for unparsable text, which makes the next line throw; that
				// and a missing success key both reach the outer catch and report the generic
				// system error.
				JSONObject jobj=Utils.ToJson(t);
				boolean sucess=jobj.getBoolean("success");
				if(sucess==false){
					String message=jobj.getString("message");
					ProcessFail(message);
					return;
				}
				boolean result=UserProcessData(jobj);
				if(result==false){
					ProcessFail("数据格式不正确。");
					return;
				}
			} finally {
				// Runs before the outer catch, so the dialog is already closed when ProcessFail
				// runs there, and its own isShowing check skips a second dismiss.
				if (EnableDialog==true && context.progressDialog.isShowing()) {
					context.progressDialog.dismiss();
				}
			}
		}catch(Exception ex){
			ProcessFail("系统异常。");
			ex.printStackTrace();
		}
	}
	/*
	 * 调用失败时，显示错误信息
	 */
	public void ProcessFail(){
		try {
			UserProcessFail();
			context.showToast("获取数据错误，请检查连接");
		} finally {
			if (EnableDialog==true && context.progressDialog.isShowing()) {
				context.progressDialog.dismiss();
			}
		}
	}
	/*
	 * 调用失败时，显示错误信息
	 */
	public void ProcessFail(String message) {
		try {
			UserProcessFail();
			context.showToast(message);
		} finally {
			if (EnableDialog==true && context.progressDialog.isShowing()) {
				context.progressDialog.dismiss();
			}
		}
	}
	/*
	 * 数据调用失败时的用户处理方法
	 */
	public abstract void UserProcessFail();
	
	/*
	 * 返回数据处理方法
	 * @param data
	 */
	public abstract boolean UserProcessData(JSONObject data);
}
