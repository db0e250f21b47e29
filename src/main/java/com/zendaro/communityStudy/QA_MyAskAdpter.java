/*
 * Binds asked questions as list rows, each of which opens Question_DatilAty with the row's mqid.
 * The isMy flag is fixed per adapter. It picks between two row layouts and skips avatar loading
 * for the "my questions" layout. Each row shows the question text, date, asker, answer count and a
 * solved or unsolved label taken from isbest.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.model.QA_queryAsk;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

public class QA_MyAskAdpter extends BaseAdapter {

	private Context context;
	private Boolean isagree = true;
	private boolean isMy = false;
	private List<QA_queryAsk> examList;
	private ListItemView listItemView; // 优化用
	private LayoutInflater inflater;

	public QA_MyAskAdpter(Context context, List<QA_queryAsk> queryAsk_list) {
		this.context = context;
		this.examList = queryAsk_list;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * The two-argument constructor leaves isMy false, which gives the all-questions layout with
	 * avatars.
	 */
	public QA_MyAskAdpter(Context context, List<QA_queryAsk> queryAsk_list,boolean isMy) {
		this(context, queryAsk_list);
		this.isMy = isMy;
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		// 自定义布局
		if (convertView == null) {
			// isMy never changes after construction, so every row this adapter inflates uses the
			// same layout.
			if (isMy) { // 我的问答
				convertView = inflater.inflate(R.layout.qa_noask_list_item_my, null);
			}else{ // 知识问答
				convertView = inflater.inflate(R.layout.qa_noask_list_item, null);
			}
			listItemView.qa_tv_title = (TextView) convertView
					.findViewById(R.id.qa_tv_title);
			listItemView.qa_tv_time = (TextView) convertView
					.findViewById(R.id.qa_tv_time);
			listItemView.qa_tv_questionman = (TextView) convertView
					.findViewById(R.id.qa_tv_questionman);
			listItemView.qa_tv_num = (TextView) convertView
					.findViewById(R.id.qa_tv_num);
			listItemView.qa_tv_isbest = (TextView) convertView
					.findViewById(R.id.qa_tv_isbest);
			listItemView.qa_iv_user = (CircleImageView) convertView
					.findViewById(R.id.qa_iv_user);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		
		// In isMy mode the avatar view is never set here, whatever the layout contains.
		if(!isMy){
			String imgPath = examList.get(position).getImgpath();
			// Only a bmp, jpg, jpeg or png path, in any letter case, is loaded; an empty path, a
			// missing extension or any other extension gets the default icon.
			if (!TextUtils.isEmpty(imgPath)) {
				String ext = FileCache.getExtension(imgPath);
				if (!TextUtils.isEmpty(ext)) {
					if (ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png")) {
						// 取得图片的后缀,判断后缀是否为系统规定的要显示的后缀.
						ImgShow.display(listItemView.qa_iv_user, imgPath);
					} else {
						listItemView.qa_iv_user.setImageResource(R.drawable.ic_launcher_dianwang_2);
					}
				} else {
					listItemView.qa_iv_user.setImageResource(R.drawable.ic_launcher_dianwang_2);
				}
			} else {
				listItemView.qa_iv_user.setImageResource(R.drawable.ic_launcher_dianwang_2);
			}
		}

		listItemView.qa_tv_title.setText(examList.get(position).getQcontent());
		listItemView.qa_tv_time.setText(examList.get(position).getDatecreate());
		// The asker name follows the fixed "[提问者]" prefix.
		listItemView.qa_tv_questionman.setText("[提问者]"+ examList.get(position).getQuser());
		// The answer count is wrapped in parentheses, e.g. 3 shows as "(3)".
		listItemView.qa_tv_num.setText("(" + examList.get(position).getAnernum()+ ")");
		listItemView.qa_tv_isbest
				.setText(examList.get(position).getIsbest().equals("1") ? "已解决": "未解决");
		
		// Replaced on every bind so a recycled row opens the question now at its position; the
		// mqid travels in a Bundle under "mqid".
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, Question_DatilAty.class);
				Bundle bundle = new Bundle();
				bundle.putString("mqid", examList.get(position).getMqid());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public TextView qa_tv_title, qa_tv_time, qa_tv_questionman, qa_tv_num,
				qa_tv_isbest;
		public CircleImageView qa_iv_user;
	}
}
