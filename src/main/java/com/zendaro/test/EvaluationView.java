/*
 * Loads paged vote papers into a pull-to-refresh list and shows an empty or error panel when
 * nothing loads. The broadcast, pull refresh and refresh() reset pageNO to 1 and clear voteList
 * before calling getVoteList. Each successful reply increments pageNO, appends its items and,
 * while pages remain, re-arms load-more. The adapter holds voteList by reference, so every change
 * to it is followed by notifyDataSetChanged.
 */
package com.zendaro.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.DS_Vote;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListView;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class EvaluationView extends BaseListView {
	/**
	 * Total pages reported by the last reply; it is compared with pageNO to decide whether
	 * load-more stays available.
	 */
	private int pageCount;
	private List<DS_Vote> voteList = new ArrayList<DS_Vote>();
	protected EvaluationAdapter adapter;
	/**
	 * Next page to request, counted from 1; it rises once per successful reply, so after page 1
	 * loads it holds 2.
	 */
	private int pageNO = 1;
	/**
	 * Any "com.nordevan.voteHaveCompelet" broadcast clears the list and reloads from "0" with
	 * isReadCache true.
	 */
	private BroadcastReceiver br = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			pageNO = 1;
			voteList.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			getVoteList("0", true);
		}
	};

	public EvaluationView(Context mContext) {
		super(mContext);
		mContext.registerReceiver(br, new IntentFilter(
				"com.nordevan.voteHaveCompelet"));
	}

	/**
	 * Pairs with the registration in the constructor; the host calls it in its onDestroy.
	 */
	public void onDestroy() {
		mContext.unregisterReceiver(br);
	}

	@Override
	public View getView() {
		final View v = super.getView();
		noContent.setText("无数据");
		noImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The retry tap restores the list that onFailure hid before refetching, and it
				// keeps pageNO and voteList as they are.
				noLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				getVoteList("0", true);
			}
		});
		
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				pageNO = 1;
				voteList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				// Pull refresh passes false for the cache flag, unlike the other reloads, which
				// pass true.
				getVoteList("0", false);
			}
		});
		return v;
	}

	public void refresh() {
		pageNO = 1;
		voteList.clear();
		adapter.notifyDataSetChanged();
		getVoteList("0", true);
	}

	@Override
	protected void fillView() {
		// Already loaded data is only redrawn; an empty list triggers a fresh fetch instead.
		if (voteList != null && voteList.size() > 0) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new EvaluationAdapter(mContext, voteList);
				listView.setAdapter(adapter);
			}
		} else {
			voteList.clear();
			if (adapter!=null) {
				adapter.notifyDataSetChanged();
			}
			getVoteList("0", true);
		}
	}

	@Override
	public void show() {
		// Fetches on the first show and again whenever the list is empty; later shows with data do
		// nothing.
		if (!hasShown || voteList.size() <= 0) {
			voteList.clear();
			getVoteList("0", true);
			hasShown = true;
		}
	}

	protected void getVoteList(final String votePaperID,
			final boolean isReadCache) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("refcode", "3");
		params.put("VotePaperID", votePaperID);
		params.put("pageNO", pageNO + "");

		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "LCInterface!AsmtCenter.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext,
						isReadCache) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// pageNO advances before parsing, so the next request asks for the
						// following page even if this reply carries no items.
						pageNO++;
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
						Gson gson = new Gson();
						Type tempType = new TypeToken<Decoded_JSON<DS_Vote>>() {
						}.getType();

						Decoded_JSON<DS_Vote> decoded = gson.fromJson((String) t,
								tempType);
						
						List<DS_Vote> tmpVoteList = decoded.data.items;
						pageCount = decoded.data.pageCount;

						voteList.addAll(tmpVoteList);

						if (voteList != null && voteList.size() > 0) {
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							} else {
								adapter = new EvaluationAdapter(mContext, voteList);
								listView.setAdapter(adapter);
							}
							noLayout.setVisibility(View.GONE);

							// Load-more is re-armed while pageCount is at least the advanced
							// pageNO. With pageCount 3, the replies for pages 1 and 2 leave pageNO
							// at 2 and 3 and re-arm it, but the reply for page 3 makes pageNO 4
							// and does not.
							if (pageCount >= pageNO) {
								listView.unHideFooterView();
								listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

									@Override
									public void onGetMore() {
										// The next request names the last loaded paper's ID along
										// with the already advanced pageNO.
										getVoteList(
												voteList.get(voteList.size() - 1)
														.getVotePaperID() + "",
												false);
									}

								});
							}

							// voteList is non-empty here, so this toast fires whenever a later
							// page adds nothing.
							if ((voteList.size() > 0) && tmpVoteList.size() == 0) {
								((BaseCoreActivity) mContext)
										.showToast("已无更多调查问卷");
							}
						} else {
							noLayout.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
						// Failure swaps the list for the error panel; the retry tap on noImage
						// undoes this.
						noContent.setText("网络出错");
						noLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}

				});
	}
}
