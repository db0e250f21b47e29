/*
 * Shows the detail screen for one courseware item. It reads the course id, download progress, play
 * URL and type code from the launching intent, asks the server for the course record, related
 * courses and reviews, and fills the header, rating, both lists and the favorite toggle from that
 * reply. The type code in mode decides what the play button does: play video in the embedded view,
 * start an image or web screen for a result, or open a document through a helper. onPause saves
 * the playback position and onRestart seeks back to it. Rotation switches the video frame between
 * full screen and the portrait size captured at first layout.
 */
package com.zendaro.codelearning.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning.home.Home_course_review_bean;
import com.zendaro.codelearning.home.adpter.HomeCoursecommentAdapter;
import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning.web.TBSwebView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Utils;
import com.zendaro.course.CourseDetailSingleImageActivity;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.dianwang.home.view.MyMediaController;
import com.zendaro.dianwang.home.view.MyVideoView;
import com.zendaro.dianwang.utils.PublicUtils;
import com.zendaro.download.CourseDownloader;
import com.zendaro.four.SFProgrssDialog;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.personalCenter.MoreActivity;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.nordevan.sdk.util.FileCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 课程详情界面
 * 
 * @des 点播 ——-》 课程详情界面(需考虑下载时进入的情况)
 */
public class HomeCourseDetailActivity extends BaseActionBarActivity implements
		View.OnClickListener {
	protected static final String TAG = "HomeCourseDetailActivity";
	private ImageView mPlay;
	private ImageView mBack;
	private FrameLayout rl_videoview;
	private ImageView mPlayBack;
	private ImageView mFullScreenBtn;

	/**
	 * Starts as an empty record so clicks made before the detail reply arrives still have an
	 * object to read. Each successful detail request replaces it as a whole.
	 */
	private CourseInfo mDetail = new CourseInfo();
	private List<CourseInfo> mCourseInfos;

	private LinearLayout ll_top_pl;

	private LinearLayout ll_top_sc;

	private LinearLayout ll_top_xz;

	private TextView tv_top_sc;

	private TextView tv_top_xz;

	private MyVideoView mVideoView;

	private TextView title;

	private TextView tv_type;

	private TextView tv_time;

	private TextView tv_size;

	private TextView tv_people;

	private TextView tv_content;

	private TextView tv_more_comment;

	private RatingBar indicator_ratingbar;

	private TextView tv_pl_num;

	private TextView tv_rating;

	private MyListView lv_course_comment;

	private List<Home_course_review_bean> reviewInfos;

	private MyListView lv_course_relate;

	private CourseListAdapter mAdapter;

	private HomeCoursecommentAdapter commentAdapter;

	private RelativeLayout title_top;

	/**
	 * Download progress passed in the intent. The value 100 marks the course as stored on the
	 * device: the download row is disabled and videoPlay tries a local file first.
	 */
	private int iffinish;

	/**
	 * Courseware type code. setContent replaces the literal "mode" with the server's CWTYPE, and
	 * showCourse and the type label both branch on the result.
	 */
	private String mode;

	/**
	 * Starts as the intent's URL and is overwritten by the server record's URL whenever that URL
	 * is non-empty.
	 */
	private String playurl;

	private SFProgrssDialog sfProgress;

	/**
	 * Playback position read from the video view in onPause and sought back to in onRestart.
	 */
	private int mSeekTo;

	/**
	 * True while the screen is portrait and starts true. The back key and videoPlay branch on it,
	 * and onConfigurationChanged keeps it in step with the orientation.
	 */
	private boolean isLandport = true;

	/**
	 * Portrait width and height of the video frame, captured once after the first layout pass and
	 * used to shrink the frame back when leaving landscape. Both stay 0 until that pass runs.
	 */
	private int mWidth;

	private int mHeight;


	/**
	 * Created only in videoPlay, so null means no video has been started yet. The lifecycle,
	 * rotation, full-screen and volume handlers all skip their video work while it is null.
	 */
	private MyMediaController mMyController;

	/**
	 * Static, so one handler is shared by every instance of this screen. onCompletion and
	 * onDestroy remove this instance's runnable from it.
	 */
	private static final Handler mHandler = new Handler();

	private BroadcastReceiver br;

	private String courseid;

	private RefreshLayout refresh_layout;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_course_detail);
		// The launcher must supply extras. A missing "iffinish" reads as 0, meaning not
		// downloaded.
		courseid = getIntent().getExtras().getString("id");
		iffinish = getIntent().getExtras().getInt("iffinish");
		playurl = getIntent().getExtras().getString("url");
		mode = getIntent().getExtras().getString("mode");
		System.out.println("课件类型"+mode);
		// Views and the refresh layout are set up before the request starts, because the reply
		// callback writes into them.
		initView();
		SetRefreshLayout();
		startCourseDetailAty(courseid);
		initBroadCast();

	}

	/**
	 * Pulling down re-runs the same detail request. Both the success and failure callbacks stop
	 * the spinner.
	 */
	private void SetRefreshLayout() {
		refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);

		refresh_layout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						startCourseDetailAty(courseid);
					}
				});

	}

	/**
	 * 简介，评论再播放完成重新请求服务器数据
	 * 
	 * */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// The comment, single-image and web screens are all started with request code 0. Any of
		// them returning RESULT_OK reloads the details so counts and reviews are current.
		if (arg1 == RESULT_OK) {
			startCourseDetailAty(courseid);
		}

	}

	/**
	 * Posts a study record for this course: the intent's course id plus the loaded record's CWID
	 * under "mark". The reply only reaches the base callback. onClick calls this only while the
	 * network reports connected.
	 */
	private void AddreadCourse() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("id", courseid);
		params.put("mark", mDetail.getCWID() + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!STUDY_Add.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
					}
				});

	}

	@Override
	protected void onRestart() {
		// Seeks only when a video was started. mSeekTo holds the position saved by the preceding
		// onPause.
		if (mMyController != null) {
			Log.i(TAG, "重启进度");
			mVideoView.seekTo(mSeekTo);
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {

		// Pausing here means a video never resumes by itself when the screen comes back to the
		// front.
		if (mMyController != null) {
			if (mVideoView.isPlaying()) {
				// 重新播放时，暂停。
				Log.i(TAG, "重启暂停");
				mVideoView.pause();

			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (mMyController != null) {
			Log.i(TAG, "onPause");
			if (mVideoView.isPlaying()) {
				// 重新播放时，暂停。
				Log.i(TAG, "onPause 进入暂停");
				mVideoView.pause();
			}
			// Saved after the pause, so onRestart returns to the exact paused frame.
			mSeekTo = mVideoView.getCurrentPosition();
		}
		super.onPause();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mMyController != null) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				Log.i(TAG, "现在是横屏");
				// 隐藏标题栏
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// Landscape: the frame fills its parent and isLandport turns false. The back key
				// then returns to portrait instead of closing.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				rl_videoview.setLayoutParams(params);
				isLandport = false;
				// 全屏控制条改成关闭
				mMyController.hide();
				mMyController.setIfFullScreen(true);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				Log.i(TAG, "现在是竖屏");
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				// 不在全屏
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow()
						.clearFlags(
								WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				isLandport = true;
				// 全屏控制条改成全屏
				mMyController.hide();
				mMyController.setIfFullScreen(false);
				// Portrait: the frame goes back to the size captured after first layout. If that
				// capture has not run yet, both sizes are 0.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						mWidth, mHeight);
				rl_videoview.setLayoutParams(params);

			}
		} else {
			// A rotation before any video has started leaves the layout untouched.
			Log.i(TAG, "Changed MyController为空");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mRunnable);
		unregisterReceiver(br);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is reported as handled, so the default back handling never runs. The screen
		// closes only through finish() below. Other keys, volume too, reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In portrait, a first back press pauses a playing video and a press while nothing
			// plays closes the screen. In landscape, back requests portrait and shows the title
			// bar and full-screen button again, and the configuration callback then resizes the
			// frame.
			if (isLandport) {
				if (mVideoView.isPlaying()) {
					// 重新播放时，暂停。
					mVideoView.pause();
				} else {
					finish();
				}
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				title_top.setVisibility(View.VISIBLE);
				mFullScreenBtn.setVisibility(View.VISIBLE);

			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Volume keys only reveal the controller; the volume change itself comes from the
			// default handling.
			if (mMyController != null) {
				mMyController.show();// 调节音量时显示控制条
			}
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void initView() {
		rl_videoview = (FrameLayout) findViewById(R.id.rl_videoview);
		// 获取控件后给宽赋值
		rl_videoview.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Removing the listener on its first call keeps the portrait size and
						// stops later full-screen layouts from overwriting it.
						rl_videoview.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						mWidth = rl_videoview.getWidth();
						mHeight = rl_videoview.getHeight();
						System.out.println(mWidth + "-宽高-" + mHeight);
					}
				});
		mPlay = (ImageView) findViewById(R.id.play);
		mPlayBack = (ImageView) findViewById(R.id.play_back);
		mBack = (ImageView) findViewById(R.id.iv_coursedetail_back);
		mCourseInfos = new ArrayList<CourseInfo>();
		mFullScreenBtn = (ImageView) findViewById(R.id.video_fullscreen);
		mVideoView = (MyVideoView) findViewById(R.id.videoview);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_people = (TextView) findViewById(R.id.tv_people);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_more_comment = (TextView) findViewById(R.id.tv_more_comment);
		indicator_ratingbar = (RatingBar) findViewById(R.id.indicator_ratingbar);
		lv_course_comment = (MyListView) findViewById(R.id.lv_course_comment);
		lv_course_relate = (MyListView) findViewById(R.id.lv_course_relate);
		ll_top_pl = (LinearLayout) findViewById(R.id.ll_top_pl);
		ll_top_sc = (LinearLayout) findViewById(R.id.ll_top_sc);
		ll_top_xz = (LinearLayout) findViewById(R.id.ll_top_xz);
		tv_top_sc = (TextView) findViewById(R.id.tv_top_sc);
		tv_top_xz = (TextView) findViewById(R.id.tv_top_xz);
		tv_pl_num = (TextView) findViewById(R.id.tv_pl_num);
		tv_rating = (TextView) findViewById(R.id.tv_rating);
		title_top = (RelativeLayout) findViewById(R.id.title_top);
		title = (TextView) findViewById(R.id.title);
		sfProgress = SFProgrssDialog.createProgrssDialog(this);
		// The favorite row has no case in onClick, so tapping it does nothing until
		// checkifFavorited installs its own listener.
		mPlay.setOnClickListener(this);
		mBack.setOnClickListener(this);
		rl_videoview.setOnClickListener(this);
		mFullScreenBtn.setOnClickListener(this);
		tv_more_comment.setOnClickListener(this);
		tv_size.setOnClickListener(this);
		ll_top_pl.setOnClickListener(this);
		ll_top_sc.setOnClickListener(this);
		ll_top_xz.setOnClickListener(this);
		// setClickable(false) must come after setOnClickListener, because setting a click listener
		// makes the view clickable again.
		if (iffinish == 100) {
			ll_top_xz.setClickable(false);
			tv_top_xz.setText("已下载");
		} else {
			ll_top_xz.setClickable(true);
			tv_top_xz.setText("下载");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.iv_coursedetail_back:
			finish();
			break;
		// 播放
		case R.id.play:
			// Content opens first. The study record is sent only when the network reports
			// connected.
			showCourse();
			if (PublicUtils.getNetworkInfo(this).isConnected()) {
				AddreadCourse();
			}
			break;
		case R.id.video_fullscreen:
			if (mMyController != null) {
				// Needs a started video. The frame is enlarged here at once, and
				// onConfigurationChanged applies the same size when the rotation arrives.
				mMyController.setVideoTitle(mDetail.getNAME1());
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				rl_videoview.setLayoutParams(params);
				title_top.setVisibility(View.GONE);// 隐藏阴影
				mFullScreenBtn.setVisibility(View.GONE);// 隐藏全屏按钮

			} else {
				Log.i(TAG, "fullbtn MyController为空");
				showToast("请先播放视频");
			}

			break;
		case R.id.ll_top_pl:

			// The comment screen gets the server record's IDS, and a RESULT_OK return reloads the
			// details.
			Intent intent = new Intent(this, CourseDetail_CommentActivity.class);
			intent.putExtra("id", mDetail.getIDS());
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_top_xz:
			// Downloads the currently loaded record. The row is disabled whatever the downloader
			// returns, so repeated taps cannot start the same course again on this screen.
			CourseDownloader downloader = CourseDownloader.Create(this);
			downloader.Download(mDetail);
			ll_top_xz.setClickable(false);
			break;

		/* 更多评论 */
		case R.id.tv_more_comment:
			Intent homeintent = new Intent(this,
					HomeCourseDetailCommentActivity.class);

			// More comments are keyed by the intent's course id, not by the loaded record.
			homeintent.putExtra("courseid", courseid);
			startActivity(homeintent);
			break;
		}
	}

	/**
	 * 不同类型课件的点击跳转-
	 */

	public void showCourse() {
		// 视频()
		if ("0".equals(mode)) {
			// Video that is not downloaded needs a connection. When none is reported, the
			// telephony network class decides: class 1 shows a retry toast. Classes 2, 3 and 4
			// show a dialog linking to the settings screen when MyApplication.isPlayMONET is true,
			// and play otherwise. Any other class does nothing.
			if (iffinish != 100) {
				if (PublicUtils.getNetworkInfo(this).isConnected()) {
					videoPlay();

				} else {
					Log.i(TAG, "WiFi没有连接");
					int networkClass = PublicUtils.getNetworkClass(PublicUtils
							.getTelephonyManager(this).getNetworkType());
					switch (networkClass) {
					case 1:
						showToast("当前网络出现问题，请重试！");
						break;
					case 2:
					case 3:
					case 4:
						if (MyApplication.isPlayMONET) {
							Log.i(TAG, "提示设置播放权限");
							final CommonDialog2Btn dialog = new CommonDialog2Btn(
									this, "当前应用不允许在移动网络下播放视频，请到系统设置开启播放权限",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													HomeCourseDetailActivity.this,
													MoreActivity.class);
											startActivity(intent);
										}
									});
							dialog.ok.setText("前往设置");
							dialog.show();
						} else {
							videoPlay();
						}
					}
				}
			} else {
				// A downloaded video plays without any network check, and videoPlay resolves the
				// local file.
				videoPlay();
			}
		// 单图
		} else if ("2".equals(mode)) {
			// Started for a result with code 0, so a RESULT_OK return refreshes the details.
			Intent intent = new Intent(this, CourseDetailSingleImageActivity.class);
			intent.putExtra("imgUrl", playurl);
			intent.putExtra("tcid", mDetail.getIDS() + "");
			intent.putExtra("title", mDetail.getNAME1());
			startActivityForResult(intent, 0);
		// url
		} else if ("1".equals(mode)) {
			Intent tb_intent = new Intent(this, TBSwebView.class);
			tb_intent.putExtra("url", playurl);
			tb_intent.putExtra("title", mDetail.getNAME1());
			startActivityForResult(tb_intent, 0);
		} else if (!"5".equals(mode) && !"4".equals(mode) && !"6".equals(mode)) {
			Toast.makeText(this, "不支持的课件类型", Toast.LENGTH_SHORT).show();
		} else {
			PublicUtils.downloadPDF(this, playurl);
		}
	}

	public void videoPlay() {
		// The progress dialog shown here is dismissed only in onPrepared or onError.
		sfProgress.show();
		mPlay.setVisibility(View.GONE);// 隐藏播放按钮
		mPlayBack.setVisibility(View.GONE);// 隐藏封面
		// Each call builds a fresh controller and attaches it in place of the previous one.
		mMyController = new MyMediaController(this);
		mVideoView.setMediaController(mMyController);
		// If the screen is already landscape, the controller starts in its full-screen form with
		// the title set.
		if (!isLandport) {
			mMyController.setIfFullScreen(true);
			mMyController.setVideoTitle(mDetail.getNAME1());
		}
		// 监听控制条、全屏控制按钮回退
		ImageView fullscreen_back = mMyController.getImageViewByTag(0);
		if (fullscreen_back != null) {
			fullscreen_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					title_top.setVisibility(View.VISIBLE);
					mFullScreenBtn.setVisibility(View.VISIBLE);
				}
			});
		}
		// A downloaded course passes a local file path when the file exists, or else the remote
		// URL as a path string. A course that is not downloaded is parsed as a URI.
		if (iffinish == 100) {
			String url = getAddressUrl(playurl);
			mVideoView.setVideoPath(url);
		} else {
			// 取服务器地址
			String url = playurl;
			mVideoView.setVideoURI(Uri.parse(url));
		}
		// 当播放结束时，播放按钮、 播放背景显示
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mPlay.setVisibility(View.VISIBLE);// 显示播放按钮
				mPlayBack.setVisibility(View.VISIBLE);// 显示封面
				// Stops the repeating runnable started in onPrepared and returns the screen to
				// portrait.
				mHandler.removeCallbacks(mRunnable);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			}
		});

		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {// 当媒体准备好了给videoview赋值
				// The custom view gets the video's size before playback starts. The repeating
				// runnable begins one second later.
				mVideoView.setVideoWidth(mp.getVideoWidth());
				mVideoView.setVideoHeight(mp.getVideoHeight());
				mVideoView.requestFocus();
				mVideoView.start();
				mHandler.postDelayed(mRunnable, 1000);
				sfProgress.dismiss();

			}
		});
		// 加载失败时关闭等待框，其余交给VideoView默认处理
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				sfProgress.dismiss();
				return false;
			}
		});
	}

	/**
	 * Asks the server for the courseware of the record's IDS and parses the reply as a list. Only
	 * the first entry is handed to the downloader. A return of 0 sends the startDownloadAnim
	 * broadcast with xPos and yPos taken from the array location, and sets that entry's IfFinish
	 * to "100". An empty list shows a retry toast, and any exception from the download is printed.
	 */
	private void downloadCourse() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseID", mDetail.getIDS() + "");
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnCourseWare!getInfoForCWID.do", params,
				new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						System.out.println("-------download course--->"
								+ t.toString());
						Gson gson = new Gson();
						List<CourseInfo> list = gson.fromJson(t.toString(),
								new TypeToken<List<CourseInfo>>() {
								}.getType());
						if (list.size() != 0) {
							try {
								CourseDownloader downloader = CourseDownloader
										.Create(HomeCourseDetailActivity.this);
								if (downloader.Download(list.get(0)) == 0) {
									Intent intent = new Intent();
									intent.setAction("com.nordevan.startDownloadAnim");
									int[] location = new int[2];
									intent.putExtra("xPos", location[0]);
									intent.putExtra("yPos", location[1]);
									sendBroadcast(intent);
									list.get(0).setIfFinish("100");

								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							showToast("下载失败，请重试");
						}
					}
				});
	}

	/**
	 * 本地已下载则返回本地路径，否则返回原地址
	 * */
	private String getAddressUrl(String url) {
		// 检查是否存在
		FileCache fileCache = new FileCache(HomeCourseDetailActivity.this,
				ConstAnts.DOWNLOAD_COURSE__DIR);
		// FileCache maps the URL to an absolute path inside the download folder. If no file exists
		// at that path, the original URL is returned, so a deleted download falls back to
		// streaming.
		String localFile = fileCache.getAbsolutePathByUrl(url);
		File file = new File(localFile);
		if (!file.exists()) {
			localFile = url;
		}
		return localFile;
	}

	/**
	 * 添加收藏
	 */
	protected void favorCourse() {
		// Posts the record's IDS with type "1" to CherishAdd. When the reply has success true, the
		// label changes, the row's listener switches to cancel, and a favoriteCourse broadcast is
		// sent. A false success changes nothing, and a reply without the key is printed as a
		// JSONException.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		params.put("id", mDetail.getIDS());
		params.put("type", "1");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!CherishAdd.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONObject object = Utils.ToJson(t.toString());
						try {
							boolean sucess = object.getBoolean("success");
							if (sucess) {

								showToast("收藏成功！");
								tv_top_sc.setText("已收藏");
								ll_top_sc.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										cancleFavorCourse();
									}
								});

								Intent intent = new Intent(
										"com.nordevan.favoriteCourse");
								sendBroadcast(intent);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("收藏失败");
					}
				});
	}

	protected void cancleFavorCourse() {
		// Same endpoint with type "0". On success the label and listener go back to the add state;
		// no broadcast is sent here.
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();

		params.put("id", mDetail.getIDS());
		params.put("type", "0");
		fh.post(HttpInterface.getHTTP_ADDRESS() + "DInterface!CherishAdd.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONObject object = Utils.ToJson(t.toString());
						try {
							boolean sucess = object.getBoolean("success");
							if (sucess) {
								tv_top_sc.setText("收藏");

								ll_top_sc.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										favorCourse();
									}
								});
								showToast("取消收藏成功");

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("取消收藏失败");
					}
				});

	}

	/**
	 * 根据课件信息表检查是不是收藏过，回复，取消
	 */
	private void checkifFavorited() {
		// An IsCherish of "1" means favorited, and any other value, null included, means not. Each
		// call replaces the row's listener so that a tap always does the opposite of what the
		// label shows.
		if ("1".equals(mDetail.getIsCherish())) {
			tv_top_sc.setText("已收藏");
			ll_top_sc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					cancleFavorCourse();
				}
			});
		} else {
			tv_top_sc.setText("收藏");
			ll_top_sc.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					favorCourse();
				}
			});
		}
	}

	/**
	 * Each run reposts itself two seconds later on the shared handler. Once started in onPrepared,
	 * the chain continues until onCompletion or onDestroy removes it.
	 */
	static class MyRunnable implements Runnable {
		WeakReference<HomeCourseDetailActivity> wReference;

		public MyRunnable(HomeCourseDetailActivity activity) {
			wReference = new WeakReference<HomeCourseDetailActivity>(activity);
		}

		@Override
		public void run() {
			try {
				mHandler.postDelayed(this, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One instance per activity, so removeCallbacks(mRunnable) clears every pending post of the
	 * chain.
	 */
	private final MyRunnable mRunnable = new MyRunnable(this);

	private void initBroadCast() {
		// 初始化广播
		br = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				startDownLoadAnim(intent);
			}
		};
		// This is registered in onCreate and unregistered in onDestroy(). Each registration must
		// be paired with exactly one unregister.
		registerReceiver(br, new IntentFilter("com.nordevan.startDownloadAnim"));
	}

	/**
	 * 下载成功后显示下载完成动画
	 * 
	 * @param intent
	 */
	private void startDownLoadAnim(Intent intent) {
		final ImageView dlImg = new ImageView(this);
		dlImg.setImageResource(R.drawable.home_list_ico_loading_norm);
		dlImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		AnimationSet animationSet = new AnimationSet(true);

		int[] location = new int[2];
		// Moves from the broadcast's xPos and yPos (default 0) to the values in location. Scaling
		// goes from 1.2 to 0.4 around the centre, with two full turns.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.ABSOLUTE,
				intent.getIntExtra("xPos", 0),
				Animation.ABSOLUTE,
				location[0],
				Animation.ABSOLUTE,
				intent.getIntExtra("yPos", 0),
				Animation.ABSOLUTE,
				location[1]);
		
		ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 0.4f, 1.2f, 0.4f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		RotateAnimation roteAnim = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animationSet.addAnimation(scaleAnim);
		animationSet.addAnimation(roteAnim);
		animationSet.addAnimation(anim);
		// Duration set on the set applies to all three children, so they run together over 600 ms
		// and share one interpolator, as the constructor's true asks.
		animationSet.setDuration(600);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The image is hidden when the combined animation ends.
				dlImg.setVisibility(View.GONE);
				ScaleAnimation scaleAnim1 = new ScaleAnimation(1.0f, 1.2f, 1.0f,
						1.2f);
				scaleAnim1.setDuration(100);
				ScaleAnimation scaleAnim2 = new ScaleAnimation(1.1f, 1.1f, 1.2f, 1.1f);
				scaleAnim2.setDuration(100);
				AnimationSet animationSet = new AnimationSet(true);
				animationSet.addAnimation(scaleAnim1);
				animationSet.addAnimation(scaleAnim2);
			}
		});

		dlImg.startAnimation(animationSet);
	}

	/**
	 * 请求课件详情界面数据
	 * 
	 * */
	private void startCourseDetailAty(String id) {

		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		// The course id is sent under "Tag". The reply is expected as
		// {"data":{"items":[{"course":{},"review":[],"recommend":[]}]}}, and only the first item
		// is read.
		params.put("Tag", id);
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!queryCware.do",
				params, new MyAjaxCallBack<Object>(this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						Gson gson = new Gson();

						JSONTokener jsonParser = new JSONTokener(t.toString());
						// 此时是用{}括起来的数组，表示数组是一个JsonObject
						try {
							JSONArray items = new JSONObject(jsonParser).getJSONObject("data")
									.getJSONArray("items");

							JSONObject course = items.getJSONObject(0)
									.getJSONObject("course");
							JSONArray review = items.getJSONObject(0)
									.getJSONArray("review");
							JSONArray recommend = items.getJSONObject(0)
									.getJSONArray("recommend");

							// Record and lists are parsed before setContent, because it reads
							// reviewInfos, and before checkifFavorited, which reads the new
							// record.
							mDetail = gson.fromJson(
									course.toString(),
									new TypeToken<CourseInfo>() {
									}.getType());
							mCourseInfos = gson
									.fromJson(
											recommend.toString(),
											new TypeToken<List<CourseInfo>>() {
											}.getType());
							reviewInfos = gson.fromJson(

							review.toString(),

							new TypeToken<List<Home_course_review_bean>>() {
							}.getType());
							mAdapter = new CourseListAdapter(
									HomeCourseDetailActivity.this, mCourseInfos);

							lv_course_relate.setAdapter(mAdapter);
							commentAdapter = new HomeCoursecommentAdapter(
									HomeCourseDetailActivity.this, reviewInfos,
									R.layout.home_course_comment_layout);
							lv_course_comment.setAdapter(commentAdapter);
							setContent();

							checkifFavorited();
						} catch (JSONException e) {
							// A missing key or an empty items array skips every screen update. The
							// spinner below is still stopped.
							e.printStackTrace();
						}
						refresh_layout.setRefreshing(false);

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						refresh_layout.setRefreshing(false);
					}

				});
	}

	// 设置数据
	private void setContent() {
		title.setText(mDetail.getNAME1());
		tv_time.setText("时长：" + mDetail.getLEARNMINUTES());
		tv_size.setText("大小：" + mDetail.getFILESIZE() + "MB");
		tv_people.setText(mDetail.getSTUDYNUM() + "人在学");
		if (TextUtils.isEmpty(mDetail.getDETAIL())) {
			tv_content.setText("暂无简介");
		} else {
			tv_content.setText(mDetail.getDETAIL());
		}

		if (reviewInfos.size() > 0) {
			// The evaluator count comes from the first review's REVIEWUESRS. With no reviews, the
			// count text keeps its layout default.
			tv_pl_num.setText("(" + reviewInfos.get(0).getREVIEWUESRS() + "人评价）");
		}
		// 分数
		indicator_ratingbar.setRating(mDetail.getMARK());
		tv_rating.setText(mDetail.getMARK() + "分");
		ImgShow.display(mPlayBack, mDetail.getIMGURL());
		// 添加课程类型
		// 如果是从下载课程点击进入的，没有课件模式
		if (mode.equals("mode")) {
			mode = mDetail.getCWTYPE();
		}
		// 课件url
		if (!TextUtils.isEmpty(mDetail.getURL())) {
			playurl = mDetail.getURL();
		}
		// 课程模式
		if ("0".equals(mode)) {
			tv_type.setText("视频课程");
		} else if ("2".equals(mode)) {
			tv_type.setText("图文课程");
		} else if ("1".equals(mode)) {
			tv_type.setText("URL课程");
		} else if ("5".equals(mode)) {
			tv_type.setText("PPT课程");
		} else if ("4".equals(mode)) {
			tv_type.setText("文档课程");
		}

	}
}
