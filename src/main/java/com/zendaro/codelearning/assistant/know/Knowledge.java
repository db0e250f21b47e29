/*
 * Shows two pull-to-refresh lists of experience posts on one screen and switches between them with
 * two tabs. onCreate inflates a list view into each of the two containers. SetView then creates
 * the adapters and listeners, and it must run before either load starts, because the network
 * callbacks notify those adapters. Both loads post to the same query endpoint, and the second one
 * adds the current user ID. Each callback refills its list in place and ends the pull-refresh
 * animation. A successful return from the add-content screen reloads both lists.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 经验分享
 * 
 */
public class Knowledge extends BaseActionBarActivity implements View.OnClickListener {

	@ViewInject(id = R.id.title)
	TextView title;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;
	@ViewInject(id = R.id.noData_img)
	ImageView noData_img;
	@ViewInject(id = R.id.noData_tv)
	TextView noData_tv;
	@ViewInject(id = R.id.img_Float2)
	ImageView img_Float2;
	@ViewInject(id = R.id.btn_left)
	LinearLayout btn_left;

	@ViewInject(id = R.id.tv1)
	TextView tv1;
	@ViewInject(id = R.id.tv2)
	TextView tv2;
	@ViewInject(id = R.id.lv1)
	LinearLayout lv1;
	@ViewInject(id = R.id.lv2)
	LinearLayout lv2;

	// 加载listview
	PullListView listview1;
	PullListView listview2;
	View view1;
	View view2;
	KnowledgeListAdapter1 adapter1;
	KnowledgeListAdapter2 adapter2;
	/**
	 * These lists are the backing lists of adapter1 and adapter2, shared by reference; the loads
	 * clear and refill them in place, so reassigning either field would detach it from its
	 * adapter.
	 */
	List<knowlist_bean> mlist1 = new ArrayList<knowlist_bean>();
	List<knowlist_bean> mlist2 = new ArrayList<knowlist_bean>();
	/**
	 * The afinal click attribute binds taps on the search icon to the public method named search,
	 * so that method's name and signature must stay as they are.
	 */
	@ViewInject(click = "search", id = R.id.img_search)
	ImageView search_iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_layout);

		// Each container needs its own inflated copy because a view can have only one parent; each
		// copy holds its own PullListView.
		view1 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.listview, null);

		listview1 = (PullListView) view1.findViewById(R.id.listview);
		listview2 = (PullListView) view2.findViewById(R.id.listview);

		lv1.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		lv2.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// SetView comes first because it creates adapter1 and adapter2, which the load callbacks
		// call notifyDataSetChanged on.
		SetView();
		GetListData();
		GetMyListData();
	}

	private void SetView() {

		img_Float2.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		// tv2 starts selected; the code treats tv2 being selected as the state in which the first
		// list pane, lv1, is shown (see onClick and GetListData).
		tv2.setSelected(true);
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter1 = new KnowledgeListAdapter1(Knowledge.this, mlist1);
		listview1.setAdapter(adapter1);

		adapter2 = new KnowledgeListAdapter2(Knowledge.this, mlist2);
		listview2.setAdapter(adapter2);
		listview1.hideFooterView();
		listview2.hideFooterView();
		

		// Pulling down re-runs the matching load; that load's callbacks call onRefreshComplete on
		// both success and failure so the header resets.
		listview1.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				GetListData();
			}
		});

		listview2.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				GetMyListData();
			}
		});

	}

	/**
	 * 搜索
	 * 
	 * @param v
	 */
	public void search(View v) {
		Intent intent = new Intent(this, Knowledge_SearchActivity.class);
		// Opens the search screen with an empty search term under the key content.
		intent.putExtra("content", "");
		startActivity(intent);
	}

	/**
	 * 初始化切换
	 */
	private void setTextView() {
		// Clears both tabs so that onClick can then select exactly one.
		tv1.setSelected(false);
		tv2.setSelected(false);
	}

	/**
	 * 获取List数据
	 */
	private void GetListData() {

		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();

		// No parameters are sent here, unlike GetMyListData, which adds userID.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!queryExperience.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The cast assumes the callback delivers a String; an empty or null body
						// is only logged and leaves mlist1 as it was.
						if (TextUtils.isEmpty((String) t)) {
							System.out.println("数据为空");
						} else {
							// Old rows are cleared and the adapter notified before parsing, so if
							// parsing throws, the list is left empty rather than stale.
							mlist1.clear();
							adapter1.notifyDataSetChanged();
							Gson gson = new Gson();
							try {
								// JsonUtils.itemToString pulls the items field out of the body;
								// that text is parsed as a JSON array and then mapped by Gson into
								// beans.
								JSONArray array = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));
								List<knowlist_bean> mlist = gson.fromJson(array.toString(),
										new TypeToken<List<knowlist_bean>>() {
										}.getType());
								// An empty array leaves the list empty; lv1 is made visible only
								// while tv2 is selected, which is the state in which the first
								// pane is the active tab.
								if (mlist.size() > 0) {
									mlist1.addAll(mlist);
									adapter1.notifyDataSetChanged();
									if (tv2.isSelected()) {
										lv1.setVisibility(View.VISIBLE);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Reached on every success path, including the empty-body and
						// parse-failure cases, so the refresh header always stops.
						listview1.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						listview1.onRefreshComplete();
					}
				});
	}

	/**
	 * 获取List数据
	 */
	private void GetMyListData() {

		AjaxParams params = new AjaxParams();
		// Unlike GetListData, this sends the current user's ID, and its callback never changes
		// pane visibility.
		params.put("userID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();

		fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!queryExperience.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (TextUtils.isEmpty((String) t)) {
							System.out.println("数据为空");
						} else {
							mlist2.clear();
							adapter2.notifyDataSetChanged();
							Gson gson = new Gson();
							try {
								JSONArray array = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));
								List<knowlist_bean> mlist = gson.fromJson(array.toString(),
										new TypeToken<List<knowlist_bean>>() {
										}.getType());
								if (mlist.size() > 0) {
									mlist2.addAll(mlist);
									adapter2.notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						listview2.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						listview2.onRefreshComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Tapping tv1 selects tv2 and shows lv1; tapping tv2 selects tv1 and shows lv2, so the
		// selected state sits on the tab opposite the one tapped.
		switch (v.getId()) {
		case R.id.tv1:
			setTextView();
			tv2.setSelected(true);
			lv1.setVisibility(View.VISIBLE);
			lv2.setVisibility(View.GONE);

			break;
		case R.id.tv2:
			setTextView();
			tv1.setSelected(true);
			lv1.setVisibility(View.GONE);
			lv2.setVisibility(View.VISIBLE);
			break;
		case R.id.img_Float2:
			Intent intent = new Intent(this, Knowledge_AddContent.class);
			// The request code 0 is not checked in onActivityResult, so any OK result from any
			// started screen reloads.
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Only RESULT_OK reloads both lists; a cancelled add screen leaves them as they were.
		if (arg1 == RESULT_OK) {
			GetListData();
			GetMyListData();
		}
	}

}
