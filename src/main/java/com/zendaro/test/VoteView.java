/*
 * Lists surveys in a pull-to-refresh view that loads one page at a time. getVoteList posts a
 * cursor VotePaperID and appends each reply's "data" to voteList, which the adapter also displays.
 * Refresh, refresh() and an empty fillView or show clear the list first and restart from cursor
 * "0". The get-more listener passes the last item's VotePaperID as the next cursor. Each success
 * or failure also ends both the refresh and the get-more indicators.
 */
package com.zendaro.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.MeasurementCenter;
import com.zendaro.four.Measurement_ClassificationAty;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_Vote;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListView;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class VoteView extends BaseListView {
	/**
	 * voteList is never reassigned, so the adapter built from it keeps seeing every clear and
	 * append.
	 */
	private List<DS_Vote> voteList = new ArrayList<DS_Vote>();
	protected VoteAdapter adapter;
	private BroadcastReceiver br;

	public VoteView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View view = super.getView();
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing before refetching from "0" keeps the appended results from duplicating
				// earlier items.
				voteList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				getVoteList("0", false);

			}
		});
		return view;
	}
	
	public  void refresh(){
		voteList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		getVoteList("0",true);
	}
	

	@Override
	protected void fillView() {
		if (voteList != null && voteList.size() > 0) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new VoteAdapter(mContext, voteList);
				listView.setAdapter(adapter);
			}
		} else {
			voteList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			getVoteList("0", true);
		}
	}

	
	/**
	 * 当前页面第一次展示的列表
	 */
	@Override
	public void show() {
		// Refetches on first display or when nothing is loaded; a later call with 5 items loaded
		// does nothing.
		if (!hasShown || voteList.size()<=0) {
			voteList.clear();
			getVoteList("0", true);
			hasShown = true;
		}
	}


	protected void getVoteList(String votePaperID, boolean flag) {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("VotePaperID", votePaperID);
		params.put("refcode", "0");
		// typeID is sent only when MeasurementCenter.typeid equals "1".
		if("1".equals(MeasurementCenter.typeid)){
			params.put("typeID", Measurement_ClassificationAty.id);
		}
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!getPaperQuery.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, flag) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
						try {
							Gson gson = new Gson();
							Type listType = new TypeToken<Decode_JSON_Vote>() {
							}.getType();
							Decode_JSON_Vote decode = gson.fromJson((String) t,
									listType);
							// A reply without "data" leaves this null, so addAll throws and the
							// catch block shows the network error.
							List<DS_Vote> tmpVoteList = decode.data;
							voteList.addAll(tmpVoteList);
							if (voteList != null && voteList.size() > 0) {
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								} else {
									adapter = new VoteAdapter(mContext,
											voteList);
									listView.setAdapter(adapter);
								}
								listView.setVisibility(View.VISIBLE);
								noLayout.setVisibility(View.GONE);
								// Paging turns on only at 10 or more items, so a first page of 7
								// shows no footer.
								if (voteList.size() >= 10) {
									listView.unHideFooterView();
									listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
										
										@Override
										public void onGetMore() {
											// The cursor is the last loaded item's ID, so a list
											// ending in ID 42 requests "42".
											getVoteList(voteList.get(
													voteList.size() - 1)
													.getVotePaperID()+"",
													false);
										}
									});
								}
								// An empty page after earlier items signals the end of the list.
								if(voteList.size()>0 && tmpVoteList.size() == 0 ){
									((BaseCoreActivity) mContext).showToast("已无更多调查问卷");
								}
							} else {
								// With nothing loaded, the list and the no-content layout are both
								// shown.
								listView.setVisibility(View.VISIBLE);
								noLayout.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
								e.printStackTrace();
							    listView.setVisibility(View.GONE);
								noContent.setText(R.string.netError);
								noLayout.setVisibility(View.VISIBLE);
							}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
						listView.setVisibility(View.GONE);
						noContent.setText(R.string.netError);
						noLayout.setVisibility(View.VISIBLE);
					}
				});

	}

	/**
	 * Gson target for the reply; only the data field is read and other fields are ignored.
	 */
	class Decode_JSON_Vote {
		public List<DS_Vote> data;
	}

}
