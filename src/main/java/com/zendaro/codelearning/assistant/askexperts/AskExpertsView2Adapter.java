package com.zendaro.codelearning.assistant.askexperts;

import android.content.Context;

import java.util.List;

/**
 * 专家列表adapter（关注、按类别、搜索），行与活跃专家相同
 */
class AskExpertsView2Adapter extends AskExpertsView1Adapter3 {

	public AskExpertsView2Adapter(Context context, List<AskExpertsView1Bean> data) {
		super(context, data);
	}
}
