/*
 * Shows one paged course list for a single query (type id, stmode and modes) and fetches it from
 * the server one page at a time. getView must run before Start or refreshData, because the
 * response handlers write to the list view, the empty-state layout and the adapter it creates.
 * Pull-to-refresh, a tap on the empty-state layout and refreshData reset to page 1, while get-more
 * advances one page. Each reply either replaces the list (page 1) or appends to it, then shows or
 * hides the load-more footer by comparing against the server's page count.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Learning_CourseView2 {
	private Context context;
	private String name;
	private String id;
	private String stmode;
	private String modes;
	
	private View view;
	
	private PullListView inforListView;
	private LinearLayout noLayout;
	
	private List<CourseInfo> mCourseInfos = new ArrayList<CourseInfo>();
	/**
	 * Page to request next, starting at 1.
	 */
	private int pageNO = 1;
	
	private CourseListAdapter mAdapter;
	
	public Learning_CourseView2(Context context, String name, String id,
			String stmode, String modes) {
		this.context = context;
		this.name = name;
		this.id = id;
		this.modes = modes;
		this.stmode = stmode;
	}
	
	/**
	 * Swaps in a new query and reloads from page 1, so the old items are cleared when the reply
	 * arrives.
	 */
	public void refreshData(Context context, String name, String id,
			String stmode, String modes){
		this.context = context;
		this.name = name;
		this.id = id;
		this.modes = modes;
		this.stmode = stmode;
		pageNO = 1;
		Start();
	}

	public void Start() {
		NetGetcourse();
	}

	public View getView() {
		view = LayoutInflater.from(context).inflate(R.layout.course_common_view, null);
		inforListView = (PullListView) view.findViewById(R.id.courseListView);
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		
		mAdapter = new CourseListAdapter(context, mCourseInfos);
		inforListView.setAdapter(mAdapter);
		
		// The footer stays hidden until a reply shows that more pages exist.
		inforListView.hideFooterView();
		inforListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				pageNO = 1;
				NetGetcourse();
			}
		});
		
		inforListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			
			@Override
			public void onGetMore() {
				// Advances before the request, so the call below asks for the next page.
				pageNO++;
				NetGetcourse();
			}
		});
		
		noLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pageNO = 1;
				NetGetcourse();
			}
		});
		return view;
	}
 
	private void NetGetcourse() {

		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("typeID", id);
		params.put("modes", modes);
		params.put("stmode", stmode);
		// Captured so each reply is judged by the page it asked for, even if pageNO changes before
		// the reply returns.
		final int requestPage = pageNO;
		params.put("pageNO", String.valueOf(pageNO));
		params.put("Tag", "0");

		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchCPByTypeid.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) context) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						inforListView.setVisibility(View.VISIBLE);
						noLayout.setVisibility(View.GONE);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							JSONObject dataObject = new JSONObject(jsonParser).getJSONObject("data");
							JSONArray jsonArray = dataObject.getJSONArray("items");
							List<CourseInfo> mInfos_gson = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseInfo>>() {}.getType());
							// A first-page reply clears the old items before adding the new ones,
							// so a refresh replaces the list instead of appending; an empty first
							// page leaves the list empty.
							if(requestPage == 1){
								mCourseInfos.clear();
								mAdapter.mergeData();
								mAdapter.notifyDataSetChanged();
							}
							if(mInfos_gson != null && mInfos_gson.size() > 0){
								mCourseInfos.addAll(mInfos_gson);
								mAdapter.mergeData();
								mAdapter.notifyDataSetChanged();
							}
							
							int pageCount = dataObject.getInt("pageCount");
							// Example: with pageCount 3, replies for pages 1 and 2 show the footer
							// and the reply for page 3 hides it.
							if(requestPage >= pageCount){
								inforListView.hideFooterView();
							}else{
								inforListView.unHideFooterView();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Also runs after a JSON parse error, so the pull and get-more indicators
						// stop in that case too.
						inforListView.onRefreshComplete();
						inforListView.onGetMoreComplete();
					}
					@Override
					public void onFailure(Throwable t, int errorNo,	String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On failure the list is hidden and the empty-state layout shown; tapping
						// that layout reloads page 1.
						inforListView.setVisibility(View.GONE);
						noLayout.setVisibility(View.VISIBLE);
						inforListView.onRefreshComplete();
						inforListView.onGetMoreComplete();
					}
				});
	}
}
