/*
 * Binds each achievement entry of the expert details list to a row showing an image, user name,
 * decoded title, creation date and rating, and opens AskView3DetailsActivity for the tapped entry.
 * It reads the list it was given directly, so the activity's in-place changes show up after
 * notifyDataSetChanged.
 */
package com.zendaro.codelearning.assistant.askexperts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ImgShow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 专家回传信息adapter
 * 
 *
 */
class AskExpertsDetailsAdapter extends BaseAdapter {
	List<AskExpertsView3Bean> mCourseInfos;
	ClassInfoListItemView listItemView;
	private Context context;

	public AskExpertsDetailsAdapter(Context context,
			List<AskExpertsView3Bean> data) {
		this.mCourseInfos = data;
		this.context = context;
	}

	@Override
	public int getCount() {

		// The count comes straight from the shared list, so it follows every clear and addAll the
		// activity makes.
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
		// A row is inflated and its child views looked up only when there is none to recycle; a
		// recycled row takes its holder from the tag instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.assistant_askexperts_details_listviewitem, null);
			listItemView.tv1 = (ImageView) convertView.findViewById(R.id.tv1);
			listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			listItemView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			listItemView.indicator_ratingbar = (RatingBar) convertView
					.findViewById(R.id.indicator_ratingbar);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ClassInfoListItemView) convertView.getTag();
		}
		ImgShow.display(listItemView.tv1, mCourseInfos.get(position)
				.getIMAGEURL());
		listItemView.tv2.setText(mCourseInfos.get(position).getUSERNAME());
		// Titles are URL-decoded as UTF-8, e.g. "a%20b+c" becomes "a b c"; an empty title sets ""
		// so a recycled row does not keep the previous entry's title.
		if(!TextUtils.isEmpty(mCourseInfos.get(position).getTITLE())){
			try {
				listItemView.tv3.setText(URLDecoder.decode(mCourseInfos.get(
						position).getTITLE(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			listItemView.tv3.setText("");
		}
		listItemView.tv4.setText(mCourseInfos.get(position).getDATECREATED());
		listItemView.indicator_ratingbar.setRating(mCourseInfos.get(position).getMARK());
		// A new listener is set on every bind so a recycled row opens the entry at its current
		// position; the entry goes as the "data" extra with "isshow" set to true.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AskView3DetailsActivity.class);
				intent.putExtra("data", mCourseInfos.get(position));
				intent.putExtra("isshow", true);
				context.startActivity(intent );
			}
		});
		return convertView;
	}

	class ClassInfoListItemView {
		public ImageView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public RatingBar indicator_ratingbar;
	}
	
}
