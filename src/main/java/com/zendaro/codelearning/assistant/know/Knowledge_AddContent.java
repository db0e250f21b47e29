/*
 * Lets the user write an experience post with a title and a body that can hold uploaded images,
 * then submits it. A picked image is copied to a cache directory and uploaded. It is then put into
 * the body as [img]address[/img] text covered by an ImageSpan, so the field shows the picture
 * while the submitted text keeps the marker. The draft lives in the "knowledge" preferences. It is
 * saved five seconds after the last edit and in onSaveInstanceState, and it is offered back
 * through MyDialog on the next start. The isfinish flag decides whether MyDialog's confirm button
 * restores that draft or exits.
 */
package com.zendaro.codelearning.assistant.know;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.utils.PublicUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.SharePrefSaver;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类描述：编辑经验
 */
public class Knowledge_AddContent extends BaseActivity implements OnClickListener {
	@ViewInject(id = R.id.title)
	TextView title;
	@ViewInject(id = R.id.title_et)
	EditText title_et;
	@ViewInject(id = R.id.contain_et)
	EditText containEt;
	@ViewInject(id = R.id.tv_right)
	TextView tv_right;
	@ViewInject(id = R.id.btn_left)
	LinearLayout btn_left;
	@ViewInject(id = R.id.edit_out)
	TextView edit_out;
	@ViewInject(id = R.id.add_img)
	TextView add_img;
	SharePrefSaver saver;
	File newFile = null;
	private String titletext;
	private String contenttext;
	/**
	 * Tracks whether the body accepts input; edit_out flips it, and its label names the action the
	 * next tap will take.
	 */
	private boolean isfocusable = true;
	/**
	 * Is false only while a saved draft waits for its restore question to be answered; after that,
	 * MyDialog's confirm button clears the fields and exits instead of restoring.
	 */
	private boolean isfinish = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_addcontent);
		title.setText("写经验");
		title.setVisibility(View.VISIBLE);
		tv_right.setVisibility(View.VISIBLE);
		edit_out.setOnClickListener(this);
		add_img.setOnClickListener(this);
		btn_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		containEt.addTextChangedListener(new EditChangedListener());
		title_et.addTextChangedListener(new EditChangedListener());
		saver = new SharePrefSaver(this, "knowledge");
		// These copies are read before any dialog is built because MyDialog's restore branch uses
		// them rather than reading the preferences again; contenttext is still URL-encoded at this
		// point.
		titletext = saver.readStr("titletext");
		contenttext = saver.readStr("contenttext");
		if (saver.readBool("issave")) {// 如果有保存的文章就问是否再编辑。
			new MyDialog(this, "请不要输入非法信息。\n是否恢复上次关闭内容？");
		} else {
			new HintDialog(this, "请不要输入非法信息。");
			isfinish = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			Finish();
			// Only the back key is handled by onKeyDown. Other keys keep their default behaviour.
			break;
		case R.id.edit_out:
			// Turning off both focus flags keeps the keyboard from opening on touch; turning them
			// back on also needs requestFocus to return the cursor to the body.
			if (isfocusable) {
				containEt.setFocusable(false);
				containEt.setFocusableInTouchMode(false);
				isfocusable = false;
				edit_out.setText("启用编辑");
			} else {
				containEt.setFocusable(true);
				containEt.setFocusableInTouchMode(true);
				containEt.requestFocus();
				isfocusable = true;
				edit_out.setText("退出编辑");
			}
			break;
		case R.id.tv_right:
			SendData();
			break;
		case R.id.add_img:
			// Both request codes are handled the same way in onActivityResult, so the code only
			// records which picker action was used.
			Intent intent2 = new Intent(
					ConstAnts.isHighSDK ? Intent.ACTION_OPEN_DOCUMENT
							: Intent.ACTION_GET_CONTENT);
			intent2.setType("image/*");
			if (ConstAnts.isHighSDK) {
				startActivityForResult(intent2, 0);
			} else {
				startActivityForResult(intent2, 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            返回状态码
	 * @param data
	 *            返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns something other than RESULT_OK and adds nothing to the body.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0 || requestCode == 1) {
				try {
					Uri uri = data.getData();
					// The Uri is resolved to a file path and the file is copied into the image
					// cache directory, so newFile points at the copy that AddImage uploads and
					// later decodes; any failure in this chain ends in the catch with a toast.
					String image_path = FileTools
							.getPhotoPathFromContentUri(Knowledge_AddContent.this,
									uri);
					Log.d("TAG", "image_path:" + image_path);
					newFile = FileTools.copyFileToNewDir(new File(image_path),
							ConstAnts.CACHE_IMAGE_SELECT_IMG_DIR);
					FileTools.convertBitmap(newFile, 2, 100);
					AddImage();
				} catch (Exception e) {
					e.printStackTrace();
					showToast("图片添加失败");
				}
			}
		}
	}

	/**
	 * Uploads newFile and, when the reply's success field is "1", inserts the returned image
	 * address into the body at the cursor; it needs onActivityResult to have set newFile first.
	 */
	private void AddImage() {
		NewBaseAjaxParams params = new NewBaseAjaxParams();
		try {
			params.put("imageFIle", newFile);
			params.put("fileName", newFile.getName());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS() + "AnMQuestion!addImageFile.do",
				params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (TextUtils.isEmpty((String) t)) {
							System.out.println("数据为空");
						} else {
							Gson gson = new Gson();
							JSONTokener jsonParser = new JSONTokener(t
									.toString());
							try {
								JSONObject jsonobject = new JSONObject(jsonParser);
								String success = jsonobject
										.getString("success");
								String aid = jsonobject.getString("aid");
								String httpimage = jsonobject
										.getString("image");
								if ("1".equals(success)) {
									// The local copy is decoded for display, not the server image,
									// and is scaled against 95% of the screen width and the full
									// screen height.
									Bitmap bitmap = BitmapFactory
											.decodeFile(newFile
													.getAbsolutePath());
									DisplayMetrics dm = new DisplayMetrics();
									getWindowManager().getDefaultDisplay()
											.getMetrics(dm);
									bitmap = PublicUtils.zoomBitmap(bitmap,
											dm.widthPixels * 0.95f,
											dm.heightPixels);
									ImageSpan imageSpan = new ImageSpan(
											Knowledge_AddContent.this, bitmap);
									// The span covers the whole marker text, so getText() still
									// yields [img]address[/img], which SendData and SaveKnowledge
									// pass on unchanged.
									String tempUrl = "[img]" + httpimage
											+ "[/img]";
									SpannableString spannableString = new SpannableString(
											tempUrl);
									spannableString.setSpan(imageSpan, 0,
											tempUrl.length(),
											Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
									Editable editable = containEt
											.getEditableText();
									int index = containEt.getSelectionStart();
									editable.insert(index, "\n");
									// The selection is read again because inserting the newline at
									// the cursor moves the cursor past it. For example, cursor 5
									// in 10 characters puts the newline at 5 and the marker at 6.
									// A cursor at the end (10) becomes 11, equal to the new
									// length, so the marker is appended instead.
									index = containEt.getSelectionStart();
									if (index >= 0 && index < editable.length()) {
										editable.insert(index, spannableString);
									} else {
										editable.append(spannableString);
									}
									editable.insert(
											index + spannableString.length(),
											"\n");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

				});

	}

	/**
	 * 得到界面输入的信息，发起请求
	 * 
	 */
	private void SendData() {
		// Only the title is required; both fields are URL-encoded as UTF-8 before posting, so
		// markers, spaces and line breaks go out escaped.
		if (!TextUtils.isEmpty(title_et.getText())) {
			if (containEt.getText() != null) {
				String Title = null;
				String Content = null;
				try {
					Title = URLEncoder.encode(title_et.getText().toString(),
							"utf-8");
					Content = URLEncoder.encode(containEt.getText().toString(),
							"utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				NewBaseAjaxParams params = new NewBaseAjaxParams();
				params.put("Title", Title);
				params.put("Content", Content);
				FinalHttp fh = new FinalHttp();
				String url = HttpInterface.getHTTP_ADDRESS()
						+ "AnMQuestion!addExperience.do";
				fh.post(url, params, new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						if (TextUtils.isEmpty((String) t)) {
							System.out.println("数据为空");
						} else {
							Gson gson = new Gson();
							JSONTokener jsonParser = new JSONTokener(t
									.toString());
							try {
								JSONObject jsonobject = new JSONObject(jsonParser);
								String success = jsonobject
										.getString("success");
								if ("1".equals(success)) {
									showToast("提交成功");
									Knowledge_AddContent.this
											.setResult(Activity.RESULT_OK);
									// 已提交：清空编辑框，退出时不再保留草稿
									title_et.setText("");
									containEt.setText("");
									finish();
								} else {
									showToast("提交失败");
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
			} else {
				showToast("标题不能为空！");
			}
		} else {
			showToast("标题不能为空！");
		}
	}

	/**
	 * 用来保存退出时的编辑框内容。
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The draft is written at this point as well as by the delayed autosave.
		SaveKnowledge();
	}

	/**
	 * 自动保存文章
	 */
	public void SaveKnowledge() {
		saver.save("titletext", title_et.getText().toString());
		// 内容按 URL 编码保存，恢复时解码
		try {
			saver.save("contenttext", URLEncoder.encode(containEt.getText().toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// issave is only raised here, when either field has text; an empty editor leaves the flag
		// as it was, and only Finish or onDestroy lower it.
		if(!TextUtils.isEmpty(containEt.getText().toString())||!TextUtils.isEmpty(title_et.getText().toString())){
			saver.save("issave",true);
		}
		System.out.println("已保存经验");
	}

	/**
	 * 退出
	 */
	public void Finish() {
		// An empty editor exits at once and drops the draft flag. Otherwise MyDialog asks first,
		// and once isfinish is true its confirm button clears both fields and calls Finish again,
		// which then takes the empty branch.
		if (TextUtils.isEmpty(containEt.getText().toString())
				&& TextUtils.isEmpty(title_et.getText().toString())) {
			saver.save("issave", false);
			finish();
		}else{
			new MyDialog(this, "编辑器存在内容，是否退出？");
		}

	}

	private Handler handler = new Handler();
	/**
	 * One Runnable instance is kept so that removeCallbacks can find and cancel the pending save.
	 */
	private Runnable delayRun = new Runnable() {
		@Override
		public void run() {
			SaveKnowledge();
		}
	};

	/**
	 * 编辑监听，停止输入5秒后保存一次经验。
	 * 
	 */
	class EditChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each change cancels the pending save and schedules a new one, so steady typing saves
			// nothing until 5000 ms pass without a change; setText calls in MyDialog and SendData
			// restart the timer too.
			if (delayRun != null) {
				handler.removeCallbacks(delayRun);
			}
			handler.postDelayed(delayRun, 5000);
		}

	}

	/**
	 * 自定义Dialog
	 */
	public class MyDialog {
		/**
		 * Serves both the restore question from onCreate and the exit question from Finish;
		 * isfinish at the time of the click picks what confirm does.
		 */
		public MyDialog(Context context, String content) {
			final Dialog dialog = new Dialog(context, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.dialog_if_begin_do);
			Button ok = (Button) dialog.findViewById(R.id.ok);
			Button cancle = (Button) dialog.findViewById(R.id.cancle);
			TextView tv_content = (TextView) dialog
					.findViewById(R.id.tv_content);
			tv_content.setText(content);
			cancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Declining either question leaves the text untouched, and from then on the
					// confirm button means exit.
					isfinish = true;
					dialog.dismiss();
				}
			});
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isfinish) {
						containEt.setText("");
						title_et.setText("");
						Finish();
					} else {
						// Restore path: the title is set as saved, and the body is decoded from
						// URL encoding, with an empty saved body giving an empty string.
						title_et.setText(titletext);
						String temp = "";
						if (!TextUtils.isEmpty(contenttext)) {
							try {
								temp = URLDecoder.decode(contenttext, "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						// The saved text is turned into HTML before display. Spaces are replaced
						// before the [img] markers, so the space in the generated tag survives.
						// For example, "a b\n[img]x.png[/img]" becomes "a&nbsp;b<br/><img
						// src=\"x.png\" />".
						Spanned c = Html
								.fromHtml(
										temp.replaceAll("\r", "<br/>")
												.replaceAll("\n", "<br/>")
												.replaceAll(" ", "&nbsp;")
												.replaceAll("\\[img\\]",
														"<img src=\"")
												.replaceAll("\\[/img\\]",
														"\" />"),
										new UrlImageGetter(
												Knowledge_AddContent.this,
												containEt),
										new HtmlTagHandler());
						SpannableStringBuilder sb = new SpannableStringBuilder(c);
						// Html.fromHtml turns each img tag into an ImageSpan over one placeholder
						// character, and each span is widened back to its marker. For example, a
						// span with source x.png at 3 becomes a span over the 16 characters of
						// [img]x.png[/img], from 3 to 19, matching a freshly inserted image.
						for (ImageSpan span : sb.getSpans(0, sb.length(), ImageSpan.class)) {
							int start = sb.getSpanStart(span);
							int end = sb.getSpanEnd(span);
							String marker = "[img]" + span.getSource() + "[/img]";
							sb.removeSpan(span);
							sb.replace(start, end, marker);
							sb.setSpan(span, start, start + marker.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
						containEt.setText(sb);
						containEt.setMovementMethod(LinkMovementMethod
								.getInstance());
						System.out.println("恢复完成");
						isfinish = true;
						dialog.dismiss();
					}
				}
			});
			dialog.show();
		}
	}

	/**
	 * 自定义Dialog
	 */
	public class HintDialog {
		/**
		 * Uses the same layout as MyDialog with the cancel button hidden, so it only shows the
		 * notice and changes no state.
		 */
		public HintDialog(Context context, String content) {
			final Dialog dialog = new Dialog(context, R.style.MyCustomDialog);
			dialog.setContentView(R.layout.dialog_if_begin_do);
			Button ok = (Button) dialog.findViewById(R.id.ok);
			Button cancle = (Button) dialog.findViewById(R.id.cancle);
			cancle.setVisibility(View.GONE);
			TextView tv_content = (TextView) dialog
					.findViewById(R.id.tv_content);
			tv_content.setText(content);
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back goes through Finish so a non-empty editor asks before leaving; returning true stops
		// the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Finish();
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onDestroy() {
		// Covers exits that skip Finish, such as a successful submit, which clears the fields and
		// calls finish directly.
		if (TextUtils.isEmpty(containEt.getText().toString())
				&& TextUtils.isEmpty(title_et.getText().toString())) {
			saver.save("issave", false);
		}
		super.onDestroy();
	}
}
