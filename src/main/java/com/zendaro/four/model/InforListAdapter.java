/*
 * Binds RL_List items to inforlistadpter rows showing an avatar, user alias, content and time.
 * Child views are found once on inflate and kept in the row's tag. Each bind first resets the
 * picture to the default icon and then hands the user's image path to ImgShow when its extension
 * allows. Tapping a row runs an empty listener.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

public class InforListAdapter extends BaseAdapter {
	private Context context;
	private List<RL_List> examList; // 视图列表
	protected LayoutInflater listContainer; // 视图容器
	private ListItemView listItemView;
	private boolean isOffLineList;

	public InforListAdapter(Context context, List<RL_List> examList,
			boolean isOffLineList) {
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
		// Every position yields null and id 0, so code reacting to a row must index examList by
		// position itself.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.inforlistadpter, null);
			listItemView.iv_picurl = (ImageView) convertView
					.findViewById(R.id.iv_picurl);
			listItemView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			listItemView.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			listItemView.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		String imgPath = examList.get(position).getUserurl();
		// Only bmp, jpg and png pictures are loaded; another extension shows the default icon. An
		// empty path or extension leaves the default icon in place.
		listItemView.iv_picurl.setImageResource(R.drawable.ic_launcher_dianwang_2);// 默认图片
		if (!TextUtils.isEmpty(imgPath)) {
			String str = FileCache.getExtension(imgPath);// 文件类型
			if (!TextUtils.isEmpty(str)) {
				if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
					// The path is handed unchanged to ImgShow to load into the view that was just
					// reset.
					ImgShow.display(listItemView.iv_picurl, imgPath);
				} else {
					listItemView.iv_picurl
							.setImageResource(R.drawable.ic_launcher_dianwang_2);// 默认图片
				}
			}
		}
		listItemView.tv_name.setText(examList.get(position).getUseralias());
		listItemView.tv_content.setText(examList.get(position).getContent());
		listItemView.tv_time.setText(examList.get(position).getTime());
		// The empty listener still makes the row clickable, so taps are taken by the row view
		// instead of reaching the list's item-click handling.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
			}
		});
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public ImageView iv_picurl;
		public TextView tv_name;
		public TextView tv_content;
		public TextView tv_time;
	}
}
