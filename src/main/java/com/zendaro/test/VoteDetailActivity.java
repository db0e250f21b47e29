/*
 * Runs one questionnaire as a paged form: it fetches the questions for a paper, shows them one at
 * a time, keeps the answers in memory and posts them on submit. onCreate reads the DS_Vote extra
 * and calls getVoteDetail, whose callback fills quesList and shows question 0. showQuestion lays
 * out the controls by question type and wires the previous and next buttons. Each press first runs
 * saveAnswer to record the controls in answerList, then shows the neighbour, whose saved answer
 * checkAnswer restores. On the last question, the next button runs submitAnswer instead.
 */
package com.zendaro.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_Vote;
import com.zendaro.model.DS_Vote_answer;
import com.zendaro.model.DS_Vote_detail_ques;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class VoteDetailActivity extends BaseActivity {

	/**
	 * Holds the paper ID as a decimal string; it is set once in onCreate and sent as VotePaperID
	 * by both requests.
	 */
	private String voteID;
	/**
	 * Stays null until the fetch succeeds. showQuestion indexes it by position, so no question can
	 * be shown before it is set.
	 */
	private List<DS_Vote_detail_ques> quesList;
	/**
	 * Holds at most one entry per UTID, in the order questions were first saved, and is the whole
	 * payload of submitAnswer.
	 */
	private List<DS_Vote_answer> answerList = new ArrayList<DS_Vote_answer>();

	@ViewInject(id = R.id.preBtn)
	Button preBtn;
	@ViewInject(id = R.id.nextBtn)
	Button nextBtn;
	@ViewInject(id = R.id.question)
	TextView questionText;
	@ViewInject(id = R.id.selectA)
	RadioButton selectA;
	@ViewInject(id = R.id.selectB)
	RadioButton selectB;
	@ViewInject(id = R.id.selectC)
	RadioButton selectC;
	@ViewInject(id = R.id.selectD)
	RadioButton selectD;
	@ViewInject(id = R.id.selectE)
	RadioButton selectE;
	@ViewInject(id = R.id.selectView)
	View selectView;
	@ViewInject(id = R.id.multiSelectA)
	CheckBox multiSelectA;
	@ViewInject(id = R.id.multiSelectB)
	CheckBox multiSelectB;
	@ViewInject(id = R.id.multiSelectC)
	CheckBox multiSelectC;
	@ViewInject(id = R.id.multiSelectD)
	CheckBox multiSelectD;
	@ViewInject(id = R.id.multiSelectE)
	CheckBox multiSelectE;
	@ViewInject(id = R.id.multiSelectView)
	View multiSelectView;
	@ViewInject(id = R.id.asnEditText)
	EditText asnEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vote_detail);
		this.setActivityTitle("问卷调查");
		this.setReturnBtn();
		// The launching intent must carry a DS_Vote under the key "vote"; only its votePaperID is
		// kept.
		DS_Vote vote = (DS_Vote) getIntent().getSerializableExtra("vote");
		voteID = Integer.toString(vote.getVotePaperID());
		getVoteDetail();
	}

	/**
	 * Posts VotePaperID to getPaperQueryInfo.do. The callback treats the response as a JSON
	 * string, and no question is shown until it arrives.
	 */
	private void getVoteDetail() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("VotePaperID", voteID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!getPaperQueryInfo.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<DS_Vote_detail_ques>>() {
						}.getType();
						// The body must be a JSON array of questions. A null or empty parse result
						// shows the failure toast; otherwise element 0 is shown.
						try {
							quesList = gson.fromJson((String) t, listType);
						} catch (JsonSyntaxException e) {
							quesList = null;
						}
						if (quesList != null && !quesList.isEmpty()) {
							showQuestion(quesList.get(0), 0);
						} else {
							showToast("获取问卷失败！");
						}
					}

				});
	}

	/**
	 * Shows quesList[pos] in the controls for its type: type 1 uses the radio group, type 2 the
	 * check boxes, and any other type the free-text field. pos must index quesList, which the
	 * button handlers keep true by moving one step at a time within 0..size-1.
	 */
	protected void showQuestion(final DS_Vote_detail_ques question,
			final int pos) {
		questionText.setText(question.getNum() + "."
				+ question.getQuestion());
		// Type 1 hides the text field and the check boxes and fills the radio texts; only E's
		// visibility is changed here.
		if (question.getType() == 1) {// 单选题
			asnEditText.setVisibility(View.GONE);
			selectView.setVisibility(View.VISIBLE);
			multiSelectView.setVisibility(View.GONE);
			selectA.setText(question.getSelectA());
			selectB.setText(question.getSelectB());
			selectC.setText(question.getSelectC());
			selectD.setText(question.getSelectD());
			// E is hidden when its text is null or empty, as in the multiple-choice branch.
			if (question.getSelectE() == null || "".equals(question.getSelectE())) {
				selectE.setVisibility(View.GONE);
			} else {
				selectE.setVisibility(View.VISIBLE);
				selectE.setText(question.getSelectE());
			}
		} else if (question.getType() == 2) {// 多选题
			asnEditText.setVisibility(View.GONE);
			selectView.setVisibility(View.GONE);
			multiSelectView.setVisibility(View.VISIBLE);
			multiSelectA.setText(question.getSelectA());
			multiSelectB.setText(question.getSelectB());
			multiSelectC.setText(question.getSelectC());
			multiSelectD.setText(question.getSelectD());
			if (question.getSelectE() != null) {
				if (question.getSelectE().equals("")) {
					multiSelectE.setVisibility(View.GONE);
				} else {
					multiSelectE.setVisibility(View.VISIBLE);
					multiSelectE.setText(question.getSelectE());
				}
			} else {
				multiSelectE.setVisibility(View.GONE);
			}
		} else {// 问答题
			asnEditText.setVisibility(View.VISIBLE);
			selectView.setVisibility(View.GONE);
			multiSelectView.setVisibility(View.GONE);
		}

		// Previous is hidden on the first question. With three questions, pos 0 hides previous and
		// shows 下一题, pos 1 shows both buttons, and pos 2 shows previous plus 提交. With a single
		// question, previous is hidden and the next button submits at once.
		if (pos == 0) {
			preBtn.setVisibility(View.GONE);
		} else {
			preBtn.setVisibility(View.VISIBLE);
			preBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Saving before moving keeps the current choice; without it, the answer would
					// be lost when the controls are reused for the other question.
					saveAnswer(question);
					showQuestion(quesList.get(pos - 1), pos - 1);
				}
			});
		}
		// The last index gets a submit button and every other index gets a 下一题 button. Each
		// listener captures this question and pos, so a press saves the question on screen and
		// moves relative to it.
		if (pos == quesList.size() - 1) {
			nextBtn.setText("提交");
			nextBtn.setBackgroundResource(R.drawable.btn_2_selector);
			nextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					saveAnswer(question);
					// The final question is saved just above, so answerList holds it before the
					// request is built. Questions the user never reached have no entry.
					submitAnswer();
				}
			});
		} else {
			nextBtn.setText("下一题");
			nextBtn.setBackgroundResource(R.drawable.btn_4_selector);
			nextBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					saveAnswer(question);
					showQuestion(quesList.get(pos + 1), pos + 1);
				}
			});
		}
		// Runs after the controls are set up and cleared, so a saved answer for this UTID is
		// restored into them.
		cleaSelect();
		checkAnswer(question);
	}

	/**
	 * Looks up the entry whose UTID matches and pushes its stored answer back into the controls,
	 * stopping at the first match it handles. With no saved entry nothing changes, which leaves
	 * the state cleared by cleaSelect.
	 */
	private void checkAnswer(DS_Vote_detail_ques question) {
		for (DS_Vote_answer answer : answerList) {
			if (answer.getUTID() == question.getUTID()) {
				if (question.getType() == 1) {// 单选题
					// A single-choice answer is one letter. A value other than A to E reaches
					// continue and leaves the controls as they were.
					if (answer.getAnswer().equals("A")) {
						selectA.setChecked(true);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);
						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					} else if (answer.getAnswer().equals("B")) {
						selectB.setChecked(true);
						selectA.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);
						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					} else if (answer.getAnswer().equals("C")) {
						selectC.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);
						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					} else if (answer.getAnswer().equals("D")) {
						selectD.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectE.setChecked(false);
						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					} else if (answer.getAnswer().equals("E")) {
						selectE.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					} else {
						continue;
					}

				} else if (question.getType() == 2) {// 多选题
					// Multi-choice answers are letters joined by commas, as built by saveAnswer.
					// Only contains is tested, so the separator plays no part.
					String answerStr = answer.getAnswer();
					if (answerStr.contains("A")) {
						multiSelectA.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);

						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					}
					if (answerStr.contains("B")) {
						multiSelectB.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);

						multiSelectA.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					}
					if (answerStr.contains("C")) {
						multiSelectC.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);

						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectD.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					}
					if (answerStr.contains("D")) {
						multiSelectD.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);

						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectE.setChecked(false);
						asnEditText.setText("");
					}
					if (answerStr.contains("E")) {
						multiSelectE.setChecked(true);
						selectA.setChecked(false);
						selectB.setChecked(false);
						selectC.setChecked(false);
						selectD.setChecked(false);
						selectE.setChecked(false);

						multiSelectA.setChecked(false);
						multiSelectB.setChecked(false);
						multiSelectC.setChecked(false);
						multiSelectD.setChecked(false);
						asnEditText.setText("");
					}
					// Each box reflects whether its letter is in the stored answer.
					multiSelectA.setChecked(answerStr.contains("A"));
					multiSelectB.setChecked(answerStr.contains("B"));
					multiSelectC.setChecked(answerStr.contains("C"));
					multiSelectD.setChecked(answerStr.contains("D"));
					multiSelectE.setChecked(answerStr.contains("E"));

				} else if (question.getType() == 3) {//问答题
					// Free-text answers are written back verbatim. Question types other than 1, 2
					// and 3 reach continue below.
					asnEditText.setText(answer.getAnswer());
					selectA.setChecked(false);
					selectB.setChecked(false);
					selectC.setChecked(false);
					selectD.setChecked(false);
					selectE.setChecked(false);
					multiSelectA.setChecked(false);
					multiSelectB.setChecked(false);
					multiSelectC.setChecked(false);
					multiSelectD.setChecked(false);
					multiSelectE.setChecked(false);
				} else {
					continue;
				}
				// break is reached only after a known type has been restored, so a later matching
				// entry is never consulted.
				break;
			}
		}
	}

	/**
	 * Resets every radio button, every check box and the text field, whatever the question type,
	 * so no state from the previous question remains.
	 */
	private void cleaSelect() {
		selectA.setChecked(false);
		selectB.setChecked(false);
		selectC.setChecked(false);
		selectD.setChecked(false);
		selectE.setChecked(false);

		multiSelectA.setChecked(false);
		multiSelectB.setChecked(false);
		multiSelectC.setChecked(false);
		multiSelectD.setChecked(false);
		multiSelectE.setChecked(false);

		asnEditText.setText("");
	}

	/**
	 * A later save for a UTID already in answerList replaces its entry, keeping its position.
	 */
	protected void saveAnswer(DS_Vote_detail_ques question) {
		// The lookup stops at the first match. Since this method never adds a second entry for the
		// same UTID, there is at most one match.
		DS_Vote_answer previous = null;
		for (DS_Vote_answer voteAnser : answerList) {
			if (voteAnser.getUTID() == question.getUTID()) {
				previous = voteAnser;
				break;
			}
		}
		DS_Vote_answer answer = new DS_Vote_answer();
		answer.setNum(question.getNum());
		answer.setType(question.getType());
		answer.setUTID(question.getUTID());
		// The radio buttons are scanned in A to E order and the first checked one wins; if none is
		// checked, an empty string is stored.
		if (question.getType() == 1) {// 单选题
			if (selectA.isChecked()) {
				answer.setAnswer("A");
			} else if (selectB.isChecked()) {
				answer.setAnswer("B");
			} else if (selectC.isChecked()) {
				answer.setAnswer("C");
			} else if (selectD.isChecked()) {
				answer.setAnswer("D");
			} else if (selectE.isChecked()) {
				answer.setAnswer("E");
			} else {
				answer.setAnswer("");
			}
		} else if (question.getType() == 2) {// 多选题
			// Joins the letters of the checked boxes in A to E order, separated by commas. A, C
			// and E checked gives "A,C,E"; only D gives "D"; none gives an empty string.
			StringBuffer str = new StringBuffer();
			if (multiSelectA.isChecked()) {
				str.append("A");
			}
			if (multiSelectB.isChecked()) {
				if (str.toString().equals("")) {
					str.append("B");
				} else {
					str.append(",B");
				}
			}
			if (multiSelectC.isChecked()) {
				if (str.toString().equals("")) {
					str.append("C");
				} else {
					str.append(",C");
				}
			}
			if (multiSelectD.isChecked()) {
				if (str.toString().equals("")) {
					str.append("D");
				} else {
					str.append(",D");
				}
			}
			if (multiSelectE.isChecked()) {
				if (str.toString().equals("")) {
					str.append("E");
				} else {
					str.append(",E");
				}
			}
			answer.setAnswer(str.toString());
		} else if (question.getType() == 3) {// 问答题
			answer.setAnswer(asnEditText.getText().toString());
		}
		// Entries are appended in the order questions are first left, each carrying Num, Type and
		// UTID. A later save replaces the earlier entry in its place.
		if (previous != null) {
			answerList.set(answerList.indexOf(previous), answer);
		} else {
			answerList.add(answer);
		}
	}

	/**
	 * Sends the paper ID, plus the Gson serialization of answerList as AnswerJson, to
	 * PaperQueryLog.do; the reply is parsed into HIF_SubmitVote.result.
	 */
	private void submitAnswer() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("VotePaperID", voteID);
		Gson gson = new Gson();
		String jsonStr = gson.toJson(answerList);
		params.put("AnswerJson", jsonStr);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnExamPaper!PaperQueryLog.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The response is cast to String before parsing, so the callback must
						// receive text.
						HttpInterface.HIF_SubmitVote.result result = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_SubmitVote.result.class);
						if (result != null) {
							// A result of 1 means success: a com.zendaro.votehavedone broadcast
							// carrying voteID is sent before the activity finishes. Any other
							// value shows the returned reason, and a null parse result shows a
							// generic failure.
							if (result.result == 1) {
								showToast("提交成功！");
								Intent intent = new Intent();
								intent.setAction("com.zendaro.votehavedone");
								intent.putExtra("voteID", voteID);
								sendBroadcast(intent);
								// finish is reached only on a result of 1. On any failure the
								// activity stays open with answerList intact, so the user can
								// press submit again.
								finish();
							} else {
								showToast("提交失败：" + result.reason);
							}
						} else {
							showToast("提交失败");
						}
					}
				});
	}
}
