/*
 * Input checks for EditText: an empty field gets a "不能为空!" hint and plays the anim_right_left
 * animation as a visual cue.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.zendaro.codelearning_kunming.R;

public class WidgetAnim {
	   /**
	    * A static field shared by every call; each call reloads the animation and overwrites it.
	    */
	   private static Animation animation;
	
	   public static void StartLRAnim(Context context,EditText widget) {
	        animation = AnimationUtils.loadAnimation(context, R.anim.anim_right_left);	       
	        widget.setHint("不能为空!");
	        widget.startAnimation(animation);
	      }
	   /**
	    *判断输入框是否为空
	    */
	   public static boolean checkIfEmpty(Context context,EditText widget) {
	   	   boolean isEmpty=false;
	       // Only an exactly empty string counts: a field holding " " is not treated as empty.
	       if(widget.getText().toString().equals("")){
	    	   WidgetAnim.StartLRAnim(context,widget);
	    	   isEmpty=true;
	       }
	   	   return isEmpty;
	      }
}
