/*
 * Searches experience entries by a typed keyword and shows them in a paged pull-to-refresh list. A
 * search (from the icon or the keyboard's search key) and a pull-to-refresh both reset pageNO to 1
 * and clear listdata before GetData runs; load-more increments pageNO first. GetData posts the
 * keyword and page number, appends the parsed items to listdata, which the adapter shares, and
 * shows the footer only while pageNO is below the returned pageCount. On failure the page counter
 * steps back, so the next load-more asks for the same page again.
 */
package com.zendaro.codelearning.assistant.know;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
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
import org.json.JSONObject;
import org.json.JSONTokener;

public class Knowledge_SearchActivity extends BaseActionBarActivity{
	@ViewInject(id = R.id.tv_cancel)
	TextView tvCancel;
	@ViewInject(id = R.id.listview)
	PullListView listview;// 知识中心列表
	private KnowledgeListAdapter1 adpter;
	private List<knowlist_bean> listdata;
	/**
	 * The 1-based page last requested; GetData sends it as "pageNO".
	 */
	private int pageNO = 1;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;

	/**
	 * The last non-empty trimmed keyword; refresh and load-more reuse it even if the text box has
	 * changed since.
	 */
	private String content;

	@ViewInject(id = R.id.edt_search)
	EditText edtSearch;

	/**
	 * afinal binds this click to search(View) by name, so renaming that method breaks the icon.
	 */
	@ViewInject(id = R.id.img_search, click = "search")
	ImageView imgSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_search_listview);
		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		listdata = new ArrayList<knowlist_bean>();
		adpter = new KnowledgeListAdapter1(this, listdata);
		listview.setAdapter(adpter);
		// The footer stays hidden until a reply shows that more pages exist.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNO = 1;
				listdata.clear();
				adpter.notifyDataSetChanged();
				GetData();

			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				pageNO++;
				GetData();
			}
		});

		edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(edtSearch);
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		});

	}

	public void search(View v) {
		content = edtSearch.getText().toString().trim();
		// A blank keyword does nothing, so the current results stay on screen.
		if (!TextUtils.isEmpty(content)) {
			// a new search starts from the first page with an empty list
			pageNO = 1;
			listdata.clear();
			adpter.notifyDataSetChanged();
			GetData();
		}
	}

	protected void GetData() {
		AjaxParams params = new AjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("Tag", content);
		params.put("pageNO", pageNO + "");
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AskInterface!queryExperience.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						// Replies that arrive after the screen starts closing are dropped without
						// touching the views.
						if (!isFinishing()) {
							super.onSuccess(t);
							Gson gson = new Gson();
							JSONTokener jsonParser = new JSONTokener(
									t.toString());
							try {
								JSONObject result = new JSONObject(jsonParser);
								JSONObject data = result.getJSONObject("data");
								JSONArray items = data.getJSONArray("items");

								// Items are appended, so page 2 follows page 1 in the list.
								listdata.addAll((List<knowlist_bean>) gson
										.fromJson(
												items.toString(),
												new TypeToken<List<knowlist_bean>>() {
												}.getType()));
								if (listdata != null && listdata.size() > 0) {
									adpter.notifyDataSetChanged();
								}

								int pageCount = data.getInt("pageCount");
								// With pageCount 3, pages 1 and 2 show the load-more footer and
								// page 3 hides it; a pageCount of 0 also hides it.
								if (pageNO >= pageCount) {
									listview.hideFooterView();
								} else {
									listview.unHideFooterView();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The list is shown even when a page has no items; the no-data layout
							// appears only after a failure that leaves the list empty.
							listview.setVisibility(View.VISIBLE);
							noData_layout.setVisibility(View.GONE);
							listview.onRefreshComplete();
							listview.onGetMoreComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						// If load-more raised the page to 3 and failed, it drops back to 2, so the
						// next load-more asks for 3 again; it never goes below 1.
						if (pageNO > 1) {
							pageNO--;
						}
						if (listdata.isEmpty()) {
							listview.setVisibility(View.GONE);
							noData_layout.setVisibility(View.VISIBLE);
						}
						listview.onRefreshComplete();
						listview.onGetMoreComplete();

					}

				});

	}
}
