/*
 * Plain data holder grouping images: a name, an image count, and the list of image items.
 */
package com.zendaro.codelearning.assistant.friendscricle.photo.util;

import java.util.List;

/**
 * 封装图片文件夹对象
 * 将一个列表里所有图片进行归类
 * */
public class ImageBucket {
	public int count = 0; //文件夹里图片有几张
	public String bucketName; //文件夹的名字
	public List<ImageItem> imageList; //文件夹里的图片加入到集合里
}
