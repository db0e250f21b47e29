/*
 * Holds the item list for an editable, reorderable grid and decides for each position whether its
 * cell is drawn blank. A drag view calls setShowDropItem(false) and then exchange as the item
 * moves, and setShowDropItem(true) on drop. Deleting is setRemove, which hides the cell at once,
 * followed later by remove. Each change to the list or to remove_position rebuilds the static
 * channelList through addlist, so channelList holds the shown items without the one being deleted.
 */
package com.zendaro.codelearning.learning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的分类（可拖动网格）adapter
 */
public class DragAdapter extends BaseAdapter {
	/** 当前显示的分类，不含正在删除的一项；供添加前查重 */
	public static List<Learning_type_subclass> channelList = new ArrayList<Learning_type_subclass>();
	private Context context;
	/**
	 * Same list object the constructor received; addItem, exchange and remove change it in place,
	 * and getChannnelLst returns it.
	 */
	private List<Learning_type_subclass> channnelLst;
	/** 编辑状态：显示删除标记 */
	private boolean ifdelete = false;
	/** 为false时最后一项（刚加入、动画未结束）不显示 */
	private boolean isVisible = true;
	/** 拖动到的位置；拖动中（isShowDropItem为false）该项不显示 */
	private int holdPosition = -1;
	/**
	 * While false, the cell at holdPosition is drawn blank; setShowDropItem(true) also resets
	 * holdPosition to -1.
	 */
	private boolean isShowDropItem = true;
	/** 正在删除的项 */
	private int remove_position = -1;

	public DragAdapter(Context context, List<Learning_type_subclass> channnelLst) {
		this.context = context;
		this.channnelLst = channnelLst;
		addlist();
	}

	@Override
	public int getCount() {
		return channnelLst.size();
	}

	@Override
	public Learning_type_subclass getItem(int position) {
		return channnelLst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call instead of reusing convertView, so an INVISIBLE
		// state set below never carries over to another position.
		View view = LayoutInflater.from(context).inflate(R.layout.learning_channel_item, null);
		TextView item_text = (TextView) view.findViewById(R.id.text_item);
		View icon_delete = view.findViewById(R.id.icon_delete);
		item_text.setText(getItem(position).getSTNAME());
		icon_delete.setVisibility(ifdelete ? View.VISIBLE : View.GONE);
		// Example with five items: isVisible false blanks position 4, a drag with holdPosition 2
		// blanks position 2, and after setRemove(1) position 1 is blank.
		if ((!isVisible && position == channnelLst.size() - 1)
				|| (!isShowDropItem && position == holdPosition)
				|| position == remove_position) {
			item_text.setText("");
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	/** 编辑状态切换 */
	public void setifdelete(boolean ifdelete) {
		this.ifdelete = ifdelete;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		// Only stores the flag; the caller must refresh the grid for it to show.
		isVisible = visible;
	}

	public void addItem(Learning_type_subclass channel) {
		channnelLst.add(channel);
		addlist();
		notifyDataSetChanged();
	}

	/** 拖动中把 dragPostion 的项移到 dropPostion */
	public void exchange(int dragPostion, int dropPostion) {
		holdPosition = dropPostion;
		// Example: [A,B,C,D] with exchange(0,2) removes A to give [B,C,D], then inserts it at 2 to
		// give [B,C,A,D], and holdPosition 2 blanks A's new cell.
		Learning_type_subclass dragItem = channnelLst.remove(dragPostion);
		channnelLst.add(dropPostion, dragItem);
		addlist();
		notifyDataSetChanged();
	}

	/** 开始拖动时传false，放下时传true（显示放下的项） */
	public void setShowDropItem(boolean show) {
		isShowDropItem = show;
		if (show) {
			holdPosition = -1;
		}
		notifyDataSetChanged();
	}

	/** 标记要删除的项（先隐藏，动画结束后 remove） */
	public void setRemove(int position) {
		remove_position = position;
		// The marked item leaves channelList now but stays in channnelLst until remove is called.
		addlist();
		notifyDataSetChanged();
	}

	/** 按当前显示的项重建 channelList */
	public void addlist() {
		List<Learning_type_subclass> list = new ArrayList<Learning_type_subclass>();
		for (int i = 0; i < channnelLst.size(); i++) {
			if (i != remove_position) {
				list.add(channnelLst.get(i));
			}
		}
		// A fresh list replaces the static reference each time, so a reference taken earlier keeps
		// the old contents; being static, it reflects whichever adapter rebuilt it last.
		channelList = list;
	}

	/** 删除 setRemove 标记的项 */
	public void remove() {
		// A mark of -1 or out of range removes nothing, but the mark is still cleared and the grid
		// refreshed.
		if (remove_position >= 0 && remove_position < channnelLst.size()) {
			channnelLst.remove(remove_position);
		}
		remove_position = -1;
		addlist();
		notifyDataSetChanged();
	}

	public List<Learning_type_subclass> getChannnelLst() {
		return channnelLst;
	}
}
