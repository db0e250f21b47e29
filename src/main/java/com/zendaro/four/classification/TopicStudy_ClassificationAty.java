/*
 * A topic category screen holding one static id string shared app-wide.
 */
package com.zendaro.four.classification;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 话题分类
 */
public class TopicStudy_ClassificationAty extends BaseActionBarActivity {
	public static String id;
}
