/*
 * Runs a points screen with two panels that share one layout. ll_content shows the total points
 * and a sign-in button, and ll_list shows a paged history of point entries. onCreate wires the
 * views and starts four requests: the first history page (GetData, Tag "2" plus pageNO), the total
 * (GetDataview, Tag "1"), both to queryPoint.do, and the sign state (getSignState). onClick
 * switches panels through the showlist flag and opens other screens from tv3–tv5. doSign posts a
 * sign-in, and on a "2" result setSignSuccess disables the button.
 */
package com.zendaro.codelearning.assistant.totallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.friendscricle.FriendsCricleActivity;
import com.zendaro.codelearning.assistant.know.Knowledge;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kii.cloud.storage.utils.Log;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 积分界面
 */
public class TotalListActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	@ViewInject(id = R.id.listview)
	PullListView listview;

	/**
	 * The adapter shares this same list object, so it is only cleared or appended to in place.
	 */
	List<TotalListBean> listdata;

	TotalListAdapter adpter;

	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;

	/**
	 * tv1, tv3, tv4 and tv5 (there is no tv2) are routed through onClick.
	 */
	@ViewInject(id = R.id.tv1)
	TextView tv1;

	@ViewInject(id = R.id.tv3)
	TextView tv3;

	@ViewInject(id = R.id.tv4)
	TextView tv4;

	@ViewInject(id = R.id.tv5)
	TextView tv5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_total_layout);
		setActivityTitle("积分");
		listdata = new ArrayList<TotalListBean>();
		adpter = new TotalListAdapter(this, listdata);
		listview.setAdapter(adpter);
		listview.hideFooterView();
		// SetView has to run before getSignState, because it assigns tvSignIn, which
		// setSignSuccess writes to when a response arrives.
		SetView();
		GetData();
		GetDataview();
		// The screen opens on the summary panel. The history list stays hidden until tv_detail is
		// tapped, although its first page is already loading.
		ll_list.setVisibility(View.GONE);
		ll_content.setVisibility(View.VISIBLE);
		
		getSignState();
	}

	private void SetView() {
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 and clearing first makes the reloaded rows replace the old
				// ones instead of adding to them.
				pageNO = 1;
				listdata.clear();
				adpter.notifyDataSetChanged();
				GetData();
			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// The page is raised before the request, and onFailure lowers it again on failure.
				pageNO++;
				GetData();
			}
		});

		tv1.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);

		// tvSignIn is looked up here instead of being injected, so it stays null until SetView
		// runs.
		tvSignIn = (TextView) findViewById(R.id.tv_sign_in);
		tvSignIn.setOnClickListener(this);

		tv_detail.setOnClickListener(this);
		btn_left.setOnClickListener(this);
	}

	@ViewInject(id = R.id.ll_list)
	LinearLayout ll_list;

	@ViewInject(id = R.id.ll_content)
	LinearLayout ll_content;

	@ViewInject(id = R.id.tv_detail)
	TextView tv_detail;

	@ViewInject(id = R.id.tv_content)
	TextView tv_content;

	TextView tvSignIn;

	@ViewInject(id = R.id.btn_left)
	LinearLayout btn_left;

	protected void GetDataview() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();

		FinalHttp fh = new FinalHttp();
		// This call sends Tag "1" without a page number, while GetData sends Tag "2" plus pageNO
		// to the same endpoint.
		params.put("Tag", "1");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryPoint.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONObject temp;
						try {
							temp = new JSONObject(jsonParser);

							JSONObject data = temp.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");

							// The whole items array is parsed as DataBean entries, and only the
							// first entry's TotalPoint is shown. There is no onFailure override,
							// so on failure tv_content keeps whatever text it already had.
							List<DataBean> databean = gson.fromJson(
									items.toString(),
									new TypeToken<List<DataBean>>() {
									}.getType());
							if (databean != null && databean.size() > 0) {
								tv_content.setText(databean.get(0)
										.getTotalPoint() + "");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * This is the 1-based history page number, shared by the listeners and by GetData's callbacks.
	 */
	private int pageNO = 1;

	protected void GetData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();

		FinalHttp fh = new FinalHttp();
		params.put("Tag", "2");
		params.put("pageNO", pageNO + "");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryPoint.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONObject temp;
						try {
							temp = new JSONObject(jsonParser);

							JSONObject data = temp.getJSONObject("data");
							JSONArray items = data.getJSONArray("items");

							// Here items is the page's history rows directly, unlike Rank.do,
							// where the rows sit under items[0].
							List<TotalListBean> list = gson
									.fromJson(
											items.toString(),
											new TypeToken<List<TotalListBean>>() {
											}.getType());
							if (list != null && list.size() > 0) {
								listdata.addAll(list);
								adpter.notifyDataSetChanged();
							}

							int pageCount = data.getInt("pageCount");
							// For example, with pageCount 2 the footer shows after page 1 and is
							// hidden after page 2.
							if (pageNO >= pageCount) {
								listview.hideFooterView();
							} else {
								listview.unHideFooterView();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						// This runs after the try block, whether or not parsing succeeded.
						listview.setVisibility(View.VISIBLE);
						noData_layout.setVisibility(View.GONE);

						listview.onGetMoreComplete();
						listview.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The guard keeps the page at 1 or more, so a failed load-more from 3 to 4
						// returns to 3.
						if (pageNO > 1) {
							pageNO--;
						}
						// The no-data view appears only when no rows have been loaded yet.
						if (listdata.isEmpty()) {
							listview.setVisibility(View.GONE);
							noData_layout.setVisibility(View.VISIBLE);
						}

						listview.onGetMoreComplete();
						listview.onRefreshComplete();
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Only the tv4 and tv5 branches use this intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv1:
			break;
		case R.id.tv3:
			// This selects index 1 of MainTabActivity's static tabHost and then closes this
			// screen.
			MainTabActivity.tabHost.setCurrentTab(1);
			finish();
			break;
		case R.id.tv4:
			intent.setClass(this, FriendsCricleActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.tv5:
			intent.setClass(this, Knowledge.class);
			startActivity(intent);
			finish();
			break;
		// showlist records that the history panel is open, so btn_left steps back to the summary
		// instead of leaving.
		case R.id.tv_detail:
			ll_list.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.GONE);
			showlist = true;
			break;
		case R.id.btn_left:
			// Back first returns from the history panel to the summary. The screen closes only
			// when the summary panel is already showing.
			if (showlist) {
				ll_list.setVisibility(View.GONE);
				ll_content.setVisibility(View.VISIBLE);
				showlist = false;
			} else {
				finish();
			}
			break;
		case R.id.tv_sign_in:
			doSign();
			break;
		default:
			break;
		}
	}

	/**
	 * false means the summary panel (ll_content) is showing, and true means the history panel
	 * (ll_list) is showing.
	 */
	private boolean showlist = false;

	/**
	 * Gson fills these fields by key name from the queryPoint.do items, and only TotalPoint is
	 * read on this screen.
	 */
	class DataBean {
		private String LoginTime;
		private String TotalPoint;
		private String SignUp;
		private String StudyTime;

		public String getLoginTime() {
			return LoginTime;
		}

		public void setLoginTime(String loginTime) {
			LoginTime = loginTime;
		}

		public String getTotalPoint() {
			return TotalPoint;
		}

		public void setTotalPoint(String totalPoint) {
			TotalPoint = totalPoint;
		}

		public String getSignUp() {
			return SignUp;
		}

		public void setSignUp(String signUp) {
			SignUp = signUp;
		}

		public String getStudyTime() {
			return StudyTime;
		}

		public void setStudyTime(String studyTime) {
			StudyTime = studyTime;
		}
	}

	/**
	 * This reads the JSON "success" flag (false if absent). On success it parses the "data" string
	 * and reads its "signlog"; when signlog is "1", the button is shown as already signed.
	 */
	private void getSignState() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "DInterface!getSignState.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							Boolean success = (Boolean) JsonUtil.parseJson(t
									.toString(), "success", false);
							if (!success) {
								Log.e(TotalListActivity.class.getName(),
										"获取签到结果失败");
							} else {
								String data = (String) JsonUtil.parseJson(
										(String) JsonUtil.parseJson(t
												.toString(), "data", ""),
										"signlog", "");
								// Calling equals on the literal means a null signlog simply fails
								// the test.
								if ("1".equals(data)) {
									setSignSuccess();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * DInterface!LoginSign_Add.do
	 */
	private void doSign() {
		// Signing in succeeds only when success is true and signlog is "2". A network failure, a
		// false flag, any other signlog or a JSONException each show the failure toast.
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "DInterface!LoginSign_Add.do?", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("签到失败");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						try {
							Boolean success = (Boolean) JsonUtil.parseJson(t
									.toString(), "success", false);
							if (!success) {
								showToast("签到失败");
							} else {
								String data = (String) JsonUtil.parseJson(
										(String) JsonUtil.parseJson(t
												.toString(), "data", ""),
										"signlog", "");
								if ("2".equals(data)) {
									setSignSuccess();
									showToast("签到成功");
								} else {
									showToast("签到失败");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("签到失败");
						}
					}
				});
	}

	/**
	 * The button is disabled so it cannot send another sign-in. Both getSignState and doSign call
	 * this, and both need tvSignIn to have been set by SetView.
	 */
	private void setSignSuccess() {
		tvSignIn.setText("已签到");
		tvSignIn.setEnabled(false);
	}
}
