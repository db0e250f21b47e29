/*
 * Lets an Activity obtain a cropped image from the gallery or the camera. pick() calls the
 * callback's onStart, prepares the target file pickImgSavePath + mPickName, and shows MyDialog,
 * whose buttons start a gallery or camera activity. The host Activity must forward its
 * onActivityResult calls here. Gallery and camera results both go to the system crop activity. The
 * crop output is then decoded from a fixed file Uri, written as PNG over the target file and
 * passed to onComplete. The Context must be an Activity, since it is cast for
 * startActivityForResult and for the dialog owner.
 */
package com.nordevan.sdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.nordevan.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片的加载与拍照
 *
 */
public class PickPhoto {
	/**
	 * Request codes 0, 1 and 2 are passed to startActivityForResult and matched again in the
	 * onActivityResult switch, so they must stay distinct.
	 */
	private static final int ACTIVITY_PICKCAMERA = 1;// 拍照返回
	private static final int ACTIVITY_PICKLOCAL = 0;// 本地返回
	private static final int ACTIVITY_PICCUT = 2;
	/**
	 * Computed once, when the class loads, from the external storage root; the constructor places
	 * outputImage here.
	 */
	public static final String IMG_CATCH_DIR = Environment
			.getExternalStorageDirectory()+ "/yjwk/ImgCache/";
	private Context context;
	// 拍照的图片要存取的物理位置
	private String pickImgSavePath;
	/**
	 * Set by pick and read only when the crop result arrives in onActivityResult.
	 */
	private PickPhotoCallback pickPhotoCallback;
	/**
	 * A value of 0 in any of these four fields means the matching extra is left off the crop
	 * intent in startPhotoZoom.
	 */
	private int widthRate = 0; // 照片剪裁的宽度比例
	private int hightRate = 0;// 照片剪裁的长度比例
	private int outPutX = 0;// 输出照片宽度
	private int outPutY = 0;// 输出照片高度
	private Uri imageUri;
	/**
	 * Set by startPhotoZoom to the file the crop activity writes to, and read back when
	 * ACTIVITY_PICCUT returns.
	 */
	private Uri uritempFile;
	/**
	 * Built in pickImg; the camera writes into it, the crop result overwrites it, GetImageFile
	 * returns it and Clear deletes it.
	 */
	private File imgFile;
	File outputImage;
	
	/**
	 * Appended directly to pickImgSavePath, so a later setImgSaveName only affects the next pick.
	 */
	private String mPickName = "tmpImg.png";

	/**
	 * 加载照片或拍照的类
	 */
	public PickPhoto(Context context, String pickImgSavePath) {
		this.context = context;
		this.pickImgSavePath = pickImgSavePath;
		// Only takePhoto uses outputImage, as the camera target.
		outputImage = new File(IMG_CATCH_DIR,"tmpimg.png");
		imageUri = Uri.fromFile(outputImage);
	}

	public void setImgSavePath(String pickImgSavePath) {
		// A null path is ignored and the previous path is kept.
		if (pickImgSavePath != null)
			this.pickImgSavePath = pickImgSavePath;
	}

	public void setImgSaveName(String name) {
		mPickName = name;
	}
	/**
	 * 图片加载回调接口
	 */
	public interface PickPhotoCallback {
		/**
		 * 图片读取完成时回调
		 * 
		 * @param bm
		 * @param img
		 */
		void onComplete(Bitmap bm, File img);

		/**
		 * 图片读取开始
		 */
		void onStart();
	};

	/**
	 * 从相册加载照片
	 * 
	 * @param pickPhotoCallback
	 *            回调参数
	 * 
	 */
	public void pick(PickPhotoCallback pickPhotoCallback) {
		this.pickPhotoCallback = pickPhotoCallback;
		pickPhotoCallback.onStart();
		pickImg();
	}

