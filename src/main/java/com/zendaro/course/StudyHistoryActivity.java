/*
 * Shows the study history screen. It reads every stored CourseInfo row from the local database
 * ordered by id, reverses the list, and hands it to a CourseListAdapter on the pull list. The
 * footer is hidden because the whole list is loaded at once rather than page by page.
 */
package com.zendaro.course;

import android.os.Bundle;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 学习档案
 * 
 */
public class StudyHistoryActivity extends BaseActivity {
	@ViewInject(id = R.id.listview_learningstory)
	PullListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_study_history);
		setActivityTitle("学习档案");
		setReturnBtn();
		getHistoryCourse();
	}

	private void getHistoryCourse() {
		FinalDb db = FinalDb.create(this, ConstAnts.BRKJ_DB);
		// Rows come back in the order they were saved; the loop below reverses them, so the
		// adapter gets the latest saved first.
		List<CourseInfo> ls = db.findAll(CourseInfo.class, "id");
		ArrayList<CourseInfo> temps = new ArrayList<CourseInfo>();
		// Copying into a new ArrayList leaves ls untouched, and an empty table simply gives an
		// empty adapter.
		for(int i=ls.size()-1;i>=0;i--){
			temps.add(ls.get(i));
		}
		CourseListAdapter adapter = new CourseListAdapter(this,
				temps);
		listview.setAdapter(adapter);
		// There is no further page to pull in, so the load-more footer is hidden.
		listview.hideFooterView();
	}
}
