/*
 * Exam screen that reuses its parent's question display and timer, takes its title, paper id and
 * questions from the starting intent, and hides the haveTime view.
 */
package com.zendaro.dianwang.exam;

import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.dianwang.exam.bean.AnswerJson;

import java.util.ArrayList;
import java.util.List;

public class ExamTest extends RealExamDetailActivity2{

private List<AnswerJson> mAnswerJsonList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String title = getIntent().getStringExtra("title");
		setActivityTitle(title);
		haveTime.setVisibility(View.GONE);
		mAnswerJsonList = new ArrayList<AnswerJson>();
	}

	@Override
	protected void getExamDetail() {
		// The exam extra must be a DS_Exam, because it is cast directly to read the paper id.
		examPaperID = Integer.toString(((DS_Exam) getIntent().getSerializableExtra("exam")).getEXAMPAPERID());
		quesList = getIntent().getParcelableArrayListExtra("examDetails");
		// A missing examDetails extra becomes an empty list, which gives a question total of 0
		// before the first question is shown.
		if(quesList == null)
			quesList = new ArrayList<>();
		quesTotalNum = quesList.size();
		showQuestion(mItem);
		setQuesNum();
		startCountTime();
	}
}
