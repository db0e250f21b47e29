/*
 * Shows the community study menu and opens one of three screens when its entry is tapped: topic
 * study, experience sharing or question answering. Each click only launches the target activity
 * through showActivity and passes no data.
 */
package com.zendaro.communityStudy;

import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseActivity;

public class CommunityStudyActivity extends BaseActivity
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The three views looked up below must exist in this layout, or findViewById returns null
		// and setting the listener fails.
		setContentView(R.layout.community_study);
		
		setActivityTitle("社区学习");
		
		findViewById(R.id.topicStudy).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showActivity(TopicStudyActivity.class);
			}
		});
		
		findViewById(R.id.experienceShare).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showActivity(ExperienceShareActivity.class);
			}
		});
		findViewById(R.id.questionAnswer).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showActivity(QAStudyActivity.class);
			}
		});
	}
	
}
