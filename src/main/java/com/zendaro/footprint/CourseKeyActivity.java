/*
 * Lets the user tick keywords from a server list, with keywords already saved in
 * MyApplication.myInfo ticked in advance, and uploads the choice. onCreate reads the saved list
 * into okeys and calls getKeys; each load callback fills keys and calls presetKeys to put the
 * matches into keymap. keymap is the one selection state: the adapter draws each checkbox from it
 * and CheckboxClick adds or removes entries. submitOnClick sends keymap's ids, and on success it
 * replaces myInfo.array with the chosen keys, saves, and finishes with RESULT_CODE and a "success"
 * extra.
 */
package com.zendaro.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.Key;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 关键词
 * 
 */
public class CourseKeyActivity extends BaseCoreActivity {
	/* 关键词列表 */
	@ViewInject(id = R.id.listview)
	PullListView listView;
	/* 上传 */
	@ViewInject(id = R.id.submit, click = "submitOnClick")
	Button submit;
	/* 返回 */
	@ViewInject(id = R.id.iv_back, click = "backOnClick")
	ImageView back;
	KeyListViewAdapter keyListViewAdapter;
	/**
	 * Rows shown by the adapter; replaced by the parsed list on a successful load, or refilled
	 * from okeys when the request fails.
	 */
	List<Key> keys;
	/* 关键词表 */
	HashMap<Integer, Key> keymap;
	/**
	 * Keywords saved in the shared info, read once in onCreate; used both to tick rows in advance
	 * and as the fallback list.
	 */
	List<Key> okeys;

	// 返回码和请求码常量
	public final static int REQUEST_CODE = 2;
	public final static int RESULT_CODE = 1;

	/**
	 * Becomes true only after a successful save; both exit paths return it as the "success" extra.
	 */
	boolean result = false;// 是否做了操作

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushcourse_keys);
		keys = new ArrayList<Key>();
		keyListViewAdapter = new KeyListViewAdapter();
		listView.setAdapter(keyListViewAdapter);
		listView.hideFooterView();
		okeys = MyApplication.myInfo.getKeys();
		Log.v("", "okeys-->" + okeys.size());
		// keymap must exist before getKeys, because both load callbacks write into it through
		// presetKeys.
		keymap = new HashMap<Integer, Key>();
		getKeys();
	}

	/* 点击事件 */
	public void submitOnClick(View view) {
		String tkeys = "";
		// The chosen keys are collected here. The shared array is rebuilt and persisted only in
		// onSuccess.
		final List<Key> chosen = new ArrayList<Key>();
		// Ids are joined in the map's iteration order, e.g. keys 3 and 7 give "3,7," and then
		// "3,7"; with nothing ticked, kwid is sent as an empty string.
		for (Map.Entry<Integer, Key> entry : keymap.entrySet()) {
			tkeys += entry.getKey() + ",";
			chosen.add(entry.getValue());
		}
		// 去掉末尾的逗号
		if (tkeys.length() > 0) {
			tkeys = tkeys.substring(0, tkeys.length() - 1);
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("kwid", tkeys);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "UInterface!save_KWord.do", params,
				new MyAjaxCallBack<Object>(CourseKeyActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						result = true;
						// The shared array is cleared and refilled from chosen, in the same order
						// as the sent ids, and saved before the result is returned.
						MyApplication.myInfo.array.clear();
						for (Key key : chosen) {
							MyApplication.myInfo.array.add(key);
						}
						MyApplication.myInfo.saveInfo();
						Intent intent = new Intent();
						intent.putExtra("success", result);
						setResult(RESULT_CODE, intent);
						finish();
					}
				});
	}

	/**
	 * 加载关键词
	 */
	public void getKeys() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "UInterface!query_KWord.do", params,
				new MyAjaxCallBack<Object>(CourseKeyActivity.this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type type = new TypeToken<Decoded_JSON<Key>>() {
						}.getType();
						Decoded_JSON<Key> decoded = gson.fromJson(
								(String) t, type);
						// A missing items list becomes an empty list, which shows the toast and
						// skips the presetting and the refresh.
						keys = decoded.data.items != null ? decoded.data.items
								: new ArrayList<Key>();
						if (keys == null || keys.size() == 0) {
							showToast("无数据");
							return;
						}
						presetKeys();
						keyListViewAdapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The saved keys stand in as the whole list; each one then matches itself
						// in presetKeys, so every row starts ticked.
						keys.clear();
						keys.addAll(okeys);
						presetKeys();
						keyListViewAdapter.notifyDataSetChanged();
					}

				});
	}

	/**
	 * Puts every loaded key that matches a saved key (on either its KWID or its kwid) into keymap.
	 */
	private void presetKeys() {
		for (Key k : keys) {
			for (Key key : okeys) {
				// A loaded key may match several saved keys; repeated puts on the same kwid
				// overwrite, so each key is held once.
				if (key.KWID == k.kwid || key.kwid == k.kwid) {
					keymap.put(k.kwid, k);
				}
			}
		}
	}

	/* 关键词listview的adapter */
	class KeyListViewAdapter extends BaseAdapter {
		/**
		 * Holder for the row being bound; reassigned on every getView call and valid only within
		 * that call.
		 */
		ItemView itemView;

		@Override
		public int getCount() {
			return keys.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Recycled rows keep their holder in the view tag, so inflating and lookup happen only
			// for new rows.
			if (convertView == null) {
				itemView = new ItemView();
				convertView = LayoutInflater.from(CourseKeyActivity.this)
						.inflate(R.layout.pushcourse_keys_item, null);
				itemView.keyBox = (CheckBox) convertView
						.findViewById(R.id.cb_key);
				convertView.setTag(itemView);
			} else {
				itemView = (ItemView) convertView.getTag();
			}
			// 点击选择多个
			// The box shows whether the key is in keymap. Saved keys are put into keymap when the
			// list loads.
			itemView.keyBox.setChecked(keymap.containsKey(keys.get(position).kwid));
			itemView.keyBox.setText(keys.get(position).keyname);
			// A new listener on every bind ties the box to the row's current position, because a
			// recycled row can show a different key.
			itemView.keyBox.setOnClickListener(new CheckboxClick(position));
			return convertView;
		}

		class ItemView {
			public CheckBox keyBox;
			public TextView keyMess;
		}

	}

	/* checkbox回调 */
	class CheckboxClick implements View.OnClickListener {
		int position;

		public CheckboxClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			CheckBox cb = (CheckBox) v;
			// isChecked already holds the state after this click, so a ticked box adds the key
			// under its kwid and an unticked one removes it.
			if (cb.isChecked()) {
				keymap.put(keys.get(position).kwid,
						keys.get(position));
				Log.v("", "checked");
			} else {
				keymap.remove(keys.get(position).kwid);
				Log.v("", "unchecked");
			}
		}

	}

	// 点击返回处理数据
	public void backOnClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("success", result);
		setResult(RESULT_CODE, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed, so the screen closes only through the back image or a
		// successful submit, and both of them set the result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
