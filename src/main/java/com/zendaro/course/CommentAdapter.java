/*
 * Binds a list of DS_Comment to rows of comment_item, each showing the author's avatar, name,
 * comment text and time. getView inflates a row only when no recycled view is given. It keeps the
 * looked-up views in a ListItemView stored as the view's tag, so recycled rows skip the
 * findViewById calls.
 */
package com.zendaro.course;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.model.DS_Comment;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyApplication;
import com.nordevan.sdk.view.CircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 评论的适配器
 *
 */
public class CommentAdapter extends BaseAdapter {
	private List<DS_Comment> commentList;
	protected LayoutInflater listContainer;
	private Context context;
	private FinalBitmap fb;
	private Bitmap failBitmap;

	private ListItemView listItemView;

	/**
	 * The list is kept by reference, so rows reflect its contents whenever the list view asks
	 * again.
	 */
	public CommentAdapter(Context context, List<DS_Comment> commentList) {
		this.context = context;
		this.commentList = commentList;
		listContainer = LayoutInflater.from(context);
		fb = FinalBitmap.create(context);
		failBitmap = BitmapFactory.decodeResource(MyApplication.getContext()
				.getResources(), R.drawable.note_head_small);

	}

	@Override
	public int getCount() {
		// The row count follows the list size; an empty list shows no rows.
		return commentList.size();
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
		// A fresh holder is built on each call, but it is replaced by the tagged one when a
		// recycled view arrives.
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.comment_item, null);
			listItemView.UserHeadImg = (CircleImageView) convertView
					.findViewById(R.id.UserHeadImg);
			listItemView.Name = (TextView) convertView.findViewById(R.id.Name);
			listItemView.Content = (TextView) convertView
					.findViewById(R.id.Content);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			listItemView.verLine = convertView.findViewById(R.id.verLine);
			convertView.setTag(listItemView);
		} else {

			listItemView = (ListItemView) convertView.getTag();
		}
		// Backslashes in the stored path become forward slashes before loading, so a\b.jpg becomes
		// a/b.jpg; the path must not be null, since replace is called on it.
		String _url = commentList.get(position).getUserHeadImg()
				.replace('\\', '/');
		ImgShow.display(listItemView.UserHeadImg, _url, R.drawable.note_head_small);
		listItemView.Name.setText(commentList.get(position).getName());
		listItemView.Content.setText(commentList.get(position).getContent());
		listItemView.Time.setText(commentList.get(position).getTime());
		return convertView;
	}

	/**
	 * Cached child views of one row, kept in the row's tag.
	 */
	private static class ListItemView { // 自定义控件集合
		public CircleImageView UserHeadImg;
		public TextView Name;
		public TextView Content;
		public TextView Time;
		public View verLine;

	}
}
