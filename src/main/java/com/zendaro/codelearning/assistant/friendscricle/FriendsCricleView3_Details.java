/*
 * Loads and shows one tab's paged question list from the server. getView must run first: it
 * inflates the list, creates the adapter over mCourseInfos, and installs the pull-to-refresh and
 * load-more handlers. AddHeaderView and Start both use the list it creates. Start picks the
 * endpoint from the tab id and fetches, and each response appends to mCourseInfos and updates the
 * footer.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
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

public class FriendsCricleView3_Details {
	private View view;
	private Context context;
	private String name;
	private String id,stmode,modes,address;
	private PullListView inforListView;
    private List<FriendsCricleBean> mCourseInfos=new ArrayList<FriendsCricleBean>();
    private FriendsCricleAdapter mAdapter;
    /**
     * Passed to the adapter when it is built; id "2" sets it to 2.
     */
    public int type=1;
    /**
     * One-based page to request next. Refresh resets it, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int pageNO = 1;
    private LinearLayout noLayout;
	public FriendsCricleView3_Details(Context context, String name, String id,String stmode,String modes) {
		this.context=context;
		this.name=name;
		this.id=id;
		this.modes=modes;
		this.stmode=stmode;
	}
	
	public void Start(){
		// Ids "1" to "4" each select one AskInterface endpoint; any other id leaves address as it
		// was.
		if ("1".equals(id)) {
			address="AskInterface!querAllAsk.do";
		} else if ("2".equals(id)) {
           address="AskInterface!querMyAsk.do";
           type=2;
		} else if ("3".equals(id)) {
			address="AskInterface!queryMyAnswer.do";
		}else if ("4".equals(id)) {
			address="AskInterface!queryMyCollection.do";
		}
		
		NetGetcourse();
	}
	
	
	public void AddHeaderView(String num1,String num2){
		View header = LayoutInflater.from(context).inflate( R.layout.friends_header_text, null);
		TextView tv=(TextView) header.findViewById(R.id.tv);
		// The header says the user took part in num1 requests, num2 of them started by the user.
		tv.setText("你共参与求助"+num1+"条，"+"其中发起"+num2+"条");
		inforListView.addHeaderView(header);
	}
	

	public View getView() {
		view = LayoutInflater.from(context).inflate(R.layout.friendscricle_listview, null);
		inforListView = (PullListView) view.findViewById(R.id.listview);
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		//加载数据
		if ("2".equals(id)) {
			type=2;
		}
		mAdapter = new FriendsCricleAdapter(context, mCourseInfos,type);
		inforListView.setAdapter(mAdapter);
		//隐藏底部栏
		inforListView.hideFooterView();
		//下拉刷新
		inforListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh starts over: the list is cleared so the reply for page 1 replaces the
				// old items instead of adding to them.
				pageNO = 1;
				mCourseInfos.clear();
				mAdapter.notifyDataSetChanged();
				NetGetcourse();
			}

		});
		
		//设置加载事件
		inforListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				pageNO += 1;
				NetGetcourse();
			}
		});
		
	
		return view;
	}
	
	
	
	
	
	
	
	
	private void NetGetcourse(){
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// The server receives the tab id as typeID, along with the current page number.
		params.put("typeID",id);
		params.put("pageNO",String.valueOf(pageNO));
		fh.post(HttpInterface.getHTTP_ADDRESS()+address, params, new MyAjaxCallBack<Object>((BaseCoreActivity)context) {
 			
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								inforListView.setVisibility(View.VISIBLE);
								noLayout.setVisibility(View.GONE);
								JSONObject dataJSON;
								JSONTokener jsonParser = new JSONTokener(t.toString());
								Gson gson = new Gson();
								try {
									JSONObject entityJSON = new JSONObject(jsonParser);
									dataJSON = entityJSON.getJSONObject("data");
									JSONArray newsJSON = dataJSON.getJSONArray("items");
									// Items are appended, so page 2 follows page 1 in the list.
									mCourseInfos.addAll((List<FriendsCricleBean>) gson.fromJson(newsJSON.toString(),new TypeToken<List<FriendsCricleBean>>(){}.getType()));
									mAdapter.notifyDataSetChanged();
									int pageCount=dataJSON.getInt("pageCount");
									// For example, pageNO 3 with pageCount 3 hides the footer,
									// while pageNO 2 of 3 shows it for a further load.
									if (pageNO >= pageCount) {
										// 此时已经是最后一页，隐藏底部栏
										inforListView.hideFooterView();
									} else {
										inforListView.unHideFooterView();
									}

								} catch (JSONException e) {
									// A malformed body is only logged; the loading states below
									// are still reset.
									e.printStackTrace();
								}
								// 刷新完成之后将加载状态重置
								inforListView.onRefreshComplete();
								inforListView.onGetMoreComplete();
							}

							@Override
							public void onFailure(Throwable t, int errorNo, String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								// Undoes the increment from load-more so the next attempt asks for
								// the same page; page 1 is never lowered.
								if (pageNO > 1) {
									pageNO--;
								}
								// On failure with no items loaded, the empty-data layout replaces the list.
								if (mCourseInfos.isEmpty()) {
									inforListView.setVisibility(View.GONE);
									noLayout.setVisibility(View.VISIBLE);
								}
								inforListView.onRefreshComplete();
								inforListView.onGetMoreComplete();
							}
			});
	}
}
