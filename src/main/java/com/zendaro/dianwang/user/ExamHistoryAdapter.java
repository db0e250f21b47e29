/*
 * Renders each ExamlHistory as a row with its date and paper name, and handles taps on the rows. A
 * tap builds a DS_Exam from the record's tcid and name and calls getExamInfo, which fetches that
 * paper's questions from queryExamArchivesInfo. ExamTest opens only if that list is non-empty;
 * otherwise a toast is shown. mContext must be a BaseActionBarActivity, because the request
 * callback and the toast cast it to one.
 */
package com.zendaro.dianwang.user;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.exam.ExamTest;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.user.bean.ExamlHistory;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 考试记录适配器
 */
public class ExamHistoryAdapter extends BaseAdapter {
	private List<ExamlHistory> list;
	private Context mContext;

	public ExamHistoryAdapter(List<ExamlHistory> list, Context context) {
		this.list = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		// The list passed in must not be null; the row count comes straight from it.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only once, with its holder stored in the tag. Recycled rows reuse that
		// holder instead of calling findViewById again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dianwang_exam_history_item, null);

			holder.exam_history_date = (TextView) convertView
					.findViewById(R.id.exam_history_date);
			holder.exam_history_name = (TextView) convertView
					.findViewById(R.id.exam_history_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.exam_history_date.setText("练习日期："+list.get(position).getDatetime()); // 练习日期
		holder.exam_history_name.setText(list.get(position).getContentname()); // 试卷名称
		// A fresh listener is set on every bind, so a recycled row opens the record at its current
		// position rather than its old one.
		convertView.setOnClickListener(new MyClickListener(position));

		return convertView;
	}

	class MyClickListener implements View.OnClickListener {
		private int pos;

		public MyClickListener(int pos) {
			this.pos = pos;
		}

		@Override
		public void onClick(View v) {
			DS_Exam exam = new DS_Exam();
			// tcid is a string; a non-numeric value makes parseInt throw here, before any request
			// is sent.
			exam.setEXAMPAPERID(Integer.parseInt(list.get(pos).getTcid()));
			exam.setNAME1(list.get(pos).getContentname());
			getExamInfo(list.get(pos).getTcid(), exam);
		}
	}

	class ViewHolder {
		TextView exam_history_date;
		TextView exam_history_name;
	}

	/**
	 * 通过考试id获取考试的详细题目
	 */
	@SuppressWarnings("unchecked")
	public void getExamInfo(String tcid, final DS_Exam exam) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("tcid", tcid);// 考试试卷id
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "examPage!queryExamArchivesInfo.do", params,
				new MyAjaxCallBack<Object>((BaseActionBarActivity)mContext) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// This local list shadows the adapter's row list inside the callback.
						ArrayList<DS_Exam_detail_ques> list = gson
								.fromJson(
										JsonUtils.itemToString(t.toString(),
												"jsonArray"),
										new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
										}.getType());
						if (list != null && list.size() > 0) {
							Intent i = new Intent(ExamHistoryAdapter.this.mContext,ExamTest.class);
							// ExamTest receives position 0, the DS_Exam, its name as the title,
							// and the parsed questions as a parcelable list.
							i.putExtra("position", 0);
							i.putExtra("exam", exam);
							i.putExtra("title", exam.getNAME1());
							i.putParcelableArrayListExtra("examDetails", list);
							ExamHistoryAdapter.this.mContext.startActivity(i);
						} else {
							((BaseActionBarActivity)ExamHistoryAdapter.this.mContext).showToast("无详细试题");
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A failure is passed to the base callback only; no toast is shown here
						// and no screen opens.
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}
}
