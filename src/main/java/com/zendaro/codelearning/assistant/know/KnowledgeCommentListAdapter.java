/*
 * Binds comment beans to rows showing avatar, author name, comment text and time. Rows are
 * recycled through a holder stored as the view tag. The list is held by reference, so the caller
 * must call notifyDataSetChanged after changing it. Name and content arrive URL-encoded and are
 * decoded as UTF-8 before display.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.view.CircleImageView;
import com.nordevan.sdk.util.ImageShow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 知识 观看评论适配器
 * 
 */
public class KnowledgeCommentListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; getCount reads its current size on each call.
	 */
	private List<knowCommentlist_bean> mList;
	private Context context;

	public KnowledgeCommentListAdapter(Context mContext, List<knowCommentlist_bean> mList) {
		this.context = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null here and 0 from getItemId; getView binds each row by position straight from
		// mList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CourseTestHolder holder;
		// A row is inflated only when no recycled view is offered; otherwise the holder saved in
		// the tag is reused, so every field below is set on each call to overwrite the previous
		// row's values.
		if (convertView == null) {
			holder = new CourseTestHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.knowledge_comment_list_item, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);

			holder.iv_picurl = (CircleImageView) convertView.findViewById(R.id.iv_picurl);
			convertView.setTag(holder);
		} else {
			holder = (CourseTestHolder) convertView.getTag();
		}

		holder.iv_picurl.setVisibility(View.VISIBLE);
		ImageShow.display(holder.iv_picurl, mList.get(position).getUSERURL());

		String content = null;
		String name = null;
		// A null alias sets an empty title so a recycled row does not keep the previous author's
		// name.
		if (mList.get(position).getUSERALIAS() != null) {
			// 解析数据以及赋值
			try {
				name = URLDecoder.decode(mList.get(position).getUSERALIAS(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			holder.tv_title.setText(name);
		} else {
			holder.tv_title.setText("");
		}

		if (mList.get(position).getCONTENT() != null) {
			try {
				content = URLDecoder.decode(mList.get(position).getCONTENT(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Six leading spaces indent the first line of the comment text.
			holder.tv_content.setText("      "+content);
		} else {
			holder.tv_content.setText("");
		}
		// The time string is shown as received, without formatting.
		holder.tv1.setText(mList.get(position).getTIME());

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	class CourseTestHolder {
		CircleImageView iv_picurl;
		TextView tv_title;
		TextView tv_content;
		TextView tv1;

	}
}
