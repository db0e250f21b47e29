/*
 * Runs a one-hour mock exam for one paper inside an Android activity. It loads the paper's
 * questions from a local offline cache, read on a background thread and handed back through a
 * Handler, or else from the server, parsed with Gson. showQuestion then builds one pager page per
 * question through QuestionItem2. Each page also appends a Question to questionsList, and later
 * grading and upload read that list. After loading, a countdown starts, and the submit button
 * moves through CheckDone, submitAnswer and ResultDialog. From there testDetail can replace the
 * pager with all, right and wrong question lists.
 */
package com.zendaro.dianwang.exam;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.d_view.TitleButton;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.test.ListviewAdapter1;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.test.model.DS_QuesRecord;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.TimeHelp;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.MyViewPager;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模拟考试
 */
public class RealExamDetailActivity2 extends BaseActionBarActivity
{
	
	/**
	 * 60*60*1000 = 3,600,000 ms, one hour; it sets both the countdown length and the base from
	 * which ResultDialog works out the time used.
	 */
	private  static final long EXAM_TIME=60*60*1000;
	/** 
	 * 考卷ID 
	 */
	protected String examPaperID;
	/**
	 * 做题进度
	 */
	private TextView doProgress;
	/**
	 * 错题数量
	 */
	private TextView wrongNum;
	/**
	 * 做题用时
	 */
	protected TextView haveTime;
	/**
	 * 倒计时
	 */
	protected CountDownTimer timeCount;
	/**
	 * Holds the remaining milliseconds from the latest onTick, or 0 once the countdown ends;
	 * ResultDialog subtracts it from EXAM_TIME.
	 */
	private long untilFinishedTime;
	/**
	 * 开始做题时间
	 */
	private String startTime;

	private MyViewPager viewPager;
	private ArrayList<View> views = new ArrayList<View>();

	private RelativeLayout topview;
	private LinearLayout toplayout;

	/**
	 * 试卷题目List
	 */
	protected List<DS_Exam_detail_ques> quesList;
	/**
	 * Holds one entry per question, in the same order as views and quesList.
	 */
	private ArrayList<QuestionItem2> questionViewList = new ArrayList<QuestionItem2>();
	/**
	 * 已做题数
	 */
	private int quesHavedoNum = 1;
	/**
	 * 总题数
	 */
	protected int quesTotalNum = 0;

	/**
	 * Sets the page shown first after loading, taken from the "position" extra and defaulting to
	 * 0.
	 */
	public int mItem;

