/*
 * Shows two log lists, login and system, stacked in one layout, with two title buttons that switch
 * which list is visible. Both lists are requested from the server as soon as the screen is
 * created. Each request parses its JSON reply with Gson into its own list, then refreshes that
 * list's adapter.
 */
package com.zendaro.four;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.model.App_OP;
import com.zendaro.four.model.App_operationAdpter;
import com.zendaro.four.model.App_syslogin;
import com.zendaro.four.model.App_syslonginAdpter;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;
import com.zendaro.util.view.BaseActionBarItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 操作记录：登录日志与系统日志
 */
public class APP_operation extends BaseActionBarActivity {
	private LinearLayout mainLayout;
	private View loginView, sysView;
	/**
	 * The adapters wrap these exact lists, so getLog must add to them in place rather than replace
	 * them.
	 */
	private List<App_OP> loginList = new ArrayList<App_OP>();
	private List<App_syslogin> sysList = new ArrayList<App_syslogin>();
	private App_operationAdpter loginAdapter;
	private App_syslonginAdpter sysAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_main);
		setReturnBtn();
		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		loginAdapter = new App_operationAdpter(this, loginList);
		sysAdapter = new App_syslonginAdpter(this, sysList);
		// Each list fills the whole layout, so only one may be visible at a time. The system list
		// starts hidden below.
		loginView = addList(loginAdapter);
		sysView = addList(sysAdapter);
		addTitleButtonItem("登录日志", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				loginView.setVisibility(View.VISIBLE);
				sysView.setVisibility(View.GONE);
			}
		});
		addTitleButtonItem("系统日志", new BaseActionBarItem.itemClick() {
			@Override
			public void onClick(View v) {
				loginView.setVisibility(View.GONE);
				sysView.setVisibility(View.VISIBLE);
			}
		});
		sysView.setVisibility(View.GONE);
		// Both requests start at once and can finish in either order, since each writes only to
		// its own list and adapter.
		getLog(HttpInterface.Query_Loginlog.loginlog_address, loginList, loginAdapter,
				new TypeToken<List<App_OP>>() {
				});
		getLog(HttpInterface.Query_Loginlog.syslog_address, sysList, sysAdapter,
				new TypeToken<List<App_syslogin>>() {
				});
	}

	/**
	 * Inflates a fresh list layout, sets its adapter, and adds it to the main layout at full size.
	 * The returned root view is what the title buttons show or hide.
	 */
	private View addList(BaseAdapter adapter) {
		View v = getLayoutInflater().inflate(R.layout.listview, null);
		((ListView) v.findViewById(R.id.listview)).setAdapter(adapter);
		mainLayout.addView(v, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return v;
	}

	/**
	 * Posts to the server address plus the given path with a new NewBaseAjaxParams. The generic T
	 * ties the list, the adapter's data and the Gson type together.
	 */
	private <T> void getLog(String address, final List<T> list,
			final BaseAdapter adapter, final TypeToken<List<T>> type) {
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + address, new NewBaseAjaxParams(),
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The reply is cast to String, so the callback must deliver the body as
						// text. Gson turns it into a list of T.
						List<T> logs = new Gson().fromJson((String) t, type.getType());
						// Results are appended, so calling getLog twice for the same list would
						// show each record twice.
						list.addAll(logs);
						adapter.notifyDataSetChanged();
					}
				});
	}
}
