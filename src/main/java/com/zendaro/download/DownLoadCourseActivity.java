/*
 * Shows the courses stored in a local FinalDb database with ifFinish equal to 100 in a list inside
 * the supplied view, or a no-data panel when there are none. Start must run first: it opens the
 * database, looks up the views, fills the list and registers a receiver that refills it on two
 * broadcast actions. Stop unregisters that receiver. The inner adapter draws each row and shows
 * delete buttons only in edit mode; a confirmed delete removes the database record, the downloaded
 * file or directory, and the row, while tapping a row opens the course detail screen.
 */
package com.zendaro.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.PullListView;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class DownLoadCourseActivity  {

	protected Context context;

	private BroadcastReceiver br;

	private CourseDLAdapter courseAdapter;

	protected List<CourseInfo> courseSaveList;

	protected TextView titleText;

	protected PullListView course;


	private LinearLayout noLayout;

	private TextView noContent;

	private ImageView noImage;

	protected FinalDb course_db;
	private boolean isEdit = true;
	private View view;

	/**
	 * Only stores the view and context; no views are looked up and nothing is loaded until Start
	 * runs.
	 */
	public DownLoadCourseActivity(View view, Context context) {
		this.context = context;
		this.view = view;
	}


	/**
	 * Invalidating makes the list call getView again, which reads isEdit to show or hide each
	 * delete button; before Start, or while the list is empty, no adapter may exist and only the
	 * flag changes.
	 */
	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
		if (courseAdapter != null) {
			courseAdapter.notifyDataSetInvalidated();
		}
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	public void Start(TextView title) {
		// Opened first because FillContent, called a few lines below, and deleteCourse both query
		// this database.
		course_db = FinalDb.create(context, "brkj_downlod_course_db");
		titleText = title;
		course = (PullListView) view.findViewById(R.id.listview);
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		noImage = (ImageView) view.findViewById(R.id.noData_img);
		noContent = (TextView) view.findViewById(R.id.noData_tv);
		noContent.setText("暂无下载课程");
		// Filling before registering shows the current rows at once instead of waiting for a
		// broadcast.
		FillContent();
		IntentFilter myIntentFilter=new IntentFilter();
		myIntentFilter.addAction("com.zendaro.dowanloadCourseFinish");
		myIntentFilter.addAction("com.zendaro.DeleteAllCourseFinish");

		// Either action triggers a full reload from the database rather than an update of single
		// rows.
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				FillContent();
			}
		};
		// Registered on the stored context, so Stop must be called on the same instance after
		// Start, once per registration.
		context.registerReceiver(br,myIntentFilter);

	}

	public void Stop(){
		context.unregisterReceiver(br);
	}



	/**
	 * Rebuilds everything on each call: it queries only rows whose ifFinish column is 100 and
	 * creates a new adapter, so earlier adapter state is not carried over.
	 */
	protected void FillContent() {
		// The old list is emptied before the new query result replaces it, so an adapter still
		// bound to it shows no stale rows.
		if (courseSaveList != null) {
			courseSaveList.clear();
		}
		courseSaveList = course_db.findAllByWhere(CourseInfo.class, " ifFinish=100");
		if (courseSaveList.size() > 0) {
			courseAdapter = new CourseDLAdapter(context, courseSaveList);
			course.setAdapter(courseAdapter);
			course.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			course.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
		}
	}

	public class CourseDLAdapter extends BaseAdapter {
		private Context context;

		private List<CourseInfo> courseList;

		protected LayoutInflater listContainer;

		private ListItemView listItemView;// 自定义控件集合

		private FinalBitmap fb;

		public CourseDLAdapter(Context context, List<CourseInfo> courseList) {
			this.context = context;
			this.courseList = courseList;
			this.listContainer = LayoutInflater.from(context);
			fb = FinalBitmap.create(context);
		}

		public int getCount() {
			return courseList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Removes by index from the shared list, then switches to the no-data panel when the last
		 * row goes, matching the empty branch of FillContent.
		 */
		public void remove(int position) {
			courseList.remove(position);
			notifyDataSetChanged();
			if (getCount() == 0) {
				course.setVisibility(View.GONE);
				noLayout.setVisibility(View.VISIBLE);
			}
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			listItemView = new ListItemView();
			// 自定义视图
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.course_downloaded_item, null);
				listItemView.CourseImg = (ImageView) convertView.findViewById(R.id.CourseImg);
				listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
				listItemView.Content = (TextView) convertView.findViewById(R.id.Content);
				listItemView.Time = (TextView) convertView.findViewById(R.id.Time);
				listItemView.type = (TextView) convertView.findViewById(R.id.type);
				listItemView.StudyCount = (TextView) convertView.findViewById(R.id.StudyCount);
				listItemView.course_time = (TextView) convertView.findViewById(R.id.course_time);
				listItemView.delete = (Button) convertView.findViewById(R.id.delete);
				listItemView.download = (ImageView) convertView.findViewById(R.id.download);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			// The download icon is hidden on every row of this list.
			listItemView.download.setVisibility(View.GONE);
			ImgShow.display(listItemView.CourseImg, courseList.get(position).getIMGURL());
			
			// Maps CWTYPE codes "0" to "5" to labels; any other code, null included, leaves only
			// the prefix because equals is called on the literal.
			String CourseType = "";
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
			listItemView.type.setText("课程类型："+CourseType);
			listItemView.Title.setText(courseList.get(position).getNAME1());

			listItemView.Content.setText(courseList.get(position).getDETAIL());
			listItemView.Time.setText("课程时长："+ courseList.get(position).getLEARNMINUTES());
			listItemView.StudyCount.setText("学习人数："+ courseList.get(position).getSTUDYNUM());
			listItemView.course_time.setText("发布时间："+courseList.get(position).getTIMES());
			// Visibility is decided at bind time, which is why setIsEdit has to invalidate the
			// adapter.
			if(getIsEdit()){
				listItemView.delete.setVisibility(View.VISIBLE);
			}else{
				listItemView.delete.setVisibility(View.GONE);
			}
			// Course and position are stored on the button at bind time and read back on click, so
			// a recycled button acts on the row it was last bound to.
			listItemView.delete.setTag(R.id.tag_first, courseList.get(position));
			listItemView.delete.setTag(R.id.tag_second, position);
			listItemView.delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					final View thisView = arg0;
					CommonDialog2Btn dialog2Btn = new CommonDialog2Btn(context, "确认删除？", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Runs only from the dialog's confirming button; the record and files
							// are deleted first, then the row at the bound position is removed.
							deleteCourse((CourseInfo) thisView.getTag(R.id.tag_first));
							remove((Integer) thisView.getTag(R.id.tag_second));
						}
					});
					dialog2Btn.show();
				}
			});
			convertView.setOnClickListener(new MyClickListener(courseList, position));
			return convertView;
		}

		/**
		 * Keeps only the position; onClick reads the adapter's courseList, the same list the
		 * constructor receives.
		 */
		class MyClickListener implements View.OnClickListener {
			private int position;

			public MyClickListener(List<CourseInfo> courseList, int position) {
				this.position = position;
			}

			public void onClick(View v) {
				Intent i = new Intent(context, HomeCourseDetailActivity.class);
				i.putExtra("id", courseList.get(position).getIDS());
				i.putExtra("iffinish", courseList.get(position).getIfFinish());
				i.putExtra("url", courseList.get(position).getURL());
				i.putExtra("mode", courseList.get(position).getCWTYPE());
				context.startActivity(i);
			}
		}

		private class ListItemView { // 自定义控件集合
			public ImageView CourseImg;

			public TextView Title;
			
			public TextView type;
			
			public TextView Content;

			public TextView course_time;

			public TextView Time;

			public TextView StudyCount;

			public Button delete;

			public ImageView download;

		}
		/**
		 * 删除课程 根据不同的类型删除不同的文件
		 */
		protected void deleteCourse(CourseInfo course) {
			// The record is deleted before any path check, so even when the source field is empty
			// and the method returns early, the course is gone from the database.
			course_db.delete(course);
			FileCache fileCache = new FileCache(context, ConstAnts.DOWNLOAD_COURSE__DIR);
			String url;
			File file = null;
			//课程类型：0-视频课件，1-图片课件，2-图文课件，3-微课，4-url课件，5-ppt课件
			if ("0".equals(course.getCWTYPE())) {// 视频课件 
				// Type "0" takes its path from the URL field; each other handled type, "1" to "6",
				// uses DETAIL.
				url = course.getURL();
				if (url == null || url.equals("")) {
					return; 
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url));
			} else if ("1".equals(course.getCWTYPE())) { // 图片课件
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				// For type "1" the cached path gets the literal suffix "url" before lookup.
				file = new File(fileCache.getAbsolutePathByUrl(url)+"url");
			} else if ("2".equals(course.getCWTYPE())) { // 图文课件
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url)); 
			}  else if ("3".equals(course.getCWTYPE())) { // 微课
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url)); 
			}  else if ("4".equals(course.getCWTYPE())) { // url课件
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url)); 
			}  else if ("5".equals(course.getCWTYPE())) { // ppt课件
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url));
			}  else if ("6".equals(course.getCWTYPE())) {
				url = course.getDETAIL();
				if (url == null || url.equals("")) {
					return;
				} 
				file = new File(fileCache.getAbsolutePathByUrl(url));
			}
			// A regular file is deleted directly and a directory recursively; any exception thrown
			// here is caught and ignored.
			try {
				if (file.isFile() && file.exists()) {
					file.delete();
				} else if (file.isDirectory() && file.exists()) { // 文件夹内嵌多文件夹
					deleteDirectory(file.getAbsolutePath());
				}
			} catch (Exception e) {
			}
		}

		/**
		 * 删除目录（文件夹）以及目录下的文件
		 * 
		 * @param sPath
		 *            被删除目录的文件路径
		 * @return 目录删除成功返回true，否则返回false
		 */
		public boolean deleteDirectory(String sPath) {
			// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
			if (!sPath.endsWith(File.separator)) {
				// For example "cache/course" becomes "cache/course/" before the File is built.
				sPath = sPath + File.separator;
			}
			File dirFile = new File(sPath);
			// 如果dir对应的文件不存在，或者不是一个目录，则退出
			if (!dirFile.exists() || !dirFile.isDirectory()) {
				return false;
			}
			boolean flag = true;
			// 删除文件夹下的所有文件(包括子目录)
			File[] files = dirFile.listFiles();
			// Stops at the first file or subdirectory that fails to delete and returns false,
			// leaving this directory in place; it is removed only after all its contents are gone.
			for (int i = 0; i < files.length; i++) {
				// 删除子文件
				if (files[i].isFile()) {
					flag = files[i].delete();
					if (!flag)
						break;
				} // 删除子目录
				else {
					flag = deleteDirectory(files[i].getAbsolutePath());
					if (!flag)
						break;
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
	}
}
