/*
 * Shows a pull-to-refresh list of the user's favourite courses or, when built with isStudyLog
 * true, their study-log courses, and lets each row be deleted, downloaded or opened. The owner
 * calls getView to build the list and then show to load the first page. Refresh, load-more and
 * taps on the empty-state image each reset or advance courseID and call getFavoriteCourse again.
 * Each response is appended to courseList, which the outer class and CourseFavoriteAdapter share
 * by reference, so clearing or removing from it changes what the adapter shows. Deletes go through
 * the adapter, which removes the row and falls back to the empty-state layout when none remain.
 */
package com.zendaro.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Helper;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.bean.HomeCourseDetail;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.download.CourseDownloader;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class CourseViewFavarite {
	private Context mContext;
	private View view;
	private PullListView courseListView;
	private boolean hasShown = false;// 是否已经联网过
	/**
	 * Single backing list for this class and the adapter; it is cleared on refresh or retry and
	 * grown by each successful page.
	 */
	private List<CourseInfo> courseList = new ArrayList<CourseInfo>();
	private TextView noContent;
	private ImageView noImage;
	private String courseID = "0";// 根据课程ID获取列表，0代表最新开始，即最新的列表
	/**
	 * Also decides which list endpoint is called, whether load-more and the footer are used, and
	 * which delete endpoint and parameters are sent.
	 */
	private boolean isStudyLog = false; //是否是学习记录 true代表学习记录的课程
	private LinearLayout noLayout;

	public CourseViewFavarite(Context mContext) {
		super();
		this.mContext = mContext;
	}
	
	public CourseViewFavarite(Context mContext,boolean isStudyLog) {
		this(mContext);
		this.isStudyLog = isStudyLog;
	}

	/**
	 * Must run before show, since the fetch callbacks use courseListView and noLayout, which are
	 * only assigned here.
	 */
	public View getView() {
		view = LayoutInflater.from(mContext).inflate(R.layout.listview, null);
		courseListView = (PullListView) view.findViewById(R.id.listview);
		courseListView
				.setonRefreshListener(new PullListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Resets the cursor to the first page and drops old rows before
						// refetching, so the new results replace the list instead of being
						// appended to it.
						courseID = "0";
						courseList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// An earlier empty page hides the footer, so it is shown again here to let
						// load-more work after the refresh.
						if (isStudyLog) {
							courseListView.unHideFooterView();
						}
						
						getFavoriteCourse();
					}
				});
		if (isStudyLog) {
			courseListView.setonGetMoreListener(new PullListView.OnGetMoreListener(){
				@Override
				public void onGetMore() {
					// Uses the IDS of the last loaded row as the cursor: with rows A, B and C
					// loaded, the next request sends C's IDS as CourseID and the reply is appended
					// after C.
					courseID = courseList.get(courseList.size()-1).getIDS();
					getFavoriteCourse();
				}});
		
		} else {
			// Favourites arrive in a single response, so the load-more footer is not used for
			// them.
			courseListView.hideFooterView();
		}
		
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		noImage = (ImageView) view.findViewById(R.id.noData_img);
		noContent = (TextView) view.findViewById(R.id.noData_tv);
		noContent.setText("暂无课程");
		// Tapping the empty-state image retries from the first page.
		noImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				courseID = "0";
				courseList.clear();
				if (isStudyLog) {
					courseListView.unHideFooterView();
				}
				getFavoriteCourse();
			}
		});
		return view;
	}

	public void show() {
		getFavoriteCourse();
		hasShown = true;
	}

	/**
	 * 获取收藏课程或学习记录列表
	 * */
	private void getFavoriteCourse() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);

		if (isStudyLog) {
			// Only the study log is paged; favourite requests send no cursor.
			params.put("CourseID", courseID + "");
		}

		FinalHttp fh = new FinalHttp();
		String s = isStudyLog ? "AnCourseWare!getLearningArchives.do"
				: "AnCourseWare!CWareCollectionInfo.do";
		// The callback casts mContext to BaseCoreActivity, so this view must be created with such
		// an activity.
		fh.post(HttpInterface.getHTTP_ADDRESS() + s, params,
				new MyAjaxCallBack<Object>((BaseCoreActivity) mContext) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						 
						Gson gson = new Gson();
						Type listType = new TypeToken<List<CourseInfo>>() {
						}.getType();
						// The reply is expected to be a JSON array of course objects; a null or
						// empty result falls into the else branch below.
						List<CourseInfo> tempList = gson.fromJson((String) t,
								listType);

						if (tempList != null && tempList.size() > 0) {
							courseList.addAll(tempList);
							// The adapter is built on the first non-empty page with courseList
							// itself, so later pages only need notifyDataSetChanged to appear.
							if (adapter == null) {
								adapter = new CourseFavoriteAdapter(mContext,
										courseList);
								courseListView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
							courseListView.setVisibility(View.VISIBLE);
							noLayout.setVisibility(View.GONE);
						} else {
							// An empty page after earlier rows marks the end of the study log, so
							// a toast is shown and the footer hidden; with no rows at all the
							// empty state is shown.
							if (courseList.size() > 0) {
								Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT)
										.show();
								courseListView.hideFooterView();
							} else {
								courseListView.setVisibility(View.GONE);
								noLayout.setVisibility(View.VISIBLE);
							}
						}
						// Both spinners are stopped, whichever action started the request.
						courseListView.onRefreshComplete();
						courseListView.onGetMoreComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						courseListView.onRefreshComplete();
						courseListView.onGetMoreComplete();
						// On failure, rows already shown stay visible; the empty state appears
						// only when nothing has been loaded.
						if (courseList.size() == 0) {
							courseListView.setVisibility(View.GONE);
							noLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	CourseFavoriteAdapter adapter = null;
	/**
	 * Shared by all rows: getView sets it from the CWTYPE of the row being bound, so a type
	 * outside 0 to 5 keeps the label of the row bound before it.
	 */
	String CourseType; //0：视频 1、2：图文 3：微课 4：url 5：PPT

	/**
	 * Adapter over the outer courseList; it also handles the row actions: delete after
	 * confirmation, download, and opening course details.
	 */
	public class CourseFavoriteAdapter extends BaseAdapter {
		
		private Context context; // 运行上下文
		private List<CourseInfo> courseList; // 信息集合
		protected LayoutInflater listContainer; // 视图容器
		private ListItemView listItemView;

		private FinalBitmap fb;
		protected FinalDb course_db;
		private List<CourseInfo> courseSaveList; 

		public CourseFavoriteAdapter(Context context,
				List<CourseInfo> courseList) {
			this.context = context;
			this.courseList = courseList;
			this.listContainer = LayoutInflater.from(context);
			fb = FinalBitmap.create(context);
			// Reads the download database once to find finished downloads (ifFinish=100) so that
			// matching rows can be marked.
			course_db = FinalDb.create(context, "brkj_downlod_course_db");
			courseSaveList = course_db.findAllByWhere(CourseInfo.class, " ifFinish=100");
			mergeData(courseSaveList);			
		}
		
		/**
		 * Builds a map keyed by the IDS of each downloaded course, then sets ifFinish to "100" on
		 * matching courses and "0" on the rest; it runs only from the constructor, so it marks the
		 * rows present at that moment.
		 */
		private void mergeData(List<CourseInfo> list){
			Map<String, String> map = new HashMap<String, String>();
			for(CourseInfo offlineCourse : courseSaveList){
				map.put(offlineCourse.getIDS(), offlineCourse.getIDS());
			}
			
			for(CourseInfo course : courseList){
				if(map.containsKey(course.getIDS())){
					course.setIfFinish("100");
				}else{
					course.setIfFinish("0");
				}
			}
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
		 * Removes by index from the shared list, so the outer class sees the change too; when the
		 * last row goes, the list is hidden and the empty-state layout shown.
		 */
		public void remove(int position){
			courseList.remove(position);
			notifyDataSetChanged();
			if(getCount() == 0){
				noContent.setVisibility(View.VISIBLE);
				courseListView.setVisibility(View.GONE);
				noLayout.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// When a recycled row is passed in, its holder is read back from the tag, so the
			// findViewById lookups run once per inflated row.
			listItemView = new ListItemView();
			if (convertView == null) {
				convertView = listContainer.inflate(
						R.layout.course_downloaded_item, null);
				listItemView.CourseImg = (ImageView) convertView
						.findViewById(R.id.CourseImg);
				listItemView.download = (ImageView) convertView
						.findViewById(R.id.download);
				listItemView.Title = (TextView) convertView
						.findViewById(R.id.Title);
				listItemView.Content = (TextView) convertView
						.findViewById(R.id.Content);
				listItemView.Time = (TextView) convertView
						.findViewById(R.id.Time);
				listItemView.StudyCount = (TextView) convertView
						.findViewById(R.id.StudyCount);
				listItemView.type = (TextView) convertView
						.findViewById(R.id.type);
				listItemView.course_time = (TextView) convertView
						.findViewById(R.id.course_time);
				listItemView.indicator_ratingbar = (RatingBar) convertView
						.findViewById(R.id.indicator_ratingbar);

				listItemView.delete = (Button) convertView
						.findViewById(R.id.delete);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			// 评分条只做展示，拦截触摸事件
			listItemView.indicator_ratingbar
					.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							return true;
						}
					});
			// A missing or unreadable mark shows zero stars instead of breaking the row.
			try {
				listItemView.indicator_ratingbar.setRating(courseList
						.get(position).getMARK());
			} catch (Exception e) {
				listItemView.indicator_ratingbar.setRating(0);
			}
			if(courseList.get(position).getIfFinish() == Helper.strToInt("100", 100)){
				listItemView.download.setVisibility(View.GONE);
			}else{
				listItemView.download.setVisibility(View.VISIBLE);
			}
			
			ImgShow.display(listItemView.CourseImg, courseList.get(position).getIMGURL());
			listItemView.Title.setText(courseList.get(position).getNAME1());
			listItemView.Content.setText(courseList.get(position).getDETAIL());

			// The duration line is shown only for type 0 (video) rows.
			if ("0".equals(courseList.get(position).getCWTYPE())) {
				listItemView.Time.setVisibility(View.VISIBLE);
				listItemView.Time.setText("课程时长：" + courseList.get(position).getLEARNMINUTES());
			} else {
				listItemView.Time.setVisibility(View.GONE);
			}
			listItemView.StudyCount.setText("学习人数："
					+ courseList.get(position).getSTUDYNUM());
			if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 0) {
				CourseType = "视频课件";
			} else if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 1) {
				CourseType = "图文课件";
			} else if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 2) {
				CourseType = "图文课件";
			} else if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 3) {
				CourseType = "微课";
			} else if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 4) {
				CourseType = "url课件";
			} else if (Integer.valueOf(courseList.get(position).getCWTYPE()) == 5) {
				CourseType = "PPT课件";
			}
			listItemView.type.setText("课程类型：" + CourseType);
			listItemView.course_time.setText("发布时间："
					+ courseList.get(position).getTIMES());
			
			listItemView.delete.setVisibility(View.VISIBLE);
			// The course and position are stored on the button and set again on each bind, so the
			// confirm callback reads the row the button shows now, not the one it was first
			// created for.
			listItemView.delete.setTag(R.id.tag_first, courseList.get(position));
			listItemView.delete.setTag(R.id.tag_second, position);
			listItemView.delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View button) {

					CommonDialog2Btn dialog = new CommonDialog2Btn(context, "确定删除？", new View.OnClickListener() {
						public void onClick(View v) {
							// Deletion runs only after the user confirms in the two-button dialog.
							deleteFavorityCourse((CourseInfo) button.getTag(R.id.tag_first),button);
						}
					});
					dialog.show();
				}

			});
			
			listItemView.download.setVisibility(View.GONE);
			final int pos = position;
			listItemView.download.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					CourseDownloader downloader = CourseDownloader.Create(context);
					// A return of 0 is taken as a started download: the button's window position
					// is broadcast for the download animation, the button is hidden, and the row
					// is marked "100" so later binds and the detail screen see it as downloaded.
					if(downloader.Download(courseList.get(pos)) == 0){
						Intent intent=new Intent();
						intent.setAction("com.nordevan.startDownloadAnim");
						int[] location= new int[2];
						v.getLocationInWindow(location);
						intent.putExtra("xPos", location[0]);
						intent.putExtra("yPos", location[1]);
						context.sendBroadcast(intent);
						v.setVisibility(View.GONE);
						courseList.get(pos).setIfFinish("100");
					}
				}
			});
			convertView.setOnClickListener(new MyClickListener(position));
			return convertView;
		}
		
		 /**
		  * Opens HomeCourseDetailActivity for the position captured at bind time, passing that
		  * row's id, download state, URL and type as extras.
		  */
		 class MyClickListener implements View.OnClickListener {
			private int position;
			public MyClickListener(int position) {
				this.position = position;
			}
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,HomeCourseDetailActivity.class);
				CourseInfo course= new CourseInfo();
				intent.putExtra("id",courseList.get(position).getIDS());
				intent.putExtra("iffinish", courseList.get(position).getIfFinish());
				intent.putExtra("url", courseList.get(position).getURL());
				intent.putExtra("mode", courseList.get(position).getCWTYPE());
				context.startActivity(intent);
			}
		}
		
		/**
		 * Deletes a favourite or a study-log entry on the server and, on success, removes the row
		 * at the position stored on the button.
		 */
		protected void deleteFavorityCourse(CourseInfo course,final View button) {
			BaseAjaxParams params = new BaseAjaxParams();
			params.put("CourseID", course.getIDS());
			params.put("UserID", MyApplication.myUserID);
			// Study-log deletes also send the row's IDS as tcid and its CWID as cwid.
			if (isStudyLog) {
				params.put("tcid", course.getIDS()); 
				params.put("cwid", course.getCWID());
			}
			FinalHttp fh = new FinalHttp();
			String s = isStudyLog ? "MInterface!Del_StudyPersonNum.do"
					: "AnCourseWare!DeleteCWareCollection.do";
			fh.post(HttpInterface.getHTTP_ADDRESS() + s, params,
					new AjaxCallBack<Object>() {
						@Override
						public void onSuccess(Object t) {
							super.onSuccess(t);
							System.out.println("删除--" + (String) t);
							// A favourites reply is a result object in which 1 means deleted; any
							// other value leaves the row in place.
							if (isStudyLog == false) {
								HttpInterface.HIF_DeleteFavoriteCourse.result result = JsonUtil
										.fromJson((String) t,
												HttpInterface.HIF_DeleteFavoriteCourse.result.class);
								if (result != null && result.result == 1) {
									remove((Integer) button.getTag(R.id.tag_second));
								}
							} else {
								// A study-log reply holds the outcome in data.result: "0" removes
								// the row, "1" and "-1" only show a toast, and other values do
								// nothing; parse errors are printed and ignored.
								try {
									JSONObject mJsonObject = new JSONObject(
											(String) t);
									String result = mJsonObject
											.getJSONObject("data").getString(
													"result");
									if (result != null) {
										if (result.equals("0")) {
											remove((Integer) button.getTag(R.id.tag_second));
										} else if (result.equals("1")) {
											Toast.makeText(context, "已经删除",
													Toast.LENGTH_SHORT).show();
										} else if (result.equals("-1")) {
											Toast.makeText(context, "删除失败",
													Toast.LENGTH_SHORT).show();
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
		}

		private class ListItemView { // 自定义控件集合
			public ImageView CourseImg;
			public TextView Title;
			public TextView Content;
			public TextView Time;
			public TextView StudyCount;
			public TextView type;
			public TextView teacher;
			public TextView course_time;
			public RatingBar indicator_ratingbar;
			public Button delete;
			public ImageView download;
		}		
		
		/**
		 * Fetches one courseware record by id and opens the detail screen with it as a
		 * serializable extra; the callback casts mContext to BaseActivity, so that must be its
		 * type here.
		 */
		public void startCourseDetailAty(String id){
			NewBaseAjaxParams param = new NewBaseAjaxParams();
			param.put("id", id);
			FinalHttp http = new FinalHttp();
			String url = HttpInterface.getHTTP_ADDRESS()+ "mainPage!CourseWareInfo.do";
			http.post(url, param, new MyAjaxCallBack<Object>((BaseActivity) mContext) {
				@Override
				public void onSuccess(Object t) {
					super.onSuccess(t);
					System.out.println("----t--"+t);
					Gson gson = new Gson();
					List<HomeCourseDetail> course = gson.fromJson(
							JsonUtils.itemToString(t.toString(), "items"),
							new TypeToken<List<HomeCourseDetail>>() {
							}.getType());
					// Only the first item is used, and only if it has a URL; otherwise the course
					// is reported as missing.
					if(course != null &&course.size()>0 && course.get(0).getURL()!=null){
						Intent intent = new Intent(mContext,HomeCourseDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("HomeCourseDetail", course.get(0));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else{
						Toast.makeText(mContext, "课程不存在", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
			});
		}

	}
}
