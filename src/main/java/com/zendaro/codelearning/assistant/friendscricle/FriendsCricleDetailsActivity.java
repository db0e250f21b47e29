/*
 * Shows one post and its answers in three groups: adopted, useful and other. The post and its tags
 * arrive as Intent extras. GetData posts the question id, splits the reply into three lists and
 * shows a heading only for a non-empty group. Swipe-to-refresh, the static Onrefsh and a
 * successful return from the reply screen all reload through GetData, with the isrefsh flag
 * stopping the swipe and Onrefsh paths from overlapping. Collect toggles the user's bookmark and
 * flips the star only after the server reports success.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.friendscricle.photo.GalleryShowActivity;
import com.zendaro.codelearning.assistant.friendscricle.photo.activity.PhotoMainActivity;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning.widget.TagBean;
import com.zendaro.codelearning.widget.TagListView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.FileCache;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FriendsCricleDetailsActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.listview1)
	MyListView listview1;
	FriendsCricleDetailsAdapter adapter1;
	@ViewInject(id = R.id.listview2)
	MyListView listview2;
	FriendsCricleDetailsAdapter adapter2;
	@ViewInject(id = R.id.listview3)
	MyListView listview3;
	FriendsCricleDetailsAdapter adapter3;
	@ViewInject(id = R.id.title)
	TextView title;
	FriendsCricleBean data;
	@ViewInject(id = R.id.tv1)
	TextView tv1;
	@ViewInject(id = R.id.tv3)
	TextView tv3;
	@ViewInject(id = R.id.tv4)
	TextView tv4;
	@ViewInject(id = R.id.tv5)
	TextView tv5;
	@ViewInject(id = R.id.gridview)
	MyGridView gridview;
	NoScrollGridAdapter gridadpter;
	/**
	 * Keys are attachment positions whose file name is non-empty, so keys can have gaps. The
	 * values are those URLs.
	 */
	private Map<Integer, String> imgMap = new HashMap<Integer, String>();

	@ViewInject(id = R.id.tv_collect)
	TextView tv_collect;
	private Drawable on;
	private Drawable off;
	@ViewInject(id = R.id.tagview)
	TagListView tagview;
	/**
	 * Static so Onrefsh() can reach it without an instance; it holds the most recently created
	 * screen's layout until that screen is destroyed.
	 */
	public static RefreshLayout refresh_layout;
	/**
	 * Static so Onrefsh can call it; it is set and cleared together with refresh_layout.
	 */
	static SwipeRefreshLayout.OnRefreshListener listener;
	@ViewInject(id = R.id.tv_send)
	TextView tv_send;
	/**
	 * Backing lists for the adopted, useful and other answer lists; each adapter holds its list by
	 * reference.
	 */
	List<FriendsCricleDetailsBean> listdata1 = new ArrayList<FriendsCricleDetailsBean>();
	List<FriendsCricleDetailsBean> listdata2 = new ArrayList<FriendsCricleDetailsBean>();
	List<FriendsCricleDetailsBean> listdata3 = new ArrayList<FriendsCricleDetailsBean>();
	private List<TagBean> mTags = new ArrayList<TagBean>();
	/**
	 * True while the question is in the user's collection; Collect uses it to choose add or
	 * remove.
	 */
	private boolean isbest = false;
	/**
	 * Adapters get this value only at construction, so a change means building new adapters.
	 */
	private boolean isAdopt = false;//判断该提问是否已有采纳回答

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_friendscricle_details_layout);
		title.setVisibility(View.GONE);
		setReturnBtn();
		// The caller must put a FriendsCricleBean under "data"; it is dereferenced with no null
		// check.
		data = (FriendsCricleBean) getIntent().getSerializableExtra("data");
		if (!TextUtils.isEmpty(data.getQCONTENT())) {
			try {
				// The content is URL-encoded. If it is empty the text view keeps its layout text.
				tv1.setText(URLDecoder.decode(data.getQCONTENT(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		on = getResources().getDrawable(R.drawable.rate_star_medium_on);
		off = getResources().getDrawable(R.drawable.rate_star_medium_off);

		if ("1".equals(data.getIsCherish())) {
			tv_collect.setText("取消收藏");
			tv_collect.setCompoundDrawablesWithIntrinsicBounds(on, null, null, null);
			isbest = true;
		} else {
			tv_collect.setText("收藏");
			tv_collect.setCompoundDrawablesWithIntrinsicBounds(off, null, null, null);
			isbest = false;
		}

		// Passed on unchanged to the reply screen when the user answers.
		mTags = (List<TagBean>) (getIntent().getSerializableExtra("tags"));
		tagview.setTags(mTags, false, false);

		// FriendsCricleActivity.bnames is a shared static list that the gallery reads. It is
		// refilled here with only this post's image names.
		FriendsCricleActivity.bnames.clear();

		if (data.getFileInfo() != null && data.getFileInfo().size() > 0) {
			FileCache cache = new FileCache(FriendsCricleDetailsActivity.this);
			// Empty file names are skipped, so bnames stays dense while grid positions still
			// include the skipped entries.
			for (int i = 0; i <= data.getFileInfo().size() - 1; i++) {
				String url = data.getFileInfo().get(i).getFileName().toString();
				if (!TextUtils.isEmpty(url)) {
					String name = cache.urlToFileName(url);
					imgMap.put(i, url);
					FriendsCricleActivity.bnames.add(name);
				}
			}
			if (data.getFileInfo().size() > 0) {
				gridadpter = new NoScrollGridAdapter(FriendsCricleDetailsActivity.this, data.getFileInfo());
				gridview.setAdapter(gridadpter);
			}
			gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// A position with no URL has no image in bnames, so the tap is ignored.
					if (!imgMap.containsKey(position)) {
						return;
					}
					// Converts the grid position to an index in bnames by counting earlier
					// positions that have images. If position 0 is empty and positions 1 and 2
					// have URLs, tapping 2 counts only key 1 and gives index 1.
					int index = 0;
					for (int j = 0; j < position; j++) {
						if (imgMap.containsKey(j)) {
							index++;
						}
					}
					Intent in = new Intent(FriendsCricleDetailsActivity.this, GalleryShowActivity.class);
					// Only the tapped image's index within FriendsCricleActivity.bnames is passed; the
					// gallery takes the image names from that list.
					in.putExtra("position", index);
					startActivity(in);
				}
			});
		}

		// The first adapters are built with isAdopt false; GetData replaces them if adopted
		// answers are found.
		adapter1 = new FriendsCricleDetailsAdapter(this, listdata1, data.QUSERID, isAdopt);
		listview1.setAdapter(adapter1);
		adapter2 = new FriendsCricleDetailsAdapter(this, listdata2, data.QUSERID, isAdopt);
		listview2.setAdapter(adapter2);
		adapter3 = new FriendsCricleDetailsAdapter(this, listdata3, data.QUSERID, isAdopt);
		listview3.setAdapter(adapter3);
		// Overwrites the static, so Onrefsh targets the most recently created screen.
		refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
		listener = new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Skips the swipe while a request is in flight; GetData's callbacks set isrefsh
				// back to true.
				if (isrefsh) {
					isrefsh = false;
					GetData();

				}
			}
		};

		refresh_layout.setOnRefreshListener(listener);
		GetData();
		findViewById(R.id.ll_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(FriendsCricleDetailsActivity.this, PhotoMainActivity.class);
				intent.putExtra("id", data.getMQID());
				intent.putExtra("tag", (Serializable) mTags);
				intent.putExtra("title", "");
				// onActivityResult reloads on RESULT_OK without checking the request code.
				startActivityForResult(intent, 0);
			}
		});
		tv_collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Collect();
			}
		});
	}

	/**
	 * Shows the spinner and runs the same guarded refresh as a swipe. If a load is already
	 * running, only the spinner is set.
	 */
	public static void Onrefsh() {
		if (refresh_layout == null) {
			return;
		}
		refresh_layout.setRefreshing(true);
		listener.onRefresh();
	}

	/**
	 * Sends type "0" to remove the bookmark when isbest is true, and "1" to add it otherwise.
	 */
	private void Collect() {
		String type;
		if (isbest) {
			type = "0";
		} else {
			type = "1";
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("id", data.MQID);
		params.put("type", type);
		params.put("Tag", "2");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!CollectAdd.do", params, new MyAjaxCallBack<Object>(
				FriendsCricleDetailsActivity.this, false) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				JSONTokener jsonParser = new JSONTokener(t.toString());
				try {
					JSONObject obj = new JSONObject(jsonParser);
					if (obj.getBoolean("success")) {
						// The state and the star change only when the server returns success true.
						// A false result or unparsable JSON leaves them as they were.
						isbest = !isbest;
						if (isbest) {
							tv_collect.setText("取消收藏");
							tv_collect.setCompoundDrawablesWithIntrinsicBounds(on, null, null, null);
						} else {
							tv_collect.setText("收藏");
							tv_collect.setCompoundDrawablesWithIntrinsicBounds(off, null, null, null);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("获取数据出错");
			}

		});
	}

	/**
	 * 数据请求
	 */
	private void GetData() {
		// The question id goes under "Tag". The reply's "items" array must hold an object with the
		// arrays ISAdopt, Userful and Other.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// Kept final so both callbacks can stop this screen's spinner even after the static field
		// moves to another screen.
		final RefreshLayout layout = (RefreshLayout) findViewById(R.id.refresh_layout);
		params.put("Tag", data.MQID);
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryAdoptAnswer.do", params, new MyAjaxCallBack<Object>(
				FriendsCricleDetailsActivity.this, false) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				try {
					// A missing array or item throws JSONException before the lists are cleared,
					// so the old answers stay on screen.
					JSONArray all = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));
					List<FriendsCricleDetailsBean> data1 = gson.fromJson(all.getJSONObject(0).getJSONArray("ISAdopt")
							.toString(), new TypeToken<List<FriendsCricleDetailsBean>>() {
					}.getType());
					List<FriendsCricleDetailsBean> data2 = gson.fromJson(all.getJSONObject(0).getJSONArray("Userful")
							.toString(), new TypeToken<List<FriendsCricleDetailsBean>>() {
					}.getType());
					List<FriendsCricleDetailsBean> data3 = gson.fromJson(
							all.getJSONObject(0).getJSONArray("Other").toString(),
							new TypeToken<List<FriendsCricleDetailsBean>>() {
							}.getType());
					// Clearing before refilling makes a reload replace the lists instead of
					// appending to them.
					listdata1.clear();
					listdata2.clear();
					listdata3.clear();
					// A null or empty group hides its heading but leaves the list's visibility as
					// it was.
					if (data1 != null) {
						if (data1.size() > 0) {
							tv3.setVisibility(View.VISIBLE);
							listview1.setVisibility(View.VISIBLE);
							tv3.setText("采纳回答（" + data1.size() + "）");
							listdata1.addAll(data1);
							// The first time adopted answers appear, all three adapters are
							// rebuilt with isAdopt true so none of them offers an adopt button.
							// The flag is never reset.
							if (!isAdopt) {
								isAdopt = true;
								adapter1 = new FriendsCricleDetailsAdapter(FriendsCricleDetailsActivity.this, listdata1, FriendsCricleDetailsActivity.this.data.QUSERID, isAdopt);
								listview1.setAdapter(adapter1);
								adapter2 = new FriendsCricleDetailsAdapter(FriendsCricleDetailsActivity.this, listdata2, FriendsCricleDetailsActivity.this.data.QUSERID, isAdopt);
								listview2.setAdapter(adapter2);
								adapter3 = new FriendsCricleDetailsAdapter(FriendsCricleDetailsActivity.this, listdata3, FriendsCricleDetailsActivity.this.data.QUSERID, isAdopt);
								listview3.setAdapter(adapter3);
							}
						} else {
							tv3.setVisibility(View.GONE);
						}
					} else {
						tv3.setVisibility(View.GONE);
					}

					if (data2 != null) {
						if (data2.size() > 0) {
							tv4.setVisibility(View.VISIBLE);
							listview2.setVisibility(View.VISIBLE);
							tv4.setText("有用回答（" + data2.size() + "）");
							listdata2.addAll(data2);
						} else {
							tv4.setVisibility(View.GONE);
						}
					} else {
						tv4.setVisibility(View.GONE);
					}

					if (data3 != null) {
						if (data3.size() > 0) {
							tv5.setVisibility(View.VISIBLE);
							listview3.setVisibility(View.VISIBLE);
							tv5.setText("其它回答（" + data3.size() + "）");
							listdata3.addAll(data3);
						} else {
							tv5.setVisibility(View.GONE);
						}
					} else {
						tv5.setVisibility(View.GONE);
					}

					// Also covers the adapters rebuilt above, which were created before their
					// lists were filled.
					adapter1.notifyDataSetChanged();
					adapter2.notifyDataSetChanged();
					adapter3.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Placed after the catch, so the spinner stops and refresh is re-enabled even when
				// parsing fails.
				layout.setRefreshing(false);
				isrefsh = true;
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				showToast("获取数据出错");
				layout.setRefreshing(false);
				isrefsh = true;
			}

		});
	}

	/**
	 * True when no GetData request is in flight; read by the refresh listener.
	 */
	private boolean isrefsh = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reply screen returned OK. Lists and headings are emptied at once, then everything is
		// fetched again.
		if (resultCode == Activity.RESULT_OK) {
			listdata1.clear();
			listdata2.clear();
			listdata3.clear();
			adapter1.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
			adapter3.notifyDataSetChanged();
			tv3.setVisibility(View.GONE);
			tv4.setVisibility(View.GONE);
			tv5.setVisibility(View.GONE);
			GetData();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the statics only if they still point to this screen's layout, so a newer screen's
		// layout is kept.
		if (refresh_layout == findViewById(R.id.refresh_layout)) {
			refresh_layout = null;
			listener = null;
		}
		super.onDestroy();
	}
}
