/*
 * Builds the learning home screen: four content panels (linearLayout1 to linearLayout4) that
 * header buttons switch between, each with a matching indicator (tv1 to tv4). At creation, the
 * exam panel and the class panel are built at once. The course panel and the practice panel are
 * built only after NetgetAlltype has fetched their category lists from the server and parsed them
 * into the eight list fields. Results routed from the hosting tab activity clear and rebuild
 * individual panels. On every resume, the message icon is updated from a count shared through
 * static fields on MainTabActivity, which is refetched when the flag there asks for it.
 */
package com.zendaro.codelearning.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaro.codelearning.learning.traning.ClassCenter;
import com.zendaro.codelearning.search.SearchActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.OnTabActivityResultListener;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.message.MessageListActivity;
import com.zendaro.test.RealExamView;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsessive.zbar.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 学习主页
 */
public class LearningActivity extends BaseActionBarActivity implements
		View.OnClickListener, OnTabActivityResultListener {
	/**
	 * Header click targets; each is registered with this activity as its click listener and
	 * handled in onClick.
	 */
	private LinearLayout home_top_lefe, ll_home_qr, tv_home_search, 
			ll_home_top1,ll_home_top2, ll_home_top3, ll_home_top4;
	/**
	 * Panel indicators: only the selected panel's indicator is visible, and the others are kept
	 * INVISIBLE by ViewVisibility.
	 */
	private TextView tv1, tv2, tv3, tv4;
	/**
	 * Kept as a field so that result code 103 can refresh the exam panel in place instead of
	 * rebuilding it.
	 */
	RealExamView realExamView;
	private LinearLayout linearLayout1, linearLayout2, linearLayout3,
			linearLayout4;
	private RelativeLayout tv_refresh, home_top;
	private ImageView mImgMessage;
	// 网络获取的类型名字
	/**
	 * 课程 全部
	 */
	ArrayList<Learning_type_subclass> coursealltype;
	/**
	 * These eight lists stay null until a NetgetAlltype response parses; they feed GetCourseView
	 * and GetParcticeView.
	 */
	ArrayList<Learning_type_subclass> coursealllabel;
	/**
	 * 课程 为你推荐
	 */
	ArrayList<Learning_type_subclass> courseusertype;
	ArrayList<Learning_type_subclass> courseuserlabel;
	/**
	 * 练习 全部
	 */
	ArrayList<Learning_type_subclass> practicealltype;
	ArrayList<Learning_type_subclass> practicealllabel;
	/**
	 * 练习 为你推荐
	 */
	ArrayList<Learning_type_subclass> recommendusertype;
	ArrayList<Learning_type_subclass> recommenduserlabel;
	/**
	 * Page indexes restored on the course pager (position1) and the practice pager (position2)
	 * after a rebuild; onTabActivityResult sets them from the returned "position" extra.
	 */
	private int position1 = 0;
	private int position2 = 0;
	/**
	 * Time of the last Back press that showed the exit toast; 0 until the first press.
	 */
	private long exitTime;
	public static final int TAB_SIZE = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnimType(0);
		// requestWindowFeature must run before setContentView, which Android requires for window
		// features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		this.setContentView(R.layout.layout_main);
		// 初始化控件
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		linearLayout3 = (LinearLayout) findViewById(R.id.linearLayout3);
		linearLayout4 = (LinearLayout) findViewById(R.id.linearLayout4);

		home_top_lefe = (LinearLayout) findViewById(R.id.home_top_lefe);
		ll_home_qr = (LinearLayout) findViewById(R.id.ll_home_qr);
		tv_home_search = (LinearLayout) findViewById(R.id.tv_home_search);

		home_top_lefe.setOnClickListener(LearningActivity.this);
		ll_home_qr.setOnClickListener(LearningActivity.this);
		tv_home_search.setOnClickListener(LearningActivity.this);

		ll_home_top1 = (LinearLayout) findViewById(R.id.ll_home_top1);
		ll_home_top2 = (LinearLayout) findViewById(R.id.ll_home_top2);
		ll_home_top3 = (LinearLayout) findViewById(R.id.ll_home_top3);
		ll_home_top4 = (LinearLayout) findViewById(R.id.ll_home_top4);

		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		// All indicators start hidden; only tv1 and linearLayout1 are shown below, so the course
		// panel is selected first.
		tv1.setVisibility(View.GONE);
		tv2.setVisibility(View.GONE);
		tv3.setVisibility(View.GONE);
		tv4.setVisibility(View.GONE);

		tv_refresh = (RelativeLayout) findViewById(R.id.tv_refresh);
		mImgMessage = (ImageView) findViewById(R.id.img_message);

		ll_home_top1.setOnClickListener(LearningActivity.this);
		ll_home_top2.setOnClickListener(LearningActivity.this);
		ll_home_top3.setOnClickListener(LearningActivity.this);
		ll_home_top4.setOnClickListener(LearningActivity.this);
		tv_refresh.setOnClickListener(LearningActivity.this);
		home_top = (RelativeLayout) findViewById(R.id.home_top);
		// Makes the header background fully opaque (alpha 255 of 255).
		home_top.getBackground().setAlpha(255);
		linearLayout1.setVisibility(View.VISIBLE);
		tv1.setVisibility(View.VISIBLE);
		// 初始化第一页
		NetgetAlltype();
		GetReal_ExamView();
		GetClassView(0);
	}

	/**
	 * 初始化课程数据
	 */
	private void GetCourseView() {
		// Must run only after the lists have been parsed, because it passes all four course lists
		// to the view builder.
		linearLayout1.addView(new Learning_CourseView().getView(this,
				coursealltype, coursealllabel, courseusertype,
				courseuserlabel));
		// Runs after addView, so the pager reached through the static view1_mViewPager is moved to
		// the saved page position1.
		Learning_CourseView.view1_mViewPager.setCurrentItem(position1);
	}

	/**
	 * 初始化练习数据
	 */
	private void GetParcticeView() {
		linearLayout2.addView(new Learning_PracticeView().getView(this,
				practicealltype, practicealllabel, recommendusertype,
				recommenduserlabel));
		// Same page restore as in GetCourseView, using position2 for the practice pager.
		Learning_PracticeView.view1_mViewPager.setCurrentItem(position2);
	}

	/**
	 * 初始化真题试卷
	 */
	private void GetReal_ExamView() {
		realExamView = new RealExamView(this,2);
		linearLayout3.addView(realExamView.getView());
		realExamView.show();
	}
	
	/**
	 * 初始化班级页
	 * @param section
	 */
	private void GetClassView(int section) {
		// onCreate passes section 0; result code 104 rebuilds the panel with section 2.
		linearLayout4.addView(new ClassCenter().getView(this,section));
	}
	
	private void NetgetAlltype() {
		final NewBaseAjaxParams params = new NewBaseAjaxParams();
		final FinalHttp fh = new FinalHttp();
		// Posts with empty parameters; both outcomes toggle the tv_refresh retry bar.
		fh.post(HttpInterface.getHTTP_ADDRESS()+"SInterface!SearchCourseType.do",
				params, new MyAjaxCallBack<Object>(LearningActivity.this, false) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						try {
							// Response path: "items" array, then its first object's COURSE and
							// PRACTICE arrays, then each one's first object's ALL and RECOMMEND
							// arrays, then each one's first object's TYPE and LABEL arrays. Only
							// element 0 is read at each level.
							String items = JsonUtils.itemToString(t.toString(),
									"items");
							JSONArray jsonArray = new JSONArray(
									items);
							// 课程
							JSONArray course = jsonArray.getJSONObject(0)
									.getJSONArray("COURSE");
							JSONArray courseall = course.getJSONObject(0)
									.getJSONArray("ALL");
							// Gson maps each TYPE or LABEL JSON array into a list of
							// Learning_type_subclass through the TypeToken.
							coursealltype = gson.fromJson(courseall
									.getJSONObject(0).getJSONArray("TYPE")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							coursealllabel = gson.fromJson(courseall
									.getJSONObject(0).getJSONArray("LABEL")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							// 课程推荐
							JSONArray courseuserall = course.getJSONObject(0)
									.getJSONArray("RECOMMEND");
							courseusertype = gson.fromJson(courseuserall
									.getJSONObject(0).getJSONArray("TYPE")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							courseuserlabel = gson.fromJson(courseuserall
									.getJSONObject(0).getJSONArray("LABEL")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());

							// 练习
							JSONArray practice = jsonArray.getJSONObject(0)
									.getJSONArray("PRACTICE");
							System.out.println("练习" + practice);
							// 练习全部
							JSONArray practiceall = practice.getJSONObject(0)
									.getJSONArray("ALL");
							practicealltype = gson.fromJson(practiceall
									.getJSONObject(0).getJSONArray("TYPE")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							practicealllabel = gson.fromJson(practiceall
									.getJSONObject(0).getJSONArray("LABEL")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							// 练习推荐
							JSONArray recommenduserall = practice
									.getJSONObject(0).getJSONArray("RECOMMEND");
							recommendusertype = gson.fromJson(recommenduserall
									.getJSONObject(0).getJSONArray("TYPE")
									.toString(),
									new TypeToken<List<Learning_type_subclass>>() {
									}.getType());
							recommenduserlabel = gson
									.fromJson(recommenduserall.getJSONObject(0)
											.getJSONArray("LABEL").toString(),
													new TypeToken<List<Learning_type_subclass>>() {
														}.getType());

							// 显示界面
							GetCourseView();
							GetParcticeView();
						} catch (JSONException e) {
							e.printStackTrace();
							// Shows the retry bar, and the return keeps the line below from hiding
							// it again. Lists assigned before the failing key keep their new
							// values.
							tv_refresh.setVisibility(View.VISIBLE);
							return;
						}
						// The retry bar is hidden once parsing has succeeded.
						tv_refresh.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A network failure also shows the retry bar; tapping it calls
						// NetgetAlltype again.
						super.onFailure(t, errorNo, strMsg);
						tv_refresh.setVisibility(View.VISIBLE);
					}
				});
	}

	/**
	 * 再按一次退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only Back is consumed here. With exitTime starting at 0, the first
			// Back always shows the toast; a second Back within 2000 ms ends the whole program.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				showToast("再按一次退出"
						+ getResources().getString(com.nordevan.sdk.R.string.app_name));
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			// 拦截按键事件
			return true;
		}
		// Keys other than Back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by all cases, but only the search and scan cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_refresh:
			NetgetAlltype();
			break;
		case R.id.tv_home_search:
			intent.setClass(LearningActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_home_qr:
			intent.setClass(LearningActivity.this, CaptureActivity.class);
			startActivity(intent);
			break;
		case R.id.home_top_lefe:
			MessageListActivity.startActivity(LearningActivity.this);
			break;
		case R.id.ll_home_top1:
			// Each tab case first hides everything, then shows one indicator and its panel.
			ViewVisibility();
			tv1.setVisibility(View.VISIBLE);
			linearLayout1.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_home_top4:
			ViewVisibility();
			tv4.setVisibility(View.VISIBLE);
			linearLayout4.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_home_top2:
			ViewVisibility();
			tv2.setVisibility(View.VISIBLE);
			linearLayout2.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_home_top3:
			ViewVisibility();
			tv3.setVisibility(View.VISIBLE);
			linearLayout3.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * Panels use GONE so they take no space; indicators use INVISIBLE so they keep their space in
	 * the header row.
	 */
	private void ViewVisibility() {
		linearLayout1.setVisibility(View.GONE);
		linearLayout2.setVisibility(View.GONE);
		linearLayout3.setVisibility(View.GONE);
		linearLayout4.setVisibility(View.GONE);
		tv1.setVisibility(View.INVISIBLE);
		tv2.setVisibility(View.INVISIBLE);
		tv3.setVisibility(View.INVISIBLE);
		tv4.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 101 and 102 both clear both panels, because NetgetAlltype rebuilds both. For
		// example, 101 with position 3 sets position1 to 3, so the course pager opens on page 3
		// after the refetch.
		switch (requestCode) {
		case 101:
			if (resultCode == RESULT_OK) {
				// A missing "position" extra falls back to page 0.
				position1 = data.getIntExtra("position", 0);
				linearLayout1.removeAllViews();
				linearLayout2.removeAllViews();
				NetgetAlltype();
			}
			break;
		case 102:
			if (resultCode == RESULT_OK) {
				position2 = data.getIntExtra("position", 0);
				linearLayout1.removeAllViews();
				linearLayout2.removeAllViews();
				NetgetAlltype();
			}
			break;
		case 103:
			// Refreshes the exam panel whatever resultCode is.
			realExamView.refresh();
			break;
		case 104:
			if(resultCode == RESULT_OK){
				linearLayout4.removeAllViews();
				GetClassView(2);
			}
			break;
		}
	}

	/**  
	 * 根据消息数量设置消息图标
	 */
	private void setMessageCount() {
		// 如果消息数量大于0
		if (MainTabActivity.MESSAGE_COUNT > 0) {
			// A count above 0 selects the new-message icon; a count of 0 or less restores the
			// plain one.
			mImgMessage.setImageResource(R.drawable.icon_message_news);
		} else {
			// 如果消息数量小于等于0
			mImgMessage.setImageResource(R.drawable.home_top_tu);
		}
	}
	
	/**
	 * Empty: nothing is done when the tab is resumed.
	 */
	@Override
	public void onTabOnResume() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The shared flag decides between asking the server for the count and reusing the cached
		// MainTabActivity.MESSAGE_COUNT.
		if(MainTabActivity.IS_REFRESH_MESSAGE_COUNT) {
			getMessageCount();
		} else {
			setMessageCount();
		}
	}
	
	/**  
	 * 获取消息数量	 
	 */
	private void getMessageCount() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "SInterface!messageCount.do?", params,
				new MyAjaxCallBack<Object>(LearningActivity.this, false) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
					}

					@Override
					public void onSuccess(Object t) {
						// Skips the response while the activity is finishing, so its views are not
						// touched.
						if (!LearningActivity.this.isFinishing()) {
							super.onSuccess(t);
							try {
								// "success" defaults to false, and "data" is a nested JSON string
								// parsed a second time for "messageCount", which defaults to 0.
								boolean success = (Boolean) JsonUtil
										.parseJson(t.toString(), "success",
												false);
								if (success) {
									// 数据部分
									String data = (String) JsonUtil.parseJson(
											t.toString(), "data", "");
									// 消息数量
									int messageCount = (Integer) JsonUtil
											.parseJson(data, "messageCount", 0);
									// For example, a count of 5 is stored, the flag is cleared so
									// the next onResume reuses 5, and the icon switches to new
									// messages. On failure or a parse error nothing changes, and
									// the flag stays set so the next resume retries.
									MainTabActivity.MESSAGE_COUNT = messageCount;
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
		// Only defers to the superclass; tab results arrive through onTabActivityResult instead.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
