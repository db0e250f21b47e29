/*
 * Supplies carousel pages from parallel lists of image paths (ids), targets (url), ids passed on
 * (newsid) and modes. It repeats them endlessly by reporting Integer.MAX_VALUE items and reducing
 * every position modulo a list size. A page loads its image only when the path's extension is bmp,
 * jpg or png, and shows a default drawable for other extensions. Tapping a page opens a news
 * detail when its mode is "new". Otherwise it checks a local database of finished courses for the
 * page's id and then opens a course detail.
 */
package com.zendaro.codelearning.home.lunbo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.four.NewsInfoAty;
import com.zendaro.util.ImgShow;
import com.zendaro.util.Util;
import com.nordevan.sdk.util.FileCache;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ImageAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private String title = "";
	private Context mContext;
	protected FinalDb course_db;
	protected List<CourseInfo> courseSaveList = new ArrayList<CourseInfo>();
	protected int iffinish = 0;
	private List<String> ids, newsid,url,newtitle,mModes;;
	AQuery aQuery;

	public ImageAdapter(Context context) {
		mContext = context;
		aQuery = new AQuery(context);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Keeps the caller's lists as given, without copying, and opens the download-course database
	 * that the click handler queries.
	 */
	public ImageAdapter(Context context, List<String> ids, List<String> url,
			List<String> newtitle, List<String> newsid, List<String> modes) {
		this(context);
		this.ids = ids;
		this.url = url;
		this.newtitle = newtitle;
		this.newsid = newsid;
		this.mModes = modes;
		course_db = FinalDb.create(mContext,
				"brkj_downlod_course_db");
	}

	public ImageAdapter(Context context, List<String> ids, List<String> url,
			List<String> newtitle, List<String> newsid, String mode,
			List<String> modes) {
		this(context, ids, url, newtitle, newsid, modes);
		this.title = mode;
	}
	@Override
	public int getCount() {
		// The count is effectively infinite so the carousel can scroll without end; getView maps
		// each position back with modulo.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lunboadpter, null);
		}
		// With an empty ids list the view is returned as is and gets no click listener, which also
		// avoids a modulo by zero.
		if(ids.size()!=0){
		// Position wraps over the list: with 3 ids, position 7 shows ids[1].
		String imgPath = ids.get(position%ids.size());

		if (!TextUtils.isEmpty(imgPath)) {
			String str = FileCache.getExtension(imgPath);
			if (!TextUtils.isEmpty(str)) {
				// Only these extensions are resolved to a URL and loaded. Other non-empty
				// extensions get the default image, and an empty path or extension leaves whatever
				// image the recycled view already held.
				if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
					String url = Util.UrlClsid(imgPath);
					ImgShow.display(
							(ImageView) convertView.findViewById(R.id.imgView),
							url);
				} else {
					((ImageView) convertView.findViewById(R.id.imgView))
							.setImageResource(R.drawable.yjwk_default_img);
				}
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mModes is indexed modulo url.size(), so the mode and target lists need equal
				// lengths to stay aligned.
				if ("new".equals(mModes.get(position % url.size()))) {
					Intent intent = new Intent(mContext, NewsInfoAty.class);
					Bundle bundle = new Bundle();
					bundle.putString("image_url", url.get(
							position % url.size()).toString());
					bundle.putString("newsid",newsid.get(
							position % newsid.size()).toString());
					bundle.putString("title", "新闻资讯");
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				} else {
					
					// Finished courses are re-queried on every tap. iffinish becomes 100 if any
					// saved course's IDS string contains this page's id as a substring, otherwise
					// 0. If the query returns null, no course screen is opened.
					courseSaveList=course_db.findAllByWhere(CourseInfo.class, " ifFinish=100");
					if (courseSaveList != null) {
						iffinish = 0;
						for (int i = 0; i < courseSaveList.size(); i++) {
							if (courseSaveList.get(i).getIDS().contains(newsid.get(
									position % newsid.size()))) {
								iffinish = 100;
								break;
							}
						}
					Intent intent = new Intent(mContext,HomeCourseDetailActivity.class);
					intent.putExtra("id", newsid.get(
							position % newsid.size()).toString());
					intent.putExtra("url", url.get(
							position % url.size()).toString());
					intent.putExtra("iffinish", iffinish);
					intent.putExtra("mode", "mode");
					mContext.startActivity(intent);
					}
				}

			}

		});
		}
		return convertView;
	}

}
