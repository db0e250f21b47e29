/*
 * Lists training announcement attachments with a title, a creation time and an HTML-rendered
 * remark, plus a download icon that appears only while the file is absent from the download
 * directory. Tapping the icon asks for confirmation, then runs a DownloadDialog that saves the
 * file under a name derived from its URL and hides the icon when it completes. Tapping anywhere
 * else on the row opens NewsInfoAty on the item's URL. checkIsDownload, the download callback and
 * OpenFileOnClickListener all build the local path the same way, so they must stay in step.
 */
package com.zendaro.codelearning.learning.traning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.model.MimeType;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.CommonDialog2Btn;
import com.zendaro.util.view.DownloadDialog;
import com.nordevan.sdk.util.FileCache;

import java.io.File;
import java.util.List;

public class AttachAffiliatedFileListViewAdapter extends BaseAdapter {

    List<TrainClassAnnounceBean> mAttachFiles;

    Context mContext;

    LayoutInflater inflater;

    ListItemView listItemView;

    /**
     * A flag for the whole adapter, set by any completed download and not tied to one attachment.
     */
    boolean haveDownload = false;

    public AttachAffiliatedFileListViewAdapter(Context context,
        List<TrainClassAnnounceBean> AttachFiles) {
        mAttachFiles = AttachFiles;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mAttachFiles.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = inflater.inflate(R.layout.t_class_attach_item, null);
            listItemView.attachTitle = (TextView) convertView
                .findViewById(R.id.attachTitle);
            listItemView.attachTime = (TextView) convertView
                .findViewById(R.id.attachTime);
            listItemView.attachRemark = (TextView) convertView
                .findViewById(R.id.attachRemark);
            listItemView.download = (ImageView) convertView
                .findViewById(R.id.download);
            convertView.setTag(listItemView);
            
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // The bean is stored on the icon so the shared click listener knows which attachment to
        // fetch. The completion callback also uses it to tell whether the icon still belongs to
        // that attachment.
        listItemView.download.setTag(mAttachFiles.get(position));
        // Checked on every bind, so a file downloaded earlier keeps its icon hidden after rows are
        // recycled or the list is rebuilt.
        listItemView.download.setVisibility(checkIsDownload(mAttachFiles
            .get(position)) ? View.GONE : View.VISIBLE);
        listItemView.download.setOnClickListener(new DownloadOnClickListener());

        listItemView.attachTitle.setText(mAttachFiles.get(position).getTITLE());

        listItemView.attachTime.setText("    "
            + mAttachFiles.get(position).getDATECREATED());
        String remark = mAttachFiles.get(position).getCONTENT();
        // An empty or null remark shows 无. Any other remark is treated as HTML and rendered.
        listItemView.attachRemark.setText(TextUtils.isEmpty(remark) ? "无"
            : Html.fromHtml(remark));
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the attachment URL under image_url, with a fixed news id of 0 and a fixed
                // title.
                Intent intent = new Intent(mContext,NewsInfoAty.class);
                Bundle bundle = new Bundle();
                bundle.putString("image_url",mAttachFiles.get(position).getURL());
                bundle.putString("newsid", "0");
                bundle.putString("title","培训通知");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ListItemView {
        public TextView attachTitle;

        public TextView attachTime;

        public TextView attachRemark;

        public ImageView download;
    }

    /**
     * 检查是否已经下载
     */
    public boolean checkIsDownload(TrainClassAnnounceBean dClassAttach) {
        // The file name comes from FileCache.urlToFileName applied to the URL and is appended
        // straight onto DOWNLOAD_DIR, so the same URL always maps to the same path.
        File file = new File(ConstAnts.DOWNLOAD_DIR
            + FileCache.urlToFileName(dClassAttach.getURL()));
        return file.exists();
    }


    class DownloadOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            CommonDialog2Btn surebBtn = new CommonDialog2Btn(mContext,
                    "是否下载", new View.OnClickListener() {
                @Override
                public void onClick(View dialogView) {
                    // The tag is read when the user confirms, not when the icon was tapped, so
                    // this takes whichever bean the icon carries at that moment.
                    final TrainClassAnnounceBean classAttach = (TrainClassAnnounceBean) v
                            .getTag();
                    FileCache fileCache = new FileCache(mContext,
                            ConstAnts.DOWNLOAD_DIR);
                    DownloadDialog downloadDialog = new DownloadDialog(
                            mContext, classAttach.getURL(),
                            fileCache.getFileCacheDir(),
                            FileCache.urlToFileName(classAttach.getURL()),
                            new DownloadDialog.CallBack() {
                                @Override
                                public void onComplete(String filePath) {
                                    // The icon may have been rebound to another attachment during
                                    // the download. The identity check hides it only if it still
                                    // shows this one.
                                    if (v.getTag() == classAttach) {
                                        v.setVisibility(View.GONE);
                                    }
                                    haveDownload = true;
                                    // 更改文件标志
                                }
                            });
                    downloadDialog.show();
                }
            });
            surebBtn.show();
        }
    }

    class OpenFileOnClickListener implements View.OnClickListener {

        TrainClassAnnounceBean classAttach;

        public OpenFileOnClickListener(TrainClassAnnounceBean classAttach) {
            this.classAttach = classAttach;
        }

        @Override
        public void onClick(View v) {
            Log.v("", "open file");
            // Opening depends on the adapter-wide haveDownload flag rather than on
            // checkIsDownload. The MIME type is chosen from the URL's extension.
            if (haveDownload) {
                File file = new File(ConstAnts.DOWNLOAD_DIR
                    + FileCache.urlToFileName(classAttach.getURL()));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK lets the viewer start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(
                    Uri.fromFile(file),
                    MimeType.matchType(FileCache.getExtension(classAttach
                        .getURL())));
                mContext.startActivity(intent);
            }
        }
    }
}
