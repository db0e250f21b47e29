/*
 * Binds a list of TrainClassCourseBean rows to course list items and turns each row's buttons into
 * actions. getView fills five text fields and shows or hides the action bar and the exam and
 * evaluation buttons from per-course flags. Tapping tv6 opens CaptureActivity with request code
 * 1002. tv7 and tv8 each run a network request, then open TestDetailActivity as a test (request
 * 1003) or as an evaluation (request 1004). The title field is written by the click handler just
 * before the request and read in the success callback, so it carries the label across the
 * asynchronous call. The context is cast to Activity and BaseCoreActivity, so it must be the
 * hosting activity.
 */
package com.zendaro.codelearning.learning.traning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsessive.zbar.CaptureActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class CourseInfoListViewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ClassInfoListItemView listItemView;
	ArrayList<TrainClassCourseBean> mCourseInfos;
	private Context context;
	/**
	 * When true, the ll_layout action bar is hidden on every row; when false, it is shown on every
	 * row.
	 */
	private boolean isapply;
	private String modes = "101";
	/**
	 * Label passed to TestDetailActivity as "title"; the tv7 and tv8 click handlers overwrite it
	 * right before starting their request.
	 */
	private String title = "";

	class ClassInfoListItemView {
		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView tv5;
		public TextView tv6;
		public TextView tv7;
		public TextView tv8;
		public LinearLayout ll_layout;
		/**
		 * The tv8 label as first inflated from the layout, kept so that a recycled row can get it
		 * back after showing "已评价".
		 */
		public CharSequence tv8Text;

	}

	public CourseInfoListViewAdapter(Context context,
			ArrayList<TrainClassCourseBean> courseInfos, boolean isapply) {
		super();
		this.mCourseInfos = courseInfos;
		this.context = context;
		this.isapply = isapply;
	}

	public int getCount() {
		// The list is held by reference, so the caller's changes appear once the adapter is
		// notified.
		return mCourseInfos.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is built on each call, but on the recycle path it is replaced by the one
		// stored in the view's tag.
		listItemView = new ClassInfoListItemView();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.t_class_detail_course_list_item, null);

			listItemView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			listItemView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			listItemView.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			listItemView.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			listItemView.tv7 = (TextView) convertView.findViewById(R.id.tv7);
			listItemView.tv8 = (TextView) convertView.findViewById(R.id.tv8);
			listItemView.ll_layout = (LinearLayout) convertView
					.findViewById(R.id.ll_layout);
			// Read before any binding sets tv8's text, so it holds the layout's default label
			// rather than "已评价".
			listItemView.tv8Text = listItemView.tv8.getText();
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}

		listItemView.tv1.setText(mCourseInfos.get(position).getCOURSENAME());
		listItemView.tv2.setText(mCourseInfos.get(position).getTEACHINGTIME());
		listItemView.tv3.setText(mCourseInfos.get(position)
				.getTEACHINGADDRESS());
		listItemView.tv4.setText(mCourseInfos.get(position).getREMARK());
		listItemView.tv5.setText(mCourseInfos.get(position).getTEACHER());

		if (isapply) {
			listItemView.ll_layout.setVisibility(View.GONE);
		} else {
			listItemView.ll_layout.setVisibility(View.VISIBLE);
		}

		// Only the exact string "0" hides the exam button; any other value, including null, shows
		// it.
		if ("0".equals(mCourseInfos.get(position).getIsks())) {
			listItemView.tv7.setVisibility(View.GONE);
		} else {
			listItemView.tv7.setVisibility(View.VISIBLE);
		}
		// Same rule for the evaluation button: only "0" hides it.
		if ("0".equals(mCourseInfos.get(position).getIspg())) {
			listItemView.tv8.setVisibility(View.GONE);
		} else {
			listItemView.tv8.setVisibility(View.VISIBLE);
		}
		// Listeners are set again on every bind, so each one captures the position the recycled
		// view now shows.
		listItemView.tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CaptureActivity.class);
				intent.putExtra("call", true);
				intent.putExtra("taskid", mCourseInfos.get(position).getTASKID());
				// The result goes back to the hosting activity under request code 1002.
				intent.putExtra("tiid", mCourseInfos.get(position).getTIID());
				((Activity) context).startActivityForResult(intent, 1002);
			}
		});

		listItemView.tv7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title = "考试";
				GetTestDetails(position);
			}
		});

		listItemView.tv8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				title = "评价";
				GetExamDetails(position);
			}
		});
		// Any pgwc other than "0", including null, marks the row as evaluated. Both branches must
		// set text and clickability because a recycled row may carry the other state.
		if(!"0".equals(mCourseInfos.get(position).getPgwc())){
			listItemView.tv8.setText("已评价");
			// This runs after setOnClickListener above, which makes the view clickable again, so
			// swapping the order would leave an evaluated row clickable.
			listItemView.tv8.setClickable(false);
		} else {
			listItemView.tv8.setText(listItemView.tv8Text);
			listItemView.tv8.setClickable(true);
		}

		return convertView;

	}

	/**
	 * Posts extID as the course's TIID and modes as "100". The reply body is parsed directly as a
	 * JSON array of questions. A non-empty list opens TestDetailActivity with istest false, the
	 * PQID as voteid, refcode "1" and request code 1004. An empty list or a failed request shows
	 * an error toast.
	 */
	protected void GetExamDetails(final int pos) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("extID", mCourseInfos.get(pos).getTIID());
		params.put("modes", "100");
		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!getExamPaperInfo1.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) context) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						ArrayList<DS_Exam_detail_ques> mDatas = gson
								.fromJson(
										t.toString(),
										new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
										}.getType());
						if (mDatas.size() > 0) {
							Intent intent = new Intent(context,
									TestDetailActivity.class);
							intent.putExtra("exam", mDatas);
							intent.putExtra("istest", false);
							intent.putExtra("title", title);
							intent.putExtra("id", mCourseInfos.get(pos).getTIID());
							intent.putExtra("voteid", mCourseInfos.get(pos).getPQID());
							intent.putExtra("refcode", "1");
							context.startActivityForResult(intent, 1004);
						} else {
							context.showToast("获取数据错误！");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						context.showToast("获取数据错误！");
					}

				});
	}

	/**
	 * Posts the course's TIID under the "modes" key. The reply must be an object whose data.items
	 * array holds the questions. A non-empty list opens TestDetailActivity with istest true,
	 * ExamPaperID as id, voteid and refcode "0" and request code 1003. A malformed reply is only
	 * printed and shows no toast.
	 */
	protected void GetTestDetails(int pos) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("modes", mCourseInfos.get(pos).getTIID());
		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "SInterface!getExamPaperInfo2.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) context) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						JSONTokener jsonParser = new JSONTokener(t.toString());
						JSONObject reply;
						try {
							reply = new JSONObject(jsonParser);
							JSONObject obj = reply.getJSONObject("data");
							JSONArray arry = obj.getJSONArray("items");
							ArrayList<DS_Exam_detail_ques> mDatas = gson
									.fromJson(
											arry.toString(),
											new TypeToken<ArrayList<DS_Exam_detail_ques>>() {
											}.getType());
							if (mDatas.size() > 0) {
								Intent intent = new Intent(context,
										TestDetailActivity.class);
								intent.putExtra("exam", mDatas);
								intent.putExtra("istest", true);
								intent.putExtra("title", title);
								intent.putExtra("id", mCourseInfos.get(pos).getExamPaperID());
								intent.putExtra("voteid", "0");
								intent.putExtra("refcode", "0");
								context.startActivityForResult(intent, 1003);
							} else {
								context.showToast("获取数据错误！");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						context.showToast("获取数据错误！");
					}

				});
	}

}
