package com.zendaro.dianwang.exam.bean;

/**
 * 一道题的作答，即交卷参数 AnswerJson 的一项（num、UTID、type、answer）
 */
public class AnswerJson {
}
