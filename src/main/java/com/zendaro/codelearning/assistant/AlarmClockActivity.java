/*
 * Shows the alarm clock screen: it inflates its layout, adds the return button and sets the title
 * to "alarm clock".
 */
package com.zendaro.codelearning.assistant;

import android.os.Bundle;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActionBarActivity;

public class AlarmClockActivity extends BaseActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_alarmclock_layout);
		setReturnBtn();
		setActivityTitle("闹钟");
	}

}
