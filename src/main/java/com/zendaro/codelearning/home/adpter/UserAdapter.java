/*
 * Generic base list adapter: subclasses supply a holder type X and the two callbacks, while this
 * class handles counting, inflating layoutid and recycling. A new row is inflated and passed once
 * to findViewControl, whose holder is stored as the view tag; every getView, whether the row is
 * new or recycled, then passes the holder and listdata's item to initViewControl.
 */
package com.zendaro.codelearning.home.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class UserAdapter<T, X> extends BaseAdapter {
	protected Context mContext;
	protected List<T> listdata;
	protected LayoutInflater mInflater;
	/**
	 * Must be a valid layout resource before the first getView, since it is inflated without
	 * further checks.
	 */
	protected int layoutid = 0;

	public UserAdapter(Context context, List<T> listdata, int layoutid) {
		super();
		this.mContext = context;
		this.listdata = listdata;
		this.layoutid = layoutid;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and 0 for every position; subclasses read listdata directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			X viewHolder;
			if (convertView == null) {
				// Inflated with a null parent, so the layout's own root layout parameters are not
				// applied.
				convertView = mInflater.inflate(layoutid, null);
				viewHolder = findViewControl(convertView, parent);
				convertView.setTag(viewHolder);
			} else {
				// The unchecked cast relies on every recycled view having been created by this
				// adapter, whose tag is always an X.
				viewHolder = (X) convertView.getTag();
			}
			T data = listdata.get(position);
			initViewControl(viewHolder, data, convertView, parent);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return convertView;
	}

	public abstract X findViewControl(View view, ViewGroup parent);

	public abstract void initViewControl(X viewHolder, T data, View convertView, ViewGroup parent);
}