	/**
	 * Filled only by QuestionItem2.getView, one Question per page in quesList order; CheckDone
	 * numbers questions and submitAnswer builds its upload from this list.
	 */
	protected List<Question> questionsList = new ArrayList<Question>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_real_exam_detail);
		mItem = getIntent().getIntExtra("position", 0);

		setReturnBtn();
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		// Submits straight away only when every question has an answer; otherwise CheckDone opens
		// a dialog that can still submit.
		setRightBtnBackgroundAndListener(R.drawable.test_top_right,
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (CheckDone())
						{
							submitAnswer();
						}
					}

				});

		doProgress = (TextView) findViewById(R.id.doProgress);
		wrongNum = (TextView) findViewById(R.id.wrongNum);
		haveTime = (TextView) findViewById(R.id.haveTime);
		topview = (RelativeLayout) findViewById(R.id.linerlayout);
		toplayout = (LinearLayout) findViewById(R.id.toplayout);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
				// Pager positions are 0-based but the progress text is 1-based, so page 2 shows as
				// 3/N.
				quesHavedoNum = position + 1;
				setQuesNum();
			

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{
				if (questionViewList.size() > 0)
				{
					questionViewList.get(position);

				}

			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{

			}
		});

		// Loading is asynchronous, so quesList is still unset when onCreate returns;
		// startCountTime overwrites startTime once questions arrive.
		getExamDetail();
		startTime = TimeHelp.geTime("HH:mm:ss");

	}

	/**
	 * 获取题目数据
	 */
	protected void getExamDetail()
	{

		
		// The "exam" extra must be a DS_Exam; its paper id, as a string, keys both the local
		// lookup and the server request.
		examPaperID = Integer.toString(((DS_Exam) getIntent()
				.getSerializableExtra("exam")).getEXAMPAPERID());
		setActivityTitle(((DS_Exam) getIntent().getSerializableExtra("exam"))
				.getNAME1());

		// A cached paper record decides the path: questions then come from a per-paper table named
		// with examPaperID appended, and otherwise they are fetched from the server.
		DS_Exam   local = DBStore.read(DS_Exam.class, "table_real_exam_offline_ques_list"," ExamPaperID="+examPaperID);
		if (local!=null)
		{
			Progrssdialog_Netweeking.showCustomProgrssDialog("",this);
			
			// Created on the UI thread with no Looper argument, so handleMessage runs there and
			// can build the question views that the worker thread must not touch.
			final  Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
								// The offline path treats an empty cached list as a failure. The
								// online path below rejects an empty list from the server the
								// same way.
								if (quesList != null && quesList.size() > 0)
								{
									quesTotalNum = quesList.size();
									showQuestion(mItem);
									setQuesNum();
									startCountTime();
								} else
								{
									RealExamDetailActivity2.this.showToast("读取数据失败！");
								}
								Progrssdialog_Netweeking.hideCustomProgressDialog();
				}
			};

			// 在后台线程读取本地缓存的试题
			new Thread(){
				@Override
				public void run() {
					// quesList is assigned before the message is sent, so handleMessage sees the
					// read result.
					quesList = DBStore.readAll(DS_Exam_detail_ques.class,"table_real_exam_offline_ques_detail"+examPaperID);
					handler.sendEmptyMessage(0);
				};
			}.start();
			
		
		}else
		{
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("ExamPaperID", examPaperID);
			FinalHttp fh = new FinalHttp();
			// Posts ExamPaperID; the response body is cast to String and parsed as a JSON list of
			// questions.
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "AnExamPaper!getExamPaperInfo.do", params,
					new MyAjaxCallBack<Object>(RealExamDetailActivity2.this)
					{
						@Override
						public void onSuccess(Object t)
						{
							super.onSuccess(t);
							Gson gson = new Gson();
							Type listType = new TypeToken<List<DS_Exam_detail_ques>>()
							{
							}.getType();
							try
							{
								quesList = gson.fromJson((String) t, listType);
							} catch (JsonSyntaxException e)
							{
								// Malformed JSON is turned into null so it reaches the same
								// failure toast as an empty list.
								quesList = null;
							}
							if (quesList != null && quesList.size() > 0)
							{
								// quesTotalNum must be set before setQuesNum shows it; the timer
								// starts only after the pages exist.
								quesTotalNum = quesList.size();
								showQuestion(mItem);
								setQuesNum();
								startCountTime();
							} else
							{
								RealExamDetailActivity2.this
										.showToast("获取问卷失败！");
							}
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg)
						{
							super.onFailure(t, errorNo, strMsg);
							// On network failure no pages are built and the countdown never
							// starts, so timeCount stays null.
							RealExamDetailActivity2.this.showToast("网络错误");
						}
					});
		}
		
	}

	/**
	 * 跳转到上次做到的位置
	 */
	protected void jumpToHaveDone()
	{
		// Reads saved progress and uses the first record's count directly as a 0-based page index;
		// only IfBeginDoDialog's OK button calls it.
		FinalDb db = FinalDb.create(this, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> savedList = db.findAllByWhere(DS_QuesRecord.class,
				" ExamPaperID=" + examPaperID);
		if (savedList != null && savedList.size() > 0)
		{
			int haveDoneNum = savedList.get(0).getHaveDownNum();
			viewPager.setCurrentItem(haveDoneNum);
		}
	}

	/**
	 * 完成题目的初始化及监听器设置
	 */
	protected void showQuestion(int item)
	{
		for (int i = 0; i < quesList.size(); i++)
		{
			QuestionItem2 questionItem;
			// Constructor order is (item, isLast, isFirst): with 3 questions, i=0 gives (false,
			// true), i=1 gives (false, false) and i=2 gives (true, false); a single question gives
			// (true, true).
			if (i == 0 && quesList.size() != 1)
				questionItem = new QuestionItem2(quesList.get(i), false, true);
			else if (i == 0 && quesList.size() == 1)
				questionItem = new QuestionItem2(quesList.get(i), true, true);
			else if (i == quesList.size() - 1)
				questionItem = new QuestionItem2(quesList.get(i), true, false);
			else
				questionItem = new QuestionItem2(quesList.get(i), false, false);
			// Each call appends to questionViewList, views and questionsList, so this must run
			// once per load.
			questionViewList.add(questionItem);
			views.add(questionItem.getView());

		}
		viewPager.setViews(views);
		viewPager.setCurrentItem(item);
	}

	protected void setQuesNum()
	{
		// With 3 done of 20, this shows "做题进度：3/20".
		doProgress.setText("做题进度：" + quesHavedoNum + "/" + quesTotalNum);
	}

	/**
	 * int 型数据的准确率
	 * 
	 * @param num
	 *            分子
	 * @param total
	 *            分母
	 * @param scale
	 *            精度
	 */
	public String accuracy(double num, double total, int scale)
	{
		// Computes num/total*100 and formats it with at most scale decimals, rounding half up, in
		// the default locale; for 2 of 3 with scale 1 that is 66.666… and "66.7%".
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
	 * Returns the unrounded percentage, since the formatter set below is never applied; for 2 of 3
	 * this is 66.666…, and ResultDialog compares it with 60 and 80.
	 */
	public double accuracyRate(double num, double total, int scale)
	{
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// 可以设置精确几位小数
		df.setMaximumFractionDigits(scale);
		// 模式 例如四舍五入
		df.setRoundingMode(RoundingMode.HALF_UP);
		double accuracy_num = num / total * 100;
		return accuracy_num;
	}

	/**
	 * 检查是否完成
	 */
	private boolean CheckDone()
	{
		// An empty answer string marks a question as unanswered and is recorded by its 1-based
		// number; if questions 2 and 5 are blank the list is [{num:2},{num:5}], the dialog opens
		// and false is returned.
		List<HashMap<String, Integer>> haveNotDoList = new ArrayList<HashMap<String, Integer>>();
		for (int i = 0; i < questionsList.size(); i++)
		{

			if (questionsList.get(i).getAnswer().equals(""))
			{
				HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
				hashMap.put("num", i + 1);
				haveNotDoList.add(hashMap);
			}

		}

		if (haveNotDoList.size() > 0)
		{
			CheckDoneDialog dialog = new CheckDoneDialog(haveNotDoList);
			dialog.show();
			return false;
		}

		return true;
	}

	/**
	 * Shows the unanswered numbers in a grid; tapping one jumps to that page, Cancel closes the
	 * dialog and OK submits anyway.
	 */
	public class CheckDoneDialog
	{
		protected Dialog dialog;
		protected Button cancle;
		protected Button ok;
		private GridView gridView;

		public CheckDoneDialog(
				final List<HashMap<String, Integer>> haveNotDoList)
		{
			dialog = new Dialog(RealExamDetailActivity2.this,
					R.style.MyCustomDialog);
			dialog.setContentView(R.layout.test_exam_check_done_dialog);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			ok = (Button) dialog.findViewById(R.id.ok);

			gridView = (GridView) dialog.findViewById(R.id.haveNotDoGridView);
			gridView.setAdapter(new SimpleAdapter(RealExamDetailActivity2.this,
					haveNotDoList, R.layout.test_real_exam_have_not_do_item,
					new String[]
					{ "num" }, new int[]
					{ R.id.num }));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// Numbers are 1-based, so num 5 opens page index 4.
					viewPager.setCurrentItem(haveNotDoList.get(position)
							.get("num") - 1);
					dialog.dismiss();
				}

			});
			cancle.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					submitAnswer();
					dialog.dismiss();

				}
			});
		}

		public void show()
		{
			dialog.show();
		}
	}

	/**
	 * 从题目列表进入 是否开始做题的dialog
	 */
	public class IfBeginDoDialog
	{
		protected Dialog dialog;
		protected Button ok;
		protected Button cancle;

		/**
		 * OK resumes at the saved position through jumpToHaveDone, and Cancel only closes the
		 * dialog.
		 */
		public IfBeginDoDialog()
		{
			dialog = new Dialog(RealExamDetailActivity2.this,
					R.style.MyCustomDialog);
			dialog.setContentView(R.layout.dialog_if_begin_do);

			ok = (Button) dialog.findViewById(R.id.ok);
			cancle = (Button) dialog.findViewById(R.id.cancle);

			cancle.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});

			ok.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					jumpToHaveDone();
					dialog.dismiss();
				}
			});
		}

		public void show()
		{
			dialog.show();
		}
	}

	/**
	 * 考试结果的Dialog
	 */
	public class ResultDialog
	{
		protected Dialog dialog;
		protected Button back;
		protected Button answer;
		protected TextView tv_content;

		/**
		 * Scores 2 points per question, so full marks are twice the question count.
		 */
		public ResultDialog(int rightNum)
		{
			dialog = new Dialog(RealExamDetailActivity2.this,
					R.style.MyCustomDialog);
			dialog.setContentView(R.layout.test_exam_result_dialog);
			back = (Button) dialog.findViewById(R.id.back);
			answer = (Button) dialog.findViewById(R.id.answer);
			tv_content = (TextView) dialog.findViewById(R.id.tv_content);
			answer.setText("答题详情");
			// Integer division truncates, and the +1 counts a partial minute: 2,700,000 ms left
			// means 900,000 ms used, which is 15+1 = 16 minutes, and after the countdown ends it
			// is 60+1 = 61.
			String useTime =(EXAM_TIME-untilFinishedTime)/(60*1000)+1+"分钟";
			// For 20 questions with 17 right this reads full marks 40, score 34 and accuracy 85%.
			tv_content.setText("  本考试共含试题" + quesTotalNum
					+ "道，答题用时" + useTime + "。试卷满分" + quesTotalNum * 2
					+ "分，考试得分" + rightNum * 2 + "分," + "正确率为"
					+ accuracy(rightNum, quesTotalNum, 1) + "。");
			String resultText = "";
			// Bands are below 60 for 不合格, 60 up to below 80 for 合格 and 80 or more for 优秀; 12 of 20
			// is exactly 60 and so 合格.
			if (accuracyRate(rightNum, quesTotalNum, 1) < 60)
			{
				resultText = "不合格";
			} else if (accuracyRate(rightNum, quesTotalNum, 1) < 80)
			{
				resultText = "合格";
			} else
			{
				resultText = "优秀";
			}
			TextView textResult = (TextView) dialog
					.findViewById(R.id.resultText);
			textResult.setText(resultText);

			back.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					// finish() below also sends the change broadcast.
					RealExamDetailActivity2.this.setResult(RESULT_OK);
					RealExamDetailActivity2.this.finish();
				}
			});

			answer.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Shows the breakdown in this activity instead of closing it.
					testDetail();
					dialog.dismiss();
				}
			});

		}

		public void show()
		{
			dialog.show();
		}
	}

	@Override
	protected void onDestroy()
	{
		// timeCount is null when loading failed or has not finished; cancelling stops ticks from
		// updating views after destroy.
		if (timeCount != null)
		{
			timeCount.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void finish()
	{

		// Runs on every finish() call, including the last-page "结束答题" button, so listeners receive
		// the broadcast even when nothing was submitted.
		Intent intent = new Intent();
		intent.setAction("com.zendaro.examHaveDoneChanged");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * Builds one question page with previous and next buttons and a panel that shows either a
	 * verdict or the correct key.
	 */
	private class QuestionItem2
	{

		private DS_Exam_detail_ques quesItem;
		private View questionItemView;
		private Question question;
		private boolean isCount = false;
		private boolean isDoWrong = false;
		private LinearLayout layout;
		private TextView answer;
		private boolean isFirst = false;
		private boolean isLast = false;
		private Button nextBtn;
		/**
		 * When true, the next click reveals the result for this page; when false, it moves to the
		 * next page, or on the last page calls finish().
		 */
		private boolean isShowAnswer = true;

		public QuestionItem2(DS_Exam_detail_ques quesItem, boolean isLast,
				boolean isFirst)
		{
			this.quesItem = quesItem;
			this.isLast = isLast;
			this.isFirst = isFirst;
		}

		public View getView()
		{
			// Builds the view and appends this page's Question to questionsList, so call it
			// exactly once per item.
			question = new Question(RealExamDetailActivity2.this, quesItem,
					false);
			questionsList.add(question);
			questionItemView = LayoutInflater.from(
					RealExamDetailActivity2.this).inflate(
					R.layout.test_real_exam_detail_ques_item2, null);
			LinearLayout questionView = (LinearLayout) questionItemView
					.findViewById(R.id.questionView);
			Button preBtn = (Button) questionItemView.findViewById(R.id.preBtn);
			nextBtn = (Button) questionItemView.findViewById(R.id.nextBtn);
			layout = (LinearLayout) questionItemView
					.findViewById(R.id.layout_exam_answer);
			answer = (TextView) questionItemView
					.findViewById(R.id.text_exam_answer);
			ImageView img_exam_answer = (ImageView) questionItemView
					.findViewById(R.id.img_exam_answer);
			if (isFirst)
			{
				// The first page has no previous page, so its button is hidden rather than wired.
				preBtn.setVisibility(View.GONE);
			} else
			{
				preBtn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						viewPager.goPre();
					}
				});
			}

			if (isLast)
			{
				nextBtn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						// On the last page the first click shows the result and relabels the
						// button, and the second click calls finish() without going through
						// submitAnswer.
						if (isShowAnswer)
						{
							checkBtnState();
							nextBtn.setText("结束答题");
							isShowAnswer = false;
						} else
						{
							finish();
						}

					}
				});
			} else
			{
				nextBtn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Alternates between checking and advancing: after moving on, the label
						// returns to "检查" and the flag resets for this page.
						if (isShowAnswer)
						{
							nextBtn.setText("下一题");
							checkBtnState();
							isShowAnswer = false;
						} else
						{
							nextBtn.setText("检查");
							viewPager.goNext();
							isShowAnswer = true;
						}

					}
				});
			}
			img_exam_answer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Toggles the same panel that checkBtnState fills, so a click here hides a
					// shown verdict, and opening the panel replaces it with the key.
					int flag = layout.getVisibility();
					if (flag == View.VISIBLE)
					{
						layout.setVisibility(View.GONE);
					} else if (flag == View.GONE)
					{
						// Keys of types other than 4 are shown unchanged.
						String s = question.question.getKeys();
						// 判断题的答案以 0/1 表示
						if (question.getType() == 4)
						{
							switch (Integer.parseInt(s))
							{
							case 0:
								s = "错误";
								break;
							case 1:
								s = "正确";
								break;
							}
						}
						answer.setText(s);
						layout.setVisibility(View.VISIBLE);
					}
				}
			});
			questionView.addView(question.getView());
			return questionItemView;
		}

		public void checkBtnState()
		{
			// Types 1, 2 and 4 are judged by comparing answer and key ignoring case ("ab" against
			// "AB" is right); types 3 and 5 only show the key; any other type leaves the panel
			// untouched.
			switch (question.getType())
			{
			case 1:
			case 2:
			case 4:
				boolean isRight = question.getAnswer().equalsIgnoreCase(
						question.question.getKeys());
				answer.setText(isRight ? "回答正确" : "回答错误");
				layout.setVisibility(View.VISIBLE);
				break;
			case 3:
			case 5:
				answer.setText(question.question.getKeys());
				layout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	protected void startCountTime()
	{
		// 开始时间
		startTime = TimeHelp.geTime("HH:mm:ss");
		// Ticks every 1000 ms; onFinish only zeroes untilFinishedTime and does not submit
		// anything.
		timeCount = new CountDownTimer(EXAM_TIME, 1000)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				haveTime.setText("剩余时间：" + Util.timeParse(millisUntilFinished));
				untilFinishedTime = millisUntilFinished;
			}

			@Override
			public void onFinish()
			{
				untilFinishedTime = 0;
			}
		};
		timeCount.start();
	}

	
	/**
	 * Cleared and refilled by each submitAnswer call, then read by testDetail for the right and
	 * wrong tabs.
	 */
	ArrayList<DS_Exam_detail_ques> wrongQues = new ArrayList<DS_Exam_detail_ques>();
	ArrayList<DS_Exam_detail_ques> rightQues = new ArrayList<DS_Exam_detail_ques>();
	
	
	/**
	 * 提交答案
	 */
	protected void submitAnswer()
	{	
		// With no questions loaded there is nothing to grade, and ResultDialog would divide by a
		// zero total.
		if (quesTotalNum == 0)
		{
			return;
		}
		int rightNum=0;
		rightQues.clear();
		wrongQues.clear();
	
		// Matches each question to its Question by UTID, using the first match; key "B" with
		// answer "b" counts as right, a blank answer counts as wrong, and a question without a
		// match lands in neither list.
		for(DS_Exam_detail_ques exam:quesList){
			for(Question question:questionsList){
				if(exam.getUTID()==question.getUTID()){
					if(exam.getKeys().toLowerCase().equals(question.getAnswer().toLowerCase())){
						rightNum++;
						rightQues.add(exam);
					}else{
						wrongQues.add(exam);
					}
					break;
				}
			}
		}
		// The result dialog appears before the upload, and the upload outcome is reported only by
		// toasts.
		ResultDialog dialog = new ResultDialog(rightNum);
		dialog.show();
		// Builds one object per answer, such as {"num":1,"UTID":id,"type":4,"answer":"1"}, with
		// num the 1-based position in questionsList.
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < questionsList.size(); i++)
		{
			try
			{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("num", i + 1);
				jsonObject.put("UTID", questionsList.get(i).getUTID());
				jsonObject.put("type", questionsList.get(i).getType());
				jsonObject
						.put("answer",
								questionsList.get(i).getAnswer());

				jsonArray.put(jsonObject);

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("ExamPaperID", examPaperID);
		params.put("AnswerJson", jsonArray.toString());
		FinalHttp fh = new FinalHttp();
		// Posts the paper id and answer JSON; NomalResult.doResult decides which toast appears.
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!ExamPaperResult.do", params,
				new AjaxCallBack<Object>()
				{
					@Override
					public void onSuccess(Object result)
					{
						super.onSuccess(result);
						if (NomalResult.doResult(result,
								RealExamDetailActivity2.this))
						{
							RealExamDetailActivity2.this.showToast("答题结果已提交到服务器");
						} else
						{
							RealExamDetailActivity2.this
									.showToast("答题结果已提交,但未成功！");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						RealExamDetailActivity2.this.showToast("网络错误");
					}

				});
		
	}

	/**
	 * Created by testDetail and added to toplayout on each call.
	 */
	TitleButton titleButton;
	protected void testDetail()
	{
		// Hides the progress bar and question pager, then shows three tabs of all, right and wrong
		// questions, where an empty list shows "无试题".
		topview.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);

		String[] titles =
		{ "全部试题", "正确试题", "错误试题" };
		ArrayList<View> tViews = new ArrayList<View>();

		LayoutInflater inflater = LayoutInflater.from(this);
		titleButton = new TitleButton(this);
		titleButton.setTitles(titles);

		View view = inflater.inflate(R.layout.listview, null);
		PullListView aListView = (PullListView) view.findViewById(R.id.listview);
		aListView.hideFooterView();
		aListView.setAdapter(new ListviewAdapter1(this, quesList));
		TextView nodata = (TextView) view.findViewById(R.id.noData);
		if (quesList.size() == 0)
		{
			aListView.setVisibility(View.GONE);
			nodata.setText("无试题");
			nodata.setVisibility(View.VISIBLE);
		}
		tViews.add(view);

		View view1 = inflater.inflate(R.layout.listview, null);
		PullListView aListView1 = (PullListView) view1.findViewById(R.id.listview);
		aListView1.hideFooterView();
		aListView1.setAdapter(new ListviewAdapter1(this, rightQues));
		TextView nodata1 = (TextView) view1.findViewById(R.id.noData);
		if (rightQues.size() == 0)
		{
			aListView1.setVisibility(View.GONE);
			nodata1.setText("无试题");
			nodata1.setVisibility(View.VISIBLE);
		}
		tViews.add(view1);

		View view2 = inflater.inflate(R.layout.listview, null);
		PullListView aListView2 = (PullListView) view2.findViewById(R.id.listview);
		aListView2.hideFooterView();
		aListView2.setAdapter(new ListviewAdapter1(this, wrongQues));
		TextView nodata2 = (TextView) view2.findViewById(R.id.noData);
		if (wrongQues.size() == 0)
		{
			aListView2.setVisibility(View.GONE);
			nodata2.setText("无试题");
			nodata2.setVisibility(View.VISIBLE);
		}
		tViews.add(view2);

		// 加载试题
		MyViewPagerAdapter vAdapter = new MyViewPagerAdapter(tViews);
		titleButton.setViewPagerAdapter(vAdapter);
		titleButton.init();
		toplayout.addView(titleButton);
	}

}
