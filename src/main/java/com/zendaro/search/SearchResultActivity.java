/*
 * Shows the courses matching a search key. On creation the screen sets its title and back button,
 * then posts the starting intent's "key" extra as the "tag" parameter. When the reply arrives, it
 * parses the reply as a JSON list and shows a count message plus a SearchResultAdapter-backed
 * list.
 */
package com.zendaro.search;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.search.model.DS_SearchResult;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class SearchResultActivity extends BaseActivity {
	@ViewInject(id = R.id.courseListView)
	ListView courseListView;
	@ViewInject(id = R.id.resultText)
	TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		setActivityTitle("搜索结果");
		setReturnBtn();
		// The request starts only after the layout is set, because the success callback writes
		// into views bound to that layout.
		getCourseByTag();
	}

	public void getCourseByTag() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("tag", getIntent().getStringExtra("key"));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!getInfoForTag.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_SearchResult>>() {
						}.getType();
						// The reply is cast to String, so the body must arrive as text. An empty
						// body or JSON null parses to null and shows the no-result message, while
						// an empty array reports a count of 0.
						List<DS_SearchResult> resultList = gson.fromJson((String) t,
								listType);
						if (resultList != null) {
							resultText.setText("共搜索到" + resultList.size()
									+ "条相关知识！");
							SearchResultAdapter adapter = new SearchResultAdapter(
									SearchResultActivity.this, resultList);
							courseListView.setAdapter(adapter);
						} else {
							resultText.setText("没有搜索到相关知识！");
						}
					}

				});
	}

}
