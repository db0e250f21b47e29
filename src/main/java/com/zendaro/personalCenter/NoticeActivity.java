/*
 * Notice list screen. On creation it posts the user ID with notice ID "0" to the server. It then
 * parses the reply text with Gson into DS_Notice objects. Each notice is copied into a map of
 * title, content and time, and a SimpleAdapter binds those maps to the notice_item row layout.
 */
package com.zendaro.personalCenter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.personalCenter.mode.DS_Notice;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class NoticeActivity extends BaseActivity {
	private ListView listView;
	private TextView noContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		setActivityTitle("系统公告");
		setReturnBtn();
		listView=(ListView) findViewById(R.id.listView);
		noContent=(TextView) findViewById(R.id.noContent);
		getNotice();
	}

	/**
	 * Runs once from onCreate; nothing here reloads the list afterwards.
	 */
	private void getNotice() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("NoticeID", "0");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getNewNoticeList.do", params, new MyAjaxCallBack<Object>(
				this) {
			@Override
			public void onSuccess(Object response) {
				super.onSuccess(response);
				Gson gson = new Gson();
				Type type = new TypeToken<List<DS_Notice>>() {
				}.getType();
				// The response is cast to String, so the callback must deliver text. A JSON body
				// of null gives a null list, and the loop below then fails.
				List<DS_Notice> newsList = gson.fromJson((String) response, type);
				// One map per notice, in server order, because SimpleAdapter reads rows as
				// key/value maps.
				List<HashMap<String, String>> NoticeMapList = new ArrayList<HashMap<String, String>>();
				for (DS_Notice news : newsList) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", news.getTitle());
					map.put("content", news.getContent());
					map.put("time", news.getTime());
					NoticeMapList.add(map);
				}
				// The key array and the view-id array are parallel: "title" goes to R.id.title,
				// "content" to R.id.content and "time" to R.id.time, so reordering one means
				// reordering the other.
				listView.setAdapter(new SimpleAdapter(NoticeActivity.this,NoticeMapList,R.layout.notice_item,new String[]{"title","content","time"},new int[]{R.id.title,R.id.content,R.id.time}));
			}

		});
	}
}
