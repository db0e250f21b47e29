/*
 * Binds a list of DS_TopicStudy to rows showing a title, creation time, text and an image. Tapping
 * a row opens TopicStudy_detailsActivity for that topic, passing its asid as the string extra
 * topicID. The adapter keeps the caller's list object and reads it by position on each bind and
 * each click.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_TopicStudy;
import com.zendaro.util.ImgShow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicStudyAdapter extends BaseAdapter {


	private ListItemView listItemView;
	private List<DS_TopicStudy> topicList;
	private Map<Integer,Integer> haveAddMap=new HashMap<Integer, Integer>();
	private Context context;
	protected LayoutInflater listContainer;
	private boolean isMine=false;
	public TopicStudyAdapter(Context context,List<DS_TopicStudy> courseClassList,boolean isMine){
		this.context=context;
		this.topicList=courseClassList;
		this.isMine=isMine;
		listContainer = LayoutInflater.from(context);

	}
	@Override
	public int getCount() {
		return topicList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		
		// A fresh holder is made on every call, but a recycled view's tag replaces it.
		listItemView=new ListItemView();
		if (convertView==null) {	
			convertView=listContainer.inflate(R.layout.topic_study_item, null);
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			listItemView.context = (TextView) convertView.findViewById(R.id.context);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			listItemView.iv_hotTopic = (ImageView) convertView.findViewById(R.id.iv_hotTopic);
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView) convertView.getTag();
		}
		// All three texts are set on every bind, so a recycled row never keeps another topic's
		// text.
		listItemView.Title.setText(topicList.get(position).getAsname());
		listItemView.Time.setText(topicList.get(position).getDatecreated());
		listItemView.context.setText(topicList.get(position).getFontword());
		// The image path is trimmed before display; a topic without a path shows no image.
		String imgPath = topicList.get(position).getImgpath();
		if (imgPath != null) {
			ImgShow.display(listItemView.iv_hotTopic, imgPath.trim());
		} else {
			// Clearing the drawable keeps a recycled row from showing the previous topic's
			// picture.
			listItemView.iv_hotTopic.setImageDrawable(null);
		}
		System.out.println(topicList.get(position).getImgpath());
		// The listener is set again on each bind, so it holds the position the row shows now.
		convertView.setOnClickListener(new MyOnClickListener(position));
		return convertView;
	}
	
	// 自定义控件集合
		private static class ListItemView {
			public TextView Title;
			public TextView Time;
			public TextView context;
			public ImageView iv_hotTopic;
		}
		
		/**
		 *Item中控件的点击事件监听器
		 *
		 */
	 class MyOnClickListener implements View.OnClickListener{
			private int position;
			public MyOnClickListener(int position){
				this.position=position;
			};
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,TopicStudy_detailsActivity.class);
				// The int asid is sent as a String extra, not as an int.
				intent.putExtra("topicID", Integer.toString(topicList.get(position).getAsid()));
				System.out.println("topicID:"+topicList.get(position).getAsid());
				context.startActivity(intent);
			} 
		}
	
}
