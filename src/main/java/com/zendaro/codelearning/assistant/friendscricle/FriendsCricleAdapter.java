/*
 * Adapter that binds a list of FriendsCricleBean questions to grid rows, reusing inflated rows
 * through ViewHolder. Each row shows the URL-decoded question text, poster, date, agree count,
 * answer count, avatar, an optional tag list and an optional file grid. The "ll" block is hidden
 * when type is 2. Tapping the agree count posts a praise request and shows the count plus one.
 * Tapping the row opens FriendsCricleDetailsActivity with the bean and the tags built for that
 * row.
 */
package com.zendaro.codelearning.assistant.friendscricle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.widget.TagBean;
import com.zendaro.codelearning.widget.TagListView;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.view.MyGridView;
import com.nordevan.sdk.view.CircleImageView;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseCoreActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class FriendsCricleAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference, not copied. getCount and every binding read this list directly, so it
	 * must be non-null.
	 */
	private List<FriendsCricleBean> mCourseInfos;
	/**
	 * Only the value 2 changes anything: it hides the "ll" block in every row.
	 */
	private int type;
	public FriendsCricleAdapter(Context mContext,
			List<FriendsCricleBean> mCourseInfos,int type) {
		super();
		this.mContext = mContext;
		this.mCourseInfos = mCourseInfos;
		this.type=type;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mCourseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so callers must look up rows through the
		// list, as getView does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated only when there is no view to recycle. Because a recycled row is
		// reused, every visibility and text below is set on each call, so it does not keep the
		// previous row's state.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.assistant_friendscricle_view1_gridviewitem,
					null);
			holder.iv=(CircleImageView) convertView.findViewById(R.id.iv);
			holder.gridview=(MyGridView) convertView.findViewById(R.id.gridView);
			holder.tagview=(TagListView) convertView.findViewById(R.id.tagview);
			holder.tv1=(TextView) convertView.findViewById(R.id.tv1);
			holder.tv3=(TextView) convertView.findViewById(R.id.tv3);
			holder.tv4=(TextView) convertView.findViewById(R.id.tv4);
			holder.tv5=(TextView) convertView.findViewById(R.id.tv5);
			holder.tv6=(TextView) convertView.findViewById(R.id.tv6);
			holder.ll=(LinearLayout) convertView.findViewById(R.id.ll);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// QCONTENT is held URL-encoded. tv1 is cleared when it is empty.
		if(!TextUtils.isEmpty(mCourseInfos.get(position).getQCONTENT())){
			try {
				holder.tv1.setText(URLDecoder.decode(mCourseInfos.get(position).getQCONTENT(),"utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else{
			holder.tv1.setText("");
		}
		holder.tv3.setText(mCourseInfos.get(position).getQUSER());
		holder.tv4.setText(mCourseInfos.get(position).getDATECREATE());
		holder.tv5.setText(mCourseInfos.get(position).getISAGREE());
		holder.tv6.setText(mCourseInfos.get(position).getAnswerNum());
		
		ImgShow.display(holder.iv,mCourseInfos.get(position).getIMGPATH());
		
		// Rebuilt for each bind. Ids are the tag indexes and all tags are checked, so tags
		// ["a","b"] give ids "0" and "1". getTags() must not return null.
		final List<TagBean> mTags = new ArrayList<TagBean>();
		if(mCourseInfos.get(position).getTags().size()>0){
			for (int i = 0; i < mCourseInfos.get(position).getTags().size(); i++) {
				TagBean tag = new TagBean();
				tag.setId(i + "");
				tag.setChecked(true);
				tag.setTitle(mCourseInfos.get(position).getTags().get(i));
				mTags.add(tag);
			}
			holder.tagview.setTags(mTags, true, false);
			holder.tagview.setVisibility(View.VISIBLE);
		}else{
			holder.tagview.setVisibility(View.GONE);
		}
		
		if(type==2){
			holder.ll.setVisibility(View.GONE);
		}else{
			holder.ll.setVisibility(View.VISIBLE);
		}
		
		// A null file list and an empty one both hide the grid. A shown grid is disabled and made
		// non-clickable.
		if(mCourseInfos.get(position).getFileInfo()!=null){
			holder.gridview.setVisibility(View.VISIBLE);
			if(mCourseInfos.get(position).getFileInfo().size() > 0){//判断是否有文件
				holder.gridview.setAdapter(new NoScrollGridAdapter(mContext,mCourseInfos.get(position).getFileInfo()));   
				holder.gridview.setClickable(false);   
				holder.gridview.setPressed(false);   
				holder.gridview.setEnabled(false);  
			}else{
				holder.gridview.setVisibility(View.GONE);
			}
		}else{
			holder.gridview.setVisibility(View.GONE);
		}
		
		// The click callbacks capture this holder and the bind-time position, so a tap updates the
		// row as it was bound.
		final ViewHolder holder1=holder;
		holder.tv5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NewBaseAjaxParams params=new NewBaseAjaxParams();
				FinalHttp fh= new FinalHttp();
				params.put("mqid", mCourseInfos.get(position).getMQID());
				params.put("Tag", "0");
				// The context is cast to BaseCoreActivity, so the adapter must be created with
				// such an activity or a tap throws ClassCastException.
				fh.post(HttpInterface.getHTTP_ADDRESS()+"AskInterface!AskPraise.do",params,new MyAjaxCallBack((BaseCoreActivity) mContext,false){
					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The new value comes from the bean's ISAGREE, not from the shown text,
						// and the bean is not changed. With ISAGREE "4" the row shows "5", and a
						// later rebind shows "4" again. A non-numeric ISAGREE throws
						// NumberFormatException.
						int agree=Integer.valueOf(mCourseInfos.get(position).getISAGREE());
						holder1.tv5.setText((agree+1)+"");
						// This blocks more taps on this view. The next bind calls
						// setOnClickListener again, which makes the view clickable once more.
						holder1.tv5.setClickable(false);
					}
				});
			}
		});

		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(mContext,FriendsCricleDetailsActivity.class);
				// The bean must implement Serializable at runtime for this cast to succeed. mTags
				// is an ArrayList, so it already does.
				i.putExtra("data",(Serializable)mCourseInfos.get(position));
				i.putExtra("tags",(Serializable)mTags);
				mContext.startActivity(i);
			}
		});
		return convertView;
	}
	
	
	
	class ViewHolder{
		private CircleImageView iv;
		private MyGridView gridview;
		private TagListView tagview;
		private TextView tv1,tv3,tv4,tv5,tv6;
		private LinearLayout ll;
	}

}
