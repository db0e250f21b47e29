/*
 * Shows a list of QA_noask questions, one row per question, and lets the user praise a question or
 * open its details. getView fills each row through a ListItemView holder stored as the row's tag.
 * It then attaches two listeners. A tap on the praise area posts the question's mqid and updates
 * that row's count label from the JSON reply. A tap elsewhere on the row starts Question_DatilAty
 * with the same mqid. praisedMqids is shared by all rows.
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
import com.zendaro.model.QA_noask;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QA_noaskAdpter extends BaseAdapter {

	private Context context;
	private List<QA_noask> examList;
	private LayoutInflater inflater;
	protected static final BaseCoreActivity BaseCoreActivity = null;
	private ListItemView listItemView;
	/**
	 * Holds the mqids whose praise the server confirmed while this adapter has existed. A repeat
	 * tap on one of them keeps showing the raised count rather than the stored one.
	 */
	private Set<String> praisedMqids = new HashSet<String>();

	public QA_noaskAdpter(Context context, List<QA_noask> examList) {
		this.context = context;
		this.examList = examList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count is read from the caller's list on every call, so that list must not be
		// null.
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

		// A new holder is made on every call, but a recycled row replaces it with its tagged
		// holder, so only the inflation branch fills a holder's fields.
		listItemView = new ListItemView();
		if (convertView == null) {
			// The layout is inflated with a null parent, so the layout's root layout parameters
			// are not applied. The child views are looked up once and tagged onto the row, and
			// later rebinds of the row reuse them.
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
		// The questioner and reply-count lines get fixed text labels in front, while the praise
		// count is shown as the raw getIsagree string.
		listItemView.qa_tv_questionman.setText("提问人："+examList.get(position).getQuser());
		listItemView.qa_tv_num.setText("回复人数："+examList.get(position).getAskcount());
		listItemView.qa_tv_agree.setText(examList.get(position).getIsagree());
		// Send a praise request for this question
		listItemView.ll_noask_agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				NewBaseAjaxParams params = new NewBaseAjaxParams();
				FinalHttp fh = new FinalHttp();
				// Each tap builds a new client and sends only this row's mqid, so repeated taps
				// send repeated requests.
				params.put("mqid", examList.get(position).getMqid());

				fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!AskPraise.do", params,
						new MyAjaxCallBack<Object>(Question_answerAty.main) {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								Question_DatilAty.main.showToast("网络连接失败，请检查网络！");
							}

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								JSONTokener jsonParser = new JSONTokener(t.toString());
								try {
								// If the body is not a JSON object or has no success field, a
								// JSONException is thrown and the count label is left as it was.
								JSONObject object = new JSONObject(jsonParser);
								String mqid = examList.get(position).getMqid();
								if ("true".equals(object.getString("success"))&&!praisedMqids.contains(mqid)) {
									// A recorded praise shows the stored count plus one, so "5"
									// is shown as "6". The list item keeps "5", and a rebind shows
									// "5" again. Only JSONException is caught here, so getIsagree
									// must hold a decimal integer.
									holder.qa_tv_agree.setText((Integer.parseInt(examList.get(position).getIsagree())+1)+"");
									praisedMqids.add(mqid);
								}else{
									// This branch runs when the reply is not "true" or the
									// question is already recorded. With a stored "5", a recorded
									// question keeps showing "6", and any other question is reset
									// to "5".
									Question_answerAty.main.showToast("已点赞");
									holder.qa_tv_agree.setText(praisedMqids.contains(mqid) ? (Integer.parseInt(examList.get(position).getIsagree())+1)+"" : examList.get(position).getIsagree());
								}
								} catch (JSONException e1) {
									e1.printStackTrace();
								}

							}
						});
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap elsewhere on the row opens the detail screen and passes the question's
				// mqid under the key "mqid" in the extras.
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

	private static class ListItemView { // 自定义控件集合

		public TextView qa_tv_title;
		public TextView qa_tv_time;
		public TextView qa_tv_questionman;
		public TextView qa_tv_num;
		public TextView qa_tv_agree;
		public LinearLayout ll_noask_agree;
	}

}
