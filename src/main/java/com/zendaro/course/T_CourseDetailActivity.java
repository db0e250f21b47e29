/*
 * Shows one course, taken from the launching intent's "course" extra, as a three-page pager under
 * a title bar: a paged, pull-to-refresh list of attached files, a course introduction and a
 * teacher introduction. onCreate sets the layout and reads the course. initView then builds the
 * pages and the popup menu and requests the first file page. loadData fetches the course detail,
 * whose first item fills both introductions and decides which popup entries and the right title
 * button become visible. The popup entries start the sign-in scanner, the evaluation screen and
 * the satisfaction survey for a result, and onActivityResult hides each finished entry, hiding the
 * right button once all three are gone.
 */
package com.zendaro.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.AffiliatedFile;
import com.zendaro.d_view.TitleButton;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.T_Course;
import com.zendaro.model.T_CourseDetail;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsessive.zbar.CaptureActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

public class T_CourseDetailActivity extends BaseActionBarActivity implements
		ViewPager.OnPageChangeListener {

	/**
	 * ListView上的课程资料，并可下载对该资料进行预览查看
	 */
	private PullListView listView;
	private TextView courseInfo;
	private TextView teacherInfo;
	private T_Course mCourse;
	private ArrayList<AffiliatedFile> courseFiles;
	private TextView noData;
	private AttachAffiliatedFileListViewAdapter clAdapter;
	/**
	 * Last page number requested; it starts at 0 and is pre-incremented before every request, so
	 * the first request asks for page 1.
	 */
	private int clPageNO = 0;
	/**
	 * Number of files asked for per page, sent as the pageSize parameter.
	 */
	private int pageSize = 5;
	/**
	 * Page count reported by the latest file response; when clPageNO equals it the list footer is
	 * hidden.
	 */
	private int clPageCount;
	// 签到/考评/问卷调查弹出菜单
	PopupWindow popWindow;
	@ViewInject(id = R.id.cd_className)
	private TextView tv_className;
	@ViewInject(id = R.id.cd_courseName)
	private TextView tv_courseName;
	@ViewInject(id = R.id.cd_teacher)
	private TextView tv_teacher;
	@ViewInject(id = R.id.cd_teachingTime)
	private TextView tv_teachingTime;
	@ViewInject(id = R.id.cd_teachingAddress)
	private TextView tv_teachingAddress;
	@ViewInject(id = R.id.btn_left, click = "backOnClick")
	private ImageView back;
	@ViewInject(id = R.id.titlebutton)
	TitleButton titleButton;
	@ViewInject(click = "rightOnClick", id = R.id.btn_right)
	ImageView btn_right;

	/**
	 * Pager pages in the same order as the three titles set in initView: file list, course
	 * introduction, teacher introduction.
	 */
	private ArrayList<View> mViews;
	/**
	 * 标识签到按钮
	 */
	View signView;
	/**
	 * 标识考评按钮
	 */
	View evaluateView;
	/**
	 * 标识问卷调查按钮
	 */
	View surveyView;
	/**
	 * Course detail items from loadData; only the first item is read, and the evaluation entry's
	 * click handler calls get(0) on it, so it relies on loadData having stored at least one item.
	 */
	List<T_CourseDetail> listTemp;
	public static final int REQUEST_SIGN = 1;
	public static final int REQUEST_EVALUATE = 2;
	/**
	 * 标识该用户是否签到
	 */
	private boolean signed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_course_detail);
		back.setVisibility(View.VISIBLE);

		// mCourse must be read before initView and loadData, since both dereference it for label
		// texts and request parameters.
		mCourse = (T_Course) getIntent().getSerializableExtra("course");
		setActivityTitle("课程详细");
		initView();
		loadData();
	}

	public void initView() {

		// The popup content is inflated without a parent and sized to full width; touches outside
		// the popup close it.
		View v = LayoutInflater.from(this).inflate(R.layout.t_course_pop, null);
		popWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popWindow.setOutsideTouchable(true);
		// A touch that reaches this listener closes the popup; returning false leaves the event
		// unconsumed.
		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.v("popView", "onTouch");
				popWindow.dismiss();
				return false;
			}
		});
		evaluateView = v.findViewById(R.id.layout1);
		evaluateView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Sends the first detail item's pqid as "course" and the course's TSPID parsed to
				// int as "courseid"; parseInt throws NumberFormatException when TSPID is not a
				// decimal integer.
				bundle.putInt("course", listTemp.get(0).getPqid());
				bundle.putInt("courseid", Integer.parseInt(mCourse.getTSPID()));
				bundle.putString("type", "course");
				intent.putExtras(bundle);
				intent.setClass(T_CourseDetailActivity.this,
						EvaluationActivity.class);
				startActivityForResult(intent, REQUEST_EVALUATE);
				popWindow.dismiss();
			}
		});
		surveyView = v.findViewById(R.id.layout2);
		surveyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(T_CourseDetailActivity.this,
						Course_SatisfactionSurvey.class);
				intent.putExtra("course", mCourse);
				// onActivityResult matches request code 20 to hide the survey entry.
				startActivityForResult(intent, 20);
				popWindow.dismiss();
			}
		});
		signView = v.findViewById(R.id.layout3);
		signView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(T_CourseDetailActivity.this,
						CaptureActivity.class);
				// The scanner gets the task id and TSPID as "taskid" and "tiid"; onActivityResult
				// hides this entry when it returns result code 1 with a true "success" extra.
				intent.putExtra("call", true);
				intent.putExtra("taskid", mCourse.getTASKID());
				intent.putExtra("tiid", mCourse.getTSPID());
				startActivityForResult(intent, REQUEST_SIGN);
			}
		});

		tv_className.setText("培训班：" + mCourse.getTASKNAME());
		tv_courseName.setText("课程：" + mCourse.getTASKNAME());
		tv_teacher.setText("教师：" + mCourse.getUSERNAME());
		tv_teachingTime.setText("上课时间：" + mCourse.getSTARTDATE());
		tv_teachingAddress.setText("上课地点：" + mCourse.getCDNAME());

		String[] titles = new String[] { "课程资料", "课程简介", "讲师简介" };
		titleButton.setTitles(titles);
		titleButton.disableSplit();
		titleButton.setTitleBackgroundColorResource(R.color.titleBackground);
		titleButton.setFocusColor(0xff12b0f9);
		LayoutInflater inflater = LayoutInflater.from(this);
		mViews = new ArrayList<View>();

		View lv = inflater.inflate(R.layout.listview, null);
		View vCI = inflater.inflate(R.layout.t_course_intro, null);// 课程简介
		View vTI = inflater.inflate(R.layout.t_course_intro, null);// 讲师简介

		mViews.add(lv);
		mViews.add(vCI);
		mViews.add(vTI);

		// The two introduction pages reuse one layout, so each TextView is looked up inside its
		// own inflated page rather than in the activity.
		noData = (TextView) lv.findViewById(R.id.noData);
		courseInfo = (TextView) vCI.findViewById(R.id.tv_course_intro_i);
		teacherInfo = (TextView) vTI.findViewById(R.id.tv_course_intro_i);

		listView = (PullListView) lv.findViewById(R.id.listview);
		courseFiles = new ArrayList<AffiliatedFile>();
		clAdapter = new AttachAffiliatedFileListViewAdapter(this, courseFiles);
		listView.setAdapter(clAdapter);
		// The footer starts hidden, before any page has loaded.
		listView.hideFooterView();
		listView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh empties the list and resets clPageNO to 0, so the pre-increment below
				// requests page 1 again and items are appended from scratch.
				courseFiles.clear();
				clAdapter.notifyDataSetChanged();
				clPageNO = 0;
				getClassFile(mCourse.getTASKID(), ++clPageNO, pageSize);
			}
		});

		listView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

			@Override
			public void onGetMore() {

				// Get-more asks for the page after clPageNO; for example, after pages 1 and 2 it
				// requests page 3.
				getClassFile(mCourse.getTASKID(), ++clPageNO, pageSize);
			}
		});
		// First file request, for page 1, made while the pager is still being set up.
		getClassFile(mCourse.getTASKID(), ++clPageNO, pageSize);

		// The pager adapter is handed to titleButton, and init runs only after the titles, colours
		// and adapter have been set.
		MyViewPagerAdapter vAdapter = new MyViewPagerAdapter(mViews);

		titleButton.setViewPagerAdapter(vAdapter);

		titleButton.init();
	}

	public void loadData() {

		// Course detail request; its single parameter carries the course's task id as text.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("", mCourse.getTASKID() + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "address", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<T_CourseDetail>>() {
						}.getType();

						Decoded_JSON<T_CourseDetail> decoded_JSON = gson
								.fromJson((String) t, listType);
						// Only the first item drives the screen; a null or empty list sets the
						// no-introduction text and leaves the popup entries and right button as
						// they were.
						listTemp = decoded_JSON.data.items;
						if (listTemp == null || listTemp.size() == 0) {
							courseInfo.setText("无简介");
							teacherInfo.setText("无简介");
						} else {
							// Remarks are parsed as HTML, so markup from the server shows as
							// formatted text.
							courseInfo.setText(Html.fromHtml(listTemp.get(0)
									.getRemark()));
							teacherInfo.setText(Html.fromHtml(listTemp.get(0)
									.getTeacherremark()));

							// A checkbox value of 0 makes the sign-in entry and the right button
							// visible.
							if (listTemp.get(0).getCheckbox() == 0) {
								btn_right.setVisibility(View.VISIBLE);
								signView.setVisibility(View.VISIBLE);
							}
							// The evaluation entry appears only when sstatus is non-zero and pjid
							// is -1; for example, sstatus 1 with pjid -1 shows it, while pjid 5
							// does not.
							if(listTemp.get(0).getSstatus()!=0&&listTemp.get(0).getPjid()==-1){
								btn_right.setVisibility(View.VISIBLE);
								evaluateView.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	public void backOnClick(View v) {
		finish();
	}

	public void rightOnClick(View v) {
		// Opens the popup below the tapped button and makes it focusable after it is shown.
		popWindow.showAsDropDown(v);
		popWindow.setFocusable(true);
	}

	/**
	 * Posts one page request and appends the returned files to courseFiles; the tiid value sent is
	 * read from mCourse's task id.
	 */
	public void getClassFile(String tiid, int pageNO, int pageSize) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("tiid", mCourse.getTASKID() + "");
		params.put("pageSize", pageSize + "");
		params.put("pageNO", pageNO + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "DInterface!CWare_attachfile.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON<AffiliatedFile>>() {
						}.getType();

						Decoded_JSON<AffiliatedFile> decoded_JSON = gson
								.fromJson((String) t, listType);
						// This local list shadows the listTemp field, which keeps holding the
						// course-detail items.
						List<AffiliatedFile> listTemp = decoded_JSON.data.items;
						clPageCount = decoded_JSON.data.pageCount;
						if (listTemp != null && listTemp.size() != 0) {
							listView.setVisibility(View.VISIBLE);
							noData.setVisibility(View.GONE);
							courseFiles.addAll(listTemp);
							clAdapter.notifyDataSetChanged();
							// Both completion calls are made whichever action started the request,
							// so the refresh and get-more loading states are both ended.
							listView.onGetMoreComplete();
							listView.onRefreshComplete();
							// When the page just loaded is the last one, for example clPageNO 3
							// with pageCount 3, hiding the footer stops further get-more requests
							// from being offered.
							if (clPageNO == clPageCount) {
								listView.hideFooterView();
							}
						} else {
							// An empty page hides the list and shows the no-data text only when
							// no earlier pages were appended.
							if (courseFiles.isEmpty()) {
								listView.setVisibility(View.GONE);
								noData.setVisibility(View.VISIBLE);
								noData.setText("暂无数据");
							}
							listView.onGetMoreComplete();
							listView.onRefreshComplete();
						}
					}

					// This overload only ends the loading states; the three-argument overload also
					// shows the network error text.
					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The error text appears in noData while the list keeps its current
						// visibility and items.
						noData.setText("网络出错");
						noData.setVisibility(View.VISIBLE);
						listView.onGetMoreComplete();
						listView.onRefreshComplete();
					}
				});
	}

	/**
	 * Adapter that renders each attached file's title and remark, reading the list it was given
	 * directly, so items added to that list appear after notifyDataSetChanged.
	 */
	class CourseFileListViewAdapter extends BaseAdapter {

		List<AffiliatedFile> mCourseFiles;
		LayoutInflater layoutInflater;

		public CourseFileListViewAdapter(Context context,
				List<AffiliatedFile> courseFiles) {
			mCourseFiles = courseFiles;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return mCourseFiles.size();
		}

		@Override
		public Object getItem(int position) {

			// getItem returns null and getItemId returns 0 for every position; getView reads rows
			// by index instead.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call but is replaced by the tag of a recycled row;
			// only newly inflated rows keep it, after it is stored as their tag.
			listItemView = new ListItemView();
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.t_course_file_item, null);
				listItemView.title = (TextView) convertView
						.findViewById(R.id.courseFileName);
				listItemView.remark = (TextView) convertView
						.findViewById(R.id.remark);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			listItemView.title.setText(mCourseFiles.get(position).getTitle());
			listItemView.remark
					.setText(mCourseFiles.get(position).getRemark());
			return convertView;
		}

		class ListItemView {
			public TextView title;
			public TextView remark;

		}

		ListItemView listItemView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Keeps the title bar's focused tab in step with the selected pager page index.
	 */
	@Override
	public void onPageSelected(int arg0) {
		titleButton.setOnFocus(arg0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Result code 1 is checked without the request code, so any launched screen returning 1
		// with a true "success" extra hides the sign-in entry; data must be non-null here.
		if (resultCode == 1) {
			if (data.getBooleanExtra("success", false)) {
				signView.setVisibility(View.GONE);
				// The right button is hidden only once the other two entries are GONE as well.
				if(evaluateView.getVisibility()==View.GONE&&surveyView.getVisibility()==View.GONE){
					btn_right.setVisibility(View.GONE);
				}
			}
		}
		// The evaluation and survey entries are hidden only on RESULT_OK for their own request
		// codes.
		if (requestCode == REQUEST_EVALUATE && resultCode == Activity.RESULT_OK) {
			evaluateView.setVisibility(View.GONE);
			if(signView.getVisibility()==View.GONE&&surveyView.getVisibility()==View.GONE){
				btn_right.setVisibility(View.GONE);
			}
		}
		if(requestCode==20&&resultCode==Activity.RESULT_OK){
			surveyView.setVisibility(View.GONE);
			if(evaluateView.getVisibility()==View.GONE&&signView.getVisibility()==View.GONE){
				btn_right.setVisibility(View.GONE);
			}
		}
	}
}
