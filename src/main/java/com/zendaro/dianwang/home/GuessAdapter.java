/*
 * Adapter for the home page "guess you like" list. Each row shows a SpotNews image and name, and a
 * click sends the item's tcid to the server endpoint mainPage!CourseWareInfo.do. On success the
 * reply's items list is parsed into HomeCourseDetail objects and the first one is handed to
 * HomeCourseDetailActivity; otherwise a "course does not exist" toast appears. The Context given
 * to the constructor must be a BaseActivity, because the request callback casts it.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.bean.HomeCourseDetail;
import com.zendaro.dianwang.home.bean.SpotNews;
import com.zendaro.dianwang.home.utils.JsonUtils;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActivity;
import com.nordevan.sdk.util.ImageShow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.tsz.afinal.FinalHttp;

/**
 * 
 * @ClassName: GuessAdapter
 * @Description: 首页猜你喜欢listview的适配器 
 */

public class GuessAdapter extends BaseAdapter {

	private Context mContext;
	private List<SpotNews> mSpotNews;
	private LayoutInflater mInflater;
	public GuessAdapter(Context context,List<SpotNews> list){
		mSpotNews=list;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	/**
	 * getCount follows the list's current size; getItem and getItemId return constants, so each
	 * row's id travels in its click listener.
	 */
	@Override
	public int getCount() {
		return mSpotNews.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
        	holder = new ViewHolder();
        	convertView=mInflater.inflate(R.layout.home_guess_item, null);
        	holder.guess_iv = (ImageView) convertView.findViewById(R.id.guess_iv);
        	holder.guess_tv = (TextView) convertView.findViewById(R.id.guess_tv);
        	convertView.setTag(holder);
        }else{
        	holder=(ViewHolder) convertView.getTag();
        }
        // The icon path goes straight to ImageShow with no extension check, unlike the course
        // list.
        ImageShow.display(holder.guess_iv, mSpotNews.get(position).getIocpath());
        holder.guess_tv.setText(mSpotNews.get(position).getContentname());
		// The tcid is turned into a String by concatenation before it is stored in the listener.
		convertView.setOnClickListener(new MyGuessOnclickListener(mSpotNews.get(position).getTcid()+""));
         return convertView;
	}
	
	class MyGuessOnclickListener implements View.OnClickListener{
		
		private String id;
		
		public MyGuessOnclickListener(String id) {
			this.id=id;
		}

		@Override
		public void onClick(View v) {
			
			startCourseDetailAty(id);
		}
		
	}
	
	class ViewHolder{
		ImageView guess_iv;
		TextView guess_tv;
	}
    public void startCourseDetailAty(String id){
    	NewBaseAjaxParams params = new NewBaseAjaxParams();
		params.put("id", id);
		// A new FinalHttp client is created for every click.
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"mainPage!CourseWareInfo.do",params, new MyAjaxCallBack<Object>((BaseActivity)mContext){
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				System.out.println("----startCourseDetailAty--"+t);
				Gson gson = new Gson();
				// The response text and the key "items" are passed to JsonUtils.itemToString, and
				// the result is parsed with Gson as a list of HomeCourseDetail.
				List<HomeCourseDetail> course = gson.fromJson(JsonUtils.itemToString(t.toString(), "items"),
						new TypeToken<List<HomeCourseDetail>>() {}.getType());
				// Only the first element is used; an empty list, a null result or a null URL on
				// that element all end in the toast.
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
			// On failure this only defers to the base callback and shows no message of its own.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				
			}
		});
    }
	

}
