/*
 * Extends the user-info model with a fixed head-image location on external storage and a way to
 * reload the current user's info from the server. getInfoFromNet runs only when
 * MyApplication.myUserID is non-empty; on reply it parses and saves the info, refreshes the
 * application copy and clears the head-image cache when one exists. It then broadcasts an update
 * action through the context passed to the constructor.
 */
package com.zendaro.codelearning_kunming;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_MyInfo;
import com.zendaro.util.ImgShow;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyApplication;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MyInfo extends DS_MyInfo {
	/**
	 * Holds the info parsed by getInfoFromNet, a separate object from this instance.
	 */
	private DS_MyInfo myInfo;
	/**
	 * Equals MY_HEAD_IMG_PATH plus MY_HEAD_IMG_NAME, resolved against external storage when the
	 * instance is created.
	 */
	private String MY_HEAD_IMG = Environment.getExternalStorageDirectory()
			+ "/brkj/MyHeadImg/my.jpg";
	public static String MY_HEAD_IMG_PATH = Environment
			.getExternalStorageDirectory() + "/brkj/MyHeadImg/";
	public static String MY_HEAD_IMG_NAME = "my.jpg";
	private Context context;

	
	public MyInfo(Context context){
		this.context = context;
	}
	public String getMyHeadImgPath() {
		return MY_HEAD_IMG;
	}

	public File getMyHeadImg() {
		// Returns a File for the path whether or not the image exists.
		File img = new File(MY_HEAD_IMG);

		return img;
	}

	public void getInfoFromNet() {
		if (!"".equals(MyApplication.myUserID)) {
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("UserID", MyApplication.myUserID);
			FinalHttp fh = new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS() + "AnUsers!getUsersInfo.do", params,
					new AjaxCallBack<Object>() {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							// t 就是json
							myInfo = JsonUtil.fromJson((String) t,
									DS_MyInfo.class);
							// A reply that parses to null changes nothing and sends no broadcast.
							if(myInfo!=null){
								myInfo.saveInfo();
								MyApplication.updateMyinfo();
								
								if (ImgShow.headFb != null) {
									// 删除所有头像文件缓存
									ImgShow.headFb.clearCache();
								}
								//发送广播--告知容器自己已经更新，然后将之前的缓存图片删除掉
								Intent intent = new Intent();  
				                intent.setAction("com.zendaro.myInfoUpdate");  
				                context.sendBroadcast(intent);
							}
						}
					});
		}
	}
	
	
}
