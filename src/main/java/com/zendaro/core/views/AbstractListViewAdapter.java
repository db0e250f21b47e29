/*
 * Base adapter for a paged list backed by a URLDataSource: NextPage asks the source for the next
 * page, the subclass's ParseDataList picks the paging object out of the response, and InitData
 * copies its counters back into the source and appends each item as turned into an object by
 * ParseData. Items accumulate across pages in list and are not cleared here, and row views come
 * from the subclass's InflateView.
 */
package com.zendaro.core.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zendaro.core.IAjaxCallback;
import com.zendaro.core.Result;
import com.zendaro.core.data.URLDataSource;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractListViewAdapter extends BaseAdapter {
	List<Object> list=new LinkedList<Object>();
	private URLDataSource datasource=null;
	private Context context;
	
	public AbstractListViewAdapter(Context context,URLDataSource data) {
		super();
		this.datasource=data;
		this.context=context;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		// Positions past the end fall back to the last item, e.g. position 7 with 5 items returns
		// item 4.
		if(position>=list.size()){
			position=list.size()-1;
		}
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator=LayoutInflater.from(context);
		
		Object data=getItem(position);
		return InflateView(position,convertView,data,context,inflator);
	}
	
	/**
	 * Must return the object holding rowCount, pageCount, pageSize, pageNO, startNO, endNO and
	 * items, as InitData reads them.
	 */
	public abstract JSONObject ParseDataList(JSONObject jobj);
	public abstract Object ParseData(JSONObject jobj);
	public abstract View InflateView(int position,View convertView,Object data,Context context,LayoutInflater inflator);
	
	// Reads the paging info into the data source and appends the parsed items
	public void InitData(JSONObject jobj){
		try {
			int rowcount=jobj.getInt("rowCount");
			int pagecount=jobj.getInt("pageCount");
			int pagesize=jobj.getInt("pageSize");
			int pageno=jobj.getInt("pageNO");
			int startno=jobj.getInt("startNO");
			int endno=jobj.getInt("endNO");
			JSONArray items=jobj.getJSONArray("items");
			// Items are parsed into a separate list and the source is updated only after every key
			// and item has been read, so a missing key or a ParseData exception leaves both the
			// data source and the list unchanged.
			List<Object> parsed=new LinkedList<Object>();
			for(int i=0;i<items.length();i++){
				JSONObject jobj2=items.getJSONObject(i);
				Object obj=ParseData(jobj2);
				parsed.add(obj);
			}
			datasource.setRowcount(rowcount);
			datasource.setPagecount(pagecount);
			datasource.setPagesize(pagesize);
			datasource.setPageno(pageno);
			datasource.setStartno(startno);
			datasource.setEndno(endno);
			list.addAll(parsed);
			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void NextPage(){
		datasource.NextPage(new IAjaxCallback() {
			@Override
			public void callback(Result args) {
				// A failed fetch is dropped silently and the list keeps its current items.
				if(args.Success()){
					JSONObject source=(JSONObject)args.getData();
					try {
						JSONObject jobj=ParseDataList(source);
						InitData(jobj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	public URLDataSource getDatasource() {
		return datasource;
	}
	public void setDatasource(URLDataSource datasource) {
		this.datasource = datasource;
	}
	public List<Object> getList() {
		return list;
	}
	
}
