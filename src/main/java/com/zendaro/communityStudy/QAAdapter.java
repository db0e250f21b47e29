/*
 * Binds a list of questions to rows that show the title, time, asker and praise count, reusing row
 * views through a holder kept in each view's tag. Tapping the praise area posts the question id to
 * the praise endpoint. On the first success for a question in this adapter, the row shows the
 * stored count plus one. Tapping the row opens Question_DatilAty with the question id under
 * "mqid". praisedIds lives only as long as the adapter, so a new adapter forgets earlier praises.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_QAStudy;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QAAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored by reference, and every count and row reads from it directly.
	 */
	private List<DS_QAStudy> examList;
	/**
	 * This shared field is overwritten on each getView call; the listeners use the final holder
	 * copy so each acts on its own row.
	 */
	private ListItemView listItemView;
	/**
	 * Holds the question ids praised successfully through this adapter. Set.add returns false on a
	 * repeat, and that sends a repeat tap to the already-praised branch.
	 */
	private Set<String> praisedIds = new HashSet<String>();

	public QAAdapter(Context context, List<DS_QAStudy> queryAsk_list) {
		this.context = context;
		this.examList = queryAsk_list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A new holder is built on every call but only used when the row is freshly inflated; a
		// recycled row swaps in its tagged holder instead.
		listItemView = new ListItemView();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qa_noask_list_item, null);

			listItemView.qa_tv_title = (TextView) convertView
					.findViewById(R.id.qa_tv_title);
			listItemView.qa_tv_time = (TextView) convertView
					.findViewById(R.id.qa_tv_time);
			listItemView.qa_tv_questionman = (TextView) convertView
					.findViewById(R.id.qa_tv_questionman);
			listItemView.qa_tv_num = (TextView) convertView
					.findViewById(R.id.qa_tv_num);
			listItemView.ll_noask_agree = (LinearLayout) convertView
					.findViewById(R.id.ll_noask_agree);
			listItemView.qa_tv_agree = (TextView) convertView
					.findViewById(R.id.qa_tv_agree);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.qa_tv_title.setText(examList.get(position).getQuestion());
		listItemView.qa_tv_time.setText(examList.get(position).getTime());
		listItemView.qa_tv_questionman.setText(examList.get(position)
				.getAskername());
		listItemView.qa_tv_num.setVisibility(View.INVISIBLE);
		listItemView.qa_tv_agree.setText(examList.get(position).getIsagree());
		final ListItemView holder = listItemView; // this row's views, for the praise answer
		// Listeners are set again on every bind, so a recycled row always acts on its current
		// position rather than the one it was first built for.
		listItemView.ll_noask_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				NewBaseAjaxParams params = new NewBaseAjaxParams();
				FinalHttp fh = new FinalHttp();
				params.put("mqid", examList.get(position).getQuestionid());
				fh.post(HttpInterface.getHTTP_ADDRESS()
						+ "AskInterface!AskPraise.do", params,
						new MyAjaxCallBack<Object>((BaseCoreActivity) context) {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								context.showToast("网络连接失败，请检查网络！");
							}

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								// The reply must be a JSON object with a string "success" field. A
								// parse error or a missing field lands in the catch and changes
								// nothing on screen.
								JSONTokener jsonParser = new JSONTokener(t
										.toString());

								try {
									JSONObject object = new JSONObject(jsonParser);
									String result = object
											.getString("success");
									// The shown count becomes the stored count plus one, e.g. "7"
									// shows 8. This only happens on the first success for each
									// question, so later taps on the same question show the
									// already-praised toast.
									if ("true".equals(result.toString())
											&& praisedIds.add(examList.get(position).getQuestionid())) {
										// The count is computed from the model, which is not
										// updated, so if the row is bound again it shows the
										// stored count without the added one.
										holder.qa_tv_agree
												.setText((Integer
														.parseInt(examList.get(
																position)
																.getIsagree()) + 1)
														+ "");
									} else {
										context.showToast("已点赞");
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});

			}
		});

		// The whole row opens the detail screen; the praise area has its own listener, so a tap
		// there posts the praise instead.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Question_DatilAty.class);
				Bundle bundle = new Bundle();
				bundle.putString("mqid", examList.get(position).getQuestionid());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Stored as the row view's tag so recycled rows skip the findViewById lookups.
	 */
	private static class ListItemView {
		public TextView qa_tv_title;
		public TextView qa_tv_time;
		public TextView qa_tv_questionman;
		public TextView qa_tv_num;
		public TextView qa_tv_agree;
		public LinearLayout ll_noask_agree;
	}
}
