/*
 * Plain data holder that Gson fills from the search responses, used both for hot search tags and
 * for keyword suggestions. Gson matches JSON keys to field names exactly as written, so renaming a
 * field breaks that mapping, while the order of declaration does not matter. Every value is kept
 * as a string. SearchActivity reads NAME1 as a hot tag's title and MODES as the mode forwarded to
 * the details screen.
 */
package com.zendaro.codelearning.search;

/**
 * 热门搜索返回实体
 */
public class TopSearchbean {
	private String ROWNUM;
	// 课件标题
	private String NAME1;
	/**
	 * Used as a hot tag's id and sent as the "modes" extra when opening the search details.
	 */
	private String MODES;

	public String getROWNUM() {
		return ROWNUM;
	}

	public void setROWNUM(String rOWNUM) {
		ROWNUM = rOWNUM;
	}

	/**
	 * Supplies the title text shown on each hot search tag.
	 */
	public String getNAME1() {
		return NAME1;
	}

	public void setNAME1(String nAME1) {
		NAME1 = nAME1;
	}

	public String getMODES() {
		return MODES;
	}

	public void setMODES(String mODES) {
		MODES = mODES;
	}

	public String getCWTYPE() {
		return CWTYPE;
	}

	public void setCWTYPE(String cWTYPE) {
		CWTYPE = cWTYPE;
	}

	public String getIDS() {
		return IDS;
	}

	public void setIDS(String iDS) {
		IDS = iDS;
	}

	public String getIMGURL() {
		return IMGURL;
	}

	public void setIMGURL(String iMGURL) {
		IMGURL = iMGURL;
	}

	public String getLEARNMINUTES() {
		return LEARNMINUTES;
	}

	public void setLEARNMINUTES(String lEARNMINUTES) {
		LEARNMINUTES = lEARNMINUTES;
	}

	public String getFILESIZE() {
		return FILESIZE;
	}

	public void setFILESIZE(String fILESIZE) {
		FILESIZE = fILESIZE;
	}

	public String getMARK() {
		return MARK;
	}

	public void setMARK(String mARK) {
		MARK = mARK;
	}

	public String getSTUDYNUM() {
		return STUDYNUM;
	}

	public void setSTUDYNUM(String sTUDYNUM) {
		STUDYNUM = sTUDYNUM;
	}

	public String getDETAIL() {
		return DETAIL;
	}

	public void setDETAIL(String dETAIL) {
		DETAIL = dETAIL;
	}

	public String getTIMES() {
		return TIMES;
	}

	public void setTIMES(String tIMES) {
		TIMES = tIMES;
	}

	public String getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}

	public String getDZNUM() {
		return DZNUM;
	}

	public void setDZNUM(String dZNUM) {
		DZNUM = dZNUM;
	}

	public String getNUM() {
		return NUM;
	}

	public void setNUM(String nUM) {
		NUM = nUM;
	}

	// 课件类型
	private String CWTYPE;
	private String IDS;
	// 被搜索的课件图片
	private String IMGURL;
	// 课件学时
	private String LEARNMINUTES;
	// 文件大小
	private String FILESIZE;
	// 课件评分
	private String MARK;
	// 浏览人数
	private String STUDYNUM;
	private String DETAIL;
	private String TIMES;// 更新时间
	private String CONTENT;
	private String DZNUM;
	private String NUM;

}
