package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.FileCache;
import com.zendaro.util.ImgShow;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * 帖子图片九宫格adapter。加载完的图片按文件名存入 FriendsCricleActivity.bitmaps，供大图浏览使用
 */
public class NoScrollGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<FriendsCricleFileinfo> mFileInfos;

	public NoScrollGridAdapter(Context context, List<FriendsCricleFileinfo> fileInfos) {
		this.mContext = context;
		this.mFileInfos = fileInfos;
	}

	@Override
	public int getCount() {
		return mFileInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mFileInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.friendscricle_gridview_item, null);
			iv = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(iv);
		} else {
			iv = (ImageView) convertView.getTag();
		}
		final String url = mFileInfos.get(position).getFileName();
		iv.setImageBitmap(null);
		if (url != null && url.length() > 0) {
			ImgShow.display(iv, url, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					FriendsCricleActivity.bitmaps.put(FileCache.urlToFileName(url), loadedImage);
				}
			});
		}
		return convertView;
	}

}
