/*
 * Builds a GET request URL from a base address, a path and a fixed set of client parameters, then
 * fetches it with FinalHttp and hands the parsed JSON to an IAjaxCallback. setUrl must run before
 * getUrl or readData, since both start from the stored url, and the entries in params are
 * appended, value URL-encoded, on each getUrl call. A failed request reaches the callback as a
 * failure Result, while a body that is not a JSON object still yields a success carrying an empty
 * JSONObject.
 */
package com.zendaro.core.data;

import com.zendaro.core.IAjaxCallback;
import com.zendaro.core.Result;
import com.zendaro.httpInterface.HttpInterface;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class URLData {
	private String userid="1";
	private String version="1.0";
	private String deviceType="android";
	private String clientCode="bori";
	
	/**
	 * Extra query parameters appended by getUrl after the client ones; iteration follows HashMap
	 * order, so their order in the URL is not fixed.
	 */
	public Map params=new HashMap(5);

	private String baseUrl=HttpInterface.getHTTP_ADDRESS();
	private String url="";
	

	public URLData(){
		
	}
	public URLData(String baseUrl){
		this.baseUrl=baseUrl;
	}
	
	// Relative paths are resolved against baseUrl; common client parameters are appended
	public void setUrl(String url){
		// A URL without "://" is treated as relative and starts from baseUrl. An absolute URL
		// replaces whatever this.url already holds.
		if(url.indexOf("://")<0){
			this.url=this.baseUrl;
		}else{
			this.url="";
		}
		this.url+=url;
		// The separator test uses "> 0", so "list?a=1" gets "&" and "list" gets "?".
		this.url+=(url.indexOf("?")>0)?"&":"?";
		this.url+="userId="+getUserid();
		this.url+="&version="+getVersion();
		this.url+="&deviceType="+getDeviceType();
		this.url+="&clientCode="+getClientCode();
		
	}
	/**
	 * Builds a new string on each call and leaves this.url unchanged, so repeated calls do not
	 * pile up parameters; a pair whose encoding throws is left out.
	 */
	public String getUrl(Object args){
		String url=this.url;
		for(Object key:params.keySet()){
			try {
				url+="&"+key+"="+URLEncoder.encode(String.valueOf(params.get(key)),"utf-8");
			} catch (Exception e) {}
		}
		return url;
	}
	
	
	
	public void readData(Object args,final IAjaxCallback callback){
		String url=getUrl(args);
		FinalHttp http=new FinalHttp();

		http.get(url,new AjaxCallBack<Object>() {
		    @Override
		    public void onFailure(Throwable t, int errorNo,
		            String strMsg) {
		    	super.onFailure(t, errorNo, strMsg);
		    	callback.callback(Result.Fail(errorNo, "网络数据获取错误", strMsg));
		    }

		    @Override
		    public void onLoading(long count, long current) {
		    	super.onLoading(count, current);
		    	
		    }

		    @Override
		    public void onStart() {
		    	super.onStart();
		    }

		    @Override
		    public void onSuccess(Object t) {
		    	super.onSuccess(t);
		    	JSONObject jobj;
		    	try {
					// A non-JSON body or a JSON array makes this throw, so an empty object is
					// passed on instead.
					jobj=new JSONObject(t.toString());
				} catch (Exception e) {
					jobj=new JSONObject();
				}
		        callback.callback(Result.Success("OK",jobj));

		    }

			
		});

	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getClientCode() {
		return clientCode;
	}
	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}
	public String getBaseUrl() {
		return baseUrl;
	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
}
