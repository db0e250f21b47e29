/*
 * Shows HTML text containing img tags in a TextView, downloading each image source into imgCachDir
 * with FileDownloader. When a download completes, the whole text is rendered again. The downloaded
 * file paths are kept per source in imgFilePaths and shared across show calls on the same
 * instance.
 */
package com.nordevan.sdk.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TextViewWithImage {

	private Context context;
	private String imgCachDir;
	private Html.ImageGetter imageGetter;
	private Map<String, String> imgFilePaths = new HashMap<String, String>();
	
	public TextViewWithImage(Context context, String imgCachDir){
		this.context = context;
		this.imgCachDir = imgCachDir;
	}
	
	
	public void show(final TextView textView, final String text){
		
		// The check is case-sensitive, so text with only "<IMG" is set as raw text with its tags
		// unparsed.
		if(!text.contains("<img") && !text.contains("<Img")){
			textView.setText(text);
			return;
		}
		
		// Replaced on each show call; onComplete re-renders with whatever getter the field holds
		// at that time.
		imageGetter = new Html.ImageGetter() {
			
			@Override
			public Drawable getDrawable(final String source) {
				// The drawable stays null for a null source and while a download is pending, so no
				// loaded image is shown for that pass.
				Drawable drawable = null;
				if(source == null){
				}else {
					// No path is stored for a source at first, so its first render downloads. onComplete
					// stores the path for that source and renders again, and on that second pass the file is found.
					String path = imgFilePaths.get(source);
					// A source with no stored path becomes an empty path, whose file does not
					// exist, so a download starts.
					File file = new File(path == null ? "" : path);
					if(file.exists()){
						//有文件直接显示
						drawable = BitmapUtil.FiletoDrawable(path);
						// The bounds must be set, or the drawable takes up no space in the text.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					}else {
						//没文件下载
						FileDownloader fd = new FileDownloader(context, source,imgCachDir,FileCache.urlToFileName(source),1, new FileDownloader.DownloadCallback() {
							
							@Override
							public void onStart() {
							}
							
							@Override
							public void onProgress(int progress) {
								
							}
							
							@Override
							public void onComplete(String filePath) {
								imgFilePaths.put(source, filePath);
								textView.setText(Html.fromHtml(text, imageGetter, null));
							}
							
							@Override
							public void onError(Message msg) {
								
							}
						});
						fd.download();
					}
				}
				return drawable;
			}
		};
		
		textView.setText(Html.fromHtml(text, imageGetter, null));
	}
	
}
