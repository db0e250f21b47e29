/*
 * Builds a custom practice paper from a pool of questions. count() splits the question list into
 * five lists by type code and shows each list's size beside its input field. The user types how
 * many questions of each kind they want, and each field's TextWatcher rejects a number larger than
 * its list. The start button then draws that many distinct questions at random from each list, in
 * a fixed order. It passes them to SimulationTest and clears the fields.
 */
package com.zendaro.dianwang.exam;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.exam.bean.DW_Exam;
import com.zendaro.test.SimulationTest;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SimulationTestFragment extends Fragment {

    /**
     * Labels beside the five input fields; count() sets each to "/" plus the number of questions
     * available for that kind.
     */
    private TextView tv1, tv2, tv3, tv4, tv5;
    /**
     * 判断是否加载
     */
    private boolean definedtestLoad = false;

    private LayoutInflater mInflater;
    /*
     * 自定义考试中，选择五种题型的数量
	 */
    private int singleNum = 0, multiNum = 0, juegeNum = 0, problemNum = 0,
            blankNum = 0;
    /**
     * Five lists filled by count() by type code: 1 to singles, 2 to multis, 4 to juges, 5 to
     * quesAwser and 3 to blanks; items with any other code are left out.
     */
    private List<DS_Exam_detail_ques> singles, multis, juges, quesAwser, blanks;
    /**
     * Question pool that count() splits; the no-argument and (exam, dw_exam) constructors keep
     * this default, the other two replace it.
     */
    private List<DS_Exam_detail_ques> examDetailList = ConstAnts.DIANWANG_EXAMLIST_OLD;

    private DS_Exam exam;
    private DW_Exam dw_exam;

    public SimulationTestFragment() {
    }

    /**
     * Keeps the default question pool and stores the exam; dw_exam only adds the "tcid" extra at
     * launch when it is not null.
     */
    public SimulationTestFragment(DS_Exam exam, DW_Exam dw_exam) {
        this.exam = exam;
        this.dw_exam = dw_exam;
    }

    public SimulationTestFragment(List<DS_Exam_detail_ques> examDetailList,
                                  DS_Exam exam) {
        this.examDetailList = examDetailList;
        this.exam = exam;
    }

    public SimulationTestFragment(List<DS_Exam_detail_ques> examDetailList,
                                  DS_Exam exam, DW_Exam dw_exam) {
        this.examDetailList = examDetailList;
        this.exam = exam;
        this.dw_exam = dw_exam;
    }

    // 自定义一套试卷
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the returned view carries no parent layout params from
        // container.
        mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(
                R.layout.exam_detail_activity2_defindtest, null);
        final EditText et1 = (EditText) view.findViewById(R.id.et1),
                et2 = (EditText) view.findViewById(R.id.et2),
                et3 = (EditText) view.findViewById(R.id.et3),
                et4 = (EditText) view.findViewById(R.id.et4),
                et5 = (EditText) view.findViewById(R.id.et5);

        LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linear1),
                linear2 = (LinearLayout) view.findViewById(R.id.linear2),
                linear3 = (LinearLayout) view.findViewById(R.id.linear3),
                linear4 = (LinearLayout) view.findViewById(R.id.linear4),
                linear5 = (LinearLayout) view.findViewById(R.id.linear5);
        // The lists must exist before count() and before any TextWatcher reads their sizes.
        singles = new ArrayList<DS_Exam_detail_ques>();
        multis = new ArrayList<DS_Exam_detail_ques>();
        juges = new ArrayList<DS_Exam_detail_ques>();
        quesAwser = new ArrayList<DS_Exam_detail_ques>();
        blanks = new ArrayList<DS_Exam_detail_ques>();
        // Each row forwards a tap to its own field, so tapping anywhere on the row focuses that
        // field and opens the keyboard.
        linear1.setOnClickListener(new MyOnClickListener(et1));
        linear2.setOnClickListener(new MyOnClickListener(et2));
        linear3.setOnClickListener(new MyOnClickListener(et3));
        linear4.setOnClickListener(new MyOnClickListener(et4));
        linear5.setOnClickListener(new MyOnClickListener(et5));
        et1.addTextChangedListener(new TextWatcher() {
            // Text as it was before the current edit, restored if the new value is too large.
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Copies the text now, because the Editable changes before afterTextChanged runs.
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Example: singles holds 12 items and the field shows "1"; typing "5" gives
                    // 15, which is over 12, so "1" is put back and the cursor index becomes 0.
                    // Text that does not parse, such as an empty field, throws and is ignored, so
                    // the field keeps it.
                    if (Integer.parseInt(s.toString()) > singles.size()) {
                        // setText fires this watcher again, but the restored text was accepted
                        // before, so the check passes and the watcher does not loop.
                        et1.setText(temp);
                        et1.setSelection(temp.length() - 1);
                    }
                } catch (Exception e) {

                }

            }
        });
        // Same guard as the first field, limited by the size of multis.
        et2.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(s.toString()) > multis.size()) {
                        et2.setText(temp);
                        et2.setSelection(temp.length() - 1);
                    }
                } catch (Exception e) {

                }

            }
        });
        // Same guard, limited by the size of juges.
        et3.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(s.toString()) > juges.size()) {
                        et3.setText(temp);
                        et3.setSelection(temp.length() - 1);
                    }
                } catch (Exception e) {

                }

            }
        });
        // Same guard, limited by the size of quesAwser.
        et4.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(s.toString()) > quesAwser.size()) {
                        et4.setText(temp);
                        et4.setSelection(temp.length() - 1);
                    }
                } catch (Exception e) {

                }

            }
        });
        // Same guard, limited by the size of blanks.
        et5.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s.subSequence(0, s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (Integer.parseInt(s.toString()) > blanks.size()) {
                        et5.setText(temp);
                        et5.setSelection(temp.length() - 1);
                    }
                } catch (Exception e) {

                }

            }
        });
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);
        // Must run after tv1 to tv5 are found, since count() writes the totals into them.
        count();
        definedtestLoad = true;
        Button button = (Button) view.findViewById(R.id.btn_star);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A blank or non-numeric field counts as zero, so a kind the user leaves empty
                    // is skipped.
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
                    juegeNum = Integer.parseInt(et3.getText().toString());
                } catch (Exception e) {
                    juegeNum = 0;
                }
                try {
                    problemNum = Integer.parseInt(et4.getText().toString());
                } catch (Exception e) {
                    problemNum = 0;
                }
                try {
                    blankNum = Integer.parseInt(et5.getText().toString());
                } catch (Exception e) {
                    blankNum = 0;
                }


                // Receives the picked questions in order: singles, then multis, juges, quesAwser
                // and blanks, in the order SimulationTest gets them.
                ArrayList<DS_Exam_detail_ques> selectArrayList = new ArrayList<DS_Exam_detail_ques>();
                // Scratch copy of one list at a time, because randomSelect removes what it picks;
                // drawing from the fields directly would shrink the pools and the totals shown for
                // the next launch.
                ArrayList<DS_Exam_detail_ques> temps = new ArrayList<DS_Exam_detail_ques>();
                // With every count at zero there is nothing to draw, so only a toast is shown and
                // no activity starts.
                if (singleNum == 0 && multiNum == 0 && juegeNum == 0
                        && blankNum == 0 && problemNum == 0) {
                    ((BaseActionBarActivity) getActivity()).showToast("请至少输入一项");
                } else {
                    // Each call needs its count to be no larger than the copied list; the field
                    // watchers keep typed values within that bound.
                    temps.addAll(singles);
                    randomSelect(selectArrayList, temps, singleNum);
                    temps.clear();
                    temps.addAll(multis);
                    randomSelect(selectArrayList, temps, multiNum);
                    temps.clear();
                    temps.addAll(juges);
                    randomSelect(selectArrayList, temps, juegeNum);
                    temps.clear();
                    temps.addAll(quesAwser);
                    randomSelect(selectArrayList, temps, problemNum);
                    temps.clear();
                    temps.addAll(blanks);
                    randomSelect(selectArrayList, temps, blankNum);

                    // The drawn list goes as a parcelable list extra, and position 0 is passed
                    // with it.
                    Intent intent = new Intent(getActivity(), SimulationTest.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("exam", exam);
                    // tcid is sent only when a DW_Exam was given to the constructor.
                    if (dw_exam != null) {
                        intent.putExtra("tcid", dw_exam.getEPID());
                    }
                    intent.putParcelableArrayListExtra("examDetails",
                            selectArrayList);
                    startActivity(intent);
                    // Clearing the fields after launch means the next paper starts from empty
                    // counts; the question lists themselves are left unchanged.
                    et1.setText("");
                    et2.setText("");
                    et3.setText("");
                    et4.setText("");
                    et5.setText("");
                }
            }
        });
        return view;
    }

    /**
     * Makes its field focusable by touch, focuses it and asks the input method to show the soft
     * keyboard.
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
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);// 显示输入法
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 随机抽取数目
     */
    private void randomSelect(ArrayList<DS_Exam_detail_ques> collector,
                              ArrayList<DS_Exam_detail_ques> selecter, int num) {
        // Sampling without replacement: each pass picks one index among the items still left and
        // then removes that item, so no question is drawn twice. Example: with 3 items and num 2,
        // the first pick is from 3 and the second from the remaining 2.
        for (int i = 0; i < num; i++) {
            Random random = new Random();
            // nextInt needs a positive bound, so num must not exceed the starting size of
            // selecter; if selecter runs out before num picks, this call throws.
            int index = random.nextInt(selecter.size());
            collector.add(selecter.get(index));
            // Removing by index shifts the later items down, which keeps indexes 0 to size-1 valid
            // for the next pick.
            selecter.remove(index);
        }
    }

    /**
     * 统计各类题的数目
     */
    private void count() {
        // With a null pool the lists are not refilled, so the labels show the sizes they already
        // hold, which is "/0" right after onCreateView creates them.
        if (examDetailList != null) {
            // Clearing first lets count() run again without adding the same questions twice.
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
                } else if (item.getType() == 5) {// 问答题
                    quesAwser.add(item);
                } else if (item.getType() == 3) {
                    blanks.add(item);
                }
            }
        }
        // Label shows only the total, such as "/12"; the user types the wanted count into the
        // field beside it.
        tv1.setText("/" + singles.size());
        tv2.setText("/" + multis.size());
        tv3.setText("/" + juges.size());
        tv4.setText("/" + quesAwser.size());
        tv5.setText("/" + blanks.size());
    }
}
