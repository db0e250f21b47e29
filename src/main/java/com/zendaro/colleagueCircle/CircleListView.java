package com.zendaro.colleagueCircle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zendaro.codelearning_kunming.R;

import java.util.ArrayList;

/**
 * 
 * @description 自定义的listview，具备ListView的所有功能外
 *               。还带有下拉刷新的功能
 */
@SuppressLint("HandlerLeak")
public class CircleListView extends ListView implements AbsListView.OnScrollListener {

	/** the data which this listview will show*/
	private ArrayList<String> data;
	/**	 *  when we touch up ,headview paddingTop's lenth  */
	private int deltaCount;
	/** the listview's itemAdapter*/
	private ArrayAdapter<String> adapter;
	int currentScrollState;
	/**the current listview's LoadState which has to be LOADSTATE_IDLE or LOADSTATE_LOADING*/
	private int currentState;
	/** the listviews's headView the circle pregressBar is in this*/
	private View headView;
	/**the listview will not scroll unless the firstVisibleItem == 0 */
	private int firstVisibleItem;
	/**when this code run ,headviews's padding will decrease*/
	private final int DECREASE_HEADVIEW_PADDING=100;
	/** when this code run, the listview will load data*/
	private final int LOAD_DATA=101;
	/** when this code run , the listview will dismiss the circle progressBar*/
	private final int DISMISS_CIRCLE=102;
	/**the circle progressBar*/
	private ImageView circle;
	/**the position of circle margin top between the listview item*/
	private int CircleMarginTop;
	/** the y position of the last touch down*/
	private float lastDownY;
	/** the listview's headview 's height*/
	private int headViewHeight;
	
