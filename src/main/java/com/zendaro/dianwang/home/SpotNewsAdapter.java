/*
 * Adapter for a home page list of SpotNews items. Each row shows the item's image and padded name
 * on a background colour chosen by position, and a click requests that item's course details. The
 * request, the parsing and the launch of HomeCourseDetailActivity follow the same steps as
 * GuessAdapter.startCourseDetailAty, so a change to the detail lookup belongs in both. The Context
 * must be a BaseActivity for the callback cast.
 */
package com.zendaro.dianwang.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.HomeCourseDetail;
import com.zendaro.dianwang.home.bean.SpotNews;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.ImgShow;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public class SpotNewsAdapter extends BaseAdapter {

	private Context mContext;
	private List<SpotNews> mListSpotNews;
	/**
	 * The LayoutInflater that creates each row in getView.
	 */
	protected LayoutInflater mListContainer;
	
    public SpotNewsAdapter(Context context,List<SpotNews> ListSpotNews){
    	mListSpotNews=ListSpotNews;
    	mContext=context;
    	mListContainer = LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		return mListSpotNews.size();
	}

	/**
	 * getItem and getItemId return constants for every position; each row's tcid is carried by its
	 * click listener instead.
	 */
	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
	
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if(null==convertView){
			holder = new ViewHolder();
			convertView=mListContainer.inflate(R.layout.home_spotnews_item, null);
			holder.ll_home_spotnew = (LinearLayout) convertView.findViewById(R.id.ll_home_spotnew);
			holder.spot_news_iv = (ImageView) convertView.findViewById(R.id.spot_news_iv);
			holder.spot_news_tv = (TextView) convertView.findViewById(R.id.spot_news_tv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
			
			ImgShow.display(holder.spot_news_iv, mListSpotNews.get(position).getIocpath());
	         holder.spot_news_tv.setText("   "+mListSpotNews.get(position).getContentname()+"   ");
	        // The listener is replaced on each bind so that a reused row requests the course of
	        // the item it now shows.
	        convertView.setOnClickListener(new CourseOnclicklistener(mListSpotNews.get(position).getTcid()+""));
	        // Every branch sets a colour, so a recycled row never keeps an earlier row's
	        // background. Positions 0 to 5 take homecolor1 to homecolor6 in order, and any later
	        // position, for example 7, uses newblue.
	        if(position == 0){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor1));
	        }else if(position ==1){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor2));
	        }else if(position ==2){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor3));
	        }else if(position ==3){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor4));
	        }else if(position ==4){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor5));
	        }else if(position ==5){
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.homecolor6));
	        }else{
	        	holder.ll_home_spotnew.setBackgroundColor(mContext.getResources().getColor(R.color.newblue));
	        }
	        
		return convertView;
		
	}
	class CourseOnclicklistener implements View.OnClickListener{
		
		private String id;
		
		public CourseOnclicklistener(String id){
			this.id=id;
		}
		@Override
		public void onClick(View v) {
			startCourseDetailAty(id);
		}
		
	}
	class ViewHolder{
		LinearLayout ll_home_spotnew;
		ImageView spot_news_iv;
		TextView spot_news_tv;
	}
	/**
	 * Posts the id to mainPage!CourseWareInfo.do. When the first parsed item has a URL, that
	 * HomeCourseDetail is passed as a Serializable extra under "HomeCourseDetail"; otherwise the
	 * "course does not exist" toast is shown.
	 */
	public void startCourseDetailAty(String id){
    	NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("id", id);
		FinalHttp fh = new FinalHttp();
		// The cast fails if the adapter was built with a Context that is not a BaseActivity.
		fh.post(HttpInterface.getHTTP_ADDRESS()+"mainPage!CourseWareInfo.do",params, new MyAjaxCallBack<Object>((BaseActivity)mContext){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("----t--"+t);
				Gson gson = new Gson();
				List<HomeCourseDetail> course = gson.fromJson(JsonUtils.itemToString(t.toString(), "items"),
						new TypeToken<List<HomeCourseDetail>>() {}.getType());
				// An empty or null list and a null URL on the first element are treated alike, as
				// a missing course.
				if(course!=null&&course.size()>0&&course.get(0).getURL()!=null){
					Intent intent = new Intent(mContext,HomeCourseDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("HomeCourseDetail", course.get(0)); // 传一个对象给新界面
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}else{
					Toast.makeText(mContext, "课程不存在", Toast.LENGTH_SHORT).show();
				}
				
			}
			// On failure this shows no message of its own; the base callback handles it.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
			}
		});
    }
}
