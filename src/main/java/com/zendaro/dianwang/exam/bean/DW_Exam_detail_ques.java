package com.zendaro.dianwang.exam.bean;

import com.zendaro.test.model.DS_Exam_detail_ques;

/**
 * 试题，与 DS_Exam_detail_ques 相同
 */
public class DW_Exam_detail_ques extends DS_Exam_detail_ques {
}
