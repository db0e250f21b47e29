/*
 * A VideoView that keeps a RecordTime in step with playback: start starts it, and pause and
 * stopPlayback pause it. setRecordTime must be called before any of these, because each one uses
 * the field without a check.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.zendaro.course.RecordTime;

public class MyVideoView extends VideoView {
	private RecordTime recordTime;
	public MyVideoView(Context context) {
		super(context);
	}
	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setRecordTime(RecordTime recordTime) {
		this.recordTime=recordTime;
	}
	@Override
	public void stopPlayback() {
		super.stopPlayback();
		recordTime.pause();
	}
	@Override
	public void start() {
		super.start();
		recordTime.start();
	}
	@Override
	public void pause() {
		super.pause();
		recordTime.pause();
	}
	@Override
	public void resume() {
		// resume leaves recordTime alone; timing starts again only when start is called.
		super.resume();
	}
	
}
