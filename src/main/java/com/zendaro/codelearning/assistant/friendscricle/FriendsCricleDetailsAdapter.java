/*
 * Binds answer beans to rows showing text, author, date, avatar, attachment grid, a "useful"
 * counter and an adopt button. The list is held by reference, so the activity changes it in place
 * and calls notifyDataSetChanged. Tapping the counter posts a praise and raises only the shown
 * number. Tapping adopt posts the answer and question ids. Whether adopt is offered depends on the
 * answer's ISBEST, the isadopt flag fixed at construction, and whether the current user wrote the
 * question.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyGridView;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FriendsCricleDetailsAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<FriendsCricleDetailsBean> mCourseInfos;
	/**
	 * Id of the question's author; only a user with the same id can adopt.
	 */
	private String quserid;
	/**
	 * Fixed for the adapter's lifetime; the activity builds new adapters to change it.
	 */
	private boolean isadopt = false;

	public FriendsCricleDetailsAdapter(Context context, List<FriendsCricleDetailsBean> courseInfos, String quserid,
			boolean isadopt) {
		mContext = context;
		mCourseInfos = courseInfos;
		this.quserid = quserid;
		this.isadopt = isadopt;
		mInflater = LayoutInflater.from(mContext);
	}

	public int getCount() {
		return mCourseInfos.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Rows are recycled through a ViewHolder kept in the view's tag, so every field is set on each
	 * bind.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.assistant_friendscricle_details_listviewitem, null);
			holder.iv = (CircleImageView) convertView.findViewById(R.id.iv);
			holder.gridview = (MyGridView) convertView.findViewById(R.id.gridview);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reset first so a recycled row with undecodable or empty content does not show the
		// previous answer's text.
		holder.tv1.setText("");
		if (!TextUtils.isEmpty(mCourseInfos.get(position).getACONTENT())) {
			try {
				holder.tv1.setText(URLDecoder.decode(mCourseInfos.get(position).getACONTENT(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		holder.tv3.setText(mCourseInfos.get(position).getAUSER());
		holder.tv4.setText(mCourseInfos.get(position).getDATECREATE());
		holder.tv5.setText("有用( " + mCourseInfos.get(position).getISAGREE() + " )");
		ImgShow.display(holder.iv, mCourseInfos.get(position).getIMGPATH());
		// With no attachments the grid is hidden. Otherwise it gets a new adapter on every bind.
		if (mCourseInfos.get(position).getFileinfo() == null
				|| mCourseInfos.get(position).getFileinfo().size() == 0) {
			holder.gridview.setVisibility(View.GONE);
		} else {
			holder.gridview.setVisibility(View.VISIBLE);
			holder.gridview.setAdapter(new NoScrollGridAdapter(mContext, mCourseInfos.get(position).getFileinfo()));
		}
		final ViewHolder capturedHolder = holder;
		holder.tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewBaseAjaxParams params = new NewBaseAjaxParams();
				FinalHttp fh = new FinalHttp();
				// The answer id is sent under the key "mqid".
				params.put("mqid", mCourseInfos.get(position).getMAID());
				params.put("Tag", "1");
				fh.post(HttpInterface.getHTTP_ADDRESS() + "AskInterface!AskPraise.do", params,
						new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, false) {
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								// The bean keeps its ISAGREE, so only the label shows the new
								// count. "3" displays as "有用( 4 )". A non-numeric value throws
								// NumberFormatException here.
								String ag = mCourseInfos.get(position).getISAGREE();
								int agree = Integer.valueOf(ag);
								capturedHolder.tv5.setText("有用( " + (agree + 1) + " )");
								capturedHolder.tv5.setClickable(false);
							}
						});
			}
		});

		holder.tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewBaseAjaxParams params = new NewBaseAjaxParams();
				FinalHttp fh = new FinalHttp();
				// The answer id goes under "id" and its question id under "mqid".
				params.put("id", mCourseInfos.get(position).getMAID());
				params.put("isbest", "1");
				params.put("mqid", mCourseInfos.get(position).getMQID());
				fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!ISBEST_Add.do", params,
						new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, false) {
							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								JSONTokener jsonParser = new JSONTokener(t.toString());
								try {
									JSONObject obj = new JSONObject(jsonParser);
									// getString also turns a JSON boolean true into "true", so
									// both forms match.
									String s = obj.getString("success");
									if ("true".equals(s)) {
										capturedHolder.tv6.setText("已采纳");
										capturedHolder.tv6.setClickable(false);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
			}
		});
		// An adopted answer gets a fixed, unclickable label. Otherwise only the question's author
		// gets a clickable button while no answer is adopted, and it is hidden in all other cases.
		holder.tv6.setVisibility(View.VISIBLE);
		// ISBEST "1" marks the adopted answer.
		if ("1".equals(mCourseInfos.get(position).getISBEST())) {
			holder.tv6.setText("已采纳 ");
			holder.tv6.setClickable(false);
		} else {
			holder.tv6.setText("采纳 ");
			// MyApplication.myUserID must be non-null because equals is called on it. If isadopt
			// is true, non-adopted rows hide the button even for the author.
			if (!isadopt && MyApplication.myUserID.equals(quserid)) {
				holder.tv6.setClickable(true);
			} else {
				holder.tv6.setClickable(false);
				holder.tv6.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's views so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView tv1;
		CircleImageView iv;
		TextView tv3;
		MyGridView gridview;
		TextView tv4;
		TextView tv5;
		TextView tv6;
	}
}
