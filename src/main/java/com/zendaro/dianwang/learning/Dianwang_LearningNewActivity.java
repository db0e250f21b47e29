/*
 * Main study-center screen that fetches the menu tree from the server and shows one titled grid
 * section per top-level menu. getStudyMenu posts the request, parses the reply into StuMenu
 * objects, and calls fillView only when the list is non-empty. Tapping a grid cell opens
 * DianwangLearningDetailActivity with that submenu's TYPEID. Back must be pressed twice within two
 * seconds to finish the program.
 */
package com.zendaro.dianwang.learning;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyGridView;
import com.zendaro.dianwang.home.view.MyScrollView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ActivityStackControlUtil;
import com.zendaro.util.Decoded_JSON;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @Description:学习中心主页面
 */
public class Dianwang_LearningNewActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.learning_scroll) MyScrollView mScrollView;
	@ViewInject(id = R.id.learning_content_layout) LinearLayout layout;
	@ViewInject(id = R.id.im_search) ImageView im_search;
	@ViewInject(id=R.id.et_string) EditText searchEditText;
	private LayoutInflater inflater;
	private List<StuMenu> mMenuList;
	private long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianwang_learning_main_activity);
		inflater = LayoutInflater.from(this);
		// Sections appear only after the asynchronous menu request succeeds. Until then the
		// content layout keeps whatever its XML layout declares.
		getStudyMenu();
		im_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Cycles through four colour and icon pairs by index, so sections repeat the pattern every
	 * four. For example, i = 5 gives 5 % 4 = 1, which selects classification2 and ico_sqxx2.
	 */
	private void setMenuTitleColor(int i, TextView tv){
		switch (i % 4) {
			case 0:
				tv.setTextColor(getResources().getColor(R.color.classification1));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_sqxx1), null, null, null);
				break;
			case 1:
				tv.setTextColor(getResources().getColor(R.color.classification2));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_sqxx2), null, null, null);
				break;
			case 2:
				tv.setTextColor(getResources().getColor(R.color.classification3));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_sqxx3), null, null, null);
				break;
			case 3:
				tv.setTextColor(getResources().getColor(R.color.classification4));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_sqxx4), null, null, null);
				break;
		}
		tv.setCompoundDrawablePadding(8);
	}
	
	/**
	 * Builds one section per menu, with its title styled by position and a grid of submenu names.
	 * Each click listener captures its own subList, so a tap maps the grid position to the TYPEID
	 * of the same submenu.
	 */
	@SuppressLint("InflateParams")
	private void fillView(){
		for(int i = 0; i < mMenuList.size(); i++){
			final StuMenu menu = mMenuList.get(i);
			View v = inflater.inflate(R.layout.dianwang_learning_main_item, null);
			TextView item_title = (TextView) v.findViewById(R.id.learning_main_item_title);
			item_title.setText(menu.getStname());
			setMenuTitleColor(i,item_title);
			MyGridView grid = (MyGridView) v.findViewById(R.id.learning_main_item_gridview);
			final ArrayList<StuMenu.SubMenu> subList = menu.getSubmenu();
			List<String> list=new ArrayList<String>();
			for(StuMenu.SubMenu sub : subList){
				list.add(sub.getSTNAME());
			}
			grid.setAdapter(new ArrayAdapter<String>(Dianwang_LearningNewActivity.this, R.layout.dianwang_learning_gridview_item, list));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Intent intent = new Intent(Dianwang_LearningNewActivity.this,DianwangLearningDetailActivity.class);
					intent.putExtra("typeID",subList.get(position).getTYPEID());
					startActivity(intent);
				}
			});
			// Inserting at index i keeps sections in menu order ahead of any children already in
			// the layout.
			layout.addView(v, i);
		}
	}
	
	private void getStudyMenu(){
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"StudyPage!queryMenu.do", params,new MyAjaxCallBack<Object>(this, true) {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Gson gson=new Gson();
				Type getype = new TypeToken<Decoded_JSON<StuMenu>>() {}.getType();
            	Decoded_JSON<StuMenu> decode=gson.fromJson((String)t,getype);
				// items may be null or empty, and the check below then leaves the screen without
				// sections.
				mMenuList = decode.data.items;
				if(mMenuList != null && mMenuList.size() > 0){
					fillView();
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	/**
	 * Gson fills these fields by name, so the field names, including their casing (lowercase here,
	 * uppercase in SubMenu), must match the keys in the server's JSON.
	 */
	static class StuMenu{
			String stname;
			String typeid;
			ArrayList<SubMenu> submenu;
		
			public String getStname() {
				return stname;
			}
			public void setStname(String stname) {
				this.stname = stname;
			}
			public String getTypeid() {
				return typeid;
			}
			public void setTypeid(String typeid) {
				this.typeid = typeid;
			}
			public ArrayList<SubMenu> getSubmenu() {
				return submenu;
			}
			public void setSubmenu(ArrayList<SubMenu> submenu) {
				this.submenu = submenu;
			}

		static class SubMenu{
			String STNAME;
			String TYPEID;
			
			public String getSTNAME() {
				return STNAME;
			}
			public void setSTNAME(String sTNAME) {
				STNAME = sTNAME;
			}
			public String getTYPEID() {
				return TYPEID;
			}
			public void setTYPEID(String tYPEID) {
				TYPEID = tYPEID;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// exitTime starts at 0, so the first press always shows the toast and records the
			// time. A second press within 2000 ms ends the program, and a slower one restarts the
			// window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				showToast("再按一次退出"
						+ getResources().getString(
								com.nordevan.sdk.R.string.app_name));
				exitTime = System.currentTimeMillis();
			} else {
				ActivityStackControlUtil.finishProgram();
			}
			// Returning true consumes back, so back never just finishes this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
