/*
 * Adapter that lists the "title" value of each titleList2 row and highlights the row at index with
 * the zhexi_main2 background and white text. A fresh row view is inflated on every getView call,
 * so rows that are not selected keep their layout's default look.
 */
package com.zendaro.dianwang.learning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;
import java.util.Map;

public class LearningPopApt extends BaseAdapter{
	LayoutInflater inflater;
	Context conn;
	List<Map<String, String>> titleList2;
	private int index=0;
	
	public LearningPopApt(Context conn,List<Map<String, String>> titleList2) {
		this.conn=conn;
		this.titleList2=titleList2;
		inflater=LayoutInflater.from(conn);
	}
	/**
	 * Changing the selection redraws every row, so the highlight moves to the new position.
	 */
	public void setSelectItem(int index){
		this.index=index;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return titleList2.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=LayoutInflater.from(conn).inflate(R.layout.learning_pop_adpter, null);
		TextView tv=(TextView)view.findViewById(R.id.tv_learning_pop);
		tv.setText(titleList2.get(position).get("title"));
		if(position==index){
			tv.setBackgroundColor(conn.getResources().getColor(R.color.zhexi_main2));
			tv.setTextColor(conn.getResources().getColor(R.color.white));
		}
		return view;
	}

}
