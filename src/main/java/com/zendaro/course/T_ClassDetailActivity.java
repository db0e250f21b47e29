/*
 * Shows one training class passed in through the launching intent: a header with name, organizer,
 * time, format and a progress bar, above four swipeable tabs for notices, course schedule,
 * downloadable files and an introduction. initView builds every tab and the popup menu, requests
 * the first page of notices at once, and defers the schedule and file tabs until each is first
 * selected. Each list tab has its own page counter and data list. Its load method posts to the
 * server, Gson-decodes the reply into the matching Decoded_JSON_* shape, appends the items, then
 * sets the footer, the empty or error label and the pull indicators. The popup offers evaluation
 * and a satisfaction survey, and a completed survey hides its entry.
 */
package com.zendaro.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.AffiliatedFile;
import com.zendaro.d_view.TitleButton;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.T_Class;
import com.zendaro.model.T_ClassInfo;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.PullListView;
import com.zendaro.util.view.PullListView.OnGetMoreListener;
import com.zendaro.util.view.PullListView.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**      班级详情页面
 */
public class T_ClassDetailActivity extends BaseActionBarActivity {

	@ViewInject(id = R.id.progressbar)
	private ProgressBar progressBar;

	@ViewInject(id = R.id.className)
	private TextView tv_className;

	@ViewInject(id = R.id.unit)
	private TextView tv_unit;

	@ViewInject(id = R.id.type)
	private TextView tv_type;

	@ViewInject(id = R.id.time)
	private TextView tv_time;

	@ViewInject(id = R.id.title)
	private TextView title;

	/**
	 * The afinal click attribute binds this view to backOnClick by method name, so renaming that
	 * method breaks the binding.
	 */
	@ViewInject(click = "backOnClick", id = R.id.btn_left)
	private ImageView back;

	/**
	 * Bound by name to rightOnClick; initView makes it visible only when at least one popup entry
	 * is shown.
	 */
	@ViewInject(click = "rightOnClick", id = R.id.btn_right)
	private ImageView btn_right;

	@ViewInject(id = R.id.titlebutton)
	TitleButton titleButton;

	/**
	 * Each list tab has one label that reads "暂无数据" after an empty page or "网络出错" after a network
	 * error; tapping it reloads that tab from page 1.
	 */
	private TextView noData1, noData2, noData3;

	protected LayoutInflater inflater;

	private PullListView class_info_listView;// 班级通知
	private PullListView course_info_listView;// 课程安排
	private PullListView class_attach_listView;// 资料下载
	PopupWindow popupWindow;

	// 班级通知
	private ArrayList<T_ClassInfo> mClassInfos;
	// 课程安排
	private ArrayList<CourseInfo> mCourseInfos;
	// 资料下载
	private ArrayList<AffiliatedFile> mClassAttachs;

	/**
	 * Tab pages in ViewPager order: 0 notices, 1 schedule, 2 files, 3 introduction. onPageSelected
	 * and the titles array depend on this order.
	 */
	private ArrayList<View> mViewList;

	ClassInfoListViewAdapter classInfoListViewAdapter;

	CourseInfoListViewAdapter courseInfoListViewAdapter;

	AttachAffiliatedFileListViewAdapter classAttachListViewAdapter;

	TextView classInfro;// 班级介绍

	private T_Class mClass;// 班级

	/**
	 * Page counters start at 0 so the pre-increment in every load call asks for page 1; the page
	 * counts come from the latest reply and are compared with the counters to hide the footer.
	 */
	int classInfoPageNO = 0, classInfoPageCount;
	/**
	 * Rows requested per page for all three lists.
	 */
	int pageSize = 5;

	int courseInfoPageNO = 0, courseInfoPageCount;
	int classAttachPageNO = 0, classAttachPageCount;

