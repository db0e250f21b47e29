/*
 * Shows one course image in a zoomable view, with the course title and a star button that adds or
 * removes the course from the user's favorites. The image loads 500 ms after creation through the
 * handler, from a downloaded copy on disk when one exists and otherwise from its URL. On creation
 * a status query sets the star's icon and click listener. Each successful add or remove then swaps
 * both, so the button alternates between favorCourse and cancleFavorCourse. A successful add also
 * sends a broadcast.
 */
package com.zendaro.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.nordevan.sdk.util.FileCache;
import com.nordevan.sdk.view.autoFitWidthImageView.ImageZoomView;
import com.google.gson.Gson;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class CourseDetailSingleImageActivity extends BaseActivity {
	private ImageZoomView autoFitImageView;
	private ImageView mBack;
	private TextView mTitle;
	/**
	 * Has no click listener until the status reply arrives; every state change replaces both its
	 * image and its listener.
	 */
	private ImageButton mCollectionBtn;
	/**
	 * Course id from the "tcid" extra, sent as CourseID in all three server requests.
	 */
	private String mTcid;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_detail_single_img);
		autoFitImageView = (ImageZoomView) findViewById(R.id.autoImageView);
		autoFitImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// Defers the image load by 500 ms; dispatchMessage ignores the message, so the what value
		// 0 has no meaning.
		handler.sendEmptyMessageDelayed(0, 500);

		mBack = (ImageView) findViewById(R.id.iv_coursedetail_back);
		mTitle = (TextView) findViewById(R.id.title);
		mCollectionBtn = (ImageButton) findViewById(R.id.home_course_detail_collection);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must be read before checkifFavorited, which sends it in the request.
		mTcid = getIntent().getStringExtra("tcid");

		mTitle.setText(getIntent().getStringExtra("title"));
		checkifFavorited();

	}

	/**
	 * 结束前回收图片
	 */
	@Override
	public void finish() {
		// Releases the zoom view's bitmap before closing; the back button calls finish, so it goes
		// through here too.
		autoFitImageView.recycleBitmap();
		super.finish();
	}

	/**
	 * Created as a field, so it binds to the thread that builds the activity; its one job is the
	 * delayed image load.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			String imgUrl = getIntent().getStringExtra("imgUrl");
			// The local name comes from FileCache.urlToFileName on the image URL, so a course
			// image that was already downloaded is found by URL alone.
			File imgFile = new File(ConstAnts.DOWNLOAD_COURSE__DIR, FileCache.urlToFileName(imgUrl));
			if (imgFile.exists()) {
				autoFitImageView.show(imgFile);
			} else {
				// Without a local copy, the image loads from the URL with the single-image cache
				// directory.
				autoFitImageView.show(imgUrl, ConstAnts.SINGLE_IMG_COURSE_CATCH_DIR, true);
			}
		}

	};

	/**
	 * 收藏
	 */
	protected void favorCourse() {
		// Sends UserID and CourseID; the reply is JSON with an integer result.
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("CourseID", mTcid);

		FinalHttp fh = new FinalHttp();
		fh.post(
				HttpInterface.getHTTP_ADDRESS() + "AnCourseWare!CWareCollection.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_FavoriteCourse.result result = JsonUtil.fromJson(
								(String) t, HttpInterface.HIF_FavoriteCourse.result.class);
						// A reply that does not parse gives a null result, and then nothing is
						// shown or changed.
						if (result != null) {
							// Only 1 means the course was added; any other value is shown as
							// already favorited, and the star stays as it was.
							if (result.result == 1) {
								showToast("收藏成功！");
								mCollectionBtn.setImageResource(R.drawable.rate_star_medium_on);// 切换图片
								mCollectionBtn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										cancleFavorCourse();// 点击取消收藏
									}
								});

								// 发送收藏广播
								Intent intent = new Intent("com.nordevan.favoriteCourse");
								// Sends the "com.nordevan.favoriteCourse" action after a
								// successful add only; a remove sends nothing.
								sendBroadcast(intent);
							} else {
								showToast("收藏失败：已收藏过此课程！");
							}
						}

					}
				});
	}

	/**
	 * 取消收藏
	 */
	protected void cancleFavorCourse() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseID", mTcid);
		params.put("UserID", MyApplication.myUserID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!DeleteCWareCollection.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						HttpInterface.HIF_DeleteFavoriteCourse.result result = JsonUtil.fromJson(
								(String) t, HttpInterface.HIF_DeleteFavoriteCourse.result.class);

						if (result != null) {
							if (result.result == 1) {
								mCollectionBtn.setImageResource(R.drawable.rate_star_medium_off);// 切换图片
								mCollectionBtn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										favorCourse();// 点击收藏
									}
								});

								showToast("取消收藏成功");
							}
						}
					}
				});
	}

	/**
	 * 查询是否已收藏
	 */
	private void checkifFavorited() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("CourseID", mTcid);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!isCWareCollection.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						try {
							Gson gson = new Gson();
							// Here result is parsed as a string and compared with "1". If the
							// field is absent, getResult returns null and equals throws. The catch
							// below handles it, and the star keeps no listener.
							FavoResult favoResult = gson.fromJson((String) o, FavoResult.class);
							if (favoResult.getResult().equals("1")) {// 已被收藏
								mCollectionBtn.setImageResource(R.drawable.rate_star_medium_on);
								mCollectionBtn.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										cancleFavorCourse();// 点击取消收藏
									}
								});
							} else {
								mCollectionBtn.setImageResource(R.drawable.rate_star_medium_off);
								mCollectionBtn.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View view) {
										favorCourse();// 点击收藏
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Gson target for the status reply, holding result as a string rather than an int.
	 */
	class FavoResult {
		String result;

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

	}
}
