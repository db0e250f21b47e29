/*
 * List fragment whose fillView only shows a fixed toast; the hosting context must be a
 * BaseCoreActivity.
 */
package com.zendaro.test;

import android.content.Context;

import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.BaseListFragment;

// 真题离线页面
public class RealExamOfflineFragment extends BaseListFragment {
	
	public RealExamOfflineFragment(Context context) {
		super(context);
	}

	@Override
	protected void fillView() {
		((BaseCoreActivity)mContext).showToast("222222222222");
	}
}
