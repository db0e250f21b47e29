/*
 * Runs a practice test on top of RealExamDetailActivity, taking its questions from the intent's
 * examDetails list. It sets grade values from the extras num1 to num5, with defaults 2, 3, 1, 2
 * and 2. When the questions load it starts the timer and records the start time. On submit, each
 * question's key is compared with the user's answer, ignoring case, and the right and wrong
 * questions go into the parent's lists. A ResultDialog then shows the number right along with the
 * exam's paper ID.
 */
package com.zendaro.test;

import android.os.Bundle;
import android.text.TextUtils;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.Question;
import com.zendaro.dianwang.exam.bean.AnswerJson;
import com.zendaro.test.model.DS_Exam_detail_ques;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 模拟测试
 */
public class SimulationTest extends RealExamDetailActivity {

	@SuppressWarnings("unused")
	private List<AnswerJson> mAnswerJsonList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityTitle("练习自测");
		isFinishExam = true;
		mAnswerJsonList = new ArrayList<AnswerJson>();
		System.out.println("tcid-->"+getIntent().getIntExtra("tcid", 0));
		setGrade(getIntent().getIntExtra("num1", 2), getIntent()
				.getIntExtra("num2", 3), getIntent().getIntExtra("num3", 1),
				getIntent().getIntExtra("num4", 2), getIntent().getIntExtra("num5", 2));
		IsTest = true;
	}

	@Override
	protected void getExamDetail() {
		ismeasure = false;
		quesList = getIntent().getParcelableArrayListExtra("examDetails");
		// A missing extra gives an empty list, so quesTotalNum becomes 0 instead of the code
		// failing on null.
		if (quesList == null) {
			quesList = new ArrayList<DS_Exam_detail_ques>();
		}
		quesTotalNum = quesList.size();
		showQuestion();
		setQuesNum();
		startCountTime();
		// 开始时间
		startMiliTime = System.currentTimeMillis();
		// The start time is kept as formatted text, using the parent's formatter.
		submitStartTime = format.format(new Date(startMiliTime));
	}

	@Override
	protected void submitAnswer() {
		endMiliTime = System.currentTimeMillis();
		SendData();// 模拟练习
	}

	private void SendData() {
		int tempCount = 0;
		for (DS_Exam_detail_ques tmp : quesList) {
			// Questions are matched by UTID, and the break stops at the first match. A question
			// with no match is counted as neither right nor wrong.
			for (Question cur : questionsList) {
				if (tmp.getUTID() == cur.getUTID()) {
					// An empty answer counts as wrong without the key being compared.
					if (TextUtils.isEmpty(cur.getAnswer())) {
						wrongQues.add(tmp);
						wrongQuestion.add(cur);
						break;
					}
					// Example: the key "AB" and the answer "ab" count as right. getKeys must not
					// be null here.
					if (tmp.getKeys().toLowerCase()
							.equals(cur.getAnswer().toLowerCase())) {
						tempCount++;
						rightQues.add(tmp);
						rightQuestion.add(cur);
					} else {
						wrongQues.add(tmp);
						wrongQuestion.add(cur);
					}
					break;
				}
			}
		}
		// The "exam" extra must hold a DS_Exam; tempCount is the number of right answers.
		ResultDialog rlt = new ResultDialog(tempCount,
				((DS_Exam)getIntent().getSerializableExtra("exam")).getEXAMPAPERID()+"");
		rlt.show();
		
		// The timer is stopped after the dialog is shown, so the countdown ends once results
		// appear.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

}
