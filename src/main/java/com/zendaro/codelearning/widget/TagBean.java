/*
 * Serializable holder for a tag's id, title, left, right and background drawable resource ids and
 * checked state, with plain getters and setters.
 */
package com.zendaro.codelearning.widget;

import java.io.Serializable;

public class TagBean implements Serializable{
	
	/**
	 * A fixed id keeps serialized TagBean data readable for as long as this value stays the same.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	
	private String id;
	private String title;
	/**
	 * Resource ids that are never set stay 0, and isChecked stays false.
	 */
	private int leftDrawableResId;
	private int rightDrawableResId;
	private int backgroundResId;
	private boolean isChecked;
	
	/**
	 * Sets only id and title. The drawables and the checked flag keep their default values.
	 */
	public TagBean(String id, String title) {
		super();
		this.id = id;
		this.title = title;
	}
	
	public TagBean() {
		super();
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public String getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}
	
	

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
