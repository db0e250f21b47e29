/*
 * Binds App_OP login records to rows of app_operationlistview, showing time, login status, IP and
 * device type after fixed labels. A ViewHolder kept in the row's tag is filled only when a row is
 * first inflated, so recycled rows skip the view lookups. getItem and getItemId both return the
 * position itself.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.List;

/***
 * 操作记录适配器
 */
public class App_operationAdpter extends BaseAdapter {
	protected List<App_OP> mlistview; // 视图列表
	protected LayoutInflater inflater; // 视图容器

	public App_operationAdpter(Context c, List<App_OP> listview) {
		super();
		// The list is kept by reference, so after changing it the caller must call
		// notifyDataSetChanged for the rows to refresh.
		this.mlistview = listview;
		this.inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return mlistview.size();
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
	public View getView(final int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_operationlistview,
					null);
			holder = new ViewHolder();
			holder.tv_logintime = (TextView) convertView
					.findViewById(R.id.tv_logintime);
			holder.tv_logstatus = (TextView) convertView
					.findViewById(R.id.tv_logstatus);
			holder.tv_ip = (TextView) convertView.findViewById(R.id.tv_ip);
			holder.tv_operatesys = (TextView) convertView
					.findViewById(R.id.tv_operatesys);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_logintime
				.setText("时间:  " + mlistview.get(arg0).getLogintime());
		// Only "0" and "1" have a status text; any other value clears it, so a recycled row
		// does not keep the status of the row it showed before.
		if ("0".equals(mlistview.get(arg0).getLogstatus())) {
			holder.tv_logstatus.setText("状态： 登陆失败");
		} else if ("1".equals(mlistview.get(arg0).getLogstatus())) {
			holder.tv_logstatus.setText("状态： 登陆成功");
		} else {
			holder.tv_logstatus.setText("");
		}

		// IP and device type are written on every bind, so a recycled row never keeps them from
		// its earlier record.
		holder.tv_ip.setText("登陆IP:  " + mlistview.get(arg0).getIp());
		holder.tv_operatesys.setText("设备类型:  "
				+ mlistview.get(arg0).getOperatesys());
		return convertView;
	}

	protected class ViewHolder {
		protected TextView tv_logintime;// 操作时间
		protected TextView tv_logstatus;// 登陆状态
		protected TextView tv_ip;
		protected TextView tv_operatesys;// 设备类型
	}
}
