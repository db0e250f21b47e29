/*
 * Lists the courses whose download is not finished and lets the user pause, resume or, in edit
 * mode, delete each one. Start opens the FinalDb store and the CourseDownloader, fills the list
 * and registers a broadcast receiver. A pause broadcast only redraws the rows; new-download and
 * finish broadcasts query the database again through FillContent. The nested adapter builds each
 * row and registers the row's percent TextView with the downloader. A text watcher on that view
 * moves the progress bar and writes the value back into the shared course list. The title-bar
 * button flips the edit flag, and getView reads it to show or hide each delete button.
 */
package com.zendaro.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 正在下载课程管理界面；负责管理所有处于下载状态的课程； 课程下载可以暂停，也可以在编辑模式下手动删除
 * 
 */
public class DownloadingCourseActivity extends BaseActivity {
	/** 没有内容提示 **/
	protected TextView noContent;
	/** 没有数据时显示的图片 **/
	protected ImageView noImage;
	/** 没有数据时显示的布局 **/
	protected LinearLayout noLayout;
	/** 显示课程列表 **/
	protected ListView course;
	/** 课程列表源数据 **/
	protected List<CourseInfo> courseSaveList;
	/** 业务数据库实例 **/
	protected FinalDb course_db;
	/** 课程下载组件 **/
	private CourseDownloader downLoader;
	/** 编辑(管理)按钮 **/
	protected LinearLayout ll_right;

