/*
 * Lets the user browse a three-column category menu and maintain a personal grid of chosen
 * categories. onCreate reads four serialized lists and a tag from the launching intent. mergedata
 * copies them into the grid list and the first-column list, and a tap in one column refills the
 * next column from the tapped item's subclass. Outside edit mode, a tap on a leaf opens
 * Learning_SingleViewActivity and a tap on the grid returns its position as the result. In edit
 * mode, taps animate items into or out of the grid, and leaving edit mode posts the grid contents
 * to the server, while isMove blocks grid taps until an animation ends.
 */
package com.zendaro.codelearning.learning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelActivity extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	/**
	 * Adapter behind userGridView, holding the user's chosen categories; its static channelList is
	 * what checkdata scans for duplicates.
	 */
	DragAdapter userAdapter;
	private ListView firstMenuListView;
	private MenuItemAdapter firstMenuListViewAdapter;
	private ListView secondMenuListView;
	private MenuItemAdapter secondMenuListViewAdapter;
	private ListView thirdMenuListView;
	private MenuItemAdapter thirdMenuListViewAdapter;
	
	private DragGrid userGridView;
	private TextView my_category_text;
	private TextView more_category_text;
	private TextView tv_right;
	private LinearLayout btn_left;
	private TextView title;
	/**
	 * user feeds the grid (labels, then types), and all feeds the first column (one synthetic
	 * entry, then labels, then types); both are built in mergedata.
	 */
	private List<Learning_type_subclass> user, all,alltype,alllabel;
	private List<Learning_type_subclass> usertype, userlabel;
	/**
	 * True from the start to the end of a MoveAnim animation; onItemClick ignores grid taps while
	 * it is set.
	 */
	boolean isMove = false;
	/**
	 * Last measured grid height, compared in AddItem against half of Screenheight, which initData
	 * reads from the default display.
	 */
	int Controlsheight;
	int Screenheight;
	HashMap<Integer, List<Learning_type_subclass>> map2,map3;
	/**
	 * Backing lists for the second and third columns, and the first column's alias of all; the
	 * click handlers clear and refill them in place and then notify the matching adapter.
	 */
	private List<Learning_type_subclass> thirdItem=new ArrayList<Learning_type_subclass>();
	private List<Learning_type_subclass> secondItem=new ArrayList<Learning_type_subclass>();
	private List<Learning_type_subclass> menuItem=new ArrayList<Learning_type_subclass>();
	private int pos;
	/**
	 * Initial highlighted rows; the first column starts at 1 because index 0 is the synthetic
	 * entry that mergedata puts first.
	 */
	private int firstPosition=1;
	private int secondPosition=0;
	private int thirdPosition=0;
	/**
	 * The value "0" picks the first variant of the synthetic entry and the first heading text, and
	 * any other value, null included, picks the other. It is also forwarded to the detail screen
	 * and sent with the save request.
	 */
	String tag;
	/**
	 * Edit mode, toggled by tv_right; it decides whether menu and grid taps add and remove items
	 * or navigate.
	 */
	private boolean ifeditor=false;

	
	/**
	 * The order matters: mergedata needs the bundle lists, initView must find the views before
	 * initData and showListview use them, and the tag is read before initView picks the heading. A
	 * missing bundle or list throws here.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_channel_activity);
		Intent inintent = getIntent();
		Bundle bundle = inintent.getExtras();
		alltype=(List<Learning_type_subclass>) bundle
				.getSerializable("alltype");
		alllabel=(List<Learning_type_subclass>) bundle
				.getSerializable("alllabel");
		usertype = (List<Learning_type_subclass>) bundle
				.getSerializable("usertype");
		userlabel=(List<Learning_type_subclass>) bundle
				.getSerializable("userlabel");
		tag=bundle.getString("tag");
		mergedata();
		initView();
		initData();
		showListview();
	}

	/**
	 * Each entry is rebuilt field by field into a new object. For example, 2 user labels and 3
	 * user types give user 5 entries, and 2 labels and 3 types overall give all 6 entries, with
	 * the synthetic one at index 0.
	 */
	private void mergedata()
	{
		user=new ArrayList<Learning_type_subclass>();
		all=new ArrayList<Learning_type_subclass>();
		for(int i=0;i<userlabel.size();i++)
		{
			Learning_type_subclass data=new Learning_type_subclass();
			data.setMODES(userlabel.get(i).getMODES());
			data.setSTMODE(userlabel.get(i).getSTMODE());
			data.setSTNAME(userlabel.get(i).getSTNAME());
			data.setTYPEID(userlabel.get(i).getTYPEID());
			data.setSubclass(userlabel.get(i).getSubclass());
			user.add(data);
		}
		for(int i=0;i<usertype.size();i++)
		{
			Learning_type_subclass data=new Learning_type_subclass();
			data.setMODES(usertype.get(i).getMODES());
			data.setSTMODE(usertype.get(i).getSTMODE());
			data.setSTNAME(usertype.get(i).getSTNAME());
			data.setTYPEID(usertype.get(i).getTYPEID());
			data.setSubclass(usertype.get(i).getSubclass());
			user.add(data);
		}
		Learning_type_subclass one=new Learning_type_subclass();
		// The comparison is written as "0".equals(tag) so that a null tag falls into the else
		// branch instead of throwing.
		if("0".equals(tag)){
			one.setMODES("0");
			one.setSTMODE("14");
			one.setSTNAME("全部");
			one.setTYPEID("0");
			one.setSubclass(new ArrayList<Learning_type_subclass>());			
		
		}else{
			one.setMODES("1");
			one.setSTMODE("13");
			one.setSTNAME("全部");
			one.setTYPEID("0");
			one.setSubclass(new ArrayList<Learning_type_subclass>());	
		}
		all.add(one);
		for(int i=0;i<alllabel.size();i++)
		{
			Learning_type_subclass data=new Learning_type_subclass();
			data.setMODES(alllabel.get(i).getMODES());
			data.setSTMODE(alllabel.get(i).getSTMODE());
			data.setSTNAME(alllabel.get(i).getSTNAME());
			data.setTYPEID(alllabel.get(i).getTYPEID());
			data.setSubclass(alllabel.get(i).getSubclass());
			all.add(data);
		}
		
		for(int i=0;i<alltype.size();i++)
		{
			Learning_type_subclass data=new Learning_type_subclass();
			data.setMODES(alltype.get(i).getMODES());
			data.setSTMODE(alltype.get(i).getSTMODE());
			data.setSTNAME(alltype.get(i).getSTNAME());
			data.setTYPEID(alltype.get(i).getTYPEID());
			data.setSubclass(alltype.get(i).getSubclass());
			all.add(data);
		}

	}
	/**
	 * The grid starts in non-delete mode because ifeditor is false, and the screen height is
	 * captured here for the size cap in AddItem.
	 */
	private void initData() {
		userAdapter = new DragAdapter(this, user);
		userGridView.setAdapter(userAdapter);
		userAdapter.setifdelete(ifeditor);
		userGridView.setOnItemClickListener(this);
		tv_right.setOnClickListener(this);
		btn_left.setOnClickListener(this);
		WindowManager wm = getWindowManager();  
		Screenheight = wm.getDefaultDisplay().getHeight();  
	}
	
	/**
	 * Answers whether a menu node has children; a null or empty subclass counts as a leaf, so the
	 * click handlers either expand the next column or treat the tap as a leaf tap.
	 */
	public boolean GetItem(List<Learning_type_subclass> subclass)
	{
		if((null == subclass) || (subclass.size() <= 0))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * 检测数据
	 */
	public boolean checkdata(String string) {
		// Reads the static list on DragAdapter, not an instance.
		List<Learning_type_subclass> list = DragAdapter.channelList;
		// Returns false as soon as any grid entry has the same TYPEID, so a category is never
		// added twice; for grid ids "5" and "9", checkdata("9") is false. The argument must be
		// non-null because equals is called on it.
		for(int i=0;i<list.size();i++){
			if(string.equals(list.get(i).getTYPEID())){
				return false;
			}
		}
		return true;
	}

	/*** 监听GRIDVIEW高度 ****/	
	private int getControlsheight()
	{
		// Returns the height measured so far. The pre-draw listener updates Controlsheight once
		// more at the next draw and then removes itself, and each call registers a new listener.
		final ViewTreeObserver vto = userGridView.getViewTreeObserver();  
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {  
         	@Override  
         	public boolean onPreDraw() {  
            	vto.removeOnPreDrawListener(this);  
        		Controlsheight = userGridView.getMeasuredHeight();  
            	return true;  
         	}  
        });
		Controlsheight = userGridView.getMeasuredHeight();
		return Controlsheight;
	}
	private void showListview()
	{
		// menuItem refers to the same list as all, so first-column positions index straight into
		// the merged data.
		menuItem=all;
		firstMenuListViewAdapter=new MenuItemAdapter(this, menuItem, R.color.msx_background_choose1);
		firstMenuListViewAdapter.setTextSize(17);
		firstMenuListViewAdapter.setSelectedPositionNoNotify(firstPosition,menuItem);
		firstMenuListView.setAdapter(firstMenuListViewAdapter);
		firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

					@Override
					public void onItemClick(View v, int pos) {
						// For a parent, the second column is rebuilt with a childless copy of the
						// parent at row 0, followed by its children, so row 0 stands for the
						// parent itself. For example, parent P with children A and B gives [P', A,
						// B].
						if(GetItem(menuItem.get(pos).getSubclass()))
						{
							secondItem.clear();
							Learning_type_subclass data=new Learning_type_subclass();
							data.setSTNAME(menuItem.get(pos).getSTNAME());
							data.setMODES(menuItem.get(pos).getMODES());
							data.setSTMODE(menuItem.get(pos).getSTMODE());
							data.setTYPEID(menuItem.get(pos).getTYPEID());
							data.setSubclass(new ArrayList<Learning_type_subclass>());
							secondItem.add(data);
							secondItem.addAll(menuItem.get(pos).getSubclass());
							secondMenuListViewAdapter.notifyDataSetChanged();
							secondMenuListViewAdapter.setSelectedPositionNoNotify(0,secondItem);
							secondMenuListView.setVisibility(View.VISIBLE);
							if(GetItem(secondItem.get(0).getSubclass()))
							{
								thirdItem.clear();
								data=new Learning_type_subclass();
								data.setSTNAME(secondItem.get(0).getSTNAME());
								data.setMODES(secondItem.get(0).getMODES());
								data.setSTMODE(secondItem.get(0).getSTMODE());
								data.setTYPEID(secondItem.get(0).getTYPEID());
								data.setSubclass(new ArrayList<Learning_type_subclass>());
								thirdItem.add(data);
								thirdItem.addAll(secondItem.get(0).getSubclass());
								thirdMenuListViewAdapter.notifyDataSetChanged();
								thirdMenuListViewAdapter.setSelectedPositionNoNotify(0,thirdItem);
								thirdMenuListView.setVisibility(View.VISIBLE);
							}
							else
							{
								thirdMenuListView.setVisibility(View.INVISIBLE);
							}
						}else{
							// A leaf in the first column hides both deeper columns, so no stale
							// children stay on screen.
							secondMenuListView.setVisibility(View.INVISIBLE);
							thirdMenuListView.setVisibility(View.INVISIBLE);
						}
						// Row 0 is the synthetic entry from mergedata. In edit mode it goes to the
						// add path directly, and checkdata keeps it from being added when its
						// TYPEID is already in the grid.
						if(ifeditor == true && pos == 0)
						{
							for(int i=0;i<menuItem.size();i++)
							{
							if(checkdata(menuItem.get(pos).getTYPEID())){
								AddItem(v,menuItem.get(pos).getTYPEID(),menuItem.get(pos).getSTNAME(),menuItem.get(pos).getMODES(),menuItem.get(pos).getSTMODE(),menuItem.get(pos).getSubclass());
								}						
							}
						}
						else if(ifeditor == true && menuItem.get(pos).getSubclass().size()<=0)
						{
							if(checkdata(menuItem.get(pos).getTYPEID())){
								AddItem(v,menuItem.get(pos).getTYPEID(),menuItem.get(pos).getSTNAME(),menuItem.get(pos).getMODES(),menuItem.get(pos).getSTMODE(),menuItem.get(pos).getSubclass());
							}
						}
						else{
							// Outside edit mode only leaves open the detail screen, and parents
							// just expand the next column.
							if(menuItem.get(pos).getSubclass().size()<=0 )
							{
							// The detail screen receives name, id, stmode, modes and tag as string
							// extras.
							Intent intent=new Intent(ChannelActivity.this,Learning_SingleViewActivity.class);
							intent.putExtra("name",menuItem.get(pos).getSTNAME());
	    					intent.putExtra("id",menuItem.get(pos).getTYPEID());
	    					intent.putExtra("stmode", menuItem.get(pos).getSTMODE());
	    					intent.putExtra("modes", menuItem.get(pos).getMODES());
							intent.putExtra("tag", tag);
	    					startActivity(intent); 	
							}
						}
					}
				});
		
		secondMenuListViewAdapter=new MenuItemAdapter(this, secondItem, R.color.msx_background_choose2);
		secondMenuListViewAdapter.setTextSize(17);
		secondMenuListViewAdapter.setSelectedPositionNoNotify(secondPosition, secondItem);
		secondMenuListView.setAdapter(secondMenuListViewAdapter);
		secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int pos) {
						// Rebuilds the third column the same way as the first column does the
						// second: a childless copy of the tapped item, then its children.
						if(GetItem(secondItem.get(pos).getSubclass()))
						{
							thirdItem.clear();
							Learning_type_subclass data=new Learning_type_subclass();
							data.setSTNAME(secondItem.get(pos).getSTNAME());
							data.setMODES(secondItem.get(pos).getMODES());
							data.setSTMODE(secondItem.get(pos).getSTMODE());
							data.setTYPEID(secondItem.get(pos).getTYPEID());
							data.setSubclass(new ArrayList<Learning_type_subclass>());
							thirdItem.add(data);
							thirdItem.addAll(secondItem.get(pos).getSubclass());
							thirdMenuListViewAdapter.setSelectedPositionNoNotify(0, thirdItem);
							thirdMenuListViewAdapter.notifyDataSetChanged();
							thirdMenuListViewAdapter.setSelectedPositionNoNotify(0, thirdItem);
							thirdMenuListView.setVisibility(View.VISIBLE);
						}else{
							thirdMenuListView.setVisibility(View.INVISIBLE);
						}
						// Follows the same add-or-navigate rules as the first column, but row 0
						// gets no special case here.
						if(ifeditor == true && secondItem.get(pos).getSubclass().size()<=0)
						{
							if(checkdata(secondItem.get(pos).getTYPEID())){
								AddItem(v, secondItem.get(pos).getTYPEID(), secondItem.get(pos).getSTNAME(),secondItem.get(pos).getMODES(),secondItem.get(pos).getSTMODE(),secondItem.get(pos).getSubclass());
							}
						}
						else{
							
							if(secondItem.get(pos).getSubclass().size()<=0)
							{
							Intent intent=new Intent(ChannelActivity.this,Learning_SingleViewActivity.class);
							intent.putExtra("name", secondItem.get(pos).getSTNAME());
	    					intent.putExtra("id", secondItem.get(pos).getTYPEID());
	    					intent.putExtra("stmode", secondItem.get(pos).getSTMODE());
	    					intent.putExtra("modes", secondItem.get(pos).getMODES());
							intent.putExtra("tag", tag);
	    					startActivity(intent); 
							}
						}
					}
				});
		thirdMenuListViewAdapter=new MenuItemAdapter(this, thirdItem, R.color.msx_background_choose3);
		thirdMenuListViewAdapter.setTextSize(17);
		thirdMenuListViewAdapter.setSelectedPositionNoNotify(thirdPosition, thirdItem);
		thirdMenuListView.setAdapter(thirdMenuListViewAdapter);
		thirdMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View v, int pos) {
						// Every third-column row is handled as a leaf with no children check: it
						// is added in edit mode and opened otherwise.
						if(ifeditor == true)
						{
							if(checkdata(thirdItem.get(pos).getTYPEID())){
								AddItem(v,thirdItem.get(pos).getTYPEID(), thirdItem.get(pos).getSTNAME(),thirdItem.get(pos).getMODES(),thirdItem.get(pos).getSTMODE(),thirdItem.get(pos).getSubclass());
							}
						}
						else
						{
							Intent intent=new Intent(ChannelActivity.this,Learning_SingleViewActivity.class);
							intent.putExtra("name", thirdItem.get(pos).getSTNAME());
	    					intent.putExtra("id", thirdItem.get(pos).getTYPEID());
	    					intent.putExtra("stmode", thirdItem.get(pos).getSTMODE());
	    					intent.putExtra("modes", thirdItem.get(pos).getMODES());
							intent.putExtra("tag", tag);
	    					startActivity(intent); 							
						}
					}
				});
		// Scrolls each column to its starting position once all three adapters are attached.
		setDefaultSelect();
	}	
	/*********把标签加入我的分类并播放移动动画 ****/	
	private void AddItem(View v,String id,String name,String modes,String stmodes, List<Learning_type_subclass> subclass)
	{
		// The grid is capped at half the screen height. With a 1920-pixel screen, a grid measured
		// at 960 or more is refused with a toast and nothing is added.
		if(getControlsheight() >= Screenheight/2)
		{
			Toast.makeText(this, "请编辑", Toast.LENGTH_SHORT).show();
		}
		else{
			// A bitmap snapshot of the tapped row is what flies to the grid; the real row stays in
			// place.
			final ImageView moveImageView = getView(v);
			if (moveImageView != null) {
				final int[] startLocation = new int[2];
				v.getLocationOnScreen(startLocation);
				final Learning_type_subclass navigate = new Learning_type_subclass();
				navigate.setTYPEID(id);
				navigate.setSTNAME(name); 
				navigate.setMODES(modes);
				navigate.setSTMODE(stmodes);
				navigate.setSubclass(subclass);
				// The new item goes into the grid hidden, and it becomes visible in MoveAnim's end
				// callback (number 2) or in the catch block.
				userAdapter.setVisible(false);
				userAdapter.addItem(navigate);
				// Waits 50 ms before reading the last visible grid child, giving the grid time to
				// lay out the added item. If that child is missing, the null access is caught and
				// visibility is restored without an animation.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点的坐标
							userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
							MoveAnim(moveImageView, startLocation, endLocation, navigate, 2);
						} catch (Exception localException) {
							userAdapter.setVisible(true);
							userAdapter.notifyDataSetChanged();
						}
					}
				}, 50L);
			}
		}
	}
	/**
	 * 设置选中项
	 */
	public void setDefaultSelect() {
				// setSelection only scrolls each list; the row highlight comes from
				// setSelectedPositionNoNotify in showListview.
				firstMenuListView.setSelection(firstPosition);
				secondMenuListView.setSelection(secondPosition);
				thirdMenuListView.setSelection(thirdPosition);
	}
	
	/** 初始化界面 */
	private void initView() {
		// Looks up every view used later; userGridView, the three lists and tv_right must all be
		// assigned before initData and showListview run.
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("编辑");
		tv_right.setVisibility(View.VISIBLE);
		btn_left = (LinearLayout) findViewById(R.id.btn_left);
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		firstMenuListView = (ListView) findViewById(R.id.listView);
		secondMenuListView = (ListView) findViewById(R.id.listView2);
		thirdMenuListView = (ListView) findViewById(R.id.listView3);
		my_category_text = (TextView) findViewById(R.id.my_category_text);
		more_category_text = (TextView) findViewById(R.id.more_category_text);
		title = (TextView) findViewById(R.id.title);
		title.setVisibility(View.GONE);
		// The heading under the grid differs by tag, with "0" giving the first text and any other
		// value the second.
		if ("0".equals(tag)) {
			more_category_text.setText("课程标签");
		} else {
			more_category_text.setText("练习标签");
		}
	}
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		// Taps are dropped while an item animation is running, so a second removal cannot start
		// mid-flight.
		if (isMove)
			return;
		switch (parent.getId()) {
		case R.id.userGridView:
			// In edit mode a grid tap removes the item: a snapshot flies toward the edit button,
			// the removal is staged through setRemove and addlist, and MoveAnim's end callback
			// (number 1) calls remove.
			if(ifeditor)
			{
				final ImageView moveImageView = getView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					// The channel is read before the delay, while position still points at the
					// tapped item; any exception inside the delayed block is swallowed.
					final Learning_type_subclass channel = ((DragAdapter) parent
							.getAdapter()).getItem(position);// 获取点击的频道内容
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								tv_right.getLocationInWindow(endLocation);// 获取终点的坐标
								MoveAnim(moveImageView, startLocation, endLocation, channel, 1);
								userAdapter.setRemove(position);
								userAdapter.addlist();
								userAdapter.notifyDataSetChanged();
							} catch (Exception localException) {}
						}
					}, 50L);
				}
			}else{		
			// Outside edit mode the tapped grid position is returned to the caller with RESULT_OK
			// and the screen closes.
			Intent intent = new Intent();
			intent.putExtra("position", position);
			setResult(RESULT_OK, intent);
			finish();
			}
			break;
		default:
			break;
		}
	}
	/** item点击交换的动画效果  */
	private void MoveAnim(View moveView, int[] startLocation,
			int[] endLocation, final Learning_type_subclass moveChannel,
			final int number) {
		// Builds a full-window overlay on the decor view, places the snapshot at its current
		// window location, and translates it from startLocation to endLocation over 300 ms. number
		// 1 means removal and any other value means addition.
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView,
				initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		// Because fill-after is false, the snapshot does not stay at the end point; the end
		// callback removes it and the overlay anyway.
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The overlay and snapshot are detached here, so each animation cleans up the
				// layer that getMoveViewGroup added.
				moveViewGroup.removeView(mMoveView);
				((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);
				// For removal the adapter drops the staged item; for addition it reveals the item
				// that AddItem inserted hidden.
				if (number == 1) {
					userAdapter.remove();
				} else {
					userAdapter.setVisible(true);
					userAdapter.notifyDataSetChanged();
				}
				isMove = false;
			}
		});
	}
	// 把要移动的VIEW放入容器中的初始位置
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		// Positions the view inside the overlay by turning its window coordinates into left and
		// top margins.
		int x = initLocation[0];
		int y = initLocation[1];

		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}
	/** 创建移动的ITEM对应的ViewGroup层 */
	private ViewGroup getMoveViewGroup() {
		// Each call adds a new MATCH_PARENT LinearLayout on top of the decor view; MoveAnim
		// removes it when the animation ends.
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(this);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}
	/**
	 * Renders the view into its drawing cache and copies that bitmap, so the image survives after
	 * the cache is disabled again.
	 */
	private ImageView getView(View view) {
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return iv;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back button finishes without setting a result. The right button toggles edit mode, and
	 * its label switches between two texts.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			if(ifeditor)
			{
				// Leaving edit mode saves the grid to the server and sets RESULT_OK with position
				// 0, but does not close the screen.
				ifeditor=false;
				tv_right.setText("编辑");
				Netsendlabeledit();
				Intent intent = new Intent();
				intent.putExtra("position", 0);
				setResult(RESULT_OK, intent);
			}
			else{
				ifeditor=true;
				tv_right.setText("完成");
			}
			// The grid adapter is told the new mode on both branches, so its delete state always
			// matches ifeditor.
			userAdapter.setifdelete(ifeditor);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the whole grid as one JSON array, one object per entry with userID, Tag, Typeid,
	 * KeyName, modes and stmode. For example, a grid of 3 entries gives an array of 3 objects,
	 * posted as AnswerJson together with Tag and RefID.
	 */
	private void Netsendlabeledit()
	{
		JSONArray jsonArray=new JSONArray();
		for(int i=0;i<userAdapter.getChannnelLst().size();i++)
		{
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("userID",MyApplication.myUserID);
				jsonObject.put("Tag",tag);
				jsonObject.put("Typeid",userAdapter.getChannnelLst().get(i).getTYPEID());	
				jsonObject.put("KeyName",userAdapter.getChannnelLst().get(i).getSTNAME());	
				jsonObject.put("modes",userAdapter.getChannnelLst().get(i).getMODES());		
				jsonObject.put("stmode",userAdapter.getChannnelLst().get(i).getSTMODE());	
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		 params.put("Tag",tag);
		 params.put("RefID",MyApplication.myUserID);
		 params.put("AnswerJson",jsonArray.toString());
		// The post runs asynchronously after the result has already been set; a success changes
		// nothing on screen, and a failure only shows a toast.
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!LabelEdit.do", params,
				new AjaxCallBack<Object>() {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(ChannelActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

}
