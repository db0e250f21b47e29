/*
 * Shows one exam paper's questions and lets the user work through them in four modes held in
 * `modes`: learning (1), practice (2), self-test (3) and wrong questions (4). onCreate reads the
 * questions from a DBStore table on a worker thread, falling back to a temp table. A Handler then
 * builds one QuestionItem page per question in `viewPager`, updates the progress label and may
 * offer to resume saved progress. A second pager shows the per-exam wrong-question table, and the
 * bottom bar adds or removes the current question there. Self-test mode builds a random paper from
 * per-type counts and starts SimulationTest. The current page index and mode are written to
 * FinalDb in onDestroy and read back on the next load.
 */
package com.zendaro.codelearning.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.zendaro.four.SFProgrssDialog;
import com.zendaro.test.ExamWrongQuesActivity;
import com.zendaro.test.SimulationTest;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.test.model.DS_QuesRecord;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.Progrssdialog_Netweeking;
import com.zendaro.util.Util;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.MyViewPager;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.FinalDb;

/**
 * Screen state is shared between the activity and its inner classes: QuestionItem listeners update
 * the activity's counters and pagers directly.
 */
public class ExamDetailActivity extends BaseActionBarActivity {
	private LinearLayout btn_left;
	private MyViewPager viewPager;// 顺序做题
	private MyViewPager viewPager2;// 错题模式
	private ArrayList<View> views1 = new ArrayList<View>();
	/**
	 * Pages of the sequential pager. Index i matches questionViewList index i and quesList index
	 * i; the page listener and SwitchView rely on this alignment.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ArrayList<View> wrongviews = new ArrayList<View>();
	/**
	 * Wrappers for the sequential pages, kept in the same order as `views` so a pager position
	 * maps straight to its QuestionItem.
	 */
	private ArrayList<QuestionItem> questionViewList = new ArrayList<QuestionItem>();// 封装的question
																						// list，含有question，可显示答案
	private ArrayList<QuestionItem> wrongViewList = new ArrayList<QuestionItem>();// 封装的wrong
																					// question
																					// list，含有question，可显示答案
	private TextView doProgress, wrongNum, lastNum; // 完成进度；错误数量；答对数量
	private TextView saveToWrongFolder;// 收藏至错题本
	private PopupWindow popupWindow;
	/**
	 * One-based position in the sequential pager, set from page index + 1. It is stored as index
	 * (value - 1) when progress is saved.
	 */
	private int quesHavedoNum = 1;// 已完成顺序做题数量
	private int quesTotalNum = 0;// 题目的总数量
	/**
	 * Incremented at most once per QuestionItem, because each item's isCount flag blocks
	 * recounting.
	 */
	private int quesWrongNum = 0;// 顺序做题错误数量
	private int queslastNum = 0;// 顺序做题答对数量
	/**
	 * One-based position in the wrong-question pager. showWrong resets it to 1 whenever the pager
	 * is rebuilt.
	 */
	private int quesHavedoNum2 = 1;// 已经完成错题模式题目数量
	private int quesTotalNum2 = 0;// 错题总数
	private ScrollView view_text;// 模拟考试模式
	private LinearLayout view3;// 错题题本模式
	private RelativeLayout view_bottom;// 底部操作栏

