/*
 * Frame that stacks image views and shows one at a time, stepping to the next every timerseconds
 * milliseconds. AddImage only collects views; Update puts them in the frame, resets to the first
 * index and schedules a repeating task that posts Next to the view's thread.
 */
package com.zendaro.core.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImagesSView extends FrameLayout {
	List<ImageView> list=new LinkedList<ImageView>();
	int pos=0;
	int width=320;
	int height=240;
	int timerseconds=1000;
	private final Timer timer = new Timer();
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Next(1);
		}
	};

	public ImagesSView(Context context) {
		super(context);

	}
	
	public void AddImage(String url){
		ImageView view=new ImageView(getContext());
		ViewGroup.LayoutParams lp=view.getLayoutParams();
		if(lp==null){
			lp=new ViewGroup.LayoutParams(width,height);
		}
		// The String overload never loads the url; the new view only gets the fixed width and
		// height.
		lp.width=width;
		lp.height=height;
		view.setLayoutParams(lp);
		list.add(view);
	}
	public void AddImage(ImageView view){
		ViewGroup.LayoutParams lp=view.getLayoutParams();
		lp.width=width;
		lp.height=height;
		view.setLayoutParams(lp);
		list.add(view);
	}
	
	public void Update(){

		removeAllViews();
		// Cancelling the previous task first keeps repeated Update calls from stacking several
		// rotations on the same timer.
		task.cancel();

		for(int i=0;i<list.size();i++){
			addView(list.get(i));
		}
		// Until the first tick every added view keeps its own visibility; that tick moves pos from
		// 0 to 1.
		pos=0;
		task = new TimerTask() {
			@Override
			public void run() {
				post(new Runnable() {
					@Override
					public void run() {
						Next(1);
					}
				});
			}
		};
		timer.schedule(task,timerseconds, timerseconds);
	}
	
	public void Next(int count){
		pos+=count;
		// Wraps to the start, e.g. three images at pos 2 step to 0; with no images the loop below
		// does nothing.
		if(pos>=list.size()){
			pos=0;
		}
		for(int i=0;i<list.size();i++){
			list.get(i).setVisibility(i==pos?VISIBLE:GONE);
		}
		
	}

}
