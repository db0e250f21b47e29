/*
 * Shows a paged ranking list from the server, with a header for the current user's points,
 * position, user count, name and avatar. onCreate attaches the PullListView refresh and load-more
 * listeners, and then loads page 1. Each listener changes pageNO and then calls GetData. GetData
 * posts pageNO to Rank.do, appends the "Rank" entries to listdata and fills the header from the
 * first "Person" entry. The adapter shares listdata. pageCount decides whether the load-more
 * footer stays visible, and a failed request rolls pageNO back so the same page is requested next
 * time.
 */
package com.zendaro.codelearning.assistant.ranklist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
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

/**
 * 排行榜
 */
public class RankListActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.listview)
	PullListView listview;

	/**
	 * The adapter holds this same list object, so it is changed in place with clear and addAll and
	 * never reassigned; a new list would leave the adapter showing stale rows.
	 */
	List<RankListBean> listdata;

	RankListAdapter adpter;

	@ViewInject(id = R.id.noData_layout)
	LinearLayout noData_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_ranklist_layout);
		setReturnBtn();
		setActivityTitle("排行榜");
		listdata = new ArrayList<RankListBean>();
		adpter = new RankListAdapter(this, listdata);
		listview.setAdapter(adpter);
		// The footer stays hidden until the first response reports that more pages exist.
		listview.hideFooterView();
		listview.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh goes back to page 1 and empties the list before fetching, so reloaded
				// rows replace the old ones instead of being appended after them.
				pageNO = 1;
				listdata.clear();
				adpter.notifyDataSetChanged();
				GetData();
			}
		});
		listview.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				// The page number is raised before the request; onFailure lowers it again, so a
				// failed load-more retries the same page.
				pageNO++;
				GetData();
			}
		});
		GetData();
	}

	/**
	 * This is the 1-based page number sent to the server. Both listeners and both callbacks read
	 * or change it.
	 */
	private int pageNO = 1;

	@ViewInject(id = R.id.tv_rank)
	TextView tvRank;
	@ViewInject(id = R.id.tv_integral)
	TextView tvIntegral;
	@ViewInject(id = R.id.tv_people_num)
	TextView tvPeople;
	@ViewInject(id = R.id.user_img)
	CircleImageView user_img;
	@ViewInject(id = R.id.tv_name)
	TextView tv_name;

	protected void GetData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("pageNO", pageNO + "");

		FinalHttp fh = new FinalHttp();

		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!Rank.do", params,
				new MyAjaxCallBack<Object>(this) {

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

							// Both lists come from the first element of items: "Rank" holds the
							// page rows and "Person" holds the current user. If either key is
							// missing, getJSONArray throws a JSONException, which is caught below,
							// so nothing is added.
							List<RankListBean> list = gson
									.fromJson(
											items.getJSONObject(0)
													.getJSONArray("Rank")
													.toString(),
											new TypeToken<List<RankListBean>>() {
											}.getType());
							List<RankListBean2> list2=gson
									.fromJson(
											items.getJSONObject(0)
													.getJSONArray("Person")
													.toString(),
											new TypeToken<List<RankListBean2>>() {
											}.getType());

							if (list != null && list.size() > 0) {
								listdata.addAll(list);
								adpter.notifyDataSetChanged();
							}

							int pageCount = data.getInt("pageCount");
							// For example, with pageCount 3 the footer shows after pages 1 and 2
							// and is hidden after page 3.
							if (pageNO >= pageCount) {
								listview.hideFooterView();
							} else {
								listview.unHideFooterView();
							}
							
							// Only the first Person entry is used, and its string fields go
							// straight into the header views.
							if(list2!=null && list2.size() > 0){
								tvIntegral.setText(list2.get(0).getTotalPoint());
								tvRank.setText(list2.get(0).getOrder());
								tvPeople.setText(list2.get(0).getTotalUser());
								tv_name.setText(list2.get(0).getUSERNAME());
								ImgShow.display(user_img, list2.get(0).getIMGPATH(), R.drawable.default_head);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

						// This runs after the try block, whether or not parsing succeeded.
						listview.setVisibility(View.VISIBLE);
						noData_layout.setVisibility(View.GONE);

						// Both completion calls are made, so whichever indicator (refresh or
						// load-more) started the request is stopped.
						listview.onGetMoreComplete();
						listview.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The guard keeps pageNO at 1 or more. For example, a load-more that moved
						// 2→3 and failed returns to 2, but a failed refresh stays at 1.
						if (pageNO > 1) {
							pageNO--;
						}
						// The no-data view replaces the list only when nothing has been loaded
						// yet. Rows already shown stay visible after a failed load-more.
						if (listdata.isEmpty()) {
							listview.setVisibility(View.GONE);
							noData_layout.setVisibility(View.VISIBLE);
						}

						listview.onGetMoreComplete();
						listview.onRefreshComplete();
					}
				});
	}
	
	/**
	 * Gson fills these fields by name from the "Person" objects, so each field must keep the exact
	 * case of its JSON key.
	 */
	class RankListBean2{
		
	    private String TotalPoint;
	    private String Order;
	    private String USERNAME;
	    private String IMGPATH;
	    private String TotalUser;
		
		public String getTotalUser() {
			return TotalUser;
		}
		public void setTotalUser(String totalUser) {
			TotalUser = totalUser;
		}
		public String getTotalPoint() {
			return TotalPoint;
		}
		public void setTotalPoint(String totalPoint) {
			TotalPoint = totalPoint;
		}
		public String getOrder() {
			return Order;
		}
		public void setOrder(String order) {
			Order = order;
		}
		public String getUSERNAME() {
			return USERNAME;
		}
		public void setUSERNAME(String uSERNAME) {
			USERNAME = uSERNAME;
		}
		public String getIMGPATH() {
			return IMGPATH;
		}
		public void setIMGPATH(String iMGPATH) {
			IMGPATH = iMGPATH;
		}
		
	}

}
