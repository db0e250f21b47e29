/*
 * Lists questions fetched from the querMyAsk endpoint in a pull-to-refresh list and lets the user
 * post a new question through a dialog. The list field my_list backs the adapter and is shared by
 * every path: My() only appends to it, so each caller (pull refresh, tapping the empty-state
 * image, a successful submit) clears it before calling My(). askQuestion opens the dialog, whose
 * OK button passes the trimmed text to submitAsk. A successful post reloads the list and closes
 * the dialog. Each response also sets pageCount and pageNO, which decide whether the list footer
 * is shown.
 */
package com.zendaro.dianwang.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.QA_MyAskAdpter;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_queryAsk;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommunityActivity extends BaseActivity {
	@ViewInject(id = R.id.title)
	TextView title;
	@ViewInject(id = R.id.btn_left)
	ImageView btn_left;
	/**
	 * The click attribute binds this button to askQuestion(View) by method name, so renaming that
	 * method silently breaks the button.
	 */
	@ViewInject(id = R.id.btn_right, click = "askQuestion")
	ImageView btn_right;
	@ViewInject(id = R.id.listview)
	PullListView listView;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;
	@ViewInject(id = R.id.noData_img)
	ImageView noData_img;
	@ViewInject(id = R.id.noData_tv)
	TextView noData_tv;
	/**
	 * Never replaced, only cleared and appended to, so the adapter built in onCreate keeps showing
	 * it.
	 */
	private List<QA_queryAsk> my_list = new ArrayList<QA_queryAsk>();
	private QA_MyAskAdpter myadpter;
	/**
	 * Both page fields are overwritten by each response and are only compared with each other to
	 * toggle the footer.
	 */
	private int pageCount; // 总页数目
	private int pageNO; // 当前页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhezi_my_community);
		title.setText("我的社区");
		btn_right.setBackgroundResource(R.drawable.my_community_ask);
		btn_right.setVisibility(View.VISIBLE);

		myadpter = new QA_MyAskAdpter(this, my_list, true);
		listView.setAdapter(myadpter);
		// The footer stays hidden until a response reports more pages than the current one.
		listView.hideFooterView();
		My();
		initListener();
	}

	public void askQuestion(View v) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.my_community_ask_dialog, null);

		final Dialog dialog = new Dialog(CommunityActivity.this,
				R.style.ConfirmDialog);
		// Back cannot close the dialog; only the cancel button or a successful submit dismisses
		// it.
		dialog.setCancelable(false); // 不取消
		dialog.setContentView(view);
		Button ask_cancel = (Button) view.findViewById(R.id.ask_cancel);
		Button ask_ok = (Button) view.findViewById(R.id.ask_ok);
		final EditText ask_content = (EditText) view
				.findViewById(R.id.ask_content);
		final EditText ask_title = (EditText) view.findViewById(R.id.ask_title);
		dialog.show();
		ask_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ask_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String content = ask_content.getText().toString().trim();
				String title = ask_title.getText().toString().trim();
				submitAsk(content, title, dialog);
			}
		});

	}

	/**
	 * 保存提问题
	 */
	public void submitAsk(String content, String title, final Dialog dialog) {
		// Either field blank after trimming gives a toast, sends nothing and leaves the dialog
		// open with its text.
		if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
			showToast("请完善问题");
		} else {
			NewBaseAjaxParams params = new NewBaseAjaxParams();
			FinalHttp fh = new FinalHttp();
			// The title is sent as both Question and Tag, and the body as remark.
			params.put("Question", title);
			params.put("Tag", title);
			params.put("remark", content);
			
			params.put("SystemID", "7641");
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "AnMQuestion!addMQuestion.do", params,
					new MyAjaxCallBack<Object>(this) {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							CommunityActivity.this.showToast("网络连接失败，请检查网络！");
						}

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							JSONTokener jsonParser = new JSONTokener(
									t.toString());
							try {
								JSONObject jsonobj = new JSONObject(jsonParser);
								String result = jsonobj.getString("result");
								// Only a result of "1" counts as success; any other value toasts a
								// failure and keeps the dialog open for another try.
								if ("1".equals(result)) {
									CommunityActivity.this.showToast("提交成功");
									// Cleared first because My() appends, which would otherwise
									// duplicate every existing row.
									my_list.clear();
									My();
									dialog.dismiss();
								} else {
									CommunityActivity.this.showToast("提交失败");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		}
	}

	public void initListener() {
		noData_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Tapping the empty-state image retries the load from scratch.
				my_list.clear();
				My();
			}
		});
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommunityActivity.this.finish();
			}
		});

		listView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				my_list.clear();
				// Notifying right after the clear empties the visible rows while the reload is in
				// flight.
				myadpter.notifyDataSetChanged();
				My();
			}
		});
	}

	/**
	 * 我的问题
	 */
	private void My() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		
		// No values are put into params before this post.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!querMyAsk.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						CommunityActivity.this.showToast("网络连接失败，请检查网络！");
						// A failed load hides the list and shows the empty panel with a network
						// message.
						listView.setVisibility(View.GONE);
						noData_layout.setVisibility(View.VISIBLE);
						noData_tv.setText("网络连接失败");
						// Both completion calls are made so whichever indicator started the load,
						// more or refresh, is stopped.
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}

					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<QA_queryAsk>>() {
						}.getType();
						Decoded_JSON<QA_queryAsk> decoded = gson.fromJson(
								(String) t, listType);
						List<QA_queryAsk> listTemp = decoded.data.items;
						pageCount = decoded.data.pageCount;
						pageNO = decoded.data.pageNO;
						if (listTemp != null && listTemp.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							noData_layout.setVisibility(View.GONE);
							my_list.addAll(listTemp);
							
							myadpter.notifyDataSetChanged();
							// Example: pageCount 3 with pageNO 3 hides the footer; pageNO 1 shows
							// it.
							if (pageCount == pageNO) {
								listView.hideFooterView();
							} else {
								listView.unHideFooterView();
							}
						} else {
							// An empty or missing items list swaps in the "暂无数据" panel; after a
							// refresh my_list is already empty at this point.
							listView.setVisibility(View.GONE);
							noData_layout.setVisibility(View.VISIBLE);
							noData_tv.setText("暂无数据");
						}
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}

				});
	}

}
