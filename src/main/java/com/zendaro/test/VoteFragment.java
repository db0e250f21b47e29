/*
 * Shows the current user's surveys as a list fragment. fillView posts the user ID to the survey
 * query endpoint, takes the "data" array from the reply and parses it into DS_Vote objects. It
 * then either installs a fresh VoteAdapter or reveals the noData view.
 */
package com.zendaro.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_Vote;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class VoteFragment extends BaseListFragment {
	private List<DS_Vote> voteList;
	protected VoteAdapter adapter;
	private BroadcastReceiver br;

	
	public VoteFragment(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void fillView() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!getPaperQuery.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Vote>>() {
						}.getType();
						// The surveys are the "data" array, as VoteView reads the same endpoint.
						voteList = gson.fromJson(JsonUtils.jsonToString((String) t, "data"), listType);
						// Each successful load builds a new adapter, replacing the old list rather
						// than appending to it; a null or empty result shows noData instead.
						if (voteList != null && voteList.size() > 0) {
							adapter = new VoteAdapter(mContext, voteList);
							setListAdapter(adapter);
							root.findViewById(R.id.noData).setVisibility(View.GONE);
						} else {
							root.findViewById(R.id.noData).setVisibility(View.VISIBLE);
						}

					}
				});

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}

}
