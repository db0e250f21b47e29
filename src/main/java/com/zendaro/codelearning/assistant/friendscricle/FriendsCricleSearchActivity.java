/*
 * Shows a paged, pull-to-refresh list of entries that the server returns for a search text passed
 * in by the starting intent. onCreate binds the adapter to a shared list, and the refresh and
 * load-more listeners adjust pageNO before calling GetData. GetData posts the page number and tag,
 * and on success appends the parsed items to the shared list. It then sets the footer and
 * empty-view visibility from pageCount. On failure it rolls pageNO back.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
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

public class FriendsCricleSearchActivity extends BaseActionBarActivity {

	@ViewInject(id = R.id.listview)
	PullListView listview;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;
	private List<FriendsCricleBean> listdata;
	private FriendsCricleAdapter adpter;
	/**
	 * 1-based page sent to the server. Refresh resets it to 1, load-more raises it before
	 * requesting, and a failed load-more lowers it again.
	 */
	private int pageNO = 1;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_listview);
		setActivityTitle("搜索");
		setReturnBtn();
		// Search text from the starting intent under "title". It is sent as the Tag parameter of
		// every request.
		title = getIntent().getStringExtra("title");
		listdata = new ArrayList<FriendsCricleBean>();
		adpter = new FriendsCricleAdapter(this, listdata, 1);
		listview.setAdapter(adpter);
		// The footer stays hidden until a response reports more pages than the current one.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The page is reset and the list cleared before refetching, so the new first page
				// replaces the old rows instead of being appended to them.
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
		GetData();
	}
	/**
	 * Results are always appended to listdata, so a caller wanting a fresh first page must clear
	 * the list first, as onRefresh does.
	 */
	protected void GetData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("pageNO", pageNO + "");
		params.put("Tag", title);
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!querAllAsk.do",params, new MyAjaxCallBack<Object>(this) {
				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					Gson gson = new Gson();
					boolean empty = false;
					try {
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONObject json = new JSONObject(jsonParser);
						JSONObject jsonobject = json.getJSONObject("data");
						JSONArray jsonarray = jsonobject.getJSONArray("items");
						// Gson maps the items array onto FriendsCricleBean objects, which go into
						// the same list the adapter displays.
						listdata.addAll(gson.fromJson(jsonarray.toString(),
								new TypeToken<List<FriendsCricleBean>>() {
								}.getType()));
						adpter.notifyDataSetChanged();
						empty = listdata.isEmpty();
						int pageCount = jsonobject.getInt("pageCount");
						// Example: with pageCount 3, pages 1 and 2 show the load-more footer and
						// page 3 hides it.
						if (pageNO >= pageCount) {
							listview.hideFooterView();
						} else {
							listview.unHideFooterView();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// If parsing throws, empty keeps its initial false, so the list stays visible
					// and the no-data layout stays hidden.
					listview.setVisibility(empty ? View.GONE : View.VISIBLE);
					noData_layout.setVisibility(empty ? View.VISIBLE : View.GONE);
					// Both completion calls run whichever gesture started the request, so the
					// refresh and load-more indicators both end.
					listview.onRefreshComplete();
					listview.onGetMoreComplete();
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// Undoes the increment made by onGetMore so the next load-more asks for the
					// same page again. Page 1 is left as is.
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
