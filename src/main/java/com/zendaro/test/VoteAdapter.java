/*
 * Feeds a list of DS_Vote entries to a list view, one row per entry showing its paper name and
 * time. A row whose isHaveDone flag is not 1 opens VoteDetailExtendActivity with the paper's
 * votePaperID when tapped; other rows get no click handler. ConfirmVoteDialog is a separate
 * confirm step that launches the same activity, either directly or for a result, depending on
 * MeasurementCenter.typeid.
 */
package com.zendaro.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.MeasurementCenter;
import com.zendaro.model.DS_Vote;

import java.util.List;

public class VoteAdapter extends BaseAdapter {
	private Context context;

	protected LayoutInflater listContainer;

	private ListItemView listItemView;

	private List<DS_Vote> voteList;

	public VoteAdapter(Context context, List<DS_Vote> voteList) {
		this.context = context;
		this.voteList = voteList;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return voteList.size();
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
		// Rows are recycled: a row is inflated only when convertView is null, and its child views
		// are cached in its tag. Otherwise the cached holder replaces the one created here.
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.vote_list_item, null);
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			listItemView.haveDone = (TextView) convertView.findViewById(R.id.haveDone);
			listItemView.doVote = (Button) convertView.findViewById(R.id.doVote);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		
		listItemView.Title.setText(voteList.get(position).getVotePaperName());
		listItemView.Time.setText(voteList.get(position).getTime());
		if(voteList.get(position).getIsHaveDone() != 1){
			listItemView.doVote.setTag(voteList.get(position));
			// The listener reads voteList at click time, using the final position captured for
			// this bind.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,VoteDetailExtendActivity.class);
					Log.v("onclick", voteList.get(position).getVotePaperID()+"");
					intent.putExtra("votePaperID", voteList.get(position).getVotePaperID());
					context.startActivity(intent);
				}
			});
		} else {
			// Clearing the listener matters because rows are recycled; without it, a done row
			// could keep the click handler of the row it was reused from.
			convertView.setOnClickListener(null);
		}

		return convertView;
	}
	
	private static class ListItemView {
		public TextView Title;
		public TextView Time;
		public TextView haveDone;
		public Button doVote;
	}
	public class ConfirmVoteDialog {
		protected Button btn_ok;
		protected Button btn_cancle;
		protected Dialog dialog = new Dialog(context, R.style.MyCustomDialog);

		public ConfirmVoteDialog(final Object course) {
			dialog.setContentView(R.layout.vote_confirm_dialog);
			btn_ok = (Button) dialog.findViewById(R.id.confirm);
			btn_cancle = (Button) dialog.findViewById(R.id.cancle);
			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btn_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,VoteDetailExtendActivity.class);
					
					Log.v("onclick", ((DS_Vote)course).getVotePaperID()+"");
					intent.putExtra("votePaperID", ((DS_Vote)course).getVotePaperID());
					// When typeid is "1", the activity is started plainly. Otherwise it is started
					// for a result with request code 3, and that branch requires the context to be
					// an Activity.
					if("1".equals(MeasurementCenter.typeid)) {
						context.startActivity(intent);
					}else {
						((Activity) context).startActivityForResult(intent,3);
					}
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}
}
