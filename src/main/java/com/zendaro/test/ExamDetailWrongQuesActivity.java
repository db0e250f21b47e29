/*
 * Shows one exam paper's saved wrong questions as swipeable pages for practice, one page per
 * question. getExamDetail reads the local table "table_wrongques" + exam id on a worker thread,
 * then a main-thread Handler builds a QuestionItem for each question, fills the custom pager and
 * jumps to the page index passed in the intent. Each QuestionItem inflates its page around a
 * Question view and owns a popup that shows right or wrong and the standard answer after submit;
 * the popup's next button moves the pager on or, on the last page, closes the screen. The progress
 * and remaining texts follow quesHavedoNum, which page selection updates, and closing the screen
 * always sends a broadcast.
 */
package com.zendaro.test;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.MyViewPager;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

public class ExamDetailWrongQuesActivity extends BaseActionBarActivity {
	private MyViewPager viewPager;
	/**
	 * Kept parallel to questionViewList: index i in both lists is the same question, which the
	 * scroll callback relies on when it looks up an item by page position.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ArrayList<QuestionItem> questionViewList = new ArrayList<QuestionItem>();
	private String examPaperID;
	/**
	 * 1-based number of the page on screen, starting at 1 for the first page; setQuesNum derives
	 * "remaining" from it, so page 3 of 10 shows 7 left.
	 */
	private int quesHavedoNum = 1;
	private TextView doProgress;
	private TextView wrongNum;
	private TextView lastNum;
	private int quesTotalNum = 0;
	private List<DS_Exam_detail_ques> quesList;
	/**
	 * Start page index taken from the intent extra "postion" (default 0), applied only after the
	 * questions have loaded.
	 */
	private int selectpos = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_exam_detail);
		setReturnBtn();
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		// Used as the suffix of the local table name; a missing extra makes the concatenation
		// "table_wrongquesnull".
		examPaperID = getIntent().getStringExtra("examId");
		selectpos = getIntent().getIntExtra("postion", 0);
		setActivityTitle("错题练习");
		doProgress = (TextView) findViewById(R.id.doProgress);
		wrongNum = (TextView) findViewById(R.id.wrongNum);
		lastNum = (TextView) findViewById(R.id.lastNum);
		// This screen shows only progress and remaining counts, so the wrong-count text is hidden.
		wrongNum.setVisibility(View.GONE);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// The pager reports a 0-based position; adding 1 keeps quesHavedoNum 1-based.
					quesHavedoNum = position + 1;
					setQuesNum();
				}

				@Override
				public void onPageScrolled(int position, float positionOffset,
						int positionOffsetPixels) {
					// reset the answer of the page being scrolled
					if(questionViewList.size()>0 && questionViewList.get(position)!=null)
						questionViewList.get(position).clearAnswer();
						
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			getExamDetail();
	}

	/**
	 * The no-argument Handler is bound to the looper of the thread that creates it, the UI thread
	 * here because onCreate calls this, so handleMessage can touch views.
	 */
	private void getExamDetail() {
		Progrssdialog_Netweeking.showCustomProgrssDialog("", this);
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// A null and an empty result are handled the same way: a toast and no pages. The
				// progress dialog is hidden in both branches.
				if (quesList != null && quesList.size() > 0) {
					quesTotalNum = quesList.size();
					showQuestion();
					setQuesNum();
				} else {
					showToast("读取数据失败！");
				}
				Progrssdialog_Netweeking.hideCustomProgressDialog();
			};
		};
		new Thread() {
			public void run() {
				// quesList is assigned on the worker thread; the message is sent only after the
				// assignment, so the handler reads the loaded list.
				quesList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques"
						+ examPaperID);
				handler.sendEmptyMessage(0);
			};
		}.start();
	}

	/**
	 * Only the final index is flagged as last, e.g. with 5 questions only index 4 gets true, which
	 * switches its popup to the finishing button. Pages must be set on the pager before
	 * setCurrentItem can select one.
	 */
	protected void showQuestion() {
		for (int i = 0; i < quesList.size(); i++) {
			QuestionItem questionItem;
			if (i == quesList.size() - 1) {
				questionItem = new QuestionItem(quesList.get(i), true);
			} else {
				questionItem = new QuestionItem(quesList.get(i), false);
			}

			questionViewList.add(questionItem);
			views.add(questionItem.getView());
		}
		viewPager.setViews(views);
		viewPager.setCurrentItem(selectpos);	
	}

	/**
	 * For page 2 of 5 this shows "2/5" and 3 remaining.
	 */
	private void setQuesNum() {
		doProgress.setText("做题进度：" + quesHavedoNum + "/" + quesTotalNum);
		lastNum.setText("剩余：" + (quesTotalNum - quesHavedoNum) + "道");
	}

	/**
	 * Every exit broadcasts "com.zendaro.examHaveDoneChanged", including the last question's finish
	 * button, so receivers can refresh.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.setAction("com.zendaro.examHaveDoneChanged");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * One question page: its data, the Question view, and its own answer popup. question and the
	 * popup stay null until getView runs, so getView must come first.
	 */
	private class QuestionItem {
		private DS_Exam_detail_ques quesItem;
		private View questionItemView;
		/**
		 * Makes the first submit on this page refresh the progress text once; later submits skip
		 * it.
		 */
		private boolean isCount = false;
		private boolean isDoWrong = false;
		private boolean isLast = false;
		private Question question;
		private PopupWindow popupWindow;

		private Button popRedoBtn;
		private Button popNextBtn;

		private View popRightView;
		private View popWrongView;
		private TextView popAnswerText;
		private int orig_quesWrongNum;

		public QuestionItem(DS_Exam_detail_ques quesItem, boolean isLast) {
			this.quesItem = quesItem;
			this.isLast = isLast;
		}

		public View getView() {
			// A new Question is built on every getView call; showQuestion calls it once per item.
			question = new Question(ExamDetailWrongQuesActivity.this, quesItem,false);
			questionItemView = LayoutInflater.from(
					ExamDetailWrongQuesActivity.this).inflate(
					R.layout.test_exam_detail_ques_item, null);
			LinearLayout questionView = (LinearLayout) questionItemView.findViewById(R.id.questionView);
			TextView submitAnswer = (TextView) questionItemView.findViewById(R.id.submitAnswer);
			TextView saveToWrongFolder = (TextView) questionItemView.findViewById(R.id.saveToWrongFolder);
			((View) saveToWrongFolder.getParent()).setVisibility(View.VISIBLE);
			// Must run before the lines below, which use popAnswerText and the popup buttons it
			// assigns.
			initAnswerPopUpWindow();
			String answerStr;
			// Keys "true" and "false" mark true/false questions and are shown as the words for
			// correct and wrong; any other key is shown as it stands.
			if("true".equals(quesItem.getKeys())){
				answerStr = "正确";
			}else if("false".equals(quesItem.getKeys())){
				answerStr = "错误";
			}else{
				answerStr = quesItem.getKeys();
			}
			popAnswerText.setText(answerStr);	
			
			saveToWrongFolder.setText("移出错题夹");
			// The listener removes itself after the first tap so the delete runs once; the page
			// stays in the pager for the rest of the session.
			saveToWrongFolder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((TextView) v).setText("已移除");
					v.setOnClickListener(null);
					removeWrongQues(quesItem);
				}
			});
			// On the last page the next button closes the popup and finishes the activity, which
			// sends the refresh broadcast.
			if (isLast) {
				popNextBtn.setText("学习完成");
				popNextBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
						finish();
					}
				});
			}else{
				popNextBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.goNext();
						popupWindow.dismiss();
					}
				});
			}
			
			popRedoBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Redo clears the given answer and closes the popup so the same question can
					// be answered again.
					clearAnswer();
					popupWindow.dismiss();
				}
			});
			
			submitAnswer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty answer is rejected before the popup opens, and null keys are
					// rejected too, since the comparison below calls methods on them.
					if (question.getAnswer() == null || question.getAnswer().equals("")) {
						showToast("请先做题！");
						return;
					}else{
						if(quesItem.getKeys() == null) {
							showToast("未获取到标准答案！");
							return;
						}
					}
					
					popupWindow.showAtLocation(viewPager,Gravity.CENTER, 0, 0);
					// The comparison ignores case, so an answer "a" matches key "A".
					if(quesItem.getKeys().toLowerCase().equals(question.getAnswer().toLowerCase())){
						popRightView.setVisibility(View.VISIBLE);
						popWrongView.setVisibility(View.GONE);
						isDoWrong = false;
					}else{
						popRightView.setVisibility(View.GONE);
						popWrongView.setVisibility(View.VISIBLE);
						isDoWrong = true;
					}
					if (!isCount) {
						setQuesNum();
						isCount = true;
					}
				}
			});
			questionView.addView(question.getView());
			return questionItemView;
		}
		/**
		 * Outside-touchable together with a background drawable, here transparent, lets a touch
		 * outside the popup close it.
		 */
		private void initAnswerPopUpWindow() {
			View popupWindow_view = getLayoutInflater().inflate(R.layout.test_answer_popupwindow, null, false);
			popupWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, false);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popRedoBtn = (Button) popupWindow_view.findViewById(R.id.redoBtn);
			popNextBtn = (Button) popupWindow_view.findViewById(R.id.nextBtn);
			popRightView = popupWindow_view.findViewById(R.id.rightView);
			popWrongView = popupWindow_view.findViewById(R.id.wrongView);
			popAnswerText = (TextView) popupWindow_view.findViewById(R.id.answerText);
		}

		public void clearAnswer() {
			if(question != null)
			question.clearAnswer();
		}

		/**
		 * Uses the same table name that getExamDetail reads, so entries saved or deleted here
		 * change what the next load shows.
		 */
		private void saveWrongQues(DS_Exam_detail_ques wrongQues) {
			DBStore.save(wrongQues, "table_wrongques" + examPaperID);
		}

		private void removeWrongQues(DS_Exam_detail_ques wrongQues) {
			DBStore.delete(wrongQues, "table_wrongques" + examPaperID);
		}

	}

	/**
	 * Dialog for jumping to a typed 1-based question number, prefilled with the current number and
	 * showing the total as "/N".
	 */
	public class SelectDoDialog {
		protected Dialog dialog = new Dialog(ExamDetailWrongQuesActivity.this,
				R.style.MyCustomDialog);
		protected Button ok;
		protected Button cancle;
		protected EditText selectNum;
		protected TextView totalNumView;

		public SelectDoDialog() {
			dialog.setContentView(R.layout.dialog_select_question);
			ok = (Button) dialog.findViewById(R.id.ok);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			selectNum = (EditText) dialog.findViewById(R.id.selectNum);
			totalNumView = (TextView) dialog.findViewById(R.id.totalNum);
			totalNumView.setText("/" + quesTotalNum + "道");
			selectNum.setText(String.valueOf(quesHavedoNum));
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!WidgetAnim.checkIfEmpty(
							ExamDetailWrongQuesActivity.this, selectNum)) {
						String seectNumText = selectNum.getText().toString();
						// Typing "3" with 5 questions selects page index 2; non-numeric text or a
						// number above the total gives a toast. The dialog closes on every path.
						if (Util.isNumeric(seectNumText)
								&& Integer.valueOf(seectNumText) <= quesTotalNum) {
							viewPager.setCurrentItem(Integer
									.valueOf(seectNumText) - 1);
						} else {
							showToast("请输入有效的数字");
						}
					}
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}
	/**
	 * Opens the wrong-question list for this paper, passing the id under the extra key "examID".
	 */
	private void showWrongQuesList(){
		Intent intent = new Intent(this, ExamWrongQuesActivity.class);
		intent.putExtra("examID", examPaperID);
		startActivity(intent);
	}

}
