/*
 * Wraps an operation outcome as an error code, message, detail and optional data, where an error
 * code of 0 means success. The static Success and Fail factories build instances, while the
 * instance Success and Fail methods test the code.
 */
package com.zendaro.core;

/*
 * 返回包装类
 */
public final class Result {
	int errorCode=0;
	String message="";
	String detail="";
	Object data=null;
	
	/**
	 * Checks only the error code; message and data play no part.
	 */
	public boolean Success(){
		if(errorCode==0)
			return true;
		else
			return false;
	}
	
	public boolean Fail(){
		if(errorCode!=0)
			return true;
		else
			return false;
	}
	
	//返回成功
	public static Result Success(String message){
		Result result = new Result();
		result.setMessage(message);
		result.setErrorCode(0);
		result.setDetail("");
		result.setData(null);
		
		return result;
	}
	
	//返回成功
	public static Result Success(String message,Object data){
		Result result = new Result();
		result.setMessage(message);
		result.setErrorCode(0);
		result.setDetail("");
		result.setData(data);
		
		return result;
	}
	//返回失败
	public static Result Fail(String message){
		Result result = new Result();
		result.setMessage(message);
		result.setErrorCode(1);
		result.setDetail("");

		return result;
	}
	
	//返回失败
	public static Result Fail(int errorcode, String message){
		Result result = new Result();
		result.setMessage(message);
		result.setErrorCode(errorcode);
		result.setDetail("");

		return result;
	}
	//返回失败
	public static Result Fail(int errorcode, String message,String detail){
		Result result = new Result();
		result.setMessage(message);
		result.setErrorCode(errorcode);
		result.setDetail(detail);

		return result;
	}

	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	
}
