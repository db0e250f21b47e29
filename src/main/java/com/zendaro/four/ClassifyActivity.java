/*
 * Shows the information categories: on create it posts a type-list request with no extra
 * parameters, parses the string reply with Gson into a nested holder, and hands its data.types
 * list to an expandable list adapter. The back image is made visible, and backOnClick closes the
 * screen.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 信息分类
 * 
 */
public class ClassifyActivity extends BaseActionBarActivity{
	@ViewInject(id = R.id.listview_classify)
	ExpandableListView listView;
	@ViewInject(id = R.id.btn_left,click = "")
	ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_classify);
		setActivityTitle("分类");
		back.setVisibility(View.VISIBLE);
		getInfomations();
	}
	public void backOnClick(View view){
		finish();
	}
	private void getInfomations() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fHttp = new FinalHttp();
		fHttp.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSG_TypeList.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// Any failure, such as a reply that is not a string or has no data object,
						// is only printed, and the list is left without an adapter.
						try {
							Gson gson = new Gson();
							Type type = new TypeToken<Decode_Json_newTitle>() {
							}.getType();
							Decode_Json_newTitle decode = (Decode_Json_newTitle) gson
									.fromJson((String) t, type);
							ExpandableListviewAdapter adapter = new ExpandableListviewAdapter(
									ClassifyActivity.this,decode.data.types);
							listView.setAdapter(adapter);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}
	/**
	 * Gson fills these fields by name, so the reply must hold a data object with a types array
	 * whose entries match Title_New.
	 */
	class Decode_Json_newTitle {
		public Data data;

		class Data {
			List<Title_New> types;
		}
	}
}
