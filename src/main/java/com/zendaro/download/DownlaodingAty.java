package com.zendaro.download;

import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

public class DownlaodingAty extends BaseActivity {
	private boolean isEdit = false; 
	private DownloadingCourseActivity downloadingCourse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloading);
		setActivityTitle("正在下载");
		setReturnBtn();
		InitEdit();
	}

	private void InitEdit() {
		setRightBtn(R.drawable.offline_course_edit_selector, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each tap flips edit mode, starting from off, and passes the new state to the
				// downloading list when one is attached.
				isEdit = !isEdit;
				if (downloadingCourse != null)
					downloadingCourse.setIsEdit(isEdit);
			}
		});
	}
	public void Back(View v) {
		finish();
	}
}
