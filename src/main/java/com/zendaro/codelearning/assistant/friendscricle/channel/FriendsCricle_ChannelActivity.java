package com.zendaro.codelearning.assistant.friendscricle.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.codelearning.learning.DragAdapter;
import com.zendaro.codelearning.learning.DragGrid;
import com.zendaro.codelearning.learning.Learning_type_subclass;
import com.zendaro.codelearning.learning.MenuItemAdapter;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答圈的分类编辑：上面是我的分类（可拖动排序），下面是全部分类。
 * 编辑状态下点全部分类中的一项加入，点我的分类中的一项去掉；点"完成"提交到 SInterface!QLabelEdit.do，
 * 成功后返回 RESULT_OK。extras：index 我的分类，allindex 全部分类，tag 从哪一页进入（"1"求助，"2"已解决）。
 */
public class FriendsCricle_ChannelActivity extends BaseActivity {
	private DragGrid userGridView;
	private DragAdapter userAdapter;
	private ListView allListView;
	private TextView tv_right;
	private List<Learning_type_subclass> user, all;
	private String tag;
	private boolean ifeditor = false;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendscricle_channel_activity);
		setReturnBtn();
		setActivityTitle("分类");
		Bundle bundle = getIntent().getExtras();
		// 复制一份，未提交的修改不影响调用方的列表
		user = new ArrayList<Learning_type_subclass>();
		all = new ArrayList<Learning_type_subclass>();
		if (bundle.getSerializable("index") != null) {
			user.addAll((List<Learning_type_subclass>) bundle.getSerializable("index"));
		}
		if (bundle.getSerializable("allindex") != null) {
			all.addAll((List<Learning_type_subclass>) bundle.getSerializable("allindex"));
		}
		tag = bundle.getString("tag");

		tv_right = (TextView) findViewById(R.id.tv_right);
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		allListView = (ListView) findViewById(R.id.listView);

		userAdapter = new DragAdapter(this, user);
		userGridView.setAdapter(userAdapter);
		userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (ifeditor) {
					userAdapter.setRemove(position);
					userAdapter.remove();
				} else {
					// 非编辑状态：返回所点分类的位置
					Intent intent = new Intent();
					intent.putExtra("position", position);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		MenuItemAdapter allAdapter = new MenuItemAdapter(this, all, R.color.msx_background_choose1);
		allAdapter.setTextSize(16);
		allListView.setAdapter(allAdapter);
		allAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				if (!ifeditor) {
					showToast("点击编辑后可添加分类");
					return;
				}
				Learning_type_subclass item = all.get(position);
				// 已在我的分类中则不再加入
				for (int i = 0; i < userAdapter.getChannnelLst().size(); i++) {
					if (item.getTYPEID().equals(userAdapter.getChannnelLst().get(i).getTYPEID())) {
						return;
					}
				}
				Learning_type_subclass data = new Learning_type_subclass();
				data.setTYPEID(item.getTYPEID());
				data.setSTNAME(item.getSTNAME());
				data.setMODES(item.getMODES());
				data.setSTMODE(item.getSTMODE());
				data.setSubclass(item.getSubclass());
				userAdapter.addItem(data);
			}
		});

		tv_right.setText("编辑");
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ifeditor) {
					ifeditor = false;
					tv_right.setText("编辑");
					sendLabelEdit();
				} else {
					ifeditor = true;
					tv_right.setText("完成");
				}
				userAdapter.setifdelete(ifeditor);
			}
		});
	}

	/**
	 * 提交我的分类：Typeid 为 tag，RefID 为用户ID，AnswerJson 为按顺序的分类
	 */
	private void sendLabelEdit() {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < userAdapter.getChannnelLst().size(); i++) {
			Learning_type_subclass item = userAdapter.getChannnelLst().get(i);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("userID", MyApplication.myUserID);
				jsonObject.put("Typeid", item.getTYPEID());
				jsonObject.put("KeyName", item.getSTNAME());
				jsonObject.put("modes", item.getMODES());
				jsonObject.put("stmode", item.getSTMODE());
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("Typeid", tag);
		params.put("RefID", MyApplication.myUserID);
		params.put("AnswerJson", jsonArray.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!QLabelEdit.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						showToast("保存成功");
						setResult(RESULT_OK);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("保存失败");
					}
				});
	}
}
