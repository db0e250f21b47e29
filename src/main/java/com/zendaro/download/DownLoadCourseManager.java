/*
 * Holds a course cap constant and a list of file names to spare, and can delete the plain files
 * directly inside a directory while keeping those named in that list. setExceptFile stores the
 * caller's list itself, not a copy.
 */
package com.zendaro.download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadCourseManager {
	public static final int MAX_DOWNLOAD_COURSE_NUM = 20;
	private Context context;
	private List<String> exceptFileList = new ArrayList<String>();
	
	public DownLoadCourseManager(Context context){
		this.context = context;
	}



	public void DeleteAllCourse() {
	}

	/**
	 * Returns false when the path is missing or is not a directory, otherwise true whatever each
	 * delete returned; subdirectories are skipped and names must match exactly.
	 */
	private boolean delAllFile(String path) {
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			// Adds a separator only when the path lacks one, so "dir" and "dir/" both give
			// "dir/name".
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				boolean noDelete=false;
				for(int j=0;j<exceptFileList.size();j++){
					if(temp.getName().equals(exceptFileList.get(j))){
						noDelete=true;
						break;
					}
				}
				if(!noDelete){
					temp.delete();
				}
			}
		}
		flag = true;
		return flag;
	}
	
	public void setExceptFile(List<String> downloadingFileList){
		this.exceptFileList = downloadingFileList;

	}
}