	/** the interface use handler to control the code behavior*/
	private Handler handler=new Handler(){
		// The background threads post here so that view changes run on the thread that built this
		// handler.
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			//when the head view's padding need to decrease
			case DECREASE_HEADVIEW_PADDING:
				// DecreaseThread sends each step in arg1; deltaCount is stored here on the
				// handler's thread.
				deltaCount=msg.arg1;
				setHeadViewPaddingTop(deltaCount);
				setCircleMargin();
				break;
			//when the data has been loaded
			case LOAD_DATA:
				// The new item was added three seconds earlier; the adapter is told only now.
				Runnable r=new DismissCircleThread();
				Thread thread=new Thread(r);
				thread.start();
				currentState=LoadState.LOADSTATE_IDLE;
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				break;
			case DISMISS_CIRCLE:
				int currentMargin=msg.arg1;
				setCircleMargin(currentMargin);
				// A margin of 0 is the last step, so rotation stops only then.
				if(currentMargin==0){
					CircleAnimation.stopRotateAnmiation(circle);
				}
				break;

			}
		}

	};

	/**
	 * when the circle will leave one point to another point,set its TopMargin
	 * @param currentMargin the circle pregressBar's current top degree
	 */
	protected void setCircleMargin(int currentMargin) {
		ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)circle.getLayoutParams();
		params.topMargin=currentMargin;
		circle.setLayoutParams(params);
	}
	/**
	 * when the head view end decrease,adjust the circle topmargin to the right position
	 */
	@SuppressLint("NewApi")
	protected void setCircleMargin() {
		ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)circle.getLayoutParams();
		// The padding is offset so the circle keeps its place. For example, padding 100 gives
		// margin 76-100 = -24.
		params.topMargin=CircleMarginTop-headView.getPaddingTop();
		circle.setLayoutParams(params);
	}

	public CircleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeadView(context);
	}

	public CircleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeadView(context);
	}

	public CircleListView(Context context) {
		super(context);
		initHeadView(context);
	}
	/**
	 * set the listView's initial data
	 * @param context	the listview's context
	 * @param dataList the listview's initial data;
	 */
	public CircleListView(Context context, ArrayList<String> dataList) {
		this(context);
		this.data=dataList;
	}
	/**
	 * to initial the listview's implement in this method
	 * @param context the listview's context
	 * 
	 */
	@SuppressLint("NewApi")
	private void initHeadView(Context context){
		//from the xml renew and Obtained the headView's Layout
		headView=LayoutInflater.from(context).inflate(R.layout.circle_header,null);
		//add headView to the listview 's head
		addHeaderView(headView);
		// The header must be inflated and added before this lookup, and its parent must give
		// MarginLayoutParams for the casts below.
		circle=(ImageView)headView.findViewById(R.id.circleprogress);
		
		//when the headview is ready to draw,get it'sheight
		headView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// The size stays 0 until measured, so the listener stays until a positive height
				// arrives; returning true lets drawing go on.
				if(headView.getMeasuredHeight()>0){
					//get it's height
					headViewHeight=headView.getMeasuredHeight();
					//remove it's listener 
					headView.getViewTreeObserver().removeOnPreDrawListener(this);
				}
				return true;
			}
		});
		//set listview's scroll listener
		setOnScrollListener(this);
		//initial listview's scroll state;
		currentScrollState=OnScrollListener.SCROLL_STATE_IDLE;
		//initial listview's load state;
		currentState=LoadState.LOADSTATE_IDLE;
		//initnial now first visible item
		firstVisibleItem=0;
		//initial the circle progressBar's top margin ,it will set lastly to its right position
		CircleMarginTop=76;
	}
	/**
	 * On the premise that firstVisibleItem==0,listview will scroll down if it scroll down to 0 distance lenth
	 * @see android.widget.ListView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		//get the dowmY
		float downY=ev.getY();
		//if is DOWN MotionEvent,initial the lastDownY
		switch(ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastDownY=downY;
			break;
		//if is MOVE MotionEvent ,the listview will  scroll down and have udserposition other code 
		case MotionEvent.ACTION_MOVE:
			//adjust the deltaCount to the right degree
			int nowDeltaCount=(int)((downY-lastDownY)/3.0);
			// grepDegree is the change since the last MOVE. A 150px drag gives 50; if the previous
			// value was 40, grepDegree is 10.
			int grepDegree=nowDeltaCount-deltaCount;
			deltaCount=nowDeltaCount;
			// The pull counts only when dragging down, not already loading, at the top of the
			// list, and with the header fully shown.
			if(deltaCount>0&&currentState!=LoadState.LOADSTATE_LOADING&&firstVisibleItem==0&&headView.getBottom()>=(headViewHeight)){
				//set the current topMargin
				setHeadViewPaddingTop(deltaCount);
				//when the circle can not come down any longer
				setCircleViewStay();
				//when the circle come down ,it will automatic turn
				CircleAnimation.startCWAnimation(circle, (deltaCount-grepDegree)*5,deltaCount*5);
			}
			break;
		case MotionEvent.ACTION_UP:
			//when the new data has the right state'
			if(deltaCount>0&&currentState!=LoadState.LOADSTATE_LOADING&&firstVisibleItem==0&&headView.getBottom()>=(headViewHeight)){
				decreasePadding(deltaCount);
				loadDataForThreeSecond();
				//if the new data is loading start the circle progressBar turn round
				startCircleAnimation();
			}
			break;
		}
		// Passed on so normal list scrolling still works.
		return super.onTouchEvent(ev);
	}
	
	/**
	 * start circle to turn round if it's state is loading
	 */
	private void startCircleAnimation(){
			CircleAnimation.startRotateAnimation(circle);
	}
	/**
	 * when the head view come to the max top,the circle can not come down any longer
	 */
	@SuppressLint("NewApi")
	private void setCircleViewStay(){
		// The circle moves only once the padding exceeds CircleMarginTop; below that its margin is
		// left alone.
		if(headView.getPaddingTop()>CircleMarginTop){
			ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams)circle.getLayoutParams();
			params.topMargin=CircleMarginTop-headView.getPaddingTop();
			circle.setLayoutParams(params);
		}
	}

	/**
	 * after three second ,new data load ,adapter start notify the ayout that data have changed
	 */
	private void loadDataForThreeSecond(){
		currentState=LoadState.LOADSTATE_LOADING;
		// data is set only by the (Context, ArrayList) constructor; the other constructors leave
		// it null here.
		if(data!=null){
			data.add("New Data");
		}
		Message msg=Message.obtain();
		msg.what=LOAD_DATA;
		handler.sendMessageDelayed(msg, 3000);
	}
	public void setAdapter(ArrayAdapter<String> adapter){
		super.setAdapter(adapter);
		// The reference is kept so that LOAD_DATA can notify this adapter.
		this.adapter=adapter;
	}
	/**
	 * set the headview's Padding
	 * @param topPadding the head view's top padding
	 */
	private void setHeadViewPaddingTop(int topPadding){
		headView.setPadding(0, topPadding, 0, 0);
	}
	/**
	 * when listview touch up this method will be call ,it will let listview slowly go up
	 */
	private void decreasePadding(int decrease_count){
		Thread thread=new Thread(new DecreaseThread(decrease_count));
		thread.start();
	}
	/**
	 * 
	 * decrease the listview's head's padding
	 */
	private class DecreaseThread implements Runnable {

		/**the decrease length*/
		private int decrease_length;
		/**the decraese time*/
		private static final int TIME=25;
		/**the padding still left, kept by this thread only*/
		private int remaining;
		public DecreaseThread(int deltaCount) {
			remaining=deltaCount;
			// Integer division: 60 gives 2 per step. If the value is under 25, the step is 0 and
			// only the last step moves the header.
			decrease_length=deltaCount/TIME;
		}
		@SuppressLint("NewApi")
		@Override
		public void run() {
			for(int i=0;i<TIME;i++){
				// The last step forces 0, which removes any remainder. With 60, it drops the 12
				// still left.
				if(i==TIME-1){
					remaining=0;
				}else{
				remaining-=decrease_length;
				try {
					// This 10ms pause between steps spreads the shrink over about 240ms.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					
				}
				}
				Message msg=Message.obtain();
				msg.what=DECREASE_HEADVIEW_PADDING;
				msg.arg1=remaining;
				handler.sendMessage(msg);
			}
			
		}

	}
	/**
	 * when data is enought ,dismiss it's circle and display it's new data
	 */
	private class DismissCircleThread implements Runnable {

		/**the times when circle will decrease it's margin*/
		private final int COUNT=10;
		private final int deltaMargin;
		public DismissCircleThread(){
			// 76/10 = 7, so the margins run 76, 69, ... 13 and then 0, for 11 messages in all.
			deltaMargin=CircleMarginTop/COUNT;
		}
		@SuppressLint("NewApi")
		@Override
		public void run() {
			// This uses <= so that an extra step sends exactly 0, which stops the rotation.
			for(int i=0;i<=COUNT;i++){
				int topMargin;
				if(i==COUNT){
					topMargin=0;
				}else{
				topMargin=CircleMarginTop-(deltaMargin*i);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					
				}
				}
				Message msg=Message.obtain();
				msg.what=DISMISS_CIRCLE;
				msg.arg1=topMargin;
				handler.sendMessage(msg);
			}
			
		}

	}


	/**the listview's scroll listener*/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		//get the listview's first visibleposition
		this.firstVisibleItem=firstVisibleItem;
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//get the listview's current scroll state
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			//when the scroll state is fling ,set currentscrollState as SCROLL_STATE_FLING
			currentScrollState=OnScrollListener.SCROLL_STATE_FLING;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			//when the scroll state is idle,set currentscrollState as SCROLL_STATE_IDLE
			currentScrollState=OnScrollListener.SCROLL_STATE_IDLE;
			
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			//when the scroll state is SCROLL_STATE_TOUCH_SCROLL,set the currentScrollState SCROLL_STATE_TOUCH_SCROLL
			currentScrollState=OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;

			break;
		default:
			break;
		}
		
	}
	/**
	 * The load states that decide whether a new pull is accepted.
	 */
	public interface LoadState{
		/**instructing listview's state is idle*/
		int LOADSTATE_IDLE=0;
		/**instructing listview's state is loading*/
		int LOADSTATE_LOADING=1;
	}
}
