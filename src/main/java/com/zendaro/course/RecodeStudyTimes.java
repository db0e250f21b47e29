/*
 * Counts how often each course is studied and reports the counts to the server. recodeOne posts a
 * single count of 1 to the AddCourseStudyTimes endpoint. If the post fails, the reply cannot be
 * read, or the reply is not 1, that count is instead added to a per-course row in the local
 * FinalDb table. uploadLocalData later sends every local row in one post; on a reply of 1 it
 * subtracts what it sent from the rows, so counts added while the request was in flight are kept.
 * Rows are found by CourseID in where clauses quoted through escapeSql.
 */
package com.zendaro.course;

import android.content.Context;

import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.model.DS_CourseStudyTimes;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 记录学习次数
 */
public class RecodeStudyTimes {
	private Context context;
	private FinalDb db;

	public RecodeStudyTimes(Context context) {
		this.context = context;
		// One database handle, opened here, is shared by the save and upload paths.
		db = FinalDb.create(context, ConstAnts.BRKJ_DB);
	}

	/**
	 * 记录一次学习次数
	 * 
	 * @param courseID
	 */
	public void recodeOne(final String courseID) {
		// The server field takes a JSON array, so even a single count is wrapped in a one-element
		// list before Gson serializes it along with the current user's id.
		DS_CourseStudyTimes csTim = new DS_CourseStudyTimes();
		csTim.setCourseID(courseID);
		csTim.setTimes("1");
		List<DS_CourseStudyTimes> csList = new ArrayList<DS_CourseStudyTimes>();
		csList.add(csTim);
		Gson gson = new Gson();
		String jsons = gson.toJson(csList);
		BaseAjaxParams abp = new BaseAjaxParams();
		abp.put("UserID", MyApplication.myUserID);
		abp.put("CourseStudyJson", jsons);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!AddCourseStudyTimes.do", abp,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						// A network failure keeps the count locally, so a later uploadLocalData
						// call can send it.
						saveStudyTimes(courseID);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_RecodeCourseStudyTimes.result rel = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_RecodeCourseStudyTimes.result.class);
						// A reply that JsonUtil cannot turn into a result object is treated like a
						// failure, as is any result other than 1, and the count is stored locally.
						if (rel == null) {
							saveStudyTimes(courseID);
							return;
						}
						if (rel.result != 1) {
							saveStudyTimes(courseID);
							return;
						}
					}

				});
	}

	/**
	 * 上传本地数据
	 */
	public void uploadLocalData() {
		// ls is final and captured by the callback, so the amounts subtracted on success are
		// exactly the rows that were sent, not whatever the table holds when the reply arrives.
		final List<DS_CourseStudyTimes> ls = db
				.findAll(DS_CourseStudyTimes.class);
		Gson gson = new Gson();
		String jsons = gson.toJson(ls);
		BaseAjaxParams abp = new BaseAjaxParams();
		abp.put("UserID", MyApplication.myUserID);
		abp.put("CourseStudyJson", jsons);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!AddCourseStudyTimes.do", abp,
				new AjaxCallBack<Object>() {

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// Nothing is changed on failure; the local rows remain for the next
						// upload.
						super.onFailure(t, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_RecodeCourseStudyTimes.result rel = JsonUtil.fromJson((String) t,
								HttpInterface.HIF_RecodeCourseStudyTimes.result.class);
						if (rel == null) {
							return;
						}
						// Uploaded counts are removed from local rows only when the server answers 1;
						// on failure or any other answer they stay for the next upload.
						if (rel.result == 1) {
							for (DS_CourseStudyTimes d : ls)
								removeUploaded(d);
						}
					}

				});
	}

	/**
	 * 保存学习次数到本地
	 * 
	 * @param courseID
	 */
	private void saveStudyTimes(String courseID) {
		// Increments the stored count for the course. A missing row is created with "1", and an
		// existing row holding "4" becomes "5". Only the first matching row is read, but the
		// update writes to every row with that CourseID. Times must parse as an integer or
		// Integer.valueOf throws.
		DS_CourseStudyTimes csTim = new DS_CourseStudyTimes();
		csTim.setCourseID(courseID);
		List<DS_CourseStudyTimes> temp = db.findAllByWhere(
				DS_CourseStudyTimes.class, " CourseID='" + escapeSql(courseID) + "'");
		if (temp == null || temp.size() <= 0) {
			csTim.setTimes("1");
			db.save(csTim);
			return;
		}
		int count = Integer.valueOf(temp.get(0).getTimes());
		count++;
		csTim.setTimes(Integer.toString(count));
		db.update(csTim, " CourseID='" + escapeSql(courseID) + "'");
	}

	/**
	 * 从本地记录中减去已上传的次数
	 */
	private void removeUploaded(DS_CourseStudyTimes d) {
		// Subtracts the count that was sent from the current stored count. Stored "5" and sent "3"
		// leaves 2, and the row is rewritten. Stored "3" and sent "3" gives 0, and the row is
		// deleted. A row that no longer exists is left alone.
		String where = " CourseID='" + escapeSql(d.getCourseID()) + "'";
		List<DS_CourseStudyTimes> cur = db.findAllByWhere(DS_CourseStudyTimes.class, where);
		if (cur == null || cur.size() <= 0) {
			return;
		}
		int left = Integer.valueOf(cur.get(0).getTimes()) - Integer.valueOf(d.getTimes());
		if (left <= 0) {
			db.deleteByWhere(DS_CourseStudyTimes.class, where);
			return;
		}
		DS_CourseStudyTimes rest = new DS_CourseStudyTimes();
		rest.setCourseID(d.getCourseID());
		rest.setTimes(Integer.toString(left));
		db.update(rest, where);
	}

	/**
	 * 转义 SQL 字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// String.valueOf turns null into the text "null" instead of throwing, and doubling each
		// quote keeps the value inside the SQL literal, so O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
}
