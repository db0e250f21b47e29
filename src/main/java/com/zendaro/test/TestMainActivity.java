/*
 * Hosts three exam-related panels in one vertical layout and switches among them from the title
 * bar. onCreate builds a RealExamView, a RealExamOfflineView and a VoteView, and adds each one's
 * root view to mainLayout. It then wires three title buttons to changeView, which leaves exactly
 * one root visible and calls that panel's show(). Back is intercepted so the program exits only on
 * a second press within two seconds.
 */
package com.zendaro.test;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;

public class TestMainActivity extends BaseActionBarActivity {

	private LinearLayout mainLayout;
	private View realExamView_View;
	private RealExamView realExamView;
	private View voteView_View;
	private VoteView voteView;
	private View realExamOfflineView_View;
	private RealExamOfflineView realExamOfflineView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.test_main);
		this.setSlideMenu();
		this.setActivityTitle("考试测评");	
		mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		realExamView = new RealExamView(this,2);
		realExamOfflineView = new RealExamOfflineView(this);
		voteView = new VoteView(this);
		realExamView_View = realExamView.getView();
		realExamOfflineView_View = realExamOfflineView.getView();
		voteView_View = voteView.getView();
		mainLayout.addView(realExamView_View);
		mainLayout.addView(realExamOfflineView_View);
		mainLayout.addView(voteView_View);
		this.addTitleButtonItem("考试测评", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				changeView(ExamType.REALEXAM);
			}
		});
		this.addTitleButtonItem("离线考试", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				changeView(ExamType.REALEXAM_OFFLINE);
			}
		});
		this.addTitleButtonItem("调查问卷", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				changeView(ExamType.VOTE);
			}
		});
		// Only the first panel's show() is called here; the other two panels are shown only when
		// their title button is pressed.
		realExamView.show();
	}
	
	/**
	 * Sets exactly one of the three roots to VISIBLE and the other two to GONE, then calls show()
	 * on the chosen panel. With only three constants, the default branch is never reached.
	 */
	private void changeView(ExamType type){
		switch (type) {
		case REALEXAM:
			realExamView_View.setVisibility(View.VISIBLE);
			realExamOfflineView_View.setVisibility(View.GONE);
			voteView_View.setVisibility(View.GONE);
			realExamView.show();
			break;
		case REALEXAM_OFFLINE:
			realExamView_View.setVisibility(View.GONE);
			realExamOfflineView_View.setVisibility(View.VISIBLE);
			voteView_View.setVisibility(View.GONE);
			realExamOfflineView.show();
			break;
		case VOTE:
			realExamView_View.setVisibility(View.GONE);
			realExamOfflineView_View.setVisibility(View.GONE);
			voteView_View.setVisibility(View.VISIBLE);
			voteView.show();
			break;

		default:
			break;
		}
	}
	
	// 按两次退出
	private long exitTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// exitTime starts at 0, so the first press always shows the toast. A press at time t
			// sets exitTime; a second press at t+1500 ms exits, while one at t+2500 ms shows the
			// toast again and restarts the two-second window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				showToast("再按一次退出掌上学苑 ");
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			return true;
		}

		// Only Back is consumed; every other key reaches the superclass.
		return super.onKeyDown(keyCode, event);

	}
	
	enum ExamType{
		REALEXAM,REALEXAM_OFFLINE,VOTE
	}
}
