package com.zendaro.codelearning.learning.traning;

import com.zendaro.codelearning.home.Home_course_review_bean;

/**
 * 班级评论，字段与课程评论相同
 */
public class TrainClassEvaluationBean extends Home_course_review_bean {
}
