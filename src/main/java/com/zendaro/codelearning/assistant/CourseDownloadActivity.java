/*
 * Shows a two-tab download center: finished course downloads, read from a FinalDb database, and
 * offline practice exams, read through DBStore, each in a pull list inside a ViewPager. onCreate
 * registers a local broadcast receiver, inflates the pages and builds each tab with View1 and
 * View2. Each adapter is built around a list field that later reloads clear and refill in place,
 * so notifying the adapter is enough to redraw. Deleting a course goes through a confirm dialog,
 * then removes the database row, the cached file or folder, and the row in the list. onDestroy
 * unregisters the receiver and clears the static instance reference.
 */
package com.zendaro.codelearning.assistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.MyViewPagerAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.download.DownloadingCourseActivity;
import com.zendaro.test.ExamAdapter;
import com.zendaro.test.RealExamAdapter;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.CustonTabLayout;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.DBStore;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

public class CourseDownloadActivity extends BaseActivity {

	/**
	 * Pages handed to the ViewPager adapter; only view1 and view2 are added, matching the two tab
	 * titles set in onCreate.
	 */
	List<View> mlist;
	private View view1;
	private View view2;
	private View view3;
	/**
	 * Set to the running instance in onCreate and cleared in onDestroy, so other code can reach
	 * the live activity through it.
	 */
	public static CourseDownloadActivity main;

	@ViewInject(click = "backOnClick", id = R.id.btn_left)
	LinearLayout back;
	@ViewInject(id = R.id.viewpager)
	ViewPager viewpager;

	@ViewInject(id = R.id.tab_indicator)
	CustonTabLayout tabIndicator;

	PullListView listView1;
	PullListView listView2;
	PullListView listView3;

	protected FinalDb course_db;

	protected List<CourseInfo> courseSaveList = new ArrayList<CourseInfo>();

	protected ExamAdapter examadapter;
	protected RealExamAdapter realadapter;

	private TextView noContent1, noContent2, noContent3;

	private LinearLayout noLayout1, noLayout2, noLayout3;

	private ImageView noImage1, noImage2, noImage3;

	private CourseDLAdapter courseAdapter;

	/**
	 * Starts true, so delete buttons show on every course row until setIsEdit(false) is called.
	 */
	private boolean isEdit = true;
	private List<DS_Exam> offlineExamList = new ArrayList<DS_Exam>();
	private List<DS_Exam> offlineRealExamList = new ArrayList<DS_Exam>();
	private LocalReceiver localReceiver;
	private LocalBroadcastManager localBroadcastManager;
	private IntentFilter intentFilter;

