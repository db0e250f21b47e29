/*
 * Builds a pull-to-refresh list of courses and fills it from the server in pages. A CourseID of
 * "0" requests the first page and clears the list. Loading more sends the IDS of the last course
 * held as a cursor. Callers must call getView before show, because the request callbacks use the
 * views it binds. The context must be a BaseCoreActivity, since the callbacks and toasts cast to
 * it. A shared no-data layout replaces the list for empty or failed first loads.
 */
package com.zendaro.course;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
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

public class CourseViewAll {
	private PullListView courseListView;
	private ImageView noImage;
	private TextView noContent;
	private LinearLayout noLayout;
	private View view;
	private Context mContext;

	/**
	 * 0 means no type filter, and in that case typeID is left out of the request.
	 */
	private int typeID = 0;// 显示全部课程
	/**
	 * 课程类型
	 */
	private int typeMode;
	/**
	 * Created only in fillView for a first non-empty page; later pages are merged into it with
	 * mergeData.
	 */
	private CourseListAdapter courseAdapter;

	/**
	 * Only stored and read through its accessors here; typeMode defaults to 0 and is always sent.
	 */
	private boolean DestoryParent = false;

	public boolean isDestoryParent() {
		return DestoryParent;
	}

	public void setDestoryParent(boolean destoryParent) {
		DestoryParent = destoryParent;
	}

	public CourseViewAll(Context context) {
		this.mContext = context;
	}

	public CourseViewAll(Context context, int typeMode) {
		this(context);
		this.typeMode = typeMode;
	}

	public CourseViewAll(Context context, int typeMode, int typeID) {
		this(context);
		this.typeMode = typeMode;
		this.typeID = typeID;
	}

	/** 课程列表数据源 */
	List<CourseInfo> courseList = new ArrayList<CourseInfo>();

	/**
	 * Each call inflates a new layout and rebinds all view fields.
	 */
	public View getView() {
		view = LayoutInflater.from(mContext).inflate(R.layout.listview, null);
		courseListView = (PullListView) view.findViewById(R.id.listview);

		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		noImage = (ImageView) view.findViewById(R.id.noData_img);
		noContent = (TextView) view.findViewById(R.id.noData_tv);
		// Tapping the placeholder image hides it and requests the first page again, with the
		// loading dialog.
		noImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				noLayout.setVisibility(View.GONE);
				courseListView.setVisibility(View.VISIBLE);
				getCourse("0");
			}
		});

		return view;
	}

	/**
	 * Set on any reply that parses, even an empty one.
	 */
	public boolean hasShown = false;

	public void show() {
		show(true);
	}

	public void show(boolean enableDialog) {
		// 获取数据
		if (!hasShown || courseList == null || courseList.size() <= 0) {
			getCourse("0", enableDialog);
		}
	}

	/** 请求课程列表，显示加载框 */
	private void getCourse(String CourseID) {
		getCourse(CourseID, true);
	}

	/**
	 * CourseID is "0" for the first page or a refresh, and otherwise the last course's IDS.
	 */
	private void getCourse(final String CourseID, boolean enableDialog) {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseID", CourseID);
		params.put("typeMode", typeMode + "");
		if (typeID != 0) {
			params.put("typeID", typeID + "");
		}
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnCourseWare!getCWareListInfo.do",
				params, new MyAjaxCallBack<Object>((BaseCoreActivity) mContext, enableDialog) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						// This overload only stops the refresh indicator.
						super.onFailure(t, strMsg);
						courseListView.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Courses already shown stay in place with a toast; with none, the
						// placeholder reads "网络出错".
						if (courseList.size() != 0) {
							courseListView.onRefreshComplete();
							courseListView.onGetMoreComplete();
							((BaseCoreActivity) mContext).showToast("网络出错！");
						} else {
							courseListView.onRefreshComplete();
							courseListView.setVisibility(View.GONE);
							noContent.setText("网络出错");
							noLayout.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						noLayout.setVisibility(View.GONE);
						try {
							Gson gson = new Gson();
							Type listType = new TypeToken<List<CourseInfo>>() {
							}.getType();
							List<CourseInfo> courseListTmp = gson.fromJson((String) t, listType);

							hasShown = true;

							// Clearing on "0" makes a refresh replace the list rather than append
							// to it.
							if ("0".equals(CourseID)) {
								courseList.clear();
							}
							if (null != courseListTmp && courseListTmp.size() > 0) {
								// A non-empty list means a load-more, so the page is appended and
								// merged. After a refresh the list is empty again, and fillView
								// builds a new adapter.
								if (courseList.size() > 0) {
									courseList.addAll(courseListTmp);
									courseAdapter.mergeData();
								} else {
									courseList.addAll(courseListTmp);
									fillView();
								}
							} else {
								// Empty page: the placeholder shows if nothing is loaded,
								// otherwise a "no more" toast.
								if (courseList.size() == 0) {
									courseListView.setVisibility(View.GONE);
									noContent.setText("无数据");
									noLayout.setVisibility(View.VISIBLE);
								} else {
									((BaseCoreActivity) mContext).showToast("已无更多课程！");
								}
							}
							// Both indicators stop on every path, whichever gesture started the
							// request.
							courseListView.onRefreshComplete();
							courseListView.onGetMoreComplete();
						} catch (Exception e) {
							courseListView.onRefreshComplete();
							courseListView.onGetMoreComplete();
							((BaseCoreActivity) mContext).showToast("数据出错！");
						}
					}
				});
	}

	/**
	 * 结束activity页面
	 */
	public void finishParent() {
		((Activity) mContext).finish();
	}

	private void fillView() {
		courseListView.setVisibility(View.VISIBLE);
		courseAdapter = new CourseListAdapter(mContext, courseList);
		courseListView.setAdapter(courseAdapter);
		courseListView.setonRefreshListener(new PullListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getCourse("0");
			}
		});

		// With 9 or more courses the footer and load-more are enabled; with 8 the footer is hidden
		// and paging never starts.
		if (courseList.size() >= 9) {
			courseListView.unHideFooterView();
			courseListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {

				@Override
				public void onGetMore() {
					String courseId;
					courseId = courseList.get(courseList.size() - 1).getIDS();
					getCourse(courseId);
				}
			});
		} else {
			courseListView.hideFooterView();
		}
	}

	/**
	 * Its onReceive body is empty, so any intent delivered to it is ignored.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}

	};
}
