/*
 * List fragment whose fillView only shows a fixed toast on the host activity, which must be a
 * BaseCoreActivity.
 */
package com.zendaro.test;

import android.content.Context;

import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListFragment;

// 真题信息页面
public class RealExamFragment extends BaseListFragment {

	public RealExamFragment(Context context) {
		super(context);
	}

	@Override
	protected void fillView() {
		((BaseCoreActivity)mContext).showToast("11111111111");
	}

}