	/**
	 * 选择从相册加载还是拍照加载
	 */
	private void pickImg() {
		// Plain concatenation with no separator added, so the save path needs a trailing slash:
		// "/sdcard/a/" + "tmpImg.png" gives "/sdcard/a/tmpImg.png".
		imgFile = new File(pickImgSavePath + mPickName);
		// The camera branch below only starts if this file exists, so if creation fails, the
		// camera button does nothing.
		if (!imgFile.exists()) {
			creatFile();
		}
		MyDialog dialog = new MyDialog(context, R.style.SDKConfirmDialog,
				new PickPhotoListener() {
					@Override
					public void pickphotoListener(int type) {
						// 0 and 1 come from MyDialog's ACTIVITY_PICKLOCAL and ACTIVITY_PICKCAMERA
						// constants.
						if (type == 0) {
							Intent intent = new Intent(
									Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							((Activity) context).startActivityForResult(intent,
									ACTIVITY_PICKLOCAL);

						} else if (type == 1) {
							if (imgFile.exists()) {
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// EXTRA_OUTPUT makes the camera write the full image into imgFile,
								// so onActivityResult reads imgFile and not the returned Intent.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(imgFile));
								((Activity) context).startActivityForResult(
										intent, ACTIVITY_PICKCAMERA);
							}
						}
					}
				});
		dialog.setOwnerActivity((Activity) context);
		dialog.show();
	}
	
	
	  private void takePhoto() {
	        Intent intent = new Intent();
	        Uri imageUri = null;
	        // From Android 7.0 a content Uri from FileProvider is used, with a temporary read
	        // grant; older versions pass a plain file Uri.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	            //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法跨文件共享）
	        	imageUri = FileProvider.getUriForFile(context,getAuthorityName(), outputImage);
	            //  添加这一句表示对目标应用临时授权该Uri所代表的文件
	            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	        } else {
	            //直接通过文件创建Uri
	        	imageUri = Uri.fromFile(outputImage);
	        }
	        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	        ((Activity) context).startActivityForResult(intent,0);
	    }
	    
	    /**
	     * For a package "com.example.app" this returns "com.example.app.fileprovider", which must
	     * equal the authority the FileProvider is registered under.
	     */
	    private String getAuthorityName(){
	        String cpn = context.getPackageName();
	        String sp = ".fileprovider";
	        String ca = cpn + sp;
	        return ca;
	    }
	
	
	
