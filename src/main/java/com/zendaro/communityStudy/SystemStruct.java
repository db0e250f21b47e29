/*
 * Fetches the whole category tree for the current user in one POST to getAnSpecialTypes.do and
 * parses the reply with Gson into a flat list of DS_SystemStruct. It shows the result as a
 * two-level list in which each top-level row holds a grid of its direct children. The request
 * starts in the constructor, while getView() inflates the layout and finds the ListView. The
 * response handler sets the adapter on that ListView, so getView() has to have run before the
 * reply arrives. A tap on a child cell passes that child's class ID and name to the
 * SystemStructItemClick given to the constructor.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_SystemStruct;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class SystemStruct {
	private Context context;
	private View view;
	/**
	 * Flat list as the server returns it; parent and child entries are told apart only by their
	 * parent IDs.
	 */
	private List<DS_SystemStruct> systemStructList;
	private ListView sysStructListView;
	/**
	 * Handed on through both adapters down to each child cell's click listener.
	 */
	private SystemStructItemClick itemClick;

	public SystemStruct(Context context,
			SystemStructItemClick systemStructItemClick) {
		this.context = context;
		this.itemClick = systemStructItemClick;
		getSystemStruct();
	}

	public View getView() {
		// Each call inflates a new layout and replaces the view and ListView kept here, so the
		// response handler binds to whichever ListView was found last.
		view = LayoutInflater.from(context).inflate(R.layout.system_struct, null);
		sysStructListView = (ListView) view.findViewById(R.id.sysStructListView);
		return view;
	}

	private void getSystemStruct() {
		BaseAjaxParams params = new BaseAjaxParams();
		// The user ID is the only parameter sent.
		params.put("UserID", MyApplication.myUserID);

		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getAnSpecialTypes.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type type = new TypeToken<List<DS_SystemStruct>>() {
						}.getType();
						// The reply body is cast to String; Gson returns null for an empty body,
						// which the check below treats like an empty array.
						systemStructList = gson.fromJson((String) t, type);
						// On a null or empty result nothing is set, and the list stays without an
						// adapter.
						if (systemStructList != null
								&& systemStructList.size() > 0) {
							SystemStructAdapter adapter = new SystemStructAdapter(
									context, systemStructList, itemClick);
							sysStructListView.setAdapter(adapter);

						}
					}
				});
	}

	/**
	 * Top-level adapter: one row per entry whose parent ID is 0, and each row carries a grid of
	 * that entry's direct children.
	 */
	public class SystemStructAdapter extends BaseAdapter {
		private Context context;
		private List<DS_SystemStruct> systemStructList;
		private SystemStructItemClick itemClick;
		private List<DS_SystemStruct> systemStructListOne = new ArrayList<DS_SystemStruct>(); //记录一级目录
		public SystemStructAdapter(Context context,
				List<DS_SystemStruct> courseClassList,
				SystemStructItemClick itemClick) {
			this.context = context;
			this.systemStructList = courseClassList;
			this.itemClick = itemClick;
			// Top-level entries are picked once, here, in server order. Example: with A (parent
			// 0), B (parent 0) and C (parent A's class ID), getCount() returns 2.
			for(DS_SystemStruct info : courseClassList){
				if(info.getParentID()==0){
					systemStructListOne.add(info);
				}
			}

			listContainer = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return systemStructListOne.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are reached by position only; no item or ID is exposed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but recycled views replace it with their tag,
			// so only the first inflation fills it.
			listItemView = new ListItemView();

			if (convertView == null) {
				convertView = listContainer.inflate(
						R.layout.course_class_info_item, null);

				listItemView.courseClassName = (TextView) convertView
						.findViewById(R.id.name);
				listItemView.courseNum = (TextView) convertView
						.findViewById(R.id.courseNum);
				listItemView.gridView = (GridView) convertView
						.findViewById(R.id.gridview);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			listItemView.courseClassName.setText(systemStructListOne.get(position).getName());
			// Shows the topic count of the top-level entry itself, not a sum over its children.
			listItemView.courseNum.setText("共"+systemStructListOne.get(position)
					.getTopicNum()+"个专题");
			// Children are found by scanning the whole flat list on every bind. A row for class ID
			// 5 gets every entry whose parent ID is 5, in server order, and a new grid adapter is
			// set each time.
			List<DS_SystemStruct> systemStructListSecond=new ArrayList<DS_SystemStruct>();
			for(DS_SystemStruct info : systemStructList){
				if(info.getParentID()==systemStructListOne.get(position).getClassId()){
					systemStructListSecond.add(info);
				}
			}
			SystemStructSecondAdapter adapter=new SystemStructSecondAdapter(context, systemStructListSecond, itemClick);
			listItemView.gridView.setAdapter(adapter);
			return convertView;

		}

		protected LayoutInflater listContainer; // 视图容器
		private ListItemView listItemView; // 自定义控件集合 ,防止闪屏

		/**
		 * 控件集合 (防止闪屏)
		 */
		private class ListItemView {

			public TextView courseClassName;
			public TextView courseNum;
			public GridView gridView;

		}
		/**
		 * Grid adapter for one parent's children; each cell shows the child's name and topic count
		 * and forwards taps.
		 */
		public class SystemStructSecondAdapter extends BaseAdapter {
			private Context context;
			private List<DS_SystemStruct> courseClassList;
			private SystemStructItemClick itemClick;
			public SystemStructSecondAdapter(Context context,
					List<DS_SystemStruct> courseClassList,
					SystemStructItemClick itemClick) {
				this.context = context;
				this.courseClassList = courseClassList;
				this.itemClick = itemClick;
				listContainer = LayoutInflater.from(context);
			}

			@Override
			public int getCount() {
				return courseClassList.size();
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
				listItemView = new ListItemView();

				if (convertView == null) {
					convertView = listContainer.inflate(
							R.layout.course_class_second_item, null);

					listItemView.courseClassName = (TextView) convertView
							.findViewById(R.id.courseClassName);
					listItemView.courseNum = (TextView) convertView
							.findViewById(R.id.courseNum);
					convertView.setTag(listItemView);
				} else {
					listItemView = (ListItemView) convertView.getTag();
				}
				listItemView.courseClassName.setText(courseClassList.get(position)
						.getName());
				listItemView.courseNum.setText(Integer.toString(courseClassList.get(position)
						.getTopicNum()));
				// A new listener is set on every bind, so a recycled cell reports the position it
				// now shows.
				convertView
						.setOnClickListener(new myOnclickListener(position));
				return convertView;

			}

			protected LayoutInflater listContainer; // 视图容器
			private ListItemView listItemView; // 自定义控件集合 ,防止闪屏

			/**
			 * 控件集合 (防止闪屏)
			 */
			private class ListItemView {

				public TextView courseClassName;
				public TextView courseNum;

			}

			/**
			 * Item的点击事件监听器
			 * 
			 */
			class myOnclickListener implements View.OnClickListener {

				private int position;

				public myOnclickListener(int position) {
					this.position = position;
				}

				@Override
				public void onClick(View v) {
					// The list is read at click time, using the position stored when the cell was
					// bound.
					itemClick.onClick(courseClassList.get(position).getClassId(),
							courseClassList.get(position).getName());
				}

			}
		}
		
	}

	/**
	 * Receives the chosen child entry's class ID and name.
	 */
	public interface SystemStructItemClick {
		public void onClick(int courseID, String courseName);
	}
}
