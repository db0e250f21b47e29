/*
 * Measures study time for one course in whole seconds and reports it to the AddStudyTimes
 * endpoint. If the post fails or the server does not answer 1, the time goes to a local FinalDb
 * table instead. The caller sets the course, brackets each stretch of study with start or restart
 * and then pause or end, and finally calls recodeTime, which sends the accumulated total and
 * resets it. uploadLocalData resends all stored rows and, on success, subtracts the sent seconds
 * from each row. Local rows are matched by CourseID through where clauses quoted with escapeSql.
 */
package com.zendaro.course;

import android.content.Context;

import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_StudyTime;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyApplication;
import com.zendaro.util.TimeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 学习时间记录
 */
public class RecordTime {
	private Context context;
	private Long startTime;
	private Long endTime;
	private FinalDb db;
	/**
	 * Seconds accumulated since the last recodeTime; each pause or end adds the interval since the
	 * last start or restart.
	 */
	private int totalTime;
	private String CourseId;

	public RecordTime(Context context) {
		this.context = context;
		db = FinalDb.create(context, ConstAnts.BRKJ_DB);
	}

	public void setCourseId(String CourseId) {
		this.CourseId = CourseId;
	}

	/**
	 * 启动
	 */
	public void start() {
		startTime = TimeHelp.geLongTime();
	}

	/**
	 * 结束
	 */
	public void end() {
		endTime = TimeHelp.geLongTime();
		// Each interval is truncated to whole seconds on its own: a stretch of 2500 ms adds 2, and
		// the remaining 500 ms is dropped.
		totalTime += (int) ((endTime - startTime) / 1000);
	}

	/**
	 * 暂停
	 */
	public void pause() {
		endTime = TimeHelp.geLongTime();
		totalTime += (int) ((endTime - startTime) / 1000);
	}

	/**
	 * 重新启动
	 */
	public void restart() {
		startTime = TimeHelp.geLongTime();
	}

	/**
	 * 获取总的时间
	 */
	public int getTotalTime() {
		return totalTime;
	}

	/**
	 * 记录时间次数
	 */
	public void recodeTime() {
		// When no course id has been set nothing is sent, but the total is still reset to 0.
		if (CourseId != null)
			recodeTime(CourseId, Integer.toString(totalTime));
		totalTime = 0;
	}

	/**
	 * 记录时间次数
	 */
	public void recodeTime(final String courseID, final String time) {
		if (courseID == null || time == null)
			return;
		// A single entry goes out as a one-element JSON array in the StudyTimeJson field, together
		// with the current user's id.
		DS_StudyTime csTim = new DS_StudyTime();
		csTim.setCourseID(courseID);
		csTim.setStudyTime(time);

		List<DS_StudyTime> csList = new ArrayList<DS_StudyTime>();
		csList.add(csTim);
		Gson gson = new Gson();
		String jsons = gson.toJson(csList);
		BaseAjaxParams abp = new BaseAjaxParams();
		abp.put("UserID", MyApplication.myUserID);
		abp.put("StudyTimeJson", jsons);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!AddStudyTimes.do", abp,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On a network failure the seconds are added to the local row for the
						// course.
						saveStudyTime(courseID, time);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_RecodeStudyTime.result rel = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_RecodeStudyTime.result.class);
						// A reply that cannot be parsed, or one that parses with a result other
						// than 1, is also saved locally.
						if (rel == null) {
							saveStudyTime(courseID, time);
							return;
						}
						if (rel.result != 1) {
							saveStudyTime(courseID, time);
							return;
						}
					}

				});
	}

	/**
	 * 上传本地数据
	 */
	public void uploadLocalData() {
		// ls is final and captured by the callback, so the subtraction below uses exactly the
		// values that were sent.
		final List<DS_StudyTime> ls = db.findAll(DS_StudyTime.class);
		Gson gson = new Gson();
		String jsons = gson.toJson(ls);
		BaseAjaxParams abp = new BaseAjaxParams();
		abp.put("UserID", MyApplication.myUserID);
		abp.put("StudyTimeJson", jsons);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!AddStudyTimes.do", abp,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_RecodeStudyTime.result rel = JsonUtil.fromJson(
								(String) t,
								HttpInterface.HIF_RecodeStudyTime.result.class);
						if (rel == null) {
							return;
						}
						// The uploaded time is taken off the local rows only when the server answers 1;
						// otherwise they stay for the next upload.
						if (rel.result == 1) {
							for (DS_StudyTime d : ls) {
								String where = " CourseID='" + escapeSql(d.getCourseID()) + "'";
								List<DS_StudyTime> cur = db.findAllByWhere(DS_StudyTime.class, where);
								// For each sent row, the sent seconds are subtracted from the
								// stored seconds. Stored 90 and sent 60 leaves 30, and the row is
								// rewritten. If the row is gone or the difference is 0 or less,
								// rows with that CourseID are deleted.
								int left = (cur == null || cur.isEmpty()) ? 0
										: Integer.valueOf(cur.get(0).getStudyTime())
												- Integer.valueOf(d.getStudyTime());
								if (left <= 0) {
									db.deleteByWhere(DS_StudyTime.class, where);
								} else {
									DS_StudyTime rest = new DS_StudyTime();
									rest.setCourseID(d.getCourseID());
									rest.setStudyTime(Integer.toString(left));
									db.update(rest, where);
								}
							}
						}
					}

				});
	}

	/**
	 * 保存学习时间到本地
	 * 
	 * @param courseID
	 */
	private void saveStudyTime(String courseID, String times) {
		// Adds the new time to the stored total: stored "40" plus times "25" gives "65". A missing
		// row is created with times as given. Both strings must parse as integers.
		if (courseID == null || times == null)
			return;
		DS_StudyTime dst = new DS_StudyTime();
		dst.setCourseID(courseID);
		List<DS_StudyTime> temp = db.findAllByWhere(DS_StudyTime.class,
				" CourseID='" + escapeSql(courseID) + "'");
		if (temp == null || temp.size() <= 0) {
			dst.setStudyTime(times);
			db.save(dst);
			return;
		}
		int thisTime = Integer.valueOf(times);
		int count = Integer.valueOf(temp.get(0).getStudyTime());
		dst.setStudyTime(Integer.toString(thisTime+count));
		db.update(dst, " CourseID='" + escapeSql(courseID) + "'");
	}

	/**
	 * 转义 SQL 字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// String.valueOf maps null to the text "null", and each quote is doubled so the value
		// stays inside the SQL literal.
		return String.valueOf(value).replace("'", "''");
	}
}
