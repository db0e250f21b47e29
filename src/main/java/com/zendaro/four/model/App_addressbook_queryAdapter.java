/*
 * Binds App_addressbook_query contacts to rows showing a picture, name, unit, department and phone
 * number. The picture is read first from ImageUtil's cache, and on a miss it is loaded by ImgShow,
 * whose completion callback saves the bitmap back through ImageUtil. Tapping the phone icon asks
 * for confirmation, starts a call and stores the contact in the FinalDb table contact_record.
 * Tapping the row in the collect mode asks again, posts the contact's clid to the server and, on a
 * result of "1", stores it in contact_collect.
 */
package com.zendaro.four.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.DoResult;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.model.App_addressbook_query;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.ImageUtil;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.CommonDialog2Btn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Type;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

public class App_addressbook_queryAdapter extends BaseAdapter {
	private Context context;
	private List<App_addressbook_query> examList; // 视图列表
	protected LayoutInflater listContainer; // 视图容器
	private ListItemView listItemView;
	private String imageUrl;
	private CommonDialog2Btn commonDialog2Btn;
	ImageUtil imageUtil;
	FinalDb db;
	private String type;

	public App_addressbook_queryAdapter(Context context,
			List<App_addressbook_query> newlist, String type) {
		super();
		this.context = context;
		this.examList = newlist;
		this.type = type;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		imageUtil = new ImageUtil(context);
		// One database handle per adapter is shared by the call-record and collect paths.
		db = FinalDb.create(context, ConstAnts.BRKJ_DB);
	}

	@Override
	public int getCount() {
		return examList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		listItemView = new ListItemView();
		// Child views are looked up only when a row is first inflated and kept as its tag; a
		// recycled row takes them back from the tag.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.app_addressbook_item,
					null);
			listItemView.iv_picurl = (ImageView) convertView
					.findViewById(R.id.iv_picurl);
			listItemView.tv_name = (TextView) convertView
					.findViewById(R.id.tv_name);
			listItemView.tv_unit = (TextView) convertView
					.findViewById(R.id.tv_unit);
			listItemView.tv_department = (TextView) convertView
					.findViewById(R.id.tv_department);
			listItemView.tv_phone = (TextView) convertView
					.findViewById(R.id.tv_phone);
			listItemView.im_tel = (ImageView) convertView
					.findViewById(R.id.im_tel);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Any exception while reading or requesting the picture is swallowed, so the text fields
		// below are still filled for this row.
		try {
			/** 读缓存图片 **/
			Bitmap bitmap = imageUtil.read(examList.get(position).getImgPath());
			// A cache miss falls through to a network load; the completion hook saves the loaded
			// bitmap under the URI the loader reports.
			if (bitmap == null) {

				/** 显示网络图片 **/
				ImgShow.display(listItemView.iv_picurl, examList.get(position)
						.getImgPath(), new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Log.v("", "onLoadingStarted");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						Log.v("", "onLoadingFailed");
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						Log.v("", "onLoadingComplete");
						/** 加入缓存 **/
						imageUtil.save(loadedImage, imageUri);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						Log.v("", "onLoadingCancelled");
					}
				});
			} else {
				listItemView.iv_picurl.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
		}
		listItemView.tv_name.setText(examList.get(position).getClname());
		listItemView.tv_unit.setText("单位：" + examList.get(position).getCompan());
		listItemView.tv_department.setText("部门："
				+ examList.get(position).getDepartment());
		listItemView.tv_phone.setText(examList.get(position).getPhone1());
		// A fresh listener is set on each bind and captures position, so the call and the saved
		// record use this row's contact, not the one a recycled view first showed.
		listItemView.im_tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CommonDialog2Btn sureDialog2Btn = new CommonDialog2Btn(context,
						"是否拨打电话", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The CALL action dials at once without a dialer step and needs
								// the CALL_PHONE permission; the contact is written to
								// contact_record right after startActivity is called.
								Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+ examList.get(position).getPhone1()));
								context.startActivity(phoneIntent); 
								db.saveWithTableName(examList.get(position), "contact_record");
								
							}

						});
				sureDialog2Btn.show();
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Row taps do anything only in the collect mode chosen by type; in other modes the
				// listener does nothing.
				if (type == "1") {
					commonDialog2Btn = new CommonDialog2Btn(context, "确定收藏？",
							new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									NewBaseAjaxParams params = new NewBaseAjaxParams();
									params.put("clid", examList.get(position)
											.getClid());
									FinalHttp fh = new FinalHttp();
									// The callback is built on the context cast to
									// BaseCoreActivity, so the adapter must be created with such
									// an activity for this path to run.
									fh.post(
											HttpInterface.getHTTP_ADDRESS()
													+ "CAInterface!AddCollContactPersion.do",
											params,
											new MyAjaxCallBack<Object>(
													(BaseCoreActivity) context) {

												@Override
												public void onFailure(
														Throwable t,
														int errorNo,
														String strMsg) {
													super.onFailure(t,
															errorNo, strMsg);
													context.showToast("收藏失败，请检查网络！");
												}
												@Override
												public void onSuccess(Object t) {
													super.onSuccess(t);
													Gson gson = new Gson();
													Type listType = new TypeToken<Decoded_JSON_local>() {
													}.getType();
													Decoded_JSON_local decoded = gson.fromJson((String) t, listType);
													DoResult results = decoded.data;
													// The reply string is parsed into Decoded_JSON_local
													// and data.Result picks the outcome: "1" stores the
													// contact in contact_collect, "0" reports it as
													// already collected, and any other value reports
													// failure.
													if (results.Result.equals("1")) {
														context.showToast("收藏成功");
														db.saveWithTableName(examList.get(position), "contact_collect");
													} else if (results.Result
															.equals("0")) {
														context.showToast("已经收藏");
													} else {
														context.showToast("收藏失败");
													}
													System.out.println(""+ t);
												}
											});
								}
							});
					commonDialog2Btn.show();
				}
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				// Returning false leaves the long press unconsumed, so normal long-click handling
				// still runs.
				return false;
			}
		});
		return convertView;
	}

	private static class ListItemView { // 自定义控件集合
		public ImageView iv_picurl;
		public TextView tv_name;
		public TextView tv_unit;
		public TextView tv_department;
		public TextView tv_phone;
		public ImageView im_tel;

	}

	/**
	 * Shape of the server reply for Gson, where the object's data field maps to a DoResult.
	 */
	public class Decoded_JSON_local {
		DoResult data;
	}
}
