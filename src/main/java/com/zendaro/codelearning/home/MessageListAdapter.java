/*
 * Shows MessageBean entries as rows with title, body and time. Rows are inflated against the
 * parent without being attached to it, and are reused when the list passes back a convert view.
 */
package com.zendaro.codelearning.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.slideviewdemo.MessageBean;

import java.util.List;

/**
 * 消息中心的列表：标题、内容和时间
 */
public class MessageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MessageBean> list;

	public MessageListAdapter(Context context, List<MessageBean> list) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no holder, the three findViewById lookups run on every bind, reused rows included.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.message_list_item, parent, false);
		MessageBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(bean.title);
		((TextView) convertView.findViewById(R.id.msg)).setText(bean.msg);
		((TextView) convertView.findViewById(R.id.time)).setText(bean.time);
		return convertView;
	}
}
