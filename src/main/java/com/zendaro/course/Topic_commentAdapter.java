/*
 * Renders a list of topic comments, each row showing the commenter's head image, alias, comment
 * content and creation time from the item at that position. The adapter reads the list passed to
 * its constructor directly, so the list's size and contents at draw time decide the rows. Rows are
 * recycled through a holder stored as the view's tag.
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
import com.zendaro.communityStudy.model.DS_TopicComment;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyApplication;
import com.nordevan.sdk.view.CircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 评论列表Adapter
 */
public class Topic_commentAdapter extends BaseAdapter {
	private Context context;
	protected LayoutInflater listContainer;
	private ListItemView listItemView;
	private List<DS_TopicComment> commentList;
	private FinalBitmap fb;
	private Bitmap failBitmap;

	public Topic_commentAdapter(Context context,
			List<DS_TopicComment> commentList) {
		this.context = context;
		// The list is kept as given, not copied, so callers that change it must call
		// notifyDataSetChanged.
		this.commentList = commentList;
		listContainer = LayoutInflater.from(context);
		fb = FinalBitmap.create(context);
		// The fallback head bitmap is decoded once from the application context's resources when
		// the adapter is built.
		failBitmap = BitmapFactory.decodeResource(MyApplication.getContext()
				.getResources(), R.drawable.note_head_small);
	}

	@Override
	public int getCount() {
		// Row count follows the shared list's current size; an empty list yields no rows.
		return commentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position yields a null item and id 0; getView reads commentList by index instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on each call, but recycled rows replace it with their stored tag.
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

		// 给"userHeadImg"设置数据
		String url = commentList.get(position).getImgpath();
		// The comment's image path and the small head drawable id are passed together to
		// ImgShow.display, which binds the row's head image.
		ImgShow.display(listItemView.UserHeadImg, url, R.drawable.note_head_small);

		listItemView.Name.setText(commentList.get(position).getUseralias());

		listItemView.Content.setText(commentList.get(position).getAsccontent());
		listItemView.Time.setText(commentList.get(position).getDatecreate());

		return convertView;
	}

	/**
	 * Holds one row's views and is stored as the row's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	private static class ListItemView { // 自定义控件集合
		public CircleImageView UserHeadImg;
		public TextView Name;
		public TextView Content;
		public TextView Time;
		public View verLine;
	}

}
