/*
 * Sets up the header bar of an activity: a back button, a title that can open a grid popup of
 * choices, and a right icon that opens its own grid popup of choices. Each popup is built once,
 * when its trigger view is first set up. It is fed by a list of BaseActionBarItem entries that the
 * add methods append to, and the adapter reads that same list, so notifying the adapter redraws
 * the grid. Subclasses call these methods after their content view holding the header views is
 * set, because the methods look their views up with findViewById.
 */
package com.zendaro.util.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有actionbar的activity基类，
 * actionbar的样式手动改动布局中的base_header.xml（具体样式改动查看布局文件），
 * 需要使用的功能也可以在这个属性中查询然后以此为参照使用
 * 带有actionbar样式的activity，继承当前类，然后调用当前类的各种方法设置action bar
 * 这些方法参数比较复杂，建议仔细查看方法的注释
 */
public class BaseActionBarActivity extends BaseCoreActivity {

	/** actionbar上右上角的按钮 */
	protected ImageView rightBtnView;
	/**
	 * adapter serves the title popup and rightBtnAdapter serves the right-button popup; each stays
	 * null until its popup is built.
	 */
	private BaseActionBarSelectAdapter adapter, rightBtnAdapter;
	/**
	 * Title choices in the order they were added; entry 0 gives the text shown as the title. This
	 * list is handed to adapter by reference.
	 */
	private List<BaseActionBarItem> itemList = new ArrayList<BaseActionBarItem>();
	/**
	 * Right-button choices, handed to rightBtnAdapter by reference.
	 */
	private List<BaseActionBarItem> rightBtnItemList = new ArrayList<BaseActionBarItem>();
	private TextView title;
	/**
	 * Built by initPopUpWindow and initRightBtnPopUpWindow; the click listeners read these fields
	 * only when tapped, which is after the init methods have returned.
	 */
	private PopupWindow popupWindow, rightBtnPopupWindow;
	private View titleView, titleArraw;

	/**
	 * 侧滑菜单设置，当前为空实现
	 */
	public void setSlideMenu() {

	}

