/*
 * Runs a practice or timed exam over question records passed in the launching Intent, showing one
 * question per page of a pager. getExamDetail reads the extras, and showQuestion builds a
 * QuestionItem for each record; its getView also creates the matching Question and appends it to
 * questionsList, so quesList and questionsList line up by index. The submit button asks for
 * confirmation, CheckDone looks for blank answers, and submitAnswer grades (in test mode), builds
 * a JSON answer array and posts it through SendExam. In test mode a countdown timer tracks elapsed
 * time and is paused while confirm dialogs are open. ResultDialog shows scores, and testDetail
 * then switches to all/right/wrong tabs.
 */
package com.zendaro.codelearning.learning.traning;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.d_view.TitleButton;
import com.zendaro.dianwang.utils.AdvancedCountdownTimer;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.test.ListviewAdapter1;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.TimeHelp;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.CommonDialog;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.MyViewPager;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.WidgetAnim;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestDetailActivity extends BaseActionBarActivity {
	// 考试时间
	private long EXAM_TIME;
	private MyViewPager viewPager;
	private TextView doProgress;
	private TextView wrongNum;
	public TextView haveTime;
	private RelativeLayout topview;
	private LinearLayout toplayout;
	TitleButton titleButton;
	ImageView btn_right;
	LinearLayout ll_right;
	TextView tv_right;
	TextView title;

	/**
	 * Read from the "istest" extra. True enables the timer, grading and the result dialog; false
	 * hides the timer and closes the activity after a successful upload.
	 */
	private boolean istest = false;
	/**
	 * 1-based index of the page currently shown, not a count of answered questions; updated by
	 * onPageSelected and used as the default value in SelectDoDialog.
	 */
	private int quesHavedoNum = 1;
	/**
	 * Size of quesList, set in getExamDetail; used as the progress denominator, the accuracy total
	 * and the upper limit for jumps.
	 */
	protected int quesTotalNum = 0;
	protected AdvancedCountdownTimer timeCount;
	/**
	 * Last remaining-time value reported by onTick.
	 */
	private long untilFinishedTime;
	/**
	 * Question objects appended by QuestionItem.getView, one per quesList entry in the same order;
	 * they hold the user's answers, which CheckDone and submitAnswer read.
	 */
	protected List<Question> questionsList = new ArrayList<Question>();
	protected List<DS_Exam_detail_ques> quesList;
	private ArrayList<View> views = new ArrayList<View>();
	/**
	 * These four lists are filled in pairs by submitAnswer, so index i of a record list matches
	 * index i of its Question list; ResultDialog counts wrongQues, and testDetail shows both pairs
	 * as tabs.
	 */
	ArrayList<DS_Exam_detail_ques> wrongQues = new ArrayList<DS_Exam_detail_ques>();
	ArrayList<DS_Exam_detail_ques> rightQues = new ArrayList<DS_Exam_detail_ques>();
	ArrayList<Question> wrongQuestion = new ArrayList<Question>();
	ArrayList<Question> rightQuestion = new ArrayList<Question>();
	private ArrayList<QuestionItem> questionViewList = new ArrayList<QuestionItem>();
	/**
	 * Points per correct question used by ResultDialog: num1 for types 1 and 6, num2 for type 2,
	 * num3 for type 4, num4 for type 5, num5 for type 3; setGrade replaces them.
	 */
	private int num1 = 1;
	private int num2 = 2;
	private int num3 = 1;
	private int num4 = 2;
	private int num5 = 2;

	private String titlename;
	private String id;
	private String examPaperID;
	private String voteid;
	private String refcode;

	/**
	 * Formats StartTime and EndTime as "yyyy-MM-dd HH:mm:ss" for the upload.
	 */
	public SimpleDateFormat format;
	public String submitStartTime = "";
	private String startTime;
	/**
	 * startMiliTime is taken when getExamDetail begins, and endMiliTime at submit or at timeout;
	 * their difference is the answer time shown in ResultDialog.
	 */
	public long  startMiliTime = 0;
	public boolean isFinishExam = false;
	/**
	 * Set by the timer's onFinish so that submitAnswer keeps the timeout moment as the end time
	 * instead of the later click time.
	 */
	public boolean isTimeOut = false;
	
	public long endMiliTime = 0;//结束答题的毫秒数

	/**
	 * Finds the views, wires the submit button, the progress text (which opens the jump dialog)
	 * and the page listener, then loads the questions. getExamDetail must run after the views are
	 * found, because it writes the title and the progress text.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_real_exam_detail);
		setReturnBtn();
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		tv_right = (TextView) findViewById(R.id.tv_right);
		btn_right = (ImageView) findViewById(R.id.btn_right);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		tv_right.setVisibility(View.VISIBLE);

		tv_right.setText("提交答案");
		btn_right.setBackgroundResource(R.drawable.test_top_right);
		doProgress = (TextView) findViewById(R.id.doProgress);
		wrongNum = (TextView) findViewById(R.id.wrongNum);
		haveTime = (TextView) findViewById(R.id.haveTime);
		topview = (RelativeLayout) findViewById(R.id.linerlayout);
		toplayout = (LinearLayout) findViewById(R.id.toplayout);
		title = (TextView) findViewById(R.id.title);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		btn_right = (ImageView) findViewById(R.id.btn_right);
		btn_right.setImageResource(R.drawable.test_top_right);
		btn_right.setVisibility(View.VISIBLE);

		// 交卷
		ll_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonDialog dialog = new CommonDialog(TestDetailActivity.this, "是否交卷？",
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// CheckDone returns false when any answer is blank, and by then it
								// has already shown either a toast or the unanswered-list dialog,
								// whose own confirm button can still submit.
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

		doProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectDoDialog dialog = new SelectDoDialog();
				dialog.show();
			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				if (questionViewList.size() > 0) {
					QuestionItem questionItem = questionViewList.get(arg0);
				}
			}

			@Override
			public void onPageSelected(int arg0) {
				// Pages are 0-based but progress is 1-based; selecting page 4 of 10 shows "进度： 5 /
				// 10".
				quesHavedoNum = arg0 + 1;
				setQuesNum();
			}
		});

		// Must be created before getExamDetail, which formats the start time with it.
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		getExamDetail();
		startTime = TimeHelp.geTime( "HH:mm:ss");
	}

	// 获得题目
	@SuppressWarnings("unchecked")
	protected void getExamDetail() {
		// Recorded before the extras are read; it becomes the StartTime parameter and the start of
		// the elapsed time.
		startMiliTime = System.currentTimeMillis();
		submitStartTime = format.format(new Date(startMiliTime));
		istest = getIntent().getBooleanExtra("istest", false);
		System.out.println("是否是考试" + istest);
		// The "exam" extra must be present, since size() is called on quesList directly below.
		quesList = (List<DS_Exam_detail_ques>) getIntent().getSerializableExtra(
				"exam");
		titlename = getIntent().getStringExtra("title");
		id = getIntent().getStringExtra("id");
		voteid = getIntent().getStringExtra("voteid");
		refcode = getIntent().getStringExtra("refcode");
		// Set before showQuestion and setQuesNum, both of which depend on it.
		quesTotalNum = quesList.size();
		title.setText(titlename);
		showQuestion();
		setQuesNum();
		// 考试相关设置
		if (istest) {
			// 开启计时器
			startCountTime();
		} else {
			haveTime.setVisibility(View.GONE);
		}

	}

	// 显示题目
	protected void showQuestion() {
		// Builds one QuestionItem per record; only the last gets examEnd true, so its next button
		// is hidden. With 3 records, items 0 and 1 get false and item 2 gets true. getView is
		// called here in list order, and that order is what keeps questionsList aligned with
		// quesList.
		for (int i = 0; i < quesList.size(); i++) {
			System.out.println("打印" + i);
			QuestionItem questionItem = null;
			if (quesList.size() == i + 1) {
				questionItem = new QuestionItem(quesList.get(i), true);
			} else {
				questionItem = new QuestionItem(quesList.get(i), false);
			}
			questionViewList.add(questionItem);
			views.add(questionItem.getView());
		}
		// Starting on page 0 matches the initial quesHavedoNum of 1.
		viewPager.setViews(views);
		viewPager.setCurrentItem(0);
	}

	// 设置题目个数
	protected void setQuesNum() {
		doProgress.setText("进度： " + quesHavedoNum + " / " + quesTotalNum);
	}

	/**
	 * Replaces the per-type point values. It must run before submitAnswer builds ResultDialog,
	 * because the dialog reads them in its constructor.
	 */
	protected void setGrade(int num1, int num2, int num3, int num4, int num5) {
		this.num1 = num1;
		this.num2 = num2;
		this.num3 = num3;
		this.num4 = num4;
		this.num5 = num5;
	}

	/**
	 * Returns num / total * 100 as a locale-formatted string rounded half-up to at most scale
	 * decimals, plus "%". For example, 7 of 9 with scale 1 gives 77.77… and then "77.8%", and 8 of
	 * 10 gives "80%". With a total of zero, double division gives infinity or NaN rather than an
	 * exception.
	 */
	public String accuracy(double num, double total, int scale) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// 可以设置精确几位小数
		df.setMaximumFractionDigits(scale);
		// 模式 例如四舍五入
		df.setRoundingMode(RoundingMode.HALF_UP);
		double accuracy_num = num / total * 100;
		String s = String.valueOf(df.format(accuracy_num));
		return new StringBuilder(s).append("%").toString();
	}

	/**
	 * Returns num / total * 100 as a double without rounding, so scale does not change the result;
	 * 7 and 9 give 77.77….
	 */
	public double accuracyRate(double num, double total, int scale) {
		DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
		// 可以设置精确几位小数
		df.setMaximumFractionDigits(scale);
		// 模式 例如四舍五入
		df.setRoundingMode(RoundingMode.HALF_UP);
		double accuracy_num = num / total * 100;
		return accuracy_num;
	}

	/**
	 * 检查当前考试是否已做完，全部作答时返回true
	 */
	private boolean CheckDone() {
		// 检查期间暂停计时
		if (timeCount != null) {
			// When every question is answered, nothing here resumes the timer; submitAnswer,
			// called next, cancels it.
			timeCount.pause();
		}
		boolean result = true;
		List<HashMap<String, Integer>> haveNotDoList = new ArrayList<HashMap<String, Integer>>();
		for (int i = 0; i < questionsList.size(); i++) {
			// A blank answer is the empty string. Numbers are stored 1-based for display and
			// jumping; with questions 2 and 5 blank, the list becomes [{num:2},{num:5}].
			if (questionsList.get(i).getAnswer().equals("")) {
				result = false;
				HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
				hashMap.put("num", i + 1);
				haveNotDoList.add(hashMap);
			}
		}
		if (haveNotDoList.size() > 0) {
			result = false;
			// A "NEEDDOALL" extra of "1" forbids submitting with blanks and only shows a toast.
			// Otherwise the dialog lets the user jump to a blank or submit anyway. If the user
			// submits, the dismiss listener runs after submitAnswer has set timeCount to null, so
			// nothing resumes.
			if ("1".equals(getIntent().getStringExtra("NEEDDOALL"))) {
				showToast("请先做完题！");
				if (timeCount != null) {
					timeCount.resume();
				}
			} else {
				CheckDoneDialog dialog = new CheckDoneDialog(haveNotDoList);
				dialog.getDialogContext().setOnDismissListener(
						new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface arg0) {
								if (timeCount != null) {
									timeCount.resume();
								}
							}
						});
				dialog.show();
			}
		}
		return result;
	}

	/**
	 * Shows the unanswered question numbers in a grid: tapping one jumps to it, cancel only
	 * closes, and ok submits despite the blanks.
	 */
	public class CheckDoneDialog {
		protected Dialog dialog = new Dialog(TestDetailActivity.this,
				R.style.MyCustomDialog);
		protected Button cancle;
		protected Button ok;
		private GridView gridView;

		public CheckDoneDialog(final List<HashMap<String, Integer>> haveNotDoList) {
			dialog.setContentView(R.layout.test_exam_check_done_dialog);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			ok = (Button) dialog.findViewById(R.id.ok);
			gridView = (GridView) dialog.findViewById(R.id.haveNotDoGridView);
			gridView.setAdapter(new SimpleAdapter(TestDetailActivity.this,
					haveNotDoList, R.layout.test_real_exam_have_not_do_item,
					new String[] { "num" }, new int[] { R.id.num }));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
						long arg3) {
					// Converts the stored 1-based number back to a page index; tapping "5" selects
					// page 4.
					viewPager.setCurrentItem(haveNotDoList.get(position).get("num") - 1);
					dialog.dismiss();
				}
			});
			cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					submitAnswer();
					dialog.dismiss();
				}
			});
		}

		public Dialog getDialogContext() {
			return dialog;
		}

		public void show() {
			dialog.show();
		}

	}

	@Override
	public void finish() {
		if (isFinishExam) {
			if (timeCount != null)
				timeCount.cancel();
			Intent i = new Intent();
			i.setAction("com.zendaro.examHaveDoneChanged");
			TestDetailActivity.this.sendBroadcast(i);
			super.finish();
		} else {
			if (timeCount != null)
				timeCount.pause();
			CommonDialog dialog = new CommonDialog(TestDetailActivity.this, "确认退出？",
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							isFinishExam = true;
							finish();
						}
					});
			dialog.getDialogContext().setCancelable(true);
			dialog.getDialogContext().setCanceledOnTouchOutside(true);
			dialog.show();
			dialog.getDialogContext().setOnDismissListener(
					new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface arg0) {
							if (timeCount != null)
								timeCount.resume();
						}
					});
		}

	}

	// 开启考试计时
	protected void startCountTime() {
		// Converts the minute count to milliseconds, with ticks every 1000 ms.
		EXAM_TIME = Long.parseLong("10000") * 60 * 1000;
		timeCount = new AdvancedCountdownTimer(EXAM_TIME, 1000) {

			@Override
			public void onTick(long millisUntilFinished, int percent) {
				// The UTC zone makes the elapsed milliseconds format as a plain duration without
				// the local offset; 125000 ms shows "02:05". Only minutes and seconds are shown,
				// so 62 minutes 5 seconds also shows "02:05".
				SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
				formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
				String hms = formatter.format((Long) (EXAM_TIME - millisUntilFinished));
				haveTime.setText("答题时间：" + hms);
				untilFinishedTime = millisUntilFinished;
			}

			@Override
			public void onFinish() {
				CommonDialog dialog2 = new CommonDialog(TestDetailActivity.this,
						"时间已到，请交卷！", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								timeCount.pause();
								submitAnswer();
							}
						});
				dialog2.show();
				endMiliTime = System.currentTimeMillis();
				timeCount.cancel();
				isTimeOut = true;
			}
		};
		timeCount.start();
	}
	
	
	/**
	 * 交卷
	 */
	protected void submitAnswer() {
		// Keeps the timeout moment if the timer already ran out; otherwise the end time is now.
		if (!isTimeOut) {
			endMiliTime = System.currentTimeMillis();
		}
		if (timeCount != null) {
			System.out.println("-------timeCount.cancel()------");
			timeCount.cancel();
			// Setting timeCount to null makes the later null checks in finish, CheckDone and the
			// dismiss listeners skip the timer.
			timeCount = null;
		}
		// 如果是考试，显示作对题目的数量
		if (istest) {
			// Clearing first keeps the lists from accumulating duplicates if submitAnswer runs
			// more than once. Each record is matched to the Question with the same UTID, and break
			// stops at the first match. A blank answer counts as wrong, and other answers are
			// compared to the key ignoring case, so key "AB" and answer "ab" count as right. A
			// record with no matching Question is added to neither list.
			wrongQues.clear();
			wrongQuestion.clear();
			rightQues.clear();
			rightQuestion.clear();
			int rightnum = 0;
			for (DS_Exam_detail_ques exam : quesList) {
				for (Question question : questionsList) {
					if (exam.getUTID() == question.getUTID()) {
						if (TextUtils.isEmpty(question.getAnswer())) {
							wrongQues.add(exam);
							wrongQuestion.add(question);
						} else {
							if (exam.getKeys().toLowerCase()
									.equals(question.getAnswer().toLowerCase())) {
								rightnum++;
								rightQues.add(exam);
								rightQuestion.add(question);
							} else {
								wrongQues.add(exam);
								wrongQuestion.add(question);
							}
						}
						break;
					}
				}
			}

			// Built only after the right and wrong lists are filled, because its constructor
			// counts wrongQues.
			ResultDialog dialog = new ResultDialog(rightnum);

			dialog.show();
		}
		// Runs in both modes and builds one object per Question in questionsList order, such as
		// {"num":1,"UTID":…,"type":…,"answer":"A"}. A blank answer is sent as "ul". isFinishExam
		// is set right after the post is started, so back no longer asks for confirmation even
		// before the upload completes.
		JSONArray jsonArray = new JSONArray();
		// 取得答案
		for (int i = 0; i < questionsList.size(); i++) {
			JSONObject json;
			try {
				json = new JSONObject();
				json.put("num", i + 1);
				json.put("UTID", questionsList.get(i).getUTID());
				json.put("type", questionsList.get(i).getType());
				String str = questionsList.get(i).getAnswer();
				if (TextUtils.isEmpty(str)) {
					str = "ul";
				}
				json.put("answer", str);
				jsonArray.put(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		SendExam(jsonArray);
		isFinishExam = true;
	}
	/**
	 * A refcode of "0" posts to ExamPaperResult with ExamPaperID. Any other value, including null
	 * because "0".equals(null) is false, posts to PaperQueryLog with refid, VotePaperID and
	 * refcode. Both send AnswerJson, StartTime and EndTime to the base address plus the path.
	 */
	protected void SendExam(final JSONArray jsonArray) {
		String address ;
		BaseAjaxParams params = new BaseAjaxParams();
		if ("0".equals(refcode)) {
			address = "AnExamPaper!ExamPaperResult.do";
			params.put("ExamPaperID", id);
			params.put("AnswerJson", jsonArray.toString());
			params.put("StartTime", submitStartTime);
			params.put("EndTime", format.format(new  Date(endMiliTime)));
		} else{
			address = "AnExamPaper!PaperQueryLog.do";
			params.put("refid",id);
			params.put("VotePaperID",voteid);
			params.put("refcode",refcode);
			params.put("AnswerJson", jsonArray.toString());
			params.put("StartTime", submitStartTime);
			params.put("EndTime", format.format(new  Date(endMiliTime)));
		}
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+address, params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						// NomalResult.doResult decides success. On success, only non-test runs
						// finish here; test runs stay open under the result dialog. On failure, a
						// CommonDialog2Btn is constructed with a listener that resends the same
						// jsonArray. A network failure only shows a toast.
						if (NomalResult.doResult(o,TestDetailActivity.this)) {
							showToast("试卷提交成功");
							isFinishExam = true;
							setResult(RESULT_OK);
							if (!istest) {
								finish();
							}
						} else {
							showToast("试卷提交失败");
							new CommonDialog2Btn(TestDetailActivity.this,
									"是否重新提交试卷？", new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											SendExam(jsonArray);
										}
									});
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络错误");

					}

				});
	}
	/**
	 * Hides the top bar and submit button, then builds three pager pages: all questions, right
	 * ones and wrong ones. Each page shows the "无试题" placeholder when its record list is empty. It
	 * depends on submitAnswer having filled the right and wrong lists, and ResultDialog's detail
	 * button is what calls it.
	 */
	protected void testDetail() {
		topview.setVisibility(View.GONE);
		String[] titles = {"全部试题", "正确试题", "错误试题" };
		ArrayList<View> tViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		titleButton = new TitleButton(this);
		titleButton.setTitles(titles);
		btn_right.setVisibility(View.INVISIBLE);

		View view1 = inflater.inflate(R.layout.listview, null);
		PullListView aListView1 = (PullListView) view1.findViewById(R.id.listview);
		aListView1.hideFooterView();
		// Each adapter receives a record list and a Question list paired by index: quesList with
		// questionsList by creation order, and the right and wrong pairs by submitAnswer.
		aListView1.setAdapter(new ListviewAdapter1(this, quesList, questionsList, examPaperID));
		LinearLayout noLayout = (LinearLayout) view1.findViewById(R.id.noData_layout);
		ImageView view = (ImageView) view1.findViewById(R.id.noData_img);
		TextView noContent = (TextView) view1.findViewById(R.id.noData_tv);
		if (quesList.size() == 0) {
			aListView1.setVisibility(View.GONE);
			noContent.setText("无试题");
			noLayout.setVisibility(View.VISIBLE);
		}
		tViews.add(view1);

		View view2 = inflater.inflate(R.layout.listview, null);
		PullListView aListView2 = (PullListView) view2.findViewById(R.id.listview);
		aListView2.hideFooterView();
		aListView2.setAdapter(new ListviewAdapter1(this, rightQues, rightQuestion,examPaperID));
		LinearLayout noLayout1 = (LinearLayout) view2.findViewById(R.id.noData_layout);
		ImageView view3 = (ImageView) view2.findViewById(R.id.noData_img);
		TextView noContent1 = (TextView) view2.findViewById(R.id.noData_tv);
		if (rightQues.size() == 0) {
			aListView2.setVisibility(View.GONE);
			noContent1.setText("无试题");
			noLayout1.setVisibility(View.VISIBLE);
		}
		tViews.add(view2);

		View view31 = inflater.inflate(R.layout.listview, null);
		PullListView aListView3 = (PullListView) view31.findViewById(R.id.listview);
		aListView3.hideFooterView();
		aListView3.setAdapter(new ListviewAdapter1(this, wrongQues, wrongQuestion,examPaperID));
		LinearLayout noLayout2 = (LinearLayout) view31.findViewById(R.id.noData_layout);
		ImageView view4 = (ImageView) view31.findViewById(R.id.noData_img);
		TextView noContent2 = (TextView) view31.findViewById(R.id.noData_tv);
		if (wrongQues.size() == 0) {
			aListView3.setVisibility(View.GONE);
			noContent2.setText("无试题");
			noLayout2.setVisibility(View.VISIBLE);
		}
		tViews.add(view31);

		// The adapter is set on the TitleButton before init, and the tabbed view is then added to
		// the top layout.
		MyViewPagerAdapter v = new MyViewPagerAdapter(tViews);
		titleButton.setViewPagerAdapter(v);
		titleButton.init();
		toplayout.addView(titleButton);
	}

	/**
	 * Wraps one record. getView must be called only once per item, because each call creates a new
	 * Question and appends it to questionsList.
	 */
	private class QuestionItem {
		private DS_Exam_detail_ques quesItem;
		private View questionItemView;
		private Question question;
		private boolean examEnd;
		private boolean isCount = false;
		private boolean isDoWrong = false;

		public QuestionItem(DS_Exam_detail_ques quesItem, boolean examEnd) {
			this.quesItem = quesItem;
			this.examEnd = examEnd;
		}

		public View getView() {
			question = new Question(TestDetailActivity.this, quesItem, false);
			questionsList.add(question);
			questionItemView = LayoutInflater.from(TestDetailActivity.this)
					.inflate(R.layout.test_real_exam_detail_ques_item, null);
			LinearLayout questionView = (LinearLayout) questionItemView
					.findViewById(R.id.questionView);
			questionView.addView(question.getView());
			// Types 1, 4 and 6 are answered by tapping a radio option, which moves to the next
			// page on its own, so the "下一题" button is shown only for the other types. examEnd
			// hides it on the last page in all cases.
			if (quesItem.getType() == 1 || quesItem.getType() == 4
					|| quesItem.getType() == 6) {
				question.submitAnswer.setVisibility(View.GONE);
			} else {
				question.submitAnswer.setVisibility(View.VISIBLE);
				question.submitAnswer.setText("下一题");
			}
			if (examEnd) {
				question.submitAnswer.setVisibility(View.GONE);
			}

			// Types 1 and 6 listen on singalSelectView and type 4 listens on selectView; any
			// change of choice moves to the next page.
			if (question.getType() == 1 || question.getType() == 6) {
				question.singalSelectView
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								viewPager.goNext();
							}
						});
			} else if (question.getType() == 4) {
				question.selectView
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								viewPager.goNext();
							}
						});
			}
			question.submitAnswer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.goNext();
				}
			});
			return questionItemView;
		}
	}

	/**
	 * Not cancelable, so the user can leave only through its two buttons. It counts questions by
	 * type across all records and across the wrong records; correct counts are the difference, and
	 * each score is the correct count times that type's points.
	 */
	public class ResultDialog {

		protected Dialog dialog = new Dialog(TestDetailActivity.this,
				R.style.MyCustomDialog);
		protected Button answer;
		protected Button back;
		protected TextView tv_content;
		private TextView tv1_1;
		private TextView tv2_1;
		private TextView tv3_1;
		private TextView tv4_1;
		private TextView tv5_1;
		private TextView tv6_1;
		private TextView tv1_2;
		private TextView tv2_2;
		private TextView tv3_2;
		private TextView tv4_2;
		private TextView tv5_2;
		private TextView tv6_2;
		private TextView tv1_3;
		private TextView tv2_3;
		private TextView tv3_3;
		private TextView tv4_3;
		private TextView tv5_3;
		private TextView tv6_3;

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

		public ResultDialog(int rightnum) {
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
			// Type codes map to rows: 1 and 6 to row 1, 2 to row 2, 4 to row 3, 5 to row 4 and 3
			// to row 5. Other codes fall into no row but still count in the row 6 totals, which
			// come from the list sizes.
			for (DS_Exam_detail_ques item : quesList) {
				if (item.getType() == 1 || item.getType() == 6) {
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

			for (DS_Exam_detail_ques item : wrongQues) {
				if (item.getType() == 1 || item.getType() == 6) {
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
			// Wrong counts include blank answers. For example, 10 type-1 records with 3 wrong and
			// num1 of 1 give 7 correct and "7分".
			singleNum3 = singleNum - singleNum2;
			multiNum3 = multiNum - multiNum2;
			jugeNum3 = jugeNum - jugeNum2;
			quesAwserNum3 = quesAwserNum - quesAwserNum2;
			blankNum3 = blankNum - blankNum2;
			tv1_1.setText(singleNum + "道");
			tv2_1.setText(multiNum + "道");
			tv3_1.setText(jugeNum + "道");
			tv4_1.setText(quesAwserNum + "道");
			tv5_1.setText(blankNum + "道");
			tv6_1.setText(quesList.size() + "道");

			tv1_2.setText(singleNum2 + "道");
			tv2_2.setText(multiNum2 + "道");
			tv3_2.setText(jugeNum2 + "道");
			tv4_2.setText(quesAwserNum2 + "道");
			tv5_2.setText(blankNum2 + "道");
			tv6_2.setText(wrongQues.size() + "道");

			tv1_3.setText((singleNum3) * num1 + "分");
			tv2_3.setText((multiNum3) * num2 + "分");
			tv3_3.setText((jugeNum3) * num3 + "分");
			tv4_3.setText((quesAwserNum3) * num4 + "分");
			tv5_3.setText((blankNum3) * num5 + "分");
			allNum = singleNum3 * num1 + multiNum3 * num2 + jugeNum3 * num3
					+ quesAwserNum3 * num4 + blankNum3 * num5;
			tv6_3.setText(allNum + "分");

			back = (Button) dialog.findViewById(R.id.back);
			tv_content = (TextView) dialog.findViewById(R.id.tv_content);
			answer = (Button) dialog.findViewById(R.id.answer);
			answer.setText("答题详情");
			back.setText("退出");
			// Elapsed whole seconds. Under 60 it shows "N秒"; otherwise it shows minutes with one
			// decimal, so 150 s gives 2.5 and "2.5分钟".
			long realTime = (endMiliTime - startMiliTime)/1000;
			String s;
			if (realTime < 60) {
				s = realTime+"秒";
			}else{
				s =  new DecimalFormat("#.0").format((float)realTime/60)+"分钟";
			}

			// This summary uses a fixed 2 points per question regardless of num1 to num5. With 8
			// of 10 right, it shows full marks 20, a score of 16 and "80%".
			tv_content.setText("本考试共含试题 " + quesTotalNum + " 道，答题用时 " + s + " 。" + "试卷满分 " + quesTotalNum*2
					+ " 分，考试得分 " + rightnum*2 + " 分,正确率为 "
					+ accuracy(rightnum, quesTotalNum, 1) + "\n\n  具体考试成绩如下：");
			// isFinishExam is already true from submitAnswer, so finish broadcasts and closes
			// without asking.
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					setResult(RESULT_OK);
					finish();
				}
			});
			answer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
	 * Jump dialog prefilled with the current 1-based page. When checkIfEmpty reports false, the
	 * text must pass Util.isNumeric and be at most quesTotalNum, so entering 3 of 10 selects page
	 * 2; other input shows a toast. The dialog closes in every case.
	 */
	public class SelectDoDialog {
		protected Dialog dialog = new Dialog(TestDetailActivity.this,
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
					if (!WidgetAnim.checkIfEmpty(TestDetailActivity.this, selectNum)) {
						String seectNumText = selectNum.getText().toString();
						if (Util.isNumeric(seectNumText)&&Integer.valueOf(seectNumText)<= quesTotalNum) {
							viewPager.setCurrentItem(Integer.valueOf(seectNumText)-1);
							viewPager.setCurrentItem(Integer.valueOf(seectNumText)-1);
						}else{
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

}
