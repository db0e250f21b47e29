/*
 * Builds and drives the Android view for one exam question held in a DS_Exam_detail_ques model. It
 * handles six type codes: single choice, multiple choice, fill-in blank, true/false, free answer,
 * and a second single-choice kind that reuses the single-choice layout. getView inflates the
 * layout for the model's type, stores its widgets in fields, calls Notification and then fills the
 * stem and option texts. Notification switches between an answering state and a result state; the
 * result state locks the options, marks the keyed ones and shows the user answer and the solution.
 * getAnswer reads the checked widgets into a shared answer field and clearAnswer resets it, and
 * all three must only run after getView.
 */
package com.zendaro.codelearning.exam;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.ConstAnts;
import com.nordevan.sdk.util.TextViewWithImage;

/**
 * Wraps one question model together with the widgets of the view inflated for it. The widget
 * fields stay null until getView has run for the matching type, and each type fills only its own
 * subset. Notification, getAnswer and clearAnswer therefore depend on getView having been called
 * first.
 */
public class Question {
	/**
	 * Type codes compared against question.getType() in every switch of this class. A code outside
	 * 1 to 6 gets the placeholder view from getView, and the other methods take their default
	 * branches, which change nothing.
	 */
	public static final int SINGLE_SELECT = 1;
	public static final int MULTI_SELECT = 2;
	public static final int FILL_BLANK = 3;
	public static final int JUDGEMENT = 4;
	public static final int QUESTION_ANSWER = 5;
	/**
	 * Handled exactly like SINGLE_SELECT throughout: same layout, same selectA to selectJ fields,
	 * same exact-letter key match and same answer letters.
	 */
	public static final int SINGLE_DAFEN = 6;
	/**
	 * Used for inflating layouts, building TextViewWithImage renderers and resolving colour
	 * resources.
	 */
	protected Context context;
	/**
	 * Root of the most recently inflated layout; each getView call replaces it and all widget
	 * fields of that type with fresh instances.
	 */
	protected View view;
	/**
	 * Source of the type, stem, option texts, key, solution and stored user answer; it is read on
	 * every refresh and never written by this class.
	 */
	public DS_Exam_detail_ques question;
	/**
	 * Identifier passed straight through from the model.
	 */
	public int getUTID() {
		return question.getUTID();
	}
	/**
	 * Reads the model each time, so it matches the switch key used by getView, Notification,
	 * getAnswer and clearAnswer.
	 */
	public int getType(){
		return question.getType();
	}
	/***
	 * 单选  选择A
	 */
	public RadioButton selectA;
	/***
	 * 单选  选择B
	 */
	public RadioButton selectB;
	/***
	 * 单选  选择C
	 */
	public RadioButton selectC;
	/***
	 * 单选  选择D
	 */
	public RadioButton selectD;
	/***
	 * 单选  选择E
	 */
	public RadioButton selectE;
	/***
	 * 单选  选择F
	 */
	public RadioButton selectF;
	/***
	 * 单选  选择G
	 */
	public RadioButton selectG;
	/***
	 * 单选  选择H
	 */
	public RadioButton selectH;
	/***
	 * 单选  选择I
	 */
	public RadioButton selectI;
	/***
	 * 单选  选择J
	 */
	public RadioButton selectJ;
	/***
	 * 单选 
	 */
	public RadioGroup singalSelectView;
	/***
	 * 判断
	 */
	public RadioGroup selectView;
	/**
	 * Buttons of the true/false layout. getAnswer maps them to the strings true and false, and
	 * Notification marks one of them from the key.
	 */
	public RadioButton selectTrue; 
	public RadioButton selectFalse;
	/**
	 * Last answer computed by getAnswer, shared with clearAnswer, which resets it to empty.
	 * Radio-based types only overwrite it when a button is checked, so with nothing checked the
	 * previous value is returned.
	 */
	String answer="";
	
	/**
	 * Checkboxes of the multiple-choice layout. Their checked states become a letter string in A
	 * to J order in getAnswer, and Notification marks each one whose letter appears anywhere in
	 * the key.
	 */
	public CheckBox multiSelectA;
	public CheckBox multiSelectB;
	public CheckBox multiSelectC;
	public CheckBox multiSelectD;
	public CheckBox multiSelectE;
	public CheckBox multiSelectF;
	public CheckBox multiSelectG;
	public CheckBox multiSelectH;
	public CheckBox multiSelectI;
	public CheckBox multiSelectJ;
	
	public TextView submitAnswer;
	private boolean submin=false;
	
