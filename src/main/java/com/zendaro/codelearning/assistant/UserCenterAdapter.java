/*
 * A fixed six-row menu adapter: each position 0–5 gets an icon and label in getView, and a click
 * on that row starts the activity chosen by the same position in MyClickListener. Both switches
 * key on the CODE_ constants, so the row order on screen and the activity each row opens change
 * together only if both switches are edited. Rows reuse inflated views through a ViewHolder kept
 * in the view's tag.
 */
package com.zendaro.codelearning.assistant;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.user.CommunityActivity;
import com.zendaro.dianwang.user.ExamHistoryActivity;
import com.zendaro.four.APP_collection;
import com.zendaro.personalCenter.MoreActivity;

public class UserCenterAdapter extends BaseAdapter {
	/**
	 * Row positions shared by getView and MyClickListener; the value of each constant is its
	 * on-screen order, and getCount must equal the number of these constants.
	 */
	private final static int CODE_LEARNING	 = 0;
	private final static int CODE_EXAM	 = 1;
	private final static int CODE_COLLECTION= 2;
	private final static int CODE_DOWNLOAD= 3;
	private final static int CODE_COMMUNITY= 4;
	private final static int CODE_SETTING= 5;

	private Context mContext;

	public UserCenterAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Six rows, one per constant from CODE_LEARNING to CODE_SETTING; a position outside 0–5
		// would match no case in either switch, leaving the row's icon and text unset and its
		// click doing nothing.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no data object, so getItem always returns null and getItemId always 0; code
		// that handles these rows has to work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the item layout is inflated
		// and its two child views are looked up once; the holder is stored in the tag so a reused
		// row skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dianwang_user_center_item, null);

			holder.item_img = (ImageView) convertView
					.findViewById(R.id.item_img);
			holder.item_tv = (TextView) convertView.findViewById(R.id.item_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		switch (position) {
		case CODE_LEARNING:
			holder.item_img.setImageResource(R.drawable.appstudycase_);
			holder.item_tv.setText("学习档案");
			break;
		case CODE_EXAM:
			holder.item_img.setImageResource(R.drawable.appresearch_);
			holder.item_tv.setText("考试档案");
			break;
		case CODE_COLLECTION:
			holder.item_img.setImageResource(R.drawable.appcollect_);
			holder.item_tv.setText("课程收藏");
			break;
		case CODE_DOWNLOAD:
			holder.item_img.setImageResource(R.drawable.appdownloadcenter_);
			holder.item_tv.setText("下载中心");
			break;
		case CODE_COMMUNITY:
			holder.item_img.setImageResource(R.drawable.appdiscuss_);
			holder.item_tv.setText("我的社区");
			break;
		case CODE_SETTING:
			holder.item_img.setImageResource(R.drawable.appset_);
			holder.item_tv.setText("系统设置");
			break;
		}

		// A fresh listener is attached on every bind, replacing the one a recycled view had for
		// its earlier position, so a click always acts on the position the row now shows.
		convertView.setOnClickListener(new MyClickListener(position));

		return convertView;
	}

	class ViewHolder {
		ImageView item_img;
		TextView item_tv;
	}

	class MyClickListener implements View.OnClickListener {
		private int pos;

		/**
		 * The position is captured at bind time and picks the target activity in onClick.
		 */
		public MyClickListener(int position) {
			pos = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch (pos) {
			case CODE_LEARNING:
				intent.setClass(mContext,
						APP_collection.class);
				// The learning row and the collection row both open APP_collection; only this
				// "isStudyLog" extra set to true tells the two apart.
				intent.putExtra("isStudyLog", true);
				mContext.startActivity(intent);
				break;
			case CODE_EXAM:
				intent.setClass(mContext, ExamHistoryActivity.class);
				mContext.startActivity(intent);
				break;
			case CODE_COLLECTION:
				intent.setClass(mContext,APP_collection.class);
				mContext.startActivity(intent);
				break;
			case CODE_DOWNLOAD:
				intent.setClass(mContext, CourseDownloadActivity.class);
				mContext.startActivity(intent);
				break;
			case CODE_COMMUNITY:
				intent.setClass(mContext, CommunityActivity.class);
				mContext.startActivity(intent);
				break;
			case CODE_SETTING:
				intent.setClass(mContext, MoreActivity.class);
				mContext.startActivity(intent);
				break;
			}
		}
	}
}
