/*
 * Pages discussion topics from the server into a pull list. getview inflates the layout and wires
 * refresh, load-more and tap-to-retry to getTopic. Start sets the type, which picks the endpoint
 * and parameters, and then loads. Because getTopic's callback touches listView and noData, getview
 * has to run before Start. Each successful response advances the page counter, appends the page,
 * rebuilds the adapter at the same scroll spot, and shows or hides the footer against the server's
 * page count.
 */
package com.zendaro.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.TopicStudyAdapter;
import com.zendaro.communityStudy.model.DS_TopicStudy;
import com.zendaro.four.classification.TopicStudy_ClassificationAty;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.PullListView.OnGetMoreListener;
import com.zendaro.util.view.PullListView.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class TopicStudyTab1{
	 
	private PullListView listView;
	private Context context;
	private String type;
	private String tab1;
	private TextView noData;
	private BroadcastReceiver broadcastReceiver;

	//存放信息对象
	private List<DS_TopicStudy> topicList = new ArrayList<DS_TopicStudy>();
	/**
	 * Next page to request, starting at 1. topicpagerCount holds the page total from the last
	 * response.
	 */
	private int topicpagerNO = 1;
	private int topicpagerCount;
	private boolean isInSystem = false;
	private View view;

	public TopicStudyTab1(Context context) {
		this.context = context;
	}
	
	public View getview() {
		
		//初始化
		view = LayoutInflater.from(context).inflate(R.layout.listview, null);
		noData = (TextView) view.findViewById(R.id.noData);
		noData.setText("无话题");
		noData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noData.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		});
		listView = (PullListView) view.findViewById(R.id.listview);

		//点击时从新加载
		noData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noData.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				getTopic();
			}
		});
		//加载更多
		listView.setonGetMoreListener(new OnGetMoreListener() {
			@Override
			public void onGetMore() {
				getTopic();
			}
		});
		//刷新
		listView.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Refresh clears the list and resets to page 1 before fetching, so the first page
				// is not appended after old rows.
				topicList.clear();
				topicpagerNO = 1;
				getTopic();
			}
		});
		//注册 com.topicStudy.quit 广播接收者（收到后不做处理）
		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
			}
		};
		// Registers on the context each time getview runs.
		context.registerReceiver(broadcastReceiver, new IntentFilter("com.topicStudy.quit"));
		return view;
	}


	/**
	 * Clears the topics but not the page counter before fetching.
	 */
	public void Start(String newType) {
		this.type = newType;
		topicList.clear();
		getTopic();
	}



	/**
	 * 获取话题列表
	 */
	public void getTopic() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("userID", MyApplication.myUserID);
		params.put("pageNO", topicpagerNO + "");
		// Types "1" and "2" send the typeMode parameter, and "3" calls the per-user endpoint
		// without it. Type "4" sends typeMode 3 with the TypeId held by
		// TopicStudy_ClassificationAty. Any other type leaves tab1 as the previous call set it.
		if ("1".equals(type)) {
			tab1 = "CInterface!CMT_List.do";
			params.put("typeMode", "1");
		} else if ("2".equals(type)) {
			tab1 = "CInterface!CMT_List.do";
			params.put("typeMode", "2");
		} else if ("3".equals(type)) {
			// 我的
			tab1 = "CInterface!MyCMT_List.do";
		} else if ("4".equals(type)) {
			// 话题分类
			tab1 = "CInterface!CMT_List.do";
			params.put("typeMode", "3");
			params.put("TypeId", TopicStudy_ClassificationAty.id);
		}
		FinalHttp fh = new FinalHttp();
		// The callback is built from the context, so the context passed in must be a
		// BaseCoreActivity.
		fh.post(HttpInterface.getHTTP_ADDRESS()+tab1, params, new MyAjaxCallBack<Object>((BaseCoreActivity) context) {
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				// The counter advances before the response is read, so an empty page also moves it
				// on.
				topicpagerNO++;
				
				Gson gson = new Gson();
				Type listType = new TypeToken<Decoded_JSON<DS_TopicStudy>>() {
				}.getType();
				// The response string is parsed as Decoded_JSON, whose data carries the page's
				// items and pageCount.
				Decoded_JSON<DS_TopicStudy> decoded = gson.fromJson((String) t, listType);
				List<DS_TopicStudy> tmpList = decoded.data.items;
				topicpagerCount = decoded.data.pageCount;
				System.out.println("" + tmpList);
				if (tmpList != null && tmpList.size() > 0) {
					topicList.addAll(tmpList);
					if (topicList != null && topicList.size() > 0) {
							// Saves the first visible row and its pixel offset, sets a new adapter
							// over the grown list, then restores both so that appending a page
							// does not jump to the top.
							int firstPos = listView.getFirstVisiblePosition();
							View firstChild = listView.getChildAt(0);
							int firstTop = firstChild == null ? 0 : firstChild.getTop();
							TopicStudyAdapter adapter = new TopicStudyAdapter(context, topicList, false);
							listView.setAdapter(adapter);
							listView.setSelectionFromTop(firstPos, firstTop);
							
					} else {
						listView.setVisibility(View.GONE);
					}
					// For example, after page 3 of 3 arrives, topicpagerNO is 4, and 4 - 1 >= 3
					// hides the footer. After page 2 of 3 the footer stays visible.
					if ((topicpagerNO - 1) >= topicpagerCount) {
						listView.hideFooterView();
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					} else {
						listView.unHideFooterView();
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}
				}else{
					// An empty page shows a toast, redraws a list left empty and completes the refresh
					// and load-more states. The footer is left as it is.
					Toast.makeText(context, "暂无讨论", Toast.LENGTH_SHORT).show();
					if (topicList.size() == 0) {
						listView.setAdapter(new TopicStudyAdapter(context, topicList, false));
					}
					listView.onGetMoreComplete();
					listView.onRefreshComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Shows the error text in place of the list. Tapping it retries through the
				// listener set in getview.
				noData.setText("网络出错");
				noData.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		});

	}



}
