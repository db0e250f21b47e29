/*
 * Shows the answers to a list of exam questions passed in through the intent as swipeable pages,
 * one Question view per entry, starting at the given position. A progress label tracks the current
 * page as "index / total". A toggle adds the current question to, or removes it from, a per-paper
 * wrong-question table whose name is the prefix plus the paper ID. The toggle's state lives in its
 * view tag: "add" when the question is not stored, "del" when it is. isShowToWrongFolder sets the
 * tag and icon from wrongList on every page change, and each save or delete reloads wrongList so
 * later page checks see the change.
 */
package com.zendaro.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.MyViewPager;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

public class ExamShowAnswerActivity extends BaseActionBarActivity {

	private MyViewPager viewPager;
	private ArrayList<View> views = new ArrayList<View>();
	private LinearLayout btn_left;
	List<DS_Exam_detail_ques> exams;
	private int position;
	private TextView saveToWrongFolder; //保存到错题
	private TextView doProgress;  //答题进度
	/**
	 * One-based index of the current page. The click handler subtracts one to pick the question,
	 * so it must be updated on every page change.
	 */
	private int quesHavedoNum = 1; //已答题个数
	List<Question> questionList;
	private String examPaperID; //试卷id
	private List<DS_Exam_detail_ques> wrongList = new ArrayList<DS_Exam_detail_ques>(); 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_show_answer_activity);
		setActivityTitle("答题详情");
		// The caller must supply "exams", since its size gives both the page count and the
		// progress total. position defaults to 0 when absent.
		exams = getIntent().getParcelableArrayListExtra("exams");
		position = getIntent().getIntExtra("position", 0);
		examPaperID = getIntent().getStringExtra("examid");
		System.out.println("examid---"+examPaperID);
		saveToWrongFolder = (TextView) findViewById(R.id.saveToWrongFolder);
		doProgress = (TextView) findViewById(R.id.doProgress);
		btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExamShowAnswerActivity.this.finish();
			}
		});
		viewPager = (MyViewPager) findViewById(R.id.viewPager);

		// Pages are built in list order, so page index i shows exams.get(i).
		for (int i = 0; i < exams.size(); i++) {
			Question question = new Question(ExamShowAnswerActivity.this, exams.get(i), true);
			views.add(question.getView());
		}
		viewPager.setViews(views);
		viewPager.setCurrentItem(position);
		
		// Loaded before the first isShowToWrongFolder call, which needs it to choose the toggle's
		// initial state.
		wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques"+examPaperID);
	
		// Progress is one-based: opening at position 2 of 10 questions shows "3 / 10".
		quesHavedoNum = position+1;
		doProgress.setText("进度： " + quesHavedoNum 
				+ " / " + exams.size());
		isShowToWrongFolder(position);//根据是否保存到错题本显示“保存到设置”
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override // posotion：表示滑动后的的当前位置
			public void onPageSelected(int position) {
				quesHavedoNum = position+1;
				doProgress.setText("进度： " + quesHavedoNum 
						+ " / " + exams.size());

				isShowToWrongFolder(position);//根据是否保存到错题本显示“保存到设置”

			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		saveToWrongFolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DS_Exam_detail_ques wrongQues = new DS_Exam_detail_ques();
				// The new object is replaced at once; the question acted on is the one on the
				// current page, at index quesHavedoNum - 1.
				wrongQues = exams.get(quesHavedoNum-1);
				System.out.println("当前操作utid"+wrongQues.getUTID());
				// The tag chooses between saving and removing, and each branch flips it so the
				// next click does the opposite.
				if (v.getTag().equals("add")) {
					saveWrongQues(wrongQues);
					Drawable drawable = getResources().getDrawable(R.drawable.bottom_check);
					drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
					v.setTag("del");
				} else if (v.getTag().equals("del")) {
					removeWrongQues(wrongQues);
					Drawable drawable = getResources().getDrawable(R.drawable.bottom_uncheck);
					drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
					v.setTag("add");
				}
			}
			
			private void removeWrongQues(DS_Exam_detail_ques wrongQues) {
				Class c = DS_Exam_detail_ques.class;
				// Matches rows by the question's UTID, e.g. "UTID=42", in this paper's table.
				String delWhere = "UTID" + "=" + wrongQues.getUTID();
				DBStore.deleteByWhere(c, delWhere, "table_wrongques" + examPaperID);
				// Re-read so that later page changes see the deletion when choosing the icon.
				wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques"+examPaperID);
			
	}
			private void saveWrongQues(DS_Exam_detail_ques wrongQues) {
				DBStore.save(wrongQues, "table_wrongques" + examPaperID);
				wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques"+examPaperID);
			}
		});
	}
	/**
	 * Shows the checked icon with tag "del" when the question at position has its UTID in
	 * wrongList, and otherwise the unchecked icon with tag "add".
	 */
	private void isShowToWrongFolder(int position) {
		boolean isSaveToWronglist = false; //是否保存到错题本
		for (DS_Exam_detail_ques wrongques : wrongList) {
			if (wrongques.getUTID() == exams.get(position).getUTID()) {
				isSaveToWronglist = true;
				break;//找到后不再继续查找
			}
		}
	
		if (isSaveToWronglist) {
			// setCompoundDrawables draws nothing without bounds, unlike the WithIntrinsicBounds
			// variant, so the bounds are set first from the drawable's minimum size.
			Drawable drawable = getResources().getDrawable(R.drawable.bottom_check);
			drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
			saveToWrongFolder.setTag("del");
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.bottom_uncheck);
			drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
			saveToWrongFolder.setTag("add");
		}

	}
}
