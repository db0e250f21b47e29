/*
 * Holds one exam question: the int fields id, num, UTID, type and topid, the Question text, ten
 * option strings SelectA to SelectJ, and the Keys, solution and userAnswer strings. The fields can
 * be reached directly or through getters and setters. It can be passed between Android components
 * as a Parcelable: writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds a new
 * instance by reading them back in exactly the same order.
 */
package com.zendaro.test.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DS_Exam_detail_ques implements Parcelable {
	public int id;
	/**
	 * num, UTID, type and topid are package-private, so code outside this package reaches them
	 * only through their getters and setters.
	 */
	int num;
	int UTID;
	int type;
	int topid;
	public String Question;
	/**
	 * All ten option slots are parceled whether or not they are set; writeString and readString
	 * carry a null slot through as null.
	 */
	public String SelectA;
	public String SelectB;
	public String SelectC;
	public String SelectD;
	public String SelectE;
	public String SelectF;
	public String SelectG;
	public String SelectH;
	public String SelectI;
	public String SelectJ;
	public String Keys;
	public String solution;
	public String userAnswer;

	public int getTopid() {
		return topid;
	}

	public void setTopid(int topid) {
		this.topid = topid;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return Question;
	}

	public void setQuestion(String question) {
		Question = question;
	}

	public String getSelectA() {
		return SelectA;
	}

	public void setSelectA(String selectA) {
		SelectA = selectA;
	}

	public String getSelectB() {
		return SelectB;
	}

	public void setSelectB(String selectB) {
		SelectB = selectB;
	}

	public String getSelectC() {
		return SelectC;
	}

	public void setSelectC(String selectC) {
		SelectC = selectC;
	}

	public String getSelectD() {
		return SelectD;
	}

	public void setSelectD(String selectD) {
		SelectD = selectD;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getUTID() {
		return UTID;
	}

	public void setUTID(int uTID) {
		UTID = uTID;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getSelectE() {
		return SelectE;
	}

	public void setSelectE(String selectE) {
		SelectE = selectE;
	}

	public String getKeys() {
		return Keys;
	}

	public void setKeys(String keys) {
		Keys = keys;
	}

	public String getSelectF() {
		return SelectF;
	}

	public void setSelectF(String selectF) {
		SelectF = selectF;
	}

	public String getSelectG() {
		return SelectG;
	}

	public void setSelectG(String selectG) {
		SelectG = selectG;
	}

	public String getSelectH() {
		return SelectH;
	}

	public void setSelectH(String selectH) {
		SelectH = selectH;
	}

	public String getSelectI() {
		return SelectI;
	}

	public void setSelectI(String selectI) {
		SelectI = selectI;
	}

	public String getSelectJ() {
		return SelectJ;
	}

	public void setSelectJ(String selectJ) {
		SelectJ = selectJ;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	/**
	 * Android looks up this static field by the name CREATOR to unparcel the class, so it must
	 * stay public, static and final under this name.
	 */
	public static final Creator<DS_Exam_detail_ques> CREATOR = new Creator<DS_Exam_detail_ques>() {

		// Used when an array of questions is unparceled; it only allocates the slots, and each one
		// stays null until filled.
		public DS_Exam_detail_ques[] newArray(int size) {
			return new DS_Exam_detail_ques[size];
		}

		public DS_Exam_detail_ques createFromParcel(Parcel source) {
			// Reads mirror writeToParcel exactly: five ints (id, num, UTID, type, topid), then
			// Question, solution, Keys, userAnswer and SelectA to SelectJ. Moving or adding a
			// field on one side only shifts every later value into the wrong field.
			DS_Exam_detail_ques ms = new DS_Exam_detail_ques();
			ms.id = source.readInt();
			ms.num = source.readInt();
			ms.UTID = source.readInt();
			ms.type = source.readInt();
			ms.topid = source.readInt();
			ms.Question = source.readString();
			ms.solution = source.readString();
			ms.Keys = source.readString();
			ms.userAnswer = source.readString();
			ms.SelectA = source.readString();
			ms.SelectB = source.readString();
			ms.SelectC = source.readString();
			ms.SelectD = source.readString();
			ms.SelectE = source.readString();
			ms.SelectF = source.readString();
			ms.SelectG = source.readString();
			ms.SelectH = source.readString();
			ms.SelectI = source.readString();
			ms.SelectJ = source.readString();
			return ms;
		}
	};

	@Override
	public int describeContents() {
		// Zero declares that the flattened data holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract that createFromParcel reads back, so a new field has to
		// be added at the same position in both methods.
		dest.writeInt(id);
		dest.writeInt(num);
		dest.writeInt(UTID);
		dest.writeInt(type);
		dest.writeInt(topid);
		dest.writeString(Question);
		dest.writeString(solution);
		dest.writeString(Keys);
		dest.writeString(userAnswer);
		dest.writeString(SelectA);
		dest.writeString(SelectB);
		dest.writeString(SelectC);
		dest.writeString(SelectD);
		dest.writeString(SelectE);
		dest.writeString(SelectF);
		dest.writeString(SelectG);
		dest.writeString(SelectH);
		dest.writeString(SelectI);
		dest.writeString(SelectJ);
	}
}
