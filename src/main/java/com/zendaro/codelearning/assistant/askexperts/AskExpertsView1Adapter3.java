/*
 * List adapter that shows, for each AskExpertsView1Bean, an image, CLNAME, REMARK rendered from
 * HTML and COMPAN. Rows are inflated once, and later binds reuse the child views cached in the
 * view tag.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;

import java.util.List;

/**
 * 
 * 专家求助二adapter
 * 
 */
class AskExpertsView1Adapter3 extends BaseAdapter {
	List<AskExpertsView1Bean> mCourseInfos;
	ClassInfoListItemView listItemView;
	private Context context;

	public AskExpertsView1Adapter3(Context context, List<AskExpertsView1Bean> data) {
		this.mCourseInfos = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count follows the given list directly, so the caller's changes appear after
		// notifyDataSetChanged.
		return mCourseInfos.size();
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
		listItemView = new ClassInfoListItemView();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_askexperts_view2_listviewitem, null);
			listItemView.tv1 = (ImageView) convertView.findViewById(R.id.tv1);
			listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			listItemView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		ImgShow.display(listItemView.tv1, mCourseInfos.get(position).getIMAGEURL());
		listItemView.tv2.setText(mCourseInfos.get(position).getCLNAME());
		// REMARK is parsed with Html.fromHtml and set as a Spanned, so basic tags such as <b> keep
		// their styling; an empty or null remark sets "" so a recycled row drops the previous
		// text.
		if(!TextUtils.isEmpty(mCourseInfos.get(position).getREMARK())){
			
			listItemView.tv3.setText(Html.fromHtml(mCourseInfos.get(position).getREMARK()));
		}else{
			
			listItemView.tv3.setText("");
		}
		// COMPAN has no empty check; TextView shows a null value as empty text.
		listItemView.tv4.setText(mCourseInfos.get(position).getCOMPAN());
		return convertView;
	}

	class ClassInfoListItemView {
		public ImageView tv1;// 图片
		public TextView tv2;// 名字
		public TextView tv3;// 简介
		public TextView tv4;// 就职单位
	}
	
}
