/*
 * Shows a message list built from three hard-coded sample entries, inside a refresh layout whose
 * pull-to-refresh and load-more gestures only show a toast. onCreate fills listdata from the
 * parallel title, message and time arrays, wires both listeners, then attaches a
 * MessageListAdapter to the injected list view.
 */
package com.zendaro.codelearning.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zendaro.codelearning.view.RefreshLayout;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyListView;
import com.zendaro.four.slideviewdemo.MessageBean;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

@SuppressWarnings("deprecation")
@Deprecated
public class MessageActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.listview)
	MyListView listview;
	/**
	 * title, message and time are parallel arrays: index i of each makes up one MessageBean, so
	 * all three must keep the same length.
	 */
	String title[] = {
			"习近平凭吊中国驻南联盟使馆被炸事件牺牲烈士",
			"李克强会见捷克总理索博特卡",
			"资深外交官吴建民在武汉遇车祸去世" };
	String message[] = {"当地时间6月17日下午，刚刚抵达贝尔格莱德开始对塞尔维亚进行国事访问的国家主席习近平和夫人彭丽媛首先前往中国驻南联盟被炸使馆旧址，凭吊在使馆被炸事件中英勇牺牲的邵云环、许杏虎和朱颖3位烈士",
	                    "国务院总理李克强17日下午在人民大会堂会见来华出席第三次中国—中东欧国家地方领导人会议和第二届中国—中东欧国家卫生部长论坛的捷克总理索博特卡",
	                    "据人民日报，多个信源证实：前驻法大使、外交学院原院长吴建民在武汉因车祸不幸去世，终年77岁。"};
	String time[] = {"06/19","07/14","07/18"};
	List<MessageBean> listdata = new ArrayList<MessageBean>();
	private RefreshLayout refresh_layout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);
		setActivityTitle("消息中心");
		setReturnBtn();
		// The bound of 3 is fixed rather than taken from title.length, so adding or removing an
		// entry without changing it either skips items or throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 3; i++) {
			MessageBean bean = new MessageBean();
			bean.setTitle(title[i]);
			bean.setMessage(message[i]);
			bean.setTime(time[i]);
			listdata.add(bean);
		}
		refresh_layout = (RefreshLayout) findViewById(R.id.refresh_layout);
		refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				showToast("刷新");
				refresh_layout.setRefreshing(false);
			}
		});
		// The list view is handed to the layout together with the load-more listener, and this
		// callback also only toasts and clears the refreshing state.
		refresh_layout.setonGetMoreListener(listview, new RefreshLayout.OnGetMoreListener() {

			@Override
			public void onGetMore() {
				showToast("加载 更多");
				refresh_layout.setRefreshing(false);
			}
		});
		refresh_layout.unHideFooterView();
		MessageListAdapter adapter = new MessageListAdapter(this, listdata);
		listview.setAdapter(adapter);
	}
}
