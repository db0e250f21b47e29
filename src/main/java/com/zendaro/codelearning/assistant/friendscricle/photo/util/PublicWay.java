/*
 * Holds static values shared across screens: an integer preset to 100 and a growable list of
 * activities.
 */
package com.zendaro.codelearning.assistant.friendscricle.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共的一些东西
 * */
public class PublicWay {
	//界面之间传值的东西
	public static int num = 100;
	public static List<Activity>activityList = new ArrayList<Activity>();
}
