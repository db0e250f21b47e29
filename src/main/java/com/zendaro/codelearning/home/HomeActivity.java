/*
 * Home screen that fills every section from one SearchIndex request, whose first element in the
 * items array holds course, news, test and carousel lists. getAllData parses these lists, copies
 * the carousel fields into five parallel string lists, then builds the carousel with Lunbo, the
 * course grid with Course, and the news list with fillView. Pull-to-refresh clears the parallel
 * lists and repeats the request. onResume either fetches the unread message count or redraws the
 * message icon from static counters in MainTabActivity. Clicks on shortcut views open list,
 * search, scan, message or web screens, with mode extras set where needed.
 */
package com.zendaro.codelearning.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zendaro.codelearning.home.adpter.HomeCourseListAdapter;
import com.zendaro.codelearning.home.adpter.NewListAdapter;
import com.zendaro.codelearning.home.lunbo.CircleFlowIndicator;
import com.zendaro.codelearning.home.lunbo.ImageAdapter;
import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning.search.SearchActivity;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning.web.TBSwebView;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.SpotNewsAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.bean.SpotNews;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.dianwang.home.view.MyScrollView;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.message.MessageListActivity;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsessive.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	protected static final String TAG = "HomePageActivity";
	protected NewListAdapter mAdapter;// 新闻资讯适配器
	private GridView home_course_listView;// 热门课程列表
	private RelativeLayout home_top;
	private MyScrollView home_scroll;
	private ImageView mImgMessage;
	private LinearLayout tv_home_search, ll_home_qr;

	public ImageView iv_ico1, iv_ico2;
	private LinearLayout ll_home_top1, ll_home_top2, ll_home_top3, ll_home_top4;

	private RefreshLayout refresh_layout; // 下拉刷新
	private MyListView home_news_listView, home_message_listView; // 新闻列表，消息列表
	private List<SpotNews> mListSpotNews;
	private SpotNewsAdapter mSpotNewsAdapter;
	private HomeCourseListAdapter mCourseListAdapter; // 课程
	private TextView home_news_more, home_course_more, home_message_more; // 新闻、课程、消息 更多
	private float radius = 10.0f; // Sets the radius of the Circle
	/**
	 * Computed once from radius at construction: 10 + 2 * 10 = 30.
	 */
	private float circleSeparation = radius + 2 * radius; // 定义间距
	private LinearLayout home_top_lefe;
	/**
	 * mPicurl through mModes are parallel: index i of each describes the same carousel slide,
	 * filled in one loop and passed together to ImageAdapter.
	 */
	private List<String> mPicurl;
	private List<String> mNewurl;
	private List<String> mNewsid;
	private List<String> mNewtitle;
	private List<String> mModes;
	private ImageAdapter mIa;
	private CircleFlowIndicator indic;
	private RelativeLayout home_frame_viewflow;
	private ViewFlow mViewFlow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores this instance in the application object; onDestroy resets it to null so no
		// destroyed activity stays referenced there.
		MyApplication.getInstance().mHomeActivity = this;
		setContentView(R.layout.home_app);
		initView();
		// initView has to run first because it creates the lists that the response callback
		// appends to.
		getAllData();
	}

	private void initView() {
		home_news_listView = (MyListView) findViewById(R.id.home_news_listView);
		home_course_listView = (GridView) findViewById(R.id.home_course_listView);
		home_message_listView = (MyListView) findViewById(R.id.home_message_listView);
		home_news_more = (TextView) findViewById(R.id.home_news_more);
		home_course_more = (TextView) findViewById(R.id.home_course_more);
		home_message_more = (TextView) findViewById(R.id.home_message_more);
		tv_home_search = (LinearLayout) findViewById(R.id.tv_home_search);
		ll_home_qr = (LinearLayout) findViewById(R.id.ll_home_qr);
		home_top_lefe = (LinearLayout) findViewById(R.id.home_top_lefe);
		// 更多
		home_news_more.setOnClickListener(this);
		home_course_more.setOnClickListener(this);
		home_message_more.setOnClickListener(this);
		// 搜索
		tv_home_search.setOnClickListener(this);
		// 消息、二维码
		home_top_lefe.setOnClickListener(this);
		ll_home_qr.setOnClickListener(this);
		ll_home_top1 = (LinearLayout) findViewById(R.id.ll_home_top1);
		ll_home_top2 = (LinearLayout) findViewById(R.id.ll_home_top2);
		ll_home_top3 = (LinearLayout) findViewById(R.id.ll_home_top3);
		ll_home_top4 = (LinearLayout) findViewById(R.id.ll_home_top4);
		mImgMessage = (ImageView) findViewById(R.id.img_message);
		ll_home_top1.setOnClickListener(this);
		ll_home_top2.setOnClickListener(this);
		ll_home_top3.setOnClickListener(this);
		ll_home_top4.setOnClickListener(this);
		// 下拉刷新
		refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
		refresh_layout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Clearing the parallel carousel lists keeps the next response from
						// appending duplicate slides; the section lists are replaced outright when
						// the response is parsed.
						mNewsid.clear();
						mPicurl.clear();
						mNewurl.clear();
						mNewtitle.clear();
						mModes.clear();
						getAllData();

					}
				});
		iv_ico1 = (ImageView) findViewById(R.id.iv_ico1);
		iv_ico2 = (ImageView) findViewById(R.id.iv_ico2);
		iv_ico1.setOnClickListener(this);
		iv_ico2.setOnClickListener(this);
		home_scroll = (MyScrollView) findViewById(R.id.home_scroll);
		home_top = (RelativeLayout) findViewById(R.id.home_top);
		// 让顶部布局获取焦点，listView 不在焦点上
		home_top.setFocusable(true);
		home_top.setFocusableInTouchMode(true);
		home_top.requestFocus();

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int scH = metric.widthPixels;
		int height = getResources().getDimensionPixelOffset(R.dimen.y410);
		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		home_frame_viewflow = (RelativeLayout) findViewById(R.id.home_frame_viewflow);
		// The height comes from the y410 dimension.
		android.widget.LinearLayout.LayoutParams paramas = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height);
		home_frame_viewflow.setLayoutParams(paramas);

		home_news_listView.setFocusable(false);// 禁止listview获得焦点
		// 轮播
		mPicurl = new ArrayList<String>();
		mNewurl = new ArrayList<String>();
		mNewtitle = new ArrayList<String>();
		mNewsid = new ArrayList<String>();
		mModes = new ArrayList<String>();
		mListSpotNews = new ArrayList<SpotNews>();

		// Starting every section list empty means none of them is null before the first response
		// arrives.
		courseData = new ArrayList<CourseInfo>();
		newData = new ArrayList<Home_new_bean>();
		testData = new ArrayList<Home_test_bean>();
		lunboData = new ArrayList<Home_lunbo_bean>();

		home_scroll.setOnScrollChangedListener(new MyScrollView.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(ScrollView who, int l, int t, int oldl,
					int oldt) {

			}
		});
	}

	/*
	 * 首页所有数据
	 */
	private List<Home_new_bean> newData;// 新闻
	private List<Home_test_bean> testData;// 测试
	private List<CourseInfo> courseData = null;// 课程
	private List<Home_lunbo_bean> lunboData;//轮播


	private void getAllData() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();

		// Sends no extra parameters; the one response carries all the home sections.
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!SearchIndex.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						try {
							//1.获取到items的value
							JSONArray all = new JSONArray(JsonUtils.itemToString(t.toString(), "items"));
							//2.将items的value转化为相应的entity
							courseData = gson.fromJson(all.getJSONObject(0).get("course").toString(),
									new TypeToken<List<CourseInfo>>() {}.getType());
							newData = gson.fromJson(all.getJSONObject(0).get("new").toString(),
									new TypeToken<List<Home_new_bean>>() {}.getType());
							testData = gson.fromJson(all.getJSONObject(0).get("test").toString(),
									new TypeToken<List<Home_test_bean>>() {}.getType());
							lunboData = gson.fromJson(all.getJSONObject(0).get("lunbo").toString(),
											new TypeToken<List<Home_lunbo_bean>>() {}.getType());

							for(int i=0;i<lunboData.size();i++){
								mNewsid.add(lunboData.get(i).getIDS());
								mPicurl.add(lunboData.get(i).getIMGURL());
								mNewurl.add(lunboData.get(i).getURL());
								mNewtitle.add(lunboData.get(i).getTITLE());
								mModes.add(lunboData.get(i).getMODES());
							}
							Lunbo();
							Course();
							// An empty news list skips fillView, so the news view keeps whatever
							// adapter it had before.
							if(newData.size()>0){
								fillView(newData, false);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Placed after the try, so the spinner stops both on success and after a
						// JSONException.
						refresh_layout.setRefreshing(false);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refresh_layout.setRefreshing(false);
					}
				});

	}
	/**
	 * 首页轮播
	 */
	private void Lunbo() {
		mIa = new ImageAdapter(this, mPicurl, mNewurl,mNewtitle,mNewsid,mModes);
		mViewFlow.setAdapter(mIa);
		// The side buffer equals the number of slides.
		mViewFlow.setSideBuffer(mPicurl.size()); // 实际图片张数，
		indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		mViewFlow.setFlowIndicator(indic);
		mViewFlow.setTimeSpan(4500); // 轮播间隔时间
		// The start position is the slide count times 1000; for example, 5 slides give position
		// 5000.
		mViewFlow.setSelection(mPicurl.size() * 1000); // 设置初始位置
		mViewFlow.startAutoFlowTimer(); // 启动自动播放

		indic.setViewFlow(mViewFlow);
		int height1 = (int) getResources().getDimension(R.dimen.doc_height);
		int width = (int) indic.getCalWidth();
		// Without existing layout params, new ones are created from the computed width and the
		// doc_height dimension; otherwise only the width is updated and the layout's own height is
		// kept.
		if (indic.getLayoutParams() == null) {
			android.widget.RelativeLayout.LayoutParams la = new android.widget.RelativeLayout.LayoutParams(
					width, height1);
			indic.setLayoutParams(la);
		} else {
			android.widget.RelativeLayout.LayoutParams la = (android.widget.RelativeLayout.LayoutParams) indic
					.getLayoutParams();
			la.width = width;
			indic.setLayoutParams(la);
		}
	}
	/**
	 * 首页课程
	 */
	private void Course() {
		mCourseListAdapter = new HomeCourseListAdapter(this, courseData,
				R.layout.home_course_adpter);
		mCourseListAdapter.mergeData();
		home_course_listView.setAdapter(mCourseListAdapter);
	}

	/**
	 * 填充数据
	 * 
	 * @param list
	 * @param isOffLineList
	 */
	private void fillView(List<Home_new_bean> list, boolean isOffLineList) {
		if (list != null && list.size() > 0) {
			// Binds newData rather than the list parameter; the only call passes newData itself,
			// so the two are the same object.
			mAdapter = new NewListAdapter(this, newData,false, "新闻资讯");
			home_news_listView.setAdapter(mAdapter);
			home_news_listView.setFocusable(false);// 禁止listview获得焦点
			home_news_listView.setVisibility(View.VISIBLE);
			// Resets the list to its first row after each rebind.
			home_news_listView.setSelection(0);
		} else {
			home_news_listView.setVisibility(View.GONE);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// For example, a press at 10 000 ms is stored; a second press at 11 500 ms is 1 500 ms
			// later, within the 2000 ms window, so the program finishes, while one at 12 500 ms
			// shows the toast again. exitTime starts at 0, so the first press always shows the
			// toast.
			if (System.currentTimeMillis() - exitTime > 2000) {
				showToast("再次点击退出学习");
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
		}
		// Back is consumed, so it never finishes only this activity; other keys reach the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private long exitTime;

	@Override
	public void onClick(View v) {
		// One Intent is reused across all cases; each case sets its own target and extras, and ids
		// not listed here do nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.home_news_more:
			intent.setClass(HomeActivity.this, News_ListActivity.class);
			intent.putExtra("title", "更多新闻");
			startActivity(intent);
			break;
		case R.id.home_course_more:
			intent.setClass(HomeActivity.this, HotCourse_Activity.class);
			intent.putExtra("modes", "100");
			intent.putExtra("title", "更多课程");
			startActivity(intent);
			break;
		case R.id.iv_ico1:
			// iv_ico1 and iv_ico2 open the same page in TBSwebView, passed under the "url" bundle
			// key.
			intent.setClass(this, TBSwebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("url",
					"demo.learning.example:1080/msxdemo1/网络大学优秀课件比赛.html");

			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.iv_ico2:
			intent.setClass(this, TBSwebView.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("url",
					"demo.learning.example:1080/msxdemo1/网络大学优秀课件比赛.html");
			intent.putExtras(bundle2);
			startActivity(intent);
			break;
		case R.id.tv_home_search:
			intent.setClass(this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_home_qr:// 二维码
			intent.setClass(this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.home_top_lefe:
			MessageListActivity.startActivity(this);
			break;
		case R.id.ll_home_top1:
			intent.setClass(HomeActivity.this, HotCourse_Activity.class);
			intent.putExtra("modes", "1");
			intent.putExtra("title", "推荐课程");
			startActivity(intent);
			break;
		case R.id.ll_home_top4:// 【推荐培训】
			intent.setClass(HomeActivity.this, HotClass_Activity.class);
			intent.putExtra("modes", "4");
			intent.putExtra("title", "推荐培训");
			startActivity(intent);
			break;
		case R.id.ll_home_top2:
			intent.setClass(HomeActivity.this, HotPractice_Activity.class);
			intent.putExtra("modes", "2");
			startActivity(intent);
			break;
		case R.id.ll_home_top3:

			intent.setClass(HomeActivity.this, HotMeasurement_Activity.class);
			intent.putExtra("modes", "3");
			// examtype is put as an int, unlike the string modes values, so the receiver has to
			// read it with getIntExtra.
			intent.putExtra("examtype", 1);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 设置消息显示：不需要重新获取消息数时，标记有新消息并刷新消息图标
	 */
	public void refreshMessageCount() {
		// Runs only when no count fetch is pending; it forces the count to 1 so the icon shows new
		// messages. When a fetch is pending, the next onResume loads the real count instead.
		if (!MainTabActivity.IS_REFRESH_MESSAGE_COUNT) {
			MainTabActivity.MESSAGE_COUNT = 1;
			setMessageCount();
		}
	}

	private void setMessageCount() {
		if (!isFinishing()) {
			// Any positive count shows the new-message icon; zero or a negative count shows the
			// default icon.
			if (MainTabActivity.MESSAGE_COUNT > 0) {
				mImgMessage.setImageResource(R.drawable.icon_message_news);
			} else {
				mImgMessage.setImageResource(R.drawable.home_top_tu);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending-refresh flag triggers a network fetch; otherwise the icon is redrawn from the
		// cached count.
		if (MainTabActivity.IS_REFRESH_MESSAGE_COUNT) {
			getMessageCount();
		} else {
			setMessageCount();
		}
	}

	/**
	 * 获取消息总条数
	 */
	private void getMessageCount() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!messageCount.do?", params,
				new MyAjaxCallBack<Object>(this, false) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// Once the activity is finishing, both callbacks skip even the base class
						// handling.
						if (!isFinishing()) {
							super.onFailure(t, errorNo, strMsg);
						}
					}

					@Override
					public void onSuccess(Object t) {
						if (!isFinishing()) {
							super.onSuccess(t);
							try {
								// Parsed in two steps: success and data are read from the top
								// level, then messageCount is read from the data value, with
								// false, "" and 0 as the defaults.
								boolean success = (Boolean) JsonUtil
										.parseJson(t.toString(), "success",
												false);
								if (success) {
									String data = (String) JsonUtil.parseJson(
											t.toString(), "data", "");
									int messageCount = (Integer) JsonUtil
											.parseJson(data, "messageCount", 0);
									MainTabActivity.MESSAGE_COUNT = messageCount;
									// Clearing the flag makes later resumes redraw from the cached
									// count without a request until something sets the flag again.
									MainTabActivity.IS_REFRESH_MESSAGE_COUNT = false;
									setMessageCount();
								}
							} catch (JSONException e) {
							}
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The reference is cleared before super.onDestroy runs.
		MyApplication.getInstance().mHomeActivity = null;
		super.onDestroy();
	}

}
