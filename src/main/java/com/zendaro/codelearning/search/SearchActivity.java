/*
 * Search screen that shows saved search history and server-provided hot tags, and offers live
 * suggestions while the user types. History is kept in the "history" SharedPreferences as string
 * keys "1".."n" plus an int "listsize"; getHistoryData reads it once and writeShare appends to it.
 * historyData mirrors those entries for the history list. Each text change calls getkeySearch,
 * whose results replace keyword and feed the suggestion list. Tapping a suggestion or a hot tag
 * opens SearchDetailsActivity with "tag" and "modes" extras. onCreate runs init first, because the
 * later setup calls use the views it looks up.
 */
package com.zendaro.codelearning.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning.widget.TagBean;
import com.zendaro.codelearning.widget.TagListView;
import com.zendaro.codelearning.widget.TagView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.dianwang.home.view.MyScrollView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 搜索页面
 */
public class SearchActivity extends Activity implements View.OnClickListener {

	private EditText etInput; // 输入框
	private ImageView ivDelete; // 删除键
	private ImageView btnBack; // 返回键
	/**
	 * HistoryAdapter is built on this exact list, so it must be changed in place and then followed
	 * by notifyDataSetChanged.
	 */
	private List<String> historyData; // 提示框的数据
	private MyListView lvTips; // 提示框
	private SearchHistoryAdapter HistoryAdapter; // 数据适配器
	private TagListView tagview;// 热门搜索标签
	/**
	 * Replaced as a whole by the hot-search response and then turned into tags by initHost.
	 */
	private ArrayList<TopSearchbean> Hotlist = new ArrayList<TopSearchbean>();// 热门
																				// 历史
	private TextView tv_clear_history; // 清空历史
	private MyScrollView searchactivity_myscrollview;// 搜索最外层的ScrollView
	private SearchAutolaAdapter autoCompleteAdapter;// 自动补充的适配器
	private ListView autocomplete_listview;// 联想的下拉框
	private List<String> autoCompleteData;// 自动完成的搜索数据
	/**
	 * The suggestion list's rows line up with this list by position, and the item click reads
	 * MODES from it by that position.
	 */
	private ArrayList<TopSearchbean> keyword = new ArrayList<TopSearchbean>();// 联想词

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchactivity);
		init();
		getHistoryData();
		getHotData();
		getinview();
	}

	/**
	 * 内部视图 控件事件
	 */
	private void getinview() {
		// 点击历史记录选项
		lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes historyData directly because HistoryAdapter shows that same
				// list in the same order.
				String text = historyData.get(position).toString();
				etInput.setText(text);
				etInput.setSelection(text.length());
				lvTips.setVisibility(View.GONE);
				// toggleSoftInput flips the keyboard's state after the chosen history text is
				// filled in.
				notifyStartSearching();
			}
		});

		// 设置EditText的监听
		etInput.addTextChangedListener(new EditChangedListener());
		etInput.setOnClickListener(this);
		// 输入法的搜索键只隐藏历史记录
		etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					lvTips.setVisibility(View.GONE);
				}
				// Returning true consumes every editor action, so the IME search key only hides
				// the history and starts no search.
				return true;
			}
		});
		autocomplete_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 直接到达 搜索详情页面
				Intent intent = new Intent(SearchActivity.this,
						SearchDetailsActivity.class);
				// The typed text, not the tapped suggestion's title, is sent as the search tag,
				// while modes comes from the tapped suggestion.
				intent.putExtra("tag", etInput.getText().toString());
				intent.putExtra("modes", keyword.get(position).getMODES());
				startActivity(intent);
				// 作用跳转之后写入到记录里面
				historyData.add(etInput.getText().toString());
				// 更新listview
				HistoryAdapter.notifyDataSetChanged();
				// The new entry's 1-based key equals the list size after the add. For example, a
				// third entry is stored under "3", which matches how getHistoryData reads keys
				// 1..listsize. A repeated search is stored again as a new entry.
				writeShare("history",
						historyData.size() + "",
						etInput.getText()
								.toString());

			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		etInput = (EditText) findViewById(R.id.search_et_input);
		ivDelete = (ImageView) findViewById(R.id.search_iv_delete);
		btnBack = (ImageView) findViewById(R.id.search_btn_back);
		lvTips = (MyListView) findViewById(R.id.search_lv_tips);
		tv_clear_history = (TextView) findViewById(R.id.tv_clear_history);
		searchactivity_myscrollview = (MyScrollView) findViewById(R.id.searchactivity_myscrollview);
		autocomplete_listview = (ListView) findViewById(R.id.autocomplete_listview);

		ivDelete.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		tv_clear_history.setOnClickListener(this);
		tagview = (TagListView) findViewById(R.id.tagview);

	}

	/**
	 * 热门搜索
	 */
	private void initHost() {
		// 标签列表
		List<TagBean> mTags = new ArrayList<TagBean>();
		// With an empty hot list, no tags are set and no tag click listener is attached.
		if (Hotlist.size() > 0) {
			for (int i = 0; i < Hotlist.size(); i++) {
				TagBean tag = new TagBean();
				// The tag id carries the hot item's MODES so the click handler can forward it as
				// the "modes" extra.
				tag.setId(Hotlist.get(i).getMODES());
				System.out.println("modes" + Hotlist.get(i).getMODES() + "");
				tag.setChecked(false);
				tag.setTitle(Hotlist.get(i).getNAME1());
				mTags.add(tag);
			}

			tagview.setTags(mTags, false, false);
			tagview.setOnTagClickListener(new TagListView.OnTagClickListener() {

				@Override
				public void onTagClick(TagView tagView, TagBean tag) {
					// 标签详情
					Intent intent = new Intent(SearchActivity.this,
							SearchDetailsActivity.class);
					intent.putExtra("tag", tag.getTitle());
					intent.putExtra("modes", tag.getId());
					startActivity(intent);
				}
			});

		}

	}

	/**
	 * 动态显示软键盘
	 */
	private void notifyStartSearching() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With SHOW_FORCED, the keyboard stays up until it is explicitly hidden.
		manager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 获取历史数据，每一次搜索完操作SharedPreferences以达到，保存搜索历史的目的
	 */
	private void getHistoryData() {
		historyData = new ArrayList<String>();
		SharedPreferences reader = getSharedPreferences("history", MODE_PRIVATE);
		// A missing "listsize" reads as 0, which leaves the history empty and its visibility
		// unchanged.
		int listsize = reader.getInt("listsize", 0);
		System.out.println(listsize + "listsize-----");

		HistoryAdapter = new SearchHistoryAdapter(SearchActivity.this,
				historyData);

		lvTips.setAdapter(HistoryAdapter);

		if (listsize != 0) {
			for (int i = 1; i <= listsize; i++) {

				// Keys run from "1" to "listsize". A key that is missing is not skipped but yields
				// an empty-string entry.
				historyData.add(reader.getString(i + "", ""));

			}
			lvTips.setVisibility(View.VISIBLE);
			// Showing the history hides the suggestion list, so only one of the two is visible at
			// start.
			autocomplete_listview.setVisibility(View.GONE);
			HistoryAdapter.notifyDataSetChanged();

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_et_input:
			lvTips.setVisibility(View.VISIBLE);
			break;
		case R.id.search_iv_delete:
			etInput.setText("");
			ivDelete.setVisibility(View.GONE);
			lvTips.setVisibility(View.VISIBLE);
			break;
		case R.id.search_btn_back:
			finish();
			break;
		case R.id.tv_clear_history: // 点击清空历史按钮
			// 清空保存的搜索历史

			SharedPreferences pref = getSharedPreferences("history", MODE_PRIVATE);
			// Clearing the whole "history" file also drops "listsize", and with historyData
			// emptied too, the next saved search is stored under "1" again.
			pref.edit().clear().commit();
			historyData.clear();
			HistoryAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	private class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Any non-empty text hides the outer scroll view, shows the suggestion list and
			// requests suggestions for the full current text, with one request sent per change.
			if (!"".equals(s.toString())) {
				ivDelete.setVisibility(View.VISIBLE);
				searchactivity_myscrollview.setVisibility(View.GONE);
				autocomplete_listview.setVisibility(View.VISIBLE);
				System.out.println("搜索内容" + s.toString());
				// 请求网络 获取搜索内容
				getkeySearch(s.toString());
			} else {
				ivDelete.setVisibility(View.GONE);
				searchactivity_myscrollview.setVisibility(View.VISIBLE);
				autocomplete_listview.setVisibility(View.GONE);
				if (autoCompleteAdapter != null) {
					autocomplete_listview.setAdapter(autoCompleteAdapter);
				}

			}

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private void getHotData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();

		FinalHttp fh = new FinalHttp();
		// Sends no parameters. On success, the response's "items" are parsed into Hotlist and
		// rendered as tags; on failure, nothing is shown.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchKey.do", params,
				new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Hotlist = gson
								.fromJson(
										JsonUtils.itemToString(t.toString(),
												"items"),
										new TypeToken<List<TopSearchbean>>() {
										}.getType());
						System.out.println("---" + Hotlist.size());
						initHost();

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);

					}
				});
	}

	/**
	 * 搜索的话就进行网络连接 返回联想词
	 */
	private void getkeySearch(String tag) {
		// Clearing and notifying first empties the suggestions on screen while the new request is
		// in flight.
		keyword.clear();
		if (autoCompleteAdapter != null) {
			autoCompleteAdapter.notifyDataSetChanged();
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("modes", "");
		params.put("Tag", tag);

		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!SearchByModes.do",
				params, new AjaxCallBack<Object>() {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// The response replaces keyword with a new list. A fresh adapter is built
						// on it so that item positions match keyword in the click handler.
						keyword = gson
								.fromJson(
										JsonUtils.itemToString(t.toString(),
												"items"),
										new TypeToken<List<TopSearchbean>>() {
										}.getType());
						System.out.println("---" + Hotlist.size());
						System.out.println(keyword.size() + "数量");
						// 请求数据并更新
						if (keyword.size() > 0) {
							autoCompleteAdapter = new SearchAutolaAdapter(
									SearchActivity.this, keyword);
							autocomplete_listview
									.setAdapter(autoCompleteAdapter);
						} else {
							// When nothing matches, the previous adapter stays attached, but its
							// list was cleared at the start of this call, so the suggestion list
							// shows empty.
							Toast.makeText(SearchActivity.this, "没有找到数据",
									Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(SearchActivity.this, "搜索数据错误",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	/***
	 * 写数据
	 */
	public void writeShare(String sharename, String key, String value) {
		SharedPreferences user = getSharedPreferences(sharename,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = user.edit();// 取得编辑器
		editor.putString(key, value);
		// listsize is taken from historyData's current size, so callers must add the entry to
		// historyData before calling.
		editor.putInt("listsize", historyData.size()); // 标记刚刚修改的那个在第几个
		editor.commit();
		System.out.println(user.getString("1", "") + "--"
				+ user.getInt("listsize", 0));
	}

}
