/*
 * Search center screen where the user types a keyword and ticks one or more content categories.
 * Tapping the search icon packs the ticks and keyword into a SearchInputKey and passes it to
 * SearchResultActivity. The searchID Intent extra, one of the *_SEARCH constants, narrows the form
 * in initView: it clears the other boxes and rebuilds the table so only the matching checkbox row
 * remains. Views are bound through ViewInject annotations, and clicks on the back, QR and search
 * views are routed to onClick.
 */
package com.zendaro.four;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.SearchInputKey;
import com.zendaro.util.view.BaseActionBarActivity;
import com.obsessive.zbar.CaptureActivity;

import net.tsz.afinal.annotation.view.ViewInject;

//点击搜索界面的搜索按钮，跳转到的搜索中心
public class SearchCent extends BaseActionBarActivity {
	/**
	 * These are the values of the searchID extra read in initView. Any other value, including the
	 * default 0, leaves the checkboxes as the layout defines them.
	 */
	public final static int COURSE_SEARCH = 1;// 课程搜索
	public final static int ANSWER_SEARCH = 2;// 习题
	public final static int NEWS_SEARCH = 3;// 新闻
	public final static int TALK_SEARCH = 4;// 讨论区
	public final static int TEST_SEARCH = 5;// 考试

	/*
	 * cb_answer 习题 cb_community 讨论区 cb_course 课程 cb_news 新闻 cb_online_test 考试
	 */

	@ViewInject(id = R.id.cb_answer)
	CheckBox cb_answer;
	@ViewInject(id = R.id.cb_community)
	CheckBox cb_community;
	@ViewInject(id = R.id.cb_t_course)
	CheckBox cb_course;
	@ViewInject(id = R.id.cb_news)
	CheckBox cb_news;
	@ViewInject(id = R.id.cb_online_test)
	CheckBox cb_online_test;

	@ViewInject(id = R.id.cb_question_study)
	CheckBox cb_question_study;

	@ViewInject(id = R.id.et_string)
	private EditText et_string;// 搜索的关键字

	@ViewInject(click = "onClick", id = R.id.btn_left)
	View iv_back;

	@ViewInject(click = "onClick", id = R.id.btn_right)
	ImageView qrcode;

	@ViewInject(click = "onClick", id = R.id.im_search)
	private ImageView im_search;
	/* 构造搜索条件实体类 */
	SearchInputKey inputKey;
	@ViewInject(id = R.id.table)
	TableLayout tableLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seachcent);
		setActivityTitle("搜索中心");
		setReturnBtn();
		initView();

		qrcode.setBackgroundDrawable(getResources().getDrawable(R.drawable.saoyisao_selector));
		qrcode.setVisibility(View.VISIBLE);
		// One instance is created per activity and reused on every search tap, with its fields
		// overwritten each time.
		inputKey = new SearchInputKey();
	}

	protected void initView() {
		Log.v("", "initView :" + getIntent().getIntExtra("searchID", 0));
		// Each case unchecks every other box and empties the table. It then detaches the chosen
		// checkbox from its old TableRow, since a view can have only one parent, and re-adds it
		// alone in a new row, checked.
		switch (getIntent().getIntExtra("searchID", 0)) {
		case COURSE_SEARCH:
			// 清除其它选择
			cb_answer.setChecked(false);
			cb_community.setChecked(false);
			cb_news.setChecked(false);
			cb_online_test.setChecked(false);
			cb_question_study.setChecked(false);
			tableLayout.removeAllViews();
			// 重新布局
			((TableRow) cb_course.getParent()).removeView(cb_course);
			TableRow t = new TableRow(this);
			t.addView(cb_course);
			cb_course.setChecked(true);
			tableLayout.addView(t);
			break;

		case ANSWER_SEARCH:
			// 清除其它选择
			cb_community.setChecked(false);
			cb_course.setChecked(false);
			cb_news.setChecked(false);
			cb_online_test.setChecked(false);
			cb_question_study.setChecked(false);
			tableLayout.removeAllViews();
			// 重新布局
			((TableRow) cb_answer.getParent()).removeView(cb_answer);
			TableRow r = new TableRow(this);
			r.addView(cb_answer);
			cb_answer.setChecked(true);
			tableLayout.addView(r);
			break;

		case NEWS_SEARCH:
			// 清除其它选择
			cb_answer.setChecked(false);
			cb_community.setChecked(false);
			cb_course.setChecked(false);
			cb_online_test.setChecked(false);
			cb_question_study.setChecked(false);
			tableLayout.removeAllViews();
			// 重新布局
			((TableRow) cb_news.getParent()).removeView(cb_news);
			TableRow l = new TableRow(this);
			l.addView(cb_news);
			cb_news.setChecked(true);
			tableLayout.addView(l);
			break;

		case TALK_SEARCH:
			// 清除其它选择
			cb_answer.setChecked(false);
			cb_course.setChecked(false);
			cb_news.setChecked(false);
			cb_online_test.setChecked(false);
			cb_question_study.setChecked(false);
			tableLayout.removeAllViews();
			// 重新布局
			((TableRow) cb_community.getParent()).removeView(cb_community);
			TableRow p = new TableRow(this);

			p.removeAllViews();
			p = new TableRow(this);
			p.addView(cb_community);
			cb_community.setChecked(true);
			tableLayout.addView(p);
			break;

		case TEST_SEARCH:
			// 清除其它选择
			cb_answer.setChecked(false);
			cb_community.setChecked(false);
			cb_course.setChecked(false);
			cb_news.setChecked(false);
			cb_question_study.setChecked(false);
			tableLayout.removeAllViews();
			// 重新布局
			((TableRow) cb_online_test.getParent()).removeView(cb_online_test);
			((TableRow) cb_question_study.getParent())
					.removeView(cb_question_study);
			// The exam search keeps two boxes, online test and question study, side by side in one
			// row, and checks both.
			TableRow row = new TableRow(this);
			row.addView(cb_online_test);
			row.addView(cb_question_study);
			cb_online_test.setChecked(true);
			cb_question_study.setChecked(true);
			tableLayout.addView(row);
			break;
		default:
			Log.v("", "default");
			break;
		}
	}

	// 按钮点击事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_search:
			String eString = et_string.getText().toString();
			// An empty keyword stops here with a toast, before the categories are checked.
			if (eString.equals("")) {
				showToast("请输入关键字");
				return;
			}
			;
			// 封装检索条件实体类
			inputKey.cb_answer = cb_answer.isChecked();
			inputKey.courseChecked = cb_course.isChecked();
			inputKey.newsChecked = cb_news.isChecked();
			inputKey.communityChecked = cb_community.isChecked();
			inputKey.online_testChecked = cb_online_test.isChecked();
			inputKey.question_studyChecked = cb_question_study.isChecked();
			// When allFalse reports true, the search is refused with a toast instead of opening
			// the result screen.
			if (inputKey.allFalse()) {
				showToast("请至少选择一项");
				return;
			}
			// Key is set only after both checks pass, and the whole object goes into the Intent as
			// the searchKey extra.
			inputKey.Key = eString;
			Intent i = new Intent(SearchCent.this, SearchResultActivity.class);
			i.putExtra("searchKey", inputKey);
			startActivity(i);
			break;
		case R.id.btn_left:
			finish();
			break;
			//点击二维码
		case R.id.btn_right:
			// The QR button opens the ZBar CaptureActivity scanner.
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
