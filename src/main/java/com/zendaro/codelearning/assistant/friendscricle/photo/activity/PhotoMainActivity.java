package com.zendaro.codelearning.assistant.friendscricle.photo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning.assistant.friendscricle.photo.util.ImageItem;
import com.zendaro.codelearning.widget.TagBean;
import com.zendaro.codelearning.widget.TagListView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 提问或回答（可带图片）。extra "id" 为 "-1" 时提问，在 "tag" 的分类中选择；否则为要回答的问题 MQID。
 * 先提交文字，得到新的提问/回答ID后再上传图片，成功后返回 RESULT_OK。
 */
public class PhotoMainActivity extends BaseActionBarActivity {
	@ViewInject(id = R.id.et_content)
	EditText et_content;
	@ViewInject(id = R.id.tagview)
	TagListView tagview;
	@ViewInject(id = R.id.tv_tag)
	TextView tv_tag;
	@ViewInject(id = R.id.gridview)
	GridView gridview;
	@ViewInject(id = R.id.tv_send, click = "SendOnclick")
	TextView tv_send;

	private String id;
	private boolean isAsk;
	private List<TagBean> mTags;
	private List<ImageItem> mImages = new ArrayList<ImageItem>();
	private PhotoAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendscricle_photo_main);
		setReturnBtn();
		id = getIntent().getStringExtra("id");
		isAsk = "-1".equals(id);
		String title = getIntent().getStringExtra("title");
		setActivityTitle(TextUtils.isEmpty(title) ? "回答" : title);
		mTags = (List<TagBean>) getIntent().getSerializableExtra("tag");
		if (isAsk) {
			et_content.setHint("请输入问题");
			if (mTags == null) {
				mTags = new ArrayList<TagBean>();
			}
			// 点击标签切换选中
			tagview.setTags(mTags, true, true);
		} else {
			et_content.setHint("请输入回答");
			tv_tag.setVisibility(View.GONE);
			tagview.setVisibility(View.GONE);
		}
		adapter = new PhotoAdapter();
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
				if (position == mImages.size()) {
					// 最后一格：从相册选图
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 0);
				} else {
					// 点击已选的图片即去掉
					mImages.remove(position);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			ImageItem item = new ImageItem();
			item.imagePath = data.getData().toString();
			mImages.add(item);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 发送：提问到 DInterface!addMQuestion.do（id 为选中分类的ID，逗号分隔），
	 * 回答到 DInterface!addAnswer.do（id 为问题MQID），content 为URL编码的文字
	 */
	public void SendOnclick(View v) {
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("内容不能为空!");
			return;
		}
		String ids = id;
		String address = "DInterface!addAnswer.do";
		if (isAsk) {
			ids = "";
			for (int i = 0; i < mTags.size(); i++) {
				if (mTags.get(i).isChecked()) {
					ids += (ids.length() > 0 ? "," : "") + mTags.get(i).getId();
				}
			}
			if (ids.length() == 0) {
				showToast("请选择分类");
				return;
			}
			address = "DInterface!addMQuestion.do";
		}
		String content = null;
		try {
			content = URLEncoder.encode(et_content.getText().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("id", ids);
		params.put("content", content);
		tv_send.setClickable(false);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + address, params,
				new MyAjaxCallBack<Object>(PhotoMainActivity.this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						JSONTokener jsonParser = new JSONTokener(t.toString());
						try {
							// {"success":true,"id":新提问/回答的ID}
							JSONObject object = new JSONObject(jsonParser);
							if (object.getBoolean("success")) {
								if (mImages.size() > 0) {
									UploadImage(object.getString("id"));
								} else {
									SendOk();
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						showToast("发送失败");
						tv_send.setClickable(true);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						showToast("发送失败");
						tv_send.setClickable(true);
					}
				});
	}

	/**
	 * 上传图片到 SInterface!ImgUpload.do：file1..fileN，Tag 为 0提问/1回答，RefID 为提问/回答ID
	 */
	private void UploadImage(String refid) {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("Tag", isAsk ? "0" : "1");
		params.put("RefID", refid);
		for (int i = 0; i < mImages.size(); i++) {
			try {
				params.put("file" + (i + 1), getContentResolver().openInputStream(
						Uri.parse(mImages.get(i).imagePath)), "image" + (i + 1) + ".jpg");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "SInterface!ImgUpload.do", params,
				new MyAjaxCallBack<Object>(PhotoMainActivity.this) {

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						SendOk();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// 文字已发出，只是图片没有传上
						showToast("图片上传失败");
						SendOk();
					}
				});
	}

	private void SendOk() {
		showToast("发送成功");
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 已选图片，最后一格为添加
	 */
	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mImages.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PhotoMainActivity.this).inflate(
						R.layout.friendscricle_gridview_item, null);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_image);
			if (position == mImages.size()) {
				iv.setScaleType(ImageView.ScaleType.CENTER);
				iv.setImageResource(android.R.drawable.ic_input_add);
			} else {
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageURI(Uri.parse(mImages.get(position).imagePath));
			}
			return convertView;
		}
	}
}
