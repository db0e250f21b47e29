/*
 * Runs a training satisfaction survey one question at a time and posts the answers. toNext walks
 * the four groups in projects in order and shows one item per step. A pick handled by
 * RadioButtonSelector leaves a score of 1 to 10 in value, and the next button turns that score
 * into an Evaluate with the next letter key and adds it to count. After the last group the screen
 * switches to a free-text suggestion. submit then sends all entries plus the total, and on success
 * result shows the graded total in a dialog.
 */
package com.zendaro.course;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.model.T_Class;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 堂课满意度调查
 * 
 */
public class Class_SatisfactionSurvey extends BaseActionBarActivity {

	@ViewInject(id = R.id.pro)
	TextView project;
	@ViewInject(id = R.id.type)
	TextView type;
	@ViewInject(id = R.id.next)
	Button next;
	@ViewInject(id = R.id.rdgroup)
	RadioGroup radioGroup;
	@ViewInject(id = R.id.suggest_layout)
	View suggest_layout;

	@ViewInject(click = "backOnClick", id = R.id.btn_left)
	ImageView back;

	@ViewInject(id = R.id.rbn_1)
	RadioButton rbn1;
	@ViewInject(id = R.id.rbn_2)
	RadioButton rbn2;
	@ViewInject(id = R.id.rbn_3)
	RadioButton rbn3;
	@ViewInject(id = R.id.rbn_4)
	RadioButton rbn4;
	@ViewInject(id = R.id.rbn_5)
	RadioButton rbn5;
	@ViewInject(id = R.id.rbn_6)
	RadioButton rbn6;
	@ViewInject(id = R.id.rbn_7)
	RadioButton rbn7;
	@ViewInject(id = R.id.rbn_8)
	RadioButton rbn8;
	@ViewInject(id = R.id.rbn_9)
	RadioButton rbn9;
	@ViewInject(id = R.id.rbn_10)
	RadioButton rbn10;
	@ViewInject(id = R.id.edt_suggest)
	EditText suggest;

	/**
	 * Keys are handed out in answer order through num: the ten scored items take A to J, the
	 * suggestion takes K and the total takes L, which uses all twelve entries.
	 */
	String[] typesId = new String[] { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L" };
	/**
	 * Group titles, read by index in step with projects, so both must keep the same order and
	 * count.
	 */
	String[] types = new String[] { "师资能力", "授课情况", "培训效果", "后勤服务" };
	String[] type1 = new String[] { "日程安排的合理性", "培训场地和设备", "班务管理水平" };
	String[] type2 = new String[] { "课程设计的合理性", "课程实施效果", "师资授课满意度" };
	String[] type3 = new String[] { "对个人能力的提升", "对实际工作的指导" };
	String[] type4 = new String[] { "服务管理水平", "食宿条件" };
	ArrayList<String[]> projects = new ArrayList<String[]>();

	/**
	 * num is the next free slot in typesId, index is the current group, and se_index is the
	 * position of the next item to show within that group.
	 */
	int num = 0;
	int index = 0;
	int se_index = 0;
	int total;
	/**
	 * Running sum of the scores; with all ten items rated 1 to 10 it lies between 10 and 100.
	 */
	int count;
	/**
	 * Holds the current radio score as a string, or the suggestion text in the last step; an empty
	 * string means nothing has been picked yet.
	 */
	String value = "";
	/**
	 * Suggestion text already stored in evaluates, so a repeated submit updates that entry instead
	 * of adding another.
	 */
	String envalue;

	T_Class mClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satisfaction_survey);
		setActivityTitle("培训满意度调查");
		back.setVisibility(View.VISIBLE);

		// The intent must carry a T_Class under "class", because submit and result read its id,
		// name and time.
		mClass = (T_Class) getIntent().getSerializableExtra("class");

		total = type1.length + type2.length + type3.length;

		projects.add(type1);
		projects.add(type2);
		projects.add(type3);
		projects.add(type4);

		RadioButtonSelector s = new RadioButtonSelector();
		rbn1.setOnClickListener(s);
		rbn2.setOnClickListener(s);
		rbn3.setOnClickListener(s);
		rbn4.setOnClickListener(s);
		rbn5.setOnClickListener(s);
		rbn6.setOnClickListener(s);
		rbn7.setOnClickListener(s);
		rbn8.setOnClickListener(s);
		rbn9.setOnClickListener(s);
		rbn10.setOnClickListener(s);

