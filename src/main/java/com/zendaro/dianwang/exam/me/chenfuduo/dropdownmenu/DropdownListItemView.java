/*
 * TextView used as one row of a dropdown list: every constructor applies the fixed background and
 * text colours, and bind() sets the row text and shows a trailing icon only when the row is
 * checked.
 */
package com.zendaro.dianwang.exam.me.chenfuduo.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

public class DropdownListItemView extends TextView {

	/**
	 * Chains through the two- and three-argument constructors, and each of them also calls
	 * initView, so the same colours are applied three times.
	 */
	public DropdownListItemView(Context context) {
		this(context, null);
		initView();
	}

	public DropdownListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initView();
	}

	public DropdownListItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	/**
	 * dorp list item style
	 * @param text
	 * @param isChecked
	 */
	public void bind(final CharSequence text, final boolean isChecked) {
		setText(text);
		// The unchecked branch clears the drawables so that a reused row does not keep the icon
		// from an earlier checked bind.
		if (isChecked) {
			final Drawable img = getResources().getDrawable(R.drawable.send);
			setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
	private void initView(){
		setBackgroundColor(getResources().getColor(R.color.newblue));
		setTextColor(getResources().getColor(R.color.white));
	}
}
