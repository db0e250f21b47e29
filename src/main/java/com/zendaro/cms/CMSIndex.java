/*
 * Shows a news-center screen. A title bar goes into the first frame. A request for the news type
 * list then adds a row of tabs to the second frame, one tab per returned title. Each tab's click
 * handler builds a news-list data source for that tab's type id.
 */
package com.zendaro.cms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.IAjaxCallback;
import com.zendaro.core.Result;
import com.zendaro.core.ViewHelper;
import com.zendaro.core.data.URLData;
import com.zendaro.core.data.URLDataSource;
import com.zendaro.core.views.AbstractListViewAdapter;
import com.zendaro.core.views.ImagesSView;
import com.zendaro.core.views.ItemTabView;
import com.zendaro.core.views.NormalListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CMSIndex extends Activity {
	LinearLayout linera = null;
	ImagesSView imageviews = null;
	NormalListView cmslist = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_index);
		linera = (LinearLayout) this.findViewById(R.id.Linear1);
		FrameLayout frame = (FrameLayout) this.findViewById(R.id.FrameLayout1);
		// ViewHelper is given this activity as its context before the title view is requested from
		// it.
		ViewHelper.setContext(this);
		View view = ViewHelper.getTitleView("资讯中心", true, null, true, null);
		frame.addView(view);

		final View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioButton button = (RadioButton)v;
				// The button's tag is read as the type id and sent as the typeID parameter.
				String typeid = button.getTag().toString();
				URLDataSource data = new URLDataSource();
				data.setUrl("DInterface!MSG_NewsList.do");
				data.params.put("typeID", typeid);
				data.params.put("bimgs", true);
				
				AbstractListViewAdapter adapter = new AbstractListViewAdapter(
						CMSIndex.this, data) {
					@Override
					public Object ParseData(JSONObject data) {
						return null;
					}

					@Override
					public View InflateView(int position, View view,
							Object data, Context context,
							LayoutInflater inflator) {
						return null;
					}

					@Override
					public JSONObject ParseDataList(JSONObject data) {
						
						return null;
					}
					
				};
				
				
			}
		};
		URLData data = new URLData();
		data.setUrl("DInterface!MSG_TypeList.do");
		// The type list is read asynchronously, so the tabs appear only when this callback reports
		// success.
		data.readData(null,new IAjaxCallback(){

			@Override
			public void callback(Result res) {
				if(res.Success()){
					JSONObject js =(JSONObject) res.getData();
					 try {
						// This expects data.titles to be an array. A missing key or a bad item
						// throws and is caught below, and then no tab row is added.
						JSONArray jarr = js.getJSONObject("data").getJSONArray("titles");
						linera = (LinearLayout) CMSIndex.this.findViewById(R.id.Linear1);
						ItemTabView  itview = new ItemTabView(CMSIndex.this);
						for(int i = 0;i < jarr.length();i++){
							JSONObject item = jarr.getJSONObject(i);
							// String.valueOf accepts typeid and stname whether the server sends
							// them as numbers or as strings.
							String typeid = String.valueOf(item.get("typeid"));
							String stname = String.valueOf(item.get("stname"));
							itview.AddItem(stname, listener, typeid);
						}
						// Update is called once, after every item has been added and before the
						// view is attached.
						itview.Update();
						FrameLayout frame = (FrameLayout) CMSIndex.this.findViewById(R.id.FrameLayout2);
						frame.addView(itview);
						
					} catch (Exception e) {
						
					}
				}
			}});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