	/**
	 * Input box of the fill-in and free-answer layouts. Its text is the user's answer for those
	 * types, and it is hidden whenever a result state is shown.
	 */
	protected EditText asnEditText;
	/**
	 * Holds the standard answer (the model key) in the fill-in and free-answer layouts and is
	 * shown only in the result states.
	 */
	protected EditText et_answer1;
	/**
	 * Container of the user-answer row; it is visible only when there is a user answer to display.
	 */
	protected LinearLayout ll_answer1;
	/**
	 * Container of the solution row; every result state hides it again when the model's solution
	 * is null or empty.
	 */
	protected LinearLayout ll_answer2;
	/**
	 * tv_detail_answer receives the model's solution and tv_user_answer receives the displayed
	 * user answer; they sit inside the solution row and the user-answer row.
	 */
	public TextView tv_detail_answer;
	public TextView tv_user_answer;
	public TextView tv_standard_answer;
	/**
	 * Chosen at construction and passed to Notification by getView. A true value opens the
	 * question directly in the review state built from the model's stored user answer.
	 */
	private boolean islearningmodel;
	/**
	 * Stores references only; no view or widget exists until getView is called.
	 */
	public Question(Context context,DS_Exam_detail_ques question,boolean islearningmodel){
		this.context = context;
		this.question = question;
		this.islearningmodel=islearningmodel;
	}
	/**
	 * 根据是否显示解析刷新答案区域和选项状态
	 */
	public void Notification(boolean isnotifi){
		// With isnotifi true, review is rendered from the model alone: key, solution and stored
		// user answer. With isnotifi false, getAnswer reads the widgets; a non-empty answer gives
		// the same locked result state but shows that answer, and an empty one restores the
		// interactive state.
		switch(question.getType()){
		case SINGLE_SELECT:
/***************单选*****************************************************************************************************/
			String answer = "";
			if (!TextUtils.isEmpty(question.getKeys())) {
				// Lowercasing lets an uppercase key match the lowercase letters below; for
				// example, key B becomes b and marks selectB.
				answer = question.getKeys().toLowerCase().toString();
			}
			if(isnotifi){
				// The row is hidden first and reopened below only when the model carries a user
				// answer, so a missing user answer leaves it hidden.
				ll_answer1.setVisibility(View.GONE);
				tv_detail_answer.setText(question.getSolution());
						if (TextUtils.isEmpty(question.getUserAnswer())) {
							ll_answer1.setVisibility(View.GONE);
						} else {
							ll_answer1.setVisibility(View.VISIBLE);
							tv_user_answer.setText(question.getUserAnswer());
						}
					
				if(TextUtils.isEmpty(question.getSolution())){
					ll_answer2.setVisibility(View.GONE);
				}else{
					ll_answer2.setVisibility(View.VISIBLE);
				}
				
				// Locks every option so the review cannot be changed; only the unanswered branches
				// re-enable clicking.
				selectA.setClickable(false);
				selectB.setClickable(false);
				selectC.setClickable(false);
				selectD.setClickable(false);
				selectE.setClickable(false);
				selectF.setClickable(false);
				selectG.setClickable(false);
				selectH.setClickable(false);
				selectI.setClickable(false);
				selectJ.setClickable(false);
				// All ten drawables are reset to the plain set before the key is applied, so a
				// mark from an earlier refresh does not linger on another option.
				selectA.setButtonDrawable(R.drawable.radiobuttona);
				selectB.setButtonDrawable(R.drawable.radiobuttonb);
				selectC.setButtonDrawable(R.drawable.radiobuttonc);
				selectD.setButtonDrawable(R.drawable.radiobuttond);
				selectE.setButtonDrawable(R.drawable.radiobuttone);
				selectF.setButtonDrawable(R.drawable.radiobuttonf);
				selectG.setButtonDrawable(R.drawable.radiobuttong);
				selectH.setButtonDrawable(R.drawable.radiobuttonh);
				selectI.setButtonDrawable(R.drawable.radiobuttoni);
				selectJ.setButtonDrawable(R.drawable.radiobuttonj);
				// Exact match on a single letter: a key of b marks only selectB, while a key of
				// more than one character, or one outside a to j, marks nothing.
				if ("a".equals(answer)) {
					selectA.setButtonDrawable(R.drawable.radiobuttona_true);
					selectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("b".equals(answer)) {
					selectB.setButtonDrawable(R.drawable.radiobuttonb_true);
					// The marked option's text turns blue; only the unanswered branch sets the
					// option texts back to gray.
					selectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("c".equals(answer)) {
					selectC.setButtonDrawable(R.drawable.radiobuttonc_true);
					selectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("d".equals(answer)) {
					selectD.setButtonDrawable(R.drawable.radiobuttond_true);
					selectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("e".equals(answer)) {
					selectE.setButtonDrawable(R.drawable.radiobuttone_true);
					selectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("f".equals(answer)) {
					selectF.setButtonDrawable(R.drawable.radiobuttonf_true);
					selectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("g".equals(answer)) {
					selectG.setButtonDrawable(R.drawable.radiobuttong_true);
					selectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("h".equals(answer)) {
					selectH.setButtonDrawable(R.drawable.radiobuttonh_true);
					selectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("i".equals(answer)) {
					selectI.setButtonDrawable(R.drawable.radiobuttoni_true);
					selectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("j".equals(answer)) {
					selectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
					selectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
			}else{
				// A non-empty answer read from the checked widgets counts as submitted. getAnswer
				// is called up to three times here, and each call re-reads the widgets into the
				// answer field.
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					// Shows the letter getAnswer returns, for example C, rather than the model's
					// stored user answer used in the review branch.
					tv_user_answer.setText(getAnswer());
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
					selectA.setClickable(false);
					selectB.setClickable(false);
					selectC.setClickable(false);
					selectD.setClickable(false);
					selectE.setClickable(false);
					selectF.setClickable(false);
					selectG.setClickable(false);
					selectH.setClickable(false);
					selectI.setClickable(false);
					selectJ.setClickable(false);
					
					// Same reset-then-mark sequence as the review branch, driven by the same
					// lowercased key.
					selectA.setButtonDrawable(R.drawable.radiobuttona);
					selectB.setButtonDrawable(R.drawable.radiobuttonb);
					selectC.setButtonDrawable(R.drawable.radiobuttonc);
					selectD.setButtonDrawable(R.drawable.radiobuttond);
					selectE.setButtonDrawable(R.drawable.radiobuttone);
					selectF.setButtonDrawable(R.drawable.radiobuttonf);
					selectG.setButtonDrawable(R.drawable.radiobuttong);
					selectH.setButtonDrawable(R.drawable.radiobuttonh);
					selectI.setButtonDrawable(R.drawable.radiobuttoni);
					selectJ.setButtonDrawable(R.drawable.radiobuttonj);
					if ("a".equals(answer)) {
						selectA.setButtonDrawable(R.drawable.radiobuttona_true);
						selectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("b".equals(answer)) {
						selectB.setButtonDrawable(R.drawable.radiobuttonb_true);
						selectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("c".equals(answer)) {
						selectC.setButtonDrawable(R.drawable.radiobuttonc_true);
						selectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("d".equals(answer)) {
						selectD.setButtonDrawable(R.drawable.radiobuttond_true);
						selectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("e".equals(answer)) {
						selectE.setButtonDrawable(R.drawable.radiobuttone_true);
						selectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("f".equals(answer)) {
						selectF.setButtonDrawable(R.drawable.radiobuttonf_true);
						selectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("g".equals(answer)) {
						selectG.setButtonDrawable(R.drawable.radiobuttong_true);
						selectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("h".equals(answer)) {
						selectH.setButtonDrawable(R.drawable.radiobuttonh_true);
						selectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("i".equals(answer)) {
						selectI.setButtonDrawable(R.drawable.radiobuttoni_true);
						selectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("j".equals(answer)) {
						selectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
						selectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
				}else{//未提交答案
					// Nothing answered yet: both answer rows close and the options return to
					// clickable test drawables with gray text, undoing any earlier blue marks.
					ll_answer1.setVisibility(View.GONE);
					ll_answer2.setVisibility(View.GONE);
					selectA.setClickable(true);
					selectB.setClickable(true);
					selectC.setClickable(true);
					selectD.setClickable(true);
					selectE.setClickable(true);
					selectF.setClickable(true);
					selectG.setClickable(true);
					selectH.setClickable(true);
					selectI.setClickable(true);
					selectJ.setClickable(true);
					selectA.setButtonDrawable(R.drawable.msx_test_radiobuttona);
					selectB.setButtonDrawable(R.drawable.msx_test_radiobuttonb);
					selectC.setButtonDrawable(R.drawable.msx_test_radiobuttonc);
					selectD.setButtonDrawable(R.drawable.msx_test_radiobuttond);
					selectE.setButtonDrawable(R.drawable.msx_test_radiobuttone);
					selectF.setButtonDrawable(R.drawable.msx_test_radiobuttonf);
					selectG.setButtonDrawable(R.drawable.msx_test_radiobuttong);
					selectH.setButtonDrawable(R.drawable.msx_test_radiobuttonh);
					selectI.setButtonDrawable(R.drawable.msx_test_radiobuttoni);
					selectJ.setButtonDrawable(R.drawable.msx_test_radiobuttonj);
					selectA.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectB.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectC.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectD.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectE.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectF.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectG.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectH.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectI.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectJ.setTextColor(context.getResources().getColor(R.color.Text_gray));
				}
		}
			break;
/********************多选**********************************************************************************************/
		case MULTI_SELECT:
			// Lowercased key for multiple choice. Each letter is searched for separately, so the
			// key's letter order and any separators do not affect which options are marked.
			String answer_select = "";
			if (!TextUtils.isEmpty(question.getKeys())) {
				answer_select = question.getKeys().toLowerCase().toString();
			}
			if(isnotifi){
				ll_answer1.setVisibility(View.GONE);
				tv_detail_answer.setText(question.getSolution());
				
					if (TextUtils.isEmpty(question.getUserAnswer())) {
						ll_answer1.setVisibility(View.GONE);
					} else {
						ll_answer1.setVisibility(View.VISIBLE);
						tv_user_answer.setText(question.getUserAnswer());
					}
				
				if(TextUtils.isEmpty(question.getSolution())){
					ll_answer2.setVisibility(View.GONE);
				}else{
					ll_answer2.setVisibility(View.VISIBLE);
				}
				multiSelectA.setClickable(false);
				multiSelectB.setClickable(false);
				multiSelectC.setClickable(false);
				multiSelectD.setClickable(false);
				multiSelectE.setClickable(false);
				multiSelectF.setClickable(false);
				multiSelectG.setClickable(false);
				multiSelectH.setClickable(false);
				multiSelectI.setClickable(false);
				multiSelectJ.setClickable(false);
				multiSelectA.setButtonDrawable(R.drawable.radiobuttona);
				multiSelectB.setButtonDrawable(R.drawable.radiobuttonb);
				multiSelectC.setButtonDrawable(R.drawable.radiobuttonc);
				multiSelectD.setButtonDrawable(R.drawable.radiobuttond);
				multiSelectE.setButtonDrawable(R.drawable.radiobuttone);
				multiSelectF.setButtonDrawable(R.drawable.radiobuttonf);
				multiSelectG.setButtonDrawable(R.drawable.radiobuttong);
				multiSelectH.setButtonDrawable(R.drawable.radiobuttonh);
				multiSelectI.setButtonDrawable(R.drawable.radiobuttoni);
				multiSelectJ.setButtonDrawable(R.drawable.radiobuttonj);
				// Substring test per option: a key of ACD becomes acd and marks multiSelectA,
				// multiSelectC and multiSelectD, leaving B and E to J plain.
				if (answer_select.indexOf("a") != -1) {
					multiSelectA.setButtonDrawable(R.drawable.radiobuttona_true);
					multiSelectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("b") != -1) {
					multiSelectB.setButtonDrawable(R.drawable.radiobuttonb_true);
					multiSelectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("c") != -1) {
					multiSelectC.setButtonDrawable(R.drawable.radiobuttonc_true);
					multiSelectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("d") != -1) {
					multiSelectD.setButtonDrawable(R.drawable.radiobuttond_true);
					multiSelectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("e") != -1) {
					multiSelectE.setButtonDrawable(R.drawable.radiobuttone_true);
					multiSelectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("f") != -1) {
					multiSelectF.setButtonDrawable(R.drawable.radiobuttonf_true);
					multiSelectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("g") != -1) {
					multiSelectG.setButtonDrawable(R.drawable.radiobuttong_true);
					multiSelectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("h") != -1) {
					multiSelectH.setButtonDrawable(R.drawable.radiobuttonh_true);
					multiSelectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("i") != -1) {
					multiSelectI.setButtonDrawable(R.drawable.radiobuttoni_true);
					multiSelectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
				if (answer_select.indexOf("j") != -1) {
					multiSelectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
					multiSelectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
			}else{
				
				// Submitted means at least one box is checked, since getAnswer concatenates the
				// checked letters and returns an empty string when none is.
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					// Displays the concatenated letters, for example BD when B and D are checked.
					tv_user_answer.setText(getAnswer());
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
					multiSelectA.setClickable(false);
					multiSelectB.setClickable(false);
					multiSelectC.setClickable(false);
					multiSelectD.setClickable(false);
					multiSelectE.setClickable(false);
					multiSelectF.setClickable(false);
					multiSelectG.setClickable(false);
					multiSelectH.setClickable(false);
					multiSelectI.setClickable(false);
					multiSelectJ.setClickable(false);
					multiSelectA.setButtonDrawable(R.drawable.radiobuttona);
					multiSelectB.setButtonDrawable(R.drawable.radiobuttonb);
					multiSelectC.setButtonDrawable(R.drawable.radiobuttonc);
					multiSelectD.setButtonDrawable(R.drawable.radiobuttond);
					multiSelectE.setButtonDrawable(R.drawable.radiobuttone);
					multiSelectF.setButtonDrawable(R.drawable.radiobuttonf);
					multiSelectG.setButtonDrawable(R.drawable.radiobuttong);
					multiSelectH.setButtonDrawable(R.drawable.radiobuttonh);
					multiSelectI.setButtonDrawable(R.drawable.radiobuttoni);
					multiSelectJ.setButtonDrawable(R.drawable.radiobuttonj);
					if (answer_select.indexOf("a") != -1) {
						multiSelectA.setButtonDrawable(R.drawable.radiobuttona_true);
						multiSelectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("b") != -1) {
						multiSelectB.setButtonDrawable(R.drawable.radiobuttonb_true);
						multiSelectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("c") != -1) {
						multiSelectC.setButtonDrawable(R.drawable.radiobuttonc_true);
						multiSelectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("d") != -1) {
						multiSelectD.setButtonDrawable(R.drawable.radiobuttond_true);
						multiSelectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("e") != -1) {
						multiSelectE.setButtonDrawable(R.drawable.radiobuttone_true);
						multiSelectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("f") != -1) {
						multiSelectF.setButtonDrawable(R.drawable.radiobuttonf_true);
						multiSelectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("g") != -1) {
						multiSelectG.setButtonDrawable(R.drawable.radiobuttong_true);
						multiSelectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("h") != -1) {
						multiSelectH.setButtonDrawable(R.drawable.radiobuttonh_true);
						multiSelectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("i") != -1) {
						multiSelectI.setButtonDrawable(R.drawable.radiobuttoni_true);
						multiSelectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
					if (answer_select.indexOf("j") != -1) {
						multiSelectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
						multiSelectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
				}else{ //未提交答案
					// Unanswered state: every box becomes clickable again, with the test drawables
					// and gray text.
					ll_answer1.setVisibility(View.GONE);
					ll_answer2.setVisibility(View.GONE);
					multiSelectA.setClickable(true);
					multiSelectB.setClickable(true);
					multiSelectC.setClickable(true);
					multiSelectD.setClickable(true);
					multiSelectE.setClickable(true);
					multiSelectF.setClickable(true);
					multiSelectG.setClickable(true);
					multiSelectH.setClickable(true);
					multiSelectI.setClickable(true);
					multiSelectJ.setClickable(true);
					multiSelectA.setButtonDrawable(R.drawable.msx_test_radiobuttona);
					multiSelectB.setButtonDrawable(R.drawable.msx_test_radiobuttonb);
					multiSelectC.setButtonDrawable(R.drawable.msx_test_radiobuttonc);
					multiSelectD.setButtonDrawable(R.drawable.msx_test_radiobuttond);
					multiSelectE.setButtonDrawable(R.drawable.msx_test_radiobuttone);
					multiSelectF.setButtonDrawable(R.drawable.msx_test_radiobuttonf);
					multiSelectG.setButtonDrawable(R.drawable.msx_test_radiobuttong);
					multiSelectH.setButtonDrawable(R.drawable.msx_test_radiobuttonh);
					multiSelectI.setButtonDrawable(R.drawable.msx_test_radiobuttoni);
					multiSelectJ.setButtonDrawable(R.drawable.msx_test_radiobuttonj);
					multiSelectA.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectB.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectC.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectD.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectE.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectF.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectG.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectH.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectI.setTextColor(context.getResources().getColor(R.color.Text_gray));
					multiSelectJ.setTextColor(context.getResources().getColor(R.color.Text_gray));
					
					
				}
			}
			break;
		// Text types have no options to lock. The states differ only in which of the input box,
		// the standard-answer box and the two rows are visible.
		case FILL_BLANK:
			if(isnotifi){
				// Review hides the input box and shows the key in et_answer1, even when the
				// user-answer row stays hidden.
				asnEditText.setVisibility(View.GONE);
				et_answer1.setVisibility(View.VISIBLE);
				ll_answer1.setVisibility(View.GONE);
				ll_answer2.setVisibility(View.VISIBLE);
				// A null key leaves et_answer1 blank instead of passing null to setText.
				if(question.getKeys()!=null&&question.getKeys()!=""){
					et_answer1.setText(question.getKeys());
						}else{
							et_answer1.setText("");
						}
						tv_detail_answer.setText(question.getSolution());
						if (TextUtils.isEmpty(question.getUserAnswer())) {
								ll_answer1.setVisibility(View.GONE);
							} else {
								ll_answer1.setVisibility(View.VISIBLE);
								tv_user_answer.setText(question.getUserAnswer());
							}
						if(TextUtils.isEmpty(question.getSolution())){
							ll_answer2.setVisibility(View.GONE);
						}else{
							ll_answer2.setVisibility(View.VISIBLE);
						}
			}else{
				// Any typed text, even a single space, counts as submitted, because only null and
				// empty are excluded.
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					asnEditText.setVisibility(View.GONE);
					// Echoes the typed text as the user answer, while the key goes into et_answer1
					// below.
					tv_user_answer.setText(getAnswer());
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					et_answer1.setVisibility(View.VISIBLE);
					if(question.getKeys()!=null&&question.getKeys()!=""){
						et_answer1.setText(question.getKeys());
					}else{
						et_answer1.setText("");
					}
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
				}else{//未提交答案
					asnEditText.setVisibility(View.VISIBLE);//填空输入框
					et_answer1.setVisibility(View.GONE);//标准答案
					ll_answer1.setVisibility(View.GONE);//用户答案
					ll_answer2.setVisibility(View.GONE);//详解
				 }
			}
			break;
		// True/false keys are compared as the lowercased words true and false, the same words
		// getAnswer produces.
		case JUDGEMENT:
			String answer_judgement = "";
			if (!TextUtils.isEmpty(question.getKeys())) {
				answer_judgement = question.getKeys().toLowerCase().toString();
			}
			if(isnotifi){
				ll_answer1.setVisibility(View.GONE);
				tv_detail_answer.setText(question.getSolution());
				if (TextUtils.isEmpty(question.getUserAnswer())) {
						ll_answer1.setVisibility(View.GONE);
					} else {
						ll_answer1.setVisibility(View.VISIBLE);
						// Only the exact strings true and false get the correct or wrong label;
						// any other stored value leaves tv_user_answer with the text it already
						// had.
						if(question.getUserAnswer().equals("true")){
							tv_user_answer.setText("正确");
						}else if(question.getUserAnswer().equals("false")){
							tv_user_answer.setText("错误");
						}
					}
				
				if(TextUtils.isEmpty(question.getSolution())){
					ll_answer2.setVisibility(View.GONE);
				}else{
					ll_answer2.setVisibility(View.VISIBLE);
				}
				
				selectTrue.setClickable(false);
				selectFalse.setClickable(false);
				selectTrue.setButtonDrawable(R.drawable.radiobuttona);
				selectFalse.setButtonDrawable(R.drawable.radiobuttonb);
				// Any key other than true, including an empty one, marks selectFalse.
				if ("true".equals(answer_judgement)) {
					selectTrue.setButtonDrawable(R.drawable.radiobuttona_true);
					selectTrue.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else {
					selectFalse.setButtonDrawable(R.drawable.radiobuttonb_true);
					selectFalse.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
			}else{
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
					// getAnswer assigns the string literals true and false, and identical literals
					// are the same object in Java, so these identity comparisons match the values
					// it stores.
					if(getAnswer()=="true"){
						tv_user_answer.setText("正确");
					}else if(getAnswer()=="false"){
						tv_user_answer.setText("错误");
					}
					
					selectTrue.setClickable(false);
					selectFalse.setClickable(false);
					selectTrue.setButtonDrawable(R.drawable.radiobuttona);
					selectFalse.setButtonDrawable(R.drawable.radiobuttonb);
					// Both options are set back to gray before the key mark is applied, so only
					// one label ends up blue.
					selectTrue.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectFalse.setTextColor(context.getResources().getColor(R.color.Text_gray));
					if ("true".equals(answer_judgement)) {
						selectTrue.setButtonDrawable(R.drawable.radiobuttona_true);
						selectTrue.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else {
						selectFalse.setButtonDrawable(R.drawable.radiobuttonb_true);
						selectFalse.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
				}else{//未提交答案
					// Reopens both buttons for answering, with the test drawables and gray text.
					ll_answer1.setVisibility(View.GONE);
					ll_answer2.setVisibility(View.GONE);
					selectTrue.setClickable(true);
					selectFalse.setClickable(true);
					selectTrue.setButtonDrawable(R.drawable.msx_test_radiobuttona);
					selectFalse.setButtonDrawable(R.drawable.msx_test_radiobuttonb);
					selectTrue.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectFalse.setTextColor(context.getResources().getColor(R.color.Text_gray));
				}
				
			}
			break;
		// Free answer follows the same visibility rules as fill-in, using the same four widgets.
		case QUESTION_ANSWER:
			if(isnotifi){
				asnEditText.setVisibility(View.GONE);
				et_answer1.setVisibility(View.VISIBLE);
				ll_answer1.setVisibility(View.GONE);
				ll_answer2.setVisibility(View.VISIBLE);
				if(question.getKeys()!=null&&question.getKeys()!=""){
					et_answer1.setText(question.getKeys());
						}else{
							et_answer1.setText("");
						}
						tv_detail_answer.setText(question.getSolution());
						if (TextUtils.isEmpty(question.getUserAnswer())) {
								ll_answer1.setVisibility(View.GONE);
							} else {
								ll_answer1.setVisibility(View.VISIBLE);
								tv_user_answer.setText(question.getUserAnswer());
							}
						if(TextUtils.isEmpty(question.getSolution())){
							ll_answer2.setVisibility(View.GONE);
						}else{
							ll_answer2.setVisibility(View.VISIBLE);
						}
			}else{
				// Same submitted test as fill-in: non-empty input text switches the view to the
				// result layout, with the key in et_answer1.
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					asnEditText.setVisibility(View.GONE);
					tv_user_answer.setText(getAnswer());
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					
					if(question.getKeys()!=null&&question.getKeys()!=""){
						et_answer1.setText(question.getKeys());
					}else{
						et_answer1.setText("");
					}
					et_answer1.setVisibility(View.VISIBLE);
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
				}else{//未提交答案
					asnEditText.setVisibility(View.VISIBLE);
					et_answer1.setVisibility(View.GONE);
					ll_answer1.setVisibility(View.GONE);
					ll_answer2.setVisibility(View.GONE);
				 }
			}
			break;
		// Same handling as single choice, sharing the selectA to selectJ fields that getView looks
		// up from the same layout.
		case SINGLE_DAFEN:
			String answer_dafen = "";
			if (!TextUtils.isEmpty(question.getKeys())) {
				answer_dafen = question.getKeys().toLowerCase().toString();
			}
			if(isnotifi){
				ll_answer1.setVisibility(View.GONE);
				tv_detail_answer.setText(question.getSolution());
				
						if (TextUtils.isEmpty(question.getUserAnswer())) {
								ll_answer1.setVisibility(View.GONE);
							} else {
								ll_answer1.setVisibility(View.VISIBLE);
								tv_user_answer.setText(question.getUserAnswer());
							}
				
				
				if(TextUtils.isEmpty(question.getSolution())){
					ll_answer2.setVisibility(View.GONE);
				}else{
					ll_answer2.setVisibility(View.VISIBLE);
				}
				selectA.setClickable(false);
				selectB.setClickable(false);
				selectC.setClickable(false);
				selectD.setClickable(false);
				selectE.setClickable(false);
				selectF.setClickable(false);
				selectG.setClickable(false);
				selectH.setClickable(false);
				selectI.setClickable(false);
				selectJ.setClickable(false);
				selectA.setButtonDrawable(R.drawable.radiobuttona);
				selectB.setButtonDrawable(R.drawable.radiobuttonb);
				selectC.setButtonDrawable(R.drawable.radiobuttonc);
				selectD.setButtonDrawable(R.drawable.radiobuttond);
				selectE.setButtonDrawable(R.drawable.radiobuttone);
				selectF.setButtonDrawable(R.drawable.radiobuttonf);
				selectG.setButtonDrawable(R.drawable.radiobuttong);
				selectH.setButtonDrawable(R.drawable.radiobuttonh);
				selectI.setButtonDrawable(R.drawable.radiobuttoni);
				selectJ.setButtonDrawable(R.drawable.radiobuttonj);
				// Exact single-letter match, as for single choice; for example, key D marks only
				// selectD.
				if ("a".equals(answer_dafen)) {
					selectA.setButtonDrawable(R.drawable.radiobuttona_true);
					selectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("b".equals(answer_dafen)) {
					selectB.setButtonDrawable(R.drawable.radiobuttonb_true);
					selectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("c".equals(answer_dafen)) {
					selectC.setButtonDrawable(R.drawable.radiobuttonc_true);
					selectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("d".equals(answer_dafen)) {
					selectD.setButtonDrawable(R.drawable.radiobuttond_true);
					selectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("e".equals(answer_dafen)) {
					selectE.setButtonDrawable(R.drawable.radiobuttone_true);
					selectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("f".equals(answer_dafen)) {
					selectF.setButtonDrawable(R.drawable.radiobuttonf_true);
					selectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("g".equals(answer_dafen)) {
					selectG.setButtonDrawable(R.drawable.radiobuttong_true);
					selectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("h".equals(answer_dafen)) {
					selectH.setButtonDrawable(R.drawable.radiobuttonh_true);
					selectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("i".equals(answer_dafen)) {
					selectI.setButtonDrawable(R.drawable.radiobuttoni_true);
					selectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
				} else if ("j".equals(answer_dafen)) {
					selectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
					selectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
				}
			}else{
				// Same submitted test and result layout as single choice, showing the checked
				// letter as the user answer.
				if (!(getAnswer() == "" || "".equals(getAnswer()) || getAnswer() == null)) {// 当前题型已经提交答案
					ll_answer1.setVisibility(View.VISIBLE);
					ll_answer2.setVisibility(View.VISIBLE);
					tv_user_answer.setText(getAnswer());
					tv_detail_answer.setText(question.getSolution());
					if(TextUtils.isEmpty(question.getSolution())){
						ll_answer2.setVisibility(View.GONE);
					}else{
						ll_answer2.setVisibility(View.VISIBLE);
					}
					selectA.setClickable(false);
					selectB.setClickable(false);
					selectC.setClickable(false);
					selectD.setClickable(false);
					selectE.setClickable(false);
					selectF.setClickable(false);
					selectG.setClickable(false);
					selectH.setClickable(false);
					selectI.setClickable(false);
					selectJ.setClickable(false);
					selectA.setButtonDrawable(R.drawable.radiobuttona);
					selectB.setButtonDrawable(R.drawable.radiobuttonb);
					selectC.setButtonDrawable(R.drawable.radiobuttonc);
					selectD.setButtonDrawable(R.drawable.radiobuttond);
					selectE.setButtonDrawable(R.drawable.radiobuttone);
					selectF.setButtonDrawable(R.drawable.radiobuttonf);
					selectG.setButtonDrawable(R.drawable.radiobuttong);
					selectH.setButtonDrawable(R.drawable.radiobuttonh);
					selectI.setButtonDrawable(R.drawable.radiobuttoni);
					selectJ.setButtonDrawable(R.drawable.radiobuttonj);
					if ("a".equals(answer_dafen)) {
						selectA.setButtonDrawable(R.drawable.radiobuttona_true);
						selectA.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("b".equals(answer_dafen)) {
						selectB.setButtonDrawable(R.drawable.radiobuttonb_true);
						selectB.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("c".equals(answer_dafen)) {
						selectC.setButtonDrawable(R.drawable.radiobuttonc_true);
						selectC.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("d".equals(answer_dafen)) {
						selectD.setButtonDrawable(R.drawable.radiobuttond_true);
						selectD.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("e".equals(answer_dafen)) {
						selectE.setButtonDrawable(R.drawable.radiobuttone_true);
						selectE.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("f".equals(answer_dafen)) {
						selectF.setButtonDrawable(R.drawable.radiobuttonf_true);
						selectF.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("g".equals(answer_dafen)) {
						selectG.setButtonDrawable(R.drawable.radiobuttong_true);
						selectG.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("h".equals(answer_dafen)) {
						selectH.setButtonDrawable(R.drawable.radiobuttonh_true);
						selectH.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("i".equals(answer_dafen)) {
						selectI.setButtonDrawable(R.drawable.radiobuttoni_true);
						selectI.setTextColor(context.getResources().getColor(R.color.msx_blue));
					} else if ("j".equals(answer_dafen)) {
						selectJ.setButtonDrawable(R.drawable.radiobuttonj_true);
						selectJ.setTextColor(context.getResources().getColor(R.color.msx_blue));
					}
				}else{//未提交答案
					// Unanswered: the options return to clickable test drawables with gray text.
					ll_answer1.setVisibility(View.GONE);
					ll_answer2.setVisibility(View.GONE);
					selectA.setClickable(true);
					selectB.setClickable(true);
					selectC.setClickable(true);
					selectD.setClickable(true);
					selectE.setClickable(true);
					selectF.setClickable(true);
					selectG.setClickable(true);
					selectH.setClickable(true);
					selectI.setClickable(true);
					selectJ.setClickable(true);
					selectA.setButtonDrawable(R.drawable.msx_test_radiobuttona);
					selectB.setButtonDrawable(R.drawable.msx_test_radiobuttonb);
					selectC.setButtonDrawable(R.drawable.msx_test_radiobuttonc);
					selectD.setButtonDrawable(R.drawable.msx_test_radiobuttond);
					selectE.setButtonDrawable(R.drawable.msx_test_radiobuttone);
					selectF.setButtonDrawable(R.drawable.msx_test_radiobuttonf);
					selectG.setButtonDrawable(R.drawable.msx_test_radiobuttong);
					selectH.setButtonDrawable(R.drawable.msx_test_radiobuttonh);
					selectI.setButtonDrawable(R.drawable.msx_test_radiobuttoni);
					selectJ.setButtonDrawable(R.drawable.msx_test_radiobuttonj);
					
					selectA.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectB.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectC.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectD.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectE.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectF.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectG.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectH.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectI.setTextColor(context.getResources().getColor(R.color.Text_gray));
					selectJ.setTextColor(context.getResources().getColor(R.color.Text_gray));
				}
			 }
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Inflates a fresh layout without a parent on every call and replaces view and every widget
	 * field of that type. Checked states and typed text of an earlier view are therefore not
	 * carried over.
	 */
	public View getView() {
		switch (question.getType()) {
		case JUDGEMENT:
			// The true/false layout; its RadioGroup is looked up under a different id from the
			// single-choice one.
			view = LayoutInflater.from(context).inflate(R.layout.test_question_judge, null);
			TextView question_judgement= (TextView) view.findViewById(R.id.question);
			//radio
			selectView = (RadioGroup) view.findViewById(R.id.selectView2);
			selectTrue = (RadioButton) view.findViewById(R.id.selectTrue);
			selectFalse = (RadioButton) view.findViewById(R.id.selectFalse);
			//答案解析显示
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			tv_detail_answer=(TextView)view.findViewById(R.id.tv_detail_answer);
			tv_user_answer=(TextView)view.findViewById(R.id.tv_user_answer);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			// Notification must come after every findViewById above, because it writes to these
			// widgets. With fresh unchecked widgets it shows the interactive state, unless
			// islearningmodel is true or the answer field already holds a value.
			Notification(islearningmodel);//刷新答案区域
			// The stem is indented with six spaces before TextViewWithImage renders it.
			textViewShow(question_judgement,
					"      " + question.getQuestion());
			break;
		case FILL_BLANK:
			// Fill-in layout: asnEditText takes the input and et_answer1 later shows the key.
			view = LayoutInflater.from(context).inflate(R.layout.test_question_fillblank, null);
			TextView question_fill = (TextView) view.findViewById(R.id.question);
			asnEditText = (EditText) view.findViewById(R.id.asnEditText);
			et_answer1=(EditText)view.findViewById(R.id.et_answer1);
			tv_detail_answer =(TextView)view.findViewById(R.id.tv_detail_answer);
			tv_user_answer =(TextView)view.findViewById(R.id.tv_user_answer);
			//答案解析显示
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			Notification(islearningmodel);//刷新答案区域
			textViewShow(question_fill, "      " + question.getQuestion());
			break;
		// Multiple-choice layout with ten checkboxes; the option texts are filled after
		// Notification has set their drawables and state.
		case MULTI_SELECT:
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_multi_select, null);
			TextView question_multi_select = (TextView) view
					.findViewById(R.id.question);
			
			multiSelectA = (CheckBox) view.findViewById(R.id.multiSelectA);
			multiSelectB = (CheckBox) view.findViewById(R.id.multiSelectB);
			multiSelectC = (CheckBox) view.findViewById(R.id.multiSelectC);
			multiSelectD = (CheckBox) view.findViewById(R.id.multiSelectD);
			multiSelectE = (CheckBox) view.findViewById(R.id.multiSelectE);
			multiSelectF = (CheckBox) view.findViewById(R.id.multiSelectF);
			multiSelectG = (CheckBox) view.findViewById(R.id.multiSelectG);
			multiSelectH = (CheckBox) view.findViewById(R.id.multiSelectH);
			multiSelectI = (CheckBox) view.findViewById(R.id.multiSelectI);
			multiSelectJ = (CheckBox) view.findViewById(R.id.multiSelectJ);
			//答案解析显示
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			tv_detail_answer=(TextView)view.findViewById(R.id.tv_detail_answer);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			tv_user_answer=(TextView)view.findViewById(R.id.tv_user_answer);
			Notification(islearningmodel);//刷新答案区域
			textViewShow(question_multi_select,
					"      " + question.getQuestion());
			// Each option appears only when its text is non-empty and is set visible explicitly
			// otherwise; for example, texts for A to D only hide E to J.
			if (!TextUtils.isEmpty(question.getSelectA())) {
					multiSelectA.setVisibility(View.VISIBLE);
					textViewShow(multiSelectA, question.getSelectA());
			}else{
				multiSelectA.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectB())){
				multiSelectB.setVisibility(View.VISIBLE);
				textViewShow(multiSelectB, question.getSelectB());
			}else{
				multiSelectB.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(question.getSelectC())) {
				multiSelectC.setVisibility(View.VISIBLE);
				textViewShow(multiSelectC, question.getSelectC());
			}else{
				multiSelectC.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectD())){
				multiSelectD.setVisibility(View.VISIBLE);
				textViewShow(multiSelectD, question.getSelectD());
			}else{
				multiSelectD.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectE())){
				multiSelectE.setVisibility(View.VISIBLE);
				textViewShow(multiSelectE, question.getSelectE());
			}else{
				multiSelectE.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(question.getSelectF())){
				multiSelectF.setVisibility(View.VISIBLE);
				textViewShow(multiSelectF, question.getSelectF());
			}else{
				multiSelectF.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectG())){
				multiSelectG.setVisibility(View.VISIBLE);
				textViewShow(multiSelectG, question.getSelectG());
			}else{
				multiSelectG.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(question.getSelectH())){
				multiSelectH.setVisibility(View.VISIBLE);
				textViewShow(multiSelectH, question.getSelectH());
			}else{
				multiSelectH.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(question.getSelectI())){
				multiSelectI.setVisibility(View.VISIBLE);
				textViewShow(multiSelectI, question.getSelectI());
			}else{
				multiSelectI.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectJ())){
				multiSelectJ.setVisibility(View.VISIBLE);
					textViewShow(multiSelectJ, question.getSelectJ());
			}else{
				multiSelectJ.setVisibility(View.GONE);
			}
			
			
			break;
		case QUESTION_ANSWER:
			// Free-answer layout, looked up with the same ids as the fill-in layout.
			view = LayoutInflater.from(context).inflate(R.layout.test_question_answer, null);
			TextView question_answer= (TextView) view.findViewById(R.id.question);
			asnEditText = (EditText) view.findViewById(R.id.asnEditText);
			et_answer1=(EditText)view.findViewById(R.id.et_answer1);
			//答案解析显示
			tv_detail_answer =(TextView)view.findViewById(R.id.tv_detail_answer);
			tv_user_answer =(TextView)view.findViewById(R.id.tv_user_answer);
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			Notification(islearningmodel);//刷新答案区域
			textViewShow(question_answer,
					"      " + question.getQuestion());
			break;
		// Reuses the single-choice layout and ids, which is why both types share the selectA to
		// selectJ fields and singalSelectView.
		case SINGLE_DAFEN:
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_single_select, null);
			TextView question_single_select_dafen= (TextView) view
					.findViewById(R.id.question);

			singalSelectView = (RadioGroup) view
					.findViewById(R.id.selectView1);
			selectA = (RadioButton) view.findViewById(R.id.selectA);
			selectB = (RadioButton) view.findViewById(R.id.selectB);
			selectC = (RadioButton) view.findViewById(R.id.selectC);
			selectD = (RadioButton) view.findViewById(R.id.selectD);
			selectE = (RadioButton) view.findViewById(R.id.selectE);
			selectF = (RadioButton) view.findViewById(R.id.selectF);
			selectG = (RadioButton) view.findViewById(R.id.selectG);
			selectH = (RadioButton) view.findViewById(R.id.selectH);
			selectI = (RadioButton) view.findViewById(R.id.selectI);
			selectJ = (RadioButton) view.findViewById(R.id.selectJ);
			//答案解析显示
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			tv_detail_answer=(TextView)view.findViewById(R.id.tv_detail_answer);
			tv_user_answer=(TextView)view.findViewById(R.id.tv_user_answer);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			Notification(islearningmodel);//刷新答案区域
			textViewShow(question_single_select_dafen,
					"      " + question.getQuestion());
			// An option that is null or "" is hidden. E to J are set visible explicitly otherwise.
			if (TextUtils.isEmpty(question.getSelectA())) {
				selectA.setVisibility(View.GONE);
			}else{
				textViewShow(selectA, question.getSelectA());
			}
			if (TextUtils.isEmpty(question.getSelectB())) {
				selectB.setVisibility(View.GONE);
			}else{
				textViewShow(selectB, question.getSelectB());
			}
			if (TextUtils.isEmpty(question.getSelectC())) {
				selectC.setVisibility(View.GONE);
			}else{
				textViewShow(selectC, question.getSelectC());
			}
			if (TextUtils.isEmpty(question.getSelectD())) {
				selectD.setVisibility(View.GONE);
			}else{
				textViewShow(selectD, question.getSelectD());
			}
			if(!TextUtils.isEmpty(question.getSelectE())){
				selectE.setVisibility(View.VISIBLE);
				textViewShow(selectE, question.getSelectE());
			}else{
				selectE.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(question.getSelectF())){
				selectF.setVisibility(View.VISIBLE);
				textViewShow(selectF, question.getSelectF());
			}else{
				selectF.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectG())){
				selectG.setVisibility(View.VISIBLE);
				textViewShow(selectG, question.getSelectG());
			}else{
				selectG.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectH())){
				selectH.setVisibility(View.VISIBLE);
				textViewShow(selectH, question.getSelectH());
			}else{
				selectH.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectI())){
				selectI.setVisibility(View.VISIBLE);
				textViewShow(selectI, question.getSelectI());
			}else{
				selectI.setVisibility(View.GONE);
			}
		
			if(!TextUtils.isEmpty(question.getSelectJ())){
				selectJ.setVisibility(View.VISIBLE);
				textViewShow(selectJ, question.getSelectJ());
			}else{
				selectJ.setVisibility(View.GONE);
			}
			
			break;
		// Single-choice layout; the RadioGroup is kept in singalSelectView so clearAnswer can
		// clear the group selection.
		case SINGLE_SELECT:
			view = LayoutInflater.from(context).inflate(
					R.layout.test_question_single_select, null);
			TextView question_single_select= (TextView) view
					.findViewById(R.id.question);

			singalSelectView = (RadioGroup) view
					.findViewById(R.id.selectView1);
			selectA = (RadioButton) view.findViewById(R.id.selectA);
			selectB = (RadioButton) view.findViewById(R.id.selectB);
			selectC = (RadioButton) view.findViewById(R.id.selectC);
			selectD = (RadioButton) view.findViewById(R.id.selectD);
			selectE = (RadioButton) view.findViewById(R.id.selectE);
			selectF = (RadioButton) view.findViewById(R.id.selectF);
			selectG = (RadioButton) view.findViewById(R.id.selectG);
			selectH = (RadioButton) view.findViewById(R.id.selectH);
			selectI = (RadioButton) view.findViewById(R.id.selectI);
			selectJ = (RadioButton) view.findViewById(R.id.selectJ);
			//答案解析显示
			ll_answer1=(LinearLayout)view.findViewById(R.id.ll_answer1);
			ll_answer2=(LinearLayout)view.findViewById(R.id.ll_answer2);
			tv_detail_answer=(TextView)view.findViewById(R.id.tv_detail_answer);
			tv_user_answer=(TextView)view.findViewById(R.id.tv_user_answer);
			submitAnswer = (TextView) view.findViewById(R.id.submitAnswer);
			Notification(islearningmodel);//刷新答案区域
			textViewShow(question_single_select,
					"      " + question.getQuestion());
			// A to D are only hidden when their text is empty and otherwise keep the visibility
			// the layout gives them, while E to J are set both ways.
			if (TextUtils.isEmpty(question.getSelectA())) {
				selectA.setVisibility(View.GONE);
			}else{
				textViewShow(selectA, question.getSelectA());
			}
			if (TextUtils.isEmpty(question.getSelectB())) {
				selectB.setVisibility(View.GONE);
			}else{
				textViewShow(selectB, question.getSelectB());
			}
			if (TextUtils.isEmpty(question.getSelectC())) {
				selectC.setVisibility(View.GONE);
			}else{
				textViewShow(selectC, question.getSelectC());
			}
			if (TextUtils.isEmpty(question.getSelectD())) {
				selectD.setVisibility(View.GONE);
			}else{
				textViewShow(selectD, question.getSelectD());
			}
			if(!TextUtils.isEmpty(question.getSelectE())){
				selectE.setVisibility(View.VISIBLE);
				textViewShow(selectE, question.getSelectE());
			}else{
				selectE.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(question.getSelectF())){
				selectF.setVisibility(View.VISIBLE);
				textViewShow(selectF, question.getSelectF());
			}else{
				selectF.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectG())){
				selectG.setVisibility(View.VISIBLE);
				textViewShow(selectG, question.getSelectG());
			}else{
				selectG.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectH())){
				selectH.setVisibility(View.VISIBLE);
				textViewShow(selectH, question.getSelectH());
			}else{
				selectH.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectI())){
				selectI.setVisibility(View.VISIBLE);
				textViewShow(selectI, question.getSelectI());
			}else{
				selectI.setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(question.getSelectJ())){
				selectJ.setVisibility(View.VISIBLE);
				textViewShow(selectJ, question.getSelectJ());
			}else{
				selectJ.setVisibility(View.GONE);
			}
			
			break;
		default:
			// Unknown type codes get a plain TextView with a fixed message. No widget fields are
			// set, and the other methods take their default branches for such codes.
			TextView error = new TextView(context);
			error.setText("暂无此题型！");
			view = error;
			break;
		}
		return view;
	}

	/**
	 * 带有图片的文字的图文混排显示
	 * @param tv
	 * @param str
	 * @param drawable
	 */
	void textViewWithimg(TextView tv, String str, Drawable drawable) {
		// An ImageSpan needs bounds to draw; the drawable's intrinsic size is used, so the image
		// appears at its natural size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		// The seven-character placeholder [smile] is what the span replaces, and the two spaces
		// after it separate image and text; for example, str Hello gives the image, two spaces,
		// then Hello.
		SpannableString ss = new SpannableString("[smile]  " + str);
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the placeholder out of
		// the image span.
		ss.setSpan(span, 0, "[smile]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
	}
	/**
	 * 图文混排
	 * @param view
	 * @param url
	 */
	void textViewShow(TextView view, String url) {

		// A new TextViewWithImage is created on each call with the image cache directory constant;
		// every stem and option text in getView goes through here.
		TextViewWithImage twi = new TextViewWithImage(context,ConstAnts.IMG_CATCH_DIR);
		twi.show(view, url);
	}
	/**
	 * Reads the answer from the current widgets of the question's type, stores it in the answer
	 * field and returns it. Notification uses the result to decide whether the question counts as
	 * submitted.
	 */
	public String getAnswer() {
		switch (question.getType()) {
		// The first checked button in A to J order gives the letter; for example, with C checked
		// the method returns C.
		case SINGLE_SELECT:
			if (selectA.isChecked()) {
				answer = "A";
			} else if (selectB.isChecked()) {
				answer = "B";
			} else if (selectC.isChecked()) {
				answer = "C";
			} else if (selectD.isChecked()) {
				answer = "D";
			} else if (selectE.isChecked()) {
				answer = "E";
			} else if (selectF.isChecked()) {
				answer = "F";
			} else if (selectG.isChecked()) {
				answer = "G";
			} else if (selectH.isChecked()) {
				answer = "H";
			} else if (selectI.isChecked()) {
				answer = "I";
			} else if (selectJ.isChecked()) {
				answer = "J";
			}
			break;
		case MULTI_SELECT:
			// Letters are appended in fixed A to J order, whatever order they were ticked in, with
			// no separator.
			StringBuffer str = new StringBuffer("");
			if (multiSelectA.isChecked()) {
				str.append("A");
			}
			if (multiSelectB.isChecked()) {
				// Both branches append the same letter, so the empty-buffer test does not change
				// the result.
				if (str.toString().equals("")) {
					str.append("B");
				} else {
					str.append("B");
				}
			}
			if (multiSelectC.isChecked()) {
				if (str.toString().equals("")) {
					str.append("C");
				} else {
					str.append("C");
				}
			}
			if (multiSelectD.isChecked()) {
				if (str.toString().equals("")) {
					str.append("D");
				} else {
					str.append("D");
				}
			}
			if (multiSelectE.isChecked()) {
				if (str.toString().equals("")) {
					str.append("E");
				} else {
					str.append("E");
				}
			}
			if (multiSelectF.isChecked()) {
				if (str.toString().equals("")) {
					str.append("F");
				} else {
					str.append("F");
				}
			}
			if (multiSelectG.isChecked()) {
				if (str.toString().equals("")) {
					str.append("G");
				} else {
					str.append("G");
				}
			}
			if (multiSelectH.isChecked()) {
				if (str.toString().equals("")) {
					str.append("H");
				} else {
					str.append("H");
				}
			}
			if (multiSelectI.isChecked()) {
				if (str.toString().equals("")) {
					str.append("I");
				} else {
					str.append("I");
				}
			}
			if (multiSelectJ.isChecked()) {
				if (str.toString().equals("")) {
					str.append("J");
				} else {
					str.append("J");
				}
			}
			// For example, B and D checked gives BD, and nothing checked gives an empty string,
			// which Notification treats as unanswered.
			answer = str.toString();
			break;
		case FILL_BLANK:
			// The typed text is taken unchanged, surrounding spaces included.
			answer = asnEditText.getText().toString();
			if(answer==null||answer==""){
				answer="";
			}
			break;
		case JUDGEMENT:
			// Maps the two buttons to the strings true and false, the same words the judgement key
			// is compared with.
			if (selectTrue.isChecked()) {
				answer = "true";
			} else if (selectFalse.isChecked()) {
				answer = "false";
			}
			break;
		case QUESTION_ANSWER:
			answer = asnEditText.getText().toString();
			if(answer==null||answer==""){
				answer="";
			}
			break;
		case SINGLE_DAFEN:
			// Same letter mapping as single choice, first checked in A to J order.
			if (selectA.isChecked()) {
				answer = "A";
			} else if (selectB.isChecked()) {
				answer = "B";
			} else if (selectC.isChecked()) {
				answer = "C";
			} else if (selectD.isChecked()) {
				answer = "D";
			} else if (selectE.isChecked()) {
				answer = "E";
			} else if (selectF.isChecked()) {
				answer = "F";
			} else if (selectG.isChecked()) {
				answer = "G";
			} else if (selectH.isChecked()) {
				answer = "H";
			} else if (selectI.isChecked()) {
				answer = "I";
			} else if (selectJ.isChecked()) {
				answer = "J";
			}
			break;
		default:
			break;
		}
		// For radio types with nothing checked, this is the value left by the last call or by
		// clearAnswer. Because the field outlives the widgets, a value read before a new getView
		// makes Notification open the new view in the submitted state.
		return answer;
	}

	/**
     * 清空答案
     */
    public void clearAnswer() {
		 // The field is reset first, so a later getAnswer on radio types with nothing checked
		 // returns an empty string.
		 answer = "";
		 switch (question.getType()) {
		 case SINGLE_SELECT:
			 selectA.setChecked(false);
			 selectB.setChecked(false);
			 selectC.setChecked(false);
			 selectD.setChecked(false);
			 selectE.setChecked(false);
			 selectF.setChecked(false);
			 selectG.setChecked(false);
			 selectH.setChecked(false);
			 selectI.setChecked(false);
			 selectJ.setChecked(false);
			 // The group selection is cleared as well, after each button is unchecked on its own.
			 singalSelectView.clearCheck();
			 break;
		 case MULTI_SELECT:
			 multiSelectA.setChecked(false);
			 multiSelectB.setChecked(false);
			 multiSelectC.setChecked(false);
			 multiSelectD.setChecked(false);
			 multiSelectE.setChecked(false);
			 multiSelectF.setChecked(false);
			 multiSelectG.setChecked(false);
			 multiSelectH.setChecked(false);
			 multiSelectI.setChecked(false);
			 multiSelectJ.setChecked(false);
			 break;
		 case FILL_BLANK:
			 // Emptying the input box makes the next getAnswer return an empty string, which
			 // Notification shows as the unanswered state.
			 asnEditText.setText("");
			 break;
		 case SINGLE_DAFEN:
			 selectA.setChecked(false);
			 selectB.setChecked(false);
			 selectC.setChecked(false);
			 selectD.setChecked(false);
			 selectE.setChecked(false);
			 selectF.setChecked(false);
			 selectG.setChecked(false);
			 selectH.setChecked(false);
			 selectI.setChecked(false);
			 selectJ.setChecked(false);
			 singalSelectView.clearCheck();
			 break;
		 case JUDGEMENT:
			 selectTrue.setChecked(false);
			 selectFalse.setChecked(false);
			 // Same pattern for the true/false group: both buttons are unchecked, then the group
			 // selection is cleared.
			 selectView.clearCheck();
			 break;
		 case QUESTION_ANSWER:
			 asnEditText.setText("");
			 break;
		 default:
			 break;
			 }
    }
}
