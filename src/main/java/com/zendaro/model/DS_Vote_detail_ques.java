package com.zendaro.model;

import com.zendaro.test.model.DS_Exam_detail_ques;

/**
 * 问卷的题目：与试题同样的字段
 */
public class DS_Vote_detail_ques extends DS_Exam_detail_ques {
}
