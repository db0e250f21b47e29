/*
 * A countdown driven by a Handler, so every callback runs on the thread whose Looper was current
 * when the timer was built. start posts an immediate message. Each message calls onFinish once the
 * remaining time has reached zero; otherwise it lowers mRemainTime by one interval, queues the
 * next message and then calls onTick. pause only removes the queued message, and resume queues a
 * new one after a full interval.
 */
package com.zendaro.dianwang.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 可暂停、继续的倒计时。start 后立即回调一次 onTick，之后每隔 countDownInterval 回调一次，
 * 剩余时间为 0 时回调 onFinish。暂停期间不计时。
 */
public abstract class AdvancedCountdownTimer {
	private static final int MSG_RUN = 1;

	private final long mMillisInFuture;
	private final int mCountDownInterval;
	private long mRemainTime;
	private boolean mPaused = false;

	/**
	 * @param millisInFuture
	 *            总时长（毫秒）
	 * @param countDownInterval
	 *            回调间隔（毫秒）
	 */
	public AdvancedCountdownTimer(long millisInFuture, int countDownInterval) {
		mMillisInFuture = millisInFuture;
		mCountDownInterval = countDownInterval;
	}

	public void start() {
		mHandler.removeMessages(MSG_RUN);
		mRemainTime = mMillisInFuture;
		mPaused = false;
		mHandler.sendEmptyMessage(MSG_RUN);
	}

	/** 停止，之后 resume 不再继续 */
	public void cancel() {
		mHandler.removeMessages(MSG_RUN);
		mPaused = false;
	}

	public void pause() {
		// Pausing only counts while a tick is queued, so a timer that has finished or was
		// cancelled cannot be paused and later resumed.
		if (mHandler.hasMessages(MSG_RUN)) {
			mHandler.removeMessages(MSG_RUN);
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPaused = false;
			mHandler.sendEmptyMessageDelayed(MSG_RUN, mCountDownInterval);
		}
	}

	/**
	 * @param millisUntilFinished
	 *            剩余时间（毫秒）
	 * @param percent
	 *            已走过的时间占总时长的百分比
	 */
	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// If millisInFuture is 0, the first message goes straight to onFinish, so the percent
			// division below is never reached with a zero total.
			if (mRemainTime <= 0) {
				onFinish();
			} else {
				// 先排好下一次，onTick 中可以暂停或停止
				long remainTime = mRemainTime;
				mRemainTime -= mCountDownInterval;
				sendEmptyMessageDelayed(MSG_RUN, mCountDownInterval);
				// Example: 10000 ms with a 1000 ms interval calls onTick with 10000 and 0%, then
				// 9000 and 10%, down to 1000 and 90%, and then calls onFinish one interval later.
				onTick(remainTime, (int) ((mMillisInFuture - remainTime) * 100 / mMillisInFuture));
			}
		}
	};
}
