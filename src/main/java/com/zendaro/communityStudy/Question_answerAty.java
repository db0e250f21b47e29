package com.zendaro.communityStudy;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 知识问答
 */
public class Question_answerAty extends BaseActionBarActivity {
	public static Question_answerAty main;
}
