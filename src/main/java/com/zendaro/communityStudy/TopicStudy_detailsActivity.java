/*
 * Shows one discussion topic on a three-page ViewPager: the topic's HTML content, its paged
 * comment list and a related-courses view. onCreate wires the views and calls getdetail, whose
 * response reaches showCourse; that fills the header and sets join, which controls whether the
 * join/leave label subscribes or unsubscribes. Selecting the comment page resets the paging state
 * and calls getComment. Each getComment response appends to commentList, and getView decides from
 * pageNO and pageCount whether a further page can be requested. Posting a comment clears the list
 * and reloads it from page 0, and every request reads the static topicID at the moment it is sent.
 */
package com.zendaro.communityStudy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.communityStudy.model.DS_TopicComment;
import com.zendaro.communityStudy.model.DS_TopicContent;
import com.zendaro.course.CourseViewAll;
import com.zendaro.course.RecordTime;
import com.zendaro.course.Topic_commentAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.four.InformationCentAdapter;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.Decoded_JSON_Topic;
import com.zendaro.util.ImgShow;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MxgsaTagHandler;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.FileCache;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as both pager listener and click listener. The three tab labels and the back button go
 * through onClick, and each page change goes through onPageSelected, which restyles the tabs and
 * starts any loading for that page.
 */
public class TopicStudy_detailsActivity extends BaseActionBarActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener
{

	private FrameLayout parentLayout;
	private CourseViewAll courseViewAll;

	private TextView tv_course_introduction, tv_curriculum_review,
			tv_related_courses, topic_tv_course_introduction,
			topic_tv_curriculum_review, topic_tv_related_courses,tv_web, time,
			Title, Time, top_title;
	public TextView StudyCount, type;
	private Topic_commentAdapter commentAdapter;
	private LinearLayout ll_topic_detail1, ll_topic_detail2, ll_topic_detail3;
	private ViewPager CourseDetail_viewpager;
	private RecordTime recordTime;
	/**
	 * commentAdapter is built over this exact list, and the code only clears it or appends to it
	 * in place before calling notifyDataSetChanged.
	 */
	protected List<DS_TopicComment> commentList = new ArrayList<DS_TopicComment>();
	private LinearLayout mainView;
	private PullListView commentListView;
	private ImageView courseImg, btn_left, btn_right;
	private TextView tv_add_topic;

	/**
	 * Copied from the detail response in showCourse. "1" makes tv_add_topic leave the topic and
	 * "0" makes it join. Null, which is its value until the first detail arrives, or any other
	 * value makes a tap do nothing.
	 */
	private String join;
	private EditText commentEdit;
	private Button submit;
	protected String thisCourseID;
	private Boolean talk = true;
	private String url = "http://www.baidu.com";
	private final String ALL_COURSE = "0", POST_COURSE = "1";
	private LayoutInflater flater;
	private View viewAll;

	private ArrayList<View> mlist;

