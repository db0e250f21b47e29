/*
 * Empty activity: onCreate only calls the superclass and sets no content view.
 */
package com.zendaro.colleagueCircle;

import android.app.Activity;
import android.os.Bundle;

/**
 * 
 * @description the circle test
 */
public class CircleActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
