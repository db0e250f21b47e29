/*
 * Shows the paged comments for the item whose id comes in the intent, and lets the user post a new
 * comment. Pull-to-refresh, the get-more footer and a successful post all load through
 * getlistData. That method appends one page to mlist and shows or hides the footer from pageCount.
 * The isloading flag is true when none of these three triggers has a request pending. Each trigger
 * checks it and clears it before calling getlistData, and both of that request's callbacks set it
 * back, so a second trigger is ignored while the first one's request runs.
 */
package com.zendaro.codelearning.assistant.know;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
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

public class Knowledge_CommendListActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.et)
	EditText et;
	@ViewInject(id = R.id.tv_ok)
	TextView tv_ok;
	@ViewInject(id = R.id.listview)
	ListView listview;
	@ViewInject(id = R.id.refresh_layout)
	RefreshLayout refresh_layout;
	/**
	 * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	List<knowCommentlist_bean> mlist = new ArrayList<knowCommentlist_bean>();
	KnowledgeCommentListAdapter adapter;
	private String id;
	/**
	 * The page requested next, counted from 1; refresh resets it to 1 and get-more raises it
	 * before the request.
	 */
	private int pageNO = 1;
	private boolean isloading = true;// 让刷新和加载更多顺序进行。用标记来控制。

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_know_commendlistview);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setReturnBtn();
		setActivityTitle("评论");
		id = getIntent().getStringExtra("id");
		setview();
		adapter = new KnowledgeCommentListAdapter(this, mlist);
		listview.setAdapter(adapter);
		getlistData();
	}

	private void setview() {
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// While busy, the pull is ignored, and the spinner stops when the pending request
				// ends. Otherwise the old comments are cleared at once and page 1 replaces them.
				if (isloading) {
					pageNO = 1;
					mlist.clear();
					adapter.notifyDataSetChanged();
					isloading = false;
					getlistData();
				}
			}
		});
		refresh_layout.setonGetMoreListener(listview, new RefreshLayout.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				if (isloading) {
					// The page number is raised before the request, and onFailure lowers it again.
					pageNO++;
					isloading = false;
					getlistData();
				}
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Addcommend();
			}
		});
	}

	// 回复评论
	protected void Addcommend() {
		// TextUtils.isEmpty rejects only empty text, so a comment made only of spaces is still
		// posted.
		if (TextUtils.isEmpty(et.getText())) {
			showToast("评论不能为空！");
		} else {
			NewBaseAjaxParams params = new NewBaseAjaxParams();
			FinalHttp fh = new FinalHttp();
			params.put("id", id);
			params.put("content", et.getText().toString());
			params.put("type", "6");
			params.put("mark", "5");
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "DInterface!RL_Add.do", params,
					new MyAjaxCallBack<Object>(this) {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							JSONTokener jsonParser = new JSONTokener(
									t.toString());
							try {
								JSONObject jsonobject = new JSONObject(jsonParser);
								// The success field is read with getBoolean, so a JSON boolean or
								// the string true or false is needed; anything else throws
								// JSONException, which is only printed.
								boolean success = jsonobject
										.getBoolean("success");
								if (success) {
									showToast("评论成功");
									et.setText("");
									// Reloads from page 1 so the new comment shows; if a list
									// request is already pending, the list is left as it is.
									if (isloading) {
										pageNO = 1;
										mlist.clear();
										adapter.notifyDataSetChanged();
										isloading = false;
										getlistData();
									}
								} else {
									showToast("评论失败");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							// The loading flag belongs to list loads, so a failed post leaves it
							// as it is.
						}

					});
		}
	}

	private void getlistData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("id", id);
		params.put("type", "6");
		params.put("pageNO", pageNO + "");
		FinalHttp fh = new FinalHttp();
		String url = HttpInterface.getHTTP_ADDRESS()
				+ "DInterface!RL_List.do";
		fh.post(url, params, new MyAjaxCallBack<Object>(this) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				if (TextUtils.isEmpty((String) t)) {
					System.out.println("数据为空");
				} else {
					Gson gson = new Gson();
					JSONTokener jsonParser = new JSONTokener(t.toString());
					try {
						JSONObject jsonobject = new JSONObject(jsonParser);
						JSONObject data = jsonobject.getJSONObject("data");
						JSONArray items = data.getJSONArray("items");
						List<knowCommentlist_bean> templist = gson
								.fromJson(
										items.toString(),
										new TypeToken<List<knowCommentlist_bean>>() {
										}.getType());
						// An empty page adds nothing and hides the footer; the adapter is
						// notified either way.
						if (templist != null && templist.size() > 0) {
							mlist.addAll(templist);
							// For example, with pageCount 3, page 3 hides the footer, while page 2
							// shows it so get-more can ask for page 3.
							int pageCount = data.getInt("pageCount");
							System.out.println("总页数" + pageCount);
							if (pageNO >= pageCount) {
								refresh_layout.hideFooterView();
								System.out.println("不显示");
							} else {
								refresh_layout.unHideFooterView();
								System.out.println("显示");
							}
						} else {
							refresh_layout.hideFooterView();
						}
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs after a full page, an empty reply or a parse error alike, so the spinner
				// stops and isloading returns to true for the next trigger.
				refresh_layout.setRefreshing(false);
				isloading = true;
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("获取数据错误!");
				// A failed get-more gives its page back so the next attempt asks for it again.
				if (pageNO > 1) {
					pageNO--;
				}
				refresh_layout.setRefreshing(false);
				isloading = true;
			}

		});
	}
}
