/*
 * Shows one exam paper's questions in three swipeable pages: a list in stored order, a self-test
 * builder, and a wrong-question folder. onCreate reads the exam from the intent and runs initData
 * before initTitleButton. initData loads stored questions into examDetailList, or fetches them
 * online when none are stored. initTitleButton then hands that same list object to the list
 * adapter, so questions that arrive later appear after notifyDataSetChanged. count splits the list
 * into five per-type lists that both the self-test fields and the random draw depend on. fillView
 * reloads the wrong-question table on resume and whenever the third page is selected.
 */
package com.zendaro.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.d_view.TitleButton;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.four.SFProgrssDialog;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class ExamDetailActivity2 extends BaseActionBarActivity {

    @ViewInject(id = R.id.titlebutton)
    TitleButton titleButton;

    @ViewInject(id = R.id.name)
    TextView name;

    @ViewInject(id = R.id.num)
    TextView num;

    @ViewInject(id = R.id.time)
    TextView time;

    @ViewInject(click = "backOnClick", id = R.id.btn_left)
    ImageView back;

    /**
     * Used to inflate each of the three page layouts.
     */
    private LayoutInflater mInflater;

    /**
     * Received as the "exam" serializable extra; its paper id names every table this screen reads,
     * writes or deletes.
     */
    private DS_Exam exam;

    /**
     * Page titles for the title button; the order in which they are added must match the order of
     * the pages in views.
     */
    private ArrayList<String> titles;
    /**
     * Replaced in initData but afterwards only appended to, because the list adapter keeps a
     * reference to this exact object.
     */
    private ArrayList<DS_Exam_detail_ques> examDetailList;// 试卷试题集合

    private PullListView wrongListView;
    private PullListView listView;
    private ExamDetailActivity2_ListviewAdapter listviewAdapter;// 列表适配器

    /**
     * The five type lists are rebuilt by count and only read by the text watchers and the start
     * button.
     */
    private ArrayList<DS_Exam_detail_ques> singles;// 单选题集合
    private ArrayList<DS_Exam_detail_ques> multis;// 多选题集合
    private ArrayList<DS_Exam_detail_ques> juges;// 判断题集合
    private ArrayList<DS_Exam_detail_ques> quesAwser;// 问答题集合
    private ArrayList<DS_Exam_detail_ques> blanks;// 填空题集合

    /**
     * The last counts parsed from the five self-test fields; an empty or non-numeric field is
     * stored as 0.
     */
    private int singleNum = 0;
    private int multiNum = 0;
    private int jugeNum = 0;
    private int quesAwserNum = 0;
    private int blankNum = 0;

    /**
     * Labels beside the five fields showing "/" plus the number of questions of that type.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;

    private LinearLayout noLayout;
    private ImageView noImage;
    private TextView noContent;

    /**
     * Turns true only after tv1 to tv5 exist, so that the network callback can call count without
     * touching null views.
     */
    private boolean definedtestLoad = false;

    /**
     * Replaced by each fillView call with the current contents of the wrong-question table.
     */
    private List<DS_Exam_detail_ques> wrongList = new ArrayList<>();// 错题集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_detail_activity2);

        // The "exam" extra is dereferenced right away, so this screen needs it to be present.
        exam = (DS_Exam) getIntent().getSerializableExtra("exam");
        setActivityTitle("练习");

        back.setVisibility(View.VISIBLE);
        name.setText(exam.getNAME1());
        num.setText("题量：" + exam.getTOTALNUM());
        time.setText("时间：" + exam.getDAYS());

        titles = new ArrayList<>();
        examDetailList = new ArrayList<>();
        mInflater = LayoutInflater.from(this);

        // Shown while downloaded questions are written to the database and dismissed by handler
        // message 1.
        sfProgress = SFProgrssDialog.createProgrssDialog(this);

        // This must run before initTitleButton, because the adapter built there captures the
        // examDetailList object assigned here.
        initData();

        initTitleButton();
    }

    /**
     * @Describe 加載試題數據
     **/
    private void initData() {
        // Reads the offline table for this paper. A null result becomes an empty list so that
        // later code can call addAll and size on it.
        examDetailList = (ArrayList<DS_Exam_detail_ques>) DBStore.readAll(DS_Exam_detail_ques.class, "table_offline_ques_detail" +
                exam.getEXAMPAPERID());
        if (examDetailList == null) {
            examDetailList = new ArrayList<>();
        }

        // The type lists are created here because count, which initTitleButton calls, clears and
        // fills them.
        singles = new ArrayList<>();
        multis = new ArrayList<>();
        juges = new ArrayList<>();
        quesAwser = new ArrayList<>();
        blanks = new ArrayList<>();

        // Goes to the network only when nothing is stored offline. The request is asynchronous, so
        // the pages are built first with an empty list.
        if (examDetailList == null || examDetailList.size() == 0) {
            getOnlineData();
        }
    }

    /**
     * @Describe 下載試卷中習題
     **/
    private void getOnlineData() {
        BaseAjaxParams params = new BaseAjaxParams();
        // The server expects the paper id as a string parameter.
        params.put("ExamPaperID", exam.getEXAMPAPERID() + "");

        FinalHttp fh = new FinalHttp();

        fh.post(HttpInterface.getHTTP_ADDRESS() + "LCInterface!Topic_InfoList.do", params,
                new MyAjaxCallBack<Object>(this) {
                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<DS_Exam_detail_ques>>() {
                        }.getType();
                        // The question array sits under the "jsonArray" key of the response and is
                        // parsed into question objects with Gson.
                        List<DS_Exam_detail_ques> temps = (List<DS_Exam_detail_ques>) gson.fromJson
                                (JsonUtils.itemToString((String) t, "jsonArray"), listType);
                        if (temps == null || temps.size() == 0) {
                            ExamDetailActivity2.this.showToast("无答卷！");
                        } else {
                            // Appends to the shared list rather than replacing it, so the adapter,
                            // which holds the same reference, sees the new rows.
                            examDetailList.addAll(temps);
                            sfProgress.show();

                            // The database write runs off the main thread. Its completion sends
                            // message 1 so that the progress dialog is closed on the handler's
                            // thread.
                            new Thread() {
                                @Override
                                public void run() {
                                    DBStore.saveList(examDetailList, "table_offline_ques_detail_temp" +
                                            exam.getEXAMPAPERID());
                                    handler.sendEmptyMessage(1);
                                }

                            }.start();

                            // The per-type counts are refreshed only if the self-test page and its
                            // labels are already built.
                            if (definedtestLoad) {
                                count();
                            }

                            listviewAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    private void initTitleButton() {
        final ArrayList<View> views = new ArrayList<>();

        // 顺序学习
        titles.add("顺序学习");
        View view1 = mInflater.inflate(R.layout.listview, null);
        // Page one, a plain question list. The footer is hidden, and each row opens the question
        // at its position.
        listView = (PullListView) view1.findViewById(R.id.listview);
        listView.hideFooterView();
        listviewAdapter = new ExamDetailActivity2_ListviewAdapter(this, examDetailList, exam);
        listView.setAdapter(listviewAdapter);
        views.add(view1);

        // 自测学习
        titles.add("自测学习");
        // Page two lets the user enter how many questions of each type to draw at random.
        View view2 = mInflater.inflate(R.layout.exam_detail_activity2_defindtest, null);

        final EditText et1 = (EditText) view2.findViewById(R.id.et1);
        final EditText et2 = (EditText) view2.findViewById(R.id.et2);
        final EditText et3 = (EditText) view2.findViewById(R.id.et3);
        final EditText et4 = (EditText) view2.findViewById(R.id.et4);
        final EditText et5 = (EditText) view2.findViewById(R.id.et5);

        LinearLayout linear1 = (LinearLayout) view2.findViewById(R.id.linear1);
        LinearLayout linear2 = (LinearLayout) view2.findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) view2.findViewById(R.id.linear3);
        LinearLayout linear4 = (LinearLayout) view2.findViewById(R.id.linear4);
        LinearLayout linear5 = (LinearLayout) view2.findViewById(R.id.linear5);

        // Tapping anywhere on a row focuses that row's field and opens the keyboard.
        linear1.setOnClickListener(new MyOnClickListener(et1));
        linear2.setOnClickListener(new MyOnClickListener(et2));
        linear3.setOnClickListener(new MyOnClickListener(et3));
        linear4.setOnClickListener(new MyOnClickListener(et4));
        linear5.setOnClickListener(new MyOnClickListener(et5));

        et1.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before each edit, used to roll the edit back.
            CharSequence temp;// 监听前的文本

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Copies the whole current text before it changes.
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejects any number above the count of single-choice questions by restoring the
                // previous text. For example, with 10 singles, typing "2" after "1" gives 12, so
                // the text reverts to "1". Restoring the earlier text fires this watcher again,
                // but that text passes the check. An empty or non-numeric field makes parseInt
                // throw, and that exception is ignored.
                int num;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > singles.size()) {
                        et1.setText(temp);
                        et1.setSelection(temp.length() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        et2.addTextChangedListener(new TextWatcher() {
            CharSequence temp;// 监听前的文本

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rollback as the first field, limited by the number of multiple-choice
                // questions.
                int num;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > multis.size()) {
                        et2.setText(temp);
                        et2.setSelection(temp.length() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            CharSequence temp;// 监听前的文本

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rollback, limited by the number of true/false questions.
                int num;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > juges.size()) {
                        et3.setText(temp);
                        et3.setSelection(temp.length() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            CharSequence temp;// 监听前的文本

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rollback, limited by the number of question-and-answer questions.
                int num;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > quesAwser.size()) {
                        et4.setText(temp);
                        et4.setSelection(temp.length() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        et5.addTextChangedListener(new TextWatcher() {
            CharSequence temp;// 监听前的文本

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rollback, limited by the number of fill-in-the-blank questions.
                int num;
                try {
                    num = Integer.parseInt(s.toString());
                    if (num > blanks.size()) {
                        et5.setText(temp);
                        et5.setSelection(temp.length() - 1);
                    }

                } catch (Exception e) {
                }
            }
        });

        tv1 = (TextView) view2.findViewById(R.id.tv1);
        tv2 = (TextView) view2.findViewById(R.id.tv2);
        tv3 = (TextView) view2.findViewById(R.id.tv3);
        tv4 = (TextView) view2.findViewById(R.id.tv4);
        tv5 = (TextView) view2.findViewById(R.id.tv5);

        // Fills the type lists and labels for the data loaded so far. With an online load this is
        // usually still empty, and the callback or the page listener counts again.
        count();

        definedtestLoad = true;

        Button button = (Button) view2.findViewById(R.id.btn_star);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each field is parsed on its own, so one blank field counts as 0 without
                // affecting the others.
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

                ArrayList<DS_Exam_detail_ques> selectArrayList = new ArrayList<>();// 选中题目集合
                ArrayList<DS_Exam_detail_ques> temps = new ArrayList<>();// 临时集合

                // At least one nonzero count is required before a test can be started.
                if (singleNum == 0 && multiNum == 0 && jugeNum == 0 && quesAwserNum == 0
                        && blankNum == 0) {
                    showToast("请至少输入一项");
                } else {
                    // Each type is copied into temps before drawing, because randomSelect removes
                    // what it picks and the type lists must stay whole. The result is grouped by
                    // type in this order: single, multi, true/false, question-and-answer, blank.
                    temps.addAll(singles);
                    randomSelect(selectArrayList, temps, singleNum);

                    temps.clear();
                    temps.addAll(multis);
                    randomSelect(selectArrayList, temps, multiNum);

                    temps.clear();
                    temps.addAll(juges);
                    randomSelect(selectArrayList, temps, jugeNum);

                    temps.clear();
                    temps.addAll(quesAwser);
                    randomSelect(selectArrayList, temps, quesAwserNum);

                    temps.clear();
                    temps.addAll(blanks);
                    randomSelect(selectArrayList, temps, blankNum);

                    // Starts the simulated test at its first question with only the randomly drawn
                    // questions.
                    Intent intent = new Intent(ExamDetailActivity2.this, SimulationTest.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("exam", exam);
                    intent.putParcelableArrayListExtra("examDetails", selectArrayList);
                    startActivity(intent);
                }
            }
        });
        views.add(view2);

        // 错题夹
        titles.add("错题夹");
        // Page three reuses the list layout and switches to its no-data views when there are no
        // wrong questions.
        View view3 = mInflater.inflate(R.layout.listview, null);
        wrongListView = (PullListView) view3.findViewById(R.id.listview);

        noLayout = (LinearLayout) view3.findViewById(R.id.noData_layout);
        noImage = (ImageView) view3.findViewById(R.id.noData_img);
        noContent = (TextView) view3.findViewById(R.id.noData_tv);

        noContent.setText("无错题");

        wrongListView.hideFooterView();
        // Needs wrongListView and the no-data views assigned above.
        fillView();
        wrongListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ExamDetailActivity2.this, ExamDetailWrongQuesActivity
                        .class);
                intent.putExtra("examId", exam.getEXAMPAPERID() + "");
                Log.v("examdetail", "postion:" + position);
                // Passes the clicked position minus one, under the key "postion" as spelled here.
                intent.putExtra("postion", position - 1);
                // Started for a result, and onResume calls fillView again when that screen
                // returns.
                startActivityForResult(intent, 0);
            }
        });
        views.add(view3);

        titleButton.setTitles(titles);

        MyViewPagerAdapter vAdapter = new MyViewPagerAdapter(views);
        titleButton.setViewPagerAdapter(vAdapter);
        // Page 1 recounts so that its labels match any questions downloaded after the pages were
        // built. Page 2 reloads the wrong-question table.
        titleButton.setPageChangeListener(titleButton.new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 1:
                        count();
                        break;
                    case 2:
                        // 错题夹
                        fillView();
                        break;
                }
            }
        });

        // Called after the titles, adapter and listener are all set.
        titleButton.init();
    }

    private void fillView() {
        // Reads the wrong questions recorded for this paper from the table named by its id. A
        // fresh adapter is built on every call.
        wrongList = DBStore.readAll(DS_Exam_detail_ques.class, "table_wrongques" + exam.getEXAMPAPERID());

        if (wrongList == null || wrongList.size() == 0) {
            noLayout.setVisibility(View.VISIBLE);
            wrongListView.setVisibility(View.GONE);
        } else {
            noLayout.setVisibility(View.GONE);
            wrongListView.setVisibility(View.VISIBLE);
            ExamWrongQuesAdapter adapter = new ExamWrongQuesAdapter(ExamDetailActivity2.this,
                    wrongList);

            wrongListView.setAdapter(adapter);
        }
    }

    /**
     * @param num      随机数数量
     * @param selecter 选取对象集合
     * @param collector 收集随机对象集合
     * @Describe 在一个集合中随机选择num个对象
     **/
    private void randomSelect(ArrayList<DS_Exam_detail_ques> collector,
                              ArrayList<DS_Exam_detail_ques> selecter, int num) {
        // Draws num distinct items without replacement by removing each pick from selecter. For
        // example, with 5 items and num 2, it calls nextInt(5) and then nextInt(4). num must not
        // exceed selecter's size, because nextInt(0) throws IllegalArgumentException once the list
        // is empty.
        for (int i = 0; i < num; i++) {
            Random random = new Random();
            int index = random.nextInt(selecter.size());
            collector.add(selecter.get(index));
            selecter.remove(index);
        }
    }

    /**
     * @Describe 统计各类题型个数
     **/
    private void count() {
        // Rebuilds the five type lists from scratch so that repeated calls do not double-count.
        // Type codes are 1 single, 2 multi, 3 blank, 4 true/false and 5 question-and-answer; any
        // other code is skipped. For example, types [1,1,3,4] give "/2", "/0", "/1", "/0", "/1" on
        // tv1 to tv5.
        if (examDetailList != null) {
            singles.clear();
            multis.clear();
            juges.clear();
            quesAwser.clear();
            blanks.clear();
            for (DS_Exam_detail_ques item : examDetailList) {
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
        // Requires tv1 to tv5 to exist, which is only the case after initTitleButton has assigned
        // them.
        tv1.setText("/" + singles.size());
        tv2.setText("/" + multis.size());
        tv3.setText("/" + juges.size());
        tv4.setText("/" + quesAwser.size());
        tv5.setText("/" + blanks.size());
    }

    public void backOnClick(View v) {
        // Reports cancellation to any caller that started this screen for a result.
        setResult(RESULT_CANCELED);
        finish();
    }


    SFProgrssDialog sfProgress;

    /**
     * Created on the main thread, so messages from the save thread are handled there. The only
     * message it handles is what == 1, which closes the progress dialog.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    sfProgress.dismiss();
                    break;
            }
        }

        ;
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the views that fillView uses already exist. It also refreshes
        // the wrong-question page when returning from another screen.
        fillView();
    }

    @Override
    protected void onDestroy() {
        try {
            // Drops the temporary table that getOnlineData wrote. Any exception is printed so that
            // super.onDestroy still runs.
            DBStore.deleteTable("table_offline_ques_detail_temp" + exam.getEXAMPAPERID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Focuses the given field and asks the input method service to show the soft keyboard for it.
     */
    class MyOnClickListener implements View.OnClickListener {
        EditText editText;

        public MyOnClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

}
