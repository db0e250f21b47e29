/*
 * Binds MSG_NewList news items to newlistadpter rows showing a picture, title, time and read
 * count, and opens NewsInfoAty for a tapped item. Child views are found once on inflate and cached
 * in the row's tag. Each bind reloads the picture from getPicurl and replaces the click listener,
 * so the listener captures the current position.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.util.ImgShow;

import java.util.List;

public class Infor_projectListAdapter extends BaseAdapter {
	private Context context;
	private List<MSG_NewList> examList; // 视图列表
	protected LayoutInflater listContainer; // 视图容器
	private ListItemView listItemView;
	private boolean isOffLineList;

	public Infor_projectListAdapter(Context context,
			List<MSG_NewList> examList, boolean isOffLineList) {
		super();
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.newlistadpter, null);
			listItemView.iv_picurl = (ImageView) convertView
					.findViewById(R.id.iv_picurl);
			listItemView.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			listItemView.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			listItemView.tv_browse = (TextView) convertView
					.findViewById(R.id.tv_browse);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		ImgShow.display(listItemView.iv_picurl, examList.get(position)
				.getPicurl());
		listItemView.tv_title.setText(examList.get(position).getTitle());
		listItemView.tv_time.setText(examList.get(position).getTime());
		// The read count is wrapped in fixed text; a browse value of 12 reads 共阅读12次.
		listItemView.tv_browse.setText("共阅读" + examList.get(position).getBrowse()
				+ "次");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, NewsInfoAty.class);
				Bundle b = new Bundle();
				// The item's getUrl2 value travels as image_url; unlike the carousel adapter, no
				// title extra is put here.
				b.putString("image_url", examList.get(position)
						.getUrl2());
				// Appending "" turns the id into a string whatever its type, as putString needs.
				b.putString("newsid", examList.get(position).getNewsid() + "");
				i.putExtras(b);
				context.startActivity(i);
			}
		});
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public ImageView iv_picurl;
		public TextView tv_title;
		public TextView tv_time;
		public TextView tv_browse;
	}
}
