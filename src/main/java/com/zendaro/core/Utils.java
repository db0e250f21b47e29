/*
 * Stateless static helpers for JSON parsing, turning a JSONArray into a typed list through Gson,
 * converting between dp and px by screen density, reading status bar and screen sizes, probing an
 * AppOps operation by reflection, and Base64 text round-trips.
 */
package com.zendaro.core;

import android.content.Context;
import android.os.Binder;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Utils {
	public static JSONObject ToJson(String string) {
		try {
			// Returns null when parsing fails, a top-level array or other non-object value too.
			JSONTokener jsonParser = new JSONTokener(string);
			JSONObject reply = new JSONObject(jsonParser);
			return reply;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/*
	 * 依据JSONArrary以及泛型生成列表
	 * 
	 * @param jarr
	 * @param t
	 * @return
	 */
	public static <T> List<T> FillList(JSONArray jarr, T t) {
		List<T> list = null;
		try {
			Gson gson = new Gson();
			// The sample t is used only for its runtime class, e.g. new DS_TopicStudy() makes Gson
			// parse into DS_TopicStudy[]; a null t or jarr throws inside the try, so the method
			// returns null.
			Class<?> arrayType = Array.newInstance(t.getClass(), 0).getClass();
			T[] arr = (T[]) gson.fromJson(jarr.toString(), arrayType);
			// Copies into an ArrayList so the returned list can grow, unlike the fixed-size
			// Arrays.asList view.
			list = new ArrayList<T>(Arrays.asList(arr));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/** 
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px(设备上的像素点) 
	 */  
	public static int dip2px(Context context, float dpValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// Adding 0.5 before truncating rounds positive results to the nearest value, e.g. 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5px; negative inputs truncate toward zero instead.
		return (int) (dpValue * scale + 0.5f);  
	}  

	/** 
	 * 根据手机的分辨率从 px(设备上的像素点) 的单位 转成为 dp(像素) 
	 */  
	public static int px2dip(Context context, float pxValue) {  
		final float scale = context.getResources().getDisplayMetrics().density;  
		// Same rounding in reverse, e.g. 5px at density 1.5 gives 3.33 + 0.5 = 3.83, truncated to
		// 3dp.
		return (int) (pxValue / scale + 0.5f);  
	}
	
	public static int getStatusBarHeight(Context context){  
		int result = 0;  
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");  
		// getIdentifier returns 0 when the resource is absent, leaving the result at 0.
		if (resourceId > 0) {  
			result = context.getResources().getDimensionPixelSize(resourceId);  
		}   
		return result;  
	}
	
	public static int getDisplayMetrics(Context context, int i) {
		  int W = 0; // 获取屏幕宽度
		  int H = 0; // 获取屏幕高度的
		  DisplayMetrics dm = context.getResources().getDisplayMetrics();
		  W = dm.widthPixels;
		  H = dm.heightPixels;
		  // Any i other than 1 or 2 returns 0.
		  if (i == 1) { // 如果要获取屏幕的宽度,则i=1
		   return W;
		  } else if (i == 2) { // 获取屏幕高度的
		   return H;
		  }
		  return 0;
		 }
	
	/**
	*
	* usage:判断是否允许app显示悬浮窗(AppOps 操作码 24)
	* @return true 允许, false 禁止 
	* all system >= 19
	*/

	public static boolean getAppOps(Context context){

		final int MODE_ALLOWED=0;

		                try {

		                              Object object = context.getSystemService(Context.APP_OPS_SERVICE);

		                              if (object == null) {

		                                            return false;

		                              }

		                Class localClass = object.getClass();

		                Class[] arrayOfClass = new Class[3];

		                arrayOfClass[0] = Integer.TYPE;

		                arrayOfClass[1] = Integer.TYPE;

		                arrayOfClass[2] = String.class;

		                // getMethod throws rather than returning null when checkOp is missing, so
		                // that case and any failure inside the invoked call end in the catch and
		                // yield false.
		                Method method = localClass.getMethod("checkOp", arrayOfClass);

		                if (method == null) {

		                              return false;

		                }

		                Object[] arrayOfObject1 = new Object[3];

		                arrayOfObject1[0] = Integer.valueOf(24);

		                arrayOfObject1[1] = Binder.getCallingUid();

		                arrayOfObject1[2] = context.getPackageName();

		                int m = (Integer)method.invoke(object, arrayOfObject1);

		                return  (m == MODE_ALLOWED);

		} catch (Exception ex) {

		}

		return false;

	}
	
	public static String base64encode(String str){
		 // Base64.DEFAULT wraps output lines and appends a newline, and getBytes uses the platform
		 // default charset.
		 String st=android.util.Base64.encodeToString(str.getBytes(), Base64.DEFAULT);//编码
		 return st;
	}
	public static String base64decode(String str){
		// Malformed input throws IllegalArgumentException, which is not caught here.
		byte[] b = Base64.decode(str, Base64.DEFAULT);
		String st = new String(b);//解码 
		return st;
	}

}
