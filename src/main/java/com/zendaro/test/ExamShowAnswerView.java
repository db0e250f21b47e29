/*
 * Builds a read-only answer view for one question, overriding Question's view building. For each
 * question type it inflates a layout, fills in the question text and options, pre-selects the
 * stored answer key and blocks input. The fields it assigns (view, the radio buttons, check boxes
 * and asnEditText), along with question and context, belong to Question. The built view is both
 * stored in the inherited view field and returned.
 */
package com.zendaro.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;

public class ExamShowAnswerView extends Question{

	public ExamShowAnswerView(Context context, DS_Exam_detail_ques question,
			boolean showAnswer) {
		super(context, question, showAnswer);
	}

	@Override
	public View getView() {
		// Type codes: 1 is single choice and 2 multiple choice, each with options A to F. 3 and 5
		// show a text answer, 4 is true/false, and any other value goes to default.
		switch (question.getType()) {
		case 1: // 单选
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_single_select, null);
			TextView singalSelectTitle = (TextView) view.findViewById(R.id.question);
			singalSelectView = (RadioGroup) view.findViewById(R.id.selectView);
			selectA = (RadioButton) view.findViewById(R.id.selectA);
			selectB = (RadioButton) view.findViewById(R.id.selectB);
			selectC = (RadioButton) view.findViewById(R.id.selectC);
			selectD = (RadioButton) view.findViewById(R.id.selectD);
			selectE = (RadioButton) view.findViewById(R.id.selectE);
			selectF = (RadioButton) view.findViewById(R.id.selectF);
			singalSelectTitle.setText(question.getQuestion());
			selectA.setText(question.getSelectA());
			selectB.setText(question.getSelectB());
			selectC.setText(question.getSelectC());
			selectD.setText(question.getSelectD());
			selectE.setText(question.getSelectE());
			selectF.setText(question.getSelectF());
			
			// The whole key is compared to a single letter, uppercased first, so "b" checks option
			// B. A key such as "AB" matches no branch and leaves every button unchecked, and a
			// null Keys throws here.
			if ("A".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectA.setChecked(true);
			} else if ("B".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectB.setChecked(true);
			} else if ("C".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectC.setChecked(true);
			} else if ("D".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectD.setChecked(true);
			} else if ("E".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectE.setChecked(true);
			} else if ("F".equals(question.Keys.toUpperCase()
					.toUpperCase())) {
				selectF.setChecked(true);
			}
			// Made unclickable after checking, so the pre-selected answer stays as it is.
			selectA.setClickable(false);
			selectB.setClickable(false);
			selectC.setClickable(false);
			selectD.setClickable(false);
			selectE.setClickable(false);
			selectF.setClickable(false);
			// Options A to D are hidden only when null. E and F are hidden when null or empty and
			// are otherwise set visible explicitly.
			if (question.getSelectA() == null) {
				selectA.setVisibility(View.GONE);
			}

			if (question.getSelectB() == null) {
				selectB.setVisibility(View.GONE);
			}

			if (question.getSelectC() == null) {
				selectC.setVisibility(View.GONE);
			}

			if (question.getSelectD() == null) {
				selectD.setVisibility(View.GONE);
			}

			if ("".equals(question.getSelectE()) || question.getSelectE() == null) {
				selectE.setVisibility(View.GONE);
			} else {
				selectE.setVisibility(View.VISIBLE);
			}
			if ("".equals(question.getSelectF()) || question.getSelectF() == null) {
				selectF.setVisibility(View.GONE);
			} else {
				selectF.setVisibility(View.VISIBLE);
			}
			
			break;
		case 2: // 多选
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_multi_select, null);
			TextView multiSelectTitle = (TextView) view.findViewById(R.id.question);
			multiSelectA = (CheckBox) view.findViewById(R.id.multiSelectA);
			multiSelectB = (CheckBox) view.findViewById(R.id.multiSelectB);
			multiSelectC = (CheckBox) view.findViewById(R.id.multiSelectC);
			multiSelectD = (CheckBox) view.findViewById(R.id.multiSelectD);
			multiSelectE = (CheckBox) view.findViewById(R.id.multiSelectE);
			multiSelectF = (CheckBox) view.findViewById(R.id.multiSelectF);
			multiSelectTitle.setText(question.getQuestion());
			multiSelectA.setText(question.getSelectA());
			multiSelectB.setText(question.getSelectB());
			multiSelectC.setText(question.getSelectC());
			multiSelectD.setText(question.getSelectD());
			multiSelectE.setText(question.getSelectE());
			multiSelectF.setText(question.getSelectF());
			// Each letter is tested on its own with indexOf, so a key "ACD" checks A, C and D
			// whatever the order or separators.
			if (question.getKeys().toUpperCase().toUpperCase().indexOf("A") != -1) {
				multiSelectA.setChecked(true);
			}
			if (question.getKeys().toUpperCase().indexOf("B") != -1) {
				multiSelectB.setChecked(true);
			}
			if (question.getKeys().toUpperCase().indexOf("C") != -1) {
				multiSelectC.setChecked(true);
			}
			if (question.getKeys().toUpperCase().indexOf("D") != -1){
				multiSelectD.setChecked(true);
			}
			if (question.getKeys().toUpperCase().indexOf("E") != -1){
				multiSelectE.setChecked(true);
			}
			if (question.getKeys().toUpperCase().indexOf("F") != -1){
				multiSelectF.setChecked(true);
			}