	/**
	 * In-memory copy of table "table_wrongques" + examPaperID. It is re-read after every save or
	 * delete so it matches the stored rows.
	 */
	private List<DS_Exam_detail_ques> wrongList = new ArrayList<DS_Exam_detail_ques>();// 错题本
	private List<DS_Exam_detail_ques> quesList;
	private String examPaperID;
	DS_Exam ds_Exam;
	/**
	 * Popup width, popup height and its top offset in pixels, computed once in onCreate.
	 */
	private int x, y, top;
	/**
	 * True while answers are displayed. It is passed to QuestionItem.getView and
	 * Question.Notification, and it hides the submit button in Showsub.
	 */
	private boolean learningmodel = true;// 学习模式
	private boolean Wrongmodel = false;// 错题模式
	/**
	 * Saved with the progress record and restored by jumpToHaveDone, so the four values must stay
	 * in step with both.
	 */
	private int modes = 1;// 模式：1学习，2练习，3自测，4错题
	// 选择做题数
	private ArrayList<DS_Exam_detail_ques> singles;// 选择题
	private ArrayList<DS_Exam_detail_ques> multis;// 多选题
	private ArrayList<DS_Exam_detail_ques> juges;// 判断题
	private ArrayList<DS_Exam_detail_ques> quesAwser;
	private ArrayList<DS_Exam_detail_ques> blanks;// 填空
	/**
	 * et1..et5 hold how many questions of each type the self-test should draw. tv1..tv5 hold the
	 * score per question of each type.
	 */
	private EditText et1, et2, et3, et4, et5;
	private EditText tv1, tv2, tv3, tv4, tv5;
	private TextView tv6, tv6_point;
	private int singleNum = 0, multiNum = 0, jugeNum = 0, quesAwserNum = 0, blankNum = 0;
	/**
	 * num1..num5 mirror the counts and num6..num10 the per-question scores, as last computed by
	 * Calculatetotal. allNum and allpointNum are the resulting totals.
	 */
	private int num1 = 0, num2 = 0, num3 = 0, num4 = 0, num5 = 0, num6 = 0, num7 = 0, num8 = 0, num9 = 0, num10 = 0, allNum = 0, allpointNum = 0;
	// 对话框选择背景
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private TextView bt1;
	private TextView bt2;
	private TextView bt3;
	private TextView bt4;
	private RelativeLayout bt1_model;
	private RelativeLayout bt2_model;
	private RelativeLayout bt3_model;
	private RelativeLayout bt4_model;
	private LinearLayout noLayout;
	private ImageView noImage;
	private TextView noContent;
	SFProgrssDialog sfProgress;
	private LayoutInflater mInflater;
	private ImageView titleArraw;
	private LinearLayout titleView;
	View popupWindow_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_exam_detail);
		btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ExamDetailActivity.this.finish();
			}
		});

		/**
		 * 学习模式变化框
		 */
		int width = Utils.getDisplayMetrics(ExamDetailActivity.this, 1);
		int height = Utils.getDisplayMetrics(ExamDetailActivity.this, 2);
		// Popup is two fifths of the screen width and one third of its height. Integer division
		// truncates: a width of 1080 gives 1080/5 = 216, then 216*2 = 432.
		x = width / 5 * 2;
		y = height / 3;
		// Vertical offset for the popup: 45 dp converted to pixels plus the status bar height, so
		// it opens below that strip.
		top = Utils.dip2px(ExamDetailActivity.this, 45) + Utils.getStatusBarHeight(ExamDetailActivity.this);
		setActivityTitle("学习模式");
		titleArraw = (ImageView) findViewById(R.id.titleArraw);
		titleArraw.setVisibility(View.VISIBLE);
		titleView = (LinearLayout) findViewById(R.id.titleView);
		// The popup content is inflated once and reused. Each title tap wraps it in a new
		// PopupWindow, and the row views looked up below stay valid across taps.
		popupWindow_view = getLayoutInflater().inflate(R.layout.msx_exam_popwindows, null, false);
		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				// The last argument makes the window focusable, so it takes touch and key focus
				// while shown.
				popupWindow = new PopupWindow(popupWindow_view, x, y, true);
				popupWindow.showAtLocation(v, Gravity.TOP, 0, top);
				// 初始化对话框背景
				iv1.setVisibility(View.INVISIBLE);
				iv2.setVisibility(View.INVISIBLE);
				iv3.setVisibility(View.INVISIBLE);
				iv4.setVisibility(View.INVISIBLE);
				bt1.setTextColor(getResources().getColor(R.color.msx_font_title2_black));
				bt2.setTextColor(getResources().getColor(R.color.msx_font_title2_black));
				bt3.setTextColor(getResources().getColor(R.color.msx_font_title2_black));
				bt4.setTextColor(getResources().getColor(R.color.msx_font_title2_black));
				switch (modes) {
				case 1:
					iv1.setVisibility(View.VISIBLE);
					bt1.setTextColor(getResources().getColor(R.color.msx_blue));
					break;
				case 2:
					iv2.setVisibility(View.VISIBLE);
					bt2.setTextColor(getResources().getColor(R.color.msx_blue));
					break;
				case 3:
					iv3.setVisibility(View.VISIBLE);
					bt3.setTextColor(getResources().getColor(R.color.msx_blue));
					break;
				case 4:
					iv4.setVisibility(View.VISIBLE);
					bt4.setTextColor(getResources().getColor(R.color.msx_blue));
					break;
				default:
					break;
				}
				// 触摸时关闭弹窗
				popupWindow_view.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if ((popupWindow != null) && popupWindow.isShowing()) {
							popupWindow.dismiss();
							popupWindow = null;
						}
						return false;
					}
				});
			}
		});

		// The mode rows are looked up here, before any title tap can show the popup, so the title
		// handler above can use iv1..bt4 safely.
		bt1_model = (RelativeLayout) popupWindow_view.findViewById(R.id.bt1_model);
		bt2_model = (RelativeLayout) popupWindow_view.findViewById(R.id.bt2_model);
		bt3_model = (RelativeLayout) popupWindow_view.findViewById(R.id.bt3_model);
		bt4_model = (RelativeLayout) popupWindow_view.findViewById(R.id.bt4_model);
		iv1 = (ImageView) popupWindow_view.findViewById(R.id.iv1);
		iv2 = (ImageView) popupWindow_view.findViewById(R.id.iv2);
		iv3 = (ImageView) popupWindow_view.findViewById(R.id.iv3);
		iv4 = (ImageView) popupWindow_view.findViewById(R.id.iv4);
		bt1 = (TextView) popupWindow_view.findViewById(R.id.bt1);
		bt2 = (TextView) popupWindow_view.findViewById(R.id.bt2);
		bt3 = (TextView) popupWindow_view.findViewById(R.id.bt3);
		bt4 = (TextView) popupWindow_view.findViewById(R.id.bt4);
		// 学习模式
		bt1_model.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Learning mode restores the sequential pager. SwitchView runs only when answers
				// were hidden, so the pages are rebuilt only on a real state change.
				setActivityTitle("学习模式");
				viewPager.setVisibility(View.VISIBLE);
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.VISIBLE);
				modes = 1;
				if (!learningmodel) {
					// 改变显示状态
					learningmodel = true;
					Wrongmodel = false;
					SwitchView();
				}
				Wrongmodel = false;
				wrongNum.setVisibility(View.GONE);
				lastNum.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		// 练习模式
		bt2_model.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Practice mode hides answers. It rebuilds the pages when coming from learning or
				// wrong-question mode, and shows the right and wrong counters.
				setActivityTitle("练习模式");
				viewPager.setVisibility(View.VISIBLE);
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.VISIBLE);
				modes = 2;
				if (learningmodel || Wrongmodel) {
					// 改变显示状态，隐藏答案
					learningmodel = false;
					SwitchView();
				}
				Wrongmodel = false;
				wrongNum.setVisibility(View.VISIBLE);
				lastNum.setVisibility(View.VISIBLE);
				popupWindow.dismiss();
			}
		});
		// 自测模式
		bt3_model.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Self-test mode only swaps visible panels, leaving learningmodel and Wrongmodel
				// as they were; the bottom bar is hidden.
				setActivityTitle("自测模式");
				viewPager.setVisibility(View.GONE);// 隐藏VIEW的显示（学习）
				view_text.setVisibility(View.VISIBLE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.GONE);
				popupWindow.dismiss();
				modes = 3;
			}
		});
		// 错题模式
		bt4_model.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Wrong-question mode shows the empty-state layout when the table is empty.
				// Otherwise it clears learningmodel before showWrong so the wrong pages are built
				// with answers hidden.
				setActivityTitle("错题模式");
				viewPager.setVisibility(View.GONE);// 隐藏VIEW的显示（学习）
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.VISIBLE);
				view_bottom.setVisibility(View.VISIBLE);
				// 加载错题
				if (wrongList.size() == 0) {
					noLayout.setVisibility(View.VISIBLE);
				} else {
					noLayout.setVisibility(View.GONE);
					viewPager2.setVisibility(View.VISIBLE);
					Wrongmodel = true;
					// 改变显示状态
					learningmodel = false;
					showWrong();
				}
				wrongNum.setVisibility(View.VISIBLE);
				lastNum.setVisibility(View.VISIBLE);
				popupWindow.dismiss();
				modes = 4;
			}
		});

		viewPager = (MyViewPager) findViewById(R.id.viewPager);// 顺序做题
		viewPager2 = (MyViewPager) findViewById(R.id.viewPager2);// 错题本
		singles = new ArrayList<DS_Exam_detail_ques>();// 选择题
		multis = new ArrayList<DS_Exam_detail_ques>();// 多选题
		juges = new ArrayList<DS_Exam_detail_ques>();// 判断题
		quesAwser = new ArrayList<DS_Exam_detail_ques>();// 问答
		blanks = new ArrayList<DS_Exam_detail_ques>();// 填空
		// The intent must carry a Serializable DS_Exam under "exam". Its paper id, as a string,
		// names the per-exam tables and is used in every where clause.
		ds_Exam = (DS_Exam) getIntent().getSerializableExtra("exam");
		examPaperID = ds_Exam.getEXAMPAPERID() + "";

		doProgress = (TextView) findViewById(R.id.doProgress);
		wrongNum = (TextView) findViewById(R.id.wrongNum);
		lastNum = (TextView) findViewById(R.id.lastNum);
		saveToWrongFolder = (TextView) findViewById(R.id.saveToWrongFolder);
		view_text = (ScrollView) findViewById(R.id.view2);
		view3 = (LinearLayout) findViewById(R.id.view3);
		view_bottom = (RelativeLayout) findViewById(R.id.view_bottom);
		noLayout = (LinearLayout) view3.findViewById(R.id.noData_layout);
		noImage = (ImageView) view3.findViewById(R.id.noData_img);
		noContent = (TextView) view3.findViewById(R.id.noData_tv);
		noContent.setText("无错题");
		// Read on the UI thread before the questions load, so bookmark state is available as soon
		// as the first page is shown.
		wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques" + examPaperID);


		doProgress.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectDoDialog dialog = new SelectDoDialog();
				dialog.show();
			}
		});

		// 错题数打开错题本
		wrongNum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showWrongQuesList();
			}
		});
		saveToWrongFolder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picks the question to toggle. In wrong mode it is the current wrong-pager item;
				// otherwise it is the current sequential question. Both positions are one-based,
				// hence the minus 1.
				DS_Exam_detail_ques wrongQues = new DS_Exam_detail_ques();

				if (Wrongmodel) {
					System.out.println("quesHavedoNum2为" + quesHavedoNum2);
					// With no stored wrong questions there is nothing to toggle, so the empty
					// state is shown and the click ends.
					if(wrongList.size()>0){
						wrongQues = wrongList.get(quesHavedoNum2 - 1);
					}else {
						System.out.println("不能添加");
						noLayout.setVisibility(View.VISIBLE);
						return;
					}
				} else {
					wrongQues = quesList.get(quesHavedoNum - 1);
				}
				System.out.println("当前操作utid" + wrongQues.getUTID());
				// The tag is "add" or "del", set by isShowToWrongFolder for the current page. Each
				// click flips the stored state, the icon and the tag together.
				if (v.getTag().equals("add")) {
					saveWrongQues(wrongQues);
					Drawable drawable = getResources().getDrawable(R.drawable.bottom_check);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 根据图片大小，设置所要显示的大小，使用到了Drawable的方法setBounds(4个参数)
					saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
					v.setTag("del");
				} else if (v.getTag().equals("del")) {
					removeWrongQues(wrongQues);
					Drawable drawable = getResources().getDrawable(R.drawable.bottom_uncheck);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 根据图片大小，设置所要显示的大小，使用到了Drawable的方法setBounds(4个参数)
					saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
					v.setTag("add");
				}
				// In wrong mode the pager is rebuilt from the re-read table, which also returns it
				// to the first page.
				if (Wrongmodel) {
					showWrong();
				}
			}

			// Saves to the per-exam table, then re-reads it so wrongList reflects what is stored.
			private void saveWrongQues(DS_Exam_detail_ques wrongQues) {
				DBStore.save(wrongQues, "table_wrongques" + examPaperID);
				wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques" + examPaperID);
			}

			private void removeWrongQues(DS_Exam_detail_ques wrongQues) {
				// Deletes by UTID, so every stored row with that UTID is removed, not just one.
				DBStore.deleteByWhere(DS_Exam_detail_ques.class, "UTID=" + wrongQues.getUTID(),
						"table_wrongques" + examPaperID);
				wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques" + examPaperID);
			}
		});
		// 主界面学习模式的页监听
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the one-based counter, progress label, submit button and bookmark icon in
				// step with the page the user lands on.
				quesHavedoNum = position + 1;
				setQuesNum();
				questionViewList.get(quesHavedoNum - 1).Showsub();
				isShowToWrongFolder(position, questionViewList);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (questionViewList.size() > 0) {
					QuestionItem item = questionViewList.get(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// 错题模式的页面监听
		viewPager2.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The wrong pager keeps its own counter. Its label is measured against wrongList's
				// size, not the full paper.
				quesHavedoNum2 = position + 1;
				doProgress.setText("进度： " + quesHavedoNum2 + " / " + wrongList.size());
				isShowToWrongFolder(position, wrongViewList);
			}

		});
		// 读取数据库的试题列表
		sfProgress = SFProgrssDialog.createProgrssDialog(this);
		sfProgress.show();
		// Created on the main thread in onCreate, so handleMessage runs on the UI thread and may
		// touch views after the worker thread posts message 1.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						// The temp table is dropped once loading finishes, since the questions are
						// already in memory. Any failure to drop it is ignored.
						DBStore.deleteTable("table_offline_ques_detail_temp" + examPaperID);
					} catch (Exception e) {
					}
					if (quesList != null) {
						quesTotalNum = quesList.size();
						// Starting page comes from the intent's "position" (0-based, default 0),
						// stored one-based. For example, position 3 gives quesHavedoNum 4.
						quesHavedoNum = getIntent().getIntExtra("position", 0) + 1;
						// Pages must exist before getExamDetail, because resuming moves the pager
						// to a saved index.
						showQuestion();
						setQuesNum();
						getExamDetail();
					}
					// Runs even when quesList is null; count() checks for null before sorting.
					View();
				}
				sfProgress.dismiss();
			}

		};
		new Thread() {
			@Override
			public void run() {
				// Falls back to the temp table when the main table yields null or no rows.
				quesList = DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail" + examPaperID);
				if (null == quesList || 0 == quesList.size()) {
					quesList = DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail_temp" + examPaperID);
				}
				handler.sendEmptyMessage(1);
			}

		}.start();

	}

	/**
	 * Scans wrongList for the UTID of the question at `position` in the given list. It then sets
	 * the bottom icon and the tag that the bookmark click reads. For example, with stored UTIDs 7
	 * and 12 and a current UTID of 12, the icon is checked and the tag is "del".
	 */
	private void isShowToWrongFolder(int position, ArrayList<QuestionItem> viewlist) {
		boolean isSaveToWronglist = false;
		for (DS_Exam_detail_ques wrongques : wrongList) {
			if (wrongques.getUTID() == viewlist.get(position).quesItem.getUTID()) {
				isSaveToWronglist = true;
				break;
			}
		}

		if (isSaveToWronglist) {
			Drawable drawable = getResources().getDrawable(R.drawable.bottom_check);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 根据图片大小，设置所要显示的大小，使用到了Drawable的方法setBounds(4个参数)
			saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
			saveToWrongFolder.setTag("del");
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.bottom_uncheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 根据图片大小，设置所要显示的大小，使用到了Drawable的方法setBounds(4个参数)
			saveToWrongFolder.setCompoundDrawables(drawable, null, null, null);
			saveToWrongFolder.setTag("add");
		}
	}

	/**
	 * 试卷已离线保存且有做题记录时，弹出是否继续做题提示对话框或直接跳转
	 */
	private void getExamDetail() {
		// Runs only if this paper has a row in the offline list table. A worker thread posts
		// message 0 so the resume check runs on the UI thread after onCreate's own handler
		// finishes.
		DS_Exam exam = DBStore.read(DS_Exam.class, "table_offline_ques_list", " EXAMPAPERID=" + examPaperID);
		if (exam != null) {
			String msg = "";
			Progrssdialog_Netweeking.showCustomProgrssDialog(msg, ExamDetailActivity.this);
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (quesList != null && quesList.size() > 0) {
						quesTotalNum= quesList.size();
						// A saved index of 0 means the first question, so it is treated as no
						// progress and nothing is offered.
						int quesHaveDone = readHaveDoneQues();
						if (quesHaveDone != 0) {
							// Saved learning or practice progress asks the user first. Saved
							// self-test or wrong-question mode jumps straight back.
							if (readModes() == 1 || readModes() == 2) {
								IfBeginDoDialog dialog = new IfBeginDoDialog();
								dialog.show();
							} else {
								jumpToHaveDone();
							}
						}
					} else {
						showToast("读取数据失败！");
					}
					Progrssdialog_Netweeking.hideCustomProgressDialog();
				}

			};
			new Thread() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			}.start();
		}
	}
	/**
	 * Restores the first saved record: moves the sequential pager to the stored 0-based index and
	 * repeats the matching popup handler's view changes, without the dismiss. For example,
	 * HaveDownNum 5 with modes 2 opens the sixth question in practice mode.
	 */
	protected void jumpToHaveDone() {
		FinalDb db = FinalDb.create(ExamDetailActivity.this, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> saveList = db.findAllByWhere(DS_QuesRecord.class, " ExamPaperID=" + examPaperID);
		if (saveList != null && saveList.size() > 0) {
			int num = saveList.get(0).getHaveDownNum();
			modes = saveList.get(0).getModes();
			viewPager.setCurrentItem(num);
			switch (modes) {
			case 1:
				setActivityTitle("学习模式");
				viewPager.setVisibility(View.VISIBLE);
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.VISIBLE);
				modes = 1;
				if (!learningmodel) {
					// 改变显示状态
					learningmodel = true;
					Wrongmodel = false;
					SwitchView();
				}
				Wrongmodel = false;
				wrongNum.setVisibility(View.GONE);
				lastNum.setVisibility(View.GONE);
				break;
			case 2:
				setActivityTitle("练习模式");
				viewPager.setVisibility(View.VISIBLE);
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.VISIBLE);
				modes = 2;
				if (learningmodel||Wrongmodel) {
					// 改变显示状态
					learningmodel = false;
					SwitchView();
				}
				Wrongmodel = false;
				wrongNum.setVisibility(View.VISIBLE);
				lastNum.setVisibility(View.VISIBLE);
				break;
			case 3:
				setActivityTitle("自测模式");
				viewPager.setVisibility(View.GONE);// 隐藏VIEW的显示（学习）
				view_text.setVisibility(View.VISIBLE);
				view3.setVisibility(View.GONE);
				view_bottom.setVisibility(View.GONE);
				modes = 3;
				break;
			case 4:
				setActivityTitle("错题模式");
				viewPager.setVisibility(View.GONE);// 隐藏VIEW的显示（学习）
				view_text.setVisibility(View.GONE);
				view3.setVisibility(View.VISIBLE);
				view_bottom.setVisibility(View.VISIBLE);
				// 加载错题
				if (wrongList.size() == 0) {
					noLayout.setVisibility(View.VISIBLE);
				} else {
					noLayout.setVisibility(View.GONE);
					viewPager2.setVisibility(View.VISIBLE);
					Wrongmodel = true;
					// 改变显示状态
					learningmodel = false;
					showWrong();
				}
				wrongNum.setVisibility(View.VISIBLE);
				lastNum.setVisibility(View.VISIBLE);
				modes = 4;
				break;
			default:
				break;
			}
		}
	}
	/**
	 * 顺序做题的试题列表
	 */
	protected void showQuestion() {
		// 这里只注册点击事件，不实现，在questionItem中实现
		for (int i = 0; i < quesList.size(); i++) {
			// Items are appended without clearing the lists, so this expects one call per load.
			// Each page is built with the current learningmodel.
			QuestionItem questionItem = new QuestionItem(quesList.get(i));
			questionViewList.add(questionItem);
			views.add(questionItem.getView(learningmodel));
		}
		viewPager.setVisibility(View.VISIBLE);
		viewPager.setViews(views);
		// Pager index is one less than the one-based counter; the bookmark icon is then set for
		// that same page.
		viewPager.setCurrentItem(quesHavedoNum - 1);
		isShowToWrongFolder(quesHavedoNum - 1, questionViewList);
	}

	/**
	 * 显示错题群.
	 */
	protected void showWrong() {
		// Rebuilds both wrong lists from scratch from wrongList, so toggling bookmarks never
		// leaves stale pages.
		wrongViewList.clear();
		wrongviews.clear();
		for (int i = 0; i < wrongList.size(); i++) {
			QuestionItem questionItem = new QuestionItem(wrongList.get(i));
			wrongViewList.add(questionItem);
			wrongviews.add(questionItem.getView(learningmodel));
		}
		viewPager2.setVisibility(View.VISIBLE);
		viewPager2.setViews(wrongviews);
		// Always restarts at the first wrong question, with the label reset to "1 / n".
		viewPager2.setCurrentItem(0);
		isShowToWrongFolder(0, wrongViewList);
		quesHavedoNum2 = 1;
		doProgress.setText("进度： " + quesHavedoNum2 + " / " + wrongList.size());
		viewPager2.getAdapter().notifyDataSetChanged();
	}

	/**
	 * change views
	 */
	private void SwitchView() {
		// Pushes the current learningmodel into every page's Question and refreshes its submit
		// button. The loop bound is views.size(), which equals questionViewList.size().
		for (int i = 0; i < views.size(); i++) {
			questionViewList.get(i).question.Notification(learningmodel);
			questionViewList.get(i).Showsub();
		}
		// Re-syncs the bookmark icon for the current page and redraws the pager with the new
		// answer state.
		isShowToWrongFolder(quesHavedoNum - 1, questionViewList);
		viewPager.getAdapter().notifyDataSetChanged();
	}

	/**
	 * 试题页码的变化.
	 */
	private void setQuesNum() {
		// Renders "current / total" and the right and wrong counts, both of which QuestionItem
		// listeners change.
		doProgress.setText("进度： " + quesHavedoNum + " / " + quesTotalNum);
		wrongNum.setText(quesWrongNum + "");
		lastNum.setText(queslastNum + "");
	}

	/**
	 * Every exit through finish broadcasts "com.zendaro.examHaveDoneChanged" before closing, the
	 * back arrow included.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.setAction("com.zendaro.examHaveDoneChanged");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * Progress is written here, so it covers any exit that destroys the activity.
	 */
	@Override
	protected void onDestroy() {
		saveHaveDoneQues();
		super.onDestroy();
	}

	/**
	 * 保存做题记录
	 */
	private void saveHaveDoneQues() {
		// Updates the first record for this paper or inserts a new one. It stores the 0-based
		// index: on question 8 it saves 7.
		FinalDb db = FinalDb.create(this, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> saveList = db.findAllByWhere(DS_QuesRecord.class, " ExamPaperID=" + examPaperID);
		if (saveList != null && saveList.size() > 0) {
			saveList.get(0).setHaveDownNum(quesHavedoNum - 1);
			saveList.get(0).setModes(modes);
			db.update(saveList.get(0), " ExamPaperID=" + examPaperID);
		} else {
			DS_QuesRecord record = new DS_QuesRecord();
			record.setExamPaperID(Integer.valueOf(examPaperID));
			record.setHaveDownNum(quesHavedoNum - 1);
			record.setModes(modes);
			db.save(record);
		}
	}

	/**
	 * 读取做题记录，返回已完成序号
	 */
	private int readHaveDoneQues() {
		// Returns the saved 0-based index, or 0 when no record exists.
		FinalDb db = FinalDb.create(this, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> saveList = db.findAllByWhere(DS_QuesRecord.class, " ExamPaperID=" + examPaperID);
		if (saveList != null && saveList.size() > 0) {
			return saveList.get(0).getHaveDownNum();
		} else {
			return 0;
		}
	}

	/**
	 * 获取上次保存的模式
	 */
	private int readModes() {
		// Returns the saved mode, or 1 (learning) when no record exists.
		FinalDb db = FinalDb.create(this, ConstAnts.BRKJ_DB);
		List<DS_QuesRecord> saveList = db.findAllByWhere(DS_QuesRecord.class, " ExamPaperID=" + examPaperID);
		if (saveList != null && saveList.size() > 0) {
			return saveList.get(0).getModes();
		} else {
			return 1;
		}

	}

	/**
	 * 打开错题列表
	 */
	private void showWrongQuesList() {
		// Passes the paper id as a string under "examID".
		Intent intent = new Intent(this, ExamWrongQuesActivity.class);
		intent.putExtra("examID", examPaperID);
		startActivity(intent);
	}

	/**
	 * Wraps one question with its page view and per-question answer state. Its listeners update
	 * the activity's counters and may advance the sequential pager.
	 */
	private class QuestionItem {
		private DS_Exam_detail_ques quesItem;
		private View questionItemView;
		private Question question;
		/**
		 * Prevents a question from being counted twice toward the right or wrong totals when it is
		 * answered again.
		 */
		private boolean isCount = false;// 是否已计入对错统计
		private boolean isDoWrong = false;// 标记题目是否做错
		/**
		 * Cleared after an answer is given, which keeps the submit button hidden from then on.
		 */
		private boolean submit = true;// 是否可以提交答案
		private int orig_quesWrongNum;
		private boolean learning;// =true，显示答案

		public QuestionItem(DS_Exam_detail_ques item) {
			this.quesItem = item;
			orig_quesWrongNum = quesWrongNum;
		}

		// 自动显示提交按钮
		private void Showsub() {
			// The button is hidden when the answer was already given, in learning mode, or for
			// types 1 and 4, which are answered by radio selection. Types 3 and 5 label it "查看答案";
			// for example, an unanswered type 2 in practice shows "提交答案".
			if (!submit || learningmodel || quesItem.getType() == 1 || quesItem.getType() == 4) {
				question.submitAnswer.setVisibility(View.INVISIBLE);
			} else {
				question.submitAnswer.setVisibility(View.VISIBLE);
				if (quesItem.getType() == 3 || quesItem.getType() == 5) {
					question.submitAnswer.setText("查看答案");
				} else {
					question.submitAnswer.setText("提交答案");
				}
			}
		}

		/**
		 * Builds the Question for this item and places its view to fill the page layout. Showsub
		 * must come after the Question exists because it reads question.submitAnswer.
		 */
		public View getView(boolean in) {
			this.learning = in;
			question = new Question(ExamDetailActivity.this, quesItem, in);
			questionItemView = LayoutInflater.from(ExamDetailActivity.this).inflate(R.layout.test_exam_detail_ques_item, null);
			LinearLayout questionView = (LinearLayout) questionItemView.findViewById(R.id.questionView);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			questionView.addView(question.getView(), params);
			Showsub();
			if (question.getType() == 1) {
				// Single-choice answers are graded as soon as a radio is checked, comparing key
				// and answer case-insensitively. A first correct answer advances the sequential
				// pager.
				question.singalSelectView.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (quesItem.getKeys() == null) {
							showToast("未获取到标准答案！");
							return;
						}
						if (quesItem.getKeys().toLowerCase().equals(question.getAnswer().toLowerCase())) {
							isDoWrong = false;
						} else {
							isDoWrong = true;
						}
						if (!isCount) {
							if (isDoWrong) {
								quesWrongNum++;
							} else {
								queslastNum++;
								viewPager.goNext();
							}
							setQuesNum();
							isCount = true;
						}
						submit = false;
						question.Notification(false);
					}
				});
			} else if (question.getType() == 4) {
				// Judgement questions follow the same instant grading, using selectView instead of
				// singalSelectView.
				question.selectView.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (quesItem.getKeys() == null) {
							showToast("未获取到标准答案！");
							return;
						}
						if (quesItem.getKeys().toLowerCase().equals(question.getAnswer().toLowerCase())) {
							isDoWrong = false;
						} else {
							isDoWrong = true;
						}
						if (!isCount) {
							if (isDoWrong) {
								quesWrongNum++;
							} else {
								queslastNum++;
								viewPager.goNext();
							}
							setQuesNum();
							isCount = true;
						}
						submit = false;
						question.Notification(false);
					}
				});
			}
			// Grades the typed or multi-select answer. It rejects an empty answer or a missing
			// key, then hides the button.
			question.submitAnswer.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (question.getAnswer().equals("") || question.getAnswer() == null) {
						showToast("请先做题！");
						return;
					}
					if (quesItem.getKeys() == null) {
						showToast("未获取到标准答案！");
						return;
					}
					question.submitAnswer.setVisibility(View.INVISIBLE);
					quesItem.getKeys().toLowerCase().toString();
					if (question.getType() == 2) {
						submit = false;
					} else if (question.getType() == 3) {
						// For types 3 and 5 the text field stops taking focus so the submitted
						// answer stays as entered.
						question.asnEditText.setFocusable(false);
						submit = false;
					} else if (question.getType() == 5) {
						question.asnEditText.setFocusable(false);
						submit = false;
					}
					if (quesItem.getKeys().toLowerCase().equals(question.getAnswer().toLowerCase())) {
						isDoWrong = false;
					} else {
						isDoWrong = true;
					}
					// Only the first grading changes the counters. A correct answer also moves to
					// the next page.
					if (!isCount) {
						if (isDoWrong) {// 错题
							quesWrongNum++;
						} else {
							queslastNum++;
							viewPager.goNext();
						}
						setQuesNum();
						isCount = true;
					}
					question.Notification(false);
					Showsub();
				}
			});
			return questionItemView;
		}

		/**
		 * Guards against a null question, which is only created in getView.
		 */
		public void clearAnswer() {
			if (question != null) {
				question.clearAnswer();
			}
		}

	}

	/**
	 * 自定义提示框
	 * 
	 */
	public class IfBeginDoDialog {
		protected Dialog dialog;
		protected Button ok;
		protected Button cancle;

		/**
		 * Resume prompt: OK restores saved progress via jumpToHaveDone, and Cancel leaves the
		 * pager at its starting page.
		 */
		public IfBeginDoDialog() {
			dialog = new Dialog(ExamDetailActivity.this, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.dialog_if_begin_do);
			ok = (Button) dialog.findViewById(R.id.ok);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			cancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			// 实现跳转
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					jumpToHaveDone();
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}

	/**
	 * 做题选择框.
	 * 
	 */
	public class SelectDoDialog {
		protected Dialog dialog;
		protected Button ok;
		protected Button cancle;
		protected EditText selectNum;
		protected TextView totalNumView;

		/**
		 * Jump-to-question dialog, prefilled with the current one-based position and "/total".
		 */
		public SelectDoDialog() {
			dialog = new Dialog(ExamDetailActivity.this, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.dialog_select_question);
			ok = (Button) dialog.findViewById(R.id.ok);
			cancle = (Button) dialog.findViewById(R.id.cancle);
			selectNum = (EditText) dialog.findViewById(R.id.selectNum);
			totalNumView = (TextView) dialog.findViewById(R.id.totalNum);
			totalNumView.setText("/" + quesTotalNum + "道");
			selectNum.setText(quesHavedoNum + "");
			cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (!WidgetAnim.checkIfEmpty(ExamDetailActivity.this, selectNum)) {
						String seectNumText = selectNum.getText().toString();
						// Accepts only numeric input between 1 and the total, then converts it to
						// a 0-based page. For example, "12" out of 50 goes to index 11. Bad input
						// shows a toast; the dialog closes either way.
						if (Util.isNumeric(seectNumText) && Integer.valueOf(seectNumText) <= quesTotalNum && !("0".equals(seectNumText))) {
							// 进入相应题目
							viewPager.setCurrentItem(Integer.valueOf(seectNumText) - 1);
							viewPager.setCurrentItem(Integer.valueOf(seectNumText) - 1);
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
	 * Makes a row tap focus its EditText and ask the input method to show the keyboard.
	 */
	class MyOnClickListener implements OnClickListener
	{
		EditText editText;
		public MyOnClickListener(EditText editText)
		{
			this.editText=editText;
		}

		@Override
		public void onClick(View v)
		{
			// Focusable-in-touch-mode is switched on here so requestFocus can succeed when the row
			// is tapped.
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 0);
		}
	}

	/**
	 * 设置View.
	 */
	private void View() {
		// count() must run first so the hints below show how many questions of each type exist.
		count();
		et1 = (EditText) findViewById(R.id.et1);
		et2 = (EditText) findViewById(R.id.et2);
		et3 = (EditText) findViewById(R.id.et3);
		et4 = (EditText) findViewById(R.id.et4);
		et5 = (EditText) findViewById(R.id.et5);
		RelativeLayout linear1 = (RelativeLayout) findViewById(R.id.linear1);
		RelativeLayout linear2 = (RelativeLayout) findViewById(R.id.linear2);
		RelativeLayout linear3 = (RelativeLayout) findViewById(R.id.linear3);
		RelativeLayout linear4 = (RelativeLayout) findViewById(R.id.linear4);
		RelativeLayout linear5 = (RelativeLayout) findViewById(R.id.linear5);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.linear6);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv6_point = (TextView) findViewById(R.id.tv6_point);
		linear1.setOnClickListener(new MyOnClickListener(et1));
		linear2.setOnClickListener(new MyOnClickListener(et2));
		linear3.setOnClickListener(new MyOnClickListener(et3));
		linear4.setOnClickListener(new MyOnClickListener(et4));
		linear5.setOnClickListener(new MyOnClickListener(et5));
		et1.setHint(singles.size() + "");
		et2.setHint(multis.size() + "");
		et3.setHint(juges.size() + "");
		et4.setHint(quesAwser.size() + "");
		et5.setHint(blanks.size() + "");
		// Score fields. When one is empty, Calculatetotal parses its hint as the default score.
		tv1 = (EditText) findViewById(R.id.tv1);
		tv2 = (EditText) findViewById(R.id.tv2);
		tv3 = (EditText) findViewById(R.id.tv3);
		tv4 = (EditText) findViewById(R.id.tv4);
		tv5 = (EditText) findViewById(R.id.tv5);
		tv5 = (EditText) findViewById(R.id.tv5);
		et1.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Keeps the text from before the edit so an out-of-range value can be rolled back.
				temp = s.subSequence(0, s.length());

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Rejects counts above the number of available singles. For example, with 10
					// singles and "9" typed, adding "5" makes 95, so "9" is restored. setText
					// re-enters this watcher with the in-range value, which then recalculates. An
					// empty or non-numeric value throws into the catch and skips the
					// recalculation.
					if (Integer.parseInt(s.toString()) > singles.size()) {
						et1.setText(temp);
						et1.setSelection(temp.length() - 1);
					}
					Calculatetotal();
				} catch (Exception e) {
				}
			}
		});
		et2.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s.subSequence(0, s.length());

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Same cap as the single-choice watcher, checked against the multi-choice
					// count.
					if (Integer.parseInt(s.toString()) > multis.size()) {
						et2.setText(temp);
						et2.setSelection(temp.length() - 1);
					}
					Calculatetotal();
				} catch (Exception e) {
				}
			}
		});
		et3.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s.subSequence(0, s.length());

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Same cap, checked against the judgement count.
					if (Integer.parseInt(s.toString()) > juges.size()) {
						et3.setText(temp);
						et3.setSelection(temp.length() - 1);
					}
					Calculatetotal();
				} catch (Exception e) {
				}
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s.subSequence(0, s.length());

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Same cap, checked against the question-answer count.
					if (Integer.parseInt(s.toString()) > quesAwser.size()) {
						et4.setText(temp);
						et4.setSelection(temp.length() - 1);
					}
					Calculatetotal();
				} catch (Exception e) {
				}
			}
		});
		et5.addTextChangedListener(new TextWatcher() {
			CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				temp = s.subSequence(0, s.length());

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Same cap, checked against the blank count.
					if (Integer.parseInt(s.toString()) > blanks.size()) {
						et5.setText(temp);
						et5.setSelection(temp.length() - 1);
					}
					Calculatetotal();
				} catch (Exception e) {

				}
			}
		});
		// Any score change recalculates the totals; these fields have no upper bound.
		tv1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Calculatetotal();
			}
		});
		tv2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Calculatetotal();
			}
		});
		tv3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Calculatetotal();
			}
		});
		tv4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Calculatetotal();
			}
		});
		tv5.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Calculatetotal();
			}
		});

		/**
		 * 生成按钮
		 */
		Button button = (Button) findViewById(R.id.btn_star);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or unparsable count field becomes 0 for that type.
				try {
					singleNum = Integer.parseInt(et1.getText().toString());
				} catch (Exception e) {
					singleNum = 0;
				}
				try {
					multiNum = Integer.parseInt(et2.getText().toString());
				} catch (Exception e) {
					multiNum = 0;
				}
				try {
					jugeNum = Integer.parseInt(et3.getText().toString());
				} catch (Exception e) {
					jugeNum = 0;
				}
				try {
					quesAwserNum = Integer.parseInt(et4.getText().toString());
				} catch (Exception e) {
					quesAwserNum = 0;
				}
				try {
					blankNum = Integer.parseInt(et5.getText().toString());
				} catch (Exception e) {
					blankNum = 0;
				}
				ArrayList<DS_Exam_detail_ques> list = new ArrayList<DS_Exam_detail_ques>();
				ArrayList<DS_Exam_detail_ques> temps = new ArrayList<DS_Exam_detail_ques>();

				// At least one type must have a nonzero count before a paper is generated.
				if (singleNum == 0 && multiNum == 0 && jugeNum == 0 && quesAwserNum == 0 && blankNum == 0) {
					showToast("请至少输入一项");
				} else {

					// Each pool is copied into temps so randomSelect can remove drawn items
					// without emptying singles and the other type lists. The result is ordered
					// single, multi, judgement, question-answer, blank.
					temps.addAll(singles);
					randomSelect(list, temps, singleNum);
					temps.clear();
					temps.addAll(multis);
					randomSelect(list, temps, multiNum);
					temps.clear();
					temps.addAll(juges);
					randomSelect(list, temps, jugeNum);
					temps.clear();
					temps.addAll(quesAwser);
					randomSelect(list, temps, quesAwserNum);
					temps.clear();
					temps.addAll(blanks);
					randomSelect(list, temps, blankNum);
					Intent intent = new Intent();
					intent.setClass(ExamDetailActivity.this, SimulationTest.class);
					intent.putExtra("position", 0);
					intent.putExtra("exam", ds_Exam);
					// The scores passed are num6..num10 from the last Calculatetotal run, and they
					// stay 0 if no field change has triggered one.
					intent.putExtra("num1", num6);
					intent.putExtra("num2", num7);
					intent.putExtra("num3", num8);
					intent.putExtra("num4", num9);
					intent.putExtra("num5", num10);
					intent.putParcelableArrayListExtra("examDetails", list);
					startActivity(intent);
				}
			}

		});

	}

	/**
	 * Counts default to 0 when empty. Empty score fields fall back to their hint. allNum sums the
	 * counts, and allpointNum sums count times score per type. For example, 3 singles at 2 points
	 * plus 2 judgements at 1 point gives 5 questions and 3*2 + 2*1 = 8 points.
	 */
	protected void Calculatetotal() {
		if (TextUtils.isEmpty(et1.getText().toString())) {
			num1 = 0;
		} else {
			num1 = Integer.parseInt(et1.getText().toString());
		}
		if (TextUtils.isEmpty(et2.getText().toString())) {
			num2 = 0;
		} else {
			num2 = Integer.parseInt(et2.getText().toString());
		}
		if (TextUtils.isEmpty(et3.getText().toString())) {
			num3 = 0;
		} else {
			num3 = Integer.parseInt(et3.getText().toString());
		}
		if (TextUtils.isEmpty(et4.getText().toString())) {
			num4 = 0;
		} else {
			num4 = Integer.parseInt(et4.getText().toString());
		}
		if (TextUtils.isEmpty(et5.getText().toString())) {
			num5 = 0;
		} else {
			num5 = Integer.parseInt(et5.getText().toString());
		}
		if (TextUtils.isEmpty(tv1.getText().toString())) {
			// Integer.parseInt throws NumberFormatException on a non-numeric hint or text, and
			// that propagates to the caller.
			num6 = Integer.parseInt(tv1.getHint().toString());
		} else
			num6 = Integer.parseInt(tv1.getText().toString());
		if (TextUtils.isEmpty(tv2.getText().toString())) {
			num7 = Integer.parseInt(tv2.getHint().toString());
		} else
			num7 = Integer.parseInt(tv2.getText().toString());
		if (TextUtils.isEmpty(tv3.getText().toString())) {
			num8 = Integer.parseInt(tv3.getHint().toString());
		} else
			num8 = Integer.parseInt(tv3.getText().toString());
		if (TextUtils.isEmpty(tv4.getText().toString())) {
			num9 = Integer.parseInt(tv4.getHint().toString());
		} else
			num9 = Integer.parseInt(tv4.getText().toString());
		if (TextUtils.isEmpty(tv5.getText().toString())) {
			num10 = Integer.parseInt(tv5.getHint().toString());
		} else
			num10 = Integer.parseInt(tv5.getText().toString());
		allNum = num1 + num2 + num3 + num4 + num5;
		tv6.setText(allNum + "道");
		allpointNum = num1 * num6 + num2 * num7 + num3 * num8 + num4 * num9 + num5 * num10;
		tv6_point.setText(allpointNum + "分");
	}

	/**
	 * Clears the five type lists before sorting, so repeated calls do not duplicate entries.
	 */
	private void count() {
		if (quesList != null) {
			singles.clear();
			multis.clear();
			juges.clear();
			quesAwser.clear();
			blanks.clear();
			for (DS_Exam_detail_ques item : quesList) {
				if (item.getType() == 1) {
					singles.add(item);
				} else if (item.getType() == 2) {
					multis.add(item);
				} else if (item.getType() == 4) {
					juges.add(item);
				} else if (item.getType() == 5) {
					quesAwser.add(item);
				} else if (item.getType() == 3) {
					blanks.add(item);
				}
			}
		}
	}

	/**
	 * 随机抽取试题
	 * 
	 * @param collector
	 * @param selecter
	 * @param num
	 */
	private void randomSelect(ArrayList<DS_Exam_detail_ques> collector, ArrayList<DS_Exam_detail_ques> selecter, int num) {
		// Draws num items without replacement by removing each pick from selecter. num must not
		// exceed selecter's size, or nextInt receives 0 and throws IllegalArgumentException; the
		// count-field watchers keep the counts within that range.
		for (int i = 0; i < num; i++) {
			Random random = new Random();
			int index = random.nextInt(selecter.size());
			collector.add(selecter.get(index));
			selecter.remove(index);
		}
	}

}
