/*
 * Inflates a pull list, reads every DS_Exam stored under table_real_exam_offline_ques_list through
 * DBStore, and shows them with RealExamAdapter. Loading happens in the constructor, so getView
 * only chooses between the list and the no-data layout.
 */
package com.zendaro.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.RealExamAdapter;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载测评 的显示
 *
 */
public class RealExamDownloaded{

	Context mContext;
	private TextView  noContent;
	private ImageView  noImage;
	private LinearLayout noLayout;
	List<DS_Exam> exams;
	protected LayoutInflater inflater;
	protected View mView;
	PullListView listView;

	public RealExamDownloaded(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		exams = new ArrayList<DS_Exam>();
		init();
	}

	protected void init() {

		mView = inflater.inflate(R.layout.listview, null);
		listView = (PullListView) mView.findViewById(R.id.listview);
		// All stored rows arrive in one read, so the load-more footer is hidden.
		listView.hideFooterView();
		noLayout = (LinearLayout) mView.findViewById(R.id.noData_layout);
		noImage = (ImageView) mView.findViewById(R.id.noData_img);
		noContent = (TextView) mView.findViewById(R.id.noData_tv);
		exams = DBStore.readAll(DS_Exam.class, "table_real_exam_offline_ques_list");
		listView.setAdapter(new RealExamAdapter(mContext, exams));
	}

	public View getView() {
		// Each call returns the same view. With no stored assessments, the "暂无离线测评" message
		// replaces the list.
		if(exams.size() == 0){
			noContent.setText("暂无离线测评");
			noLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		return mView;
	}


}
