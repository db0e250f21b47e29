/*
 * Shows search results for a keyword in one of two modes chosen by the starting intent. Mode 1
 * requests topic entries, mode 2 requests question-and-answer entries, and any other mode sends no
 * request at all. Each mode keeps its own page counter and result list. First load,
 * pull-to-refresh and a tap on the empty-state image all restart from page 1, while load-more
 * advances the counter and appends. Every response either appends to the list already bound to the
 * adapter or, when that list is empty, creates the adapter around that same list. It then sets the
 * footer visibility and ends both the refresh and load-more states.
 */
package com.zendaro.dianwang.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.Home_new_bean;
import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.QA_MyAskAdpter;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_queryAsk;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommunitySearchActivity extends BaseActivity {
	@ViewInject(id = R.id.listview)
	PullListView listView;
	@ViewInject(id = R.id.noData_layout)
	LinearLayout noLayout;
	@ViewInject(id = R.id.noData_tv)
	TextView noContent;
	@ViewInject(id = R.id.noData_img)
	ImageView noImage;
	@ViewInject(id = R.id.btn_left, click = "backOnClick")
	LinearLayout back;
	private NewListAdapter newListAdapter;
	int mPageSize = 10;
	private List<Home_new_bean> mSpeciallist = new ArrayList<Home_new_bean>();
	/**
	 * Page number for topic results, starting at 1; on a network failure the topic handler steps
	 * it back when it is above 1.
	 */
	private int specialPageNo = 1;
	/**
	 * Page number for question results; a successful response overwrites it with the page number
	 * the server reports.
	 */
	private int pageNO = 1;
	private List<QA_queryAsk> mAllAskList = new ArrayList<QA_queryAsk>();
	int mPageNO;
	/**
	 * Page total from the last question response; topic responses read their page total into a
	 * local of the same name instead.
	 */
	private int pageCount;
	private QA_MyAskAdpter qa_MyAskAdpter;
	private String tag; // 搜索关键字 
	private int mode; // 0：默认 1：查询专题 2：查询问答

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_list);
		setActivityTitle("搜索匹配");
		// A missing mode extra gives 0, which leaves the screen with no request and no adapter.
		mode = getIntent().getIntExtra("mode",0);
		tag = getIntent().getStringExtra("tag");
		initView();
		if (mode == 1) {
			mSpeciallist.clear();
			// The callback's second argument is true on first load and on the empty-state retry;
			// refresh and load-more pass false.
			getSpecialList(specialPageNo, true, tag);
		} else if(mode == 2){
			mAllAskList.clear();
			querAllAsk(pageNO, true,tag);
		}

	}

	public void backOnClick(View view) {
		finish();
	}

	private void initView() {
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (mode == 1) {
					// Refresh clears the list and notifies the adapter before the request, so the
					// old rows vanish while page 1 reloads.
					specialPageNo = 1;
					mSpeciallist.clear();
					if (newListAdapter != null) {
						newListAdapter.notifyDataSetChanged();
					}
					getSpecialList(specialPageNo, false, tag);
				}else if(mode == 2){
					mAllAskList.clear();
					if (qa_MyAskAdpter != null) {
						qa_MyAskAdpter.notifyDataSetChanged();
					}
					pageNO = 1;
					querAllAsk(pageNO, false,tag);
				}
			}

		});
		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				if (mode == 1) {
					// The counter is advanced before the request. The topic failure handler steps
					// it back, while the question handler takes the page number from a successful
					// response.
					specialPageNo ++;
					getSpecialList(specialPageNo, false, tag);
				}else if(mode == 2){
					pageNO ++;
					querAllAsk(pageNO, false,tag);
				}
			}
		});
		noImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the empty-state image retries page 1 with the same flag as the first
				// load. No adapter notify is needed here, because every path that shows this
				// layout also hides the list.
				if (mode == 1) {
					specialPageNo = 1;
					mSpeciallist.clear();
					getSpecialList(specialPageNo, true, tag);
				}else if(mode == 2){
					mAllAskList.clear();
					pageNO = 1;
					querAllAsk(pageNO, true,tag);
				}
			}
		});

	}

	/**
	 * 专题列表
	 */
	private void getSpecialList(int pageNo, boolean flag, String tag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		// Topic requests send the page number, a literal page size of 10, state 1 and the keyword
		// under the key Tag.
		params.put("pageNO", new StringBuilder(String.valueOf(pageNo)).toString());
		params.put("pageSize", "10");
		params.put("state", "1");
		params.put("Tag", tag);
		FinalHttp fh = new FinalHttp();
		fh.post(new StringBuilder(String.valueOf(HttpInterface.getHTTP_ADDRESS())).append("DInterface!MSGClass_List.do").toString(), params, new MyAjaxCallBack<Object>(this, flag) {

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								JSONTokener jsonParser = new JSONTokener(t.toString());
								try {
									JSONObject jsonObject = new JSONObject(jsonParser);
									// Page total and items are read from data.news; a missing key
									// throws JSONException and ends up in the catch block below.
									JSONObject data = jsonObject.getJSONObject("data");
									JSONObject news = data.getJSONObject("news");
									int pageCount = news.getInt("pageCount");
									JSONArray classArray = news.getJSONArray("items");
									String itemsJson = classArray.toString();
									System.out.println(itemsJson);
									if(!TextUtils.isEmpty(itemsJson)){
										Gson gson = new Gson();
										Type listNewList = new TypeToken<List<Home_new_bean>>() {
										}.getType();
										List<Home_new_bean> newlist = gson.fromJson(itemsJson, listNewList);
										if (newlist != null && newlist.size() > 0) {
											listView.setVisibility(View.VISIBLE);
											noLayout.setVisibility(View.GONE);
											// A non-empty list means an adapter already wraps it,
											// so appending and notifying is enough. Otherwise the
											// adapter is built around this same list, so later
											// appends reach it without rebinding.
											if (mSpeciallist.size() > 0) {
												mSpeciallist.addAll(newlist);
												newListAdapter.notifyDataSetChanged();
												} else {
													mSpeciallist.addAll(newlist);
													newListAdapter = new NewListAdapter(context, mSpeciallist, false,"专题");
													listView.setAdapter(newListAdapter);
												}
										} else {
											listView.setVisibility(View.GONE);
											noLayout.setVisibility(View.VISIBLE);
											noContent.setText("暂无数据");
										}
									}else{
										listView.setVisibility(View.GONE);
										noLayout.setVisibility(View.VISIBLE);
										noContent.setText("获取数据失败...");
									}
									
									// The footer is shown first and hidden only once the page
									// reaches the total. For example, pageCount 3 with
									// specialPageNo 2 keeps it, and specialPageNo 3 hides it.
									listView.unHideFooterView();
									
									if (pageCount <=  specialPageNo) {
										listView .hideFooterView();
									}	
									// Both completion calls run on every outcome, so whichever of
									// refresh or load-more started the request is ended.
									listView.onGetMoreComplete();
									listView.onRefreshComplete();
								} catch (JSONException e) {
									e.printStackTrace();
									showToast("获取数据失败...");
									listView.onGetMoreComplete();
									listView.onRefreshComplete();
								}
							}

							@Override
							public void onFailure(Throwable t, int errorNo,String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								listView.setVisibility(View.GONE);
								noLayout.setVisibility(View.VISIBLE);
								noContent.setText("网络错误");
								// Stepping back makes the next load-more ask for the page that
								// failed; the counter never drops below 1.
								if (specialPageNo > 1) {
									specialPageNo--;
								}
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
							}
						});
	}
	
	
	
	/**
	 * 获取所有问答信息
	 */
	private void querAllAsk(int pageNo, boolean flag, String tag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("pageNO", new StringBuilder(String.valueOf(pageNo)).toString());
		// Question requests send only the page number and the keyword, here under the lowercase
		// key tag.
		params.put("tag", tag);
		FinalHttp fh = new FinalHttp();
		fh.post(new StringBuilder(String.valueOf(HttpInterface.getHTTP_ADDRESS())).append("AskInterface!querAllAsk.do").toString(), params, new MyAjaxCallBack<Object>(this, flag) {
							@Override
							public void onFailure(Throwable t, int errorNo,String strMsg) {
								super.onFailure(t, errorNo, strMsg);
								// A failure shows a toast and the empty-state layout, whose image
								// retries page 1 when tapped.
								showToast("网络连接失败，请检查网络！");
								listView.setVisibility(View.GONE);
								noLayout.setVisibility(View.VISIBLE);
								noContent.setText("网络连接失败");
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
								
							}

							@Override
							public void onSuccess(Object t) {
								super.onSuccess(t);
								Gson gson = new Gson();
								Type listType = new TypeToken<Decoded_JSON<QA_queryAsk>>() {
								}.getType();
								// The response is cast to String and decoded in one step into a
								// wrapper whose data carries items, pageCount and pageNO.
								Decoded_JSON<QA_queryAsk> decoded = gson.fromJson((String) t, listType);
								List<QA_queryAsk> listTemp  = decoded.data.items;								
								pageCount = decoded.data.pageCount;
								// Taking the server's page number keeps the counter in step with
								// the page actually returned.
								pageNO = decoded.data.pageNO;
								if (listTemp!=null && listTemp.size()>0) {
									listView.setVisibility(View.VISIBLE);
									noLayout.setVisibility(View.GONE);
											if (mAllAskList.size() > 0) {
												mAllAskList.addAll(listTemp);
												qa_MyAskAdpter.notifyDataSetChanged();
											}else {
												mAllAskList.addAll(listTemp);
												qa_MyAskAdpter = new QA_MyAskAdpter(context,
														mAllAskList);
												listView.setAdapter(qa_MyAskAdpter);
											}

										// The footer hides only on an exact match, such as
										// pageCount 5 with pageNO 5; any other pair leaves it
										// shown.
										if (pageCount == pageNO) {
											listView.hideFooterView();
										}else {
											listView.unHideFooterView();
										}
								}else {
									listView.setVisibility(View.GONE);
									noLayout.setVisibility(View.VISIBLE);
									noContent.setText("暂无数据");
								}
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
							}
						});

	}
}
