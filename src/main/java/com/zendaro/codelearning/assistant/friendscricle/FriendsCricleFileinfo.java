/*
 * Serializable holder for one file name string, reachable as a public field or through its getter
 * and setter.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import java.io.Serializable;

public class FriendsCricleFileinfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String FileName;
	public String getFileName() {
		return FileName;
	}
	public void setFileName(String fileName) {
		FileName = fileName;
	}
	
}
