/*
 * Screen with a back button that hosts a course list for one category, passing the typeID extra
 * from the launching intent to a Dianwang_LearningView.
 */
package com.zendaro.dianwang.learning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class DianwangLearningDetailActivity extends BaseActivity{
	@ViewInject(id = R.id.layout)LinearLayout layout;
	@ViewInject(id = R.id.btn_left,click="backOnClick")ImageView btn_left;
	@ViewInject(id = R.id.title)TextView title;
	private Dianwang_LearningView learning_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianwang_learning_new_course_list);
		title.setText("学习中心");
		learning_view = new Dianwang_LearningView(this);
		// getView must run before Start, because getView creates the list views, the carousel
		// header and the lists that Start's requests fill.
		layout.addView(learning_view.getView());
		learning_view.Start(getIntent().getStringExtra("typeID"));
	}
	public void backOnClick(View v){
		finish();
	}
	
}
