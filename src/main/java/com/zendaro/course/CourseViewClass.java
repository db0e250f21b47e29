/*
 * Builds a screen that lists classes and the courses of a chosen class, loading both from the
 * server with FinalHttp and Gson. getView inflates the layout and starts the class fetch.
 * infoClassClick sets the header from the chosen class, hides the class list and loads that
 * class's first page of courses. The courseList field is shared by the adapter and every fetch: a
 * first-page load replaces its contents and rebuilds the adapter in fillView, while a get-more
 * load appends to it and notifies the same adapter. The context must be a BaseCoreActivity,
 * because each request and toast casts it to one.
 */
package com.zendaro.course;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.DS_CourseClassInfo;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class CourseViewClass {
	private Context mContext;
	private View view;
	private PopupWindow popupWindow;
	/**
	 * Set once show has run; after that, show only re-requests the class list while no classes
	 * have loaded.
	 */
	private boolean hasShown = false;
	private PullListView courseListView;
	private android.widget.ListView courseClassInfoListView;
	private CourseListAdapter courseAdapter;

	private CourseClassInfoAdapter courseClassInfoAdapter;
	private Button infoButton;
	private TextView infoCourseNum;
	private TextView noContent;

	/**
	 * The same list instance is handed to each CourseListAdapter, so loads clear it or add to it
	 * rather than replacing it, and notifyDataSetChanged can pick up appended items.
	 */
	List<CourseInfo> courseList = new ArrayList<CourseInfo>();

	public CourseViewClass(Context context) {
		mContext = context;
	}

	/**
	 * 获取课程资源主界面
	 * 
	 * @return
	 */
	public View getView() {
		// getView must run before the other public methods, since it assigns every view field they
		// use.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.course_class_view, null);
		courseClassInfoListView = ((android.widget.ListView) view
				.findViewById(R.id.courseClassInfoListView));
		courseListView = ((PullListView) view.findViewById(R.id.courseListView));
		infoButton = (Button) view.findViewById(R.id.infoButton);
		infoCourseNum = (TextView) view.findViewById(R.id.infoCourseNum);
		noContent = (TextView) view.findViewById(R.id.noContent);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfo(true);
			}
		});
		// 加载班级数据
		getCourseClassInfo();
		return view;
	}

	/**
	 * 显示班级列表
	 */
	public void show() {
		if (courseClassInfoListView != null)
			courseClassInfoListView.setVisibility(View.VISIBLE);
		// The class list is requested or shown again on a later call only while the class data is
		// still null or empty, for example after a failed first load.
		if (!hasShown || courseClassInfo == null || courseClassInfo.size() <= 0) {
			this.showInfo(true);
			this.hasShown = true;
		}
	}

	/**
	 * Returns true when it had to reveal the class list because isShown was false, and false when
	 * the list was already showing.
	 */
	public boolean returnBtnBackToClass() {
		boolean ret = false;
		if (!courseClassInfoListView.isShown()) {
			courseClassInfoListView.setVisibility(View.VISIBLE);
			ret = true;
		}
		return ret;
	}

	/**
	 * 显示班级信息
	 * 
	 * @param show
	 */
	private void showInfo(Boolean show) {

		// When no classes are loaded, this only starts a new fetch and ignores the show flag; the
		// list's visibility is left unchanged until a later call.
		if (courseClassInfo == null || courseClassInfo.size() == 0) {
			this.getCourseClassInfo();
		} else {
			if (show) {
				courseClassInfoListView.setVisibility(View.VISIBLE);
			} else
				courseClassInfoListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stays null until the first successful class response, and is replaced by each later one.
	 */
	private List<DS_CourseClassInfo> courseClassInfo;

	/**
	 * 刷新班级信息
	 * 
	 * @param info
	 */
	public void infoClassClick(DS_CourseClassInfo info) {
		infoButton.setText(info.getName());
		// For a class with 12 courses, this shows "共12课".
		infoCourseNum.setText("共" + info.getCourseNum() + "课");
		showInfo(false);
		// A CourseID of 0 asks for the first page of the class's courses; later pages pass the id
		// of the last loaded course.
		getCourse(info.getClassId(), 0);
	}

	// ////////////以下为popupWindow 用于存放弹出的界面//////////////////////
	/**
	 * popWindow 初始化方法
	 */
	private void initCourseClassPopUpWindow() {
		View popupWindow_view = LayoutInflater.from(mContext).inflate(
				R.layout.course_class_info_popupwindow, null, false);
		this.popupWindow = new PopupWindow(popupWindow_view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		this.popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		this.popupWindow.setOutsideTouchable(true);
		// 这个是为了点击"返回Back" 也能使其消失,并且并不会影响你的背景
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));

		// Reassigns the field, so after this call the class-list methods act on the list inside
		// the popup instead of the one from getView.
		courseClassInfoListView = (android.widget.ListView) popupWindow_view
				.findViewById(R.id.courseClassInfoListView);
	}

	private void getCourseClassInfo() {

		// 查询班级的集合
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getAllCWareInfo.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);

						Gson gson = new Gson();

						Type listType = new TypeToken<List<DS_CourseClassInfo>>() {
						}.getType();

						// The response is cast to String and parsed as a JSON array; an empty
						// array leaves the adapter unset, so showInfo will fetch again.
						courseClassInfo = gson.fromJson((String) t, listType);
						if (courseClassInfo != null
								&& courseClassInfo.size() > 0) {
							// The adapter gets this object as well as the data, which gives it a
							// way back to this screen.
							courseClassInfoAdapter = new CourseClassInfoAdapter(
									mContext, courseClassInfo, CourseViewClass.this);

							courseClassInfoListView
									.setAdapter(courseClassInfoAdapter);
						}
					}

				});

	}

	/**
	 * 从网络服务端获取课程数据
	 * 
	 * @param CourseClassID
	 *            班级id
	 * @param CourseID
	 *            课程id
	 */
	private void getCourse(final int CourseClassID, int CourseID) {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseClassID", Integer.toString(CourseClassID));
		params.put("CourseID", Integer.toString(CourseID));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getClassCWareListInfo.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						courseListView.onRefreshComplete();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<CourseInfo>>() {
						}.getType();
						List<CourseInfo> courseListTmp = gson.fromJson(
								(String) t, listType);
						if (courseListTmp != null && courseListTmp.size() > 0) {
							// Both branches leave courseList holding exactly the new items and
							// rebuild the adapter through fillView.
							if (courseList.size() > 0) {
								courseList.clear();
								courseList.addAll(courseListTmp);
								fillView(CourseClassID);
							} else {
								courseList.addAll(courseListTmp);
								fillView(CourseClassID);
							}
							courseListView.setVisibility(View.VISIBLE);
							noContent.setVisibility(View.GONE);
						} else {
							courseListView.setVisibility(View.GONE);
							noContent.setVisibility(View.VISIBLE);
							// When there are no courses, tapping the empty-state text repeats this
							// first-page request for the same class.
							noContent.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									getCourse(CourseClassID, 0);
								}
							});
							((BaseCoreActivity) mContext)
									.showToast("未获取到课程！");
						}
						// Runs on every success path, and onFailure does the same, so the
						// pull-to-refresh indicator always ends.
						courseListView.onRefreshComplete();
					}

				});
	}

	/**
	 * 获取更多课程
	 * 
	 * @param CourseClassID
	 * @param CourseID
	 *            当前最后一个课程的id
	 */
	private void getMoreCourse(final int CourseClassID, String CourseID) {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseClassID", Integer.toString(CourseClassID));
		params.put("CourseID", CourseID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getClassCWareListInfo.do", params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						courseListView.onRefreshComplete();
						courseListView.onGetMoreComplete();
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();
						Type listType = new TypeToken<List<CourseInfo>>() {
						}.getType();
						List<CourseInfo> courseListTmp = gson.fromJson(
								(String) t, listType);
						if (courseListTmp != null && courseListTmp.size() > 0) {

							// A list that already has items keeps its adapter and is only
							// notified; an empty one needs fillView to bind an adapter first.
							if (courseList.size() > 0) {
								courseList.addAll(courseListTmp);
								courseAdapter.notifyDataSetChanged();
							} else {
								courseList.addAll(courseListTmp);
								fillView(CourseClassID);
							}
						} else {
							((BaseCoreActivity) mContext).showToast("已无更多课程！");
						}
						// Both indicators are reset on success and on failure, so a later pull or
						// get-more can start.
						courseListView.onRefreshComplete();
						courseListView.onGetMoreComplete();
					}

				});
	}

	/**
	 * Called after a first-page load, or after a get-more load that started from an empty list; it
	 * binds a new adapter and resets both listeners for the given class.
	 */
	private void fillView(final int courseClassID) {
		courseListView.setVisibility(View.VISIBLE);
		// 适配器
		courseAdapter = new CourseListAdapter(mContext, courseList);
		// 加载适配器
		courseListView.setAdapter(courseAdapter);
		// Pulling to refresh reloads page 0 of the same class, which clears and refills courseList
		// through getCourse.
		courseListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getCourse(courseClassID, 0);
			}
		});
		// With 9 or more courses the footer and get-more listener are enabled, and with 8 or fewer
		// the footer is hidden; appends through notifyDataSetChanged do not re-run this check.
		if (courseList.size() >= 9) {
			courseListView.unHideFooterView();
			// 获取更多
			courseListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
				@Override
				public void onGetMore() {
					// 获取最后一个课程的id
					String courseId = courseList.get(courseList.size() - 1)
							.getIDS();
					getMoreCourse(courseClassID, courseId);
				}
			});
		} else {
			courseListView.hideFooterView();
		}
	}
}