	private View view1, view2, view3;
	public static String topic_type = new String();
	boolean newLoaded = false;
	/**
	 * pageCount is the total number of comment pages the server reports. pageNO counts successful
	 * comment responses since the last reset, and the next request asks for page pageNO.
	 */
	private int pageCount = 0;
	private int pageNO = 0;
	private LinearLayout bottomView;
	public static String topicID = new String();
	/**
	 * Holds a single DS_TopicContent. It is null until a detail response with data arrives, and
	 * showCourse reads it without checking, so showCourse must run only after getdetail's null
	 * test.
	 */
	DS_TopicContent detailList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_study_detail2);
		// topicID is static and shared by every instance, so it is set again in onResume. The
		// member screen and all requests read it at the moment they run.
		topicID = getIntent().getStringExtra("topicID");
		topic_tv_course_introduction = (TextView) this
				.findViewById(R.id.topic_tv_course_introduction);
		topic_tv_curriculum_review = (TextView) this
				.findViewById(R.id.topic_tv_curriculum_review);
		topic_tv_related_courses = (TextView) this
				.findViewById(R.id.topic_tv_related_courses);
		ll_topic_detail1 = (LinearLayout) this
				.findViewById(R.id.ll_topic_detail1);
		ll_topic_detail2 = (LinearLayout) this
				.findViewById(R.id.ll_topic_detail2);
		ll_topic_detail3 = (LinearLayout) this
				.findViewById(R.id.ll_topic_detail3);
		// Colors the tabs for page 0 (white strip, blue text), matching onPageSelected's case 0,
		// because the pager starts on page 0.
		ll_topic_detail1.setBackgroundDrawable(getResources().getDrawable(
				R.color.white));

		ll_topic_detail2.setBackgroundDrawable(getResources().getDrawable(
				R.color.newblue));
		ll_topic_detail3.setBackgroundDrawable(getResources().getDrawable(
				R.color.newblue));
		topic_tv_course_introduction.setTextColor(getResources().getColor(
				R.color.newblue));
		topic_tv_curriculum_review.setTextColor(getResources().getColor(
				R.color.white));
		topic_tv_related_courses.setTextColor(getResources().getColor(
				R.color.white));
		// These are the same three views as the topic_tv_ fields above. These references are used
		// only to attach click listeners.
		this.tv_course_introduction = (TextView) this
				.findViewById(R.id.topic_tv_course_introduction);
		this.tv_curriculum_review = (TextView) this
				.findViewById(R.id.topic_tv_curriculum_review);
		this.tv_related_courses = (TextView) this
				.findViewById(R.id.topic_tv_related_courses);

		tv_add_topic = (TextView) this.findViewById(R.id.tv_add_topic);
		courseImg = (ImageView) this.findViewById(R.id.topic_courseImg);

		this.time = (TextView) this.findViewById(R.id.time);
		this.top_title = (TextView) this.findViewById(R.id.top_title);
		this.Title = (TextView) this.findViewById(R.id.topic_Title);
		this.Time = (TextView) this.findViewById(R.id.topic_Time);
		this.StudyCount = (TextView) this.findViewById(R.id.topic_StudyCount);
		this.type = (TextView) this.findViewById(R.id.topic_type);

		bottomView = (LinearLayout) findViewById(R.id.topic_bottomView);

		btn_right = (ImageView) this.findViewById(R.id.iv_topic_people);
		btn_left = (ImageView) this.findViewById(R.id.iv_topicdetail_back);
		// Opens the member screen for the current topic and passes the static topicID as it stands
		// at the moment of the tap.
		btn_right.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent intent = new Intent(TopicStudy_detailsActivity.this,
						TopicStudyDetailMemberActivity.class);
				intent.putExtra("topicID", topicID);
				startActivity(intent);
			}
		});

		this.tv_course_introduction.setOnClickListener(this);
		this.tv_curriculum_review.setOnClickListener(this);
		this.tv_related_courses.setOnClickListener(this);
		this.btn_left.setOnClickListener(this);
		// 获得viewpager
		this.CourseDetail_viewpager = (ViewPager) this
				.findViewById(R.id.topic_Detail_viewpager);

		// 放view的view集合
		mlist = new ArrayList<View>();
		// 把布局生成view
		flater = LayoutInflater.from(this);
		// The order of these pages fixes their indices: 0 holds the HTML content (tv_web), 1 the
		// comment list and 2 the related courses. Those indices are the ones onClick and
		// onPageSelected use.
		view1 = flater.inflate(R.layout.coursedetail_tab4, null);
		view2 = flater.inflate(R.layout.coursedetail_tab2, null);
		view3 = flater.inflate(R.layout.coursedetail_tab3, null);
		mlist.add(view1);
		mlist.add(view2);
		mlist.add(view3);
		// adapter
		InformationCentAdapter listview = new InformationCentAdapter(mlist);
		this.CourseDetail_viewpager.setAdapter(listview);
		this.CourseDetail_viewpager.setOnPageChangeListener(this);
		this.tv_web = (TextView) view1.findViewById(R.id.tv_web);
		this.commentListView = (PullListView) view2
				.findViewById(R.id.commentListView);
		this.mainView = (LinearLayout) view3.findViewById(R.id.lc_mainView);
		// parentLayout holds the parent layout view of this instance.
		parentLayout = (FrameLayout) view3.findViewById(R.id.parentLayout);

		// The CourseViewAll view is placed inside the third page. Its content is shown only when
		// page 2 is selected.
		courseViewAll = new CourseViewAll(this, 1);
		viewAll = courseViewAll.getView();
		mainView.addView(viewAll);

		this.commentEdit = (EditText) this.findViewById(R.id.topic_commentEdit);
		this.submit = (Button) this.findViewById(R.id.topic_submit);
		this.submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				submitComment(v);
			}
		});
		initCourse();
		commentEdit.clearFocus();
		// Hides the footer until getView finds that more comment pages remain.
		commentAdapter = new Topic_commentAdapter(this, commentList);
		commentListView.setAdapter(commentAdapter);
		commentListView.hideFooterView();
		recordTime = new RecordTime(this);
		// Loads the header and the join state now. Comments are not fetched until page 1 is
		// selected.
		getdetail();

		// The action depends on join at the time of the tap. With "1" it posts a removal and with
		// "0" it posts a join, both keyed by asid. Neither branch changes join directly; each
		// re-fetches the detail so the server's state sets the label.
		tv_add_topic.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				System.out.println("dddddddddddddddddddd");
				if ("1".equals(join))
				{
					System.out.println("dddd");
					NewBaseAjaxParams params = new NewBaseAjaxParams();
					params.put("asid", topicID);
					FinalHttp fh = new FinalHttp();
					fh.post(HttpInterface.getHTTP_ADDRESS()
							+ "AnCourseWare!deleteUserForSpecial.do", params,
							new MyAjaxCallBack<Object>(
									TopicStudy_detailsActivity.this)
							{
								@Override
								public void onSuccess(Object t)
								{
									super.onSuccess(t);
									JSONTokener jsonParser = new JSONTokener(
											t.toString());
									try
									{
										JSONObject vo = new JSONObject(jsonParser);
										String result = vo
												.getString("result");
										// Leaving counts result "1" or "0" as success. Joining,
										// below, counts only "1".
										if ("1".equals(result)
												|| "0".equals(result))
										{
											showToast("已退出讨论组");
											getdetail();
										}
										else
										{
											showToast("未知错误");
										}
									} catch (JSONException e)
									{
										e.printStackTrace();
									}
								}
							});
				}
				else if ("0".equals(join))
				{
					NewBaseAjaxParams params = new NewBaseAjaxParams();
					params.put("asid", topicID);
					FinalHttp fh = new FinalHttp();
					fh.post(HttpInterface.getHTTP_ADDRESS()
							+ "AnCourseWare!addUserForSpecial.do", params,
							new AjaxCallBack<Object>()
							{
								@Override
								public void onSuccess(Object t)
								{
									super.onSuccess(t);
									JSONTokener jsonParser = new JSONTokener(
											t.toString());
									try
									{
										JSONObject vo = new JSONObject(jsonParser);
										String result = vo
												.getString("result");
										if ("1".equals(result))
										{
											showToast("已加入讨论组");
											getdetail();
										}
										else
										{
											showToast("未知错误");
										}
									} catch (JSONException e)
									{
										e.printStackTrace();
									}

								}
							});
				}
			}
		});

	}

	/**
	 * Reads the finished download records (ifFinish=100) from the local FinalDb and compares each
	 * record's IDS with thisCourseID. It returns true at the first hit, and false when no record
	 * hits or there are no records.
	 */
	private boolean checkIfHaveDownload()
	{
		FinalDb course_db = FinalDb.create(this, "brkj_downlod_course_db");
		List<CourseInfo> courseSaveList = course_db.findAllByWhere(
				CourseInfo.class, " ifFinish=100");
		for (CourseInfo course : courseSaveList)
		{
			if (course.getIDS() == thisCourseID)
			{
				return true;
			}
		}
		return false;
	}

	private void initCourse()
	{

	}

	/**
	 * Maps the URL to its cache path under the course download directory. It returns that local
	 * path when the file exists and otherwise the original URL, so the caller gets a usable
	 * location in either case.
	 */
	private String getVideoUrl(String url)
	{
		FileCache fileCache = new FileCache(this,
				ConstAnts.DOWNLOAD_COURSE__DIR);
		String localFile = fileCache.getAbsolutePathByUrl(url);
		File file = new File(localFile);
		if (!file.exists())
		{
			localFile = url;
		}
		return localFile;
	}


	/**
	 * Renders the topic content as HTML, with MxgsaTagHandler handling tags that Html.fromHtml
	 * does not know. It then copies the name into both the bar title and the page title, plus the
	 * date, type, time, participant count and image.
	 */
	protected void showCourse()
	{
		tv_web.setText(Html.fromHtml(detailList.getAscontent(), null,
				new MxgsaTagHandler(this)));
		time.setText(detailList.getDatecreated());
		top_title.setText(detailList.getAsname());
		Title.setText(detailList.getAsname());
		type.setText(detailList.getFontword());
		Time.setText(detailList.getTime());
		StudyCount.setText("讨论人数："
				+ detailList.getDusCount());
		ImgShow.display(courseImg, detailList.getImgUrl());

		// Only "1" or "0" changes the label. Any other value leaves the previous text in place.
		join = detailList.getIsjoin();
		System.out.println(join+"这是一个joinssssssssssssssssssssssssssssssssss");
		
			if ("1".equals(join))
			{
				System.out.println("ssssssssss");
				
				tv_add_topic.setText("退出讨论");
			}
			else if ("0".equals(join))
			{
				tv_add_topic.setText("加入讨论");
			}
		
		
	}

	/**
	 * Posts ID=topicID and parses the whole response as a Decoded_JSON_Topic. A null data field
	 * shows an error toast and leaves the screen as it was. Network failure shows a connection
	 * toast.
	 */
	protected void getdetail()
	{
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("ID", topicID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "CInterface!CMT_Detail.do",
				params, new MyAjaxCallBack<Object>(this)
				{
					@Override
					public void onFailure(Throwable t, String strMsg)
					{
						super.onFailure(t, strMsg);
						showToast("网络连接错误，请检查网络！");
					}

					@Override
					public void onSuccess(Object t)
					{
						super.onSuccess(t);
						Gson gson = new Gson();
						// The anonymous TypeToken subclass keeps the generic argument at runtime,
						// so Gson builds a DS_TopicContent for data instead of a generic map.
						Type listType = new TypeToken<Decoded_JSON_Topic<DS_TopicContent>>() {
						}.getType();
						Decoded_JSON_Topic<DS_TopicContent> decoded = gson
								.fromJson((String) t, listType);
						detailList = decoded.data;
						System.out.println(""+detailList);
						if (detailList != null)
						{
							showCourse();
						}
						else {
							showToast("获取数据错误");
						}

					}
				});
	}

	/**
	 * pageno is sent as a string beside asid. A successful response always advances pageNO and
	 * replaces pageCount. Only a non-empty page is appended to commentList and passed to getView.
	 */
	protected void getComment(String pageno)
	{
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("asid", topicID);
		params.put("pageNO", pageno);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "CInterface!query_CommentList.do", params,
				new AjaxCallBack<Object>()
				{
					@Override
					public void onFailure(Throwable t, String strMsg)
					{
						super.onFailure(t, strMsg);
						showToast("网络连接错误，请检查网络！");
					}

					@Override
					public void onSuccess(Object t)
					{
						super.onSuccess(t);
						// Counted before the items are checked, so empty pages count too. For
						// example, after a reset, getComment("0") succeeds and pageNO becomes 1,
						// so the next request sends "1".
						pageNO++;
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<DS_TopicComment>>() {
						}.getType();
						Decoded_JSON<DS_TopicComment> decoded = gson.fromJson(
								(String) t, listType);
						List<DS_TopicComment> tempList = decoded.data.items;
						pageCount = decoded.data.pageCount;

						if (tempList != null && tempList.size() != 0)
						{
							commentList.addAll(tempList);
							if (commentList != null)
							{
								getView(commentList);
							}
						}
						// Empty pages decide the toast. If earlier items exist, the toast says
						// there are no more comments. If the list is still empty, it says there
						// are no comments at all.
						if (commentList.size() > 0 && (tempList == null || tempList.size() == 0))
						{
							showToast("已无更多评论");
						}
						else if (commentList.size() == 0
								&& (tempList == null || tempList.size() == 0))
						{
							showToast("暂无评论");
						}
					}
				});
	}

	/**
	 * Refreshes the adapter and ends the list's loading state, then compares pageCount with
	 * pageNO. For example, with pageCount 2 after the first page (pageNO 1), 2 > 1, so the footer
	 * is shown and the next pull requests "1". After that page pageNO is 2 and the footer is
	 * hidden.
	 */
	public void getView(List<DS_TopicComment> list)
	{
		// 数据改变后发出通知，更新视图
		commentAdapter.notifyDataSetChanged();
		commentListView.onGetMoreComplete();
		if (pageCount > pageNO)
		{
			// The listener is replaced on each call and reads pageNO when the pull happens, not
			// when the listener is created.
			commentListView.setonGetMoreListener(new PullListView.OnGetMoreListener()
			{
				@Override
				public void onGetMore()
				{
					getComment(String.valueOf(pageNO));
				}
			});
			commentListView.unHideFooterView();
		}
		else
		{
			commentListView.hideFooterView();
		}
	}

	// 提交评论
	public void submitComment(View v)
	{
		// Sends nothing when checkIfEmpty reports the input empty. Otherwise it posts the topic ID
		// and the typed text.
		if (!WidgetAnim.checkIfEmpty(TopicStudy_detailsActivity.this,
				commentEdit))
		{
			NewBaseAjaxParams params = new NewBaseAjaxParams();
			params.put("asid", topicID);
			params.put("asccontent", commentEdit.getText()
					.toString());
			FinalHttp fh = new FinalHttp();
			fh.post(HttpInterface.getHTTP_ADDRESS()
					+ "CInterface!Add_Comment.do", params,
					new MyAjaxCallBack<Object>(
							TopicStudy_detailsActivity.this)
					{
						@Override
						public void onSuccess(Object t)
						{
							super.onSuccess(t);
							HttpInterface.DI_RL_Add.result result = JsonUtil.fromJson((String) t,
									HttpInterface.DI_RL_Add.result.class);
							// Success needs a parsed result whose success field is "true". Any
							// other response leaves the input text and the list untouched.
							if (result != null
									&& "true".equals(result.success))
							{
								showToast("发表评论成功！");
								commentEdit.setText("");
								// Clears the list before reloading, because getComment only
								// appends. Without this the earlier pages would appear twice.
								commentList.clear();
								commentAdapter.notifyDataSetChanged();
								pageNO = 0;
								getComment("0");
							}
						}
					});
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		topicID = getIntent().getStringExtra("topicID");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result coming back to this screen ends and records the RecordTime created in
		// onCreate.
		recordTime.end();
		recordTime.recodeTime();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPageSelected(int position)
	{
		switch (position)
		{
		case 0:
				ll_topic_detail1.setBackgroundDrawable(getResources()
						.getDrawable(R.color.white));
				ll_topic_detail2.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				ll_topic_detail3.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				topic_tv_course_introduction.setTextColor(getResources()
						.getColor(R.color.newblue));
				topic_tv_curriculum_review.setTextColor(getResources()
						.getColor(R.color.white));
				topic_tv_related_courses.setTextColor(getResources().getColor(
						R.color.white));
			break;
		case 1:
			// Every visit to the comment page discards the loaded comments and restarts from page
			// 0, so returning to it never appends a second copy.
			commentList.clear();
			commentAdapter.notifyDataSetChanged();
			pageNO = 0;
			getComment("0");
				ll_topic_detail1.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				ll_topic_detail2.setBackgroundDrawable(getResources()
						.getDrawable(R.color.white));
				ll_topic_detail3.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				topic_tv_course_introduction.setTextColor(getResources()
						.getColor(R.color.white));
				topic_tv_curriculum_review.setTextColor(getResources()
						.getColor(R.color.newblue));
				topic_tv_related_courses.setTextColor(getResources().getColor(
						R.color.white));
			break;
		case 2:
			// Sets the shared static topic_type before showing the related-courses view.
			topic_type = "topic";
			courseViewAll.show();
				ll_topic_detail1.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				ll_topic_detail2.setBackgroundDrawable(getResources()
						.getDrawable(R.color.newblue));
				ll_topic_detail3.setBackgroundDrawable(getResources()
						.getDrawable(R.color.white));
				topic_tv_course_introduction.setTextColor(getResources()
						.getColor(R.color.white));
				topic_tv_curriculum_review.setTextColor(getResources()
						.getColor(R.color.white));
				topic_tv_related_courses.setTextColor(getResources().getColor(
						R.color.newblue));
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{

	}

	@Override
	public void onClick(View v)
	{
		// Tab labels only move the pager. The resulting onPageSelected call does the loading and
		// the restyling.
		switch (v.getId())
		{
		case R.id.iv_topicdetail_back:
			finish();
			break;
		case R.id.topic_tv_course_introduction:
			CourseDetail_viewpager.setCurrentItem(0);
			break;
		case R.id.topic_tv_curriculum_review:
			CourseDetail_viewpager.setCurrentItem(1);
			break;
		case R.id.topic_tv_related_courses:
			CourseDetail_viewpager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Simple holder for one result string, with a getter and a setter.
	 */
	class FavoResult
	{
		String result;

		public String getResult()
		{
			return result;
		}

		public void setResult(String result)
		{
			this.result = result;
		}

	}
}
