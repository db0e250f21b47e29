/*
 * Binds each Home_new_bean in the supplied list to a row of the newlistadpter layout, filling an
 * image, a name, a time and a study count, and opens NewsInfoAty with the item's URL, IDS and the
 * adapter's title when the row is tapped. getView inflates a row only when the list view passes no
 * recycled view, caching the row's child views in a ListItemView stored as the view's tag so later
 * binds skip the lookups. The list is kept by reference, so row count and row content follow
 * whatever the caller's list holds at bind time.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

public class NewListAdapter extends BaseAdapter {

	/**
	 * examList 消息列表
	 */
	private List<Home_new_bean> examList;

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 自己写一个界面的容器布局
	 */
	protected LayoutInflater listContainer;

	/**
	 * 自己定义一个设配器的内部类
	 */
	private ListItemView listItemView;

	/**
	 * title标题
	 */
	private String title = "";

	private boolean isOffLineList;

	public NewListAdapter(Context context, List<Home_new_bean> examList, boolean isOffLineList) {
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		listContainer = LayoutInflater.from(context);
	}

	/**
	 * The title is passed on as the "title" extra of every opened item; the three-argument
	 * constructor leaves it as the empty string.
	 */
	public NewListAdapter(Context context, List<Home_new_bean> examList, boolean isOffLineList, String title) {
		this(context, examList, isOffLineList);
		this.title = title;
	}

	@Override
	public int getCount() {
		// The row count is the list's current size, read again each time the list view asks, for
		// example after notifyDataSetChanged.
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.newlistadpter, null);
			listItemView.iv_picurl = (ImageView) convertView.findViewById(R.id.iv_picurl);
			listItemView.tv_title = (TextView) convertView.findViewById(R.id.newslist_item_title);
			listItemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.tv_browse = (TextView) convertView.findViewById(R.id.news_item_tv1);
			convertView.setTag(listItemView);// 绑定ListItemView对象
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// The item's image is loaded only when the path and its extension are both non-empty.
		// Otherwise the default image is shown.
		String imgPath = examList.get(position).getIMGURL();
		// Resetting to the default before any loading keeps a recycled row from showing the
		// previous item's picture when this item's path is empty or unsupported.
		listItemView.iv_picurl.setImageResource(R.drawable.yjwk_default_img);

		if (!TextUtils.isEmpty(imgPath)) {
			String str = FileCache.getExtension(imgPath);
			if (!TextUtils.isEmpty(str)) {
				// The extension match is exact and case-sensitive, so only "bmp", "jpg" or "png"
				// reach ImgShow.display; any other non-empty extension keeps the default image.
				if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
					ImgShow.display(listItemView.iv_picurl, imgPath);
				} else {
					listItemView.iv_picurl.setImageResource(R.drawable.yjwk_default_img);
				}
			}
		}
		Drawable nav_up = context.getResources().getDrawable(R.drawable.news_item_tv3_true);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

		listItemView.tv_title.setText(examList.get(position).getNAME1());
		listItemView.tv_time.setText(examList.get(position).getTIMES());
		listItemView.tv_browse.setText(examList.get(position).getSTUDYNUM());
		// A new listener is attached on every bind so a recycled row opens the item at its current
		// position; the item is read from the list at click time, not when the row was bound.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsInfoAty.class);
				Bundle bundle = new Bundle();
				bundle.putString("image_url", examList.get(position).getURL());
				bundle.putString("newsid", examList.get(position).getIDS());
				bundle.putString("title", title);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		System.out.println("加载次数");
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public ImageView iv_picurl;
		public TextView tv_title;
		public TextView tv_time;
		public TextView tv_browse;
	}

}
