package com.zendaro.codelearning.assistant.friendscricle.photo.util;

/**
 * 一张选中的图片
 */
public class ImageItem {
	public String imagePath; //图片的Uri（content:// 或 file://）
}
