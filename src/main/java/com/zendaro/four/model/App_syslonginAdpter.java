/*
 * Binds App_syslogin entries to the same row layout as the login records. The status slot shows
 * the entry's remark as the operation, the time slot its opertime, and the IP slot its userip. A
 * ViewHolder stored in the row's tag is filled only on first inflate, so recycled rows skip the
 * lookups.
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
 * 登录记录适配器
 */
public class App_syslonginAdpter extends BaseAdapter {
	protected List<App_syslogin> mlistview; // 视图列表
	protected LayoutInflater inflater; // 视图容器

	public App_syslonginAdpter(Context c, List<App_syslogin> listview) {
		super();
		this.mlistview = listview;
		this.inflater = LayoutInflater.from(c);
	}

	@Override
	public int getCount() {
		return mlistview.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position rather than the record, so callers index the list themselves.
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

		// All four fields are rewritten on each bind, so a recycled row shows nothing left over
		// from its earlier entry.
		holder.tv_logintime.setText("时间:  " + mlistview.get(arg0).getOpertime());
		holder.tv_logstatus.setText("操作:  " + mlistview.get(arg0).getRemark());
		holder.tv_ip.setText("登陆IP:  " + mlistview.get(arg0).getUserip());
		holder.tv_operatesys.setText("设备类型:  "
				+ mlistview.get(arg0).getOperatesys());
		return convertView;
	}

	protected class ViewHolder {
		protected TextView tv_logintime;// 操作时间
		protected TextView tv_logstatus;// 操作内容
		protected TextView tv_ip;
		protected TextView tv_operatesys;// 设备类型
	}
}
