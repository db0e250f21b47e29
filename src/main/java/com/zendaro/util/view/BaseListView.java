/*
 * A helper, not a View, that builds a pull-to-refresh list layout with an empty-state image and
 * text, and lets subclasses load data in fillView. getView must run before show, so that the view
 * fields exist when fillView runs. show loads only once, while each tap on the empty-state image
 * reloads.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

public abstract class BaseListView {
	protected Context mContext;
	/**
	 * Set to true by the first show; getView does not reset it.
	 */
	protected Boolean hasShown = false;
	protected PullListView listView;
	protected LinearLayout noLayout;
	protected ImageView noImage;
	protected TextView noContent;
	protected View root;

	public BaseListView(Context context) {
		mContext = context;
	}

	public View getView() {
		// Each call inflates a fresh layout and overwrites every view field.
		root = LayoutInflater.from(mContext).inflate(R.layout.listview, null);		
		listView=(PullListView)root.findViewById(R.id.listview);
		noLayout=(LinearLayout)root.findViewById(R.id.noData_layout);	
		noImage=(ImageView)root.findViewById(R.id.noData_img);
		noContent=(TextView)root.findViewById(R.id.noData_tv);
		// The footer starts hidden.
		listView.hideFooterView();
		noImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		    fillView();
			}
		});
		return root;
	}
	
	public void show() {
	    if(!hasShown){
	    	fillView();	 
	    	hasShown = true;   
	    }
	}

	protected abstract void fillView();

}
