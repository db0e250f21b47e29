/*
 * Lists the questions stored in the wrong-question table for the paper ID passed as "examID", or
 * shows a no-data label when that table is empty. Tapping an item opens the wrong-question detail
 * screen with the paper ID and the tapped index. The list is reloaded whenever that screen
 * returns, so any change to the table shows up here.
 */
package com.zendaro.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.view.BaseActivity;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

public class ExamWrongQuesActivity extends BaseActivity {
	private ListView listView;
	private TextView noData;
	private List<DS_Exam_detail_ques> wrongList = new ArrayList<DS_Exam_detail_ques>(); 
	private String examId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_exam_wrong_ques_list);
		listView = (ListView) findViewById(R.id.listView);
		noData = (TextView) findViewById(R.id.noData);
		setReturnBtn();
		setActivityTitle("错题练习");
		examId = getIntent().getStringExtra("examID");
		fillView();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ExamWrongQuesActivity.this,
						ExamDetailWrongQuesActivity.class);
				intent.putExtra("examId", examId);
				// The detail screen receives the index under the key "postion", spelled exactly
				// like this.
				intent.putExtra("postion", position);
				startActivityForResult(intent, 0);
			}
		});
	}

	private void fillView() {
		// The table name is the prefix plus the paper ID, e.g. "table_wrongques12" for paper "12".
		// The answer screen saves to this same table.
		wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques"+examId);
		if (wrongList.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			ExamWrongQuesAdapter adapter = new ExamWrongQuesAdapter(ExamWrongQuesActivity.this, wrongList);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for any request or result code, including a cancelled return.
		fillView();
	}
	
}
