/*
 * Binds course review beans to list rows through UserAdapter, showing avatar, user name,
 * URL-decoded content and creation time.
 */
package com.zendaro.codelearning.home.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendaro.codelearning.home.Home_course_review_bean;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.view.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class HomeCoursecommentAdapter extends UserAdapter<Home_course_review_bean, HomeCoursecommentAdapter.ViewHolder> {
	public HomeCoursecommentAdapter(Context context, List<Home_course_review_bean> listdata, int layoutid) {
		super(context, listdata, layoutid);
	}

	@Override
	public ViewHolder findViewControl(View view, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		holder.iv_userimg = (CircleImageView) view.findViewById(R.id.iv_userimg);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
		holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
		return holder;
	}

	@Override
	public void initViewControl(ViewHolder viewHolder, Home_course_review_bean data, View view, ViewGroup parent) {
		ImgShow.display(viewHolder.iv_userimg, data.getIMGURL());
		viewHolder.tv_name.setText(data.getUSERNAME());
		// The text is cleared first because rows are recycled; if the content is empty or decoding
		// fails, the field stays blank instead of showing an earlier review.
		viewHolder.tv_content.setText("");
		if (!TextUtils.isEmpty(data.getCONTENT()))
			try {
				// Content arrives URL-encoded and is decoded as UTF-8, so "%E4%BD%A0+ok" becomes
				// the decoded character followed by " ok", since "+" decodes to a space.
				String strStrings = URLDecoder.decode(data.getCONTENT(), "utf-8");
				viewHolder.tv_content.setText(strStrings);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		viewHolder.tv_time.setText(data.getDATECREATED());
	}

	public class ViewHolder {
		CircleImageView iv_userimg;
		TextView tv_name;
		TextView tv_content;
		TextView tv_time;
	}
}
