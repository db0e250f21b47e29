package com.zendaro.test;

// 填空题
public class QuestionFillBlank {
}
