/*
 * Binds a list of exam questions to rows that show the question type label, the question text, the
 * correct answer and, when an answer list was given, the user's own answer. Rows are reused: the
 * holder found on first inflate is kept in the view tag and read back on later binds.
 * questionsList is read by the same position as mlist, so when it is non-empty it must be at least
 * as long. Tapping a row starts ExamShowAnswerActivity with the full question list, the tapped
 * position and the paper id.
 */
package com.zendaro.test;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;

import java.util.ArrayList;
import java.util.List;

public class ListviewAdapter1 extends BaseAdapter {
	Context mContext;

	LayoutInflater mInflater;
	List<DS_Exam_detail_ques> mlist;
	ItemView itemView ;
	/**
	 * Set only by the four-argument constructor; with the two-argument one it stays null and is
	 * still sent as the "examid" extra.
	 */
	String EXAMPAPERID;
 public ListviewAdapter1(Context mContext, List<DS_Exam_detail_ques> mlist) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mlist = mlist;
	}
 /**
  * The user's answers, matched to mlist by position; null or empty hides the my-answer line
  * instead of filling it.
  */
 List<Question> questionsList = null;
 public ListviewAdapter1(Context mContext, List<DS_Exam_detail_ques> mlist,List<Question> questionsList,String EXAMPAPERID) {
	 this(mContext,mlist);
	 this.questionsList = questionsList;
	 this.EXAMPAPERID = EXAMPAPERID;
 }

 
	@Override
	public int getCount() {
		
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is filled from the layout only when a row is inflated; a reused row brings
		// its holder back through the tag.
		itemView = new ItemView() ;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.real_exam_detail_activity_test_detail_listview_item,
					null);
			itemView.type = (TextView) convertView.findViewById(R.id.type);
			itemView.question = (TextView) convertView
					.findViewById(R.id.question);
			itemView.answer = (TextView) convertView.findViewById(R.id.answer);
			itemView.my_answer = (TextView) convertView.findViewById(R.id.my_answer);
			itemView.view = convertView.findViewById(R.id.toplayout);
			convertView.setTag(itemView);
		}
		else {
			itemView = (ItemView) convertView.getTag(); 
			}
		
		// Set for every type; type 4 writes over this with a true/false label below. getKeys must
		// not be null here because toUpperCase is called on it.
		itemView.answer.setText("正确答案："
				+ mlist.get(position).getKeys().toUpperCase());
		if(questionsList != null && questionsList.size() > 0) {
			itemView.my_answer.setText("我的答案："
					+ questionsList.get(position).getAnswer());
			}
		else {
			itemView.my_answer.setVisibility(View.GONE);
		}
		// 题目类型
		switch (mlist.get(position).getType()) {
		case 1:
			itemView.type.setText("[单选题]");
			break;
		case 2:
			itemView.type.setText("[多选题]");
			break;
		case 3:
			itemView.type.setText("[填空题]");
			break;
		case 4:
			itemView.type.setText("[判断题]");
			// For a true/false question the key "true" shows as correct (正确) and any other key,
			// for example "false", shows as wrong (错误).
			itemView.answer.setText("正确答案："
					+ (mlist.get(position).getKeys().equals("true")?"正确":"错误"));
			if(questionsList != null && questionsList.size() > 0) {
				String my_answer = questionsList.get(position).getAnswer();
				// An empty or null answer shows only the prefix, so an unanswered question is not
				// reported as wrong.
				if(TextUtils.isEmpty(my_answer)) {
					itemView.my_answer.setText("我的答案：");
					}
				else {
					itemView.my_answer.setText("我的答案："
							+ (my_answer.equals("true")?"正确":"错误"));
					}
				}
			else {
				itemView.my_answer.setVisibility(View.GONE);
			}
			
			break;
		case 5:
			itemView.type.setText("[问答题]");
			break;
		default:
			break;
		}
		// 题目内容
		itemView.question.setText(mlist.get(position).getQuestion());
		// A new listener is attached on each bind so that a reused row opens the position it now
		// shows.
		itemView.view.setOnClickListener(new MyOnClickListener(position));
		return convertView;
	}

	class ItemView {
		TextView type;

		TextView question;

		TextView answer;
		TextView my_answer;

		View view;
	}
	class MyOnClickListener implements View.OnClickListener{
		int mposition;
		public MyOnClickListener(int position) {
			mposition = position;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, ExamShowAnswerActivity.class) ;
			intent.putExtra("position", mposition) ;
			// This cast needs mlist to be an ArrayList at runtime whose items are Parcelable; any
			// other List type throws ClassCastException here.
			intent.putParcelableArrayListExtra("exams",(ArrayList<? extends Parcelable>) mlist) ;
			intent.putExtra("examid", EXAMPAPERID) ;
			mContext.startActivity(intent);
		}
		
	}
}
