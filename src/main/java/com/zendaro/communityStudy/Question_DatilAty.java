/*
 * Loads one community question by the "mqid" intent extra and shows it in a two-page ViewPager.
 * Page 0 holds the adopted answer and page 1 the list of answers, and a cursor image slides
 * between the tab titles. onCreate wires the views, then Basic() posts for the question's details.
 * Its callback fills the header through showbasic(), which then calls QuarAsk() for the adopted
 * answer. Selecting a page animates the cursor and fetches that page's data again. A third
 * inflated layout carries the answer form that Answer() submits.
 */
package com.zendaro.communityStudy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.user.CommunityAnswerActivity;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.QA_basic;
import com.zendaro.model.QA_querAnswer;
import com.zendaro.model.QA_querAskAdopt;
import com.zendaro.util.Decoded_JSON_QA_basic;
import com.zendaro.util.Decoded_JSON_QA_quer;
import com.zendaro.util.Decoded_JSON_QA_querAnswer;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.nordevan.sdk.util.ImageShow;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Question_DatilAty extends BaseActivity {
	/**
	 * Public static and assigned in Initialize(); showbasic() shows it or hides it depending on
	 * the question's ISBEST value.
	 */
	public static TextView detil_tv_success;
	
	

	/**
	 * Set in onCreate; the answer form's click handler and Answer()'s callback show their toasts
	 * through this reference.
	 */
	public static Question_DatilAty main;
	/**
	 * Overwritten in showbasic() with the asker's user id from the response, then compared with
	 * the logged-in user's id.
	 */
	public static String questionid = new String();
	/**
	 * Overwritten in showbasic() from the response; the requests in this class send the intent's
	 * mqid instead.
	 */
	public static String MQID = new String();
	// 标题1 2 3
	private TextView t1, t2, t3; //

	private ImageView cursor;// 动画图片
	private TextView btn_right;// 去回答
	private ImageView btn_left;// 返回
	private TextView detil_tv_title;// 标语
	private TextView detil_tv_question;// 问题描述
	private TextView detil_tv_questionman;// 提问者
	private TextView detil_tv_share;// 分享
	private TextView detil_tv_time;// 时间
	private TextView qa_addanswer_ok;// 提交
	private TextView qa_et_answer;// 答案
	private TextView noData; // 数据为"空"

	/**
	 * Set once in InitImageView to a quarter of the screen width minus half of bmpW, so the cursor
	 * sits centred under the first of two halves.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Holds the page shown before the current selection, so onPageSelected knows where the cursor
	 * animation starts.
	 */
	private int currIndex = 0;// 当前页卡编号
	/**
	 * Stays 0 here, so the offsets below depend only on the screen width.
	 */
	private int bmpW = 0;// 动画图片宽度

	private ViewPager mPager;// 页卡内容
	private List<View> listViews; // Tab页面列表
	private View view1, view2, view3;// 各个页卡

	@ViewInject(id = R.id.adk_detail_layout, click = "showAskDetail")
	LinearLayout adk_detail_layout;// 显示详情
	private QA_Datil_querAdpter qa_queranswer;// 答案
	private TextView qk_content;// 描述
	private TextView qk_name;// 名称
	private TextView qk_time;// 时间
	private CircleImageView qk_iv_user;

	private QA_basic qa_basic;// 基本问题
	private List<QA_querAskAdopt> qa_querask = new ArrayList<QA_querAskAdopt>();
	public List<QA_querAnswer> qa_querAnswer = new ArrayList<QA_querAnswer>();
	/**
	 * Read from the launching intent in onCreate and sent with every request in this class.
	 */
	private String mqid;
	/**
	 * Filled from each answers response and compared with pageNO to decide whether the list shows
	 * its footer.
	 */
	private int pageCount;// 回答总页数
	private int pageNO = 1;
	/**
	 * Turns false once an adopted answer has arrived, so later returns to page 0 do not request it
	 * again.
	 */
	private Boolean quarask = true;
	private PullListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		 setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qestion_detil_main);
		main = Question_DatilAty.this;
		setActivityTitle("");
		setReturnBtn();
		Intent intent = getIntent();
		// The launching intent must carry extras with this key, because the value is read without
		// a check.
		mqid = intent.getExtras().getString("mqid");
		btn_right = (TextView) findViewById(R.id.btn_right);
		// The button opens the answer screen for this question; QuarAsk hides it once an adopted
		// answer exists.
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Question_DatilAty.this,
						CommunityAnswerActivity.class);
				intent.putExtra("mqid", mqid);
				startActivity(intent);
			}
		});
		// InitImageView must run before InitViewPager, because MyOnPageChangeListener reads offset
		// and bmpW when it is constructed.
		InitImageView();
		InitTextView();
		InitViewPager();
		// Initialize needs view3 from InitViewPager and must set the header views before Basic's
		// response reaches showbasic().
		Initialize();// 数据初始化
		Basic();// 基础数据获取

	}

	/* 显示问题详情 */
	public void showAskDetail(View view) {
		// 进入描述页
		View view2 = LayoutInflater.from(this).inflate(
				R.layout.my_community_ask_dialog, null);
		// The shared ask dialog layout is reused read-only: only the title text view stays
		// visible, and it holds the question's remark.
		Dialog dialog = new Dialog(this, R.style.ConfirmDialog);
		dialog.setContentView(view2);
		Button ask_cancel = (Button) view2.findViewById(R.id.ask_cancel);
		Button ask_ok = (Button) view2.findViewById(R.id.ask_ok);
		EditText ask_content = (EditText) view2.findViewById(R.id.ask_content);
		EditText ask_title = (EditText) view2.findViewById(R.id.ask_title);
		TextView ask_title_tv = (TextView) view2.findViewById(R.id.ask_title_tv);
		TextView ask_content_tv = (TextView) view2
				.findViewById(R.id.ask_content_tv);
		TextView dialog_title = (TextView) view2
				.findViewById(R.id.dialog_title);

		ask_cancel.setVisibility(View.GONE);
		ask_content.setVisibility(View.GONE);
		ask_title.setVisibility(View.GONE);
		ask_content_tv.setVisibility(View.GONE);
		ask_ok.setVisibility(View.GONE);
		dialog_title.setText("问题描述");
		// qa_basic stays null until Basic's response arrives, so an early tap opens the dialog
		// without the remark.
		if (qa_basic != null) {
			ask_title_tv.setText(qa_basic.getREMARK());
		}
		dialog.show();

	}

	/* 把三个页面的文字标题给定义了 */
	private void InitTextView() {
		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t3 = (TextView) findViewById(R.id.text3);
		// Each title carries the index of the page it selects, and the pager's listener then does
		// the animation and the loading.
		t1.setOnClickListener(new MyOnClickListener(0));
		t2.setOnClickListener(new MyOnClickListener(1));
		t3.setOnClickListener(new MyOnClickListener(2));
	}

	/* 初始化页卡，问题页和回答页放入ViewPager */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		view1 = mInflater.inflate(R.layout.qa_datil_querask_main, null);// 问题
		view2 = mInflater.inflate(R.layout.topicstudy_tab, null);//回答
		view3 = mInflater.inflate(R.layout.qa_datil_addanswer_main, null);//添加回答
		// Only view1 and view2 go to the adapter, so the pager has two pages; view3 is inflated so
		// that Initialize can find the answer form in it.
		listViews.add(view1);
		listViews.add(view2);

		mPager.setAdapter(new MyPagerAdapter(listViews));// 同样在绑定数据时使用MyPagerAdapter
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		/* 获取回答的列表数据 */
		listView = (PullListView) view2.findViewById(R.id.top_listView);

		noData = (TextView) view2.findViewById(R.id.noData);

		qk_content = (TextView) view1.findViewById(R.id.qk_content);
		qk_name = (TextView) view1.findViewById(R.id.qk_name);
		qk_time = (TextView) view1.findViewById(R.id.qk_time);
		qk_iv_user = (CircleImageView) view1.findViewById(R.id.qk_iv_user);
	}

	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Example: with a 1080 px wide screen and bmpW 0, offset = (540 - 0) / 2 = 270.
		offset = (screenW / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		// The cursor is drawn through this matrix, so shifting it by offset moves the image to its
		// start position without a layout change.
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);

	}

	/* 点击标题切换页卡 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		// 定义点击的选项数据
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}

	};
	/* 标题文字恢复为普通颜色 */

	public void setColorNormal() {
		// Only the first two titles are reset, and onPageSelected then colours the title of the
		// selected page.
		t1.setTextColor(getResources().getColor(R.color.Text_gray));
		t2.setTextColor(getResources().getColor(R.color.Text_gray));
	}

	/*
	 * 对每个点击的内容进行赋值操作 定义滑动的时候改应该有的变换
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Both distances are computed once, when the listener is built in InitViewPager. With
		 * offset 270 and bmpW 0, one = 540 and two = 1080.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2; // 页卡1 -> 页卡3 偏移量

		public void onPageSelected(int arg0) {

			setColorNormal();
			Animation animation = null;

			switch (arg0) {
			case 0:
				System.out.println("0");
				// The animation runs from the previous page's x position to the new one; for
				// example, going from page 1 to page 0 moves the cursor from 540 back to 0.
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);

				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);

				}
				// Page 0 asks for the adopted answer only until one has been found; QuarAsk itself
				// does nothing while qa_basic is still null.
				if (quarask) {
					QuarAsk();// 获取数据
				}
				t1.setTextColor(getResources().getColor(R.color.zhexi_main));
				break;
			case 1:
				System.out.println("1");
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);

				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				// QuerAnswer appends to this list, so a new empty one replaces it first; otherwise
				// every return to this page would add the same answers again. The attached
				// adapter keeps the old list until a new adapter is set.
				qa_querAnswer = new ArrayList<QA_querAnswer>();
				// This request runs each time page 1 is selected, so the answer list is fetched
				// again on every visit.
				QuerAnswer();
				t2.setTextColor(getResources().getColor(R.color.zhexi_main));
				break;
			case 2:
				System.out.println("2");
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, two, 0, 0);

				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				break;
			}
			// This must be recorded after the switch, because each case reads the old index to
			// choose its start position.
			currIndex = arg0;
			// Without fill-after, the cursor would jump back to its matrix position when the 300
			// ms animation ends.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageScrollStateChanged(int arg0) {

		}
	}

	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			System.out.println("QQ" + arg1);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == (arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the adapter keeps no state of its own across recreation.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	private void showShare() {
	}

	/**
	 * 显示基本数据
	 */
	private void showbasic() {
		detil_tv_title.setText(qa_basic.getQCONTENT());
		detil_tv_question.setText(qa_basic.getREMARK());

		// A non-null ISBEST is shown as text in the success label; when ISBEST is null the label
		// stays invisible but keeps its space.
		if (qa_basic.getISBEST() != null) {
			detil_tv_success.setVisibility(View.VISIBLE);
			detil_tv_success.setText(qa_basic.getISBEST());
		} else {
			detil_tv_success.setVisibility(View.INVISIBLE);
		}
		
		detil_tv_time.setText(qa_basic.getDATECREATE());
		questionid = qa_basic.getQUSERID();
		// When the logged-in user asked the question, the asker label is removed instead of being
		// filled.
		if (questionid.equals(MyApplication.myUserID)) {
			detil_tv_questionman.setVisibility(View.GONE);
		} else {
			detil_tv_questionman.setText("[提问者]" + qa_basic.getQUSER());
		}
		MQID = qa_basic.getMQID();
		// The call is made here because qa_basic has only just been set; any earlier call from
		// page 0 returned without a request.
		QuarAsk();// 获取信息
	}

	private void Initialize() {
		detil_tv_title = (TextView) findViewById(R.id.detil_tv_title);
		detil_tv_question = (TextView) findViewById(R.id.detil_tv_question);
		detil_tv_questionman = (TextView) findViewById(R.id.detil_tv_questionman);
		detil_tv_success = (TextView) findViewById(R.id.detil_tv_success);
		detil_tv_share = (TextView) findViewById(R.id.detil_tv_share);
		detil_tv_time = (TextView) findViewById(R.id.detil_tv_time);

		detil_tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showShare();
			}
		});

		qa_addanswer_ok = (TextView) view3.findViewById(R.id.qa_addanswer_ok);
		qa_et_answer = (TextView) view3.findViewById(R.id.qa_et_answer);
		qa_addanswer_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only non-empty text is submitted; empty text shows a toast asking for an answer
				// first.
				if (qa_et_answer.getText().toString() != null
						&& qa_et_answer.getText().toString().length() > 0) {
					Answer();
				} else {
					main.showToast("请先填写答案！");
				}

			}
		});

	}

	/**
	 * 显示采纳的回答
	 */

	private void QK_Initialize() {
		// Reads element 0 of qa_querask, which QuarAsk appends to, so it shows the first adopted
		// answer that arrived.
		qk_content.setText(qa_querask.get(0).getAcontent());
		qk_name.setText(qa_querask.get(0).getAuser());
		qk_time.setText(qa_querask.get(0).getDatecreate());
		ImageShow.display(qk_iv_user, qa_querask.get(0).getImgpath());
	}

	/**
	 * 基本数据
	 */
	private void Basic() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();

		params.put("mqid", mqid);

		// The request is asynchronous; the callback runs later on success or failure, and onCreate
		// does not wait for it.
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AskInterface!querBaseyAskDetail.do", params,
				new MyAjaxCallBack<Object>(Question_DatilAty.this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络连接失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// The anonymous TypeToken subclass keeps the generic argument, so Gson can
						// build the wrapper with a typed data field.
						Type listType = new TypeToken<Decoded_JSON_QA_basic<QA_basic>>() {
						}.getType();
						Decoded_JSON_QA_basic<QA_basic> decoded = gson
								.fromJson((String) t, listType);
						// Storing the response here enables QuarAsk and the detail dialog, both of
						// which check this field.
						qa_basic = decoded.data;

						showbasic();

					}
				});

	}

	/**
	 * 查询采纳的回答
	 */
	private void QuarAsk() {
		if (qa_basic != null) {
			NewBaseAjaxParams params = new NewBaseAjaxParams();
			FinalHttp fh = new FinalHttp();

			params.put("mqid", mqid);
			// The request sends the ISBEST value from the details response along with the question
			// id.
			params.put("isbest", qa_basic.getISBEST());
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "AskInterface!querAskAdopt.do", params,
					new MyAjaxCallBack<Object>(Question_DatilAty.this) {
						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							showToast("网络连接失败，请检查网络！");
						}

						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							Gson gson = new Gson();
							Type listType = new TypeToken<Decoded_JSON_QA_quer<QA_querAskAdopt>>() {
							}.getType();
							Decoded_JSON_QA_quer<QA_querAskAdopt> decoded = gson
									.fromJson((String) t, listType);
							List<QA_querAskAdopt> listTemp = decoded.data.items;

							// An empty or missing list changes nothing. Otherwise the top layout
							// shows the answer, later fetches stop, and the answer button is
							// hidden.
							if (listTemp != null && listTemp.size() != 0) {
								view1.findViewById(R.id.toplayout).setVisibility(
										View.VISIBLE);
								// Appended rather than replaced, so QK_Initialize keeps showing
								// the first entry even if a second response arrives before quarask
								// turns false.
								qa_querask.addAll(listTemp);
								QK_Initialize();
								quarask = false;
								btn_right.setVisibility(View.GONE);

							} 

						}
					});
		}
	}

	/**
	 * 回答
	 */
	public void QuerAnswer() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();

		params.put("mqid", mqid);
		// 最好问题回答
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AskInterface!queryAdoptAnswer.do", params,
				new MyAjaxCallBack<Object>(Question_DatilAty.this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络连接失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON_QA_querAnswer<QA_querAnswer>>() {
						}.getType();
						Decoded_JSON_QA_querAnswer<QA_querAnswer> decoded = gson
								.fromJson((String) t, listType);
						List<QA_querAnswer> listTemp = decoded.data.items;
						// Paging values come from the server response, and pageNO can overwrite
						// the local start value of 1.
						pageCount = decoded.data.pageCount;
						pageNO = decoded.data.pageNO;
						if (listTemp != null && listTemp.size() != 0) {
							qa_querAnswer.addAll(listTemp);
							// A new adapter is built over the whole list each time, so the view
							// shows everything gathered since page 1 last replaced the list.
							qa_queranswer = new QA_Datil_querAdpter(
									Question_DatilAty.this, qa_querAnswer);
							listView.setAdapter(qa_queranswer);
							// Example: pageCount 3 and pageNO 3 hide the footer; pageNO 1 shows it
							// and ends the pull list's loading states.
							if (pageCount == pageNO) {
								listView.hideFooterView();
							} else {
								listView.unHideFooterView();
								listView.onGetMoreComplete();
								listView.onRefreshComplete();
							}
						} else {
							// An empty result leaves the new list empty and the shown answers as they were.
							showToast("没有回答！");
						}

					}
				});
	}

	/**
	 * 进行增加回答
	 */
	private void Answer() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// This endpoint expects the keys MQID and AContent, spelled differently from the
		// lower-case mqid key used by the other requests.
		params.put("MQID", mqid);
		params.put("AContent", qa_et_answer.getText().toString());

		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnMQuestion!addMAnswer.do", params,
				new MyAjaxCallBack<Object>(Question_DatilAty.this) {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("网络连接失败，请检查网络！");
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t
								.toString());
						try {
							JSONObject jo = new JSONObject(jsonParser);

							String result = jo.getString("result").toString();
							// Only the result string "1" counts as success and clears the input;
							// any other value keeps the text so it can be sent again.
							if ("1".equals(result)) {
								main.showToast("提交成功");
								qa_et_answer.setText("");
							} else {
								main.showToast("提交失败");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}
}
