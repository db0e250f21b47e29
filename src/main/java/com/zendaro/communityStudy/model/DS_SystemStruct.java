/*
 * A topic category entry with its classId, a parentID, a name and a topic count, readable only
 * through getters.
 */
package com.zendaro.communityStudy.model;

/**
 * 话题体系的分类
 */
public class DS_SystemStruct {
	int classId;
	int parentID;
	String name;
	int topicNum;

	public int getClassId() {
		return classId;
	}

	public int getParentID() {
		return parentID;
	}

	public String getName() {
		return name;
	}

	public int getTopicNum() {
		return topicNum;
	}
}
