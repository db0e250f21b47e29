/*
 * Base Activity: onCreate colours the status bar, builds a progressDialog and registers the
 * activity in ActivityStackControlUtil, while onDestroy closes the dialog and unregisters the
 * activity. Each of the three setContentView overrides runs @ViewInject field injection after the
 * layout is set, and InjectClickListener later calls the named click method by reflection.
 * Subclasses must therefore call setContentView before using injected fields, and must keep the
 * super calls in their onCreate and onDestroy.
 */
package com.zendaro.util.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.ActivityStackControlUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 所有界面的基类：注入 @ViewInject 控件、网络等待框、toast、界面跳转，并登记到界面栈中
 */
public class BaseCoreActivity extends Activity {
	private static final String TAG = "BaseCoreActivity";

	/** 网络请求的等待框，由 MyAjaxCallBack / AjaxCallback 显示和关闭 */
	public ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setWindowStatusBarColor(this, R.color.msx_blue);
		// 作为 ActivityGroup 中的标签页时，对话框要建在父界面上
		progressDialog = new ProgressDialog(getParent() != null ? getParent() : this);
		progressDialog.setMessage("加载中...");
		ActivityStackControlUtil.add(this);
	}

	@Override
	protected void onDestroy() {
		// Dismiss here so that no dialog stays shown over a window that is going away.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Removing before super.onDestroy makes isExist false from this point on, and
		// MyAjaxCallBack checks isExist before it shows the dialog.
		ActivityStackControlUtil.remove(this);
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after the view tree exists; looking views up any earlier would set every
		// injected field to null.
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initInjectedView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initInjectedView();
	}

	/**
	 * 把带 @ViewInject 的字段（本类及父类中）赋为布局中对应 id 的控件，设了 click 的控件点击时调用同名的 public 方法(View)
	 */
	private void initInjectedView() {
		// Walks from the runtime subclass up to, but not including, BaseCoreActivity, so fields
		// declared here or in Activity are never scanned.
		for (Class<?> c = getClass(); c != BaseCoreActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				// An id that is not in the layout yields null, which is still assigned to the
				// field; the click listener is then skipped.
				View view = findViewById(inject.id());
				try {
					// setAccessible lets private fields be written; an IllegalAccessException is
					// rethrown unchecked.
					field.setAccessible(true);
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				if (view != null && inject.click().length() > 0) {
					view.setOnClickListener(new InjectClickListener(inject.click()));
				}
			}
		}
	}

	private class InjectClickListener implements View.OnClickListener {
		private String methodName;

		InjectClickListener(String methodName) {
			this.methodName = methodName;
		}

		@Override
		public void onClick(View v) {
			Method method;
			try {
				// getMethod finds only public methods, inherited ones included, that take one
				// View; a private handler or one with another parameter type is logged, and the
				// click is ignored.
				method = BaseCoreActivity.this.getClass().getMethod(methodName, View.class);
			} catch (NoSuchMethodException e) {
				Log.e(TAG, "没有点击方法：" + methodName);
				return;
			}
			try {
				method.setAccessible(true);
				method.invoke(BaseCoreActivity.this, v);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				// Unwraps the handler's own exception so that the crash shows the real cause.
				throw new RuntimeException(e.getCause());
			}
		}
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/** 界面切换动画类型：各界面都用 0，即系统默认动画 */
	public void setAnimType(int animType) {
	}

	/**
	 * 设置状态栏颜色（5.0 及以上）
	 * 
	 * @param colorResId
	 *            颜色资源 id
	 */
	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		// Below API 21, the status bar colour is left unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(colorResId));
		}
	}
}
