/*
 * Shows the experience library as a web page, with three title tabs that each load a different
 * server page and a right button that opens the experience editor. A broadcast receiver registered
 * in onCreate reloads the library when the "com.nordevan.experience.fresh" action arrives, which
 * ExperienceWriteActivity sends after a successful post. onDestroy unregisters it.
 */
package com.zendaro.communityStudy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.personalCenter.WebViewActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;

public class ExperienceShareActivity extends WebViewActionBarActivity
{
	private BroadcastReceiver broadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		broadcastReceiver = new BroadcastReceiver()
		{	
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// The title is reset along with the page, because the reload always returns to the
				// library tab, even if another tab was showing.
				setActivityTitle("经验库");
				loadWeb("AnExpLibrary.do");
			}
		};
		
		registerReceiver(broadcastReceiver, new IntentFilter("com.nordevan.experience.fresh"));
	}
	
	@Override
	protected void initLoadPage()
	{
		loadWeb("AnExpLibrary.do");
	}
	@Override
	protected void initView()
	{
		setRightBtnBackgroundAndListener(R.drawable.ep_write_selector, new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				showActivity(ExperienceWriteActivity.class);
			}
		});
		
		// Each tab only swaps the loaded page: the library, the category index, or the current
		// user's own experiences.
		addTitleButtonItem("经验库", new BaseActionBarItem.itemClick()
		{	
			@Override
			public void onClick(View v)
			{
				loadWeb("AnExpLibrary.do");
			}
		});
		addTitleButtonItem("经验分类", new BaseActionBarItem.itemClick()
		{	
			@Override
			public void onClick(View v)
			{
				loadWeb("AnExpIndexType.do");
			}
		});
		addTitleButtonItem("我的经验", new BaseActionBarItem.itemClick()
		{	
			@Override
			public void onClick(View v)
			{
				loadWeb("AnExpUsersLibrary.do");
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// This undoes the registration made in onCreate and runs before super.onDestroy; without
		// it the receiver would outlive the destroyed activity.
		unregisterReceiver(broadcastReceiver);
		broadcastReceiver = null;
		super.onDestroy();
	}
}
