/*
 * Shows one expert's profile above a paged list of that expert's achievement entries, loaded from
 * the server by the expert id that the launching intent passes under "id". GetView posts the id
 * and the current pageNO, appends the page's entries to Listdata, which the adapter reads
 * directly, and replaces datadetails with the profile from the same reply. It then redraws the
 * header through iniview and setGZ. Pull-to-refresh and the follow button both reset pageNO to 1
 * and clear the list before fetching again, while reaching the footer advances pageNO; a failed
 * fetch steps pageNO back so the next load asks for the same page.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AskExpertsDetailsActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.listview)
	MyListView listview;
	@ViewInject(id = R.id.refresh_layout)
	RefreshLayout refresh_layout;

	AskExpertsDetailsAdapter adpter;
	/**
	 * One-based page index sent as pageNO. Only the get-more listener raises it, refresh and
	 * follow reset it to 1, and a failed fetch of page 2 or later lowers it by one.
	 */
	private int pageNO=1;
	@ViewInject(id = R.id.iv)
	ImageView iv;
	@ViewInject(id = R.id.tv1)
	TextView tv1;
	@ViewInject(id = R.id.tv2)
	TextView tv2;
	@ViewInject(id = R.id.tv3, click = "GuanZuOnclick")
	TextView tv3;
	@ViewInject(id = R.id.tv4)
	TextView tv4;
	@ViewInject(id = R.id.tv5)
	TextView tv5;
	@ViewInject(id = R.id.tv_phone, click = "TonghuaOnclick")
	TextView tv_phone;
	/**
	 * The adapter holds this same list object, so it is cleared and appended in place rather than
	 * replaced; each change is followed by notifyDataSetChanged so the list view redraws.
	 */
	private List<AskExpertsView3Bean> Listdata = new ArrayList<AskExpertsView3Bean>();
	private String id;
	/**
	 * Profile from the latest successful fetch; null until the first reply arrives, which is why
	 * the call handler checks it before reading the phone.
	 */
	AskExpertsView3Bean datadetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_askexperts_detils_layout);
		setActivityTitle("专家信息");
		setReturnBtn();
		id = getIntent().getStringExtra("id");
		refresh_layout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Clear before fetching so page 1 is not appended after the rows already
						// shown.
						pageNO = 1;
						Listdata.clear();
						adpter.notifyDataSetChanged();
						GetView();
					}
				});
		refresh_layout
				.setonGetMoreListener(listview, new RefreshLayout.OnGetMoreListener() {

					@Override
					public void onGetMore() {
						// The page is raised before the request; GetView's failure paths undo it
						// if the page does not load.
						pageNO++;
						GetView();
					}
				});
		adpter = new AskExpertsDetailsAdapter(AskExpertsDetailsActivity.this, Listdata);
		listview.setAdapter(adpter);
		// The footer starts hidden; GetView shows it only when the reply reports more pages.
		refresh_layout.hideFooterView();
		GetView();
	}

	private void iniview() {
		 // Called after every successful page, so the header always reflects the profile from the
		 // most recent reply.
		 tv1.setText(datadetails.getCLNAME());
		 tv2.setText(datadetails.getKEYNAME());
		 tv4.setText("电话："+datadetails.getPHONE1());
		 // tv5 is written only when REMARK has text, so an empty remark leaves its text as it was.
		 // Concatenating the Spanned from Html.fromHtml turns it into a plain String, so tags are
		 // removed and no styling is kept.
		 if(!TextUtils.isEmpty(datadetails.getREMARK())){
			 tv5.setText("简介："+Html.fromHtml(datadetails.getREMARK()));
		 }
		 
		
		ImgShow.display(iv, datadetails.getIMAGEURL());
		setGZ();
	}
	private void setGZ(){
		// ISCHERISH "0" shows the follow prompt with the plain icon; any other value, null
		// included, shows the followed label with the filled icon.
		if("0".equals(datadetails.getISCHERISH())){
			 tv3.setText("关注专家");
				tv3.setTextColor(getResources().getColor( R.color.msx_blue));
			 Drawable drawable = getResources().getDrawable(R.drawable.assistant_details_cherish);
			 // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			 // minimum size first; with empty bounds the icon would not show.
			 drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					 drawable.getMinimumHeight());
			 tv3.setCompoundDrawables(drawable, null, null, null);
		 }else{
			 tv3.setText("已关注");
				tv3.setTextColor(getResources().getColor( R.color.msx_blue));
			 Drawable drawable = getResources().getDrawable(R.drawable.assistant_details_cherish_true);
			 drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					 drawable.getMinimumHeight());
			 tv3.setCompoundDrawables(drawable, null, null, null);
		 }
	}
	/**
	 * Sends the expert id to the follow endpoint; on a success reply the whole page is reloaded so
	 * setGZ redraws the button from the ISCHERISH value the server now returns.
	 */
	public void GuanZuOnclick(View v){
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("id", id);
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!GZ_Add.do",
				params, new com.zendaro.util.MyAjaxCallBack<Object>(AskExpertsDetailsActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try{
							JSONObject reply = new JSONObject(jsonParser);
							// The response must be a JSON object with a "success" key. Otherwise
							// the JSONException is printed and a failure toast is shown.
							boolean success = reply.getBoolean("success");
							if(success){
								// reload from the first page so the list is not appended twice
								pageNO = 1;
								Listdata.clear();
								adpter.notifyDataSetChanged();
								GetView();
							}else{
								showToast("操作失败");
							}
						}catch(JSONException e){
							e.printStackTrace();
							showToast("操作失败");
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("关注取消");
					}
				});
	}
	public void TonghuaOnclick(View v){
		// A missing profile or phone gives an empty string, and surrounding spaces are trimmed, so
		// a phone of only spaces also counts as no number.
		String phone = (datadetails == null || datadetails.getPHONE1() == null) ? "" : datadetails.getPHONE1().trim();
        //判断是否有号码
        if (phone.length()!=0) {
        	 // ACTION_CALL dials at once instead of opening the dialer; the platform requires the
        	 // CALL_PHONE permission for it.
        	 Intent phoneIntent = new Intent("android.intent.action.CALL",
 	                Uri.parse("tel:" + phone));
 	        //启动
 	        startActivity(phoneIntent);
			
		}
       
		// This record request is sent whether or not a call was started, and its reply is not
		// read.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("id", id);
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!ER_Add.do",
				params, new com.zendaro.util.MyAjaxCallBack<Object>(AskExpertsDetailsActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						
					}
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * Expects data.items[0] to hold an Achievement array and an ExpertInfor object, plus
	 * data.pageCount. An empty items array makes getJSONObject(0) throw a JSONException, which
	 * lands in the catch below like any other malformed reply.
	 */
	private void GetView() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("Tag", id);
		params.put("pageNO", pageNO + "");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!ExpertInfor.do",
				params, new com.zendaro.util.MyAjaxCallBack<Object>(AskExpertsDetailsActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject reply = new JSONObject(jsonParser);
							JSONObject data = reply.getJSONObject("data");
							JSONArray itemsarray = data.getJSONArray("items");
							
								JSONArray jsonarray = itemsarray.getJSONObject(0)
										.getJSONArray("Achievement");
								JSONObject jsonobj = itemsarray.getJSONObject(0)
										.getJSONObject("ExpertInfor");
							
							List<AskExpertsView3Bean> listdata = gson
									.fromJson(
											jsonarray.toString(),
											new TypeToken<List<AskExpertsView3Bean>>() {
											}.getType());
							datadetails = gson
									.fromJson(
											jsonobj.toString(),
											new TypeToken<AskExpertsView3Bean>() {
											}.getType());
							
							// Entries are only appended; an empty or null page leaves the list
							// untouched, yet the profile and footer are still updated.
							if(listdata!=null&&listdata.size()>0){
								Listdata.addAll(listdata);
								adpter.notifyDataSetChanged();
							}
							int pageCount = data.getInt("pageCount");
							// The footer shows only while pages remain: pageNO 1 with pageCount 3
							// shows it, pageNO 3 with pageCount 3 hides it, and a pageCount of 0
							// also hides it.
							if (pageNO >= pageCount) {
								refresh_layout.hideFooterView();
							} else {
								refresh_layout.unHideFooterView();
							}
							iniview();
							refresh_layout.setRefreshing(false);
						} catch (JSONException e) {
							e.printStackTrace();
							// Undo the get-more increment so the same page is asked for next time;
							// page 1 is never lowered.
							if (pageNO > 1) {
								pageNO--;
							}
							refresh_layout.setRefreshing(false);
							showToast("操作失败");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Network failures roll the page back the same way, keeping pageNO at
						// least 1.
						if (pageNO > 1) {
							pageNO--;
						}
						refresh_layout.setRefreshing(false);
					}
				});
	}

}
