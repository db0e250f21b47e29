/*
 * Shows one expert's picture, name and type from the AskExpertsView3Bean passed under the "data"
 * extra, and lets the user write a comment with a title, content, two checkboxes and a star
 * rating. When the "isshow" extra is true, the same layout instead shows a stored comment
 * read-only. SendOnclick URL-encodes the two texts as UTF-8, turns the checkboxes into "1"/"0" and
 * the rating into a string, then posts them with the expert's ids to PL_Add.do. A reply whose
 * "success" is true closes the screen; otherwise the server's "message" is shown as a toast.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AskView3DetailsActivity extends BaseActionBarActivity{
	
	@ViewInject(id = R.id.iv)
	ImageView iv;
	@ViewInject(id = R.id.tv1)
	TextView tv1;
	@ViewInject(id = R.id.tv2)
	TextView tv2;
	@ViewInject(id =  R.id.et1)
	EditText et1;
	@ViewInject(id = R.id.et2)
	EditText et2;
	@ViewInject(id = R.id.cb1)
	CheckBox cb1;
	@ViewInject(id = R.id.cb2)
	CheckBox cb2;
	@ViewInject(id = R.id.indicator_ratingbar)
	RatingBar indicator_ratingbar;
	@ViewInject(id = R.id.tv_ok,click="SendOnclick")
	TextView   tv_ok;

	
	
	/**
	 * Set once in onCreate from the "data" extra. iniview and SendOnclick read it without a null
	 * check, so the extra must always be present.
	 */
	private AskExpertsView3Bean data;   
	/**
	 * Defaults to false when the intent has no "isshow" extra, which gives the editable form.
	 */
	private boolean isshow;  
	
	/**
	 * These three are sent as strings and are rewritten in SendOnclick before each post, so the
	 * initial "0" values are never sent as they are.
	 */
	String isOK="0";
	String EXPERIENCE="0";
	String  mark="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_askexperts_view3_detils_layout);
		setActivityTitle("评论专家");
		setReturnBtn();
		data=(AskExpertsView3Bean) getIntent().getSerializableExtra("data");
		isshow=getIntent().getBooleanExtra("isshow",false);
		iniview();
	}
	
	
	private void iniview() {
		ImgShow.display(iv,data.getIMAGEURL());
		tv1.setText(data.getCLNAME());
		tv2.setText(data.getTYPENAME());
		// In view mode the checkboxes and send button are hidden. The stored texts are
		// URL-decoded, undoing the encoding done in SendOnclick. The fields are made unfocusable
		// and the rating bar an indicator, so nothing can be edited.
		if(isshow){
			cb1.setVisibility(View.GONE);
			cb2.setVisibility(View.GONE);
			tv_ok.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(data.getTITLE())){
				try {
					et1.setText(URLDecoder.decode(data.getTITLE(),"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			if(!TextUtils.isEmpty(data.getCONTENT())){
				try {
					et2.setText(URLDecoder.decode(data.getCONTENT(),"utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			indicator_ratingbar.setRating(data.getMARK());
			et1.setFocusable(false);
			et1.setFocusableInTouchMode(false);
			et2.setFocusable(false);
			et2.setFocusableInTouchMode(false);
			indicator_ratingbar.setIsIndicator(true);
			setActivityTitle("评论详情");
		}
		
	}
	public void SendOnclick(View v){
		// Both texts must be non-empty before anything is sent. Text that is only spaces still
		// passes, because the check runs before encoding.
		if(TextUtils.isEmpty(et1.getText())){
			showToast("不能为空!");
			return;
		}
		if(TextUtils.isEmpty(et2.getText())){
			showToast("不能为空!");
			return;
		}
		String s1=null;
		String s2=null;
		try {
		   s1=URLEncoder.encode(et1.getText().toString(), "utf-8");
		   s2=URLEncoder.encode(et2.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
	
		if(cb1.isChecked()){
			isOK="1";
		}else{
			isOK="0";
		}
		if(cb2.isChecked()){
			EXPERIENCE="1";
		}else{
			EXPERIENCE="0";
		}
		// Float concatenation always gives a decimal, so 4 stars is sent as "4.0" and 3.5 stars as
		// "3.5".
		mark=indicator_ratingbar.getRating()+"";
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh=new FinalHttp();
		params.put("id", data.getCLID());
		params.put("erid", data.getERID());
		params.put("title",s1);
		params.put("content",s2);
		params.put("isOK",isOK);
		params.put("EXPERIENCE",EXPERIENCE);
		params.put("mark",mark);
		fh.post(HttpInterface.getHTTP_ADDRESS()+"DInterface!PL_Add.do", params, new MyAjaxCallBack(AskView3DetailsActivity.this){
			

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson=new Gson();
				JSONTokener jsonParser = new JSONTokener(t.toString());
				// If "success" is missing, getBoolean throws. The exception is only printed, so
				// the screen stays open with no toast.
				try {
					JSONObject object = new JSONObject(jsonParser);
					boolean success = object.getBoolean("success");
					if(success){
						showToast("评论成功");
						finish();
					}else {
						showToast(object.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("评论失败");
			}
			
		});
		
	}
	
	
}
