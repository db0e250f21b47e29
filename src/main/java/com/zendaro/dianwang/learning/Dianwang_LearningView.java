/*
 * Builds and drives a pull-to-refresh course list for one category, topped by an auto-scrolling
 * carousel header. getView inflates the views and creates the carousel lists; a Start overload
 * then sets typeID and calls getLunboList. That call reloads the carousel and, on success,
 * requests the first course page with CourseID "0". Later pages are requested with the last shown
 * course's IDS. The first non-empty page builds the adapter through fillView, and later pages are
 * merged into the shared courseList.
 */
package com.zendaro.dianwang.learning;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning.home.lunbo.ImageAdapter;
import com.zendaro.codelearning.home.lunbo.ViewFlow;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.home.CourseListAdapter;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.MyApplication;
import com.zendaro.util.view.BaseCoreActivity;
import com.zendaro.util.view.PullListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * @Description:课程列表页
 */
public class Dianwang_LearningView {
	/*课程展示列表、适配器*/
	private PullListView courseListView;
	/**
	 * Created only in fillView, when the first non-empty page arrives; later pages reuse it.
	 */
	private CourseListAdapter courseAdapter;
	/*当前环境*/
	private Context context;
	/*课程列表*/
	List<CourseInfo> courseList = new ArrayList<CourseInfo>();
	
	public Dianwang_LearningView(Context context){
		this.context = context;
	}

	/*课程读取完毕标志*/
	public boolean hasShown = false;

	private String typeID;
	/*页面提示*/
	private LinearLayout noLayout;

	private ImageView noImage;

	private TextView noContent;

	private LayoutInflater inflater;
	private View header;
	
	private boolean DestoryParent = false;

	/**
	 * index and loc are the list position and top offset restored by fillView, and only while
	 * isLoc is true. Refresh, get-more and retry clear isLoc so they do not jump back.
	 */
	private int index=0;
	private boolean isFirst = true;
	private boolean isLoc = true;
	private int loc = 0;
	public Dianwang_LearningView(Context context, String typeID){
		this.context = context;
		this.typeID = typeID;
	}
	
	public PullListView getPullListView(){
		return courseListView;
	}
	
	public String getTypeID() {
		return typeID;
	}

	private View view;
	