	/**
	 * 显示左上角返回按钮，显示了之后再点击可进行finish操作
	 */
	public void setReturnBtn() {
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.btn_left);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// RESULT_OK is set before finish, so a caller that started this activity for a
				// result gets RESULT_OK when the user leaves through this button.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * 初始化右边图标按钮，显示右边的图标
	 */
	private void initRightBtnView() {
		rightBtnView = (ImageView) findViewById(R.id.btn_right);
		// A layout without btn_right skips the listener, but the popup below is still built.
		if (rightBtnView != null) {
			rightBtnView.setVisibility(View.VISIBLE);

			rightBtnView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The icon toggles: a second tap closes the popup that is already open.
					if (rightBtnPopupWindow.isShowing()) {
						rightBtnPopupWindow.dismiss();
					} else {
						// The popup is MATCH_PARENT in both directions, so offset 0,0 with
						// NO_GRAVITY places it at the top left, covering the window.
						rightBtnPopupWindow.showAtLocation(rightBtnView,
								Gravity.NO_GRAVITY, 0, 0);
					}
				}
			});

		}
		// The popup is created here, in the same call that sets the listener, so it exists before
		// any tap can run the listener.
		initRightBtnPopUpWindow();
	}

	/**
	 * 初始化title部分的控件，显示title
	 */
	public void initTitleView() {
		titleView = findViewById(R.id.titleView);
		title = (TextView) findViewById(R.id.title);
		titleArraw = findViewById(R.id.titleArraw);
		titleArraw.setVisibility(View.VISIBLE);

		if (titleView != null) {
			titleView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					} else {
						WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
						int xPos = -popupWindow.getWidth() / 2
								+ wm.getDefaultDisplay().getWidth() / 2;
						popupWindow.showAtLocation(titleView, Gravity.NO_GRAVITY,
								0, 0);
					}
				}
			});

		}
		// The adapter keeps the title TextView looked up above, so a choice picked later writes
		// its name into it.
		initPopUpWindow();
	}

	/**
	 * 添加title的可选项点击按钮，title显示第一个选项的名称
	 */
	public void addTitleButtonItem(String itemName,
			BaseActionBarItem.itemClick clickListener) {
		// The title popup is built lazily on the first item; a non-null titleView means the title
		// area has already been set up.
		if (titleView == null) {
			initTitleView();
		}
		BaseActionBarItem item = new BaseActionBarItem();
		item.setItemName(itemName);
		item.setClickListener(clickListener);
		itemList.add(item);
		// adapter stays null when titleView was set by addTitlepopwidow instead of initTitleView,
		// and the notify is then skipped.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (title != null) {
			// The title keeps the first item's name: after adding "A" and then "B" it still reads
			// "A" until a choice in the popup changes it.
			title.setText(itemList.get(0).getItemName());
		}
	}
	/**
	 * Wires the title area to a plain click listener instead of the popup. It sets titleView
	 * without building popupWindow, so a later addTitleButtonItem will not call initTitleView.
	 */
	public void addTitlepopwidow(String itemName,View.OnClickListener clickListener) {
		titleView = findViewById(R.id.titleView);
		if (title == null) {
			title = (TextView) findViewById(R.id.title);
		}
		title.setText(itemName);
		titleArraw = findViewById(R.id.titleArraw);
		titleArraw.setVisibility(View.VISIBLE);
		titleView.setOnClickListener(clickListener);
	}
	/**
	 * 添加右上角的按钮列表，显示右上角的图标，不显示字符
	 */
	public void addRightButtonItem(String itemName,
			BaseActionBarItem.itemClick clickListener) {
		// Same lazy pattern as the title: the first right item builds the icon listener and its
		// popup.
		if (rightBtnView == null) {
			initRightBtnView();
		}
		BaseActionBarItem item = new BaseActionBarItem();
		item.setItemName(itemName);
		item.setClickListener(clickListener);
		rightBtnItemList.add(item);

		if (rightBtnAdapter != null) {
			rightBtnAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 当title为静态的情况，设置title的字符
	 * 
	 * @param title
	 */
	public void setActivityTitle(String title) {
		// Reuses the title view cached by the other methods, or looks it up on the first call.
		if (this.title == null) {
			this.title = (TextView) findViewById(R.id.title);
		}
		this.title.setText(title);
	}

	private void initPopUpWindow() {

		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.popupwindow_title_button_click, null, false);
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		// Focusable and outside-touchable, so the popup takes key focus and reacts to touches
		// outside it.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		GridView gridview = (GridView) popupWindow_view
				.findViewById(R.id.gridview);
		View bgView = popupWindow_view.findViewById(R.id.bgView);
		// bgView is the area of the popup layout around the grid; tapping it closes the popup
		// without picking a choice.
		bgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});

		// The adapter gets the popup and the title, so picking a choice can close the popup and
		// rename the title.
		adapter = new BaseActionBarSelectAdapter(this, itemList, popupWindow,
				title);

		gridview.setAdapter(adapter);

	}

	private void initRightBtnPopUpWindow() {

		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.popupwindow_right_button_click, null, false);
		rightBtnPopupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		rightBtnPopupWindow.setFocusable(true);
		rightBtnPopupWindow.setOutsideTouchable(true);

		View bgView = popupWindow_view.findViewById(R.id.bgView);
		bgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				rightBtnPopupWindow.dismiss();
			}
		});
		GridView gridview = (GridView) popupWindow_view
				.findViewById(R.id.gridview);

		// A null title means right-button choices never change the header text.
		rightBtnAdapter = new BaseActionBarSelectAdapter(this,
				rightBtnItemList, rightBtnPopupWindow, null);

		gridview.setAdapter(rightBtnAdapter);

	}

	/**
	 * 设置右上角按钮的图片，按钮尚未初始化时不做处理
	 * 
	 * @param resID
	 *            按钮的图片
	 */
	public void setRightBtnBackground(int resID) {
		// Does nothing until initRightBtnView has run and set rightBtnView.
		if (rightBtnView != null) {
			rightBtnView.setImageResource(resID);
		}
	}

	/**
	 * 显示右上角按钮，设置其图片和点击事件
	 * 
	 * @param resID
	 *            图片id
	 * @param listener
	 *            点击事件监听
	 */
	public void setRightBtnBackgroundAndListener(int resID,
			View.OnClickListener listener) {
		// Replaces any listener set by initRightBtnView, so after this call the icon runs only the
		// given listener and no longer opens the right popup.
		rightBtnView = (ImageView) findViewById(R.id.btn_right);
		rightBtnView.setImageResource(resID);
		rightBtnView.setVisibility(View.VISIBLE);
		rightBtnView.setOnClickListener(listener);
	}
}
