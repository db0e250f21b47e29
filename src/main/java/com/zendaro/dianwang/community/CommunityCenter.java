/*
 * Shows a two-page community screen: one page of special topics and one of discussion questions,
 * each a pull-to-refresh list filled page by page from server POST requests. The pages sit in a
 * ViewPager, and a sliding bar under the two titles follows the selected page. Each list keeps a
 * page counter and a backing list: refresh and retry reset both, get-more raises the counter, and
 * each success either creates the adapter (list was empty) or appends and notifies it. A spinner
 * chooses the search mode, and the search button opens CommunitySearchActivity with the keyword
 * and that mode.
 */
package com.zendaro.dianwang.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.zendaro.course.MyViewPagerAdapter;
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

/**
 * 社区中心
 */
public class CommunityCenter extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.community_special_tv)
	TextView community_special_tv;
	@ViewInject(id = R.id.community_discuss_tv)
	TextView community_discuss_tv;
	@ViewInject(id = R.id.viewpager)
	ViewPager viewpager;
	@ViewInject(id = R.id.bottom_img)
	ImageView bottom_img;
	/**
	 * Left x of the title the indicator bar last moved to, used as the start of the next slide
	 * animation.
	 */
	private float mTitleDistance;
	/**
	 * Page 0 is the special-topic page and page 1 the discussion page, matching the ids handled in
	 * setItemSelect.
	 */
	private List<View> mViews = new ArrayList<View>();
	private MyViewPagerAdapter mPagerAdapter;
	private PullListView mSpecialListView;
	private PullListView mDiscussListView;
	private View mSpecialView;
	private View mDiscussView;
	/**
	 * Search mode passed to the search screen; the spinner sets it to 1 or 2 from modes.
	 */
	private int mode = 1;
	/**
	 * Backing list shared with newListAdapter; loaded pages accumulate here until a refresh or
	 * retry clears it.
	 */
	private List<Home_new_bean> mSpeciallist = new ArrayList<Home_new_bean>();
	/**
	 * 存放“专题”数据的页码
	 */
	private int specialPageNo = 1;
	/**
	 * 存储讨论的list
	 */
	private List<QA_queryAsk> mAllAskList = new ArrayList<QA_queryAsk>();

	/**
	 * 所有会话的页码
	 */
	private int pageNO = 1;
	/**
	 * 所有会话总页码
	 */
	private int pageCount;
	/**
	 * Null until the first non-empty special page arrives while mSpeciallist is empty, which is
	 * why the refresh listener checks for null.
	 */
	private NewListAdapter newListAdapter;
	private QA_MyAskAdpter qa_MyAskAdpter;

	/**
	 * No-data views of each page; both pages inflate the same layout, so the suffix 1 or 2 tells
	 * which page they belong to.
	 */
	private LinearLayout noLayout1;
	private TextView noContent1;
	private ImageView noImage1;
	private LinearLayout noLayout2;
	private TextView noContent2;
	private ImageView noImage2;
	@ViewInject(id = R.id.et_string)
	EditText et_string;
	@ViewInject(id = R.id.im_search, click = "communitySearch")
	ImageView im_search;
	@ViewInject(id=R.id.spinner)
	Spinner spinner;
	
	/**
	 * Parallel to modes: spinner position 0 maps to mode 1, position 1 to mode 2.
	 */
	private String[] arrSpinner={"专题","讨论"};
	private int[] modes={1,2};
	ArrayAdapter<String> adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_center_layout);
		// initView must run before initListener, which attaches listeners to the list and no-data
		// views found there.
		initView();
		initListener();
		initSpinner();
		viewpager.setCurrentItem(0);
		setItemSelect(0);
		// Both pages load at once with the loading flag true; later refresh and get-more calls
		// pass false.
		getSpecialList(specialPageNo, true);
		querAllAsk(pageNO, true);
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		// The bar is half the screen wide and 4 pixels tall, one width per title.
		bottom_img.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels / 2, 4));
		// Read in onCreate, before layout has run, so getLeft returns 0 here and the first slide
		// starts from the left edge.
		mTitleDistance = community_special_tv.getLeft();
		//查找View
		mSpecialView = LayoutInflater.from(this).inflate(R.layout.listview, null);
		mDiscussView = LayoutInflater.from(this).inflate(R.layout.listview, null);
		
		mViews.add(mSpecialView);
		mViews.add(mDiscussView);
		mPagerAdapter = new MyViewPagerAdapter(mViews);
		viewpager.setAdapter(mPagerAdapter);
		viewpager.setOnPageChangeListener(new MyOnPagerChangeListener());
		//查找专题控件
		mSpecialListView = (PullListView) mSpecialView.findViewById(R.id.listview);
		noLayout1 = (LinearLayout) mSpecialView.findViewById(R.id.noData_layout);
		noContent1 = (TextView) mSpecialView.findViewById(R.id.noData_tv);
		noImage1 = (ImageView) mSpecialView.findViewById(R.id.noData_img);
		// The tag lets onClick tell which page's no-data image was tapped, since both share one
		// id.
		noImage1.setTag(1);
		//查找讨论控件
		mDiscussListView = (PullListView) mDiscussView.findViewById(R.id.listview);
		noLayout2 = (LinearLayout) mDiscussView.findViewById(R.id.noData_layout);
		noContent2 = (TextView) mDiscussView.findViewById(R.id.noData_tv);
		noImage2 = (ImageView) mDiscussView.findViewById(R.id.noData_img);
		noImage2.setTag(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.noData_img:
			// Retry resets the counter to 1 and clears the list, so the next success sees an empty
			// list and builds a fresh adapter.
			switch ((Integer)v.getTag()) {
			case 1:
				specialPageNo = 1;
				mSpeciallist.clear();
				getSpecialList(specialPageNo, true);
				break;
			case 2:
				mAllAskList.clear();
				pageNO = 1;
				querAllAsk(pageNO, true);
				break;
			default:
				break;
			}
			break;
		case R.id.community_special_tv:
			viewpager.setCurrentItem(0);
			break;
		case R.id.community_discuss_tv:
			viewpager.setCurrentItem(1);
			break;

		default:
			break;
		}

	}

	public void initListener() {
		community_special_tv.setOnClickListener(this);
		community_discuss_tv.setOnClickListener(this);
		noImage1.setOnClickListener(this);
		noImage2.setOnClickListener(this);
		mSpecialListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				specialPageNo = 1;
				mSpeciallist.clear();
				if (newListAdapter != null) {
					newListAdapter.notifyDataSetChanged();
				}
				getSpecialList(specialPageNo, false);
			}
		});
		mSpecialListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// Pre-increment: the counter rises before the request, e.g. from 1 to 2, so page 2
				// is requested and the counter already reads 2 when the response checks it.
				getSpecialList(++specialPageNo, false);
			}

		});

		mDiscussListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mAllAskList.clear();
				if (qa_MyAskAdpter != null) {
					qa_MyAskAdpter.notifyDataSetChanged();
				}
				pageNO = 1;
				querAllAsk(pageNO, false);
			}
		});
		mDiscussListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				// On success the server's pageNO overwrites this counter.
				++pageNO;
				querAllAsk(pageNO, false);
			}
		});
	}

	/**
	 * Highlights the chosen title, grays the other, slides the bar from the last title's left to
	 * the new one's and keeps the spinner on the same index; called from onCreate and on every
	 * page change.
	 */
	public void setItemSelect(int id) {
		setItemNormal();
		AnimationSet as = new AnimationSet(true);
		TranslateAnimation ta = null;
		switch (id) {
		case 0:
			community_special_tv.setTextColor(getResources().getColor(
					R.color.zhexi_main));
			ta = new TranslateAnimation(mTitleDistance,
					community_special_tv.getLeft(), 0, 0);
			mTitleDistance = community_special_tv.getLeft();
			// Changing the spinner fires its listener, so the mode and the search hint follow the
			// visible page.
			spinner.setSelection(0);
			break;
		case 1:
			community_discuss_tv.setTextColor(getResources().getColor(
					R.color.zhexi_main));
			ta = new TranslateAnimation(mTitleDistance,
					community_discuss_tv.getLeft(), 0, 0);
			mTitleDistance = community_discuss_tv.getLeft();
			spinner.setSelection(1);
			break;
		default:
			break;
		}
		as.addAnimation(ta);
		as.setDuration(300);
		// Fill-after keeps the bar at the end position, since the animation moves only its
		// drawing, not the view.
		as.setFillAfter(true);
		as.setFillBefore(true);
		bottom_img.startAnimation(as);
	}

	public void setItemNormal() {
		community_special_tv.setTextColor(getResources().getColor(
				R.color.Text_gray));
		community_discuss_tv.setTextColor(getResources().getColor(
				R.color.Text_gray));
	}

	/**
	 * 获取首页专题数据
	 * 
	 * @param pageNo
	 *            页码
	 * @param flag
	 *            是否加载框的标识
	 */
	private void getSpecialList(int pageNo, boolean flag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("pageNO", "" + pageNo);
		// Ten items per page.
		params.put("pageSize", "10");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!MSGClass_List.do",
				params, new MyAjaxCallBack<Object>(CommunityCenter.this, flag) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t
								.toString());
						JSONObject json = null;
						try {
							json = new JSONObject(jsonParser);
							JSONObject jo = json.getJSONObject("data");
							JSONObject jo2 = jo.getJSONObject("news");
							// This local pageCount is used only for the footer and is separate
							// from the field of the same name used by the discussion list.
							int pageCount = jo2.getInt("pageCount");
							JSONArray ja = jo2.getJSONArray("items");
							String tt = ja.toString();
							System.out.println(tt);
							if (!TextUtils.isEmpty(tt)) {
								Gson gson = new Gson();
								Type listNewList = new TypeToken<List<Home_new_bean>>() {
								}.getType();
								List<Home_new_bean> newlist = gson.fromJson(tt,
										listNewList);
								if (newlist != null && newlist.size() > 0) {
									mSpecialListView.setVisibility(View.VISIBLE);
									noLayout1.setVisibility(View.GONE);
									// A non-empty list means a later page: append and notify. An
									// empty one means first page, refresh or retry: wrap it in a
									// new adapter.
									if (mSpeciallist.size() > 0) {
										mSpeciallist.addAll(newlist);
										newListAdapter.notifyDataSetChanged();
									} else {
										mSpeciallist.addAll(newlist);
										newListAdapter = new NewListAdapter(context,mSpeciallist,false,"专题");
										mSpecialListView.setAdapter(newListAdapter);
									}
								} else {
									mSpecialListView.setVisibility(View.GONE);
									noLayout1.setVisibility(View.VISIBLE);
									noContent1.setText("获取数据失败...");
								}
							} else {
								mSpecialListView.setVisibility(View.GONE);
								noLayout1.setVisibility(View.VISIBLE);
								noContent1.setText("获取数据失败...");
							}
							// Footer is shown again, then hidden once the current page reaches the
							// page count, e.g. pageCount 3 after page 3 hides it.
							mSpecialListView.unHideFooterView();
							if (pageCount <= specialPageNo) {
								mSpecialListView.hideFooterView();
							}
							// Both loading states end on every path, including the JSON error and
							// failure paths, so the list never stays stuck loading.
							mSpecialListView.onGetMoreComplete();
							mSpecialListView.onRefreshComplete();
						} catch (JSONException e) {
							e.printStackTrace();
							mSpecialListView.onGetMoreComplete();
							mSpecialListView.onRefreshComplete();
							mSpecialListView.setVisibility(View.GONE);
							noLayout1.setVisibility(View.VISIBLE);
							noContent1.setText("获取数据失败...");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						mSpecialListView.onGetMoreComplete();
						mSpecialListView.onRefreshComplete();
						mSpecialListView.setVisibility(View.GONE);
						noLayout1.setVisibility(View.VISIBLE);
						noContent1.setText("网络错误");
					}
				});
	}

	/**
	 * 获取学友所有会话的提问
	 */
	private void querAllAsk(int pageNo, boolean flag) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		// Only the page number is sent; the page size is left to the server.
		params.put("pageNO", "" + pageNo);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AskInterface!querAllAsk.do", params,
				new MyAjaxCallBack<Object>(CommunityCenter.this, flag) {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络连接失败，请检查网络！");
						mDiscussListView.setVisibility(View.GONE);
						noLayout2.setVisibility(View.VISIBLE);
						noContent2.setText("网络错误");
						mDiscussListView.onGetMoreComplete();
						mDiscussListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<QA_queryAsk>>() {
						}.getType();
						// The response is read as Decoded_JSON, whose data holds items, pageCount
						// and pageNO; t is cast to String for Gson.
						Decoded_JSON<QA_queryAsk> decodedJSON = gson.fromJson(
								(String) t, listType);
						List<QA_queryAsk> listTemp = decodedJSON.data.items;
						pageCount = decodedJSON.data.pageCount;
						// The counter takes the page number the server reports, so later get-more
						// calls continue from it.
						pageNO = decodedJSON.data.pageNO;

						if (listTemp != null && listTemp.size() > 0) {
							mDiscussListView.setVisibility(View.VISIBLE);
							noLayout2.setVisibility(View.GONE);
							if (mAllAskList.size() > 0) {
								mAllAskList.addAll(listTemp);
								qa_MyAskAdpter.notifyDataSetChanged();
							} else {
								mAllAskList.addAll(listTemp);
								qa_MyAskAdpter = new QA_MyAskAdpter(context,
										mAllAskList);
								mDiscussListView.setAdapter(qa_MyAskAdpter);
							}
							// Footer hides when the page reached equals the page count, e.g. 4 of
							// 4; otherwise it stays visible for get-more.
							if (pageCount == pageNO) {
								mDiscussListView.hideFooterView();
							} else {
								mDiscussListView.unHideFooterView();
							}
						} else {
							mDiscussListView.setVisibility(View.GONE);
							noLayout2.setVisibility(View.VISIBLE);
							noContent2.setText("获取数据失败");

						}
						mDiscussListView.onGetMoreComplete();
						mDiscussListView.onRefreshComplete();
					}
				});
	}

	/**
	 * 搜索事件 添加搜索类型 按照添加的类型进入到搜索结果
	 */
	public void communitySearch(View v) {
		// The keyword is trimmed; an empty one only shows a toast, and after a launch the field is
		// cleared.
		String tag = et_string.getText().toString().trim();
		if (!TextUtils.isEmpty(tag)) {
			Intent intent = new Intent(CommunityCenter.this, CommunitySearchActivity.class);
			intent.putExtra("tag", tag);
			intent.putExtra("mode", mode);
			startActivity(intent);
			et_string.setText("");
		} else {
			showToast("关键不能为空");
		}
	}

	private void initSpinner() {
		adapter=new MyArrayAdapter(this, android.R.layout.simple_spinner_item, arrSpinner);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes modes; the discussion mode also allows searching by user name,
				// hence the longer hint.
				mode=modes[position];
				if(position==0){
					et_string.setHint("  输入关键字");
				}else {
					et_string.setHint("  输入关键字或用户名");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
	}
	
	/**
	 * Overrides only getView, so the closed spinner shows its text in the main color while
	 * drop-down rows keep the default look.
	 */
	class MyArrayAdapter extends ArrayAdapter<String>{

		Context context;
		int resource;
		String[] objects;
		
		public MyArrayAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
			this.context=context;
			this.resource=resource;
			this.objects=objects;
		}
		
		@Override
		public View getView(int position,View convertView,ViewGroup parent){
			// Reuses a recycled row when one is given; a new one is inflated without a parent.
			if(convertView==null){
				convertView=LayoutInflater.from(context).inflate(resource, null);
			}
			TextView textView=(TextView) convertView.findViewById(android.R.id.text1);
			textView.setTextColor(getResources().getColor(R.color.zhexi_main2));
			textView.setText(objects[position]);
			return convertView;
		}
		
	}
	
	
	/**
	 * Only page selection is handled, so swipes and title taps both go through setItemSelect.
	 */
	class MyOnPagerChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int id) {
			setItemSelect(id);
		}
	}

}
