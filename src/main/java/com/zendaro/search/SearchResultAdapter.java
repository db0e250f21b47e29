/*
 * Binds search results to list rows and routes taps by result type. Each row shows a type label, a
 * brief and a time. A per-row click listener opens the topic screen, a web view or the Q&A screen
 * for types 0, 1 and 2. The list is stored by reference, so the rows read the caller's own list.
 */
package com.zendaro.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning.web.TBSwebView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.QADetailGetByIDActivity;
import com.zendaro.communityStudy.TopicStudy_detailsActivity;
import com.zendaro.search.model.DS_SearchResult;

import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater listContainer;
	protected ListItemView listItemView;
	protected List<DS_SearchResult> resultList;

	public SearchResultAdapter() {

	}

	public SearchResultAdapter(Context context, List<DS_SearchResult> resultList) {
		this.context = context;
		this.resultList = resultList;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return resultList.size();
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
		// A row is inflated and its three text views cached in the tag only when no old view is
		// handed in; a recycled row reuses the cached holder.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.search_result_item,
					null);
			listItemView.Name = (TextView) convertView.findViewById(R.id.Name);
			listItemView.Content = (TextView) convertView
					.findViewById(R.id.Content);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			convertView.setTag(listItemView);
		} else
			listItemView = (ListItemView) convertView.getTag();
		// Type codes map to labels: 0 is topic, 1 is experience sharing, 2 is Q&A, and any other
		// code shows an unknown-type label.
		switch (resultList.get(position).getType()) {
		case 0:
			listItemView.Name.setText("专题");
			break;
		case 1:
			listItemView.Name.setText("经验分享");
			break;
		case 2:
			listItemView.Name.setText("问答");
			break;
		default:
			listItemView.Name.setText("未知类型");
			break;
		}
		listItemView.Content.setText(resultList.get(position).getBrief());
		listItemView.Time.setText(resultList.get(position).getTime());
		// A fresh listener is attached on every bind, so a recycled row opens the item now at its
		// position, not the one it showed before.
		convertView.setOnClickListener(new MyClickListener(position));
		return convertView;
	}

	class MyClickListener implements View.OnClickListener {
		private int position;

		public MyClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Topic and Q&A screens get the content ID as a String extra, while type 1 opens a web
			// view with the item's URL. A tap on any other code does nothing.
			switch (resultList.get(position).getType()) {
			case 0:
				Intent topicIntent = new Intent(context,
						TopicStudy_detailsActivity.class);
				topicIntent.putExtra("topicID",
						Integer.toString(resultList.get(position)
								.getContentID()));
				context.startActivity(topicIntent);
				break;
			case 1:
				Intent urlIntent = new Intent(context, TBSwebView.class);
				urlIntent.putExtra("url", resultList.get(position).getURL());
				context.startActivity(urlIntent);
				break;
			case 2:
				Intent qaIntent = new Intent(context,
						QADetailGetByIDActivity.class);
				qaIntent.putExtra("QAID",
						Integer.toString(resultList.get(position)
								.getContentID()));
				context.startActivity(qaIntent);
				break;

			}

		}

	}

	protected static class ListItemView { // 自定义控件集合
		public TextView Name;
		public TextView Content;
		public TextView Time;

	}

}
