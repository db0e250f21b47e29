/*
 * Lets the user write an experience post made of a title, a chosen category ("system"), and a
 * column of cells that each hold a text box and an image. Picking a photo shows it in the last
 * cell, appends a new empty cell, and uploads the file under a random upper-case UUID name. A
 * counter of pending uploads gates submit, which checks the form, then posts the title, the system
 * ID and a JSON array that pairs each cell's text with its image name. On success it broadcasts a
 * refresh for the library screen and closes.
 */
package com.zendaro.communityStudy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseActivity;
import com.zendaro.util.view.WidgetAnim;
import com.nordevan.sdk.util.PickPhoto;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceWriteActivity extends BaseActivity {
	/**
	 * Kept in step: addEdit adds one entry per cell to textList and imageList, and each picked
	 * photo adds one name to imageNameList. Name i therefore belongs to cell i, and the last cell
	 * never has a name.
	 */
	private List<EditText> textList = new ArrayList<EditText>();
	private List<ImageView> imageList = new ArrayList<ImageView>();
	private List<String> imageNameList = new ArrayList<String>();
	private PickPhoto pickPhoto;
	private LinearLayout mainLayout, systemView;
	private EditText TitleEdit;
	private Button touchView, chooseSystem;
	private String systemID;
	private TextView systemName;
	/**
	 * Starts true, so a post with no images can be sent at once; it is false while pendingUploads
	 * is above zero.
	 */
	private boolean imageHasUpLoadComplete = true;
	/**
	 * Counts uploads that have started but not yet answered, whether they succeed or fail.
	 */
	private int pendingUploads = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setAnimType(0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.experience_write);

		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);

		TitleEdit = (EditText) findViewById(R.id.TitleEdit);
		touchView = (Button) findViewById(R.id.touchView);
		chooseSystem = (Button) findViewById(R.id.chooseSystem);
		systemName = (TextView) findViewById(R.id.systemName);

		systemView = (LinearLayout) findViewById(R.id.systemView);
		chooseSystem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				systemView.setVisibility(View.VISIBLE);
			}
		});
		// Picking an entry in the SystemStruct picker stores its numeric ID as a string for the
		// request and hides the picker again.
		SystemStruct systemStruct = new SystemStruct(this,
				new SystemStruct.SystemStructItemClick() {

					@Override
					public void onClick(int topicID, String name) {
						systemID = Integer.toString(topicID);
						systemName.setText(name);
						systemView.setVisibility(View.GONE);
					}
				});
		systemView.addView(systemStruct.getView());
		touchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping touchView moves focus to the last text box, so typing continues in the
				// newest cell; with no cells, nothing happens.
				if (textList.size() > 0) {
					textList.get(textList.size() - 1).setFocusable(true);
					textList.get(textList.size() - 1)
							.setFocusableInTouchMode(true);
					textList.get(textList.size() - 1).requestFocus();
					textList.get(textList.size() - 1).requestFocusFromTouch();
				}
			}
		});
		// addEdit runs last so the form opens with one empty cell for the first paragraph.
		initTitle();
		initPickPhoto();
		addEdit();
	}

	/**
	 * 标题
	 */
	private void initTitle() {
		setReturnBtn();
		setActivityTitle("写经验");
		setRightBtn(R.drawable.send_selector, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		findViewById(R.id.insertImage).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pickPhoto.pick(new PickPhoto.PickPhotoCallback() {
							@Override
							public void onStart() {
							}

							@Override
							public void onComplete(Bitmap photo, File file) {
								// The photo fills the current last cell, then addEdit appends a
								// new cell, so text typed after an image goes below it.
								imageList.get(imageList.size() - 1)
										.setImageBitmap(photo);
								addEdit();
								// This random name is both the uploaded file's name and the
								// fileName sent for the cell in the Content array.
								UUID uuid = UUID.randomUUID();
								String imageName = uuid.toString();
								imageName = imageName.toUpperCase();

								imageNameList.add(imageName);
								BaseAjaxParams params;
								try {
									params = new BaseAjaxParams();
									params.put("imageFIle",
											pickPhoto.GetImageFile());
									params.put("fileName", imageName);
									// Cleared before the post starts. It is set back once every
									// upload has ended, whether it succeeded or failed.
									pendingUploads++;
									imageHasUpLoadComplete = false;
									FinalHttp fh = new FinalHttp();
									fh.post(
											HttpInterface.getHTTP_ADDRESS()
													+ "AnMQuestion!addImageFile.do",
											params, new AjaxCallBack() {
												@Override
												public void onSuccess(Object o) {
													super.onSuccess(o);
													pendingUploads--;
													// The flag only turns true when the last outstanding
													// upload answers. For example, with two uploads in
													// flight, the first reply leaves the count at 1 and
													// the flag false, and the second brings them to 0
													// and true.
													imageHasUpLoadComplete = pendingUploads == 0;
												}

												@Override
												public void onFailure(Throwable t, int errorNo, String strMsg) {
													super.onFailure(t, errorNo, strMsg);
													// Failures also count down, so a failed upload does
													// not keep submit blocked.
													pendingUploads--;
													imageHasUpLoadComplete = pendingUploads == 0;
												}
											});
								} catch (FileNotFoundException e) {
									e.printStackTrace();
									// The name stays in the list as an empty string so later names
									// keep their cell index. No upload was counted for it, since
									// the increment comes after the file is read.
									imageNameList.set(imageNameList.size() - 1, "");
								}
							}
						});
					}
				});
	}

	private void initPickPhoto() {
		pickPhoto = new PickPhoto(this, ConstAnts.IMG_CATCH_DIR);
		pickPhoto.setPickParam(4, 3, 320, 180);
	}

	private void addEdit() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.experience_write_cell, null);
		EditText text = (EditText) v.findViewById(R.id.text);
		ImageView image = (ImageView) v.findViewById(R.id.image);
		textList.add(text);
		imageList.add(image);
		mainLayout.addView(v);
	}

	private void submit() {
		// The checks run in this order: uploads finished, title filled, system chosen, first
		// cell's text filled. Each failure returns before any request is made.
		if (!imageHasUpLoadComplete) {
			showToast("图片未上传完成，请等待提交。");
			return;
		}
		if (WidgetAnim.checkIfEmpty(this, TitleEdit)) {
			return;
		}
		if (systemID == null || systemID.equals("")) {
			Animation shake = AnimationUtils.loadAnimation(this,
					R.anim.anim_right_left);
			chooseSystem.startAnimation(shake);
			showToast("请选择体系");
			return;
		}
		// Only the first cell's text is required; later cells may be left empty.
		if (WidgetAnim.checkIfEmpty(this, textList.get(0))) {
			return;
		}
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("UserID", MyApplication.myUserID);
		params.put("Title", TitleEdit.getText().toString());
		params.put("SystemID", systemID);
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < textList.size(); i++) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("Text", textList.get(i).getText().toString());
				// Cells past the last picked photo get an empty fileName. For example, with 2
				// photos and 3 cells, entries 0 and 1 carry names and entry 2 carries "".
				if (imageNameList.size() > i) {
					jsonObject.put("fileName", imageNameList.get(i));
				} else {
					jsonObject.put("fileName", "");
				}
				jsonArray.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		params.put("Content", jsonArray.toString());
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()
				+ "AnMQuestion!WriteExperience.do", params,
				new MyAjaxCallBack<Object>(this) {
					@Override
					public void onSuccess(Object o) {
						super.onSuccess(o);
						// Only when NomalResult reports success does the screen broadcast the
						// refresh that ExperienceShareActivity listens for, and then close.
						if (NomalResult.doResult(o,
								ExperienceWriteActivity.this)) {
							ExperienceWriteActivity.this.showToast("发表成功");
							ExperienceWriteActivity.this.sendBroadcast(new Intent(
									"com.nordevan.experience.fresh"));
							ExperienceWriteActivity.this.finish();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded to PickPhoto, which started the pick from this activity.
		pickPhoto.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {
		// pickPhoto.Clear runs on every finish of this activity, both when leaving and after a
		// successful post.
		pickPhoto.Clear();
		super.finish();
	}
}
