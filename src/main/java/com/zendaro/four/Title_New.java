/*
 * A news category parsed from data: an id, a display name and nested child categories.
 */
package com.zendaro.four;

import java.util.List;

/**
 * 资讯分类：一级分类及其子分类
 */
public class Title_New {
	String typeid;
	String stname;
	List<Title_New> subclass;
}
