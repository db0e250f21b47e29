/*
 * Runs a timed exam for one paper. It loads the question list from a local database table when an
 * exam object arrives in the intent, and from the server otherwise. Each question becomes one
 * pager page, and a countdown timer tracks the time. On submit, answers are graded locally by UTID
 * and a case-insensitive key match, then posted as JSON. The reply's scores feed a result dialog,
 * which can open a right/wrong review view. The call order is getExamDetail, showQuestion,
 * setQuesNum, startCountTime, then submitAnswer, SendExam, ResultDialog and testDetail, while
 * isFinishExam decides whether finish() closes at once or asks first.
 */
package com.zendaro.test;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning.exam.TypeScore;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.d_view.TitleButton;
import com.zendaro.dianwang.utils.AdvancedCountdownTimer;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.TimeHelp;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.CommonDialog;
import com.zendaro.util.view.MyViewPager;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.RealExamDialog;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RealExamDetailActivity extends BaseActionBarActivity {
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static RealExamDetailActivity realcontext;
	/**
	 * accuracy, examScore and score hold the strings read from the submit reply in SendExam;
	 * ResultDialog shows them when IsTest is false.
	 */
	private String accuracy;// 正确率
	private String examScore;// 总分数
	private String score;
	TextView tv_right;
	ImageView btn_right;
	/* 计时部分 */
	protected AdvancedCountdownTimer timeCount;
	private MyViewPager viewPager;
	private ArrayList<View> views = new ArrayList<View>();
	/* 用于存放每个题目的视图 */
	private ArrayList<QuestionItem> questionViewList = new ArrayList<QuestionItem>();
	private TextView doProgress;// 作题进度
	private TextView wrongNum;
	public TextView haveTime;
	/**
	 * One-based number of the page on screen; the page listener keeps it equal to pager position +
	 * 1.
	 */
	private int quesHavedoNum = 1;// 当前第几道题
	/**
	 * Set to quesList.size() once loading succeeds; bounds the jump dialog and labels the progress
	 * text.
	 */
	protected int quesTotalNum = 0;// 题目总数
	private String EXAMPAPERID;// 试卷id
	/**
	 * 试卷中题目列表
	 */
	protected List<DS_Exam_detail_ques> quesList;
	/**
	 * 考试信息
	 */
	DS_Exam exam;
	private RelativeLayout topview;
	/*----------答题界面-----------*/
	/**
	 * 存放所有题目
	 */
	protected List<Question> questionsList = new ArrayList<Question>();
	/**
	 * Filled by submitAnswer in pairs: the model and its Question are added together, so index i
	 * of wrongQues matches index i of wrongQuestion, and the same holds for the right lists.
	 */
	ArrayList<DS_Exam_detail_ques> wrongQues = new ArrayList<DS_Exam_detail_ques>();
	ArrayList<DS_Exam_detail_ques> rightQues = new ArrayList<DS_Exam_detail_ques>();
	ArrayList<Question> wrongQuestion = new ArrayList<Question>();
	ArrayList<Question> rightQuestion = new ArrayList<Question>();
	/*----------答题界面-----------*/
	private LinearLayout toplayout;
	/*----------弹出框------------*/
	private TextView tv1_1;
	private TextView tv1_2;
	private TextView tv1_3;// 单选
	private TextView tv2_1;
	private TextView tv2_2;
	private TextView tv2_3;// 多选
	private TextView tv3_1;
	private TextView tv3_2;// 判断
	private TextView tv3_3;// 判断
	private TextView tv4_1;
	private TextView tv4_2;// 问答
	private TextView tv4_3;// 问答
	private TextView tv5_1;
	private TextView tv5_2;// 填空
	private TextView tv5_3;// 填空
	private TextView tv6_1;
	private TextView tv6_2;// 合计
	private TextView tv6_3;// 合计
	/**
	 * Points per right answer by type, used only when IsTest is true: num1 for type 1, num2 for 2,
	 * num3 for 4, num4 for 5, num5 for 3, matching the counting in ResultDialog; setGrade replaces
	 * them.
	 */
	private int num1 = 2;
	private int num2 = 3;
	private int num3 = 1;
	private int num4 = 2;
	private int num5 = 2;
	LinearLayout ll_right;
	/**
	 * When true the timer label counts down the remaining time; when false it shows the elapsed
	 * time instead.
	 */
	public boolean ismeasure = true;
	// 是否考试
	public boolean IsTest = false;
	// 各题型得分
	ArrayList<TypeScore> typescorelist = new ArrayList<TypeScore>();
	/** 测试题正确题目数 **/
	int rightNum = 0;
	/**
	 * Static and reset to false in onCreate; once true, finish() closes without asking. It is set
	 * after a submit, after a failed load, and after the exit confirmation.
	 */
	public static boolean isFinishExam = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_real_exam_detail);
		setActivityTitle("测评");
		setReturnBtn();
		realcontext = this;
		// Resetting is needed because the static flag may still be true from an earlier exam
		// screen.
		isFinishExam = false;
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		tv_right = (TextView) findViewById(R.id.tv_right);

		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("提交");
		// Submits only when CheckDone finds every question answered; otherwise CheckDone has
		// already opened the list of unanswered questions.
		setRightBtnBackgroundAndListener(R.drawable.test_top_right,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (CheckDone()) {
							submitAnswer();
						}
					}
				});

		doProgress = (TextView) findViewById(R.id.doProgress);
		wrongNum = (TextView) findViewById(R.id.wrongNum);
		haveTime = (TextView) findViewById(R.id.haveTime);
		topview = (RelativeLayout) findViewById(R.id.linerlayout);
		toplayout = (LinearLayout) findViewById(R.id.toplayout);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setImageResource(R.drawable.test_top_right);
		btn_right.setVisibility(View.VISIBLE);
		// Same check as the title button, but behind a yes/no confirmation that can be cancelled
		// by touching outside.
		ll_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonDialog dialog = new CommonDialog(
						RealExamDetailActivity.this, "是否交卷？",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (CheckDone()) {
									submitAnswer();
								}
							}
						});
				dialog.getDialogContext().setCancelable(true);
				dialog.getDialogContext().setCanceledOnTouchOutside(true);
				dialog.show();
			}
		});

		// Tapping the progress text opens a dialog for jumping to a question number.
		doProgress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectDoDialog dialog = new SelectDoDialog();
				dialog.show();
			}
		});

		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Pager positions start at 0 while the progress text starts at 1, so position 4
				// shows "5 / N".
				quesHavedoNum = position + 1;
				setQuesNum();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				if (questionViewList.size() > 0) {
					QuestionItem curentItem = questionViewList.get(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// This pattern formats the StartTime and EndTime values sent with the answers; it must
		// exist before startCountTime runs.
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Loading is asynchronous on both paths; the timer starts only after questions arrive.
		getExamDetail();
		startTime = TimeHelp.geTime("HH:mm:ss");
	}

	protected void getExamDetail() {
		// The intent extra decides the source: with an exam object questions come from local
		// tables, without one from the server.
		exam = (DS_Exam) getIntent().getSerializableExtra("exam");
		if (exam != null) {
			EXAMPAPERID = Integer.toString(exam.getEXAMPAPERID());
			System.out.println("内容试卷id" + EXAMPAPERID);
			System.out.println("内容数据库试卷名称" + exam.getNAME1());
			Progrssdialog_Netweeking.showCustomProgrssDialog("",
					RealExamDetailActivity.this);
			// Created on the thread running onCreate, so handleMessage runs on the UI thread where
			// the views may be touched.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					// The temp table is deleted when loading ends, even when the questions came
					// from the first table.
					DBStore.deleteTable("table_offline_ques_detail_temp"
							+ EXAMPAPERID);
					// Both null and an empty list count as a failure here: a toast is shown and no
					// pages or timer are created.
					if (quesList != null && quesList.size() > 0) {
						// 设置题目总数
						quesTotalNum = quesList.size();
						// 显示问题
						showQuestion();
						// 设置问题数目
						setQuesNum();
						// 开始倒计时
						startCountTime();
					} else {
						showToast("读取数据失败！");
					}
					Progrssdialog_Netweeking.hideCustomProgressDialog();

				};
			};
			Thread thread = new Thread() {
				public void run() {
					// Each paper has its own table, named by a fixed prefix plus the paper id; the
					// temp table is read only when the first table yields nothing.
					quesList = DBStore
							.readAll(
									DS_Exam_detail_ques.class,
									"table_real_exam_offline_ques_detail"
											+ EXAMPAPERID);
					if (quesList == null || quesList.size() <= 0) {
						quesList = DBStore
								.readAll(DS_Exam_detail_ques.class,
										"table_offline_ques_detail_temp"
												+ EXAMPAPERID);
					}
					// The empty message hands quesList, written on this worker thread, over to the
					// UI-thread handler.
					handler.sendEmptyMessage(0);
				}
			};
			thread.start();

		} else {
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("ExamPaperID", EXAMPAPERID);
			FinalHttp fh = new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getExamPaperInfo.do", params,
					new MyAjaxCallBack<Object>(this) {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							Gson gson = new Gson();
							Type resultType = new TypeToken<List<DS_Exam_detail_ques>>() {
							}.getType();
							try {
								// The reply string must be a JSON array of question objects;
								// malformed JSON leaves quesList null and shows a toast. An empty
								// array passes the null check and builds zero pages.
								quesList = gson.fromJson((String) t, resultType);
							} catch (JsonSyntaxException e) {
								quesList = null;
							}
							if (quesList != null) {
								// 设置题目总数
								quesTotalNum = quesList.size();
								// 显示问题
								showQuestion();
								// 设置问题数目
								setQuesNum();
								// 开始倒计时
								startCountTime();
							} else {
								showToast("获取问卷失败！");
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							showToast("网络错误");
							// Setting the flag first makes finish() close straight away instead of
							// asking for confirmation.
							isFinishExam = true;
							finish();
						}
					});
		}
	}

	/**
	 * 显示问题
	 */
	protected void showQuestion() {
		// Each getView call creates the Question and appends it to questionsList, so quesList,
		// questionsList and the pager pages share one index order.
		for (int i = 0; i < quesList.size(); i++) {
			QuestionItem questionItem = new QuestionItem(quesList.get(i), i);
			questionViewList.add(questionItem);
			views.add(questionItem.getView());
		}
		// The pager receives every page at once and opens on the first question.
		viewPager.setViews(views);
		viewPager.setCurrentItem(0);
	}

	/**
	 * 设置做题进度总数
	 */
	protected void setQuesNum() {
		// For example, on the third of twenty questions this shows "进度： 3 / 20".
		doProgress.setText("进度： " + quesHavedoNum + " / " + quesTotalNum);
	}

	/**
	 * 设置每种题目的分值
	 * 
	 * @param num1
	 *            单选,num2多选,num3判断,num4问答,num5填空
	 */
	protected void setGrade(int num1, int num2, int num3, int num4, int num5) {
		// Only the IsTest branch of ResultDialog reads these values, so they must be set before a
		// submit to take effect.
		this.num1 = num1;
		this.num2 = num2;
		this.num3 = num3;
		this.num4 = num4;
		this.num5 = num5;
	}

	/**
	 * Returns num/total as a percentage, formatted in the default locale with at most scale
	 * decimals, rounded half up. Example: 7 right of 9 with scale 1 gives 77.777… and so "77.8%".
	 * With total 0 the double division yields NaN or infinity rather than throwing.
	 */
	public String accuracy(double num, double total, int scale) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// 可以设置精确几位小数
		df.setMaximumFractionDigits(scale);
		// 模式 例如四舍五入
		df.setRoundingMode(RoundingMode.HALF_UP);
		double accuracy_num = num / total * 100;
		String s = String.valueOf(df.format(accuracy_num));
		return s + "%";
	}

	/**
	 * Returns the same percentage as accuracy but as an unrounded double, e.g. 7 of 9 gives
	 * 77.777…
	 */
	public double accuracyRate(double num, double total, int scale) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		df.setMaximumFractionDigits(scale);
		df.setRoundingMode(RoundingMode.HALF_UP);
		double accuracy_num = num / total * 100;
		return accuracy_num;
	}

	// -------------------------测试结果------------------------------
	/**
	 * 结果显示框
	 * 
	 */
	public class ResultDialog {
		/**
		 * The plain counters count all questions of each type, the 2-suffixed ones the wrong ones
		 * and the 3-suffixed ones the difference, i.e. the right ones; allNum is the earned total
		 * and allExam the full marks.
		 */
		protected Dialog dialog;
		protected Button back;
		protected Button answer;
		protected TextView tv_content;// 内容
		private int singleNum = 0;
		private int multiNum = 0;
		private int jugeNum = 0;
		private int quesAwserNum = 0;
		private int blankNum = 0;
		private int singleNum2 = 0;
		private int multiNum2 = 0;
		private int jugeNum2 = 0;
		private int quesAwserNum2 = 0;
		private int blankNum2 = 0;
		private int singleNum3 = 0;
		private int multiNum3 = 0;
		private int jugeNum3 = 0;
		private int quesAwserNum3 = 0;
		private int blankNum3 = 0;
		int allNum = 0;

		int allExam = 0;

		/**
		 * Overwrites the activity's EXAMPAPERID with the id passed in. The dialog cannot be
		 * cancelled, so only its two buttons close it.
		 */
		public ResultDialog(int rightnum, String id) {
			EXAMPAPERID = id;
			dialog = new Dialog(RealExamDetailActivity.this, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.test_exam_result_dialog);
			dialog.setCancelable(false);
			tv1_1 = (TextView) dialog.findViewById(R.id.tv1_1);
			tv1_2 = (TextView) dialog.findViewById(R.id.tv1_2);
			tv1_3 = (TextView) dialog.findViewById(R.id.tv1_3);
			tv2_1 = (TextView) dialog.findViewById(R.id.tv2_1);
			tv2_2 = (TextView) dialog.findViewById(R.id.tv2_2);
			tv2_3 = (TextView) dialog.findViewById(R.id.tv2_3);
			tv3_1 = (TextView) dialog.findViewById(R.id.tv3_1);
			tv3_2 = (TextView) dialog.findViewById(R.id.tv3_2);
			tv3_3 = (TextView) dialog.findViewById(R.id.tv3_3);
			tv4_1 = (TextView) dialog.findViewById(R.id.tv4_1);
			tv4_2 = (TextView) dialog.findViewById(R.id.tv4_2);
			tv4_3 = (TextView) dialog.findViewById(R.id.tv4_3);
			tv5_1 = (TextView) dialog.findViewById(R.id.tv5_1);
			tv5_2 = (TextView) dialog.findViewById(R.id.tv5_2);
			tv5_3 = (TextView) dialog.findViewById(R.id.tv5_3);
			tv6_1 = (TextView) dialog.findViewById(R.id.tv6_1);
			tv6_2 = (TextView) dialog.findViewById(R.id.tv6_2);
			tv6_3 = (TextView) dialog.findViewById(R.id.tv6_3);
			/*-------------------------*/

			for (DS_Exam_detail_ques item : quesList) {
				// Type codes map as 1 single choice, 2 multiple choice, 4 true/false, 5 question
				// and answer, 3 fill in the blank. Other codes are counted in no row, yet they
				// still appear in the quesList.size() total.
				if (item.getType() == 1) {
					singleNum++;
				} else if (item.getType() == 2) {
					multiNum++;
				} else if (item.getType() == 4) {
					jugeNum++;
				} else if (item.getType() == 5) {
					quesAwserNum++;
				} else if (item.getType() == 3) {
					blankNum++;
				}
			}
			// wrongQues also holds unanswered questions, since submitAnswer files empty answers as
			// wrong.
			for (DS_Exam_detail_ques item : wrongQues) {
				if (item.getType() == 1) {
					singleNum2++;
				} else if (item.getType() == 2) {
					multiNum2++;
				} else if (item.getType() == 4) {
					jugeNum2++;
				} else if (item.getType() == 5) {
					quesAwserNum2++;
				} else if (item.getType() == 3) {
					blankNum2++;
				}
			}
			// Right counts are derived, e.g. 10 single-choice questions with 3 wrong give 7 right.
			singleNum3 = singleNum - singleNum2;
			multiNum3 = multiNum - multiNum2;
			jugeNum3 = jugeNum - jugeNum2;
			quesAwserNum3 = quesAwserNum - quesAwserNum2;
			blankNum3 = blankNum - blankNum2;
			/*------------one------------*/
			tv1_1.setText(singleNum + "道");
			tv2_1.setText(multiNum + "道");
			tv3_1.setText(jugeNum + "道");
			tv4_1.setText(quesAwserNum + "道");
			tv5_1.setText(blankNum + "道");
			tv6_1.setText(quesList.size() + "道");
			/*----------two--------------*/
			tv1_2.setText(singleNum2 + "道");
			tv2_2.setText(multiNum2 + "道");
			tv3_2.setText(jugeNum2 + "道");
			tv4_2.setText(quesAwserNum2 + "道");
			tv5_2.setText(blankNum2 + "道");
			tv6_2.setText(wrongQues.size() + "道");
			/*------------three-----------*/
			allNum = singleNum3 * num1 + multiNum3 * num2 + jugeNum3 * num3
					+ quesAwserNum3 * num4 + blankNum3 * num5;
			allExam = singleNum * num1 + multiNum * num2 + jugeNum * num3
					+ quesAwserNum * num4 + blankNum * num5;
			// Server mode takes each type's score from typescorelist, whose type codes are
			// strings; a type missing from the list leaves that cell with its layout text.
			if (!IsTest) {
				for (int i = 0; i < typescorelist.size(); i++) {
					if ("1".equals(typescorelist.get(i).getType())) {
						tv1_3.setText(typescorelist.get(i).getScore() + "分");
					} else if ("2".equals(typescorelist.get(i).getType())) {
						tv2_3.setText(typescorelist.get(i).getScore() + "分");
					} else if ("4".equals(typescorelist.get(i).getType())) {
						tv3_3.setText(typescorelist.get(i).getScore() + "分");
					} else if ("5".equals(typescorelist.get(i).getType())) {
						tv4_3.setText(typescorelist.get(i).getScore() + "分");
					} else if ("3".equals(typescorelist.get(i).getType())) {
						tv5_3.setText(typescorelist.get(i).getScore() + "分");
					}
				}
				tv6_3.setText(score + "分");
			} else {
				tv1_3.setText(singleNum3 * num1 + "分");
				tv2_3.setText(multiNum3 * num2 + "分");
				tv3_3.setText(jugeNum3 * num3 + "分");
				tv4_3.setText(quesAwserNum3 * num4 + "分");
				tv5_3.setText(blankNum3 * num5 + "分");
				tv6_3.setText(allNum + "分");
			}
			/*-----------------------*/

			back = (Button) dialog.findViewById(R.id.back);
			tv_content = (TextView) dialog.findViewById(R.id.tv_content);
			answer = (Button) dialog.findViewById(R.id.answer);
			answer.setText("答题详情");
			back.setText("退出");

			// Elapsed seconds from timer start to submit or timeout. Under 60 it shows seconds;
			// otherwise it shows minutes to one decimal, e.g. 150 s gives 2.5 minutes.
			long realTime = (endMiliTime - startMiliTime) / 1000;
			String time;
			if (realTime < 60) {
				time = realTime + "秒";
			} else {
				time = new DecimalFormat("#.0").format(realTime / 60f) + "分钟";
			}
			if (IsTest) {
				// Local mode: full marks, earned points and accuracy all come from the local
				// grading and num1..num5.
				tv_content.setText("本考试共含试题 " + quesTotalNum + " 道，答题用时 " + time
						+ " 。试卷满分 " + allExam + " 分，考试得分 " + (allNum)
						+ " 分,正确率为 "
						+ accuracy(rightnum, quesTotalNum, 1)
						+ "\n\n  具体考试成绩如下：");
			} else {
				tv_content.setText("本考试共含试题 " + quesTotalNum + " 道，答题用时 "
						+ time + " 。试卷满分 " + examScore + " 分，考试得分 "
						+ (score) + " 分,正确率为 " + accuracy
						+ "\n\n  具体考试成绩如下：");
			}

			back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// submitAnswer has already set isFinishExam, so this finish() closes without
					// the exit confirmation.
					dialog.dismiss();
					setResult(RESULT_OK);
					finish();
				}
			});
			answer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Turns this screen into the review view; the pages built there read the lists
					// filled during grading.
					testDetail();
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}

	/**
	 * 跳转题目对话框
	 */
	public class SelectDoDialog {
		/**
		 * Built at field initialisation, so it exists before the constructor body looks up its
		 * views.
		 */
		protected Dialog dialog = new Dialog(RealExamDetailActivity.this,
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
			// The dialog opens pre-filled with the current number and shows the total beside it.
			totalNumView.setText("/" + quesTotalNum + "道");
			selectNum.setText(quesHavedoNum + "");
			cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!WidgetAnim.checkIfEmpty(RealExamDetailActivity.this,
							selectNum)) {
						String seectNumText = selectNum.getText().toString();
						// Accepts numeric input from 1 to the total. For example, with 20
						// questions, "5" moves to pager index 4, and "0" or "21" only show a
						// toast.
						if (Util.isNumeric(seectNumText)
								&& Integer.valueOf(seectNumText) <= quesTotalNum
								&& !"0".equals(seectNumText)) {
							viewPager.setCurrentItem(Integer
									.valueOf(seectNumText) - 1);
							viewPager.setCurrentItem(Integer
									.valueOf(seectNumText) - 1);
						} else {
							showToast("请输入有效的数字");
						}
					}
					// The dialog closes whatever the input was, after the toast when the input was
					// invalid.
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}

	public class CheckDoneDialog {
		protected Dialog dialog;
		protected Button cancle;
		protected Button ok;
		private GridView gridView;

		/**
		 * Each map holds one one-based question number under the key "num", which the adapter
		 * binds to the item's text view.
		 */
		public CheckDoneDialog(final List<HashMap<String, Integer>> haveNotDoList) {
			dialog = new Dialog(RealExamDetailActivity.this, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.test_exam_check_done_dialog);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			ok = (Button) dialog.findViewById(R.id.ok);
			gridView = (GridView) dialog.findViewById(R.id.haveNotDoGridView);
			gridView.setAdapter(new SimpleAdapter(RealExamDetailActivity.this,
					haveNotDoList, R.layout.test_real_exam_have_not_do_item,
					new String[] { "num" }, new int[] { R.id.num }));
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Jumps to the chosen unanswered question and resumes the timer that CheckDone
					// paused.
					viewPager.setCurrentItem((haveNotDoList.get(position)
							.get("num")) - 1);
					if (timeCount != null) {
						timeCount.resume();
					}
					dialog.dismiss();
				}
			});
			cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (timeCount != null) {
						timeCount.resume();
					}
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submits despite unanswered questions; submitAnswer cancels and clears the
					// timer, so nothing is resumed here.
					submitAnswer();
					dialog.dismiss();
				}
			});
		}

		/**
		 * Exposes the underlying Dialog so callers can change cancel behaviour.
		 */
		public Dialog getDialogContext() {
			return dialog;
		}

		public void show() {
			dialog.show();
		}
	}

	/**
	 * 做题进度逻辑处理
	 */
	private boolean CheckDone() {
		// The timer is paused while the unanswered questions are checked. The cancel button of
		// CheckDoneDialog and tapping a question there resume it. When everything is answered, submitAnswer runs next and
		// cancels it.
		if (timeCount != null) {
			timeCount.pause();
		}
		// A question counts as unanswered when its answer equals the empty string; index i is
		// reported as number i + 1.
		boolean allDone = true;
		List<HashMap<String, Integer>> haveNotDoList = new ArrayList<HashMap<String, Integer>>();
		for (int i = 0; i < questionsList.size(); i++) {
			if (questionsList.get(i).getAnswer().equals("")) {
				HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
				hashMap.put("num", i + 1);
				haveNotDoList.add(hashMap);
			}
		}
		if (haveNotDoList.size() > 0) {
			allDone = false;
			CheckDoneDialog dialog = new CheckDoneDialog(haveNotDoList);
			dialog.show();
		}
		// True only when nothing is unanswered; on false the dialog is already showing and the
		// timer stays paused until one of its actions.
		return allDone;
	}

	/**
	 * 题目类
	 *
	 */
	private class QuestionItem {
		/**
		 * Holds one question model and its zero-based position; the Question widget and page view
		 * are made lazily in getView.
		 */
		private Question question;
		private View questionItemView;
		private int num;
		private boolean isCount = false;
		private boolean isDoWrong = false;
		private DS_Exam_detail_ques quesItem;

		public QuestionItem(DS_Exam_detail_ques quesItem, int num) {
			this.quesItem = quesItem;
			this.num = num;
		}

		/**
		 * Creates a new Question and appends it to questionsList on every call, so showQuestion
		 * calls it exactly once per item to keep indexes aligned.
		 */
		public View getView() {
			question = new Question(RealExamDetailActivity.this, quesItem, false);
			questionsList.add(question);
			questionItemView = LayoutInflater.from(RealExamDetailActivity.this)
					.inflate(R.layout.test_real_exam_detail_ques_item, null);
			LinearLayout questionView = (LinearLayout) questionItemView
					.findViewById(R.id.questionView);
			questionView.addView(question.getView());

			// 单选、判断、问答以外的题型显示“下一题”按钮
			if (quesItem.getType() != 1 && quesItem.getType() != 4
					&& quesItem.getType() != 5) {
				question.submitAnswer.setVisibility(View.VISIBLE);
				question.submitAnswer.setText("下一题");
				// The last page (num equal to size - 1) hides the next button because there is no
				// following page.
				if (num != quesList.size() - 1) {
					question.submitAnswer.setVisibility(View.VISIBLE);
				} else {
					question.submitAnswer.setVisibility(View.INVISIBLE);
				}
			} else {
				question.submitAnswer.setVisibility(View.INVISIBLE);
			}

			// Single-choice and true/false pages move on by themselves when an option is checked,
			// including when the answer is changed later.
			if (question.getType() == 1) {
				question.singalSelectView
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								viewPager.goNext();
							}
						});
			} else if (question.getType() == 4) {
				question.selectView
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								viewPager.goNext();
							}
						});
			}
			// Attached for every type, but it only fires where the button is visible.
			question.submitAnswer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.goNext();
				}
			});

			return questionItemView;
		}
	}

	// 开始倒计时
	// 开始计时
	protected void startCountTime() {
		// Recorded for the elapsed-time figure in ResultDialog; submitStartTime is the same
		// instant as text for the server.
		startMiliTime = System.currentTimeMillis();
		// 开始时间
		submitStartTime = format.format(new Date(startMiliTime));
		// 考试时间：分钟
		if (exam != null) {
			// EXAMSECOND holds minutes. The untimed marker becomes 1000 minutes with the label
			// hidden, and "90" becomes 90 × 60 × 1000 = 5,400,000 ms. Any other non-numeric text
			// makes parseLong throw NumberFormatException.
			if ("不计时".equals(exam.getEXAMSECOND().toString())) {
				EXAM_TIME = Long.parseLong("1000") * 60 * 1000;
				haveTime.setVisibility(View.INVISIBLE);
			} else {
				EXAM_TIME = Long.parseLong(exam.getEXAMSECOND().toString())
						* 60 * 1000;
			}
		} else {
			// Without an exam object the limit is 60 minutes.
			EXAM_TIME = 60 * 60 * 1000;
		}
		// Ticks once per second with the remaining milliseconds.
		timeCount = new AdvancedCountdownTimer(EXAM_TIME, 1000) {
			@Override
			public void onTick(long millisUntilFinished, int percent) {
				if (ismeasure) {

					haveTime.setText("剩余时间：" + Util.timeParse(millisUntilFinished));
				} else {
					// Elapsed time is the limit minus the remaining time, e.g. 3,600,000 −
					// 3,000,000 ms is ten minutes.
					haveTime.setText("答题时间："
							+ Util.timeParse(EXAM_TIME - millisUntilFinished));
				}

				untilFinishedTime = millisUntilFinished;

			}

			@Override
			public void onFinish() {
				RealExamDialog dialog = new RealExamDialog(
						RealExamDetailActivity.this, "时间已到，请交卷！",
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								timeCount.pause();
								submitAnswer();
							}
						});
				dialog.show();
				// 离开时间
				endMiliTime = System.currentTimeMillis();
				timeCount.cancel();
				isTimeOut = true;
			}
		};
		timeCount.start();
	}

	private long untilFinishedTime;

	protected void submitAnswer() {
		// A timed-out exam keeps the end time set in onFinish.
		if (!isTimeOut) {
			endMiliTime = System.currentTimeMillis();
		}
		if (timeCount != null) {
			System.out.println("-------timeCount.cancel()------");
			timeCount.cancel();
			// Nulling the timer makes the null checks in finish() and the dialogs skip pause and
			// resume after a submit.
			timeCount = null;
		}
		// Results are rebuilt from scratch, so submitting again after a failed post does not
		// double-count.
		rightNum = 0;
		wrongQues.clear();
		rightQues.clear();
		wrongQuestion.clear();
		rightQuestion.clear();
		typescorelist.clear();
		// Questions are matched by UTID, and the first match ends the inner loop. Empty answers
		// are wrong, and keys compare case-insensitively, so key "AB" and answer "ab" count as
		// right. A model with no matching Question lands in neither list.
		for (DS_Exam_detail_ques exam : quesList) {
			for (Question question : questionsList) {
				if (exam.getUTID() == question.getUTID()) {
					if (TextUtils.isEmpty(question.getAnswer())) {
						wrongQues.add(exam);
						wrongQuestion.add(question);
					} else if (exam.getKeys().toLowerCase()
							.equals(question.getAnswer().toLowerCase())) {
						rightNum++;
						rightQues.add(exam);
						rightQuestion.add(question);

					} else {
						wrongQues.add(exam);
						wrongQuestion.add(question);
					}
					break;
				}
			}
		}
		JSONArray jsonArray = new JSONArray();
		// One JSON object per question in page order, with a one-based num, UTID, type and answer;
		// an empty answer is sent as the literal "ul".
		for (int i = 0; i < questionsList.size(); i++) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("num", i + 1);
				jsonObject.put("UTID", questionsList.get(i).getUTID());
				jsonObject.put("type", questionsList.get(i).getType());
				String answer = questionsList.get(i).getAnswer();
				if (TextUtils.isEmpty(answer)) {
					answer = "ul";
				}
				jsonObject.put("answer", answer);

				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SendExam(jsonArray);
		// Set right after the asynchronous request starts, so leaving the screen no longer asks
		// for confirmation even if the post fails.
		isFinishExam = true;
	}

	// 提交试题
	protected void SendExam(JSONArray jsonArray) {
		BaseAjaxParams params = new BaseAjaxParams();
		// The server receives the paper id, the answer array as a string, and both times formatted
		// with the onCreate pattern.
		params.put("ExamPaperID", EXAMPAPERID);
		params.put("AnswerJson", jsonArray.toString());
		// 开始时间
		params.put("StartTime", submitStartTime);
		// 结束时间
		params.put("EndTime", format.format(new Date(endMiliTime)));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!ExamPaperResult.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply's data object carries examScore, accuracy, score and a
						// typeScore array. typescorelist is cleared before each submit and added to here.
						if (NomalResult.doResult(t, RealExamDetailActivity.this)) {
							Gson gson = new Gson();
							JSONTokener jsonParser = new JSONTokener(
									t.toString());
							JSONObject reply;
							try {
								reply = new JSONObject(jsonParser);
								JSONObject data = reply.getJSONObject("data");
								examScore = data.getString("examScore");
								accuracy = data.getString("accuracy");
								score = data.getString("score");
								JSONArray typeScore = data
										.getJSONArray("typeScore");
								List<TypeScore> list = gson.fromJson(
										typeScore.toString(),
										new TypeToken<List<TypeScore>>() {
										}.getType());
								// A null or empty list leaves typescorelist empty, so the per-type
								// score cells keep their layout text.
								if (list != null && list.size() > 0) {
									typescorelist.addAll(list);
								}
								showToast("试卷提交成功");
								// rightNum comes from the local grading in submitAnswer, not from
								// the server reply.
								ResultDialog dialog = new ResultDialog(
										rightNum, EXAMPAPERID);
								dialog.show();
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							showToast("试卷提交失败");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Only a toast is shown; the timer is already cancelled and the flag set,
						// so the exam cannot continue.
						showToast("网络错误");
					}
				});
	}

	/**
	 * Milliseconds at timer start; endMiliTime is set at timeout or submit, and both are 0 before
	 * that.
	 */
	public long startMiliTime = 0;
	// 开始时间
	private String startTime;
	public String submitStartTime = "";
	public boolean isTimeOut = false;
	public SimpleDateFormat format;
	public long endMiliTime = 0;
	/**
	 * Exam length in milliseconds, derived in startCountTime.
	 */
	private long EXAM_TIME;

	@Override
	public void finish() {
		if (isFinishExam) {
			Intent intent = new Intent();
			intent.setAction("com.zendaro.examHaveDoneChanged");
			sendBroadcast(intent);
			if (timeCount != null) {
				timeCount.cancel();
			}
			super.finish();
		} else {
			if (timeCount != null) {
				timeCount.pause();
			}
			CommonDialog dialog = new CommonDialog(this, "确认退出？",
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							isFinishExam = true;
							finish();
						}
					});
			dialog.getDialogContext().setCancelable(true);
			dialog.getDialogContext().setCanceledOnTouchOutside(true);
			dialog.show();
			// Resumes the timer whenever the confirmation closes by cancel or by an outside touch.
			dialog.getDialogContext().setOnDismissListener(
					new OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (timeCount != null) {
								timeCount.resume();
							}
						}
					});
		}
	}

	/**
	 * Replaces the exam top bar with three review tabs, for all, right and wrong questions. Each
	 * tab pairs the model list with its Question list in the same order and shows a "no questions"
	 * placeholder when its list is empty.
	 */
	protected void testDetail() {
		System.out.println("试卷id:" + EXAMPAPERID);
		topview.setVisibility(View.GONE);
		tv_right.setVisibility(View.GONE);
		String[] titles = { "全部试题", "正确试题", "错误试题" };
		ArrayList<View> tViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		titleButton = new TitleButton(this);
		titleButton.setTitles(titles);
		// ---------------第一页----------------//
		btn_right.setVisibility(View.INVISIBLE);
		View page1 = inflater.inflate(R.layout.listview, null);
		PullListView aListView1 = (PullListView) page1
				.findViewById(R.id.listview);
		aListView1.hideFooterView();
		// The all tab relies on quesList and questionsList sharing page order.
		aListView1.setAdapter(new ListviewAdapter1(this, quesList, questionsList,
				EXAMPAPERID));
		LinearLayout noLayout = (LinearLayout) page1
				.findViewById(R.id.noData_layout);
		ImageView noImg1 = (ImageView) page1.findViewById(R.id.noData_img);
		TextView noContent = (TextView) page1.findViewById(R.id.noData_tv);
		if (quesList.size() == 0) {
			aListView1.setVisibility(View.GONE);
			noContent.setText("无试题");
			noLayout.setVisibility(View.VISIBLE);
		}
		tViews.add(page1);
		// ---------------第一页----------------//

		// ---------------第二页----------------//
		View page2 = inflater.inflate(R.layout.listview, null);
		PullListView aListView2 = (PullListView) page2
				.findViewById(R.id.listview);
		aListView2.hideFooterView();
		aListView2.setAdapter(new ListviewAdapter1(this, rightQues, rightQuestion,
				EXAMPAPERID));
		LinearLayout noLayout1 = (LinearLayout) page2
				.findViewById(R.id.noData_layout);
		ImageView noImg2 = (ImageView) page2.findViewById(R.id.noData_img);
		TextView noContent1 = (TextView) page2.findViewById(R.id.noData_tv);
		if (rightQues.size() == 0) {
			aListView2.setVisibility(View.GONE);
			noContent1.setText("无试题");
			noLayout1.setVisibility(View.VISIBLE);
		}
		tViews.add(page2);
		// ---------------第二页----------------//
		// ---------------第三页----------------//
		View page3 = inflater.inflate(R.layout.listview, null);
		PullListView aListView3 = (PullListView) page3
				.findViewById(R.id.listview);
		aListView3.hideFooterView();
		aListView3.setAdapter(new ListviewAdapter1(this, wrongQues, wrongQuestion,
				EXAMPAPERID));
		LinearLayout noLayout2 = (LinearLayout) page3
				.findViewById(R.id.noData_layout);
		ImageView noImg3 = (ImageView) page3.findViewById(R.id.noData_img);
		TextView noContent2 = (TextView) page3.findViewById(R.id.noData_tv);
		if (wrongQues.size() == 0) {
			aListView3.setVisibility(View.GONE);
			noContent2.setText("无试题");
			noLayout2.setVisibility(View.VISIBLE);
		}
		tViews.add(page3);
		// ---------------第三页----------------//
		MyViewPagerAdapter vAdapter = new MyViewPagerAdapter(tViews);
		// The pager adapter must be set before init() so the title buttons can switch among the
		// three pages.
		titleButton.setViewPagerAdapter(vAdapter);
		titleButton.init();
		toplayout.addView(titleButton);
	}

	/**
	 * Created in testDetail and added to toplayout as the tab header of the review view.
	 */
	TitleButton titleButton;

	@Override
	protected void onDestroy() {
		setResult(RESULT_OK);
		super.onDestroy();
	}
}