	/**
	 * Must be called before any Start overload or retry, since getLunboList clears the lists
	 * created here and uses the header and list view.
	 */
	public View getView(){
		view = LayoutInflater.from(context).inflate(R.layout.listview, null);
		courseListView = (PullListView) view.findViewById(R.id.listview);
		noLayout = (LinearLayout) view.findViewById(R.id.noData_layout);
		noImage = (ImageView) view.findViewById(R.id.noData_img);
		noContent = (TextView) view.findViewById(R.id.noData_tv);
		// The no-data image works as a retry. It reloads the carousel and then the first course
		// page, but only when a non-empty typeID is set.
		noImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				noLayout.setVisibility(View.GONE);
				
				courseListView.setVisibility(View.VISIBLE);
				if(typeID!=null&&!typeID.equals("")){
					isLoc = false;
					getLunboList(true);
				}
				
			}
		});
		
		
		inflater=LayoutInflater.from(context);
		header=inflater.inflate(R.layout.viewflow, null);
		viewFlow = (ViewFlow) header.findViewById(R.id.viewflow);
		picurl=new ArrayList<String>();
		newtitle = new ArrayList<String>();
		newsid= new ArrayList<String>();		
		return view;
	}
	List<Map<String, String>> titleList;
	List<Map<String, String>> titleList2;
	public Dianwang_LearningView(Context context, List<Map<String, String>> titleList,List<Map<String, String>> titleList2) {
		this.context=context;
		this.titleList=titleList;
		this.titleList2=titleList2;
	}
	/**
	 * Takes the category from the "titleid" entry of the given titleList row before inflating.
	 */
	public View getView(int position){
		typeID = titleList.get(position).get("titleid").toString();
		return getView();
	}
	
	
	/**
	 * Stores the restore position and sets isLoc so the first fillView scrolls to item index at
	 * offset loc.
	 */
	public void Start(String typeID,int loc,int index){
		System.out.println("id:" + typeID);
		this.typeID = typeID;
		this.loc = loc;
		this.index = index;
		isLoc = true;
		getLunboList(true);
		System.out.println("----ListView的loc------" + loc);
		
		System.out.println("---------Dianwang_LearningAty.locMap.size()----------" + Dianwang_LearningAty.locMap.size());
		for(Map.Entry<String,Integer> entry : Dianwang_LearningAty.locMap.entrySet()){
			System.out.println(entry.getKey() + "---------Dianwang_LearningAty----------" + entry.getValue());
		}
	}
	
	
	/**
	 * 按分类ID加载课程
	 */
	public void Start(String typeID){
		System.out.println("id:" + typeID);
		this.typeID = typeID;
		getLunboList(true);
	}

	/**
	 * 按列表定位值加载课程
	 */
	public void Start(int loc){
		isLoc = true;
		this.loc = loc;

		getLunboList(true);
		System.out.println("---------Dianwang_LearningAty.locMap.size()----------" + Dianwang_LearningAty.locMap.size());
	}

	private void getCourse(String CourseID){
		getCourse(CourseID, true);
	}
	
	/**
	 * CourseID "0" requests the first page and clears the list on success. Any other value is the
	 * IDS of the last course shown, and its page is appended. enableDialog is passed on to
	 * MyAjaxCallBack.
	 */
	private void getCourse(final String CourseID, boolean enableDialog){
		BaseAjaxParams params = new BaseAjaxParams();
		params.put("CourseID", CourseID);
		params.put("typeMode", "6");
		params.put("typeID", typeID);
		FinalHttp fh = new FinalHttp();
		fh.post(HttpInterface.getHTTP_ADDRESS()+"AnCourseWare!getCWareListInfo.do", params,new MyAjaxCallBack<Object>((BaseCoreActivity) context, enableDialog) {
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				courseListView.onRefreshComplete();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// If courses are already shown, a failure shows a toast and ends the refresh and
				// get-more indicators. With an empty list,
				// the list is swapped for the no-data layout, whose image retries.
				if(courseList.size() != 0){
					context.showToast("网络出错！");
					courseListView.onRefreshComplete();
					courseListView.onGetMoreComplete();
				}else{
					courseListView.onRefreshComplete();
					courseListView.setVisibility(View.GONE);
					noContent.setText("获取数据失败...");
					noLayout.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				noLayout.setVisibility(View.GONE);
				try{
					Gson gson = new Gson();
					Type listType = new TypeToken<List<CourseInfo>>(){}.getType();
					List<CourseInfo> courseListTmp = gson.fromJson((String) t, listType);
					hasShown = true;
					
					// Clearing happens only after a successful reply, so a failed refresh keeps
					// the old courses on screen.
					if("0".equals(CourseID))
						courseList.clear();
					Log.i("TAB", "没有数据到这00");
					if(courseListTmp != null && courseListTmp.size() > 0){
						// With courses already shown, the adapter merges the new rows and
						// refreshes. With an empty list, fillView builds the adapter and listeners
						// from scratch.
						if (courseList.size() > 0) {
							courseList.addAll(courseListTmp);
							courseAdapter.mergeData();
							courseAdapter.notifyDataSetChanged();
						} else {
							courseList.addAll(courseListTmp);
							fillView();
						}
					} else {
						// An empty page shows the no-data layout when nothing is listed, and
						// otherwise a toast saying there are no more courses.
						if(courseList.size() == 0){
							Log.i("TAB", "没有数据到这01");
							courseListView.setVisibility(View.GONE);
							noContent.setText("暂无数据");
							noLayout.setVisibility(View.VISIBLE);
						}
						else
							context.showToast("已无更多课程课程！");
					}
					courseListView.onRefreshComplete();
					courseListView.onGetMoreComplete();
				}catch (Exception e) {
					courseListView.onRefreshComplete();
					courseListView.onGetMoreComplete();
					if(courseList.size() == 0){
						courseListView.setVisibility(View.GONE);
						noContent.setText("获取数据失败...");
						noLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	public void finishParent(){
		((Activity)context).finish();
	}
	
	/**
	 * Runs once the list first holds courses. Get-more paging is wired only when that first page
	 * has at least 9 courses. For example, a first page of 8 hides the footer, and only
	 * pull-to-refresh can load more.
	 */
	private void fillView(){
		/*页面初始化变量*/
		courseListView.setVisibility(View.VISIBLE);
		courseAdapter = new CourseListAdapter(context, courseList);
		courseListView.setAdapter(courseAdapter);
		courseListView.setFocusable(false);		
		/*下拉刷新设置*/
		courseListView.setonRefreshListener(new PullListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				isLoc = false;
				getLunboList(false);
			}
		});
		if(courseList.size() >= 9){
			courseListView.unHideFooterView();
			/*获取更多课程监听器*/
			courseListView.setonGetMoreListener(new PullListView.OnGetMoreListener() {
				
				@Override
				public void onGetMore() {
					isLoc = false;
					// The last course's IDS works as the paging cursor for the next request.
					final String courseId = courseList.get(courseList.size() - 1).getIDS();
					getCourse(courseId, false);
				}
			});

		}else{
			courseListView.hideFooterView();
		}

		if(loc != 0&&isLoc)
			courseListView.setSelectionFromTop(index, loc);
	}
	
	
	
	   /*------------------轮播图--------------*/

    private ViewFlow viewFlow;
    
    List<String> picurl ;
    List<String> newtitle ;  
    List<String> newsid ;
    /**
     * Clears the carousel lists, then fetches hot courses for the current user. Removing the
     * header before re-adding it keeps one header across refreshes, and it is added only when
     * items exist. The course request is chained after this reply, so a JSON error or a failed
     * request loads no courses. The caller's enableDialog reaches only getCourse; this request
     * always passes false.
     */
    private void getLunboList(final boolean enableDialog) {
    	newsid.clear();
    	picurl.clear();
    	newtitle.clear();
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        params.put("userID", MyApplication.myUserID);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + "StudyPage!queryHostCourse.do", params, new MyAjaxCallBack<Object>((BaseCoreActivity) context, false) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
              
                JSONTokener jsonParser = new JSONTokener(t.toString());
                try {
                    JSONObject json = new JSONObject(jsonParser);// 生成new JSONObject实例并返回JSONObject实例
                    JSONArray pnews = json.getJSONObject("data").getJSONArray("items");
                    courseListView.removeHeaderView(header);
                    if (pnews != null && pnews.length() > 0){
                        courseListView.addHeaderView(header);
                    for(int i = 0; i < pnews.length(); i++) {
                            JSONObject o = (JSONObject) pnews.get(i);
                            newsid.add(o.getString("tcid").toString());
                            picurl.add(o.getString("imgurl").toString());
                            newtitle.add(o.getString("contentname").toString());
                        }
                    viewFlow.setAdapter(new ImageAdapter(context, picurl, picurl, newtitle, newsid, Collections.nCopies(picurl.size(), "course")));
                    // The side buffer is set to the number of carousel items.
                    viewFlow.setSideBuffer(picurl.size());
                    viewFlow.setTimeSpan(3000L);
                    viewFlow.setSelection(3000);
                    viewFlow.startAutoFlowTimer();
                    	}
                    getCourse("0", enableDialog);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // A failed carousel request only ends the refresh indicator; no course request
                // follows.
                courseListView.onRefreshComplete();
            }
        });
    }
	
}
