/*
 * Shows a list of QA_queryAsk questions in the qa_noask_list_item row layout, with the questioner
 * line hidden. Each getView binds a ListItemView holder and wires a praise tap that posts the
 * row's mqid, then adjusts the count label from the JSON reply. It also wires a row tap that opens
 * Question_DatilAty with that mqid. praisedMqids is shared by all rows and records the questions
 * whose praise the server confirmed.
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
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_queryAsk;
import com.zendaro.util.MyAjaxCallBack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QA_queryAskAdpter extends BaseAdapter {
	private ListItemView listItemView;
	private LayoutInflater inflater;
	private List<QA_queryAsk> examList;
	private Context context;
	/**
	 * An mqid is added only after a reply with success "true". On later taps that question shows
	 * its stored count plus one.
	 */
	private Set<String> praisedMqids = new HashSet<String>();

	public QA_queryAskAdpter(Context context, List<QA_queryAsk> queryAsk_list) {
		this.context = context;
		this.examList = queryAsk_list;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// The list passed to the constructor is read directly on each call, so it must not be
		// null.
		return examList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		if (convertView == null) {
			// The child views are found once, when a row is first inflated, and kept in the tagged
			// holder. A recycled row reuses that holder instead of the fresh one made above.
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
		final ListItemView holder = listItemView; // this row's views, for the praise answer
		listItemView.qa_tv_title.setText(examList.get(position).getQcontent());
		listItemView.qa_tv_time.setText(examList.get(position).getDatecreate());
		// INVISIBLE rather than GONE keeps the space of the questioner line, so the row layout
		// does not shift.
		listItemView.qa_tv_questionman.setVisibility(View.INVISIBLE);
		// Unlike QA_noaskAdpter, this shows the reply count without a text label.
		listItemView.qa_tv_num.setText(examList.get(position).getAskcount());
		listItemView.qa_tv_agree.setText(examList.get(position).getIsagree());

		// Send a praise request for this question
		listItemView.ll_noask_agree
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						NewBaseAjaxParams params = new NewBaseAjaxParams();
						FinalHttp fh = new FinalHttp();
						// Each tap creates a new client and sends only this row's mqid.
						params.put("mqid", examList.get(position).getMqid());

						fh.post(HttpInterface.getHTTP_ADDRESS()
								+ "AskInterface!AskPraise.do", params,
								new MyAjaxCallBack<Object>(Question_answerAty.main) {
									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										super.onFailure(t, errorNo, strMsg);
										Question_DatilAty.main
												.showToast("网络连接失败，请检查网络！");
									}

									@Override
									public void onSuccess(Object t) {
										super.onSuccess(t);
										JSONTokener jsonParser = new JSONTokener(
												t.toString());
										try {
											JSONObject object = new JSONObject(jsonParser);
											// getString throws a JSONException when success is
											// absent. The handler below only logs it, so the label
											// keeps its current text.
											String result =object.getString("success");
											// On the first confirmed praise, a stored "3" is shown
											// as "4" and the mqid is recorded. getIsagree must
											// parse as an int, because a NumberFormatException is
											// not caught here.
											if ("true".equals(result.toString())&&!praisedMqids.contains(examList.get(position).getMqid())) {
												holder.qa_tv_agree
														.setText((Integer
																.parseInt(examList
																		.get(position)
																		.getIsagree()) + 1)
																+ "");
												praisedMqids.add(examList.get(position).getMqid());
											} else {
												// A reply other than "true", or a repeat tap, shows
												// a toast. The label then shows "4" for a recorded
												// question and the stored "3" for any other.
												Question_answerAty.main
														.showToast("已点赞");
												holder.qa_tv_agree
														.setText(praisedMqids.contains(examList.get(position).getMqid())
																? (Integer.parseInt(examList.get(position).getIsagree()) + 1) + ""
																: examList.get(position).getIsagree());
											}
										} catch (JSONException e1) {
											e1.printStackTrace();
										}

									}
								});

					}
				});

		// A tap on the rest of the row opens the detail screen and passes the mqid in the extras
		// under "mqid".
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentquesdetail = new Intent(context,
						Question_DatilAty.class);
				Bundle bundle = new Bundle();
				bundle.putString("mqid", examList.get(position).getMqid());
				intentquesdetail.putExtras(bundle);
				context.startActivity(intentquesdetail);
			}
		});

		return convertView;
	}

	/**
	 * Holds the six child views of one row, so that rebinding a recycled row needs no view
	 * lookups.
	 */
	private static class ListItemView { // 自定义控件集合

		public TextView qa_tv_title;
		public TextView qa_tv_time;
		public TextView qa_tv_questionman;
		public TextView qa_tv_num;
		public TextView qa_tv_agree;
		public LinearLayout ll_noask_agree;
	}
}
