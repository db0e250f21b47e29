/*
 * Shows the user's push messages as a paged, pull-to-refresh list and lets them open one message
 * or mark all of them as read. onResume and a pull refresh request page 1, "get more" requests the
 * next page, and getMessageList merges each response into mList, which MsgLearnAdapter shares by
 * reference. Tapping a row posts that message's keys to the server, then opens
 * TrainClassDetailActivity with the apply status the server returns. Each network callback returns
 * early once the activity is finishing, so late responses touch no views. finish() raises a flag
 * on MainTabActivity and reports RESULT_OK to a caller that used startActivityForResult.
 */
package com.zendaro.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendaro.codelearning.learning.traning.TrainClassDetailActivity;
import com.zendaro.codelearning_kunming.MainTabActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.util.JsonUtil;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {

	/**
	 * Request code used when the caller is an Activity; finish() answers it with RESULT_OK.
	 */
	public static final int REQUEST_CODE = 21;

	@ViewInject(id = R.id.listview)
	PullListView lvMsg;

	private MsgLearnAdapter mAdapter;
	/**
	 * Next page to request; it starts at 1, is reset to 1 by onResume and pull refresh, and goes
	 * up by one after each successful page load.
	 */
	private int mPageNo = 1;
	/**
	 * Backing list handed to MsgLearnAdapter; the adapter reads this same instance, so changes
	 * made here show after notifyDataSetChanged.
	 */
	private List<MsgLearnBean> mList = new ArrayList<MsgLearnBean>();

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MessageListActivity.class);

		// Only an Activity can receive a result, so other contexts get a plain start and no result
		// callback.
		if(context instanceof Activity){
			((Activity)context).startActivityForResult(intent, REQUEST_CODE);
		}else{
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		setReturnBtn();
		setActivityTitle("消息通知");
		mAdapter = new MsgLearnAdapter(this, mList);
		lvMsg.setAdapter(mAdapter);
		lvMsg.setDividerHeight(getResources().getDimensionPixelOffset(
				R.dimen.y20));
		// The footer stays hidden until the first successful load; that first load comes from
		// onResume, which runs after onCreate.
		lvMsg.hideFooterView();
		lvMsg.SetCanPull(true);

		lvMsg.setonRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull refresh and onResume reset the page counter; "get more" requests
				// whatever page mPageNo holds now.
				mPageNo = 1;
				getMessageList();
			}
		});
		lvMsg.setonGetMoreListener(new PullListView.OnGetMoreListener() {
			@Override
			public void onGetMore() {
				getMessageList();
			}
		});
		setRightBtn(R.drawable.finish, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no messages loaded, the button does nothing and no dialog appears.
				if (mList.size() < 1) {
					return;
				}
				final Dialog dialog = new Dialog(MessageListActivity.this,
						R.style.MyCustomDialog);
				dialog.setContentView(R.layout.dialog_if_begin_do);
				Button ok = (Button) dialog.findViewById(R.id.ok);
				Button cancle = (Button) dialog.findViewById(R.id.cancle);
				TextView tvContent = (TextView) dialog
						.findViewById(R.id.tv_content);
				tvContent.setText("是否标记全部已读");
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doAllRead();
						dialog.dismiss();
					}
				});
				cancle.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}

		});

		mAdapter.setListener(new MsgLearnAdapter.ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The position was captured when the row was bound, and a refresh may have cleared
				// or shortened mList since then, so out-of-range taps are ignored.
				if (mList.size() > position) {
					getMessageInfo(mList.get(position));
				}
			}
		});
	}

	/**
	 * 获取消息通知列表
	 */
	private void getMessageList() {
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("pageNO", String.valueOf(mPageNo));
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnPushMessage!getPushMessageList.do?", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(java.lang.Throwable t, int errorNo,
							java.lang.String strMsg) {
						if (isFinishing())
							return;
						// Either a pull refresh or a get-more may have started this request, so
						// both indicators are stopped.
						lvMsg.onRefreshComplete();
						lvMsg.onGetMoreComplete();
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						if (isFinishing())
							return;
						lvMsg.onRefreshComplete();
						lvMsg.onGetMoreComplete();
						// The footer is shown after each success and hidden again below once the
						// last page has arrived.
						lvMsg.unHideFooterView();
						super.onSuccess(t);
						try {
							boolean result = (Boolean) JsonUtil.parseJson(t
									.toString(), "result",
									false);
							if (result) {
								String data = (String) JsonUtil.parseJson(t
										.toString(), "data", "");
								JSONObject jsonObject = new JSONObject(data);
								// With these defaults of 1, a response without paging fields is
								// treated as a single, last page.
								int pageCount = 1;
								int pageNo = 1;
								if (jsonObject.has("pageCount")) {
									pageCount = jsonObject.getInt("pageCount");
								}

								if (jsonObject.has("pageNO")) {
									pageNo = jsonObject.getInt("pageNO");
								}
								String items = (String) JsonUtil.parseJson(data,
										"items", "");
								Gson gson = new Gson();
								List<MsgLearnBean> datas = gson
										.fromJson(
												items,
												new TypeToken<List<MsgLearnBean>>() {
												}.getType());
								// The server's page number, not mPageNo, decides whether to
								// replace or append; after a refresh the reply carries pageNO 1,
								// so the old rows are dropped.
								if (pageNo == 1) {
									// 清空list里面数据
									mList.clear();
								}
								mList.addAll(datas);
								mAdapter.notifyDataSetChanged();
								mPageNo++;
								// Example: with pageCount 3 and pageNO 3 the footer is hidden, so
								// no further get-more is offered.
								if (pageNo >= pageCount) {
									lvMsg.hideFooterView();
								}
							} else {
								// When result is false, the server's reason text is shown as a
								// toast.
								String resion = (String) JsonUtil.parseJson(t
										.toString(), "reason", "");
								showToast(resion);
							}
						} catch (JSONException e) {
							showToast("数据解析错误");
							e.printStackTrace();
						}

					}
				});
	}

	/**
	 * 全部已读
	 */
	private void doAllRead() {
		BaseAjaxParams params = new BaseAjaxParams();
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnPushMessage!updatePushMessageRead.do?", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(java.lang.Throwable t, int errorNo,
							java.lang.String strMsg) {
						if (isFinishing())
							return;
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						if (isFinishing())
							return;
						super.onSuccess(t);
						try {
							boolean result = (Boolean) JsonUtil.parseJson(t
									.toString(), "result",
									false);
							if (result) {
								// 全部已读成功，刷新列表
								lvMsg.Refresh();
							} else {
								String resion = (String) JsonUtil.parseJson(t
										.toString(), "reason", "");
								showToast(resion);
							}
						} catch (JSONException e) {
							showToast("数据错误");
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 单条消息
	 */
	private void getMessageInfo(final MsgLearnBean bean) {
		BaseAjaxParams params = new BaseAjaxParams();
		// The server identifies the message by these three keys taken from the bean.
		params.put("dpid", bean.getDpid());
		params.put("resid", bean.getResid());
		params.put("type", bean.getType());
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnPushMessage!extraAndMsgRead.do?", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onFailure(java.lang.Throwable t, int errorNo,
							java.lang.String strMsg) {
						if (isFinishing())
							return;
						super.onFailure(t, errorNo, strMsg);
					}

					@Override
					public void onSuccess(Object t) {
						if (isFinishing())
							return;
						super.onSuccess(t);
						try {
							boolean result = (Boolean) JsonUtil.parseJson(t
									.toString(), "result",
									false);
							if (result) {
								// The detail is read from the key "datail"; a status of "1"
								// becomes the string "true" for isapply, and any other value,
								// including empty, becomes "false".
								String datail = (String) JsonUtil.parseJson(t.toString(), "datail", "");
								String status = (String) JsonUtil.parseJson(datail, "status", "");
								jumpPage(bean.getResid(),status.equals("1") ? "true" : "false");
								// Only the local bean is marked read; onResume reloads the list
								// from the server when the user comes back.
								bean.setStatus("1");
							} else {
								String resion = (String) JsonUtil.parseJson(t
										.toString(), "reason", "");
								showToast(resion);
							}
						} catch (JSONException e) {
							showToast("数据解析错误");
							e.printStackTrace();
						}
					}
				});
	}

	private void jumpPage(String id,String isApply) {
		Intent intent = new Intent();
		intent.setClass(MessageListActivity.this, TrainClassDetailActivity.class);
		intent.putExtra("id", id);
		// Both extras are passed as strings, with isapply set to "true" or "false".
		intent.putExtra("isapply", isApply);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming reloads from page 1, so the list reflects reads made in the detail screen.
		mPageNo = 1;
		getMessageList();
	}

	@Override
	public void finish() {
		// The flag and RESULT_OK are set before super.finish() so that both are in place on every
		// exit through this method.
		MainTabActivity.IS_REFRESH_MESSAGE_COUNT = true;
		setResult(RESULT_OK);
		super.finish();
	}
}