	/**
	 * 创建文件，就是创建图片文件
	 */
	private void creatFile() {
		// Missing parent directories are created first, because createNewFile fails when its
		// directory is absent; any IOException is printed and swallowed.
		if (!imgFile.getParentFile().exists()) {
			imgFile.getParentFile().mkdirs();
		}
		if (!imgFile.exists()) {
			// 新建文件，就是建立照片存放的空间
			try {
				imgFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * @param widthRate
	 *            图片剪裁的宽度比例
	 * @param hightRate
	 *            图片剪裁的长度比例
	 * @param outPutX
	 *            输出图片的宽
	 * 
	 * @param outPutY
	 *            输出图片的高
	 */
	public void setPickParam(int widthRate, int hightRate, int outPutX,
			int outPutY) {
		// For example, (1, 1, 300, 300) asks for a square crop output at 300 by 300 pixels; these
		// values take effect at the next startPhotoZoom.
		this.widthRate = widthRate;
		this.hightRate = hightRate;
		this.outPutX = outPutX;
		this.outPutY = outPutY;
	}

	/**
	 * 获得选择完照片的文件，如果为空，为空照片没有被选择 如果不为空，说明有照片被选中
	 * 
	 * @return
	 */
	public File GetImageFile() {
		// Stays null until pick has run; after that it is non-null and the file exists even before
		// anything is chosen, because pickImg creates an empty file.
		return imgFile;
	}

	/**
	 * 清除选中的图片
	 */
	public void Clear() {
		// Only the file is deleted; the field keeps pointing at the same path.
		if (imgFile != null && imgFile.exists())
			imgFile.delete();
	}

	/**
	 * activityResult回调，本地选择界面，拍完照后的回调
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		Activity context = (Activity) this.context;
		// Cancelled or failed results fall through, and onComplete is not called.
		if (resultCode == Activity.RESULT_OK) {// 有东西返回
			switch (requestCode) {// 判断哪一个activity返回的
			case ACTIVITY_PICKLOCAL:// 本地返回
				// The gallery Uri goes straight to the crop activity, and the result returns under
				// ACTIVITY_PICCUT.
				Uri uri = data.getData();// 获取本地返回的uri
				this.startPhotoZoom(uri);
				break;
			case ACTIVITY_PICKCAMERA:// 照片返回
				// The camera has already written into imgFile, so the crop is fed that file's Uri.
				this.startPhotoZoom(Uri.fromFile(imgFile));
				break;
			case ACTIVITY_PICCUT:// 切好的图片
				try {
					// 直接用Uri生成Bitmap
					Bitmap bm = BitmapFactory.decodeStream(this.context
							.getContentResolver().openInputStream(uritempFile));

					try {
						// 把拦截到的图片，覆盖掉原先的那张照片
						FileOutputStream fos = new FileOutputStream(imgFile);
						bm.compress(Bitmap.CompressFormat.PNG, 80, fos);
						fos.flush();
						fos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Reached even if saving failed, because the inner catch swallows the error;
					// the callback still gets the decoded bitmap.
					this.pickPhotoCallback.onComplete(bm, imgFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				break;
			}
		}
	}

	/**
	 * 调用系统自带的照片切块程序，来进行切块
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// The crop activity reads the "crop", aspect, output-size and scaling extras set below.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		if (widthRate != 0)
			intent.putExtra("aspectX", widthRate);
		if (hightRate != 0)
			intent.putExtra("aspectY", hightRate);
		if (outPutX != 0)
			intent.putExtra("outputX", outPutX);
		if (outPutY != 0)
			intent.putExtra("outputY", outPutY);
		intent.putExtra("scaleUpIfNeeded", true);// 黑边

		// 将剪切的图片保存到目标 Uri中
		uritempFile = Uri.parse("file:///" + Environment.
				getExternalStorageDirectory().getPath()+"/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		// The crop is requested as JPEG, but onActivityResult later re-encodes it as PNG into
		// imgFile.
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		((Activity) context).startActivityForResult(intent, ACTIVITY_PICCUT);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			// Reads the bitmap returned in the "data" extra and writes it as PNG at quality 100
			// over imgFile.
			Bitmap photo = extras.getParcelable("data");
			try {
				// 把拦截到的图片，覆盖掉原先的那张照片
				FileOutputStream fos = new FileOutputStream(imgFile);
				photo.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			new BitmapDrawable(photo);

		}
	}

	/**
	 * 拍照还是本地操作选择界面dialog
	 */
	public class MyDialog extends Dialog {
		/**
		 * These values must stay equal to the 0 and 1 that pickImg's listener compares against.
		 */
		public static final int ACTIVITY_PICKCAMERA = 1;// 拍照返回
		public static final int ACTIVITY_PICKLOCAL = 0;// 本地返回
		PickPhotoListener pickPhoto;
		Context context;

		public MyDialog(Context context) {
			super(context);
			this.context = context;
		}

		/**
		 * setContentView has to run before SetOnClickListener, because that method looks the
		 * buttons up with findViewById in this layout.
		 */
		public MyDialog(Context context, int theme,
				PickPhotoListener pickPhotoListener) {
			super(context, theme);
			this.context = context;
			this.pickPhoto = pickPhotoListener;
			this.setContentView(R.layout.pick_photo_dialog);
			Window window = this.getWindow();
			WindowManager.LayoutParams lParams = window.getAttributes();
			Resources resources = context.getResources();
			int width = resources.getDisplayMetrics().widthPixels;
			lParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
			lParams.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度自适应
			lParams.gravity = Gravity.CENTER_HORIZONTAL;
			window.setAttributes(lParams);
			// Touching outside the dialog cancels it without calling the listener, so no activity
			// starts and only onStart will have been called.
			setCanceledOnTouchOutside(true);
			this.SetOnClickListener();
		}

		/**
		 * The choose and camera buttons notify the listener before dismissing; cancel only
		 * dismisses.
		 */
		protected void SetOnClickListener() {
			Button cancel = (Button) findViewById(R.id.cancel);
			Button camerapic = (Button) findViewById(R.id.camerapic);
			Button choosepic = (Button) findViewById(R.id.choosepic);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyDialog.this.dismiss();
				}
			});
			choosepic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pickPhoto.pickphotoListener(ACTIVITY_PICKLOCAL);
					MyDialog.this.dismiss();
				}
			});
			camerapic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pickPhoto.pickphotoListener(ACTIVITY_PICKCAMERA);
					MyDialog.this.dismiss();
				}
			});
		}
	}

	/**
	 * 拍照还是本地操作选择界面dialog 内部监听器
	 */
	private interface PickPhotoListener {
		void pickphotoListener(int itme);
	}
}
