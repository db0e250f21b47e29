/*
 * Adapts a list of Home_new_bean news items into rows with a thumbnail, title, time and browse
 * count, and opens NewsInfoAty when a row is tapped. It reads examList by reference, so the owning
 * screen changes that list and then calls notifyDataSetChanged. getView inflates a row only when
 * no recycled view is given, caching its child views in a ListItemView kept as the row's tag.
 */
package com.zendaro.codelearning.home.adpter;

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

	protected LayoutInflater listContainer;

	private Context context;
	private List<Home_new_bean> examList;
	/**
	 * Stored by both constructors but not read in getView.
	 */
	private boolean isOffLineList;
	private ListItemView listItemView;
	/**
	 * Defaults to an empty string for the three-argument constructor; it is only passed on as the
	 * "title" extra when a row is tapped.
	 */
	private String title = "";

	public NewListAdapter(Context context, List<Home_new_bean> examList, boolean isOffLineList) {
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		listContainer = LayoutInflater.from(context);
	}

	public NewListAdapter(Context context, List<Home_new_bean> examList, boolean isOffLineList, String title) {
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		this.title = title;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position, so callers must index
		// examList directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is created on each call but is replaced by the cached tag whenever a
		// recycled view is supplied.
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.newlistadpter, null);
			listItemView.iv_picurl = (ImageView) convertView.findViewById(R.id.iv_picurl);
			listItemView.tv_title = (TextView) convertView.findViewById(R.id.newslist_item_title);
			listItemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.tv_browse = (TextView) convertView.findViewById(R.id.news_item_tv1);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		String imgPath = examList.get(position).getIMGURL();
		// The default image is set first so a recycled row never keeps the previous item's picture
		// while the new one loads.
		listItemView.iv_picurl.setImageResource(R.drawable.yjwk_default_img);
		if (!TextUtils.isEmpty(imgPath)) {
			// Only lower-case bmp, jpg and png extensions are loaded: "a/b.png" is displayed,
			// while "a/b.gif", "a/b.JPG" or a path with no extension keeps the default image.
			String extension = FileCache.getExtension(imgPath);
			if (!TextUtils.isEmpty(extension)) {
				if (extension.equals("bmp") || extension.equals("jpg") || extension.equals("png")) {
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
		// position is captured as final, so each bind sets a listener that opens the item
		// currently shown in this row.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsInfoAty.class);
				Bundle bundle = new Bundle();
				// The item's URL is passed under the key "image_url", alongside its IDS as
				// "newsid".
				bundle.putString("image_url", examList.get(position).getURL());
				bundle.putString("newsid", examList.get(position).getIDS());
				bundle.putString("title", title);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private static class ListItemView {
		public TextView tv_title, tv_time, tv_browse;
		public ImageView iv_picurl;
	}

}
