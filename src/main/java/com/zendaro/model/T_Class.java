/*
 * Serializable record of one training class with getters only; being Serializable lets it be put
 * into an Intent or Bundle, and its private fields must be filled by code that writes fields
 * directly.
 */
package com.zendaro.model;

import java.io.Serializable;

/**
 * 培训班级实体
 */
public class T_Class implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;// 班级ID
	private String name;// 班级名称
	private int pjid;// 评价问卷ID，大于0时可评价
	private int sid;// 满意度调查状态，0为未调查
	private String progress;// 学习进度，如"60%"
	private String time;// 培训时间
	private String type;// 培训形式
	private String unit;// 举办单位

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPjid() {
		return pjid;
	}

	public int getSid() {
		return sid;
	}

	public String getProgress() {
		return progress;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}
}
