/*
 * Shows exam papers saved for offline use. Each time show is called, fillView reads every stored
 * DS_Exam row from the offline paper table and binds the rows through a new RealExamAdapter, or
 * shows the empty layout when there are none.
 */
package com.zendaro.test;

import android.content.Context;
import android.view.View;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.util.view.BaseListView;
import com.nordevan.sdk.util.DBStore;

import java.util.ArrayList;
import java.util.List;

// 真题离线页面
public class RealExamOfflineView extends BaseListView {
	
	private List<DS_Exam> offlineExamList = new ArrayList<DS_Exam>();

	public RealExamOfflineView(Context context) {
		super(context);
	}

	@Override
	protected void fillView() {
		// Read again on every show, so papers saved or deleted since the last show are included.
		offlineExamList = DBStore.readAll(DS_Exam.class,"table_real_exam_offline_ques_list");
		fillContentView(offlineExamList, true);
	}
	
	@Override
	public void show() {
		fillView();
	}
	
	/**
	 * 填充内容
	 * @param list
	 * @param isOffLineList 是否本地数据
	 */
	private void fillContentView(List<DS_Exam> list,boolean isOffLineList){
		// A null or empty result hides the list and shows noLayout in its place.
		if (list != null && list.size() > 0) {
			RealExamAdapter adapter = new RealExamAdapter(mContext, list);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
		}
	}
}
