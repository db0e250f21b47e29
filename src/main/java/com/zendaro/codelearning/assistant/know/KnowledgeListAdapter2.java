/*
 * Binds experience-post beans to rows using the same row layout and the same binding as
 * KnowledgeListAdapter1, and the activity uses it for its second list. Each row shows an avatar,
 * date, comment and read counts, a URL-decoded title, and a content preview in which
 * [img]...[/img] blocks become a picture marker. Recycled rows keep their holder in the view tag.
 * A tap opens the detail screen with the bean.
 */
package com.zendaro.codelearning.assistant.know;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.view.CircleImageView;
import com.nordevan.sdk.util.ImageShow;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 经验分享列表适配器
 * 
 */
public class KnowledgeListAdapter2 extends BaseAdapter {

	/**
	 * Shared by reference with the activity, which clears and refills it and then notifies this
	 * adapter.
	 */
	private List<knowlist_bean> mList;
	private Context context;

	public KnowledgeListAdapter2(Context mContext, List<knowlist_bean> mList) {
		this.context = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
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

		CourseTestHolder holder;
		// A new row is inflated only without a recycled view; a reused row keeps its old
		// visibility states, which is why each branch below sets visibility explicitly.
		if (convertView == null) {
			holder = new CourseTestHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.knowledge_list_item1, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.iv_picurl = (CircleImageView) convertView.findViewById(R.id.iv_picurl);
			convertView.setTag(holder);
		} else {
			holder = (CourseTestHolder) convertView.getTag();
		}

		holder.iv_picurl.setVisibility(View.VISIBLE);
		ImageShow.display(holder.iv_picurl, mList.get(position).getIMGPATH());

		holder.tv1.setText(mList.get(position).getDATECREATE());
		// A null count appears as the text null after its label.
		holder.tv2.setText("评论："+mList.get(position).getCommentNum());
		holder.tv3.setText("阅读："+mList.get(position).getREADTIME());
		
		// An empty title hides the title view; a non-empty one makes it visible again in case a
		// recycled row had hidden it.
		if (!TextUtils.isEmpty(mList.get(position).getETITLE())) {
			// 解析数据以及赋值
			try {
				String title = URLDecoder.decode(mList.get(position).getETITLE(), "utf-8");
				
				holder.tv_title.setVisibility(View.VISIBLE);
				holder.tv_title.setText(title);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			holder.tv_title.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mList.get(position).getContent())) {
			
			// 解析数据，把[img]...[/img]替换为[图]
			try {
				
				String content = URLDecoder.decode(mList.get(position).getContent(), "utf-8");
				
				// Markers are written into del_title while indexes are taken from the unchanged
				// decoded content, so the positions found stay valid.
				String del_title = content;
				int indexCount = 0;
				// The loop stops when no [img] remains after indexCount or when the next [img] has
				// no [/img]; the text from an unclosed tag onward is left untouched.
				while(true){
					if (content.indexOf("[img]", indexCount)==-1) {
						break;
					}
					int startindex = content.indexOf("[img]", indexCount);
					int closeindex = content.indexOf("[/img]", startindex);
					if (closeindex == -1) {
						break;
					}
					// Adding 6, the length of [/img], moves past the closing tag. Example: for
					// a[img]p[/img] the start is 1, the close is 7 and endindex is 13, so the
					// whole block becomes [图].
					int endindex = closeindex+6;
					String imgcontent = content.substring(startindex, endindex);
					
					// Moving past the block guarantees progress; replace also swaps any identical
					// later copies in del_title at once.
					indexCount = endindex;
					
					del_title = del_title.replace(imgcontent, "[图]");
				}
				
				holder.ll_content.setVisibility(View.VISIBLE);
				holder.tv_content.setText(del_title);
				
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Hides the whole content container when there is no content.
			holder.ll_content.setVisibility(View.GONE);
		}
		

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Knowledge_DetilActivity.class);
				// The bean at the captured position is read when the row is tapped and passed as
				// data; its class must implement Serializable or the cast throws.
				intent.putExtra("data", (Serializable)mList.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class CourseTestHolder {
		CircleImageView iv_picurl;
		TextView tv_title;
		TextView tv_content;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		LinearLayout ll_content;
	}
}