	/**
	 * The schedule and file flags make each tab's first load happen once, on its first selection;
	 * refresh and get-more work independently after that.
	 */
	boolean classInfoDowned = false, courseInfoDowned = false,
			classFileDowned = false;
	/**
	 * Kept as fields so onActivityResult can hide the survey entry after a finished survey.
	 */
	View surveyView, evaluateView;// 满意度调查、评价

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_class_detail);
		// The intent must carry a T_Class under "class"; initView reads it immediately for the
		// header, the popup rules and every request.
		mClass = (T_Class) getIntent().getSerializableExtra("class");
		back.setVisibility(View.VISIBLE);
		setActivityTitle("班级详细");
		inflater = LayoutInflater.from(this);
		initView();
	}

	public void rightOnClick(View v) {
		// Opens the menu directly under the tapped title-bar button.
		popupWindow.showAsDropDown(v);
		popupWindow.setFocusable(true);
	}

	/**
	 * 评价
	 */
	public void evaluate() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Starts EvaluationActivity with the class's pjid under "class", its id under "classid"
		// and the fixed type "class".
		bundle.putInt("class", mClass.getPjid());
		bundle.putInt("classid", mClass.getId());
		bundle.putString("type", "class");
		intent.putExtras(bundle);
		intent.setClass(this, EvaluationActivity.class);
		startActivity(intent);
	}

	public void initView() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.t_class_pop, null);
		// Full-width popup that wraps its content height; the next line lets outside taps close
		// it.
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置点击popupWindow以外区域，popupWindow消失
		popupWindow.setOutsideTouchable(true);
		// A touch on the popup's own view dismisses it; returning false leaves the event
		// unconsumed.
		popView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.v("popView", "onTouch");
				popupWindow.dismiss();
				return false;
			}
		});
		evaluateView = popView.findViewById(R.id.layout1);// 评价
		// The evaluation entry and title-bar button appear only for a positive pjid; otherwise
		// they keep their layout visibility.
		if (mClass.getPjid() > 0) {
			evaluateView.setVisibility(View.VISIBLE);
			btn_right.setVisibility(View.VISIBLE);
		}

		evaluateView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				evaluate();
				popupWindow.dismiss();
			}
		});
		surveyView = popView.findViewById(R.id.layout2);// 满意度调查
		// The survey entry appears only when sid is 0, and in that case it also reveals the
		// title-bar button.
		if (mClass.getSid() == 0) {
			surveyView.setVisibility(View.VISIBLE);
			btn_right.setVisibility(View.VISIBLE);
		}

		surveyView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(T_ClassDetailActivity.this,
						Class_SatisfactionSurvey.class);
				intent.putExtra("class", mClass);
				// Request code 1 is matched in onActivityResult so a completed survey hides this
				// entry.
				startActivityForResult(intent, 1);
				popupWindow.dismiss();
			}
		});

		title.setText(mClass.getName());
		tv_className.setText(mClass.getName());
		tv_unit.setText("举办单位：" + mClass.getUnit());
		tv_time.setText("培训时间：" + mClass.getTime());
		tv_type.setText("培训形式：" + mClass.getType());

		// Progress arrives as text such as "45%"; the percent sign is removed and 45 is set. Text
		// that is not an integer after removal makes parseInt throw NumberFormatException.
		progressBar.setProgress(Integer.parseInt(mClass.getProgress().replace(
				"%", "")));
		// Titles must follow the order in which the views are added to mViewList.
		String[] titles = { "班级通知", "课程安排", "资料下载", "班级介绍" };
		titleButton.setTitles(titles);
		titleButton.disableSplit();
		titleButton
				.setTitleBackgroundColorResource(R.color.titleBackground);// 设置标题背景色
		mViewList = new ArrayList<View>();

		// 班级通知
		View classInfoView = inflater.inflate(R.layout.listview, null);
		mClassInfos = new ArrayList<T_ClassInfo>();
		class_info_listView = (PullListView) classInfoView
				.findViewById(R.id.listview);
		noData1 = (TextView) classInfoView.findViewById(R.id.noData);
		// Retry from the label shows the list again, drops the loaded rows, resets the counter to
		// 0 and requests page 1.
		noData1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noData1.setVisibility(View.GONE);
				class_info_listView.setVisibility(View.VISIBLE);
				mClassInfos.clear();
				classInfoPageNO = 0;
				classInfoListViewAdapter.notifyDataSetChanged();
				loadClassInfo(++classInfoPageNO, pageSize);
			}
		});
		classInfoListViewAdapter = new ClassInfoListViewAdapter();
		class_info_listView.setAdapter(classInfoListViewAdapter);
		// The footer stays hidden until a non-empty page arrives and unhides it.
		class_info_listView.hideFooterView();
		// Get-more asks for the page after the current counter value.
		class_info_listView.setonGetMoreListener(new OnGetMoreListener() {

			@Override
			public void onGetMore() {
				loadClassInfo(++classInfoPageNO, pageSize);
			}
		});
		// Pull-to-refresh clears the rows and resets the counter before requesting page 1 again,
		// so stale rows never mix with the new first page.
		class_info_listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				mClassInfos.clear();
				classInfoListViewAdapter.notifyDataSetChanged();
				classInfoPageNO = 0;
				loadClassInfo(++classInfoPageNO, pageSize);
			}
		});

		class_info_listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(T_ClassDetailActivity.this,
						T_ClassInfoDetailActivity.class);
				// The list position is shifted by one before indexing mClassInfos, so position 1
				// opens the first notice; its mid is passed to the detail screen.
				intent.putExtra("mid", mClassInfos.get(position - 1).getMid());
				Log.v("mid", "mid"
						+ mClassInfos.get(position - 1).getMid());
				startActivity(intent);
			}
		});

		// 加载班级通知
		loadClassInfo(++classInfoPageNO, pageSize);

		// 课程安排
		View courseInfoView = inflater.inflate(R.layout.listview, null);
		mCourseInfos = new ArrayList<CourseInfo>();
		course_info_listView = (PullListView) courseInfoView
				.findViewById(R.id.listview);
		noData2 = (TextView) courseInfoView.findViewById(R.id.noData);
		// Retry, refresh and get-more for the schedule follow the notices tab but pass the class
		// id explicitly as taskid.
		noData2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noData2.setVisibility(View.GONE);
				course_info_listView.setVisibility(View.VISIBLE);
				mCourseInfos.clear();
				courseInfoListViewAdapter.notifyDataSetChanged();
				courseInfoPageNO = 0;
				loadCourseInfo(mClass.getId(),++courseInfoPageNO, pageSize);
			}
		});
		courseInfoListViewAdapter = new CourseInfoListViewAdapter();
		course_info_listView.setAdapter(courseInfoListViewAdapter);
		course_info_listView.hideFooterView();
		course_info_listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				mCourseInfos.clear();
				courseInfoListViewAdapter.notifyDataSetChanged();
				courseInfoPageNO = 0;
				loadCourseInfo(mClass.getId(),++courseInfoPageNO, pageSize);

			}
		});
		course_info_listView.setonGetMoreListener(new OnGetMoreListener() {

			@Override
			public void onGetMore() {
				loadCourseInfo(mClass.getId(),++courseInfoPageNO, pageSize);
			}
		});

		// 资料下载
		mClassAttachs = new ArrayList<AffiliatedFile>();
		View classAttachView = inflater.inflate(R.layout.listview, null);
		class_attach_listView = (PullListView) classAttachView
				.findViewById(R.id.listview);
		noData3 = (TextView) classAttachView.findViewById(R.id.noData);
		noData3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noData3.setVisibility(View.GONE);
				class_attach_listView.setVisibility(View.VISIBLE);
				mClassAttachs.clear();
				classAttachListViewAdapter.notifyDataSetChanged();
				classAttachPageNO = 0;
				loadClassAttach(mClass.getId(),++classAttachPageNO, pageSize);
			}
		});
		// Built with this activity and mClassAttachs, so that list is created at the start of this
		// tab's setup, before this line.
		classAttachListViewAdapter = new AttachAffiliatedFileListViewAdapter(
				T_ClassDetailActivity.this, mClassAttachs);
		class_attach_listView.setAdapter(classAttachListViewAdapter);
		class_attach_listView.hideFooterView();
		class_attach_listView.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				mClassAttachs.clear();
				classAttachListViewAdapter.notifyDataSetChanged();
				classAttachPageNO = 0;
				loadClassAttach(mClass.getId(),++classAttachPageNO, pageSize);
			}
		});
		class_attach_listView.setonGetMoreListener(new OnGetMoreListener() {

			@Override
			public void onGetMore() {
				loadClassAttach(mClass.getId(),++classAttachPageNO, pageSize);
			}
		});

		// 班级介绍
		View introView = inflater.inflate(R.layout.t_class_detail_intro, null);
		// The intro text is not loaded on its own; it is filled from taskRemark in the notices
		// reply.
		classInfro = (TextView) introView.findViewById(R.id.classIntro);

		mViewList.add(classInfoView);
		mViewList.add(courseInfoView);
		mViewList.add(classAttachView);
		mViewList.add(introView);

		MyViewPagerAdapter vAdapter = new MyViewPagerAdapter(mViewList);
		titleButton.setViewPagerAdapter(vAdapter);
		// Position 0 needs nothing here because notices were requested above. Positions 1 and 2
		// load their first page once, guarded by their flags, and position 3 has no remote data.
		titleButton.setPageChangeListener(titleButton.new MyOnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				super.onPageSelected(arg0);
				switch (arg0) {
				case 1:
					if (!courseInfoDowned) {
						courseInfoDowned = true;
						loadCourseInfo(mClass.getId(),++courseInfoPageNO,
								pageSize);
					}
					break;
				case 2:
					if (!classFileDowned) {
						classFileDowned = true;
						loadClassAttach(mClass.getId(),++classAttachPageNO,
								pageSize);
					}
					break;
				}

			}
		});
		titleButton.init();
		classInfoDowned = true;
	}

	public void backOnClick(View v) {
		finish();
	}

	/**
	 * 班级通知数据加载
	 */
	public void loadClassInfo(int pageNO, int pageSize) {

		// Sends taskid (the class id), pageNO and pageSize as strings to the Class_Info endpoint.
		// The callback below updates only the notices tab.
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("taskid", mClass.getId() + "");
		params.put("pageNO", pageNO + "");
		params.put("pageSize", pageSize + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!Class_Info.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						// The reply is read as JSON shaped data.msgList.{pageCount,pageNO,items}
						// plus data.taskRemark. A body without data or msgList makes the field
						// access below throw NullPointerException.
						Type listType = new TypeToken<Decoded_JSON_msgList>() {
						}.getType();
						Decoded_JSON_msgList decoded = gson.fromJson(
								(String) t, listType);
						List<T_ClassInfo> listTemp = decoded.data.msgList.items;
						classInfoPageCount = decoded.data.msgList.pageCount;
						// Notices take the page number from the reply rather than the one
						// requested, so the next get-more asks for the reply's pageNO plus one.
						classInfoPageNO = decoded.data.msgList.pageNO;
						if (listTemp != null && listTemp.size() != 0) {
							noData1.setVisibility(View.GONE);
							mClassInfos.addAll(listTemp);
							classInfoListViewAdapter.notifyDataSetChanged();
							class_info_listView.onGetMoreComplete();
							class_info_listView.onRefreshComplete();
							class_info_listView.unHideFooterView();
							// The introduction is rendered from HTML, and only after a non-empty
							// notices page.
							classInfro.setText(Html
									.fromHtml(decoded.data.taskRemark));
							// The footer hides on the last page. With pageCount 3, the replies for
							// pages 1 and 2 leave it shown and page 3 hides it.
							if (classInfoPageNO == classInfoPageCount) {
								class_info_listView.hideFooterView();
							}
						} else {
							// 没有数据，设置UI
							noData1.setText("暂无数据");
							// An empty page shows the label but neither hides nor clears the list,
							// so rows loaded earlier stay.
							noData1.setVisibility(View.VISIBLE);
							class_info_listView.onRefreshComplete();
							class_info_listView.onGetMoreComplete();
							class_info_listView.hideFooterView();
						}

					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						class_info_listView.onGetMoreComplete();
						class_info_listView.onRefreshComplete();

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						noData1.setText("网络出错");
						noData1.setVisibility(View.VISIBLE);
						// Only the label remains visible, and tapping it restarts the tab from
						// page 1.
						class_info_listView.setVisibility(View.GONE);
						class_info_listView.onGetMoreComplete();
						class_info_listView.onRefreshComplete();
					}
				});

	}

	/**
	 * 课程安排
	 */
	public void loadCourseInfo(int taskid, int pageNO, int pageSize) {

		BaseAjaxParams params = new BaseAjaxParams();
		params.put("taskid", taskid + "");
		params.put("pageNO", pageNO + "");
		params.put("pageSize", pageSize + "");
		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "DInterface!Class_Courses.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON_cware>() {
						}.getType();
						Decoded_JSON_cware decoded = gson.fromJson(
								(String) t, listType);
						// Schedule replies are read as data.cware.{pageCount,items}. Unlike
						// notices, courseInfoPageNO keeps the requested number.
						List<CourseInfo> listTemp = decoded.data.cware.items;
						courseInfoPageCount = decoded.data.cware.pageCount;
						if (listTemp != null && listTemp.size() != 0) {
							noData2.setVisibility(View.GONE);
							mCourseInfos.addAll(listTemp);
							courseInfoListViewAdapter.notifyDataSetChanged();
							course_info_listView.onGetMoreComplete();
							course_info_listView.onRefreshComplete();
							course_info_listView.unHideFooterView();
							// The last-page check compares the local counter with the reply's
							// pageCount; page 2 of 2 hides the footer.
							if (courseInfoPageNO == courseInfoPageCount) {
								course_info_listView.hideFooterView();
							}
						} else {
							// 没有数据，设置UI
							noData2.setText("暂无数据");
							noData2.setVisibility(View.VISIBLE);
							course_info_listView.hideFooterView();
							course_info_listView.onGetMoreComplete();
							course_info_listView.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						course_info_listView.onGetMoreComplete();
						course_info_listView.onRefreshComplete();

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						noData2.setText("网络出错");
						noData2.setVisibility(View.VISIBLE);
						course_info_listView.setVisibility(View.GONE);
						course_info_listView.onGetMoreComplete();
						course_info_listView.onRefreshComplete();
					}
				});

	}

	/**
	 * 资料下载
	 */
	public void loadClassAttach(int taskid, int pageNO, int pageSize) {

		BaseAjaxParams params = new BaseAjaxParams();
		params.put("taskid", taskid + "");
		params.put("pageNO", pageNO + "");
		params.put("pageSize", pageSize + "");
		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "DInterface!Class_attach.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<Decoded_JSON_attachfile>() {
						}.getType();
						Decoded_JSON_attachfile decoded = gson.fromJson(
								(String) t, listType);
						// File replies are read as data.attachfile.{pageCount,items} and handled
						// the same way as the schedule.
						List<AffiliatedFile> listTemp = decoded.data.attachfile.items;
						classAttachPageCount = decoded.data.attachfile.pageCount;
						if (listTemp != null && listTemp.size() != 0) {
							noData3.setVisibility(View.GONE);
							mClassAttachs.addAll(listTemp);
							classAttachListViewAdapter.notifyDataSetChanged();
							class_attach_listView.onGetMoreComplete();
							class_attach_listView.onRefreshComplete();
							class_attach_listView.unHideFooterView();
							if (classAttachPageNO == classAttachPageCount) {
								class_attach_listView.hideFooterView();
							}
						} else {
							// 没有数据，设置UI
							noData3.setText("暂无数据");
							noData3.setVisibility(View.VISIBLE);
							class_attach_listView.hideFooterView();
							class_attach_listView.onGetMoreComplete();
							class_attach_listView.onRefreshComplete();
						}

					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						class_attach_listView.onGetMoreComplete();
						class_attach_listView.onRefreshComplete();

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);

						noData3.setText("网络出错");
						noData3.setVisibility(View.VISIBLE);
						class_attach_listView.setVisibility(View.GONE);
						class_attach_listView.onGetMoreComplete();
						class_attach_listView.onRefreshComplete();
					}
				});

	}

	/**
	 * Gson target for the file-list reply; field names must match the JSON keys exactly for Gson
	 * to fill them.
	 */
	class Decoded_JSON_attachfile {
		public Data data;

		class Data {
			public Classes attachfile;
		}

		class Classes {
			public int pageCount;
			public List<AffiliatedFile> items;
		}
	}

	/**
	 * Gson target for the schedule reply, nested under data.cware.
	 */
	class Decoded_JSON_cware {
		public Data data;

		class Data {
			public Classes cware;
		}

		class Classes {
			public int pageCount;
			public List<CourseInfo> items;
		}
	}

	/**
	 * Gson target for the notices reply; besides the page data it carries taskRemark, the HTML for
	 * the introduction tab.
	 */
	class Decoded_JSON_msgList {
		public Data data;

		class Data {
			public Classes msgList;
			public String taskRemark;
		}

		class Classes {
			public int pageCount, pageNO;
			public List<T_ClassInfo> items;
		}
	}

	/**
	 * 班级通知适配
	 */
	class ClassInfoListViewAdapter extends BaseAdapter {

		/**
		 * Row holder: a new one is filled for freshly inflated rows, and recycled rows supply
		 * theirs through the view tag.
		 */
		ClassInfoListItemView listItemView;

		@Override
		public int getCount() {
			return mClassInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// When convertView is recycled, this fresh holder is replaced by the one already
			// stored in the tag.
			listItemView = new ClassInfoListItemView();
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.t_class_info_item, null);
				listItemView.infoTitle = (TextView) convertView
						.findViewById(R.id.infoTitle);
				listItemView.infoTime = (TextView) convertView
						.findViewById(R.id.infoTime);

				convertView.setTag(listItemView);
			} else {
				listItemView = (ClassInfoListItemView) convertView.getTag();
			}

			listItemView.infoTitle.setText(mClassInfos.get(position).getTitle());
			// The creation date is wrapped in square brackets after the title.
			listItemView.infoTime.setText("["
					+ mClassInfos.get(position)
							.getDatecreated() + "]");
			return convertView;
		}

		class ClassInfoListItemView {
			public TextView infoTitle, infoTime;
		}
	}

	/**
	 * 课程安排适配
	 */
	class CourseInfoListViewAdapter extends BaseAdapter {

		/**
		 * Same holder pattern as the notices adapter, over mCourseInfos and the schedule row
		 * layout.
		 */
		ClassInfoListItemView listItemView;

		@Override
		public int getCount() {
			return mCourseInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			listItemView = new ClassInfoListItemView();
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.t_class_detail_course_list_item, null);
				listItemView.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				listItemView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				listItemView.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				listItemView.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				listItemView.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				listItemView.tv6 = (TextView) convertView.findViewById(R.id.tv6);

				convertView.setTag(listItemView);
			} else {
				listItemView = (ClassInfoListItemView) convertView.getTag();
			}
			// tv1 to tv5 get, in order, the values of the CourseInfo getters NAME1, TIMES,
			// ORGANNAME, DETAIL and TEACHER.
			listItemView.tv1.setText(mCourseInfos.get(position).getNAME1());
			listItemView.tv2.setText(mCourseInfos.get(position).getTIMES());
			listItemView.tv3.setText(mCourseInfos.get(position).getORGANNAME());
			listItemView.tv4.setText(mCourseInfos.get(position).getDETAIL());
			listItemView.tv5.setText(mCourseInfos.get(position).getTEACHER());

			return convertView;
		}

		class ClassInfoListItemView {
			public TextView tv1, tv2, tv3, tv4, tv5, tv6;
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// 班级满意度调查结束，隐藏
		if (arg0 == 1 && arg1 == RESULT_OK) {
			// Only request 1 with RESULT_OK hides the survey entry, so a survey that is cancelled
			// stays available in the popup.
			surveyView.setVisibility(View.GONE);
			Log.v("", "arg0:" + arg0 + " arg1:" + arg1);
		}
	}

}
