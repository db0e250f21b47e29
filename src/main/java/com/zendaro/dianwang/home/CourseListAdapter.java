/*
 * Adapter that shows the home page course list and marks which courses are already finished
 * offline. The constructor opens the local FinalDb database "brkj_downlod_course_db". mergeData
 * reads the rows whose ifFinish is 100 and writes "100" or "0" into each shown CourseInfo in
 * place, so it must run before the list is drawn for the marks to appear. getView fills a recycled
 * row from the course at that position, and a click opens HomeCourseDetailActivity with the course
 * id, finished flag, URL and type.
 */
package com.zendaro.dianwang.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.codelearning.course.HomeCourseDetailActivity;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.core.Helper;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ImgShow;
import com.nordevan.sdk.util.FileCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

/**
 * 
 * @ClassName: CourseListAdapter
 * @Description:  首页课程列表适配器 
 */

public class CourseListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CourseInfo> mCourseInfos;
	private LayoutInflater mInflater;
	protected FinalDb course_db;
	/**
	 * Starts empty and is replaced by the query result on every mergeData call.
	 */
	protected List<CourseInfo> courseSaveList=new ArrayList<CourseInfo>();
	public CourseListAdapter(Context context,List<CourseInfo> courseInfos) {
		mContext=context;
		mCourseInfos=courseInfos;
		mInflater = LayoutInflater.from(mContext);
		course_db=FinalDb.create(mContext,"brkj_downlod_course_db");
	}
	public void mergeData(){
	   	
    	courseSaveList=course_db.findAllByWhere(CourseInfo.class, " ifFinish="+100);
        // Returns before touching any course when the query gives null or the shown list is empty,
        // so the existing ifFinish values are left as they were.
        if(courseSaveList==null||mCourseInfos.size()<=0){
			return ;
		}
        // Used as a set of saved course IDS, so duplicates collapse. Example: saved IDS a and c
        // with shown courses a, b and c mark a and c as "100" and b as "0".
        Map<String ,String> map =new HashMap<String, String>();
        for (CourseInfo offlineCourse : courseSaveList) {
        	map.put(offlineCourse.getIDS(), offlineCourse.getIDS());
		}
        for (CourseInfo course : mCourseInfos) {
        	if(map.containsKey(course.getIDS())){
        		course.setIfFinish("100");
        		System.out.println("finish1"+course.getIfFinish());
        	}else{
        		course.setIfFinish("0");
        		System.out.println("finish2"+course.getIfFinish());
        	}
        }
		
    	
	}
	

	@Override
	public int getCount() {
		return mCourseInfos.size();
	}

	/**
	 * getItem and getItemId return constants for every position; row data reaches clicks through
	 * MyOnClickListener instead.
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
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_course_list_item, null);
			holder.home_course_title = (TextView) convertView.findViewById(R.id.home_course_title);
			holder.home_course_img = (ImageView) convertView.findViewById(R.id.home_course_img);
			holder.home_course_minutes = (TextView) convertView.findViewById(R.id.home_course_minutes);
			holder.home_course_size = (TextView) convertView.findViewById(R.id.home_course_size);
			holder.home_course_people = (TextView) convertView.findViewById(R.id.home_course_people);
			holder.indicator_ratingbar = (RatingBar) convertView.findViewById(R.id.indicator_ratingbar);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// The default image is set before any load so that a recycled row whose new path is empty
		// or unsupported does not keep the previous course's picture.
		String imgPath = mCourseInfos.get(position).getIMGURL();
		 // Only bmp, jpg and png extensions are loaded; any other extension gets the default
		 // image. An empty path or empty extension also gets the default image.
		 holder.home_course_img.setImageResource(R.drawable.yjwk_default_img);
		 if (!TextUtils.isEmpty(imgPath)) {
            String str = FileCache.getExtension(imgPath);
            if (!TextUtils.isEmpty(str)) {
                if (str.equals("bmp") || str.equals("jpg") || str.equals("png")) {
                    ImgShow.display(holder.home_course_img, imgPath);
                } else {
                    holder.home_course_img.setImageResource(R.drawable.yjwk_default_img);
                }
            }
        }
		holder.home_course_title.setText(mCourseInfos.get(position).getNAME1());
		holder.home_course_minutes.setText("时长： "+ mCourseInfos.get(position).getLEARNMINUTES());
		holder.home_course_size.setText("大小： " + mCourseInfos.get(position).getFILESIZE()+"MB");
		holder.home_course_people.setText( mCourseInfos.get(position).getSTUDYNUM()+"人在学");
		// MARK feeds both the star rating and the score text, so one value drives both.
		holder.indicator_ratingbar.setRating(mCourseInfos.get(position).getMARK());
		holder.tvScore.setText(mCourseInfos.get(position).getMARK()+"分");
		// A course counts as finished when its ifFinish matches the "100" marker written by
		// mergeData; only then is the size text made non-clickable.
		if(mCourseInfos.get(position).getIfFinish()==Helper.strToInt("100", 100)){
			holder.home_course_size.setClickable(false);
		}else{
			holder.home_course_size.setClickable(true);
		}
		//给课程详情的Acitivy传递参数
		convertView.setOnClickListener(new MyOnClickListener(mCourseInfos.get(position), position));
		return convertView;
	}

	class MyOnClickListener implements View.OnClickListener{

		private CourseInfo courseInfo;
		private int position;

		public MyOnClickListener(CourseInfo courseInfo,int position){
			this.courseInfo = courseInfo;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			//开启相应的课程详情页面
			Intent intent = new Intent(mContext,HomeCourseDetailActivity.class);
			intent.putExtra("id", courseInfo.getIDS());
			intent.putExtra("iffinish", courseInfo.getIfFinish());
			intent.putExtra("url", courseInfo.getURL());
			intent.putExtra("mode", courseInfo.getCWTYPE());
			mContext.startActivity(intent);
		}
		
	}
	
	
	class ViewHolder{
		TextView home_course_title;
		ImageView home_course_img;
		TextView home_course_minutes;
		TextView home_course_size;
		TextView home_course_people;
		RatingBar indicator_ratingbar;
		TextView tvScore;
	}
	
}
