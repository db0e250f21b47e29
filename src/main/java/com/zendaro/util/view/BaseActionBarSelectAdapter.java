/*
 * Feeds a GridView in a header popup with one text cell per BaseActionBarItem. Tapping a cell
 * closes the popup, copies the item's name into the header title when one was given, then calls
 * the item's own click handler. It holds the caller's list by reference, so items added there show
 * up after notifyDataSetChanged.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

/**
 * Actionbar上顶点击，右边点击按钮的通用型adapter
 * 
 *
 */
public class BaseActionBarSelectAdapter extends BaseAdapter {

	private ListItemView listItemView;
	protected LayoutInflater listContainer; // 视图容器
	private Context context;
	private PopupWindow popupWindow;
	private TextView title;

	private List<BaseActionBarItem> itemList;

	public BaseActionBarSelectAdapter(final Context context,
			List<BaseActionBarItem> itemList, PopupWindow popupWindow,
			TextView title) {
		this.context = context;
		// This is the activity's own list, not a copy.
		this.itemList = itemList;
		this.popupWindow = popupWindow;
		// The right-button popup passes null here, so title stays null and clicks skip the rename.
		if (title != null) {
			this.title = title;
		}

		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return null;
	}

	@Override
	public long getItemId(int paramInt) {
		return 0;
	}

	/**
	 * ListView Item设置
	 */
	@Override
	public View getView(final int positon, View convertView, ViewGroup arg2) {
		listItemView = new ListItemView();
		// 获取list_item布局文件的视图
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.pop_item, null);

			// 获取控件对象
			listItemView.itemName = (TextView) convertView
					.findViewById(R.id.courseClassName);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字
		listItemView.itemName.setText(itemList.get(positon).getItemName());
		// The position is stored in the tag so the click listener reads which item was tapped. A
		// recycled cell is re-tagged with its new position on every bind.
		listItemView.itemName.setTag(positon);
		listItemView.itemName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				// The popup closes before the item's handler runs.
				popupWindow.dismiss();
				if (title != null) {
					title.setText(itemList.get(position).getItemName());
				}

				// The item's handler receives the tapped TextView as its view.
				itemList.get(position).getClickListener().onClick(v);
			}
		});
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public TextView itemName;
	}

}
