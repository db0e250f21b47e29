/*
 * Inflates a pull list, reads every DS_Exam stored under table_offline_ques_list through DBStore,
 * and shows them with ExamAdapter. The constructor does all loading, so getView only chooses
 * between the list and the no-data layout.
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
import com.zendaro.test.ExamAdapter;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载题库
 * 
 */
public class ExamDownloaded {

	Context mContext;
	private TextView  noContent;
	private ImageView  noImage;
	private LinearLayout noLayout;
	List<DS_Exam> exams;
	protected LayoutInflater inflater;
	protected View mView;
	PullListView listView;

	public ExamDownloaded(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		exams = new ArrayList<DS_Exam>();
		init();
	}

	protected void init() {
		mView = inflater.inflate(R.layout.listview, null);
		listView = (PullListView) mView.findViewById(R.id.listview);
		//隐藏加载更多的footerview
		listView.hideFooterView();
		noLayout = (LinearLayout) mView.findViewById(R.id.noData_layout);
		noImage = (ImageView) mView.findViewById(R.id.noData_img);
		noContent = (TextView) mView.findViewById(R.id.noData_tv);
		//从数据库中读取题库数据
		exams = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
		listView.setAdapter(new ExamAdapter(mContext, exams));
	}

	public View getView() {
		// Each call returns the same view. With no stored exams, the "暂无离线题库" message replaces the
		// list.
		if(exams.size() == 0){
			noContent.setText("暂无离线题库");
			noLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		return mView;
	}
}
