/*
 * List adapter for a course's attached files: each row shows title, bracketed creation date and
 * HTML-rendered remark, with a download icon that is hidden once the file is found on disk.
 * Tapping the icon asks for confirmation, then runs a DownloadDialog; tapping the row opens the
 * downloaded file with whichever app handles its MIME type. Rows reuse their child views through a
 * ListItemView kept in each row's tag. The haveDownload flag is shared by all rows: it turns true
 * when any row's file is found or any download finishes, and opening a file depends only on it.
 */
package com.zendaro.course;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.course.model.AffiliatedFile;
import com.zendaro.model.MimeType;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.DownloadDialog;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.List;

class AttachAffiliatedFileListViewAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context mContext;
	ListItemView listItemView;
	/**
	 * Never reset to false in this class.
	 */
	boolean haveDownload = false;
	List<AffiliatedFile> mAttachFiles;

	public AttachAffiliatedFileListViewAdapter(Context context,
			List<AffiliatedFile> AttachFiles) {
		mAttachFiles = AttachFiles;
		this.mContext = context;

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mAttachFiles.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no data; rows are bound directly from mAttachFiles by
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = inflater.inflate(
					R.layout.t_class_attach_item, null);
			listItemView.attachTitle = (TextView) convertView.findViewById(R.id.attachTitle);
			listItemView.attachTime = (TextView) convertView.findViewById(R.id.attachTime);
			listItemView.attachRemark = (TextView) convertView.findViewById(R.id.attachRemark);
			listItemView.download = (ImageView) convertView.findViewById(R.id.download);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView)convertView.getTag();
		}
		// The icon carries its row's file in its tag because one DownloadOnClickListener class
		// serves every row and reads the file back from the clicked view.
		listItemView.download.setTag(mAttachFiles.get(position));
		listItemView.download.setOnClickListener(new DownloadOnClickListener());
		// Listeners are made anew on every bind, since a recycled row must point at its new file.
		convertView.setOnClickListener(new OpenFileOnClickListener(mAttachFiles.get(position)));
		
		if(checkIsDownload(mAttachFiles.get(position))){
			listItemView.download.setVisibility(View.GONE);
			haveDownload = true;
		}else{
			listItemView.download.setVisibility(View.VISIBLE);
		}
		
		listItemView.attachTitle.setText(mAttachFiles.get(position).getTitle());
		listItemView.attachTime.setText("["+mAttachFiles.get(position).getCreatedate()+"]");
		listItemView.attachRemark.setText(Html.fromHtml(mAttachFiles.get(position).getRemark()));
		
		return convertView;
	}
	
	public boolean checkIsDownload(AffiliatedFile dClassAttach){
		// The expected local path is DOWNLOAD_DIR followed by a name derived from the file's url;
		// OpenFileOnClickListener builds the same path.
		File file = new File(ConstAnts.DOWNLOAD_DIR + FileCache.urlToFileName(dClassAttach.getUrl()));
		
		return file.exists();
		
	}

	class ListItemView {
		public TextView attachTitle;
		public TextView attachTime;
		public TextView attachRemark;
		public ImageView download;
	}
	
	class DownloadOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(final View v) {
			
			CommonDialog2Btn surebBtn = new CommonDialog2Btn(mContext,"是否下载",new View.OnClickListener() {

				@Override
				public void onClick(View v1) {
					AffiliatedFile classAttach = (AffiliatedFile)v.getTag();
					FileCache fileCache = new FileCache(mContext,ConstAnts.DOWNLOAD_DIR);
					DownloadDialog downloadDialog = new DownloadDialog(mContext,
								classAttach.getUrl(), fileCache.getFileCacheDir(), 
								FileCache.urlToFileName(classAttach.getUrl()), new DownloadDialog.CallBack() {
									
									@Override
									public void onComplete(String filePath) {
										// v is the tapped download icon, so only that row's icon
										// is hidden; getView sets the icon state again from disk
										// on the next bind.
										v.setVisibility(View.GONE);
										haveDownload = true;
									}
								});

					downloadDialog.show();
					
				}
			});
			surebBtn.show();
			
		}
	
	}
	
	class OpenFileOnClickListener implements View.OnClickListener {

		AffiliatedFile classAttach;

		public OpenFileOnClickListener(AffiliatedFile classAttach) {
			this.classAttach = classAttach;
		}

		@Override
		public void onClick(View v) {
			Log.v("", "open file");
			if (haveDownload) {
				File file = new File(ConstAnts.DOWNLOAD_DIR
						+ FileCache.urlToFileName(classAttach.getUrl()));
				
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// Required when mContext is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(file),
						MimeType.matchType(FileCache.getExtension(classAttach.getUrl())));
				try {
					mContext.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Shown when no installed app accepts the view intent for this type.
					Toast.makeText(mContext, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
}