	@SuppressWarnings("deprecation")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		localBroadcastManager.unregisterReceiver(localReceiver);
		// Cleared only if it still points here, so a newer instance that has already replaced it
		// is not wiped.
		if (main == this) {
			main = null;
		}
	}

	/**
	 * Called by LocalReceiver; re-reads both offline exam tables and refills the existing lists in
	 * place, because the adapters hold those list objects and would not see a newly assigned list.
	 */
	private void update() {
		List<DS_Exam> examlist = DBStore.readAll(DS_Exam.class, "table_offline_ques_list");
		offlineExamList.clear();
		offlineExamList.addAll(examlist);
		examadapter.notifyDataSetChanged();
		List<DS_Exam> realexamlist = DBStore.readAll(DS_Exam.class,
				"table_real_exam_offline_ques_list");
		offlineRealExamList.clear();
		offlineRealExamList.addAll(realexamlist);
		// the real exam page is not set up, so its adapter may not exist
		if (realadapter != null) {
			realadapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_list);
		setReturnBtn();
		setActivityTitle("下载中心");
		// Register the receiver before the pages exist; delivery is asynchronous, and update
		// relies on examadapter, which View2 creates later in this method.
		main = this;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		intentFilter = new IntentFilter();
		intentFilter.addAction("com.zendaro.codelearning_kunming.exam.delete");
		localReceiver = new LocalReceiver();
		localBroadcastManager.registerReceiver(localReceiver, intentFilter);
		mlist = new ArrayList<View>();
		view1 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		view3 = LayoutInflater.from(this).inflate(R.layout.listview, null);
		mlist.add(view1);
		mlist.add(view2);
		// Page index 0 is the course list and index 1 is the exercise list, in the order added to
		// mlist.
		MyViewPagerAdapter listview = new MyViewPagerAdapter(mlist);
		viewpager.setAdapter(listview);
		tabIndicator.setTitles("课程", "练习");
		tabIndicator.setViewPage(viewpager);
		viewpager.setCurrentItem(0);
		// View1 must run before any FillContent call, since it creates course_db, listView1,
		// noLayout1 and courseAdapter, which FillContent uses.
		View1();
		View2();
	}

	/**
	 * 课程（离线）
	 */
	private void View1() {
		// Opens the database that holds course download records; FillContent and deleteCourse both
		// go through this handle.
		course_db = FinalDb.create(CourseDownloadActivity.this,
				"brkj_downlod_course_db");
		listView1 = (PullListView) view1.findViewById(R.id.listview);
		noLayout1 = (LinearLayout) view1.findViewById(R.id.noData_layout);
		noImage1 = (ImageView) view1.findViewById(R.id.noData_img);
		noContent1 = (TextView) view1.findViewById(R.id.noData_tv);
		noContent1.setText("暂无下载课程");
		// The title bar's right button opens the screen for downloads still in progress, while
		// this tab lists only finished ones.
		setRightBtn(R.drawable.title_download_course_selector,
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(CourseDownloadActivity.this,
								DownloadingCourseActivity.class);
						startActivity(intent);
					}
				});
		listView1
				.setonRefreshListener(new PullListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						FillContent();
					}
				});
		// The adapter keeps courseSaveList itself, so FillContent refilling that list is what
		// changes the rows shown.
		courseAdapter = new CourseDLAdapter(CourseDownloadActivity.this,
				courseSaveList);
		listView1.setAdapter(courseAdapter);
		listView1.hideFooterView();
		FillContent();
	}

	/**
	 * 练习（离线）
	 */
	private void View2() {
		// Replaces the field with the list read from the table; the adapter built below holds this
		// object, and update later refills it.
		offlineExamList = DBStore.readAll(DS_Exam.class,
				"table_offline_ques_list");
		listView2 = (PullListView) view2.findViewById(R.id.listview);
		noLayout2 = (LinearLayout) view2.findViewById(R.id.noData_layout);
		noImage2 = (ImageView) view2.findViewById(R.id.noData_img);
		noContent2 = (TextView) view2.findViewById(R.id.noData_tv);
		noContent2.setText("暂无下载练习");
		examadapter = new ExamAdapter(CourseDownloadActivity.this,
				offlineExamList);
		listView2.setAdapter(examadapter);
		listView2.hideFooterView();
	}

	/**
	 * 实战测评
	 */
	private void View3() {
		// Same setup as View2 but for the real exam table and the third inflated page.
		offlineRealExamList = DBStore.readAll(DS_Exam.class,
				"table_real_exam_offline_ques_list");
		listView3 = (PullListView) view3.findViewById(R.id.listview);
		noLayout3 = (LinearLayout) view3.findViewById(R.id.noData_layout);
		noImage3 = (ImageView) view3.findViewById(R.id.noData_img);
		noContent3 = (TextView) view3.findViewById(R.id.noData_tv);
		noContent3.setText("暂无下载测评");
		realadapter = new RealExamAdapter(CourseDownloadActivity.this,
				offlineRealExamList);
		listView3.setAdapter(realadapter);
		listView3.hideFooterView();
	}

	/**
	 * Reloads finished courses from course_db and switches between the list and the empty-state
	 * layout; also runs on pull-to-refresh.
	 */
	public void FillContent() {
		if (courseSaveList != null) {
			courseSaveList.clear();
		}
		// 已经完成下载的课程库
		List<CourseInfo> temps = course_db.findAllByWhere(CourseInfo.class,
				" ifFinish=100");
		if (temps != null && temps.size() > 0) {
			// Walks the results backwards so the last stored record is shown first, e.g. rows [A,
			// B, C] are listed as C, B, A.
			for (int i = temps.size() - 1; i >= 0; i--) {
				courseSaveList.add(temps.get(i));
			}
			listView1.setVisibility(View.VISIBLE);
			noLayout1.setVisibility(View.GONE);
		} else {
			listView1.setVisibility(View.GONE);
			noLayout1.setVisibility(View.VISIBLE);
		}
		// Notify even when empty, so rows from before the clear are removed from the list.
		courseAdapter.notifyDataSetChanged();
	}

	/**
	 * Binds CourseInfo rows to the course_downloaded_item layout; its list is the activity's
	 * courseSaveList, and it uses the outer listView1 and noLayout1 for the empty state.
	 */
	public class CourseDLAdapter extends BaseAdapter {
		private Context context;

		private List<CourseInfo> courseList;
		protected LayoutInflater listContainer;
		private ListItemView listItemView;
		private FinalBitmap fb;

		public CourseDLAdapter(Context context, List<CourseInfo> courseList) {
			this.context = context;
			this.courseList = courseList;
			listContainer = LayoutInflater.from(context);
			fb = FinalBitmap.create(context);
		}

		@Override
		public int getCount() {
			return courseList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Removes the row at the given position and, once the list is empty, shows the empty-state
		 * layout instead of the list.
		 */
		public void remove(int position) {
			courseList.remove(position);
			notifyDataSetChanged();
			if (getCount() == 0) {
				listView1.setVisibility(View.GONE);
				noLayout1.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh holder is made on each call, but when a recycled view is given it is
			// replaced by the one stored in that view's tag.
			listItemView = new ListItemView();
			if (convertView == null) {
				convertView = listContainer.inflate(
						R.layout.course_downloaded_item, null);
				listItemView.CourseImg = (ImageView) convertView
						.findViewById(R.id.CourseImg);
				listItemView.Title = (TextView) convertView
						.findViewById(R.id.Title);
				listItemView.Content = (TextView) convertView
						.findViewById(R.id.Content);
				listItemView.Time = (TextView) convertView
						.findViewById(R.id.Time);
				listItemView.type = (TextView) convertView
						.findViewById(R.id.type);
				listItemView.StudyCount = (TextView) convertView
						.findViewById(R.id.StudyCount);
				listItemView.course_time = (TextView) convertView
						.findViewById(R.id.course_time);
				listItemView.delete = (Button) convertView
						.findViewById(R.id.delete);
				listItemView.download = (ImageView) convertView
						.findViewById(R.id.download);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			// Downloaded rows reuse the item layout but never show its download icon.
			listItemView.download.setVisibility(View.GONE);
			ImgShow.display(listItemView.CourseImg, courseList.get(position)
					.getIMGURL());
			String CourseType = "";
			// Maps the CWTYPE codes "0" to "5" to a label; any other value leaves the type text
			// blank after the prefix.
			if ("0".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "视频课件";
			} else if ("1".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "图片课件";
			} else if ("2".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "图文课件";
			} else if ("3".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "微课";
			} else if ("4".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "url课件";
			} else if ("5".equals(courseList.get(position).getCWTYPE())) {
				CourseType = "PPT课件";
			}
			listItemView.type.setText("课程类型：" + CourseType);
			listItemView.Title.setText(courseList.get(position).getNAME1());
			listItemView.Content.setText(courseList.get(position).getDETAIL());
			listItemView.Time.setText("课程时长："
					+ courseList.get(position).getLEARNMINUTES());
			listItemView.StudyCount.setText("学习人数："
					+ courseList.get(position).getSTUDYNUM());
			listItemView.course_time.setText("发布时间："
					+ courseList.get(position).getTIMES());
			if (getIsEdit()) {
				listItemView.delete.setVisibility(View.VISIBLE);
			} else {
				listItemView.delete.setVisibility(View.GONE);

			}
			// The course and position are stored on the button at bind time, so the dialog below
			// reads the values of the row currently bound to that button.
			listItemView.delete.setTag(R.id.tag_first, courseList.get(position));
			listItemView.delete.setTag(R.id.tag_second, position);
			listItemView.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final View thisView = arg0;
					CommonDialog2Btn commonDialog2Btn = new CommonDialog2Btn(
							context, "确认删除？", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Deletes the database record and files first, then drops the
									// row from the list by its stored position.
									deleteCourse((CourseInfo) (thisView
											.getTag(R.id.tag_first)));
									remove((Integer) thisView
											.getTag(R.id.tag_second));
								}
							});
					commonDialog2Btn.show();
				}
			});

			convertView.setOnClickListener(new MyClickListener(courseList,
					position));
			return convertView;
		}

		/**
		 * Opens the course detail for its row; courseList and courseSaveList are the same object
		 * here because the adapter is built with courseSaveList.
		 */
		class MyClickListener implements View.OnClickListener {
			// 记录item的位置
			private int position;

			// 初始化构造方法
			public MyClickListener(List<CourseInfo> courseList, int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// 跳转activity
				Intent intent = new Intent(context,
						HomeCourseDetailActivity.class);
				intent.putExtra("id", courseList.get(position).getIDS());
				intent.putExtra("iffinish",
						courseSaveList.get(position).getIfFinish());
				intent.putExtra("url", courseSaveList.get(position).getURL());
				intent.putExtra("mode", courseSaveList.get(position).getCWTYPE());
				context.startActivity(intent);
			}
		}

		/**
		 * Removes the database record before touching the disk, so a null or empty URL returns
		 * with the record already gone and the files left in place.
		 */
		protected void deleteCourse(CourseInfo course) {
			course_db.delete(course);
			FileCache fileCache = new FileCache(context,
					ConstAnts.DOWNLOAD_COURSE__DIR);
			File file = null;
			if ("0".equals(course.getCWTYPE())) {
				String url = course.getURL();
				if (url == null || url.equals("")) {
					return;
				}
				file = new File(fileCache.getAbsolutePathByUrl(url));
			} else if ("2".equals(course.getCWTYPE())) {
				String url = course.getURL();
				if (url == null || url.equals("")) {
					return;
				}
				file = new File(fileCache.getAbsolutePathByUrl(url));
			} else if ("1".equals(course.getCWTYPE())) {
				String url = course.getURL();
				if (url == null || url.equals("")) {
					return;
				}
				// For type 1 the cached content lives under the URL's cache path with "url"
				// appended, unlike types 0 and 2.
				file = new File(fileCache.getAbsolutePathByUrl(url) + "url");
			}
			// For any type other than 0, 1 or 2 file is still null, so the call below throws, the
			// catch only prints the trace, and nothing on disk is removed.
			try {
				if (file.isFile() && file.exists()) {
					file.delete();
				} else if (file.isDirectory() && file.exists()) {
					deleteDirectory(file.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * 删除目录及目录下的文件
		 * 
		 * @param sPath
		 *            被删除目录的文件路径
		 * @return 目录删除成功返回true，否则返回false
		 */
		public boolean deleteDirectory(String sPath) {
			// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
			if (!sPath.endsWith(File.separator)) {
				sPath = sPath + File.separator;
			}
			File dirFile = new File(sPath);
			// 如果dir对应的文件不存在，或者不是一个目录，则退出
			if (!dirFile.exists() || !dirFile.isDirectory()) {
				return false;
			}
			// Removes children first because File.delete only removes an empty directory; the
			// first failed delete stops the loop and the method returns false.
			boolean flag = true;
			// 删除文件夹下的所有文件(包括子目录)
			File[] files = dirFile.listFiles();
			for (int i = 0; i < files.length; i++) {
				// 删除子文件
				if (files[i].isFile()) {
					flag = files[i].delete();
					if (!flag) {
						break;
					}
				}
				// 删除子目录
				else {
					// Recurses into subfolders, so a nested tree is emptied bottom-up before its
					// parent is deleted.
					flag = deleteDirectory(files[i].getAbsolutePath());
					if (!flag) {
						break;
					}
				}
			}
			if (!flag)
				return false;
			// 删除当前目录
			if (dirFile.delete()) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Holds the row's child views so a recycled row skips the findViewById lookups.
		 */
		private class ListItemView {
			public ImageView CourseImg;
			public TextView Title;
			public TextView Content;
			public TextView Time;
			public TextView StudyCount;
			public TextView type;
			public TextView course_time;
			public Button delete;
			public ImageView download;
		}
	}

	/**
	 * Invalidating makes the list rebind every row, and getView shows or hides each delete button
	 * from the new flag.
	 */
	public void setIsEdit(boolean tag) {
		isEdit = tag;
		if (courseAdapter != null) {
			courseAdapter.notifyDataSetInvalidated();
		}
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	/**
	 * Registered in onCreate for the exam delete action; on each broadcast it reloads both offline
	 * exam lists through update.
	 */
	class LocalReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			update();
		}
	}
}
