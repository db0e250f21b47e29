/*
 * Search request model: the typed keyword plus one on/off flag per searchable category, all
 * starting false.
 */
package com.zendaro.model;

import java.io.Serializable;

public class SearchInputKey implements Serializable {
public String Key;
public boolean courseChecked = false;
public boolean cb_answer = false;
public boolean newsChecked = false;
public boolean dataroomChecked = false;
public boolean communityChecked = false;
public boolean online_testChecked = false;
public boolean question_studyChecked = false;
public boolean questionnaire_surveyChecked = false;

/**
 * True only when all eight category flags are false; Key is not considered, so a typed keyword
 * with no category ticked still returns true.
 */
public boolean allFalse(){
	return (!cb_answer)
			&&(!communityChecked)
			&&(!courseChecked)
			&&(!dataroomChecked)
			&&(!newsChecked)
			&&(!online_testChecked)
			&&(!question_studyChecked)
			&&(!questionnaire_surveyChecked);
}
}
