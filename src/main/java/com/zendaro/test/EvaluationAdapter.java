/*
 * Binds vote papers to list rows that show the paper name and a start/end range, with a button
 * that opens VoteDetailExtendActivity for that paper. ConfirmVoteDialog asks before opening the
 * same screen, but it starts it for a result with request code 4, so it needs the adapter's
 * context to be an Activity.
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
import com.zendaro.model.DS_Vote;

import java.util.List;

public class EvaluationAdapter extends BaseAdapter {
	private Context context;
	private List<DS_Vote> voteList;
	protected LayoutInflater listContainer;
	private ListItemView listItemView;

	public EvaluationAdapter(Context context, List<DS_Vote> voteList) {
		super();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		if (convertView == null) {
			// Only a new row is inflated and gets its four views cached in a holder tag; a
			// recycled row reuses that holder.
			convertView = listContainer.inflate(R.layout.vote_list_item, null);
			listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
			listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
			listItemView.haveDone = (TextView) convertView
					.findViewById(R.id.haveDone);
			listItemView.doVote = (Button) convertView.findViewById(R.id.doVote);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.Title.setText(voteList.get(position).getPqname());
		// Start and end are joined as they come with a slash, so start S and end E show as "S/E".
		listItemView.Time.setText(voteList.get(position).getStartdate() + "/"
				+ voteList.get(position).getEnddate());

		// The vote is stored on the button itself, so the listener reads whichever vote the button
		// holds at click time, which stays right after the row is recycled and rebound.
		listItemView.doVote.setTag(voteList.get(position));
		listItemView.doVote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VoteDetailExtendActivity.class);
				Log.v("onclick2", ((DS_Vote) v.getTag()).getPqid() + "");
				intent.putExtra("votePaperID", ((DS_Vote) v.getTag()).getPqid());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class ConfirmVoteDialog {

		protected Dialog dialog;
		protected Button btn_ok, btn_cancle;

		/**
		 * The argument is typed Object but is cast to DS_Vote on confirm, so any other type fails
		 * with ClassCastException only when OK is pressed.
		 */
		public ConfirmVoteDialog(final Object course) {
			dialog = new Dialog(context, R.style.MyCustomDialog);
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
					// The confirm path opens the screen for a result with request code 4, which
					// lets the host's onActivityResult tell this return apart; cancel only
					// dismisses the dialog.
					Intent intent = new Intent(context, VoteDetailExtendActivity.class);
					Log.v("onclick", ((DS_Vote) course).getPqid() + "");
					intent.putExtra("votePaperID", ((DS_Vote) course).getPqid());
					((Activity) context).startActivityForResult(intent, 4);
					dialog.dismiss();
				}
			});
		}

		public void show() {
			dialog.show();
		}
	}

	private static class ListItemView {
		public TextView Title;
		public TextView Time;
		public TextView haveDone;
		public Button doVote;
	}

}
