/*
 * Displays one class notice. onCreate reads the "mid" extra, which is 0 when absent, and posts it
 * to the Class_MsgDetailed endpoint. The callback parses the JSON reply with Gson into the nested
 * Decoded_Json_ClassInfoDetail and ClassInfoDetail holders, then fills the title, date, read-count
 * and body views. A reply without a data object shows a toast instead.
 */
package com.zendaro.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class T_ClassInfoDetailActivity extends BaseActionBarActivity {
	int mid;

	@ViewInject(click = "backOnClick", id = R.id.btn_left)
	ImageView back;
	@ViewInject(id = R.id.title)
	TextView title;
	@ViewInject(id = R.id.new_title)
	TextView new_title;
	@ViewInject(id = R.id.tv_time)
	TextView time;
	@ViewInject(id = R.id.tv_readtime)
	TextView readtime;
	@ViewInject(id = R.id.tv_content)
	TextView content;

	ClassInfoDetail mClassInfoDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_class_info_detail_);
		// mid must be set before getDetailInfo runs, because the request sends it as text.
		this.mid = this.getIntent().getIntExtra("mid", 0);
		getDetailInfo();
		setActivityTitle("通知");
		back.setVisibility(View.VISIBLE);
	}

	public void backOnClick(View v) {
		finish();
	}

	public void getDetailInfo() {
		BaseAjaxParams abp = new BaseAjaxParams();
		abp.put("mid", mid + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "DInterface!Class_MsgDetailed.do", abp,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// The TypeToken tells Gson the holder type. Gson's default settings fill
						// fields by their Java names, so data, datecreated, title, msg and browse
						// must match the keys in the reply.
						Type type = new TypeToken<Decoded_Json_ClassInfoDetail>() {
						}.getType();
						Decoded_Json_ClassInfoDetail djc = gson.fromJson(
								(String) t, type);
						mClassInfoDetail = djc.getData();
						// A reply whose data key is missing or null leaves mClassInfoDetail null,
						// and the views keep their layout defaults.
						if (mClassInfoDetail == null) {
							showToast("无数据");
							return;
						} else {

							new_title.setText(mClassInfoDetail.getTitle());
							// The date and read count are shown exactly as the server sent them,
							// inside fixed label text.
							time.setText("发布："
									+ mClassInfoDetail.getDatecreated());
							readtime.setText("已阅读" + mClassInfoDetail.getBrowse()
									+ "次");
							content.setText(mClassInfoDetail.getMsg());
						}
					}
				});
	}

	class Decoded_Json_ClassInfoDetail {
		ClassInfoDetail data;

		public ClassInfoDetail getData() {
			return data;
		}

		public void setData(ClassInfoDetail data) {
			this.data = data;
		}
	}

	/**
	 * Holds the notice fields as strings exactly as received, with no parsing of the date or
	 * count.
	 */
	class ClassInfoDetail {
		String datecreated;
		String title;
		String msg;
		String browse;

		public String getDatecreated() {
			return datecreated;
		}

		public void setDatecreated(String datecreated) {
			this.datecreated = datecreated;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getBrowse() {
			return browse;
		}

		public void setBrowse(String browse) {
			this.browse = browse;
		}

	}
}
