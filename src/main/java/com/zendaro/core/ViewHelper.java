/*
 * Keeps a shared Context and its LayoutInflater in static fields and builds a title bar from the
 * frametitle layout with optional back and search images. setContext must run before getTitleView,
 * because the inflater stays null until then.
 */
package com.zendaro.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

/*
 * 页面辅助工具类
 */
public class ViewHelper {
	static Context context=null;
	static LayoutInflater inflator=null;
	/*
	 * 获取上下文环境
	 */
	public static Context getContext() {
		return context;
	}

	/*
	 * 设置上下文环境
	 * @param context 上下文环境
	 */
	public static void setContext(Context context) {
		ViewHelper.context = context;
		// Rebuilt on every setContext, so the inflater always follows the latest context.
		inflator=LayoutInflater.from(context);
	}
	/*
	 * 获取自定义页面加载器
	 */
	public static LayoutInflater getInflator(){
		return inflator;
	}
	
	/*
	 * 获取自定义页面工具条
	 * @param title  标题
	 * @param viewback 是否显示返回图片
	 * @param backListener 返回图片点击监听器
	 * @param viewSearch 是否显示搜索图片
	 * @param searchListener 搜索图片点击监听器 
	 */
	public static View getTitleView(String title,Boolean viewback,View.OnClickListener backListener,Boolean viewSearch,View.OnClickListener searchListener){
		final View view = inflator.inflate(R.layout.frametitle,null);
		ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
		// The Boolean flags unbox here, so passing null throws; a shown image with a null listener
		// stays visible but does nothing on click.
		if (viewback) {
			if (backListener != null) {
				iv.setOnClickListener(backListener);
			}
		} else {
			// INVISIBLE, unlike GONE, keeps the image's space in the layout.
			iv.setVisibility(View.INVISIBLE);
		}
		
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		tv.setText(title);
		
		ImageView iv2 = (ImageView) view.findViewById(R.id.imageView2);
		if (viewSearch) {
			if (searchListener != null) {
				iv2.setOnClickListener(searchListener);
			}
		} else {
			iv2.setVisibility(View.INVISIBLE);
		}
		return view;
	}
	

}
