/*
 * Binds the answers to one question as list rows and lets the asker mark an answer as best. Rows
 * read shared static state from Question_DatilAty: questionid, which is compared with the current
 * user ID, detil_tv_success, which holds the solved-status text, MQID and main. Choosing an answer
 * posts its MAID with MQID. On success it sets the status text and calls notifyDataSetChanged, so
 * the rebind hides the choose button.
 */
package com.zendaro.communityStudy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_querAnswer;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.nordevan.sdk.util.FileCache;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class QA_Datil_querAdpter extends BaseAdapter {
	private Context context;
	private List<QA_querAnswer> examList;
	private ListItemView listItemView; // 优化用
	private LayoutInflater inflater;
	boolean isagree = false;

	public QA_Datil_querAdpter(Context context, List<QA_querAnswer> queryAsk_list) {
		this.context = context;
		this.examList = queryAsk_list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Row count follows the list passed in; the adapter keeps that reference, so changes to
		// the list show after notifyDataSetChanged.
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
		// A fresh holder is made on every call but replaced by the row's tag when a recycled view
		// arrives, so findViewById runs only for newly inflated rows.
		listItemView = new ListItemView();
		// 自定义布局
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.qa_queranswer_list_item,
					null);
			listItemView.qs_tv_name = (TextView) convertView
					.findViewById(R.id.qs_tv_name);
			listItemView.qs_tv_time = (TextView) convertView
					.findViewById(R.id.qs_tv_time);
			listItemView.qs_tv_content = (TextView) convertView
					.findViewById(R.id.qs_tv_content);
			listItemView.qs_tv_ok = (TextView) convertView
					.findViewById(R.id.qs_tv_ok);
			listItemView.qa_iv_user = (CircleImageView) convertView
					.findViewById(R.id.qa_iv_user);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// An avatar is loaded only for a bmp, jpg, jpeg or png path, in any case. An empty path, a
		// missing extension or any other extension gets the default icon, which also replaces a
		// recycled row's old avatar.
		String imgPath = examList.get(position).getImgpath();
		if (!TextUtils.isEmpty(imgPath)) {
			String ext = FileCache.getExtension(imgPath);
			if (!TextUtils.isEmpty(ext)) {
				if (ext.equalsIgnoreCase("bmp") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png")) {
					// 取得图片的后缀,判断后缀是否为系统规定的要显示的后缀.
					ImgShow.display(listItemView.qa_iv_user, imgPath);
				} else {
					listItemView.qa_iv_user
							.setImageResource(R.drawable.ic_launcher_dianwang_2);
				}
			} else {
				listItemView.qa_iv_user
						.setImageResource(R.drawable.ic_launcher_dianwang_2);
			}
		} else {
			listItemView.qa_iv_user
					.setImageResource(R.drawable.ic_launcher_dianwang_2);
		}
		listItemView.qs_tv_name.setText(examList.get(position).getAuser());
		listItemView.qs_tv_time.setText(examList.get(position).getDatecreate());
		listItemView.qs_tv_content.setText(examList.get(position).getAcontent());
		System.out.println(Question_DatilAty.questionid + "qqqqqqqqqqqqqqqqqqqq");
		System.out.println(MyApplication.myUserID + "wwwwwwwwwwwww");
		// Writing "" back into the shared static field keeps the equals call below from failing on
		// null, for this row and every later one.
		if (Question_DatilAty.questionid==null) {
			Question_DatilAty.questionid = "";
		}
		// The choose button is left untouched only when questionid equals the current user ID and
		// the status text is not "已解决"; in every other case it is hidden.
		if (Question_DatilAty.questionid.equals(MyApplication.myUserID)) {
			if ("已解决".equals(Question_DatilAty.detil_tv_success.getText().toString())) {
				listItemView.qs_tv_ok.setVisibility(TextView.GONE); 
			}
		} else {
			listItemView.qs_tv_ok.setVisibility(TextView.GONE);// 去隐藏
		}
		// The listener is replaced on each bind, so a recycled row posts the answer at its current
		// position.
		listItemView.qs_tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 采纳为最佳答案
				final NewBaseAjaxParams params = new NewBaseAjaxParams();
				final FinalHttp fh = new FinalHttp();
				// 答案id
				params.put("MAID", examList.get(position).getMaid());
				// 问题Id
				params.put("MQID",Question_DatilAty.MQID);
				fh.post(HttpInterface.getHTTP_ADDRESS()
						+ "AnMQuestion!MAnswerIsBest.do", params,
						new MyAjaxCallBack<Object>(Question_DatilAty.main) {
							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								Question_DatilAty.main.showToast("网络连接失败，请检查网络！");
							};

							public void onSuccess(Object result) {
								super.onSuccess(result);

								// Setting the shared status text before notifyDataSetChanged means
								// the rebind sees "已解决" and hides the choose button on rows that
								// pass the asker check.
								Question_DatilAty.detil_tv_success.setText("已解决");
								notifyDataSetChanged();
							};
						});
			}
		});

		return convertView;
	}

	/**
	 * Holds one row's views, stored as that row's tag.
	 */
	private static class ListItemView { // 自定义控件集合
		public TextView qs_tv_name, qs_tv_time, qs_tv_content, qs_tv_ok;
		public CircleImageView qa_iv_user;
	}
}
