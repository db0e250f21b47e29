/*
 * Horizontal row of radio-button tabs above a one-pixel divider. AddItem builds and styles each
 * button and keeps it in buttons; Update then rebuilds the radio group from that list in order and
 * checks the button at pos. Because Update removes all children first, it can be called again
 * after further AddItem calls.
 */
package com.zendaro.core.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordevan.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class ItemTabView extends LinearLayout {
	List<RadioButton> buttons=new ArrayList<RadioButton>();
	RadioGroup rgroup;
	int pos=0;
	
	public ItemTabView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		rgroup=new RadioGroup(context);
		rgroup.setOrientation(HORIZONTAL);
		rgroup.setGravity(Gravity.CENTER);
		rgroup.setBackgroundColor(Color.WHITE);
		
		// The group fills the width and wraps its height, with a 5-pixel margin on every side.
		RadioGroup.LayoutParams lp=new RadioGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 5, 5, 5);
		rgroup.setLayoutParams(lp);
		addView(rgroup);
		
		// one-pixel grey divider below the tabs
		TextView tv=new TextView(context);
		tv.setBackgroundColor(Color.rgb(204, 204, 204));
		tv.setText("");
		tv.setHeight(1);
		addView(tv);
		
		
	}
	
	public void Update(){
		rgroup.removeAllViews();
		
		// Clamps a stale index, e.g. pos 3 with two buttons checks the first one.
		if(pos>=buttons.size()){
			pos=0;
		}
		
		for(int i=0;i<buttons.size();i++){
			RadioButton button=buttons.get(i);
			rgroup.addView(button);
			if(pos==i){
				rgroup.check(button.getId());
			}
		}
	}
	
	/**
	 * Creates the button and puts it into buttons; it shows once Update is called.
	 * Any exception returns null or a partly set up button.
	 */
	public RadioButton AddItem(String title,OnClickListener listener,Object data){
		RadioButton button=null;
		try {
			button=new RadioButton(getContext());
			button.setPadding(5, 2, 5, 2);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(160,60);
			params.setMargins(5, 2, 5, 2);
			// The transparent drawable replaces the radio circle, so each button shows only its
			// text and background.
			Drawable drawable=getResources().getDrawable(R.color.transparent);
			button.setButtonDrawable(drawable);
			button.setLayoutParams(params);
			button.setTextScaleX(1f);
			button.setTextSize(14);
			// Stored as the view tag, so a click listener can read it back from the view it
			// receives.
			if(data!=null){
				button.setTag(data);
			}
			// A ColorStateList lets the text colour change with the button's state.
			ColorStateList cl=getResources().getColorStateList(com.zendaro.codelearning_kunming.R.color.template_itemtab_radiobutton_text);
			button.setTextColor(cl);
			
			button.setBackgroundResource(com.zendaro.codelearning_kunming.R.drawable.template_itemtab_radiobutton_background);
			button.setGravity(Gravity.CENTER);
			button.setText(title);
			if(listener!=null){
				button.setOnClickListener(listener);
			}
			buttons.add(button);
		} catch (Exception e) {

		}
		return button;
	}



}