			// An option shows only when its text is neither null nor empty, and only shown boxes
			// are made unclickable.
			if (!"".equals(question.getSelectA()) && question.getSelectA() != null) {
				multiSelectA.setVisibility(View.VISIBLE);
				multiSelectA.setClickable(false);
			} else {
				multiSelectA.setVisibility(View.GONE);
			}

			if (!"".equals(question.getSelectB()) && question.getSelectB() != null) {
				multiSelectB.setVisibility(View.VISIBLE);
				multiSelectB.setClickable(false);
			} else {
				multiSelectB.setVisibility(View.GONE);
			}

			if (!"".equals(question.getSelectC()) && question.getSelectC() != null) {
				multiSelectC.setVisibility(View.VISIBLE);
				multiSelectC.setClickable(false);
			} else {
				multiSelectC.setVisibility(View.GONE);
			}

			if (!"".equals(question.getSelectD()) && question.getSelectD() != null) {
				multiSelectD.setVisibility(View.VISIBLE);
				multiSelectD.setClickable(false);
			} else {
				multiSelectD.setVisibility(View.GONE);
			}
			if (!"".equals(question.getSelectE()) && question.getSelectE() != null) {
				multiSelectE.setVisibility(View.VISIBLE);
				multiSelectE.setClickable(false);
			} else 
				multiSelectE.setVisibility(View.GONE);
			
			if (!"".equals(question.getSelectF()) && question.getSelectF() != null) {
				multiSelectF.setVisibility(View.VISIBLE);
				multiSelectF.setClickable(false);
			} else 
				multiSelectF.setVisibility(View.GONE);
			
			
			break;
		case 3:
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_fillblank, null);
			// The stored key is put into a disabled field, so the answer can be read but not
			// edited.
			TextView fillBlackTitle = (TextView) view.findViewById(R.id.question);
			fillBlackTitle.setText(question.getQuestion());
			asnEditText = (EditText) view.findViewById(R.id.asnEditText);
			asnEditText.setText(question.getKeys());
			asnEditText.setEnabled(false);
			break;
		case 4: // 判断
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_judge, null);
			TextView judgeTitle = (TextView) view.findViewById(R.id.question);
			judgeTitle.setText(question.getQuestion());

			selectTrue = (RadioButton) view.findViewById(R.id.selectTrue);
			selectFalse = (RadioButton) view.findViewById(R.id.selectFalse);

			// Only the exact lowercase string "true" selects the true button; any other value,
			// including "TRUE" or null, selects false.
			if (question.getKeys().equals("true")) {
				selectTrue.setChecked(true);
			} else {
				selectFalse.setChecked(true);
			}
			selectTrue.setClickable(false);
			selectFalse.setClickable(false);
			break;
		// Same layout and handling as case 3.
		case 5:
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_fillblank, null);
			TextView fillblankTitle = (TextView) view.findViewById(R.id.question);
			fillblankTitle.setText(question.getQuestion());
			asnEditText = (EditText) view.findViewById(R.id.asnEditText);
			asnEditText.setText(question.getKeys());
			asnEditText.setEnabled(false);
			
			break;
		default:
			// Unknown types get a bare TextView with a notice, so none of the option fields are
			// set for them.
			view = new TextView(context);
			((TextView) view).setText("暂无此题型！");
			break;
		}
		return view;
	}


}
