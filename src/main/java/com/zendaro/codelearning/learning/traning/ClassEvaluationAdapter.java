/*
 * Shows class evaluations in the course comment row layout by handing the list straight to
 * HomeCoursecommentAdapter.
 */
package com.zendaro.codelearning.learning.traning;

import android.content.Context;

import com.zendaro.codelearning.home.adpter.HomeCoursecommentAdapter;
import com.zendaro.codelearning_kunming.R;

import java.util.List;

/**
 * 班级评论adapter，行与课程评论相同
 */
class ClassEvaluationAdapter extends HomeCoursecommentAdapter {

	/**
	 * The raw List cast is what lets a List<TrainClassEvaluationBean> reach the parent
	 * constructor.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ClassEvaluationAdapter(Context context, List<TrainClassEvaluationBean> listdata) {
		// TrainClassEvaluationBean 即 Home_course_review_bean
		super(context, (List) listdata, R.layout.home_course_comment_layout);
	}
}
