/*
 * Binds each MSG_projectList in the supplied list to a row of the newlistadpter layout and, on
 * tap, opens Infor_ProjectAty with that item's newsid and title. Rows are recycled through the
 * list view: a ListItemView holding the row's child views is stored as the tag of a freshly
 * inflated row and fetched back from recycled ones, so each bind only sets content and the click
 * listener.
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
import com.zendaro.four.Infor_ProjectAty;
import com.zendaro.model.MSG_projectList;
import com.zendaro.util.ImgShow;

import java.util.List;

public class NewListAdapter5 extends BaseAdapter {

	/**
	 * examList 消息列表
	 */
	private List<MSG_projectList> examList;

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

	private boolean isOffLineList;

	public NewListAdapter5(Context context, List<MSG_projectList> examList, boolean isOffLineList) {
		this.context = context;
		this.examList = examList;
		this.isOffLineList = isOffLineList;
		listContainer = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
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
		// Only a new row pays for inflation and findViewById; a recycled row already carries its
		// holder in the tag.
		if (convertView == null) {
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.newlistadpter, null);
			listItemView.iv_picurl = (ImageView) convertView.findViewById(R.id.iv_picurl);
			listItemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			listItemView.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.tv_browse = (TextView) convertView.findViewById(R.id.tv_browse);
			convertView.setTag(listItemView);// 绑定ListItemView对象
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// The picture URL goes to ImgShow.display without any path or extension check.
		ImgShow.display(listItemView.iv_picurl, examList.get(position).getPicurl());

		listItemView.tv_title.setText(examList.get(position).getTitle());
		listItemView.tv_time.setText(examList.get(position).getDatecreated());
		// The count is wrapped in fixed text, so a browse value of 12 gives "共阅读12次".
		listItemView.tv_browse.setText("共阅读" + examList.get(position).getBrowse() + "次");
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Infor_ProjectAty.class);
				Bundle bundle = new Bundle();
				// Appending "" stores the string form of the id in the Bundle, whatever type
				// getNewsid returns.
				bundle.putString("newsid", examList.get(position).getNewsid() + "");
				bundle.putString("title", examList.get(position).getTitle());
				intent.putExtras(bundle);
				context.startActivity(intent);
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
