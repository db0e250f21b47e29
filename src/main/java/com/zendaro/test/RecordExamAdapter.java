/*
 * Binds exam records to rows of the record-exam layout. Each row shows the exam's name and time
 * and hides the state text, and a tap opens the record detail screen for that exam's paper ID. It
 * reads from the list passed in, so the owner's changes appear after notifyDataSetChanged. Rows
 * are recycled through a holder kept in each view's tag.
 */
package com.zendaro.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.SFProgrssDialog;

import java.util.List;

public class RecordExamAdapter extends BaseAdapter {
	/**
	 * The caller's own list; getCount and getView read it on every call.
	 */
	private List<DS_Exam> examList;
	private Context context;
	protected LayoutInflater listContainer;
	SFProgrssDialog sfProgress;

	public RecordExamAdapter(Context mContext, List<DS_Exam> examList) {
		this.context = mContext;
		this.examList = examList;
		sfProgress = SFProgrssDialog.createProgrssDialog(mContext);
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private ListItemView listItemView;

	private static class ListItemView {
		public TextView Title, time, tvState;
		public ImageView imgState;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call. For a recycled row it is replaced by the holder from
		// the tag, so only freshly inflated rows keep it.
		listItemView = new ListItemView();
		if (convertView == null) {
			// The child views are looked up once per inflated row and cached in the tag for reuse.
			convertView = listContainer.inflate(R.layout.item_record_exam, null);
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.time = (TextView) convertView.findViewById(R.id.tv_time);
			listItemView.imgState = (ImageView) convertView.findViewById(R.id.img_state);
			listItemView.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.Title.setText(examList.get(position).getNAME1());
		listItemView.time.setText(examList.get(position).getTIMES());
		// Hidden on every bind, because a recycled row can come from any position.
		listItemView.tvState.setVisibility(View.GONE);
		// The listener is set again on each bind so a recycled row opens the exam at its current
		// position. The paper ID is passed as a string.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExamRecordDetailActivity.startActivity(context, examList.get(position).getEXAMPAPERID()+"");
			}
		});

		return convertView;
	}

}
