/*
 * Lets the user search exams by a tag typed into a text field, posting the tag and the current
 * user ID to the practice-list endpoint and showing the parsed results in a pull list. When the
 * screen is created, it loads the locally stored offline exam list once. Each search result is
 * then marked as downloaded when its exam paper ID appears in that offline list. The search button
 * and a tap on the no-data label both run the same search. An empty result hides the list and
 * shows the no-data label instead.
 */
package com.zendaro.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class ExamSearchActivity extends BaseActivity {

	@ViewInject(id = R.id.examListView)
	PullListView examListView;
	protected ExamAdapter adapter;
	private List<DS_Exam> examList;
	/**
	 * Replaced in onCreate by the list read from the offline table, and only read afterwards, by
	 * mergeData.
	 */
	private List<DS_Exam> offlineExamList = new ArrayList<DS_Exam>();
	private Button search;
	private EditText searchTag;
	@ViewInject(id = R.id.noData, click = "click_noData")
	TextView noData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_exam_search);
		searchTag = (EditText) findViewById(R.id.inputText);
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getExam();
			}
		});
		setActivityTitle("搜索题库");
		setReturnBtn();
		examListView.hideFooterView();

		// Read only here, so every later search is compared against this one snapshot.
		offlineExamList = DBStore.readAll(DS_Exam.class,
				"table_offline_ques_list");
	}

	public void click_noData(View v) {
		getExam();
	}

	private void getExam() {
		// Returns without sending a request when checkIfEmpty reports the tag field as empty.
		if (WidgetAnim.checkIfEmpty(ExamSearchActivity.this, searchTag)) {
			return;
		}
		String tag = searchTag.getText().toString();
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("Tag", tag);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Practice_List.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Exam>>(){}.getType();
						// The response body is cast to String and parsed as a JSON array of
						// DS_Exam. A null or empty result goes to the else branch.
						examList = gson.fromJson((String) t,
								listType);
						if (examList != null && examList.size() > 0) {
							// The downloaded flags are set before the adapter is built, so the
							// rows are created with them already in place.
							mergeData(examList);
							adapter = new ExamAdapter(ExamSearchActivity.this,
									examList);
							examListView.setAdapter(adapter);
							examListView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
						} else {
							examListView.setVisibility(View.GONE);
							noData.setVisibility(View.VISIBLE);
						}
					}

				});
	}

	private void mergeData(List<DS_Exam> list) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (DS_Exam offlineExam : offlineExamList) {
			// Only the keys matter, so the map works as a set of paper IDs and duplicates
			// collapse. For example, offline IDs 5 and 9 mark a result with ID 9 as downloaded and
			// leave one with ID 7 unchanged.
			map.put(offlineExam.getEXAMPAPERID(), offlineExam.getEXAMPAPERID());
		}
		for (DS_Exam exam : list) {
			if (map.containsKey(exam.getEXAMPAPERID())) {
				exam.setDownload(true);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