		next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Evaluate e = new Evaluate();
				// The label marks the final step; toNext sets it once all groups are done.
				if (next.getText().equals("提交")) {
					value = suggest.getText().toString();
					if (value.equals("")) {
						return;
					}
					// Example: a first submit adds the text under K. If the request fails and the
					// user edits the text and submits again, the last entry's value is replaced
					// and num is not advanced, so the total still gets L.
					if (!value.equals(envalue)) {
						if (envalue == null) {
							e.key = typesId[num++];
							e.value = value;
							evaluates.add(e);
						} else {
							evaluates.get(evaluates.size() - 1).value = value;
						}
						envalue = value;
					}
					submit();
				} else {
					// No score picked, so the screen stays on this item.
					if (value.equals("")) {
						return;
					}
					e.key = typesId[num++];
					e.value = value;
					try {
						count += Integer.parseInt(value);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					Log.v("", "value is:" + value);
					evaluates.add(e);
					// Clearing the radios and value before toNext makes the next item start
					// unanswered.
					clearRadioChecked();
					value = "";
					toNext();
				}
			}
		});
		// Shows the first item; with the counters at zero this displays types[0] and type1[0].
		toNext();
	}

	/**
	 * Bound by name through the click attribute on back, so renaming it breaks the button; it
	 * closes the screen without submitting.
	 */
	public void backOnClick(View v) {
		finish();
	}

	/**
	 * Entries go out in the order they were added, followed by one extra entry keyed typesId[num]
	 * whose value is count.
	 */
	private void submit() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < evaluates.size(); i++) {
			JSONObject ob = new JSONObject();
			try {
				ob.put("key", evaluates.get(i).key);
				ob.put("value", evaluates.get(i).value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(ob);
		}
		try {
			array.put(new JSONObject().put("key", typesId[num]).put("value",
					count));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		BaseAjaxParams ajaxparams = new BaseAjaxParams();
		ajaxparams.put("AnswerJson", array.toString());
		ajaxparams.put("refcode", "4");
		ajaxparams.put("refid", mClass.getId() + "");
		FinalHttp fHttp = new FinalHttp();
		fHttp.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!PaperQueryLog.do", ajaxparams,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						context.showToast("网络出错");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// NomalResult.doResult decides whether the server accepted the answers;
						// otherwise one toast covers both a failure and an earlier rating.
						if (NomalResult.doResult(t, context)) {
							result();
						} else {
							context.showToast("提交失败或已评价");
						}
					};
				});
	}

	/**
	 * Moves to the next item: when se_index reaches the current group's length, it resets and
	 * index moves to the next group. Trace: after the three type1 items se_index is 3, so it
	 * resets to 0 and index becomes 1. Once index equals projects.size(), the radios give way to
	 * the suggestion box. It must not run again after that, because projects.get(index) would then
	 * be out of range.
	 */
	public void toNext() {
		if (se_index == projects.get(index).length) {
			se_index = 0;
			index++;
		}
		if (index == projects.size()) {// 最后一个是意见评价
			next.setText("提交");
			radioGroup.setVisibility(View.GONE);
			suggest_layout.setVisibility(View.VISIBLE);
			type.setText("意见评价");
			project.setText("对培训的评价");
		} else {
			type.setText(types[index]);
			// The post-increment shows item se_index and points se_index at the following one.
			project.setText(projects.get(index)[se_index++]);
		}
	}

	protected void result() {
		final Dialog dialog = new Dialog(this, R.style.MyCustomDialog);
		dialog.setContentView(R.layout.satisfaction_result);

		TextView _tv1 = (TextView) dialog.findViewById(R.id.tv1);
		_tv1.setText(mClass.getName());
		TextView _tv2 = (TextView) dialog.findViewById(R.id.tv2);
		_tv2.setText(mClass.getTime());
		TextView _tv3 = (TextView) dialog.findViewById(R.id.tv3);
		_tv3.setVisibility(View.GONE);
		TextView _tv4 = (TextView) dialog.findViewById(R.id.tv4);

		_tv4.setText(count + "");

		TextView _tv5 = (TextView) dialog.findViewById(R.id.tv5);
		// Example: all ten items rated 7 give 70, which falls in the second band.
		if (count >= 90) {
			_tv5.setText("非常满意");
		} else if (count < 90 && count >= 70) {
			_tv5.setText("比较满意");
		} else if (count < 70 && count >= 50) {
			_tv5.setText("基本满意");
		} else if (count < 50 && count >= 30) {
			_tv5.setText("不满意");
		} else {
			_tv5.setText("很不满意");
		}

		dialog.findViewById(R.id.sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// RESULT_OK tells the caller the survey was submitted before this screen closes.
				setResult(RESULT_OK);
				finish();
			}
		});
		dialog.show();
	}

	private void clearRadioChecked() {
		rbn1.setChecked(false);
		rbn2.setChecked(false);
		rbn3.setChecked(false);
		rbn4.setChecked(false);
		rbn5.setChecked(false);
		rbn6.setChecked(false);
		rbn7.setChecked(false);
		rbn8.setChecked(false);
		rbn9.setChecked(false);
		rbn10.setChecked(false);
	}

	class RadioButtonSelector implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Unchecks every button first so only the clicked one ends up checked.
			clearRadioChecked();
			switch (v.getId()) {
			case R.id.rbn_1:
				rbn1.setChecked(true);
				value = "1";
				break;
			case R.id.rbn_2:
				rbn2.setChecked(true);
				value = "2";
				break;
			case R.id.rbn_3:
				rbn3.setChecked(true);
				value = "3";
				break;
			case R.id.rbn_4:
				rbn4.setChecked(true);
				value = "4";
				break;
			case R.id.rbn_5:
				rbn5.setChecked(true);
				value = "5";
				break;
			case R.id.rbn_6:
				rbn6.setChecked(true);
				value = "6";
				break;
			case R.id.rbn_7:
				rbn7.setChecked(true);
				value = "7";
				break;
			case R.id.rbn_8:
				rbn8.setChecked(true);
				value = "8";
				break;
			case R.id.rbn_9:
				rbn9.setChecked(true);
				value = "9";
				break;
			case R.id.rbn_10:
				rbn10.setChecked(true);
				value = "10";
				break;
			default:
				break;
			}
		}
	}

	/**
	 * One answer: a letter key from typesId and its score or suggestion text.
	 */
	class Evaluate {
		String key;
		String value;
	}

	/**
	 * Answers in the order given; submit turns them into the AnswerJson array.
	 */
	ArrayList<Evaluate> evaluates = new ArrayList<Evaluate>();
	public static final int REQUEST_CODE = 1;
}
