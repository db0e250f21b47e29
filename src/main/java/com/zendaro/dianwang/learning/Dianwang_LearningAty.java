/*
 * A learning screen that holds one static string-to-integer map shared by the whole app.
 */
package com.zendaro.dianwang.learning;

import com.zendaro.util.view.BaseActionBarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 学习
 */
public class Dianwang_LearningAty extends BaseActionBarActivity {
	public static Map<String, Integer> locMap = new HashMap<String, Integer>();
}