	private BroadcastReceiver br;
	private CourseDLingAdapter courseAdapter;
	/**
	 * Edit mode flag. getView reads it through getIsEdit to decide whether each row shows its
	 * delete button.
	 */
	private boolean isEdit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloading);
		setActivityTitle("正在下载");
		setReturnBtn();
		InitEdit();
		// Start opens the database and downloader, fills the list and registers the receiver.
		// onDestroy unregisters that receiver.
		Start();

		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		// The cast assumes the edit button's parent is a RelativeLayout. The rule pins the button
		// to the parent's right edge.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_right.getLayoutParams();
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	}

	/** 设置可编辑菜单按钮 **/
	private void InitEdit() {
		setRightBtn(R.drawable.offline_course_edit_selector, new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the mode and passes it to setIsEdit so the rows are rebuilt.
				isEdit = !isEdit;
				setIsEdit(isEdit);
			}
		});
	}

	public void setIsEdit(boolean tag) {
		this.isEdit = tag;
		// Invalidating makes the list ask for every visible row again, so each delete button picks
		// up the new flag. Before FillContent creates an adapter, the flag is only stored.
		if (courseAdapter != null)
			courseAdapter.notifyDataSetInvalidated();
	}

	public boolean getIsEdit() {
		return isEdit;
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in Start before the activity is torn down.
		unregisterReceiver(br);
		super.onDestroy();
	}

	/** 界面组件初始化；注册广播接收者 **/
	public void Start() {
		course_db = FinalDb.create(this, "brkj_downlod_course_db");
		downLoader = CourseDownloader.Create(this);
		course = (ListView) findViewById(R.id.downloading_course);

		noLayout = (LinearLayout) findViewById(R.id.noData_layout);
		noImage = (ImageView) findViewById(R.id.noData_img);
		noContent = (TextView) findViewById(R.id.noData_tv);
		FillContent();

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.zendaro.newdowanloadCourse");
		myIntentFilter.addAction("com.zendaro.dowanloadCourseFinish");
		myIntentFilter.addAction("com.zendaro.pauseDowanloadCourse");

		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A pause changes only the downloader's state, so the existing rows are redrawn.
				// New and finished downloads change which rows match ifFinish=0, so the list is
				// rebuilt from the database.
				if (intent.getAction().equals("com.zendaro.pauseDowanloadCourse")) {
					System.out.println("下载后的数据条数：" + courseSaveList.size());
					courseAdapter.notifyDataSetChanged();
				} else {
					FillContent();
				}
			}
		};
		registerReceiver(br, myIntentFilter);
	}

	/** 填充列表 **/
	protected void FillContent() {
		// Empties the list that the current adapter holds. If the new query is empty, the old
		// adapter then shows no stale rows; a new list object replaces the field either way.
		if (courseSaveList != null)
			courseSaveList.clear();

		// Selects only the rows whose ifFinish column is 0.
		String where = " ifFinish=0";
		courseSaveList = course_db.findAllByWhere(CourseInfo.class, where);

		System.out.println("没下载的条数:" + courseSaveList.size());

		// Each non-empty fill builds a fresh adapter over the new list. An empty result swaps the
		// list for the no-data layout.
		if (courseSaveList.size() > 0) {
			courseAdapter = new CourseDLingAdapter(this, courseSaveList);
			course.setAdapter(courseAdapter);
			course.setVisibility(View.VISIBLE);
			noLayout.setVisibility(View.GONE);
		} else {
			course.setVisibility(View.GONE);
			noLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Row adapter over courseSaveList. remove() and the text watchers change that same list, so
	 * the activity's field and the adapter stay in step.
	 */
	public class CourseDLingAdapter extends BaseAdapter {
		private List<CourseInfo> courseList;
		private Context context;
		private ListItemView listItemView;
		protected LayoutInflater listContainer; // 视图容器

		public CourseDLingAdapter(Context context, List<CourseInfo> coursesList) {
			this.context = context;
			this.courseList = coursesList;
			listContainer = LayoutInflater.from(context);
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
		 * The position comes from the delete button's tag. When the last row goes, the list is
		 * swapped for the no-data layout without querying again.
		 */
		public void remove(int position) {
			courseList.remove(position);
			notifyDataSetChanged();
			if (getCount() == 0) {
				course.setVisibility(View.GONE);
				noLayout.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh holder is made on every call, but it is kept only when a new view is
			// inflated. A recycled view brings back its own holder from the tag.
			listItemView = new ListItemView();
			if (convertView == null) {
				convertView = listContainer.inflate(R.layout.course_downloding_item, null);
				listItemView.CourseImg = (ImageView) convertView.findViewById(R.id.CourseImg);
				listItemView.Title = (TextView) convertView.findViewById(R.id.Title);
				listItemView.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
				listItemView.percent = (TextView) convertView.findViewById(R.id.percent);
				listItemView.runText = (TextView) convertView.findViewById(R.id.runText);
				listItemView.download = (ImageView) convertView.findViewById(R.id.download);
				listItemView.downloadView = convertView.findViewById(R.id.downloadView);
				listItemView.delete = (Button) convertView.findViewById(R.id.delete);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			if (getIsEdit())
				listItemView.delete.setVisibility(View.VISIBLE);
			else
				listItemView.delete.setVisibility(View.GONE);

			ImgShow.display(listItemView.CourseImg, courseList.get(position).getIMAGEGROUP());
			listItemView.Title.setText(courseList.get(position).getNAME1());
			final String IDS = courseList.get(position).getIDS();

			listItemView.progressBar.setMax(100);

			// Registers this row's percent view with the downloader under the course's IDS. A
			// recycled view is registered again under the IDS of the row it now shows.
			downLoader.SetDownloadingView(IDS, listItemView.percent);
			// true means the course is downloading; the pause icon and the "暂停" label below
			// reflect that.
			final boolean state = downLoader.getDLState(IDS);
			myClickListener listener = new myClickListener(IDS, state, listItemView.percent,
					listItemView.download, listItemView.runText);
			listItemView.downloadView.setOnClickListener(listener);

			// A recycled view still carries the watcher of its old row, which holds the old
			// position. Removing it before setText keeps this row's percent from being written
			// into another course.
			if (listItemView.watcher != null)
				listItemView.percent.removeTextChangedListener(listItemView.watcher);
			listItemView.percent.setText(courseList.get(position).getPercent() + "%");
			// The new watcher is added after setText, so the initial value does not pass through
			// it. The bar is set directly below; for example, a stored percent of "35" shows "35%"
			// and progress 35.
			listItemView.watcher = new myTextWatcher(listItemView.progressBar, position);
			listItemView.percent.addTextChangedListener(listItemView.watcher);
			// The stored percent must be a plain integer string, or Integer.valueOf throws.
			int progress = Integer.valueOf(courseList.get(position).getPercent());
			listItemView.progressBar.setProgress(progress);

			// The course and its position ride on the button and are read back only when the
			// dialog is confirmed.
			listItemView.delete.setTag(R.id.tag_first, courseList.get(position));
			listItemView.delete.setTag(R.id.tag_second, position);

			if (state == true) {
				listItemView.download.setBackgroundResource(R.drawable.xiazaizk_pause);
				listItemView.runText.setText("暂停");
			} else {
				listItemView.download.setBackgroundResource(R.drawable.xiazaizk_down);
				listItemView.runText.setText("下载");
			}

			listItemView.delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					final View thisView = view;
					CommonDialog2Btn commonDialog2Btn = new CommonDialog2Btn(context, "确认删除？",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// On confirm, the download is paused and half a second passes
									// before DeleteDowlod. Then the database row and the temp file
									// are removed, and finally the row leaves the list.
									downLoader.PauseDownload(((CourseInfo) thisView
											.getTag(R.id.tag_first)).getIDS());
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									downLoader.DeleteDowlod(((CourseInfo) thisView
											.getTag(R.id.tag_first)).getIDS());
									
									deleteCourse((CourseInfo) thisView.getTag(R.id.tag_first));
									remove((Integer) thisView.getTag(R.id.tag_second));
									
								}
							});
					commonDialog2Btn.show();
				}
			});
			return convertView;
		}

		/**
		 * Keeps its own copy of the download state and flips it on every tap, so taps alternate
		 * between pause and start without asking the downloader again. StartDownload receives the
		 * percent view.
		 */
		class myClickListener implements OnClickListener {
			String IDS;
			TextView progressView, runText;
			boolean state = false;
			View btnView;

			public myClickListener(String IDS, boolean state, TextView progressView, View btnView,
					TextView runText) {
				this.IDS = IDS;
				this.state = state;
				this.progressView = progressView;
				this.runText = runText;
				this.btnView = btnView;
			}

			@Override
			public void onClick(View v) {

				if (state == true) {
					downLoader.PauseDownload(IDS);
					btnView.setBackgroundResource(R.drawable.xiazaizk_down);
					runText.setText("下载");
					state = !state;
				} else {
					downLoader.StartDownload(IDS, progressView);
					btnView.setBackgroundResource(R.drawable.xiazaizk_pause);
					runText.setText("暂停");
					state = !state;
				}

			}

		}

		/**
		 * Removes the course row, then the partial file at the cache path for its URL plus
		 * ".dltmp". A null or empty URL skips the file step, and any exception from the file step
		 * is swallowed.
		 */
		protected void deleteCourse(CourseInfo course) {
			course_db.delete(course);
			String url = course.getURL();
			if (url != null && !url.equals("")) {
				try {
					FileCache fc = new FileCache(context, ConstAnts.DOWNLOAD_COURSE__DIR);
					String url1 = fc.getAbsolutePathByUrl(url) + ".dltmp";
					File file = new File(url1);
					if (file.isFile() && file.exists()) {
						file.delete();
					}
				} catch (Exception e) {
				}
			}
		}

		/** 删除文件夹 **/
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
			// Deletes depth-first and stops at the first failure, returning false and leaving the
			// rest in place. For example, with directory a holding file f and subdirectory b: f is
			// deleted, the recursion empties and removes b, and then a itself is deleted.
			boolean flag = true;
			// 删除文件夹下的所有文件(包括子目录)
			File[] files = dirFile.listFiles();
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

		/**
		 * Expects the percent text to end in exactly one suffix character. For "72%", the last
		 * character is stripped, 72 is parsed, and the bar is set to 72. The size check skips the
		 * write-back when the list has shrunk below this row's position after a removal.
		 */
		class myTextWatcher implements TextWatcher {

			private ProgressBar progressBar;
			private int position = -1;

			public myTextWatcher(ProgressBar bar, int position) {
				this.progressBar = bar;
				this.position = position;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				int progress = Integer.valueOf(str.substring(0, str.length() - 1));
				progressBar.setProgress(progress);
				if (courseList.size() > position) {
					courseList.get(position).setPercent(str.substring(0, str.length() - 1));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		}

		/**
		 * Row view holder, stored as the row view's tag. It also keeps the watcher so that getView
		 * can detach it when the view is recycled.
		 */
		private class ListItemView { // 自定义控件集合

			public ImageView CourseImg, download;
			public TextView Title, percent, runText;
			public ProgressBar progressBar;
			public View downloadView;
			public Button delete;
			public myTextWatcher watcher;
		}
	}

}
